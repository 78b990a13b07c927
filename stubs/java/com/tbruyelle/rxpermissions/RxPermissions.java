// Stand-in for RxPermissions 0.7.x (com.tbruyelle.rxpermissions, RxJava 1), not the library's code.
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import rx.Observable;

public class RxPermissions {

    private final Context context;

    private RxPermissions(Context context) {
        this.context = context;
    }

    public static RxPermissions getInstance(Context context) {
        return new RxPermissions(context);
    }

    /**
     * Emits one Boolean, true when every permission is granted. From an activity the missing ones
     * are asked for; from any other context only the current grant state can be told.
     */
    public Observable<Boolean> request(final String... permissions) {
        if (!(context instanceof Activity)) {
            // The library asks through its own activity from any context, but here nothing is
            // asked, so a permission not yet granted gives false.
            return Observable.just(isGranted(permissions));
        }
        final io.reactivex.Observable<Boolean> asked =
                new com.tbruyelle.rxpermissions2.RxPermissions((Activity) context).request(permissions);
        return Observable.create(subscriber -> asked.subscribe(subscriber::onNext, subscriber::onError, subscriber::onCompleted));
    }

    private boolean isGranted(String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
