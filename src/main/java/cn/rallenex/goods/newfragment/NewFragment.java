/*
 * Shows a pull-to-refresh product list that loads lazily, the first time the fragment becomes
 * visible. onCreateView only builds the refresh layout and its delegate. onFirstVisible then
 * creates the presenter and adapter and starts a refresh, so the delegate never runs before the
 * presenter exists. Pulling down asks the presenter for page 1 and pulling up asks for the next
 * page. The presenter answers through the INewView methods, which stop the spinners and fill or
 * extend the adapter.
 */
package cn.rallenex.goods.newfragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.bingoogolapple.refreshlayout.BGAMoocStyleRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.rallenex.goods.bean.Product;
import cn.rallenex.rmt.view.LazyFragment;
import cn.rallenex.util.AppShow;

import com.minotra.huixiang.R;

import java.util.List;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment
public class NewFragment extends LazyFragment implements INewView {
    @ViewById
    protected RecyclerView rvRanking;
    protected BGARefreshLayout bgaRl;
    private NewListAdapter adapter;
    private NewPresenter presenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.goods_fragment_new, container, false);
        // Looked up by hand here, while rvRanking is filled through @ViewById.
        bgaRl = (BGARefreshLayout) view.findViewById(R.id.bgaRl);
        // 设置下拉刷新和上拉加载更多的风格     参数1：应用程序上下文，参数2：是否具有上拉加载更多功能
        BGAMoocStyleRefreshViewHolder stickinessRefreshViewHolder = new BGAMoocStyleRefreshViewHolder(getActivity(), true);
        // 设置下拉刷新和上拉加载更多的风格
        stickinessRefreshViewHolder.setOriginalImage(R.drawable.bga_refresh_moooc);
        stickinessRefreshViewHolder.setUltimateColor(R.color.general_blue);
        bgaRl.setRefreshViewHolder(stickinessRefreshViewHolder);
        // Both callbacks use presenter, which is only assigned in onFirstVisible; the first
        // refresh is started there, after the presenter exists.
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
        return view;
    }

    /**
     * Pages hold 10 items, so a count that is not a multiple of 10 means the last page was short
     * and nothing more is requested. Returning false tells the layout that no load began. For
     * example, 20 items gives page 20 / 10 + 1 = 3, while 25 items shows the no-more-data toast.
     */
    private boolean reqMore() {
        boolean isLoad = false;
        int dataSize = adapter.getDatas().size();
        if (dataSize % 10 != 0) {
            AppShow.toastShow(R.string.no_more_data);
        } else {
            int page = (int) dataSize / 10 + 1;
            presenter.reqMorePage(page);
            isLoad = true;
        }
        return isLoad;
    }

    @Override
    public void onFirstVisible() {
        presenter = new NewPresenter(getActivity(), this);
        rvRanking.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new NewListAdapter(getActivity());
        rvRanking.setAdapter(adapter);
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
    public void showFirstPage(List<Product> data) {
        // An empty or null first page keeps the refresh layout visible so it can be pulled again.
        bgaRl.setVisibility(View.VISIBLE);
        adapter.setOrders(data);
    }

    @Override
    public void showMorePage(List<Product> datas) {
        // Null or empty means the previous page ended the list. Fewer than 10 items is a short
        // last page, which is still appended but announced as all loaded.
        if (datas == null || datas.size() == 0) {
            AppShow.toastShow(R.string.no_more_data);
        } else if (datas.size() < 10) {
            AppShow.toastShow(R.string.already_load_all);
            adapter.addMoreDatas(datas);
        } else {
            adapter.addMoreDatas(datas);
        }
    }
}
