/*
 * Shows a popup with a title and a month-day-hour-minute date picker, and reports the picked time
 * as a string to a listener given at construction. initViews binds tvTitle and datePicker through
 * ButterKnife, so setTitle and setTime work only after that binding has run. Submit dismisses the
 * popup and then passes the picker's current time to the listener. Cancel only dismisses.
 */
package cn.rallenex.mall;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.rallenex.rmt.view.base.BasePopupWindow;
import cn.rallenex.widget.DatePickerMMddHHmm;

import com.minotra.huixiang.R;

public class DatePickerMMddHHmmPopupWindow extends BasePopupWindow {
    @Bind(R.id.tv_title)
    TextView        tvTitle;
    @Bind(R.id.date_picker)
    DatePickerMMddHHmm datePicker;

    /**
     * Called only from the submit handler, with the picker's time string.
     */
    private OnTimeSelectedListener listener;

    public DatePickerMMddHHmmPopupWindow(Context context, OnTimeSelectedListener listener) {
        super(context);
        this.listener = listener;
        setAnimationStyle(R.style.popup_window);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setTime(String time)
    {
        datePicker.setTime(time);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.datepicker_mmddhhmm_popup_window;
    }

    @Override
    protected void beforeInitViews() {

    }

    @Override
    protected void initViews(View view) {
        // Fills the @Bind fields and attaches the @OnClick handlers, using the view passed in by
        // the base popup.
        ButterKnife.bind(this, view);
    }

    // region 事件处理
    @OnClick(R.id.btn_cancel)
    protected void onBtnCancelClick() {
        dismiss();
    }

    @OnClick(R.id.btn_submit)
    protected void onBtnSubmitClick() {
        // Dismissing comes before the callback, so the listener sees the popup already closed.
        dismiss();
        listener.onTimeSelected(datePicker.getTime());
    }
    // endregion

    // region 内部类
    public interface OnTimeSelectedListener {
        void onTimeSelected(String time);
    }
    // endregion

}
