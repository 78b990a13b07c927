/*
 * Loads the merchant's shared-product list one page at a time, fetches a product's
 * customer-service contact, and changes a product's favorite or shelf state, passing each result
 * to the IShopownerShareView given at construction. Each request goes through HttpClientUtils with
 * a callback. When the status is "failed", the server's error message is shown as a toast and the
 * view gets no data. Page 1 and later pages report to separate view methods. A successful shelf
 * change asks the view to begin refreshing.
 */
package cn.rallenex.shop.administrationshop.shopownershare;

import android.content.Context;

import cn.rallenex.bean.GeneralListRsp;
import cn.rallenex.db.MySharedPrefs;
import cn.rallenex.goods.bean.ProductCustomerServiceContacts;
import cn.rallenex.network.HttpClientUtils;
import cn.rallenex.network.HttpFinishedCallBack;
import cn.rallenex.util.AppShow;

import com.minotra.huixiang.R;

/**
 * 店主中心商品分享
 */
public class ShopownerSharePresenter {

	private Context context;
	private IShopownerShareView view;

	public ShopownerSharePresenter(Context context, IShopownerShareView view) {
		this.context = context;
		this.view = view;
	}

	public void reqFirstPage() {
		// The page number is fixed at 1, and the merchant id is read from MySharedPrefs on each
		// call, so it matches the id stored at request time.
		HttpClientUtils.getSharedProductList(MySharedPrefs.getMerchantId(), 1, new HttpFinishedCallBack<GeneralListRsp<ProductShareList>>() {

			@Override
			public void finished(GeneralListRsp<ProductShareList> result) {
				// The refresh indicator is stopped before the status check, so it also stops when
				// the request fails.
				view.endRefresh();

				if (result.getStatus().equals("failed")) { // 失败
					AppShow.toastShow(result.getErrorMessage()); // 打印错误信息
				} else if (result.getData() != null) { // 请求正确返回数据
					view.showFirstPage(result.getData());
				} else {
					// The view gets null, not an empty list, when the reply has no data, so
					// showFirstPage must handle null.
					view.showFirstPage(null);// 没有数据
				}

			}
		});
	}

	/**
	 * 请求更多Page
	 * 
	 * @param page
	 */
	public void reqMorePage(int page) {
		// The caller tracks which page comes next; no range check is made on page here.
		HttpClientUtils.getSharedProductList(MySharedPrefs.getMerchantId(), page, new HttpFinishedCallBack<GeneralListRsp<ProductShareList>>() {

			@Override
			public void finished(GeneralListRsp<ProductShareList> result) {
				// As on the first page, the load-more indicator stops whether or not the request
				// succeeds.
				view.onLoadMorePageStop(); // 停止更新

				if (result.getStatus().equals("failed")) { // 失败
					AppShow.toastShow(result.getErrorMessage()); // 打印错误信息
				} else if (result.getData() != null) { // 请求正确返回数据
					view.showMorePage(result.getData());
				} else {
					view.showMorePage(null);// 没有数据
				}

			}
		});
	}

	/**
	 * 获取商品客服联系方式
	 * 
	 * @param ProductId
	 */
	public void getProductCustomerServiceContacts(int ProductId) {

		HttpClientUtils.getProductCustomerServiceContacts(ProductId, new HttpFinishedCallBack<GeneralListRsp<ProductCustomerServiceContacts>>() {

			@Override
			public void finished(GeneralListRsp<ProductCustomerServiceContacts> result) {

				if (result.getStatus().equals("failed")) { // 失败
					AppShow.toastShow(result.getErrorMessage()); // 打印错误信息
				} else if (result.getData() != null && result.getData().size() > 0) { // 请求正确返回数据
					// Only the first contact in the list is passed on; a missing or empty list
					// gives the view null.
					view.ServiceContacts(result.getData().get(0));
				} else {// 没有数据
					view.ServiceContacts(null);
				}
			}
		});
	}

	/**
	 * 商品收藏状态
	 * 
	 * @param orders
	 */
	public void ProductFavorite(ProductShareList orders)
	{
		// The server is sent orders.FavoriteInd as it is when called, and the reply reads the same
		// flag to pick its toast, so the flag must already hold the wanted new state.
		HttpClientUtils.ProductFavorite(orders.ProductId, orders.FavoriteInd, new HttpFinishedCallBack<GeneralListRsp<String>>() {
			@Override
			public void finished(GeneralListRsp<String> result) {
				if (result.getStatus().equals("failed")) { // 失败
					AppShow.toastShow(result.getErrorMessage()); // 打印错误信息
				} else if (orders.FavoriteInd == true) { // 请求正确返回数据
					AppShow.toastShow(R.string.collection_success); // 收藏成功！
				} else {
					AppShow.toastShow(R.string.cancel_collection_success);
				}
			}
		});
	}

	public void ProductShelfInd(ProductShareList orders)
	{
		// ShareId and ShelfInd go to ProductShareFavorite; true shows the shelved message and
		// false shows the delete message.
		HttpClientUtils.ProductShareFavorite(orders.ShareId, orders.ShelfInd, new HttpFinishedCallBack<GeneralListRsp<String>>() {
			@Override
			public void finished(GeneralListRsp<String> result) {
				if (result.getStatus().equals("failed")) { // 失败
					AppShow.toastShow(result.getErrorMessage()); // 打印错误信息
				} else { // 请求正确返回数据
					if (orders.ShelfInd == true) {
						AppShow.toastShow(R.string.up_shelves_success); // 上架成功！
					}
					else
					{
						AppShow.toastShow(R.string.delete_success); // 删除成功！
					}
					// The list refresh is requested only after a successful change.
					view.beginRefreshing();
				}
			}
		});
	}
}
