/*
 * Address strings computed once, when the class is first loaded; a property set after that is not
 * seen.
 */
package cn.rallenex.rmt;

/**
 * Server addresses. The system property "huixiang.server" overrides the default server (and the download's
 * host), so runs and tests can point the app at another host.
 */
public class AppConfig {

    public static final String DEFAULT_BASE_URL = "http://api.rallenex.example";

    public static String baseUrl = stripSlash(System.getProperty("huixiang.server", DEFAULT_BASE_URL));

    /**
     * 安卓版下载地址
     */
    public static String downloadUrl = stripSlash(System.getProperty("huixiang.server", "http://www.share-app.example")) + "/Maintenance.apk";

    /**
     * Removes only one trailing slash, e.g. a value ending in "//" keeps one, so callers can
     * append their own "/".
     */
    private static String stripSlash(String url) {
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }
}
