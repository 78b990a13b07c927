/*
 * Looks up the eight views of one search result row, stores them in the row holder's fields, and
 * clears them again. bind does each lookup with findRequiredView, passing the field name so a
 * missing id can be reported against that field. castView then turns the View into the field's
 * declared type. unbind sets the same eight fields back to null, so the holder no longer holds the
 * row's views.
 */
package cn.rallenex.home.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minotra.huixiang.R;

public class SerachHomeAdapter$ViewHolderContent$$ViewBinder<T extends SerachHomeAdapter.ViewHolderContent> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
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
    view = finder.findRequiredView(source, R.id.iv_home_headlines_shelf, "field 'ivShelf'");
    target.ivShelf = finder.castView(view, R.id.iv_home_headlines_shelf, "field 'ivShelf'");
    view = finder.findRequiredView(source, R.id.tv_home_headlines_shelf, "field 'tvShelf'");
    target.tvShelf = finder.castView(view, R.id.tv_home_headlines_shelf, "field 'tvShelf'");
    // The share field is a RelativeLayout found under an rl_ id, so the cast targets that layout
    // type rather than an image view.
    view = finder.findRequiredView(source, R.id.rl_home_headlines_share, "field 'ivShare'");
    target.ivShare = finder.castView(view, R.id.rl_home_headlines_share, "field 'ivShare'");
  }

  @Override
  public void unbind(T target) {
    // Each field assigned in bind is cleared here; a field added to one method needs the same
    // entry in the other.
    target.llLay = null;
    target.ivImg = null;
    target.tvName = null;
    target.tvProductPrice = null;
    target.llShelf = null;
    target.ivShelf = null;
    target.tvShelf = null;
    target.ivShare = null;
  }
}
