/*
 * A popup that shows a message with confirm and cancel buttons. The views exist only after
 * initViews binds them with ButterKnife, so setWindowContent must be called after that.
 * setWindowContent sets the texts from resource IDs and stores the listener. Confirm closes the
 * popup and then calls the listener, while cancel only closes it.
 */
package cn.rallenex.views;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.rallenex.rmt.view.base.BasePopupWindow;

import com.minotra.huixiang.R;

public class ConfirmPopupWindow extends BasePopupWindow {
    @Bind(R.id.tv_msg) TextView tvMsg;
    @Bind(R.id.btn_cancel) Button btnCancel;
    @Bind(R.id.btn_submit) Button btnSubmit;

    private OnConfirmListener listener = null;

    public ConfirmPopupWindow(Context context) {
        super(context);
        setAnimationStyle(R.style.popup_window);
    }

    /**
     * The listener must not be null if the confirm button can be pressed, because onConfirm is
     * called without a check.
     */
    public void setWindowContent(int msgResId, int yesResId, int noResId, OnConfirmListener listener){
        tvMsg.setText(msgResId);
        btnCancel.setText(noResId);
        btnSubmit.setText(yesResId);
        this.listener = listener;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.confirm_popup_window;
    }

    @Override
    protected void beforeInitViews() {

    }

    @Override
    protected void initViews(View rootView) {
        ButterKnife.bind(this, rootView);

        btnCancel.setOnClickListener(v -> dismiss());
        btnSubmit.setOnClickListener(v -> {
            dismiss();
            listener.onConfirm();
        });
    }

    public interface OnConfirmListener{
        void onConfirm();
    }
}
