/*
 * Three-button prompt whose buttons only forward to the listener and pass the dialog itself. No
 * button closes the dialog here, so each listener method must call dismiss when it wants it gone.
 * Nothing is charged or checked in this class.
 */
package cn.rallenex.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.minotra.huixiang.R;

/**
 * Asks the user to agree that chatting costs gold coins, or to go and get coins first.
 */
public class AllowChatReduceGoldCoinsDialog extends Dialog {

    public interface AllowChatReduceGoldCoinsDialogClickListener {
        void clickGetGoldIcon(Dialog d);

        void clickCancel(Dialog d);

        void clickConfirm(Dialog d);
    }

    /**
     * Always returns a new dialog, which stays hidden until the caller calls show.
     */
    public static AllowChatReduceGoldCoinsDialog getInstance(Context context, AllowChatReduceGoldCoinsDialogClickListener listener) {
        return new AllowChatReduceGoldCoinsDialog(context, listener);
    }

    private AllowChatReduceGoldCoinsDialog(Context context, final AllowChatReduceGoldCoinsDialogClickListener listener) {
        super(context);
        // requestWindowFeature has to come before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_allow_chat_reduce_gold_coins);
        // The listener is captured by the lambdas, so a null listener only fails when a button is
        // pressed.
        findViewById(R.id.btn_get_gold_coins).setOnClickListener(v -> listener.clickGetGoldIcon(this));
        findViewById(R.id.btn_chat_gold_cancel).setOnClickListener(v -> listener.clickCancel(this));
        findViewById(R.id.btn_chat_gold_confirm).setOnClickListener(v -> listener.clickConfirm(this));
    }
}
