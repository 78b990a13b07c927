/*
 * Receives camera focus events from the Qiniu short-video SDK and returns from each one without
 * acting, so the PLFocusListener contract is met while focus changes are ignored.
 */
package com.minotra.huixiang.listener;

import com.qiniu.pili.droid.shortvideo.PLFocusListener;

public class MyPLFocusListener implements PLFocusListener {

    @Override
    public void onAutoFocusStart() {       // 自动对焦已开始
        return;
    }

    @Override
    public void onAutoFocusStop() {        // 自动对焦已停止
        return;
    }

    @Override
    public void onManualFocusStart(boolean success) {      // 手动对焦已开始（用户点击对焦）
        return;
    }

    @Override
    public void onManualFocusStop(boolean success) {       // 手动对焦已结束
        return;
    }

    @Override
    public void onManualFocusCancel() {        // 手动对焦被取消
        return;
    }
}
