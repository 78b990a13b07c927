/*
 * Wraps every list reply from the server. Callers test getStatus against "failed" first: on
 * failure they read ErrorMessage, otherwise Data. Data stays null until set, so a failed envelope
 * has no list to walk.
 */
package cn.rallenex.bean;

import cn.rallenex.util.Constant;

import java.util.List;

/**
 * Server envelope of a list result: Status is "ok" or "failed", Data holds the items.
 */
public class GeneralListRsp<T> {
    /**
     * An empty envelope (the fallback when a reply cannot be parsed) reads as failed.
     */
    private String Status = Constant.FAILED;
    /**
     * ErrorCode is carried alongside ErrorMessage; the callers shown only display the message.
     */
    private String ErrorCode;
    private String ErrorMessage;
    private List<T> Data;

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

    public List<T> getData() {
        return Data;
    }

    public void setData(List<T> data) {
        Data = data;
    }
}
