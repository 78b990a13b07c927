/*
 * Unchecked, so Rx chains need not declare it. getCode returns the server's error code kept beside
 * the message.
 */
package cn.rallenex.net;

/**
 * A reply whose Status is not "ok": carries the server's ErrorCode and ErrorMessage.
 */
public class NetException extends RuntimeException {

    private final String code;

    public NetException(String code, String message) {
        super(message);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
