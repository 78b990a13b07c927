/*
 * Wraps every single-object reply, where the status decides whether Data or ErrorMessage matters;
 * the callers shown check for "failed" before reading Data. T is the payload type, such as
 * MerchantInfo or Contact.
 */
package cn.rallenex.bean;

import cn.rallenex.util.Constant;

/**
 * Server envelope of one result: Status is "ok" or "failed", Data holds the payload.
 */
public class GeneralRsp<T> {
    /**
     * An empty envelope (the fallback when a reply cannot be parsed) reads as failed.
     */
    private String Status = Constant.FAILED;
    private String ErrorCode;
    private String ErrorMessage;
    /**
     * Stays null until set.
     */
    private T Data;

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getErrorCode() {
        return ErrorCode;
    }

    public void setErrorCode(String errorCode) {
        ErrorCode = errorCode;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        ErrorMessage = errorMessage;
    }

    public T getData() {
        return Data;
    }

    public void setData(T data) {
        Data = data;
    }
}
