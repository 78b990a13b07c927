/*
 * Hosts the order-reward popup inside an otherwise empty, transparent-looking activity and reports
 * every close back to MsgPopupManager. The manager starts it with a PopupMessage extra, and
 * onCreate builds the popup once the content view is attached. The activity finishes on either of
 * two triggers: the manager's INTENT_MSG broadcast or the popup's own dismissal. finish always
 * ends by calling MsgPopupManager.onDismiss, which advances the queue.
 */
package cn.rallenex.rmt.popup;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import cn.rallenex.rmt.OrderPresentPopup;

/**
 * 弹出对话框页面
 */
public class PopupActivity extends Activity implements PopupWindow.OnDismissListener {

    /** 下单赠送 */
    public static final int TYPE_ORDER_PRESENT = 80;
    public static final String KEY_TYPE = "type";
    public static final String KEY_MSG = "msg";
    public static final String INTENT_MSG = "intent_dismiss_popup";

    /**
     * Assigned only inside the runnable posted in onCreate, so it is still null if the activity
     * finishes before that runnable runs.
     */
    private PopupWindow popupWindow;

    /**
     * The whole PopupMessage travels as a Serializable extra. The fade-in can be overridden only
     * when the caller is an Activity.
     */
    public static void start4OrderPresent(Context context, PopupMessage pm){
        Intent intent = new Intent(context, PopupActivity.class);
        intent.putExtra(KEY_TYPE, TYPE_ORDER_PRESENT);
        intent.putExtra(KEY_MSG, pm);
        context.startActivity(intent);
        if (context instanceof Activity){
            ((Activity) context).overridePendingTransition(android.R.anim.fade_in, 0);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout view = new FrameLayout(this);
        setContentView(view);

        int type = getIntent().getIntExtra(KEY_TYPE, 0);
        switch (type){
            case TYPE_ORDER_PRESENT:
                PopupMessage pm = (PopupMessage) getIntent().getSerializableExtra(KEY_MSG);
                // Posting defers creation until the view is attached, since a PopupWindow cannot
                // be shown over a window that has no token yet.
                view.post(() -> popupWindow = showOderPresentPop(pm));
                break;
        }

        // Paired with the unregister in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(dismissReceiver, new IntentFilter(INTENT_MSG));
    }

    private BroadcastReceiver dismissReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(dismissReceiver);
    }

    private PopupWindow showOderPresentPop(PopupMessage pm){
        OrderPresentPopup orderPresentPopup = new OrderPresentPopup(this, this);
        // Coin messages show a gold amount and every other type shows the money amount; ranking is
        // passed through unchanged.
        if (pm.type == MsgPopupManager.TYPE_ORDER_PRESENT_COINS){
            orderPresentPopup.setGold(pm.msg, pm.ranking);
        } else{
            orderPresentPopup.setMoney(pm.msg, pm.ranking);
        }
        if (!isFinishing()){
            orderPresentPopup.showAtCenter(getWindow().getDecorView());
        }

        return orderPresentPopup;
    }

    @Override
    public void finish() {
        super.finish();
        if (popupWindow != null && popupWindow.isShowing()){
            // Clearing the listener first keeps this dismissal from calling onDismiss, which would
            // run finish a second time.
            popupWindow.setOnDismissListener(null);
            popupWindow.dismiss();
        }
        overridePendingTransition(0, android.R.anim.fade_out);

        // The manager is notified on every finish, whatever triggered it, so it can show the next
        // queued message.
        MsgPopupManager.getInstance().onDismiss();
    }

    @Override
    public void onDismiss() {
        finish();
    }
}
