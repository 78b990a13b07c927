/*
 * Fills a gallery item holder with its two views through ButterKnife. bind looks up the image view
 * and the selection-border view in source, casts each into the holder's field, and fails with the
 * quoted field name if an ID is absent. unbind clears both fields, so the holder no longer
 * references those views.
 */
package cn.rallenex.spokespersonmall.spokespersoninfo;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minotra.huixiang.R;

public class SpokespersonInfoActivity$GalleryItemViewHolder$$ViewBinder<T extends SpokespersonInfoActivity.GalleryItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sdv_img, "field 'sdvImg'");
    target.sdvImg = finder.castView(view, R.id.sdv_img, "field 'sdvImg'");
    view = finder.findRequiredView(source, R.id.iv_selected_border, "field 'ivSelectedBorder'");
    target.ivSelectedBorder = finder.castView(view, R.id.iv_selected_border, "field 'ivSelectedBorder'");
  }

  @Override
  public void unbind(T target) {
    target.sdvImg = null;
    target.ivSelectedBorder = null;
  }
}
