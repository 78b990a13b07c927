/*
 * Requests the shop owner's income summary and hands it to the IShopIncomeView. When the status is
 * "failed", the server's message is shown as a toast and the view is not called.
 */
package cn.rallenex.shop.income;

import android.content.Context;

import cn.rallenex.bean.GeneralRsp;
import cn.rallenex.network.HttpClientUtils;
import cn.rallenex.network.HttpFinishedCallBack;
import cn.rallenex.shop.bean.MyIncomeSummary;
import cn.rallenex.util.AppShow;

/**
 * 商店 收入
 */
public class ShopIncomePresenter {
	private Context context;
	private IShopIncomeView view;

	public ShopIncomePresenter(Context context, IShopIncomeView view) {
		this.context = context;
		this.view = view;
	}

	/**
	 * 我的收入概要
	 */
	public void getMyIncomeSummary() {
		HttpClientUtils.getMyIncomeSummary(new HttpFinishedCallBack<GeneralRsp<MyIncomeSummary>>() {
			@Override
			public void finished(GeneralRsp<MyIncomeSummary> result) {
				if (result.getStatus().equals("failed")) // 失败
					AppShow.toastShow(result.getErrorMessage()); // 打印错误信息
				else {
					// Any status other than "failed" counts as success, and the data goes to the
					// view without a null check.
					view.myIncomeSummary(result.getData());
				}
			}
		});
	}

}
