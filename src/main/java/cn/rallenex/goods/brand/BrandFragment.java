/*
 * Shows the brand list inside a pull-to-refresh layout. Pulling down, or the refresh started once
 * the views are ready, asks BrandPresenter for brands, and the presenter answers through
 * endRefresh and showProductCategoryBrands. Tapping a brand opens the goods search screen with
 * that brand's name and id. onCreateView wires the refresh layout, and afterViews runs after it,
 * building the presenter and adapter before it starts the first refresh.
 */
package cn.rallenex.goods.brand;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.bingoogolapple.refreshlayout.BGAMoocStyleRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.rallenex.goods.allfragment.bean.ProductCategory;
import cn.rallenex.goods.search.SerachGoodsActivity_;
import cn.rallenex.rmt.view.LazyFragment;

import com.minotra.huixiang.R;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * desc: 品牌
 */
@EFragment
public class BrandFragment extends LazyFragment implements IBrandView{
    /**
     * AndroidAnnotations fills this from the view with id rvRanking, so it can be used in
     * afterViews but not yet inside onCreateView.
     */
    @ViewById
    protected RecyclerView rvRanking;

    protected BGARefreshLayout bgaRl;
    private BrandAdapter adapter;
    private BrandPresenter presenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.goods_fragment_brand, container, false);
        bgaRl = (BGARefreshLayout) contentView.findViewById(R.id.bgaRl);
        BGAMoocStyleRefreshViewHolder stickinessRefreshViewHolder = new BGAMoocStyleRefreshViewHolder(getActivity(), true);
        stickinessRefreshViewHolder.setOriginalImage(R.drawable.bga_refresh_moooc);
        stickinessRefreshViewHolder.setUltimateColor(R.color.general_blue);
        bgaRl.setRefreshViewHolder(stickinessRefreshViewHolder);
        // The delegate calls presenter, which is only set in afterViews, so a refresh must not
        // begin before afterViews has run.
        bgaRl.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                presenter.getProductBrands();
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // Returning false reports that no load-more was started, so pulling up fetches
                // nothing further.
                return false;
            }
        });
        return contentView;
    }

    @AfterViews
    protected void afterViews() {
        presenter = new BrandPresenter(getActivity(), this);
        rvRanking.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new BrandAdapter(getActivity(), new BrandAdapter.onBrandListItemListener() {
            @Override
            public void onItemClick(ProductCategory orders) {
                // Title and BrandId are the extra keys the search screen receives.
                SerachGoodsActivity_.intent(getActivity())
                        .extra("Title", orders.BrandName)
                        .extra("BrandId",orders.BrandId)
                        .start();

            }
        });
        rvRanking.setAdapter(adapter);
        // This call comes last so the presenter and adapter already exist when the refresh
        // delegate and the reply use them.
        bgaRl.beginRefreshing();
    }

    @Override
    public void endRefresh() {
        bgaRl.endRefreshing();
    }

    @Override
    public void showProductCategoryBrands(List<ProductCategory> list) {
        // An empty or null list keeps the refresh layout visible so it can be pulled again.
        // setOrders ignores such a list, so the earlier rows stay in the adapter.
        bgaRl.setVisibility(View.VISIBLE);
        adapter.setOrders(list);
    }
}
