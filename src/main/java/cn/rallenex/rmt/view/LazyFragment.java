/*
 * Turns fragment lifecycle events and user-visible hints into onFirstVisible, onVisible and
 * onInvisible callbacks for subclasses. The first "became visible" signal is only recorded,
 * whether it comes from setUserVisibleHint(true) or onResume. After that, _onVisible fires only
 * while the hint is true, and the isVisible flag stops duplicate calls. For example, if a page
 * gets the hint before it resumes, the hint is consumed and onResume then fires onFirstVisible and
 * onVisible. An off-screen page instead consumes its onResume and fires both callbacks when it is
 * swiped in.
 */
package cn.rallenex.rmt.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.rallenex.util.AppLog;

import com.trello.rxlifecycle.components.support.RxFragment;

/**
 * 简单延迟加载Fragment
 */
public class LazyFragment extends RxFragment {

    private static final String TAG = "LazyFragment";

    private boolean isVisible = false;
    /**
     * Consumed by whichever of setUserVisibleHint(true) or onResume arrives first.
     */
    private boolean isFirstCanVisible = true;
    /**
     * Never reset, so onFirstVisible runs at most once per fragment instance, even when its view
     * is rebuilt.
     */
    private boolean isShowFirst = false;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        log("onActivityCreate", true);
        super.onActivityCreated(savedInstanceState);
        // Reset when the view is rebuilt, so the next resume can fire onVisible again.
        isVisible = false;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        log("onCreateView", true);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        log(String.format("setUserVisibleHint:%s", isVisibleToUser), true);
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (isFirstCanVisible) {
                isFirstCanVisible = false;
            } else {
                _onVisible();
            }
        } else {
            _onInvisible();
        }
    }

    @Override
    public void onResume() {
        log("onResume", true);
        super.onResume();
        if (isFirstCanVisible) {
            isFirstCanVisible = false;
        } else {
            _onVisible();
        }
    }

    @Override
    public void onPause() {
        log("onPause", true);
        super.onPause();
        _onInvisible();
    }

    protected String getFlag(){
        return TAG;
    }

    /**
     * Helper messages are printed only when isLogHelper returns true, while the hook messages are
     * always printed.
     */
    private void log(String msg, boolean isHelper){
        String logMsg = String.format("[%s][%s]", getFlag(), msg);
        if (!isHelper){
            AppLog.i(logMsg);
        } else{
            if (isLogHelper()){
                AppLog.i(logMsg);
            }
        }
    }

    /**
     * 是否输出额外信息(一些不影响逻辑的信息)  Debug
     */
    protected boolean isLogHelper(){
        return false;
    }

    private void _onVisible() {
        // Both the hint and onResume can report visibility in turn; the flag lets only the first
        // of them through.
        if (isVisible) {
            return;
        } else if (getUserVisibleHint()) {
            if (!isShowFirst) {
                onFirstVisible();
                isShowFirst = true;
            }
            onVisible();
            isVisible = true;
        }
    }

    public void onFirstVisible(){
        log("onFirstVisible", false);
    }

    public void onVisible(){
        log("onVisible", false);
    }

    private void _onInvisible() {
        if (isVisible) {
            isVisible = false;
            onInvisible();
        }
    }

    public void onInvisible(){
        log("onInvisible", false);
    }

}
