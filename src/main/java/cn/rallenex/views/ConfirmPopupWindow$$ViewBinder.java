/*
 * Fills ConfirmPopupWindow's message text and its two buttons from a root view by resource ID, and
 * clears them again on unbind.
 */
package cn.rallenex.views;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.minotra.huixiang.R;

public class ConfirmPopupWindow$$ViewBinder<T extends cn.rallenex.views.ConfirmPopupWindow> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the ID is missing and names the field in its error, then
    // castView converts the view to the field's type.
    view = finder.findRequiredView(source, R.id.tv_msg, "field 'tvMsg'");
    target.tvMsg = finder.castView(view, R.id.tv_msg, "field 'tvMsg'");
    view = finder.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel'");
    target.btnCancel = finder.castView(view, R.id.btn_cancel, "field 'btnCancel'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
  }

  @Override
  public void unbind(T target) {
    // Dropping these references means the window object no longer holds on to the views after
    // unbinding.
    target.tvMsg = null;
    target.btnCancel = null;
    target.btnSubmit = null;
  }
}
