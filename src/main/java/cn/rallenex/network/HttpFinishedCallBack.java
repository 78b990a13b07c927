/*
 * Callback that receives a typed result, plus an optional failure hook that does nothing by
 * default.
 */
package cn.rallenex.network;

public abstract class HttpFinishedCallBack<T> {

    public abstract void finished(T resultData);

    public void onFailure() {

    }
}
