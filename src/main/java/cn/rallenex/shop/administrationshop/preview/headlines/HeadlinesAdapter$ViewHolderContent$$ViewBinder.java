/*
 * Fills the content holder's view fields from an inflated row and clears them again. For every
 * field, bind looks up the view under its id with findRequiredView, then castView converts it to
 * the field's declared type. The quoted field name goes into the error ButterKnife raises when the
 * id is missing or the view has the wrong type. unbind sets the same fifteen fields back to null,
 * so the holder no longer references views after it is released.
 */
package cn.rallenex.shop.administrationshop.preview.headlines;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minotra.huixiang.R;

/**
 * The type parameter lets the same binder serve the content holder or a subclass of it; target is
 * the object whose fields are written.
 */
public class HeadlinesAdapter$ViewHolderContent$$ViewBinder<T extends HeadlinesAdapter.ViewHolderContent> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One scratch variable is reused for every lookup; each pair of lines below finds a view
        // and then casts it into its field.
        View view;
        // The lookup fails loudly instead of returning null, so a row layout without this id
        // breaks at bind time rather than later in onBindViewHolder.
        view = finder.findRequiredView(source, R.id.ll_home_headlines_item, "field 'llLay'");
        target.llLay = finder.castView(view, R.id.ll_home_headlines_item, "field 'llLay'");
        view = finder.findRequiredView(source, R.id.ll_home_headlines_img1, "field 'llImg1'");
        target.llImg1 = finder.castView(view, R.id.ll_home_headlines_img1, "field 'llImg1'");
        view = finder.findRequiredView(source, R.id.ll_home_headlines_img2, "field 'llImg2'");
        target.llImg2 = finder.castView(view, R.id.ll_home_headlines_img2, "field 'llImg2'");
        // The six image views are bound in order, one to six; the adapter relies on this order
        // when it fills them from the product's first six image urls.
        view = finder.findRequiredView(source, R.id.sdv_home_headlines_img1, "field 'sdvImg1'");
        target.sdvImg1 = finder.castView(view, R.id.sdv_home_headlines_img1, "field 'sdvImg1'");
        view = finder.findRequiredView(source, R.id.sdv_home_headlines_img2, "field 'sdvImg2'");
        target.sdvImg2 = finder.castView(view, R.id.sdv_home_headlines_img2, "field 'sdvImg2'");
        view = finder.findRequiredView(source, R.id.sdv_home_headlines_img3, "field 'sdvImg3'");
        target.sdvImg3 = finder.castView(view, R.id.sdv_home_headlines_img3, "field 'sdvImg3'");
        view = finder.findRequiredView(source, R.id.sdv_home_headlines_img4, "field 'sdvImg4'");
        target.sdvImg4 = finder.castView(view, R.id.sdv_home_headlines_img4, "field 'sdvImg4'");
        view = finder.findRequiredView(source, R.id.sdv_home_headlines_img5, "field 'sdvImg5'");
        target.sdvImg5 = finder.castView(view, R.id.sdv_home_headlines_img5, "field 'sdvImg5'");
        view = finder.findRequiredView(source, R.id.sdv_home_headlines_img6, "field 'sdvImg6'");
        target.sdvImg6 = finder.castView(view, R.id.sdv_home_headlines_img6, "field 'sdvImg6'");
        view = finder.findRequiredView(source, R.id.tv_home_headlines_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_home_headlines_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tv_home_headlines_code, "field 'tvCode'");
        target.tvCode = finder.castView(view, R.id.tv_home_headlines_code, "field 'tvCode'");
        view = finder.findRequiredView(source, R.id.tv_home_headlines_productprice, "field 'tvProductPrice'");
        target.tvProductPrice = finder.castView(view, R.id.tv_home_headlines_productprice, "field 'tvProductPrice'");
        view = finder.findRequiredView(source, R.id.ll_home_headlines_add, "field 'llAdd'");
        target.llAdd = finder.castView(view, R.id.ll_home_headlines_add, "field 'llAdd'");
        view = finder.findRequiredView(source, R.id.ll_home_headlines_share, "field 'llShare'");
        target.llShare = finder.castView(view, R.id.ll_home_headlines_share, "field 'llShare'");
        view = finder.findRequiredView(source, R.id.ll_home_headlines_delete, "field 'llDelete'");
        target.llDelete = finder.castView(view, R.id.ll_home_headlines_delete, "field 'llDelete'");
    }

    /**
     * Must list the same fields as bind; a field added to one method and not the other leaves
     * either a stale view reference or an unset field.
     */
    @Override
    public void unbind(T target) {
        target.llLay = null;
        target.llImg1 = null;
        target.llImg2 = null;
        target.sdvImg1 = null;
        target.sdvImg2 = null;
        target.sdvImg3 = null;
        target.sdvImg4 = null;
        target.sdvImg5 = null;
        target.sdvImg6 = null;
        target.tvName = null;
        target.tvCode = null;
        target.tvProductPrice = null;
        target.llAdd = null;
        target.llShare = null;
        target.llDelete = null;
    }
}
