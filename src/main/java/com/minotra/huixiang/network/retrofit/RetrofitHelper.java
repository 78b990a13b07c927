package com.minotra.huixiang.network.retrofit;

import com.minotra.huixiang.base.MyApplication;
import com.minotra.huixiang.network.RetrofitService;
import com.minotra.huixiang.network.retrofit.cache.SetCookieCache;
import com.minotra.huixiang.network.retrofit.persistence.SharedPrefsCookiePersistor;
import com.minotra.huixiang.utils.LogUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitHelper {
    /**
     * Created on the first getInstance call and reused after that, and the private constructor
     * makes getInstance the only way to get one.
     */
    private static RetrofitHelper retrofitHelper = null;

    private static OkHttpClient sOKHttpClient;//okhttp的请求客户端

    private RetrofitService retrofitService1;

    public static RetrofitHelper getInstance() {
        if (retrofitHelper == null) {
            retrofitHelper = new RetrofitHelper();
        }
        return retrofitHelper;
    }

    private RetrofitHelper() {
        // Gson converts request and reply bodies, and the RxJava2 adapter lets RetrofitService
        // methods return the Observables that the presenters subscribe to.
        retrofitService1 = new Retrofit.Builder()
                .baseUrl(System.getProperty("huixiang.server", "http://api.app.example"))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(getsOKHttpClient())
                .build()
                .create(RetrofitService.class);
    }

    public RetrofitService getRetrofitService1() {
        return retrofitService1;
    }

    public RetrofitService getRetrofitService3() {
        // Not cached: each call builds a new Retrofit, OkHttpClient and cookie jar. When the
        // system property is set, this service points at the same host as getRetrofitService1.
        RetrofitService retrofitService = new Retrofit.Builder()
                .baseUrl(System.getProperty("huixiang.server", "http://app.example"))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(getsOKHttpClient())
                .build()
                .create(RetrofitService.class);
        return retrofitService;
    }

    /**
     * Each call returns a new client with its own logging interceptor and its own cookie jar
     * instance.
     */
    public OkHttpClient getsOKHttpClient() {
        //手动创建一个OkHttpClient并设置超时时间等设置
        HttpLoggingInterceptor.Level type = HttpLoggingInterceptor.Level.BODY;//设置打印拦截器显示级别
        HttpLoggingInterceptor mHttpLoggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                // Lines containing "http/1.1", such as a request start line, are logged as the
                // called interface. Lines containing "{", such as a JSON body, are logged as reply
                // data through eNet. Every other line, for example a header, goes to iNet.
                if (message.contains("http/1.1") || message.contains("{")){
                    if (message.contains("http/1.1")){
                        LogUtils.eNet("请求接口", message);
                    }else {
                        LogUtils.eNet("后台返回数据", message);
                    }
                }else {
                    LogUtils.iNet("后台返回数据", message);
                }
            }
        });

        // At BODY level the headers and full bodies of every request and reply are logged.
        mHttpLoggingInterceptor.setLevel(type);

        //持久化cookie
        ClearableCookieJar cookieJar = new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(MyApplication.context));

        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(2, TimeUnit.MINUTES)//设置连接超时时间
                .readTimeout(2, TimeUnit.MINUTES)//设置读取超时时间
                .retryOnConnectionFailure(true)
                .cookieJar(cookieJar);
        // Added as an application interceptor, so it logs each call once, not once per retry.
        builder.addInterceptor(mHttpLoggingInterceptor);
        return builder.build();
    }

    /**
     * unicode 转字符串，同时处理 \t、\r、\n、\f 转义
     */
    public static String decodeUnicode(String unicode) {
        int length = unicode.length();
        // The input length is an upper bound for the output, because every escape sequence shrinks
        // to one character.
        StringBuffer string = new StringBuffer(length);

        int i = 0;
        while (i < length) {
            char c = unicode.charAt(i++);
            if (c == '\\') {
                c = unicode.charAt(i++);
                if (c == 'u') {
                    // 读取4位十六进制代码点
                    int data = 0;
                    for (int j = 0; j < 4; j++) {
                        c = unicode.charAt(i++);
                        switch (c) {
                            case '0':
                            case '1':
                            case '2':
                            case '3':
                            case '4':
                            case '5':
                            case '6':
                            case '7':
                            case '8':
                            case '9':
                                data = (data << 4) + c - '0';
                                break;
                            case 'A':
                            case 'B':
                            case 'C':
                            case 'D':
                            case 'E':
                            case 'F':
                                data = (data << 4) + 10 + c - 'A';
                                break;
                            case 'a':
                            case 'b':
                            case 'c':
                            case 'd':
                            case 'e':
                            case 'f':
                                data = (data << 4) + 10 + c - 'a';
                                break;
                            default:
                                // A non-hex character in any of the four positions aborts the
                                // whole decode, not just this escape.
                                throw new IllegalArgumentException("Malformed   \\uxxxx   encoding.");
                        }
                    }
                    // The cast keeps a single UTF-16 unit, so a character outside the BMP needs
                    // two consecutive escapes.
                    string.append((char) data);
                } else {
                    // Only t, r, n and f are mapped. Any other escaped character, such as a
                    // backslash or a quote, is kept as itself and the backslash is dropped.
                    if (c == 't') {
                        c = '\t';
                    } else if (c == 'r') {
                        c = '\r';
                    } else if (c == 'n') {
                        c = '\n';
                    } else if (c == 'f') {
                        c = '\f';
                    }
                    string.append(c);
                }
            } else {
                string.append(c);
            }
        }

        return string.toString();
    }
}
