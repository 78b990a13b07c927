/*
 * Copies references from a laid-out row into the fields of ShopownerShareAdapter.ViewHolderContent
 * and clears them again later. bind looks up each view by resource id in the given source through
 * ButterKnife's Finder, casts it to the field's declared type and assigns it. unbind sets those
 * same fields back to null. The holder's constructor calls ButterKnife.bind, which reaches bind
 * here, so the fields are filled before onBindViewHolder reads them. Each id and field name must
 * match the @Bind annotations on the holder, or a field ends up holding the wrong view.
 */
package cn.rallenex.home.shopownershare;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minotra.huixiang.R;

/**
 * The bound on T accepts ViewHolderContent or any subclass, so this binder also fills the
 * inherited fields of a subclass.
 */
public class ShopownerShareAdapter$ViewHolderContent$$ViewBinder<T extends ShopownerShareAdapter.ViewHolderContent> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls shares the single view local, so each lookup must be followed by its own
   * cast before the next lookup overwrites it. findRequiredView fails when the id is absent from
   * source, and castView fails when the view is not of the field's type; the quoted field
   * description is what those failures name.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each pair reads only source and writes one field, so the order of the pairs carries no
    // dependency.
    view = finder.findRequiredView(source, R.id.ll_home_headlines_item, "field 'llLay'");
    target.llLay = finder.castView(view, R.id.ll_home_headlines_item, "field 'llLay'");
    view = finder.findRequiredView(source, R.id.rl_viewpager, "field 'rlViewPager'");
    target.rlViewPager = finder.castView(view, R.id.rl_viewpager, "field 'rlViewPager'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewpager, "field 'viewPager'");
    // The dot row and its five dot images, which the adapter shows or hides according to how many
    // banner pages exist.
    view = finder.findRequiredView(source, R.id.ll_yuan, "field 'llYuan'");
    target.llYuan = finder.castView(view, R.id.ll_yuan, "field 'llYuan'");
    view = finder.findRequiredView(source, R.id.iv_yuan1, "field 'ivYuan1'");
    target.ivYuan1 = finder.castView(view, R.id.iv_yuan1, "field 'ivYuan1'");
    view = finder.findRequiredView(source, R.id.iv_yuan2, "field 'ivYuan2'");
    target.ivYuan2 = finder.castView(view, R.id.iv_yuan2, "field 'ivYuan2'");
    view = finder.findRequiredView(source, R.id.iv_yuan3, "field 'ivYuan3'");
    target.ivYuan3 = finder.castView(view, R.id.iv_yuan3, "field 'ivYuan3'");
    view = finder.findRequiredView(source, R.id.iv_yuan4, "field 'ivYuan4'");
    target.ivYuan4 = finder.castView(view, R.id.iv_yuan4, "field 'ivYuan4'");
    view = finder.findRequiredView(source, R.id.iv_yuan5, "field 'ivYuan5'");
    target.ivYuan5 = finder.castView(view, R.id.iv_yuan5, "field 'ivYuan5'");
    view = finder.findRequiredView(source, R.id.ll_home_headlines_content, "field 'llContent'");
    target.llContent = finder.castView(view, R.id.ll_home_headlines_content, "field 'llContent'");
    // Avatar, name and time views of the content section, filled from the merchant fields of each
    // row's data.
    view = finder.findRequiredView(source, R.id.sdv_image, "field 'sdvImg'");
    target.sdvImg = finder.castView(view, R.id.sdv_image, "field 'sdvImg'");
    view = finder.findRequiredView(source, R.id.tv_home_headlines_nikename, "field 'tvNikeName'");
    target.tvNikeName = finder.castView(view, R.id.tv_home_headlines_nikename, "field 'tvNikeName'");
    view = finder.findRequiredView(source, R.id.tv_home_headlines_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_home_headlines_time, "field 'tvTime'");
    // vBot is declared as a plain View, so it is assigned directly and needs no cast.
    view = finder.findRequiredView(source, R.id.v_home_headlines_bot, "field 'vBot'");
    target.vBot = view;
    // Video container and its thumbnail, which the adapter shows only when a row's first resource
    // has type 2.
    view = finder.findRequiredView(source, R.id.ll_home_headlines_vid, "field 'rlvid'");
    target.rlvid = finder.castView(view, R.id.ll_home_headlines_vid, "field 'rlvid'");
    view = finder.findRequiredView(source, R.id.sdv_home_headlines_vid, "field 'sdvVid'");
    target.sdvVid = finder.castView(view, R.id.sdv_home_headlines_vid, "field 'sdvVid'");
    // Two image-row containers and six image slots; the adapter shows the second row only when
    // there are more than three resources.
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
    // Product texts and the shelf, service, favorite and share areas, which the adapter wires to
    // its listener.
    view = finder.findRequiredView(source, R.id.tv_home_headlines_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_home_headlines_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_home_headlines_description, "field 'tvDescription'");
    target.tvDescription = finder.castView(view, R.id.tv_home_headlines_description, "field 'tvDescription'");
    view = finder.findRequiredView(source, R.id.tv_home_headlines_productprice, "field 'tvProductPrice'");
    target.tvProductPrice = finder.castView(view, R.id.tv_home_headlines_productprice, "field 'tvProductPrice'");
    view = finder.findRequiredView(source, R.id.ll_home_headlines_shelf, "field 'llShelf'");
    target.llShelf = finder.castView(view, R.id.ll_home_headlines_shelf, "field 'llShelf'");
    view = finder.findRequiredView(source, R.id.iv_home_headlines_shelf, "field 'ivShelf'");
    target.ivShelf = finder.castView(view, R.id.iv_home_headlines_shelf, "field 'ivShelf'");
    view = finder.findRequiredView(source, R.id.tv_home_headlines_shelf, "field 'tvShelf'");
    target.tvShelf = finder.castView(view, R.id.tv_home_headlines_shelf, "field 'tvShelf'");
    view = finder.findRequiredView(source, R.id.ll_home_headlines_service, "field 'llService'");
    target.llService = finder.castView(view, R.id.ll_home_headlines_service, "field 'llService'");
    view = finder.findRequiredView(source, R.id.ll_home_headlines_favorite, "field 'llFavorite'");
    target.llFavorite = finder.castView(view, R.id.ll_home_headlines_favorite, "field 'llFavorite'");
    view = finder.findRequiredView(source, R.id.iv_home_headlines_favorite, "field 'ivFavorite'");
    target.ivFavorite = finder.castView(view, R.id.iv_home_headlines_favorite, "field 'ivFavorite'");
    view = finder.findRequiredView(source, R.id.ll_home_headlines_share, "field 'llShare'");
    target.llShare = finder.castView(view, R.id.ll_home_headlines_share, "field 'llShare'");
  }

  /**
   * Nulls the same fields that bind assigned, in the same order, so the holder stops holding the
   * row's views; any read of them before the next bind would throw a NullPointerException.
   */
  @Override
  public void unbind(T target) {
    target.llLay = null;
    target.rlViewPager = null;
    target.viewPager = null;
    target.llYuan = null;
    target.ivYuan1 = null;
    target.ivYuan2 = null;
    target.ivYuan3 = null;
    target.ivYuan4 = null;
    target.ivYuan5 = null;
    target.llContent = null;
    target.sdvImg = null;
    target.tvNikeName = null;
    target.tvTime = null;
    target.vBot = null;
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
    target.llShelf = null;
    target.ivShelf = null;
    target.tvShelf = null;
    target.llService = null;
    target.llFavorite = null;
    target.ivFavorite = null;
    target.llShare = null;
  }
}
