/*
 * Keeps an activity's RxLifecycle LifecycleProvider, passed in at construction and never
 * reassigned, so presenters can tie their work to that activity's lifecycle events.
 */
package com.minotra.huixiang.network.base;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

/**
 * activity 中呈现者的基类
 *
 */

public class BasePresenterActivity {
    private LifecycleProvider<ActivityEvent> provider;

    public BasePresenterActivity(LifecycleProvider<ActivityEvent> provider){
        this.provider = provider;
    }

    public LifecycleProvider<ActivityEvent> getProvider() {
        return provider;
    }

}
