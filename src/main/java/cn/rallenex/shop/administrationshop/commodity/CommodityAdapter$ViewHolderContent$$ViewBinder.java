/*
 * Wires each field of CommodityAdapter.ViewHolderContent to its view in the row layout. bind looks
 * up each id under source with findRequiredView and casts it to the field's type, and unbind
 * clears the same six fields. The ids carry the home headlines prefix, so the commodity row layout
 * must define all six of them.
 */
package cn.rallenex.shop.administrationshop.commodity;

import android.view.View;

import butterknife.ButterKnife;

import com.minotra.huixiang.R;

public class CommodityAdapter$ViewHolderContent$$ViewBinder<T extends CommodityAdapter.ViewHolderContent> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws an exception naming the field when the id is missing, so a
        // layout lacking any of these ids fails on bind.
        view = finder.findRequiredView(source, R.id.ll_home_headlines_item, "field 'llLay'");
        target.llLay = finder.castView(view, R.id.ll_home_headlines_item, "field 'llLay'");
        view = finder.findRequiredView(source, R.id.sdv_home_headlines_img, "field 'ivImg'");
        target.ivImg = finder.castView(view, R.id.sdv_home_headlines_img, "field 'ivImg'");
        view = finder.findRequiredView(source, R.id.tv_home_headlines_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_home_headlines_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tv_home_headlines_productprice, "field 'tvProductPrice'");
        target.tvProductPrice = finder.castView(view, R.id.tv_home_headlines_productprice, "field 'tvProductPrice'");
        view = finder.findRequiredView(source, R.id.ll_home_headlines_delete, "field 'llDelete'");
        target.llDelete = finder.castView(view, R.id.ll_home_headlines_delete, "field 'llDelete'");
        view = finder.findRequiredView(source, R.id.ll_home_headlines_share, "field 'llShare'");
        target.llShare = finder.castView(view, R.id.ll_home_headlines_share, "field 'llShare'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields lets the holder drop its references to the row views.
        target.llLay = null;
        target.ivImg = null;
        target.tvName = null;
        target.tvProductPrice = null;
        target.llDelete = null;
        target.llShare = null;
    }
}
