/*
 * Shows a pull-to-refresh list of products that is paged in tens through a presenter. The refresh
 * layout is set up in onCreateView, while the presenter, layout manager and adapter are created on
 * first visibility, which then starts a refresh. Pulling down asks for the first page and pulling
 * up for the next. The presenter calls back through the view methods to show pages, stop spinners
 * or open a chat with customer service.
 */
package cn.rallenex.goods.activityfragment;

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
import cn.rallenex.goods.bean.Product;
import cn.rallenex.goods.bean.ProductCustomerServiceContacts;
import cn.rallenex.goods.details.ProductDetailsActivity_;
import cn.rallenex.rmt.view.LazyFragment;
import cn.rallenex.util.AppShow;

import com.minotra.huixiang.R;

import java.util.List;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment
public class ActivityFragment extends LazyFragment implements IActivityView {

	/**
	 * Looked up by hand in onCreateView rather than bound by annotation.
	 */
	protected BGARefreshLayout bgaRl;
	private ActivityListAdapter adapter;
	@ViewById
	protected RecyclerView rvRanking;
	/**
	 * Set in onFirstVisible; refresh callbacks use it, and the first refresh is started only after
	 * it is assigned.
	 */
	private ActivityPresenter presenter;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View contentView = inflater.inflate(R.layout.goods_fragment_activity,
				container, false);
		bgaRl = (BGARefreshLayout) contentView.findViewById(R.id.bgaRl);
		BGAMoocStyleRefreshViewHolder stickinessRefreshViewHolder = new BGAMoocStyleRefreshViewHolder(
				getActivity(), true);
		stickinessRefreshViewHolder.setOriginalImage(R.drawable.bga_refresh_moooc);
		stickinessRefreshViewHolder.setUltimateColor(R.color.general_blue);
		bgaRl.setRefreshViewHolder(stickinessRefreshViewHolder);
		bgaRl.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {

			@Override
			public void onBGARefreshLayoutBeginRefreshing(
					BGARefreshLayout refreshLayout) {
				presenter.reqFirstPage();
			}

			@Override
			public boolean onBGARefreshLayoutBeginLoadingMore(
					BGARefreshLayout refreshLayout) {
				// The boolean tells the layout whether a load was actually started.
				return reqMore();
			}

		});
		return contentView;
	}

	private boolean reqMore() {
		boolean flag = false;
		// A page holds 10 items, so a count not divisible by 10 means the last page came back
		// short. For example, 20 items requests page 3, while 23 items shows the no-more notice
		// and returns false. With 0 items the count divides evenly and page 1 is requested.
		int dataSize = adapter.getDatas().size();
		if(dataSize % 10 != 0){
			AppShow.toastShow(R.string.no_more_data);
			return false;
		}
		int page = dataSize / 10 + 1;
		presenter.reqMorePage(page);
		flag = true;
		return flag;
	}

	@Override
	public void onFirstVisible() {
		// Order matters: the presenter and adapter must exist before beginRefreshing below,
		// because the refresh callback and showFirstPage use them.
		presenter = new ActivityPresenter(getActivity(), this);
		rvRanking.setLayoutManager(new LinearLayoutManager(getActivity()));
		adapter = new ActivityListAdapter(getActivity(),
				new ActivityListAdapter.onActivityListItemListener() {

					@Override
					public void onUpShelvesClick(Product orders) {
						presenter.ProductShelfInd(orders);
					}

					@Override
					public void onCollectionClick(Product orders) {
						presenter.ProductFavorite(orders);
					}

					@Override
					public void onServiceClick(Product orders) {
						presenter.getProductCustomerServiceContacts(orders.ProductId);
					}

					@Override
					public void onItemClick(Product orders) {
						// The details screen receives the product id under the "ProductId" extra.
						ProductDetailsActivity_.intent(getActivity()).extra("ProductId", orders.ProductId).start();
					}
				});
		rvRanking.setAdapter(adapter);
		// Starting the refresh here fires the delegate, which requests the first page.
		bgaRl.beginRefreshing();
	}

	@Override
	public void onVisible() {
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
	public void showFirstPage(List<Product> list) {
		// An empty or null first page keeps the refresh layout visible so it can be pulled again;
		// the list is still passed to the adapter.
		bgaRl.setVisibility(View.VISIBLE);
		adapter.setOrders(list);
	}

	@Override
	public void showMorePage(List<Product> list) {
		// A null list counts as empty. A page with fewer than 10 items is appended along with a
		// notice that everything is loaded.
		if(list == null || list.size() == 0)
			AppShow.toastShow(R.string.no_more_data);
		else if(list.size()<10){
			AppShow.toastShow(R.string.already_load_all);
			adapter.addMoreDatas(list);
		}else
			adapter.addMoreDatas(list);
	}

	@Override
	public void ServiceContacts(ProductCustomerServiceContacts ServiceContact) {
		// A null contact means no service contact is available, so only a notice is shown;
		// otherwise the chat opens with the contact's nickname and id as extras.
		if(ServiceContact == null)
			AppShow.toastShow(R.string.no_customer_service);
		else{
			Intent intent = new Intent(getActivity(),ChatActivity.class);
			intent.putExtra("nickName", ServiceContact.NickName);
			intent.putExtra("userId", ServiceContact.ContactId);
			startActivity(intent);
		}
	}

}
