/*
 * Wraps one Gson instance so every caller converts JSON with the same default configuration.
 */
package cn.rallenex.util;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * One shared Gson for turning server JSON into beans and beans into request JSON.
 */
public class GsonUtils {

    private static final Gson gson = new Gson();

    public static <T> T fromJson(String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }

    /**
     * Use this overload for generic targets such as a List of beans, which a Class object cannot
     * express.
     */
    public static <T> T fromJson(String json, Type typeOfT) {
        return gson.fromJson(json, typeOfT);
    }

    public static String toJson(Object src) {
        return gson.toJson(src);
    }
}
