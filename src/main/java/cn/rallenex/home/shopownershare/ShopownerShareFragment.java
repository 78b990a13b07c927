/*
 * Shows a pull-to-refresh list of shared products and routes row actions to other screens or to
 * the presenter. onCreateView inflates the layout and wires the refresh layout, whose refresh and
 * load-more callbacks call the presenter. afterViews then creates the presenter and adapter and
 * starts the first refresh, which must come after both exist because the callbacks use them.
 * Results come back through the IShopownerShareView methods, which fill or extend the adapter and
 * stop the refresh indicators. Page loading works in pages of 10 items.
 */
package cn.rallenex.home.shopownershare;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.bingoogolapple.refreshlayout.BGAMoocStyleRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.rallenex.chatem.ChatActivity;
import cn.rallenex.goods.allfragment.bean.BannerList;
import cn.rallenex.goods.bean.ProductCustomerServiceContacts;
import cn.rallenex.goods.details.ProductDetailsActivity_;
import cn.rallenex.home.share.ShareChoseActivity;
import cn.rallenex.rmt.view.LazyFragment;
import cn.rallenex.util.AppShow;

import com.minotra.huixiang.R;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 描述：分享界面
 *
 */
@EFragment(R.layout.fragment_shopownershare)
public class ShopownerShareFragment extends LazyFragment  implements IShopownerShareView{

	@ViewById
	protected RecyclerView rvRanking;
	/**
	 * Not injected; onCreateView looks it up in the view it inflates.
	 */
	protected BGARefreshLayout bgaRl;

	private ShopownerShareAdapter adapter;
	private ShopownerSharePresenter presenter;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View contentView = inflater.inflate(R.layout.fragment_shopownershare, container, false);
		bgaRl = (BGARefreshLayout)contentView. findViewById(R.id.bgaRl);

		BGAMoocStyleRefreshViewHolder stickinessRefreshViewHolder = new BGAMoocStyleRefreshViewHolder(getActivity(), true);
		stickinessRefreshViewHolder.setOriginalImage(R.drawable.bga_refresh_moooc);
		stickinessRefreshViewHolder.setUltimateColor(R.color.general_blue);
		bgaRl.setRefreshViewHolder(stickinessRefreshViewHolder);

		// The delegate uses presenter and adapter, which afterViews creates later, so no refresh
		// may start before afterViews has run.
		bgaRl.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
			@Override
			public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
				presenter.reqFirstPage();
			}

			@Override
			public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
				return reqMore();
			}
		});

		return contentView;
	}

	// 加载更多
	private boolean reqMore() {
		// Counts the adapter's items minus one and treats a multiple of 10 as a full last page. 21
		// items give 20, so page 20/10 + 1 = 3 is requested. 15 items give 14, which is not a
		// multiple of 10, so the no-more-data toast shows and false tells the refresh layout that
		// no load is running.
		int dataSize = adapter.getDatas().size() - 1;
		if (dataSize % 10 != 0) {
			AppShow.toastShow(R.string.no_more_data);
			return false;
		} else {
			int page = dataSize / 10 + 1;// 页数从1开始
			presenter.reqMorePage(page);
			return true;
		}
	}

	@AfterViews
	protected void afterViews() {
		// Created before the adapter and before beginRefreshing, because the refresh callback
		// calls it at once.
		presenter = new ShopownerSharePresenter(getActivity(), this);

		rvRanking.setLayoutManager(new LinearLayoutManager(getActivity()));
		adapter = new ShopownerShareAdapter(getActivity(), new ShopownerShareAdapter.onShopownerShareListItemListener() {
			@Override
			public void onShareClick(ProductShareList orders) {
				Intent intent = new Intent(getActivity(), ShareChoseActivity.class);
				// Type 1 makes ShareChoseActivity request a product link for ProductId.
				intent.putExtra("ShareType", 1);
				intent.putExtra("ProductId", orders.ProductId);
				intent.putExtra("ProductName", orders.ProductName);
				// Uses the first resource, if any; for a video (ResourceType 2) its URL is turned
				// into a cover-image URL.
				ProductShare ps = orders.Resources.isEmpty() ? null : orders.Resources.get(0);
				// When there is no first resource, no ImageUrl extra is sent, and
				// ShareChoseActivity then uses the launcher icon as the WeChat thumbnail.
				if(ps != null && ps.ResourceType == 2) {
					// String.replace changes every "mp4" in the URL, not only the extension;
					// ".../v.mp4" becomes ".../v.jpg".
					String strUrl = ps.ResourceUrl.replace("mp4", "jpg");
					intent.putExtra("ImageUrl", strUrl);
				} else if(ps != null) {
					intent.putExtra("ImageUrl", ps.ResourceUrl);
				}
				startActivity(intent);
			}

			@Override
			public void onItemClick(ProductShareList orders) {
				ProductDetailsActivity_.intent(getActivity()).extra("ProductId", orders.ProductId).start();
			}

			@Override
			public void onBannerItemClick(int ProductId) {
				ProductDetailsActivity_.intent(getActivity()).extra("ProductId", ProductId).start();
			}

			@Override
			public void onServiceClick(ProductShareList orders) {
				presenter.getProductCustomerServiceContacts(orders.ProductId);
			}

			@Override
			public void onFavoriteIndClick(ProductShareList orders) {
				presenter.ProductFavorite(orders);
			}

			@Override
			public void onShelfIndClick(ProductShareList orders) {
				presenter.ProductShelfInd(orders);
			}
		});
		rvRanking.setAdapter(adapter);
		// Triggers the delegate's refresh callback, which requests the first page.
		bgaRl.beginRefreshing();
	}

	@Override
	public void endRefresh() {
		bgaRl.endRefreshing();
	}

	@Override
	public void onLoadMorePageStop() {
		bgaRl.endLoadingMore();
	}

	@Override
	public void showFirstPage(List<ProductShareList> list) {
		// The layout stays visible so an empty first page can be pulled again.
		bgaRl.setVisibility(View.VISIBLE);
		adapter.setOrders(list);

		// The banner request starts only after a first page has arrived, and its result comes back
		// through updataBannerList.
		presenter.getBannerList();
	}

	@Override
	public void showMorePage(List<ProductShareList> list) {
		// A null list is treated like an empty page.
		if (list == null || list.size() == 0) {
			AppShow.toastShow(R.string.no_more_data);
		} else if (list.size() < 10) {
			AppShow.toastShow(R.string.already_load_all);
			adapter.addMoreDatas(list);
		} else {
			adapter.addMoreDatas(list);
		}
	}

	@Override
	public void ServiceContacts(ProductCustomerServiceContacts ServiceContact) {
		// A null contact means no customer service is available. Otherwise the chat screen opens
		// with the contact's nickname and id.
		if (ServiceContact == null) {
			AppShow.toastShow(R.string.no_customer_service);
		} else {
			Intent intent = new Intent(getActivity(), ChatActivity.class);
			intent.putExtra("nickName", ServiceContact.NickName);
			intent.putExtra("userId", ServiceContact.ContactId);
			startActivity(intent);
		}
	}

	@Override
	public void updataBannerList(List<BannerList>  bannerLists) {
		// Guards against a banner result arriving before afterViews has created the adapter.
		if(adapter != null) {
			adapter.setImageViews(bannerLists);
		}
	}
}
