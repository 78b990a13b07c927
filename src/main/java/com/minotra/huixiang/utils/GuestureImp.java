/*
 * Turns fling gestures on the video screen into EventBus string events "up", "down", "left" or
 * "right", leaving flings in full screen to the player itself.
 */
package com.minotra.huixiang.utils;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.minotra.huixiang.widget.VideoPlayer;

import cn.jzvd.JZVideoPlayer;

import org.greenrobot.eventbus.EventBus;

/**
 * 视频界面的滑动手势，通过 EventBus 发送 "up" "down" "left" "right"
 */
public class GuestureImp extends GestureDetector.SimpleOnGestureListener {

    private VideoPlayer videoPlayer;
    private int minDistance;

    public GuestureImp(Context context, VideoPlayer videoPlayer) {
        this.videoPlayer = videoPlayer;
        // The minimum fling distance is four times the touch slop; with a slop of 8 px a fling
        // must travel over 32 px along its dominant axis.
        this.minDistance = ViewConfiguration.get(context).getScaledTouchSlop() * 4;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // 全屏时滑动用于调节进度和音量
        if (e1 == null || e2 == null || videoPlayer.currentScreen == JZVideoPlayer.SCREEN_WINDOW_FULLSCREEN) {
            return false;
        }
        float dx = e2.getX() - e1.getX();
        float dy = e2.getY() - e1.getY();
        // The dominant axis decides: dy of -100 with dx of 20 posts "up", since y grows downward
        // and the finger moved up.
        if (Math.abs(dy) > Math.abs(dx) && Math.abs(dy) > minDistance) {
            EventBus.getDefault().post(dy < 0 ? "up" : "down");
            return true;
        }
        if (Math.abs(dx) > Math.abs(dy) && Math.abs(dx) > minDistance) {
            EventBus.getDefault().post(dx < 0 ? "left" : "right");
            return true;
        }
        // Returning false leaves short flings, and flings with equal horizontal and vertical
        // travel, unconsumed.
        return false;
    }
}
