/*
 * Wires a search-result cell's views into SerachHomeAdapter.ViewHolderContent. bind looks up each
 * of the seven views by id under the given source and stores it in the matching holder field, and
 * unbind clears the same fields. The quoted field names are the descriptions ButterKnife uses in
 * its error when a required view is missing or has the wrong type.
 */
package cn.rallenex.shop.administrationshop.preview.search;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minotra.huixiang.R;

public class SerachHomeAdapter$ViewHolderContent$$ViewBinder<T extends SerachHomeAdapter.ViewHolderContent> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is found and then cast to the field's type. A cell layout lacking any of these ids
   * fails here rather than later in onBindViewHolder.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_home_headlines_item, "field 'llLay'");
    target.llLay = finder.castView(view, R.id.ll_home_headlines_item, "field 'llLay'");
    view = finder.findRequiredView(source, R.id.sdv_home_headlines_img, "field 'ivImg'");
    target.ivImg = finder.castView(view, R.id.sdv_home_headlines_img, "field 'ivImg'");
    view = finder.findRequiredView(source, R.id.tv_home_headlines_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_home_headlines_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_home_headlines_productprice, "field 'tvProductPrice'");
    target.tvProductPrice = finder.castView(view, R.id.tv_home_headlines_productprice, "field 'tvProductPrice'");
    view = finder.findRequiredView(source, R.id.ll_home_headlines_shelf, "field 'llShelf'");
    target.llShelf = finder.castView(view, R.id.ll_home_headlines_shelf, "field 'llShelf'");
    view = finder.findRequiredView(source, R.id.ll_home_headlines_delete, "field 'llDelete'");
    target.llDelete = finder.castView(view, R.id.ll_home_headlines_delete, "field 'llDelete'");
    view = finder.findRequiredView(source, R.id.rl_home_headlines_share, "field 'rlShare'");
    target.rlShare = finder.castView(view, R.id.rl_home_headlines_share, "field 'rlShare'");
  }

  /**
   * Nulls every bound field, so the holder keeps no references to the views.
   */
  @Override public void unbind(T target) {
    target.llLay = null;
    target.ivImg = null;
    target.tvName = null;
    target.tvProductPrice = null;
    target.llShelf = null;
    target.llDelete = null;
    target.rlShare = null;
  }
}
