/*
 * Base subscriber that turns any failure into an error code plus a message. The final
 * onError(Throwable) first calls the no-argument hook, then classifies the throwable: NetException
 * keeps its own code, while unknown hosts, HTTP statuses and everything else map to negative
 * NetRespCode constants. Subclasses override these hooks and onNext; the defaults only print.
 */
package cn.rallenex.net;

import java.net.UnknownHostException;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;

public class NetBaseSubscriber<T> extends Subscriber<T> {
    @Override
    public void onCompleted() {
    }

    @Override
    public final void onError(Throwable e) {
        // The no-argument hook runs before classification for every error, so subclasses that only
        // need cleanup can override just this one.
        onError();
        if (e instanceof NetException) {
            NetException netException = (NetException) e;
            onError(netException.getCode(), netException.getMessage());
        } else if (e instanceof UnknownHostException) {
            onError(NetRespCode.ERROR_UNKNOWN_HOST, String.format("%s:%s", e.getClass().toString(), e.getMessage()));
            e.printStackTrace();
        } else if (e instanceof HttpException) {
            int httpCode = ((HttpException) e).code();
            // The status code is bucketed: 503 gives ERROR_HTTP_CODE_5XX, 404 gives
            // ERROR_HTTP_CODE_4XX, and anything below 400 gives ERROR_HTTP_CODE_OTHER.
            if (httpCode >= 500) {
                onError(NetRespCode.ERROR_HTTP_CODE_5XX, e.getMessage());
            } else if (httpCode >= 400) {
                onError(NetRespCode.ERROR_HTTP_CODE_4XX, e.getMessage());
            } else {
                onError(NetRespCode.ERROR_HTTP_CODE_OTHER, e.getMessage());
            }
            e.printStackTrace();
        } else {
            onError(NetRespCode.ERROR_OTHER, String.format("%s:%s", e.getClass().toString(), e.getMessage()));
            e.printStackTrace();
        }
    }

    public void onError() {

    }

    public void onError(int code, String message) {
        System.out.println(String.format("%s,%s", code, message));
    }

    public void onError(String code, String message) {
        System.out.println(String.format("%s,%s", code, message));
    }

    @Override
    public void onNext(T t) {
        System.out.println(t);
    }
}
