/*
 * Binds the ten views of one activity list row into a ViewHolderActivity and releases them again.
 * bind looks up each id in the row passed as source and stores the cast view in the matching
 * holder field. unbind nulls those same fields so the holder no longer holds the row's views.
 */
package cn.rallenex.goods.activityfragment;

import android.view.View;

import butterknife.ButterKnife;

import com.minotra.huixiang.R;

public class ActivityListAdapter$ViewHolderActivity$$ViewBinder<T extends ActivityListAdapter.ViewHolderActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a row layout without any of these ids fails here rather than
   * leaving a field null. The quoted field name only appears in that failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_goods_act_item, "field 'llLay'");
    target.llLay = finder.castView(view, R.id.ll_goods_act_item, "field 'llLay'");
    view = finder.findRequiredView(source, R.id.iv_goods_act_item_img, "field 'ivImg'");
    target.ivImg = finder.castView(view, R.id.iv_goods_act_item_img, "field 'ivImg'");
    view = finder.findRequiredView(source, R.id.tv_goods_act_item_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_goods_act_item_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_goods_act_item_productprice, "field 'tvProductprice'");
    target.tvProductprice = finder.castView(view, R.id.tv_goods_act_item_productprice, "field 'tvProductprice'");
    view = finder.findRequiredView(source, R.id.tv_goods_act_item_productpreviousprice, "field 'tvProductPreviousPrice'");
    target.tvProductPreviousPrice = finder.castView(view, R.id.tv_goods_act_item_productpreviousprice, "field 'tvProductPreviousPrice'");
    view = finder.findRequiredView(source, R.id.iv_goods_act_item_service, "field 'ivService'");
    target.ivService = finder.castView(view, R.id.iv_goods_act_item_service, "field 'ivService'");
    view = finder.findRequiredView(source, R.id.ll_goods_act_item_favorite, "field 'llFavorite'");
    target.llFavorite = finder.castView(view, R.id.ll_goods_act_item_favorite, "field 'llFavorite'");
    view = finder.findRequiredView(source, R.id.iv_goods_act_item_favorite, "field 'ivFavorite'");
    target.ivFavorite = finder.castView(view, R.id.iv_goods_act_item_favorite, "field 'ivFavorite'");
    view = finder.findRequiredView(source, R.id.ll_goods_act_item_shelf, "field 'llShelf'");
    target.llShelf = finder.castView(view, R.id.ll_goods_act_item_shelf, "field 'llShelf'");
    view = finder.findRequiredView(source, R.id.iv_goods_act_item_shelf, "field 'ivShelf'");
    target.ivShelf = finder.castView(view, R.id.iv_goods_act_item_shelf, "field 'ivShelf'");
  }

  /**
   * Clears exactly the fields that bind set. After this, the holder must be bound again before its
   * views are used.
   */
  @Override public void unbind(T target) {
    target.llLay = null;
    target.ivImg = null;
    target.tvName = null;
    target.tvProductprice = null;
    target.tvProductPreviousPrice = null;
    target.ivService = null;
    target.llFavorite = null;
    target.ivFavorite = null;
    target.llShelf = null;
    target.ivShelf = null;
  }
}
