/*
 * OkHttp interceptor that, when logging is on, logs the request line and any non-multipart request
 * body, then the elapsed time, response headers and any non-image response body. Reading a
 * response body consumes it, so a logged response is rebuilt around the buffered text before being
 * returned. When logging is off, requests pass straight through.
 */
package cn.rallenex.net;

import java.io.IOException;
import java.util.Locale;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

public class OkHttpLogInterceptor implements Interceptor {
    private boolean isShowLog = true;

    /**
     * 设置是否开启日志
     * @param showLog true 开启，false 不开启
     */
    public void setShowLog(boolean showLog) {
        isShowLog = showLog;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        if (isShowLog) {
            NetAppLog.d("request:" + request.toString());

            RequestBody requestBody = request.body();
            // Multipart bodies are never copied into the log; other bodies are written into a
            // separate buffer, and the request itself is sent unchanged.
            if (!(requestBody instanceof MultipartBody)) {
                if (requestBody != null) {
                    Buffer buffer = new Buffer();
                    requestBody.writeTo(buffer);
                    String content = buffer.readUtf8();
                    NetAppLog.d(String.format("request content:%s", content));
                }
            }

            long t1 = System.nanoTime();
            Response response = chain.proceed(chain.request());
            long t2 = System.nanoTime();
            // The nanoTime difference divided by 1e6 gives milliseconds; for example, 12,345,678
            // ns prints as "12.3ms".
            NetAppLog.d(String.format(Locale.getDefault(), "Received response for %s in %.1fms%n%s",
                    response.request().url(), (t2 - t1) / 1e6d, response.headers()));
            MediaType mediaType = response.body().contentType();
            //否则图片请求，也会被记录在日志里
            if (mediaType != null && !mediaType.type().equals("image")) {
                // string() reads the whole body and closes it, so the response is rebuilt with a
                // new body made from the same text; otherwise later consumers would get an already
                // consumed body.
                String content = response.body().string();
                NetAppLog.d("response body:" + content);
                return response.newBuilder().body(ResponseBody.create(mediaType, content)).build();
            }
            return response;
        } else {
            return chain.proceed(request);
        }
    }
}
