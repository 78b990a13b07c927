/*
 * Binds the four views of a cover content row to the holder's fields and clears them again. For
 * each field, bind finds the view by id in the source, failing with an error that quotes the field
 * name if the id is absent, then casts it to the field's type.
 */
package cn.rallenex.shop.renovation.cover;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.minotra.huixiang.R;

public class CoverAdapter$ViewHolderContent$$ViewBinder<T extends CoverAdapter.ViewHolderContent> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_cover_item_content, "field 'llContent'");
    target.llContent = finder.castView(view, R.id.ll_cover_item_content, "field 'llContent'");
    view = finder.findRequiredView(source, R.id.rl_cover_item_img1, "field 'rlImg1'");
    target.rlImg1 = finder.castView(view, R.id.rl_cover_item_img1, "field 'rlImg1'");
    view = finder.findRequiredView(source, R.id.sdv_cover_item_img1, "field 'sdvImg1'");
    target.sdvImg1 = finder.castView(view, R.id.sdv_cover_item_img1, "field 'sdvImg1'");
    view = finder.findRequiredView(source, R.id.iv_cover_item_chose, "field 'ivChose'");
    target.ivChose = finder.castView(view, R.id.iv_cover_item_chose, "field 'ivChose'");
  }

  @Override
  public void unbind(T target) {
    // Dropping the references lets the row's views be released while the holder object lives on.
    target.llContent = null;
    target.rlImg1 = null;
    target.sdvImg1 = null;
    target.ivChose = null;
  }
}
