/*
 * Unwraps server responses. The upstream is subscribed on a new thread. A BaseModel whose Status
 * equals "ok" is replaced by its Data, and any other status is thrown as a NetException carrying
 * the server's error code and message. Because the throw happens inside flatMap, subscribers
 * receive it as onError.
 */
package cn.rallenex.net;

import cn.rallenex.net.model.BaseModel;

import rx.Observable;
import rx.schedulers.Schedulers;

public class BaseModelToTypeTransformer<T> implements Observable.Transformer<BaseModel<T>, T> {
    @Override
    public Observable<T> call(Observable<BaseModel<T>> baseModelObservable) {
        return baseModelObservable
                .subscribeOn(Schedulers.newThread())
                .flatMap(baseModel -> checkResponse(baseModel));
    }

    static <T> Observable<T> checkResponse(BaseModel<T> baseModel) {
        NetAppLog.d(baseModel.toString());
        // A null Status throws NullPointerException here, which also reaches onError, classified
        // as a non-NetException error.
        if (baseModel.Status.equals(NetRespCode.SUCCESS)) {
            return Observable.just(baseModel.Data);
        } else {
            throw new NetException(baseModel.ErrorCode, baseModel.ErrorMessage);
        }
    }
}
