/*
 * Holds the status strings compared against server responses, plus the negative client-side error
 * codes that NetBaseSubscriber assigns.
 */
package cn.rallenex.net;

public interface NetRespCode {
    String SUCCESS = "ok";
    String FAILED = "failed";

    int ERROR_UNKNOWN_HOST = -9996;//无网络或服务器宕机
    int ERROR_HTTP_CODE_4XX = -9997;//比如4XX
    int ERROR_HTTP_CODE_5XX = -9998;//比如5XX
    int ERROR_OTHER = -9999;//其他异常
    int ERROR_HTTP_CODE_OTHER = -10000;
}
