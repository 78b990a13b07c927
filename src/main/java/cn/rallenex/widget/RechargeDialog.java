/*
 * Recharge prompt whose buttons only call the listener; nothing here pays or closes the dialog.
 * The amount is read at click time and trimmed, and it may be empty or non-numeric. Each listener
 * method must validate it and call dismiss itself.
 */
package cn.rallenex.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Window;
import android.widget.EditText;

import com.minotra.huixiang.R;

/**
 * Recharge dialog: an amount field and one button per payment channel; each button hands the
 * typed amount, unchecked, to the listener.
 */
public class RechargeDialog extends Dialog {

    public interface RechargeDialogClickListener {
        void clickWeiChat(DialogInterface d, String rechargeAmount);

        void clickYiBao(DialogInterface d, String rechargeAmount);

        void clickAlipay(DialogInterface d, String rechargeAmount);

        void clickClose(DialogInterface d);
    }

    /**
     * Returns a new dialog on every call; it stays hidden until show is called.
     */
    public static RechargeDialog getInstance(Context context, RechargeDialogClickListener listener) {
        return new RechargeDialog(context, listener);
    }

    private RechargeDialog(Context context, final RechargeDialogClickListener listener) {
        super(context);
        // The title feature has to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_recharge);
        // Found once but read on every click, so the latest typed text is sent, e.g. " 50 "
        // arrives as "50".
        final EditText etAmount = (EditText) findViewById(R.id.et_recharge_amount);
        findViewById(R.id.btn_recharge_wechat).setOnClickListener(
                v -> listener.clickWeiChat(this, etAmount.getText().toString().trim()));
        findViewById(R.id.btn_recharge_yibao).setOnClickListener(
                v -> listener.clickYiBao(this, etAmount.getText().toString().trim()));
        findViewById(R.id.btn_recharge_alipay).setOnClickListener(
                v -> listener.clickAlipay(this, etAmount.getText().toString().trim()));
        // Close passes no amount, and dismissing is left to the listener.
        findViewById(R.id.btn_recharge_close).setOnClickListener(v -> listener.clickClose(this));
    }
}
