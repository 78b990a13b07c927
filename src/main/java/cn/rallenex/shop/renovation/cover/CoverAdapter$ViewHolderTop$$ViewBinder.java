/*
 * Fills the cover header holder's two view fields from their ids in the source and nulls them in
 * unbind. A missing id stops bind with an error naming the field.
 */
package cn.rallenex.shop.renovation.cover;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.minotra.huixiang.R;

public class CoverAdapter$ViewHolderTop$$ViewBinder<T extends CoverAdapter.ViewHolderTop> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_cover_item_top, "field 'llTop'");
    target.llTop = finder.castView(view, R.id.ll_cover_item_top, "field 'llTop'");
    view = finder.findRequiredView(source, R.id.sdv_cover_item_top, "field 'sdvTop'");
    target.sdvTop = finder.castView(view, R.id.sdv_cover_item_top, "field 'sdvTop'");
  }

  @Override
  public void unbind(T target) {
    // After this the fields must not be used until bind runs again.
    target.llTop = null;
    target.sdvTop = null;
  }
}
