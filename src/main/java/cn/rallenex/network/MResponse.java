/*
 * Turns the async HTTP client's callbacks into two hooks for subclasses. A non-empty response body
 * goes to onValidate as text. An empty body, and some failure codes, show a toast and then call
 * the no-argument onFailure. Both hooks do nothing unless overridden.
 */
package cn.rallenex.network;

import cn.rallenex.util.AppLog;
import cn.rallenex.util.AppShow;
import cn.rallenex.util.CheckNetworkAvailable;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.minotra.huixiang.R;

import cz.msebera.android.httpclient.Header;

public class MResponse extends AsyncHttpResponseHandler {
    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        // A null body becomes empty text. The bytes are decoded with the platform default charset,
        // so non-ASCII text decodes correctly only if the server uses a matching encoding.
        String result = responseBody == null ? "" : new String(responseBody);
        if (result != null && !result.equals("") ) {
            onValidate(result);
        } else {
            AppShow.toastShow(R.string.server_inner_error);
            AppShow.hideAllProgress();
            onFailure();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        // Progress is hidden before any branch runs, so every failure path clears the spinner,
        // including the one that only calls onFailure().
        AppShow.hideAllProgress();
        AppLog.v("onFailure statusCode-->" + statusCode);
        if(!CheckNetworkAvailable.isNetworkAvailable()) {
            AppShow.toastShow(R.string.network_error);
        }else if(statusCode == 0) {
            AppShow.toastShow(R.string.connot_connect_server);
        }else {
            String statusCodeS = Integer.toString(statusCode);
            // Example: 404 becomes "404", which has length 3 and starts with "4", so only the
            // toast shows. Codes 4xx and 5xx never reach the onFailure() hook.
            if (statusCodeS.length() == 3 && statusCodeS.startsWith("4")) {//4开头：404，405，403...
                AppShow.toastShow(R.string.connot_connect_server);
            } else if (statusCodeS.length() == 3 && statusCodeS.startsWith("5")) {//5开头：500...
                AppShow.toastShow(R.string.server_inner_error);
            }else {
                // Reached only when the network is available and the code is neither 0 nor three
                // digits starting with 4 or 5, for example 302 or 1000.
                onFailure();
            }
        }
    }

    public void onValidate(String result) {}

    public void onFailure() {}

}
