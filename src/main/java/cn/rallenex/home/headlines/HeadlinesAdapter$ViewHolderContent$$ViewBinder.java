/*
 * Attaches the child views of one HeadlinesAdapter.ViewHolderContent row to the holder's fields,
 * and detaches them again. bind runs one lookup per field in the order the fields are declared in
 * ViewHolderContent, and finds each view by its resource ID under source. unbind sets the same 29
 * fields back to null. Because every lookup is required, the layout given to ViewHolderContent
 * must contain all 29 IDs, or binding stops at the first one that is missing.
 */
package cn.rallenex.home.headlines;

import android.view.View;

import butterknife.ButterKnife;

import com.minotra.huixiang.R;

/**
 * The type parameter lets this binder fill any ViewHolderContent subtype, because it only touches
 * fields declared on ViewHolderContent itself.
 */
public class HeadlinesAdapter$ViewHolderContent$$ViewBinder<T extends HeadlinesAdapter.ViewHolderContent> implements ButterKnife.ViewBinder<T> {
  /**
   * Fills each of the 29 fields in turn from views found under source, using the Finder to look up
   * each view and to convert it to the field's type.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    // One local is reused for every lookup; it only holds a found view until that view is cast and
    // stored.
    View view;
    // findRequiredView throws when no view with this ID exists under source, and it puts the
    // quoted field description into the message, so a layout missing an ID fails here instead of
    // leaving a null field. The castView call that follows uses the same description if the found
    // view is not of the field's declared type.
    view = (View) finder.findRequiredView(source, R.id.ll_home_headlines_item, "field 'llLay'");
    target.llLay = finder.castView(view, R.id.ll_home_headlines_item, "field 'llLay'");
    view = (View) finder.findRequiredView(source, R.id.rl_viewpager, "field 'rlViewPager'");
    target.rlViewPager = finder.castView(view, R.id.rl_viewpager, "field 'rlViewPager'");
    view = (View) finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewpager, "field 'viewPager'");
    view = (View) finder.findRequiredView(source, R.id.ll_yuan, "field 'llYuan'");
    target.llYuan = finder.castView(view, R.id.ll_yuan, "field 'llYuan'");
    // Indicator dot views 1 to 5. The adapter turns these on and off one by one for the banner, so
    // all five must be present even when there are fewer banners.
    view = (View) finder.findRequiredView(source, R.id.iv_yuan1, "field 'ivYuan1'");
    target.ivYuan1 = finder.castView(view, R.id.iv_yuan1, "field 'ivYuan1'");
    view = (View) finder.findRequiredView(source, R.id.iv_yuan2, "field 'ivYuan2'");
    target.ivYuan2 = finder.castView(view, R.id.iv_yuan2, "field 'ivYuan2'");
    view = (View) finder.findRequiredView(source, R.id.iv_yuan3, "field 'ivYuan3'");
    target.ivYuan3 = finder.castView(view, R.id.iv_yuan3, "field 'ivYuan3'");
    view = (View) finder.findRequiredView(source, R.id.iv_yuan4, "field 'ivYuan4'");
    target.ivYuan4 = finder.castView(view, R.id.iv_yuan4, "field 'ivYuan4'");
    view = (View) finder.findRequiredView(source, R.id.iv_yuan5, "field 'ivYuan5'");
    target.ivYuan5 = finder.castView(view, R.id.iv_yuan5, "field 'ivYuan5'");
    view = (View) finder.findRequiredView(source, R.id.ll_home_headlines_content, "field 'llContent'");
    target.llContent = finder.castView(view, R.id.ll_home_headlines_content, "field 'llContent'");
    // vBot is declared as a plain View, so the found view is stored directly with no cast step.
    view = (View) finder.findRequiredView(source, R.id.v_home_headlines_bot, "field 'vBot'");
    target.vBot = view;
    view = (View) finder.findRequiredView(source, R.id.ll_home_headlines_img1, "field 'llImg1'");
    target.llImg1 = finder.castView(view, R.id.ll_home_headlines_img1, "field 'llImg1'");
    view = (View) finder.findRequiredView(source, R.id.ll_home_headlines_img2, "field 'llImg2'");
    target.llImg2 = finder.castView(view, R.id.ll_home_headlines_img2, "field 'llImg2'");
    // The six image slots, in the fixed order sdvImg1 to sdvImg6. The adapter maps ImageUrls index
    // 0 to 5 onto this order.
    view = (View) finder.findRequiredView(source, R.id.sdv_home_headlines_img1, "field 'sdvImg1'");
    target.sdvImg1 = finder.castView(view, R.id.sdv_home_headlines_img1, "field 'sdvImg1'");
    view = (View) finder.findRequiredView(source, R.id.sdv_home_headlines_img2, "field 'sdvImg2'");
    target.sdvImg2 = finder.castView(view, R.id.sdv_home_headlines_img2, "field 'sdvImg2'");
    view = (View) finder.findRequiredView(source, R.id.sdv_home_headlines_img3, "field 'sdvImg3'");
    target.sdvImg3 = finder.castView(view, R.id.sdv_home_headlines_img3, "field 'sdvImg3'");
    view = (View) finder.findRequiredView(source, R.id.sdv_home_headlines_img4, "field 'sdvImg4'");
    target.sdvImg4 = finder.castView(view, R.id.sdv_home_headlines_img4, "field 'sdvImg4'");
    view = (View) finder.findRequiredView(source, R.id.sdv_home_headlines_img5, "field 'sdvImg5'");
    target.sdvImg5 = finder.castView(view, R.id.sdv_home_headlines_img5, "field 'sdvImg5'");
    view = (View) finder.findRequiredView(source, R.id.sdv_home_headlines_img6, "field 'sdvImg6'");
    target.sdvImg6 = finder.castView(view, R.id.sdv_home_headlines_img6, "field 'sdvImg6'");
    view = (View) finder.findRequiredView(source, R.id.tv_home_headlines_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_home_headlines_name, "field 'tvName'");
    view = (View) finder.findRequiredView(source, R.id.tv_home_headlines_code, "field 'tvCode'");
    target.tvCode = finder.castView(view, R.id.tv_home_headlines_code, "field 'tvCode'");
    view = (View) finder.findRequiredView(source, R.id.tv_home_headlines_productprice, "field 'tvProductPrice'");
    target.tvProductPrice = finder.castView(view, R.id.tv_home_headlines_productprice, "field 'tvProductPrice'");
    view = (View) finder.findRequiredView(source, R.id.ll_home_headlines_shelf, "field 'llShelf'");
    target.llShelf = finder.castView(view, R.id.ll_home_headlines_shelf, "field 'llShelf'");
    view = (View) finder.findRequiredView(source, R.id.iv_home_headlines_shelf, "field 'ivShelf'");
    target.ivShelf = finder.castView(view, R.id.iv_home_headlines_shelf, "field 'ivShelf'");
    view = (View) finder.findRequiredView(source, R.id.tv_home_headlines_shelf, "field 'tvShelf'");
    target.tvShelf = finder.castView(view, R.id.tv_home_headlines_shelf, "field 'tvShelf'");
    view = (View) finder.findRequiredView(source, R.id.ll_home_headlines_service, "field 'llService'");
    target.llService = finder.castView(view, R.id.ll_home_headlines_service, "field 'llService'");
    view = (View) finder.findRequiredView(source, R.id.ll_home_headlines_favorite, "field 'llFavorite'");
    target.llFavorite = finder.castView(view, R.id.ll_home_headlines_favorite, "field 'llFavorite'");
    view = (View) finder.findRequiredView(source, R.id.iv_home_headlines_favorite, "field 'ivFavorite'");
    target.ivFavorite = finder.castView(view, R.id.iv_home_headlines_favorite, "field 'ivFavorite'");
    view = (View) finder.findRequiredView(source, R.id.ll_home_headlines_share, "field 'llShare'");
    target.llShare = finder.castView(view, R.id.ll_home_headlines_share, "field 'llShare'");
  }

  /**
   * Sets every field bound above back to null so the holder no longer refers to the row's views.
   * The list must stay in step with bind: a field added there but not here keeps its view
   * reference after unbind.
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
    target.vBot = null;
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
    target.llShelf = null;
    target.ivShelf = null;
    target.tvShelf = null;
    target.llService = null;
    target.llFavorite = null;
    target.ivFavorite = null;
    target.llShare = null;
  }
}
