/*
 * A confirm/cancel dialog that inflates and wires its content view in the constructor, so the
 * chained setters can change the title, message and button texts before it is shown. onCreate
 * attaches that view, stops taps outside the dialog from cancelling it, and makes the window full
 * width and as tall as its content. Each button dismisses the dialog first and then, if a listener
 * was set, reports which one was pressed.
 */
package com.minotra.huixiang.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.minotra.huixiang.R;

/**
 * Description : 普通弹框
 */

public class NormalDialog extends Dialog implements View.OnClickListener {
    private TextView tvMessage, tvCancel, tvConfirm, tvTitle;
    private Context context;
    private View convertView;
    private onBtnClickListener clickListener;

    public NormalDialog(@NonNull Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
        // Dialog.onCreate runs only when the dialog is first shown, so inflating here gives the
        // setters views to change before then.
        initView();
    }

    private void initView() {
        // Inflated with no parent, so the root's layout width and height are not applied; onCreate
        // sizes the window instead.
        convertView = LayoutInflater.from(context).inflate(R.layout.dialog_normal_view, null);
        tvTitle = (TextView) convertView.findViewById(R.id.dialog_title_tv);
        tvMessage = (TextView) convertView.findViewById(R.id.dialog_message_tv);
        tvCancel = (TextView) convertView.findViewById(R.id.dialog_cancel_btn);
        tvConfirm = (TextView) convertView.findViewById(R.id.dialog_confirm_btn);
        tvCancel.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(convertView);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // MATCH_PARENT width stretches the dialog across the screen, and WRAP_CONTENT height keeps
        // it as tall as the title, message and buttons.
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
    }

    @Override
    public void onClick(View v) {
        // Only the two buttons registered in initView send clicks here, and their ids decide which
        // callback runs.
        switch (v.getId()) {
            case R.id.dialog_cancel_btn:
                dismiss();
                if (clickListener != null) {
                    clickListener.onCancel();
                }

                break;
            case R.id.dialog_confirm_btn:
                dismiss();
                if (clickListener != null) {
                    clickListener.onConfirm();
                }
                break;
        }
    }

    /**
     * The title row stays hidden until a title is set.
     */
    public NormalDialog setTitle(String title) {
        tvTitle.setText(title);
        tvTitle.setVisibility(View.VISIBLE);
        return this;
    }

    public NormalDialog setMessage(CharSequence msg) {
        tvMessage.setText(msg);
        return this;
    }

    public NormalDialog setCancelText(CharSequence cancelText) {
        tvCancel.setText(cancelText);
        return this;
    }

    /**
     * color格式R.color.XXXX
     */
    public NormalDialog setCancelTextColor(int texColor) {
        // Takes a color resource id, not an ARGB value; Resources.getColor throws
        // NotFoundException for an int that is not a resource id.
        tvCancel.setTextColor(context.getResources().getColor(texColor));
        return this;
    }

    public NormalDialog setConfirmText(CharSequence confirmText) {
        tvConfirm.setText(confirmText);
        return this;
    }

    /**
     * GONE also frees the cancel button's space, so confirm is left as the only action.
     */
    public NormalDialog setCancelGone() {
        tvCancel.setVisibility(View.GONE);
        return this;
    }

    /**
     * Replaces any earlier listener; with none set, both buttons only dismiss.
     */
    public NormalDialog setOnClickListener(onBtnClickListener listener) {
        clickListener = listener;
        return this;

    }

    /**
     * Both methods are called after dismiss(), so the dialog is already closing when a handler
     * runs.
     */
    public interface onBtnClickListener {
        void onCancel();

        void onConfirm();
    }

}
