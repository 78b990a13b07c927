/*
 * Binds the popup's views and click handlers from its inflated view. It looks up the title text
 * and the date picker into the target's fields, and attaches debounced click listeners that call
 * the target's cancel and submit handlers. Unbinding clears only the two view fields.
 */
package cn.rallenex.mall;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.minotra.huixiang.R;

public class DatePickerMMddHHmmPopupWindow$$ViewBinder<T extends cn.rallenex.mall.DatePickerMMddHHmmPopupWindow> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string names the member being bound, so a missing view or a wrong view
        // type can be traced to that member.
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.date_picker, "field 'datePicker'");
        target.datePicker = finder.castView(view, R.id.date_picker, "field 'datePicker'");
        view = finder.findRequiredView(source, R.id.btn_cancel, "method 'onBtnCancelClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onBtnCancelClick();
            }
        });
        view = finder.findRequiredView(source, R.id.btn_submit, "method 'onBtnSubmitClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onBtnSubmitClick();
            }
        });
    }
    /**
     * The click listeners set in bind are not removed here; only the field references are dropped.
     */
    @Override public void unbind(T target) {
        target.tvTitle = null;
        target.datePicker = null;
    }
}
