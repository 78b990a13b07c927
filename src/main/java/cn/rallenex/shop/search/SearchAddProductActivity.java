/*
 * Lets the user search products by keyword in a two-column staggered grid, pick one, and return it
 * to the caller. The refresh gesture and the search button read the text field into strKey and
 * request the first page. Loading more derives the next page number from how many items are shown
 * and reuses strKey. Results come back through the ISearchAddProductView callbacks into the
 * adapter. Choosing an item stores it and marks it in the adapter, and submit returns it with
 * result code 119.
 */
package cn.rallenex.shop.search;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGAMoocStyleRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.rallenex.goods.bean.Product;
import cn.rallenex.goods.details.ProductDetailsActivity_;
import cn.rallenex.rmt.BaseActivity;
import cn.rallenex.util.AppShow;

import com.minotra.huixiang.R;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_add_share_search)
public class SearchAddProductActivity extends BaseActivity implements ISearchAddProductView {

    @ViewById
    protected RecyclerView rvRanking;
    @ViewById
    protected BGARefreshLayout bgaRl;
    @ViewById(R.id.tv_title)
    protected TextView tvTitle;
    @ViewById(R.id.tv_submit)
    protected TextView tvSubmit;
    @ViewById(R.id.et_search)
    protected EditText etSearch;

    private SearchAddProductAdapter adapter;
    private SearchAddProductPresenter presenter;

    private Product product;

    /**
     * The keyword of the last search; later pages reuse it even if the field has since been
     * edited.
     */
    private String strKey = "";

    @AfterViews
    protected void afterViews() {
        tvTitle.setText(R.string.add_share_chose_commodity);
        tvSubmit.setText(R.string.action_done);

        etSearch.setHint(R.string.add_share_input_shop_name);

        presenter = new SearchAddProductPresenter(this, this);

        //初始化下拉刷新控件
        BGAMoocStyleRefreshViewHolder stickinessRefreshViewHolder = new BGAMoocStyleRefreshViewHolder(this, true);
        stickinessRefreshViewHolder.setOriginalImage(R.drawable.bga_refresh_moooc);
        stickinessRefreshViewHolder.setUltimateColor(R.color.general_blue);
        bgaRl.setRefreshViewHolder(stickinessRefreshViewHolder);
        bgaRl.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                strKey = etSearch.getText().toString();
                // An empty field ends the refresh at once instead of sending a request.
                if (TextUtils.isEmpty(strKey)) {
                    AppShow.toastShow("请输入搜索内容");
                    endRefresh();
                } else
                    presenter.reqFirstPage(strKey);
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                return reqMore();
            }
        });

        rvRanking.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));

        adapter = new SearchAddProductAdapter(this, new SearchAddProductAdapter.onSearchAddProductListItemListener() {
            @Override
            public void onItemClick(Product orders) {
                ProductDetailsActivity_.intent(SearchAddProductActivity.this).extra("ProductId", orders.ProductId).start();
            }

            @Override
            public void onChoseClick(Product orders) {
                product = orders;

                // product holds the pick for submit, and setChose updates the tick icons.
                adapter.setChose(orders);
            }
        });
        rvRanking.setAdapter(adapter);

        // The first request at startup goes out with the empty key, since strKey has not been read
        // from the field yet.
        presenter.reqFirstPage(strKey);

    }

    /**
     * Pages hold 10 items, so a count that is not a multiple of 10 means the last page was short
     * and nothing more is fetched. With 20 items shown, the next page is 20 / 10 + 1 = 3. Returns
     * true only when a request was sent.
     */
    private boolean reqMore() {
        boolean isNeedMore = false;

        int size = adapter.getDatas().size();
        if (size % 10 != 0) {
            AppShow.toastShow(R.string.no_more_data);
        } else {
            int page = (size / 10) + 1;
            presenter.reqMorePage(strKey, page);

            isNeedMore = true;
        }

        return isNeedMore;
    }

    @Click(R.id.iv_back)
    protected void onIvBack() {
        onBackPressed();
    }

    @Click(R.id.tv_search)
    protected void onSearchClick() {
        // Unlike the refresh path, an empty field here only warns, since no refresh indicator is
        // running to stop.
        strKey = etSearch.getText().toString();
        if (TextUtils.isEmpty(strKey)) {
            AppShow.toastShow("请输入搜索内容");
        } else
            presenter.reqFirstPage(strKey);
    }

    @Click(R.id.tv_submit)
    protected void onSubmitClick() {
        if (product == null) {
            AppShow.toastShow(R.string.add_share_no_chose_commodity);
        } else {
            Intent intent = new Intent();
            // The chosen Product goes back under the key "Product" with result code 119, and the
            // screen closes.
            intent.putExtra("Product", product);
            setResult(119, intent);
            finish();
        }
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
        // An empty or null first page hides the list; setOrders ignores such a list, so the old
        // items stay in the adapter behind the hidden layout.
        if (list != null && !list.isEmpty()) {
            bgaRl.setVisibility(View.VISIBLE);
        } else {
            bgaRl.setVisibility(View.GONE);
        }
        adapter.setOrders(list);
    }

    @Override
    public void showMorePage(List<Product> list) {
        // A null list is treated as an empty page. Fewer than 10 items marks the final page, which is still
        // appended.
        if (list == null || list.size() == 0) {
            AppShow.toastShow(R.string.no_more_data);
        } else if (list.size() < 10) {
            AppShow.toastShow(R.string.already_load_all);
            adapter.addMoreDatas(list);
        } else {
            adapter.addMoreDatas(list);
        }
    }
}
