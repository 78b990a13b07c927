/*
 * Binds each widget of a promotion row holder. For every field, bind looks up the view by resource
 * id in the source and casts it to the field's type. Unbind later clears the same eight fields.
 * The quoted field names only label the errors raised when a view is missing or has the wrong
 * type.
 */
package cn.rallenex.shop.administrationshop.preview.promotion;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.minotra.huixiang.R;

public class PromotionAdapter$ViewHolderActivity$$ViewBinder<T extends PromotionAdapter.ViewHolderActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is absent from the source, so every id here must exist in
   * the row layout, and the layout and these ids have to change together.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_home_promotion_item, "field 'llLay'");
    target.llLay = finder.castView(view, R.id.ll_home_promotion_item, "field 'llLay'");
    view = finder.findRequiredView(source, R.id.iv_home_promotion_item_img, "field 'ivImg'");
    target.ivImg = finder.castView(view, R.id.iv_home_promotion_item_img, "field 'ivImg'");
    view = finder.findRequiredView(source, R.id.tv_home_promotion_item_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_home_promotion_item_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_home_promotion_item_productprice, "field 'tvProductprice'");
    target.tvProductprice = finder.castView(view, R.id.tv_home_promotion_item_productprice, "field 'tvProductprice'");
    view = finder.findRequiredView(source, R.id.tv_home_promotion_item_productpreviousprice, "field 'tvProductPreviousPrice'");
    target.tvProductPreviousPrice = finder.castView(view, R.id.tv_home_promotion_item_productpreviousprice, "field 'tvProductPreviousPrice'");
    view = finder.findRequiredView(source, R.id.ll_home_headlines_add, "field 'llAdd'");
    target.llAdd = finder.castView(view, R.id.ll_home_headlines_add, "field 'llAdd'");
    view = finder.findRequiredView(source, R.id.ll_home_headlines_share, "field 'llShare'");
    target.llShare = finder.castView(view, R.id.ll_home_headlines_share, "field 'llShare'");
    view = finder.findRequiredView(source, R.id.ll_home_headlines_delete, "field 'llDelete'");
    target.llDelete = finder.castView(view, R.id.ll_home_headlines_delete, "field 'llDelete'");
  }

  /**
   * Dropping the references lets the row's views be released while the holder object stays alive.
   */
  @Override public void unbind(T target) {
    target.llLay = null;
    target.ivImg = null;
    target.tvName = null;
    target.tvProductprice = null;
    target.tvProductPreviousPrice = null;
    target.llAdd = null;
    target.llShare = null;
    target.llDelete = null;
  }
}
