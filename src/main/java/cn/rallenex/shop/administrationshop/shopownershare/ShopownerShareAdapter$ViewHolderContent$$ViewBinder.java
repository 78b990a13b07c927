/*
 * Copies views from a list row layout into the row holder's fields and later clears them. bind
 * looks up each id in the source through the finder and casts it to the field's declared type;
 * unbind sets the same fields back to null. The holder's ButterKnife.bind(this, itemView) call
 * reaches this binder, which ButterKnife finds by its class name, so renaming the holder class or
 * its fields means editing this class to match.
 */
package cn.rallenex.shop.administrationshop.shopownershare;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minotra.huixiang.R;

/**
 * Binds the views of ShopownerShareAdapter.ViewHolderContent.
 */
public class ShopownerShareAdapter$ViewHolderContent$$ViewBinder<T extends ShopownerShareAdapter.ViewHolderContent>
        implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup is required: the finder throws if the source has no view with the id, and
     * castView throws if the view is not of the field's type, so the layout must contain all
     * seventeen ids.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Reused for each lookup; it only carries the found view into the following cast.
        View view;
        // The string argument names the field only for the error message if the lookup fails.
        view = (View) finder.findRequiredView(source, R.id.ll_home_headlines_item, "field 'llLay'");
        target.llLay = (LinearLayout) finder.castView(view, R.id.ll_home_headlines_item, "field 'llLay'");
        view = (View) finder.findRequiredView(source, R.id.sdv_image, "field 'sdvImg'");
        target.sdvImg = (SimpleDraweeView) finder.castView(view, R.id.sdv_image, "field 'sdvImg'");
        view = (View) finder.findRequiredView(source, R.id.tv_home_headlines_nikename, "field 'tvNikeName'");
        target.tvNikeName = (TextView) finder.castView(view, R.id.tv_home_headlines_nikename, "field 'tvNikeName'");
        view = (View) finder.findRequiredView(source, R.id.tv_home_headlines_time, "field 'tvTime'");
        target.tvTime = (TextView) finder.castView(view, R.id.tv_home_headlines_time, "field 'tvTime'");
        // The two image row containers are bound apart from the six image views, so the adapter
        // can hide llImg1 or llImg2 as a whole.
        view = (View) finder.findRequiredView(source, R.id.ll_home_headlines_img1, "field 'llImg1'");
        target.llImg1 = (LinearLayout) finder.castView(view, R.id.ll_home_headlines_img1, "field 'llImg1'");
        view = (View) finder.findRequiredView(source, R.id.ll_home_headlines_img2, "field 'llImg2'");
        target.llImg2 = (LinearLayout) finder.castView(view, R.id.ll_home_headlines_img2, "field 'llImg2'");
        // sdvImg1 through sdvImg6 are bound in order, and the adapter fills them by index in this
        // same order.
        view = (View) finder.findRequiredView(source, R.id.sdv_home_headlines_img1, "field 'sdvImg1'");
        target.sdvImg1 = (SimpleDraweeView) finder.castView(view, R.id.sdv_home_headlines_img1, "field 'sdvImg1'");
        view = (View) finder.findRequiredView(source, R.id.sdv_home_headlines_img2, "field 'sdvImg2'");
        target.sdvImg2 = (SimpleDraweeView) finder.castView(view, R.id.sdv_home_headlines_img2, "field 'sdvImg2'");
        view = (View) finder.findRequiredView(source, R.id.sdv_home_headlines_img3, "field 'sdvImg3'");
        target.sdvImg3 = (SimpleDraweeView) finder.castView(view, R.id.sdv_home_headlines_img3, "field 'sdvImg3'");
        view = (View) finder.findRequiredView(source, R.id.sdv_home_headlines_img4, "field 'sdvImg4'");
        target.sdvImg4 = (SimpleDraweeView) finder.castView(view, R.id.sdv_home_headlines_img4, "field 'sdvImg4'");
        view = (View) finder.findRequiredView(source, R.id.sdv_home_headlines_img5, "field 'sdvImg5'");
        target.sdvImg5 = (SimpleDraweeView) finder.castView(view, R.id.sdv_home_headlines_img5, "field 'sdvImg5'");
        view = (View) finder.findRequiredView(source, R.id.sdv_home_headlines_img6, "field 'sdvImg6'");
        target.sdvImg6 = (SimpleDraweeView) finder.castView(view, R.id.sdv_home_headlines_img6, "field 'sdvImg6'");
        view = (View) finder.findRequiredView(source, R.id.tv_home_headlines_name, "field 'tvName'");
        target.tvName = (TextView) finder.castView(view, R.id.tv_home_headlines_name, "field 'tvName'");
        view = (View) finder.findRequiredView(source, R.id.tv_home_headlines_description, "field 'tvDescription'");
        target.tvDescription = (TextView) finder.castView(view, R.id.tv_home_headlines_description, "field 'tvDescription'");
        view = (View) finder.findRequiredView(source, R.id.tv_home_headlines_productprice, "field 'tvProductPrice'");
        target.tvProductPrice = (TextView) finder.castView(view, R.id.tv_home_headlines_productprice, "field 'tvProductPrice'");
        // llDelete and llShare get their click listeners in the adapter; here they are only found
        // and cast.
        view = (View) finder.findRequiredView(source, R.id.ll_home_headlines_delete, "field 'llDelete'");
        target.llDelete = (LinearLayout) finder.castView(view, R.id.ll_home_headlines_delete, "field 'llDelete'");
        view = (View) finder.findRequiredView(source, R.id.ll_home_headlines_share, "field 'llShare'");
        target.llShare = (LinearLayout) finder.castView(view, R.id.ll_home_headlines_share, "field 'llShare'");
    }

    /**
     * Clears exactly the seventeen fields set by bind so the holder stops referencing its views;
     * no click listeners are removed here.
     */
    @Override
    public void unbind(T target) {
        target.llLay = null;
        target.sdvImg = null;
        target.tvNikeName = null;
        target.tvTime = null;
        target.llImg1 = null;
        target.llImg2 = null;
        target.sdvImg1 = null;
        target.sdvImg2 = null;
        target.sdvImg3 = null;
        target.sdvImg4 = null;
        target.sdvImg5 = null;
        target.sdvImg6 = null;
        target.tvName = null;
        target.tvDescription = null;
        target.tvProductPrice = null;
        target.llDelete = null;
        target.llShare = null;
    }
}
