/*
 * Holds the merchant record loaded from the server and sends one-field profile updates for
 * MyProfileActivity. requestProfileInfo fills accountInfo and binds it to the view. updateProfile
 * maps a row id to a server field name and sends the value. On a failed reply it restores the
 * record and nickname as they were before the edit, then asks the view to rebind.
 */
package cn.rallenex.mynew.profile;

import android.text.TextUtils;

import cn.rallenex.bean.GeneralRsp;
import cn.rallenex.bean.MerchantInfo;
import cn.rallenex.db.MySharedPrefs;
import cn.rallenex.network.HttpClientUtils;
import cn.rallenex.network.HttpFinishedCallBack;
import cn.rallenex.util.AppShow;
import cn.rallenex.util.GsonUtils;

import com.minotra.huixiang.R;

public class MyProfilePresent {
	private MerchantInfo accountInfo;
	private IMyProfileView view;

	public MyProfilePresent(IMyProfileView view) {
		this.view = view;
	}

	public MerchantInfo getAccountInfo() {
		return this.accountInfo;
	}

	// 个人资料
	public void requestProfileInfo() {
		// On failure accountInfo stays null, which keeps the activity ignoring row taps.
		HttpClientUtils
				.getMerchantInfo(new HttpFinishedCallBack<GeneralRsp<MerchantInfo>>() {
					@Override
					public void finished(GeneralRsp<MerchantInfo> rsp) {
						view.hideLoadingDialog();
						if (rsp.getStatus().equals("failed"))
							AppShow.toastShow(rsp.getErrorMessage());
						else {
							accountInfo = rsp.getData();
							view.bindProfile(accountInfo);
						}
					}
				});
	}

	public void updateProfile(final int targetId, String value) {
		// 上传更新用户信息
		// The profile and nickname as they were before this edit, put back if the server refuses it.
		final MerchantInfo saved = GsonUtils.fromJson(GsonUtils.toJson(accountInfo), MerchantInfo.class);
		// Read before getFieldName, which writes the new nickname to MySharedPrefs for the name
		// row, so this still holds the old one.
		final String nickName = MySharedPrefs.getNickName();
		String name = getFieldName(targetId, value);
		// An unknown row id yields an empty name, and then nothing is sent and no dialog is shown.
		if (!TextUtils.isEmpty(name)) {
			view.showLoadingDialog();
			HttpClientUtils.UpdateMerchantInfo(name, value,
					new HttpFinishedCallBack<GeneralRsp<String>>() {
						@Override
						public void finished(GeneralRsp<String> rsp) {
							view.hideLoadingDialog();
							if (rsp.getStatus().equals("failed")) {
								accountInfo = saved;
								MySharedPrefs.setNickName(nickName);
								AppShow.toastShow(rsp.getErrorMessage());
								view.updateFieldFailed(targetId);
							} else {
								// On success nothing is rebound, since the activity has already
								// shown and stored the value.
								AppShow.toastShow(
										R.string.perfect_userinfo_save_success);
							}
						}
					});
		}
	}

	/**
	 * Maps a row id to the server field name, e.g. tr_MerchantAddress gives "MerchantAddress2",
	 * and unknown ids give ""; for the name row it also saves the value as the nickname.
	 */
	private String getFieldName(int targetId, String value) {
		String name = "";
		switch (targetId) {
		case R.id.tr_MerchantName:
			name = "MerchantName";
			MySharedPrefs.setNickName(value);
			break;
		case R.id.tr_MerchantDescription:
			name = "MerchantDescription";
			break;
		case R.id.tr_MerchantContactMobileNumber:
			name = "MerchantContactMobileNumber";
			break;
		case R.id.tr_MerchantAddress:
			name = "MerchantAddress2";
			break;
		case R.id.tr_MerchantContactWechatNumber:
			name = "MerchantContactWechatNumber";
			break;
		case R.id.tr_MerchantContactQQNumber:
			name = "MerchantContactQQNumber";
			break;
		case R.id.tr_MerchantContactPhoneNumber:
			name = "MerchantContactPhoneNumber";
			break;
		default:
			break;
		}
		return name;
	}
}
