/*
 * Binds each view field of a PromotionAdapter row holder to its view in the row layout, looking
 * every one up by resource id through the ButterKnife finder and casting it to the field's
 * declared type. bind must run before any holder field is read, and each lookup is required, so
 * the layout must contain all twenty-two ids. unbind sets the same twenty-two fields back to null
 * so the holder stops referring to the row's views.
 */
package cn.rallenex.home.promotion;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.minotra.huixiang.R;

/**
 * T is bounded by the holder type so the binder can assign the holder's package-private fields
 * directly, which works only because both live in the same package.
 */
public class PromotionAdapter$ViewHolderActivity$$ViewBinder<T extends PromotionAdapter.ViewHolderActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the finder searches, here the row's item view given to ButterKnife.bind;
   * the quoted field name in each call is the description used when a required view cannot be
   * found.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The first group covers the row root and the banner header: the pager container, the
    // ViewPager itself, and the dot row with its five dot images.
    view = finder.findRequiredView(source, R.id.ll_home_promotion_item, "field 'llLay'");
    target.llLay = finder.castView(view, R.id.ll_home_promotion_item, "field 'llLay'");
    view = finder.findRequiredView(source, R.id.rl_viewpager, "field 'rlViewPager'");
    target.rlViewPager = finder.castView(view, R.id.rl_viewpager, "field 'rlViewPager'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewpager, "field 'viewPager'");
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
    // From here on the fields belong to the ordinary product card: the content wrapper, bottom
    // divider, thumbnail, name and price texts, and the service, favorite, shelf and share
    // buttons.
    view = finder.findRequiredView(source, R.id.ll_home_promotion_content, "field 'llContent'");
    target.llContent = finder.castView(view, R.id.ll_home_promotion_content, "field 'llContent'");
    view = finder.findRequiredView(source, R.id.v_home_headlines_bot, "field 'vBot'");
    // vBot is declared as a plain View, so the found view is assigned as is with no cast.
    target.vBot = view;
    view = finder.findRequiredView(source, R.id.iv_home_promotion_item_img, "field 'ivImg'");
    target.ivImg = finder.castView(view, R.id.iv_home_promotion_item_img, "field 'ivImg'");
    view = finder.findRequiredView(source, R.id.tv_home_promotion_item_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_home_promotion_item_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_home_promotion_item_productprice, "field 'tvProductprice'");
    target.tvProductprice = finder.castView(view, R.id.tv_home_promotion_item_productprice, "field 'tvProductprice'");
    view = finder.findRequiredView(source, R.id.tv_home_promotion_item_productpreviousprice, "field 'tvProductPreviousPrice'");
    target.tvProductPreviousPrice = finder.castView(view, R.id.tv_home_promotion_item_productpreviousprice, "field 'tvProductPreviousPrice'");
    view = finder.findRequiredView(source, R.id.ll_home_headlines_service, "field 'llService'");
    target.llService = finder.castView(view, R.id.ll_home_headlines_service, "field 'llService'");
    view = finder.findRequiredView(source, R.id.ll_home_promotion_item_favorite, "field 'llFavorite'");
    target.llFavorite = finder.castView(view, R.id.ll_home_promotion_item_favorite, "field 'llFavorite'");
    view = finder.findRequiredView(source, R.id.iv_home_promotion_item_favorite, "field 'ivFavorite'");
    target.ivFavorite = finder.castView(view, R.id.iv_home_promotion_item_favorite, "field 'ivFavorite'");
    view = finder.findRequiredView(source, R.id.ll_home_promotion_item_shelf, "field 'llShelf'");
    target.llShelf = finder.castView(view, R.id.ll_home_promotion_item_shelf, "field 'llShelf'");
    view = finder.findRequiredView(source, R.id.iv_home_promotion_item_shelf, "field 'ivShelf'");
    target.ivShelf = finder.castView(view, R.id.iv_home_promotion_item_shelf, "field 'ivShelf'");
    view = finder.findRequiredView(source, R.id.tv_home_promotion_item_shelf, "field 'tvShelf'");
    target.tvShelf = finder.castView(view, R.id.tv_home_promotion_item_shelf, "field 'tvShelf'");
    view = finder.findRequiredView(source, R.id.ll_home_headlines_share, "field 'llShare'");
    target.llShare = finder.castView(view, R.id.ll_home_headlines_share, "field 'llShare'");
  }

  @Override public void unbind(T target) {
    // Fields are cleared in the same order bind set them; after this the holder must be bound
    // again before any field is used.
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
    target.ivImg = null;
    target.tvName = null;
    target.tvProductprice = null;
    target.tvProductPreviousPrice = null;
    target.llService = null;
    target.llFavorite = null;
    target.ivFavorite = null;
    target.llShelf = null;
    target.ivShelf = null;
    target.tvShelf = null;
    target.llShare = null;
  }
}
