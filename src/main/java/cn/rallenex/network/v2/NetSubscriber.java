/*
 * Fills NetBaseSubscriber's two error hooks with toasts. Subclasses then need only onNext, plus
 * onError() when they must stop a loader.
 */
package cn.rallenex.network.v2;

import cn.rallenex.net.NetBaseSubscriber;
import cn.rallenex.net.NetRespCode;
import cn.rallenex.util.AppShow;

import com.minotra.huixiang.R;

/**
 * Subscriber for NetServices calls that tells the user why a request failed: the server's message,
 * or the network error, as the loopj MResponse does. Subscribe on the main thread.
 */
public class NetSubscriber<T> extends NetBaseSubscriber<T> {

    /**
     * A failure reported by the server: its own message is shown as is.
     */
    @Override
    public void onError(String code, String message) {
        AppShow.toastShow(message);
    }

    @Override
    public void onError(int code, String message) {
        // Three transport failures get fixed messages, e.g. any 5xx reply shows
        // server_inner_error.
        switch (code) {
            case NetRespCode.ERROR_UNKNOWN_HOST:
                AppShow.toastShow(R.string.network_error);
                break;
            case NetRespCode.ERROR_HTTP_CODE_4XX:
                AppShow.toastShow(R.string.connot_connect_server);
                break;
            case NetRespCode.ERROR_HTTP_CODE_5XX:
                AppShow.toastShow(R.string.server_inner_error);
                break;
            // Every other code keeps the base class handling.
            default:
                super.onError(code, message);
                break;
        }
    }
}
