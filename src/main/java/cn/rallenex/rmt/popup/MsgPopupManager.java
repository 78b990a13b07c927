/*
 * Queues order-reward messages and shows them one at a time through PopupActivity, so popups never
 * stack. Each put call appends a message and calls showPopup, which does nothing while a popup is
 * up. Otherwise showPopup takes the oldest message, starts the activity and arms a 5-second timer
 * whose broadcast makes the activity finish. PopupActivity.finish calls onDismiss, which clears
 * the flag and retries a second later. For example, if two messages are put back to back, the
 * second appears about 6 seconds after the first.
 */
package cn.rallenex.rmt.popup;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.PopupWindow;

import cn.rallenex.rmt.MainApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.PublishSubject;

/**
 * 弹出消息管理类
 */
public class MsgPopupManager implements PopupWindow.OnDismissListener {

    /** 下单赠送金额 */
    public static final int TYPE_ORDER_PRESENT_BALANCE = 16;

    /**
     * The instance is created by Holder's class initialisation on the first call, which the JVM
     * runs once, so every caller shares one queue.
     */
    public static MsgPopupManager getInstance(){
        return Holder.instance;
    }

    private static class Holder{
        public static final MsgPopupManager instance = new MsgPopupManager();
    }

    /** 下单赠送鹅币 */
    public static final int TYPE_ORDER_PRESENT_COINS = 17;

    /**
     * Oldest message first: messages are appended at the end and removed from index 0.
     */
    private List<PopupMessage> messages = new ArrayList<>();
    private boolean isShowing;
    /**
     * A PublishSubject delivers only to current subscribers, so emitting on it ends just the timer
     * that is still pending.
     */
    private PublishSubject<Void> timerStop;

    private MsgPopupManager() {
        timerStop = PublishSubject.create();
    }

    public void putOrderBalanceMsg(String msg){
        messages.add(new PopupMessage(TYPE_ORDER_PRESENT_BALANCE, msg, 0));
        showPopup();
    }

    public void putOrderCoinsMsg(String msg){
        messages.add(new PopupMessage(TYPE_ORDER_PRESENT_COINS, msg, 0));
        showPopup();
    }

    private void showPopup(){
        if (isShowing){
            return;
        }
        if (messages.isEmpty()){
            return;
        }
        // A timer left over from the previous popup would otherwise close the new one early.
        timerStop.onNext(null); //取消计时器
        PopupMessage pm = messages.remove(0);
        switch (pm.type){
            case TYPE_ORDER_PRESENT_BALANCE:
            case TYPE_ORDER_PRESENT_COINS:
                PopupActivity.start4OrderPresent(MainApplication.getCurrentActivity(), pm);
                isShowing = true;
                break;
        }

        // On firing, it broadcasts INTENT_MSG on the main thread, and PopupActivity's receiver
        // finishes the activity; a later showPopup cancels this timer through takeUntil.
        Observable.timer(5, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .takeUntil(timerStop)
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Long aLong) {
                        LocalBroadcastManager.getInstance(MainApplication.getCurrentActivity())
                                .sendBroadcast(new Intent(PopupActivity.INTENT_MSG));
                    }
                });
    }

    @Override
    public void onDismiss() {
        // isShowing is cleared at once, so a put arriving within the next second is shown
        // immediately; the delayed showPopup then returns early because a popup is showing again.
        isShowing = false;
        Observable.timer(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Long aLong) {
                        showPopup();
                    }
                });

    }
}
