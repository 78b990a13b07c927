/*
 * Keeps a fragment's RxLifecycle LifecycleProvider, set once by the constructor and never
 * reassigned, so presenters can tie their work to that fragment's lifecycle events.
 */
package com.minotra.huixiang.network.base;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * fragment 中呈现者的基类
 *
 */

public class BasePresenterFragment {
    private LifecycleProvider<FragmentEvent> provider;

    public BasePresenterFragment(LifecycleProvider<FragmentEvent> provider){
        this.provider = provider;
    }

    public LifecycleProvider<FragmentEvent> getProvider() {
        return provider;
    }

}
