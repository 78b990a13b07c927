/*
 * Binds the share-list row's views into a ShopownerShareAdapter.ViewHolderContent and releases
 * them again. bind looks up each of the twenty views by resource id under the source, casts it to
 * the field's declared type and stores it on the target. unbind sets the same twenty fields back
 * to null. The quoted text passed with each id only names the field in ButterKnife's error message
 * when a view is absent or of the wrong type.
 */
package cn.rallenex.shop.administrationshop.preview.shopownershare;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minotra.huixiang.R;

/**
 * Typed to ViewHolderContent or a subclass so the field assignments below compile against that
 * holder's package-private fields.
 */
public class ShopownerShareAdapter$ViewHolderContent$$ViewBinder<T extends ShopownerShareAdapter.ViewHolderContent> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable reused for every lookup; its value only matters between a find and the
    // cast that follows it.
    View view;
    view = finder.findRequiredView(source, R.id.ll_home_headlines_item, "field 'llLay'");
    target.llLay = finder.castView(view, R.id.ll_home_headlines_item, "field 'llLay'");
    view = finder.findRequiredView(source, R.id.sdv_image, "field 'sdvImg'");
    target.sdvImg = finder.castView(view, R.id.sdv_image, "field 'sdvImg'");
    view = finder.findRequiredView(source, R.id.tv_home_headlines_nikename, "field 'tvNikeName'");
    target.tvNikeName = finder.castView(view, R.id.tv_home_headlines_nikename, "field 'tvNikeName'");
    view = finder.findRequiredView(source, R.id.tv_home_headlines_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_home_headlines_time, "field 'tvTime'");
    // The id carries an ll prefix but the field is a RelativeLayout, so the layout must declare
    // this id as a RelativeLayout or binding fails with a cast error.
    view = finder.findRequiredView(source, R.id.ll_home_headlines_vid, "field 'rlvid'");
    target.rlvid = finder.castView(view, R.id.ll_home_headlines_vid, "field 'rlvid'");
    view = finder.findRequiredView(source, R.id.sdv_home_headlines_vid, "field 'sdvVid'");
    target.sdvVid = finder.castView(view, R.id.sdv_home_headlines_vid, "field 'sdvVid'");
    // The adapter toggles these two containers separately from the six image slots that follow.
    view = finder.findRequiredView(source, R.id.ll_home_headlines_img1, "field 'llImg1'");
    target.llImg1 = finder.castView(view, R.id.ll_home_headlines_img1, "field 'llImg1'");
    view = finder.findRequiredView(source, R.id.ll_home_headlines_img2, "field 'llImg2'");
    target.llImg2 = finder.castView(view, R.id.ll_home_headlines_img2, "field 'llImg2'");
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
    view = finder.findRequiredView(source, R.id.tv_home_headlines_description, "field 'tvDescription'");
    target.tvDescription = finder.castView(view, R.id.tv_home_headlines_description, "field 'tvDescription'");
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
   * Drops every reference taken in bind so a discarded holder no longer points at its views; after
   * this the fields are null and must not be touched until bind runs again.
   */
  @Override
  public void unbind(T target) {
    target.llLay = null;
    target.sdvImg = null;
    target.tvNikeName = null;
    target.tvTime = null;
    target.rlvid = null;
    target.sdvVid = null;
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
    target.llAdd = null;
    target.llShare = null;
    target.llDelete = null;
  }
}
