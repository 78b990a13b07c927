/*
 * Shows two grids of image tiles, one for product categories and one for regions, and each tile
 * opens the goods search screen filtered by its entry. Once the views are bound, afterViews
 * creates a TypePresenter with this fragment as its view and starts both fetches. The presenter
 * later calls back into showProductCategory and showProductRegions with the lists. Each show
 * method clears its container and rebuilds it from item layouts made with the inflater saved in
 * onCreateView, so that inflater must be set before any callback arrives.
 */
package cn.rallenex.goods.type;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.rallenex.goods.allfragment.bean.ProductCategory;
import cn.rallenex.goods.search.SerachGoodsActivity_;
import cn.rallenex.rmt.view.LazyFragment;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minotra.huixiang.R;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * No layout is named in the annotation; onCreateView below inflates it itself.
 */
@EFragment
public class TypeFragment extends LazyFragment implements ITypeView{

    @ViewById(R.id.ll_goods_type_lay)
    protected LinearLayout llTypeLay;
    @ViewById(R.id.ll_goods_regions_lay)
    protected LinearLayout llRegionsLay;

    /**
     * Created in afterViews with this fragment as its view, so its fetch callbacks land in the
     * show methods below.
     */
    private TypePresenter presenter;
    /**
     * Both show methods inflate their rows with this, so onCreateView must have run before either
     * is called.
     */
    private LayoutInflater inflater;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.goods_fragment_type, container, false);
        this.inflater = inflater;
        return view;
    }

    @AfterViews
    protected void afterViews(){
        // Both requests start together, and each result goes to its own show method, so the two
        // grids fill independently of each other.
        presenter = new TypePresenter(getActivity(), this);
        presenter.getProductCategory();
        presenter.getProductRegions();
    }

    @Override
    public void showProductCategory(List<ProductCategory> type) {
        // Clearing first lets a repeated callback replace the grid instead of appending a second
        // copy of every row.
        llTypeLay.removeAllViews();
        // Items are paired two per row; an odd final item gets a row of its own with the
        // second slot left unset.
        for(int i = 0; i < (type.size() + 1) / 2; i++){
            // Each pass builds one row. For 5 categories the loop runs (5 + 1) / 2 = 3 times,
            // filling indexes 0–1, 2–3 and then 4 alone. An empty list gives zero passes and
            // leaves the container empty.
            View view = inflater.inflate(R.layout.goods_type_item, null);
            SimpleDraweeView sdv1 = (SimpleDraweeView) view.findViewById(R.id.sdv_home_headlines_img1);
            SimpleDraweeView sdv2 = (SimpleDraweeView) view.findViewById(R.id.sdv_home_headlines_img2);
            // An empty or missing URL leaves the tile without an image, but the tile still gets
            // its click listener below.
            if(!TextUtils.isEmpty(type.get(i*2).ImageUrl)) {
                sdv1.setImageURI(Uri.parse(type.get(i*2).ImageUrl));
            }
            // Copied into a final local so the anonymous listener captures this row's item rather
            // than the changing loop index.
            final ProductCategory pro1 = type.get(i*2);
            sdv1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Search opens with the category's Name as its title and its Value under the
                    // CategoryId key.
                    SerachGoodsActivity_.intent(getActivity())
                            .extra("Title", pro1.Name).extra("CategoryId", pro1.Value)
                            .start();
                }
            });
            // On the odd final row, for example index 5 with 5 items, this check fails, so the
            // second tile gets neither an image nor a listener.
            if(i*2+1 < type.size()) {
                if(!TextUtils.isEmpty(type.get(i*2+1).ImageUrl)) {
                    sdv2.setImageURI(Uri.parse(type.get(i * 2 + 1).ImageUrl));
                }
                final ProductCategory pro2 = type.get(i*2+1);
                sdv2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SerachGoodsActivity_.intent(getActivity())
                                .extra("Title", pro2.Name).extra("CategoryId", pro2.Value)
                                .start();
                    }
                });
            }
            llTypeLay.addView(view);
        }
    }

    @Override
    public void showProductRegions(List<ProductCategory> type) {
        // Same two-per-row layout as the categories; an odd last region gets a row of its own.
        llRegionsLay.removeAllViews();
        for(int i = 0; i < (type.size()+1)/2; i++){
            View view = inflater.inflate(R.layout.goods_type_item, null);
            SimpleDraweeView sdv1 = (SimpleDraweeView) view.findViewById(R.id.sdv_home_headlines_img1);
            SimpleDraweeView sdv2 = (SimpleDraweeView) view.findViewById(R.id.sdv_home_headlines_img2);
            final ProductCategory pro1 = type.get(i*2);
            if(!TextUtils.isEmpty(pro1.ImageUrl)) {
                sdv1.setImageURI(Uri.parse(pro1.ImageUrl));
            }
            sdv1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This differs from the category grid only in passing Value under the RegionId
                    // key instead of CategoryId.
                    SerachGoodsActivity_.intent(getActivity())
                            .extra("Title", pro1.Name).extra("RegionId", pro1.Value)
                            .start();
                }
            });
            if(i*2+1 < type.size()) {
                final ProductCategory pro2 = type.get(i*2+1);
                if(!TextUtils.isEmpty(pro2.ImageUrl)) {
                    sdv2.setImageURI(Uri.parse(pro2.ImageUrl));
                }
                sdv2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SerachGoodsActivity_.intent(getActivity())
                                .extra("Title", pro2.Name).extra("RegionId", pro2.Value)
                                .start();
                    }
                });
            }
            // Rows are appended in list order, so the order of the received list decides the order
            // of the grid.
            llRegionsLay.addView(view);
        }
    }
}
