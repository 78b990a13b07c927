/*
 * Shows the orders for one status in a pull-to-refresh list. On its first call, onCreateView reads
 * the status from the arguments, inflates the layout, sets the action bar, refresh style and an
 * empty adapter, and then starts a refresh. The refresh delegate calls reloadServerData when the
 * network is available, and that method replaces the adapter contents with the server's list. The
 * inflated root is cached and detached from its old parent when it is requested again. Load-more
 * is turned off.
 */
package cn.rallenex.mall.order;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;
import cn.bingoogolapple.refreshlayout.BGAMoocStyleRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.rallenex.bean.GeneralListRsp;
import cn.rallenex.bean.GeneralRsp;
import cn.rallenex.bean.Order;
import cn.rallenex.network.HttpClientUtils;
import cn.rallenex.network.HttpFinishedCallBack;
import cn.rallenex.util.AppShow;
import cn.rallenex.util.CheckNetworkAvailable;

import com.minotra.huixiang.R;

import java.util.ArrayList;
import java.util.List;

public class OrderListFragment extends Fragment implements BGAOnRVItemClickListener, BGARefreshLayout.BGARefreshLayoutDelegate {

    /**
     * Status sent to the order query; 1 unless set by the status constructor, whose arguments keep
     * it.
     */
    private int status = 1;

    /**
     * Non-null after the first onCreateView, so later calls reuse the same view, adapter and data
     * instead of inflating again.
     */
    private View bootView;

    private void setTitle() {
        // Requires the host to be an AppCompatActivity with a support action bar;
        // invalidateOptionsMenu makes the host rebuild its options menu.
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        actionBar.invalidateOptionsMenu();
    }

    private BGARefreshLayout mRefreshLayout;
    private RecyclerView mDataRv;
    private OrderListAdapter mAdapter;

    /**
     * setListener must run before processLogic, because it creates mAdapter and processLogic
     * attaches mAdapter to the list.
     */
    private void initListView() {
        mRefreshLayout = (BGARefreshLayout) bootView.findViewById(R.id.refreshLayout);
        mDataRv = (RecyclerView) bootView.findViewById(R.id.data);
        mDataRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        setListener();
        processLogic();
    }

    protected void setListener() {
        mRefreshLayout.setDelegate(this);
        mAdapter = new OrderListAdapter(mDataRv);
        mAdapter.setOnRVItemClickListener(this);
    }

    protected void processLogic() {
        // 设置下拉刷新和上拉加载更多的风格     参数1：应用程序上下文，参数2：是否具有上拉加载更多功能
        BGAMoocStyleRefreshViewHolder stickinessRefreshViewHolder = new BGAMoocStyleRefreshViewHolder(getActivity(), false);
        stickinessRefreshViewHolder.setOriginalImage(R.drawable.bga_refresh_moooc);
        stickinessRefreshViewHolder.setUltimateColor(R.color.bga_ultimate_color);
        mRefreshLayout.setRefreshViewHolder(stickinessRefreshViewHolder);
        mDataRv.setEnabled(false);
        mDataRv.setAdapter(mAdapter);
        // The list starts empty, and beginRefreshing triggers the delegate callback that fetches
        // the real rows.
        mAdapter.setDatas(getData());
        mRefreshLayout.beginRefreshing();
    }

    private List<Order> getData() {
        return new ArrayList<Order>();
    }


    /**
     * The system uses this constructor when it recreates the fragment; the status then comes from
     * the saved arguments in onCreateView, or stays 1 if there are none.
     */
    public OrderListFragment() {
        super();
    }

    /**
     * The status is also kept in the arguments, so a fragment recreated by the system through the
     * empty constructor queries the same status.
     */
    @SuppressLint("ValidFragment")
    public OrderListFragment(int status) {
        super();
        this.status = status;
        Bundle args = new Bundle();
        args.putInt("status", status);
        setArguments(args);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (getArguments() != null) {
            // The status saved in the arguments wins over the field, and the field's current value
            // is used only as the default.
            status = getArguments().getInt("status", status);
        }
        if (bootView == null) {
            // Inflating with a null parent means the layout root does not get layout params from
            // the container.
            bootView = inflater.inflate(R.layout.fragment_order, null);
            initView();
        } else {
            // 缓存viewpager 删除已经存在的
            ViewGroup parent = (ViewGroup) bootView.getParent();
            if (parent != null) {
                // A view can have only one parent, so adding the cached root again without
                // removing it first would throw IllegalStateException.
                parent.removeView(bootView);
            }
        }
        return bootView;
    }

    private void initView() {
        setTitle();
        initListView();
    }

    @Override
    public void onRVItemClick(ViewGroup viewGroup, View itemView, int position) {
        // Fetches the tapped order's details; only a "failed" reply produces anything visible
        // here, as a toast of the server error.
        Order order = mAdapter.getItem(position);
        HttpClientUtils.getOrderDetail(order.getOrderId(), new HttpFinishedCallBack<GeneralRsp<Order>>() {
            @Override
            public void finished(GeneralRsp<Order> result) {
                if (result.getStatus().equals("failed")) {
                    AppShow.toastShow(result.getErrorMessage());
                }
            }
        });
    }

    private void reloadServerData() {
        HttpClientUtils.getOrders(status, new HttpFinishedCallBack<GeneralListRsp<Order>>() {
            @Override
            public void finished(GeneralListRsp<Order> result) {
                // The refresh indicator stops before the status check, so it ends on both success
                // and failure.
                mRefreshLayout.endRefreshing();
                if (result.getStatus().equals("failed")) {
                    AppShow.toastShow(result.getErrorMessage());
                } else {
                    // Clearing and then setting the data replaces the whole list with the server's
                    // reply; there is no paging.
                    mAdapter.clear();
                    mAdapter.setDatas(result.getData());
                }
            }
        });
    }


    /**
     * 下拉刷新
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Without a network connection the refresh ends at once and the current rows stay as they
        // are.
        if (!CheckNetworkAvailable.isNetworkAvailable()) {
            mRefreshLayout.endRefreshing();
        } else {
            reloadServerData();
        }
    }

    /**
     * 上拉加载
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Always returns false, so this fragment never starts a load-more request.
        return false;
    }
}
