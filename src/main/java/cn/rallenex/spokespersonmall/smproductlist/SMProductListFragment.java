/*
 * Shows a two-pane product picker: a category list beside a paged, pull-to-refresh product list,
 * with a cart bar at the bottom. Data moves through SMProductListPresenter, which reads the
 * merchant, mall and selected category back through the ISMProductListView getters and pushes its
 * results into the setters here. afterViews creates the presenter last, so onFirstVisible must run
 * after it; that call requests the categories, and choosing a category starts a refresh that loads
 * the first product page. Plus and minus taps on a product report to the presenter and keep a
 * local per-product count in step.
 */
package cn.rallenex.spokespersonmall.smproductlist;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;
import cn.bingoogolapple.refreshlayout.BGAMoocStyleRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.rallenex.mall.ListCartActivity;
import cn.rallenex.mall.productdetail.ProductDetailInfoActivity_;
import cn.rallenex.rmt.view.LazyFragment;
import cn.rallenex.spokespersonmall.smproductlist.model.CategoryHelper;
import cn.rallenex.spokespersonmall.smproductlist.model.ProductHelper;
import cn.rallenex.util.AppShow;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jakewharton.rxbinding.view.RxView;
import com.minotra.huixiang.R;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

import rx.Observable;

@EFragment
public class SMProductListFragment extends LazyFragment implements ISMProductListView {
    private SMProductListPresenter presenter;
    /**
     * Zero means no category is chosen yet; refresh and load-more are ignored while it is zero,
     * and getCategoryId hands this value to the presenter.
     */
    private int selectedCategoryId = 0;

    @FragmentArg
    protected int merchantId;
    @FragmentArg
    protected int mallId;
    @FragmentArg
    protected int spokespersonId;
    @ViewById
    protected RecyclerView rvCategoryList;
    @ViewById
    protected RecyclerView rvProductList;
    /**
     * Not injected like the other views: it is looked up by hand in onCreateView so its refresh
     * header is attached before the view is returned.
     */
    protected BGARefreshLayout bgarlProductList;
    @ViewById
    protected RelativeLayout rlCartBottom;
    @ViewById
    protected TextView tvCartCount;
    @ViewById
    protected TextView tvTotalPrice;
    private CategoryListAdapter categoryListAdapter;
    private ProductListAdapter productListAdapter;
    private LayoutInflater layoutInflater;
    /**
     * Set by the presenter through onLastProductPage and read in fillData to decide whether the
     * last-page hint is shown.
     */
    private boolean isOnLastProductPage = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.s_m_product_list_fragment, container, false);

        BGAMoocStyleRefreshViewHolder stickinessRefreshViewHolder = new BGAMoocStyleRefreshViewHolder(getContext(), true);
        stickinessRefreshViewHolder.setOriginalImage(R.drawable.bga_refresh_moooc);
        stickinessRefreshViewHolder.setUltimateColor(R.color.bga_ultimate_color);

        // The refresh header must be set before any refresh is started, and the first refresh only
        // begins once categories arrive.
        bgarlProductList = (BGARefreshLayout) contentView.findViewById(R.id.bgarl_product_list);
        bgarlProductList.setRefreshViewHolder(stickinessRefreshViewHolder);

        return contentView;
    }

    @AfterViews
    protected void afterViews() {
        layoutInflater = LayoutInflater.from(getContext());
        rvCategoryList.setLayoutManager(new LinearLayoutManager(getContext()));
        categoryListAdapter = new CategoryListAdapter();
        rvCategoryList.setAdapter(categoryListAdapter);

        bgarlProductList.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // With no category selected there is nothing to load, so the pull is ended at once
                // instead of leaving the header spinning.
                if (selectedCategoryId != 0) {
                    presenter.loadProductListFirstPage();
                } else {
                    bgarlProductList.endRefreshing();
                }
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // Returning false when no category is selected tells the layout that no load-more
                // was started.
                if (selectedCategoryId != 0) {
                    presenter.loadMoreProductList();
                    return true;
                }
                return false;
            }
        });

        rvProductList.setLayoutManager(new LinearLayoutManager(getContext()));
        productListAdapter = new ProductListAdapter(rvProductList);
        rvProductList.setAdapter(productListAdapter);

        // Created after the refresh delegate, which calls presenter; that is fine because a
        // refresh is only triggered after the category list arrives, and the presenter has to
        // exist by then.
        presenter = new SMProductListPresenter(getContext(), this);
    }

    @Click(R.id.btn_add_to_cart)
    protected void onBtnAdd2CartClick() {
        // The add-to-cart button passes spokespersonId; the presenter reports progress back
        // through onAdd2CartStart and then onAdd2CartSuccess or onAdd2CartFailed.
        presenter.addToCart(spokespersonId);
    }

    @Override
    public void onFirstVisible() {
        presenter.getCategoryList();
    }

    @Override
    public int getMerchantId() {
        return merchantId;
    }

    @Override
    public int getMallId() {
        return mallId;
    }

    @Override
    public int getCategoryId() {
        return selectedCategoryId;
    }

    @Override
    public void setCategoryList(List<CategoryHelper> categoryList) {
        categoryListAdapter.setCategoryHelperList(categoryList);
    }

    @Override
    public void updateCategoryList(List<CategoryHelper> categoryList) {
        categoryListAdapter.updateCategoryHelperList(categoryList);
    }

    @Override
    public void stopRefresh() {
        bgarlProductList.endRefreshing();
    }

    @Override
    public void stopLoadMore() {
        bgarlProductList.endLoadingMore();
    }

    @Override
    public void setProductList(List<ProductHelper> productList) {
        productListAdapter.setDatas(productList);
    }

    @Override
    public void addProductList(List<ProductHelper> productList) {
        // Appends only products not already in the adapter, using ProductHelper equality, so
        // overlapping pages do not show duplicates; for example, if the adapter holds A and B and
        // the page brings B and C, only C is added.
        Observable.from(productList)
                .filter(productHelper -> !productListAdapter.getDatas().contains(productHelper))
                .toList()
                .subscribe(productHelpers -> productListAdapter.addMoreDatas(productHelpers));
    }

    @Override
    public void onLastProductPage(boolean isLastPage) {
        isOnLastProductPage = isLastPage;
    }

    @Override
    public void showCartBottom(int count, double totalPrice) {
        tvCartCount.setText(String.valueOf(count));
        // Total is shown with at most two decimals in the default locale's number style; for
        // example, 3.14159 becomes "3.14" and 12.5 stays "12.5".
        NumberFormat nf = NumberFormat.getNumberInstance();
        nf.setMaximumFractionDigits(2);
        tvTotalPrice.setText(getString(R.string.s_m_product_list_total_money, nf.format(totalPrice)));

        // The cart bar is hidden whenever the count is zero or negative, so an empty cart shows
        // nothing.
        if (count <= 0) {
            rlCartBottom.setVisibility(View.GONE);
        } else {
            rlCartBottom.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAdd2CartStart() {
        AppShow.showProgress(getContext(), R.string.s_m_product_list_add2cart_info);
    }

    @Override
    public void onAdd2CartSuccess() {
        // On success the local per-product counts are reset before the cart screen opens, so
        // returning here shows no leftover selections.
        AppShow.hideAllProgress();
        productListAdapter.clearProductSelected();
        Intent intent = new Intent(getActivity(), ListCartActivity.class);
        startActivity(intent);
    }

    @Override
    public void onAdd2CartFailed() {
        AppShow.hideAllProgress();
        AppShow.toastShow(R.string.s_m_product_list_add2cart_failed);
    }

    @Override
    public void clearProductSelected() {
        productListAdapter.clearProductSelected();
    }

    /**
     * Keeps the selection rule that at most one category has isSelected set, and that
     * selectedCategoryId matches it.
     */
    private class CategoryListAdapter extends RecyclerView.Adapter<CategoryViewHolder> {
        private List<CategoryHelper> categoryHelperList = new ArrayList<>();

        public void setCategoryHelperList(List<CategoryHelper> categoryHelperList) {
            // The given list is stored, not copied, and its first entry's isSelected flag is
            // changed in place.
            this.categoryHelperList = categoryHelperList;
            // With an empty list nothing is selected, selectedCategoryId keeps its old value and
            // no refresh starts.
            if (categoryHelperList.size() > 0) {
                categoryHelperList.get(0).isSelected = true;
                selectedCategoryId = categoryHelperList.get(0).category.CategoryId;
                // selectedCategoryId is set first because the refresh delegate checks it and the
                // presenter reads it through getCategoryId to load the first page.
                bgarlProductList.beginRefreshing();
            }
            notifyDataSetChanged();
        }

        /**
         * Replaces the list without touching the selection or starting a refresh, so redrawing
         * counts does not reload products.
         */
        public void updateCategoryHelperList(List<CategoryHelper> categoryHelpers) {
            categoryHelperList = categoryHelpers;
            notifyDataSetChanged();
        }

        @Override
        public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = layoutInflater.inflate(R.layout.s_m_product_list_category_item, parent, false);
            return new CategoryViewHolder(view);
        }

        @Override
        public void onBindViewHolder(CategoryViewHolder holder, int position) {
            CategoryHelper categoryHelper = categoryHelperList.get(position);
            if (categoryHelper.isSelected) {
                holder.viewSelectedFlag.setVisibility(View.VISIBLE);
                holder.itemView.setSelected(true);
            } else {
                holder.viewSelectedFlag.setVisibility(View.GONE);
                holder.itemView.setSelected(false);
            }
            holder.tvCategoryName.setText(categoryHelper.category.CategoryName);
            if (categoryHelper.selectProductCount > 0) {
                holder.tvProductSelectedCount.setVisibility(View.VISIBLE);
                holder.tvProductSelectedCount.setText(String.valueOf(categoryHelper.selectProductCount));
            } else {
                holder.tvProductSelectedCount.setVisibility(View.GONE);
            }
            // Tapping the category that is already selected does nothing; any other tap moves the
            // selection and reloads the products.
            holder.itemView.setOnClickListener(view -> {
                if (selectedCategoryId != categoryHelper.category.CategoryId) {
                    // Every flag is cleared before the tapped one is set, which keeps only one
                    // category marked.
                    Observable.from(categoryHelperList)
                            .subscribe(categoryHelper1 -> categoryHelper1.isSelected = false);

                    categoryHelper.isSelected = true;
                    selectedCategoryId = categoryHelper.category.CategoryId;
                    bgarlProductList.beginRefreshing();
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return categoryHelperList.size();
        }
    }

    protected class CategoryViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.view_selected_flag)
        View viewSelectedFlag;
        @Bind(R.id.tv_category_name)
        TextView tvCategoryName;
        @Bind(R.id.tv_product_selected_count)
        TextView tvProductSelectedCount;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private class ProductListAdapter extends BGARecyclerViewAdapter<ProductHelper> {

        public ProductListAdapter(RecyclerView recyclerView) {
            super(recyclerView, R.layout.s_m_product_list_item);
        }

        /**
         * Only resets the counts shown for loaded products; the presenter is not told.
         */
        public void clearProductSelected() {
            for (ProductHelper productHelper : getDatas()) {
                productHelper.cartCount = 0;
            }
            notifyDataSetChanged();
        }

        @Override
        protected void fillData(BGAViewHolderHelper bgaViewHolderHelper, final int position, ProductHelper productHelper) {
            String imageUrl = productHelper.product.ImageUrl;
            SimpleDraweeView sdv = bgaViewHolderHelper.getView(R.id.sdv_image);
            // An empty URL clears the image, so a recycled row does not keep the previous
            // product's picture.
            if (TextUtils.isEmpty(imageUrl)) {
                sdv.setImageURI((Uri) null);
            } else {
                sdv.setImageURI(Uri.parse(imageUrl));
            }
            sdv.setOnClickListener(view -> ProductDetailInfoActivity_.intent(getActivity())
                    .isSMall(true)
                    .spokespersonId(spokespersonId)
                    .productId(productHelper.product.ProductId)
                    .properties(null)
                    .start());
            bgaViewHolderHelper.setText(R.id.tv_product_name, productHelper.product.ProductName);
            bgaViewHolderHelper.setText(R.id.tv_sale_count, getString(R.string.s_m_product_list_sale_count, productHelper.product.SaleCount));
            bgaViewHolderHelper.setText(R.id.tv_product_price, String.valueOf(productHelper.product.ProductPrice));
            bgaViewHolderHelper.setText(R.id.tv_select_count, String.valueOf(productHelper.cartCount));

            // The minus icon and the count are shown only while this product has a nonzero count.
            if (productHelper.cartCount == 0) {
                bgaViewHolderHelper.setVisibility(R.id.iv_cart_del, View.GONE);
                bgaViewHolderHelper.setVisibility(R.id.tv_select_count, View.GONE);
            } else {
                bgaViewHolderHelper.setVisibility(R.id.iv_cart_del, View.VISIBLE);
                bgaViewHolderHelper.setVisibility(R.id.tv_select_count, View.VISIBLE);
            }

            // Each plus tap reports one unit at the product's price, then updates the count and
            // views in place without rebinding the row; for example, a count of 0 becomes 1 and
            // the minus icon and count appear.
            RxView.clicks(bgaViewHolderHelper.getView(R.id.iv_cart_add)).subscribe(aVoid -> {
                presenter.addProduct(
                        productHelper.product.ProductId,
                        productHelper.categoryId,
                        1,
                        productHelper.product.ProductPrice);

                productHelper.cartCount++;
                bgaViewHolderHelper.setText(R.id.tv_select_count, String.valueOf(productHelper.cartCount));
                bgaViewHolderHelper.setVisibility(R.id.iv_cart_del, View.VISIBLE);
                bgaViewHolderHelper.setVisibility(R.id.tv_select_count, View.VISIBLE);
            });

            // Each minus tap reports one unit removed and lowers the count; when it reaches zero
            // or below, for example going from 1 to 0, the minus icon and count are hidden again.
            RxView.clicks(bgaViewHolderHelper.getView(R.id.iv_cart_del)).subscribe(aVoid -> {
                presenter.delProduct(
                        productHelper.product.ProductId,
                        productHelper.categoryId,
                        1,
                        productHelper.product.ProductPrice);

                productHelper.cartCount--;
                bgaViewHolderHelper.setText(R.id.tv_select_count, String.valueOf(productHelper.cartCount));

                if (productHelper.cartCount <= 0) {
                    bgaViewHolderHelper.setVisibility(R.id.iv_cart_del, View.GONE);
                    bgaViewHolderHelper.setVisibility(R.id.tv_select_count, View.GONE);
                }
            });

            // The "last page" hint is only shown under the final item once the last page is loaded
            if (position == getDatas().size() - 1 && isOnLastProductPage) {
                bgaViewHolderHelper.setVisibility(R.id.tv_last_page, View.VISIBLE);
            } else {
                bgaViewHolderHelper.setVisibility(R.id.tv_last_page, View.GONE);
            }
        }
    }
}
