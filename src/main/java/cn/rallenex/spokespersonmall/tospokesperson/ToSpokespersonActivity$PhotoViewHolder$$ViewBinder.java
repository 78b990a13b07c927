/*
 * Attaches the four views of one photo row to a PhotoViewHolder and later detaches them. bind
 * looks each view up by resource id in the given source and casts it to the field's declared type.
 * unbind nulls the same four fields, so the holder keeps no reference to the row's views.
 */
package cn.rallenex.spokespersonmall.tospokesperson;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minotra.huixiang.R;

public class ToSpokespersonActivity$PhotoViewHolder$$ViewBinder<T extends ToSpokespersonActivity.PhotoViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the row layout lacks this id,
    // so each of the four ids must exist in that layout.
    view = finder.findRequiredView(source, R.id.sdv_photo, "field 'sdvPhoto'");
    target.sdvPhoto = finder.castView(view, R.id.sdv_photo, "field 'sdvPhoto'");
    view = finder.findRequiredView(source, R.id.iv_photo_delete, "field 'ivPhotoDelete'");
    target.ivPhotoDelete = finder.castView(view, R.id.iv_photo_delete, "field 'ivPhotoDelete'");
    view = finder.findRequiredView(source, R.id.iv_photo_add, "field 'ivPhotoAdd'");
    target.ivPhotoAdd = finder.castView(view, R.id.iv_photo_add, "field 'ivPhotoAdd'");
    view = finder.findRequiredView(source, R.id.iv_photo_default, "field 'ivPhotoDefault'");
    target.ivPhotoDefault = finder.castView(view, R.id.iv_photo_default, "field 'ivPhotoDefault'");
  }

  @Override
  public void unbind(T target) {
    target.sdvPhoto = null;
    target.ivPhotoDelete = null;
    target.ivPhotoAdd = null;
    target.ivPhotoDefault = null;
  }
}
