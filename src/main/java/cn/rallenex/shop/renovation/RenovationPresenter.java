/*
 * Loads the merchant profile and saves its name, description and cover through HttpClientUtils,
 * reporting results to the IRenovationView. It keeps the loaded MerchantInfo, which the activity
 * reads and changes before passing it back to updateMerchantCoverImageInfo.
 */
package cn.rallenex.shop.renovation;

import android.content.Context;

import cn.rallenex.bean.GeneralRsp;
import cn.rallenex.bean.MerchantInfo;
import cn.rallenex.db.MySharedPrefs;
import cn.rallenex.network.HttpClientUtils;
import cn.rallenex.network.HttpFinishedCallBack;
import cn.rallenex.util.AppShow;

public class RenovationPresenter {
	private Context context;
	private IRenovationView view;
	
	public RenovationPresenter( Context context,IRenovationView view) {
		this.context  = context;
		this.view = view;
	}

	public MerchantInfo getAccountInfo() {
		return accountInfo;
	}

	/**
	 * Replaced only by a successful requestProfileInfo, and null before that.
	 */
	private MerchantInfo accountInfo;
	public void requestProfileInfo() {
		HttpClientUtils.getMerchantInfo(new HttpFinishedCallBack<GeneralRsp<MerchantInfo>>() {

			@Override
			public void finished(GeneralRsp<MerchantInfo> result) {
				// Hidden before the status check so that the dialog also closes on failure.
				view.hideLoadingDialog();
				if (result.getStatus().equals("failed")) {
					AppShow.toastShow(result.getErrorMessage());
				} else {
					accountInfo = result.getData();
					view.bindProfile(accountInfo);
				}

			}
		});
	}

	/**
	 * Of info, only the cover id is sent, together with the given name and description. On success
	 * those values and info's cover URL are cached before view.success closes the screen.
	 */
	public void updateMerchantCoverImageInfo(final MerchantInfo info, final String MerchantName, final String  MerchantDescription) {
		HttpClientUtils.updateMerchantCoverImageInfo(info.CoverImageId, MerchantName,MerchantDescription,new HttpFinishedCallBack<GeneralRsp<String>>() {

			@Override
			public void finished(GeneralRsp<String> result) {
				if (result.getStatus().equals("failed")) {
					AppShow.toastShow(result.getErrorMessage());
				} else {
					MySharedPrefs.setMerchantName(MerchantName);
					MySharedPrefs.setMerchantDescription(MerchantDescription);
					MySharedPrefs.setCoverImageUrl(info.CoverImageUrl);
					view.success();
				}

			}
		});
	}
}
