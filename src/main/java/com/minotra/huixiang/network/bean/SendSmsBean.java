/*
 * Only the four envelope strings have fields, so any data part of the reply is dropped and a
 * caller can read only status, error, extra and total to judge the request.
 */
package com.minotra.huixiang.network.bean;

/**
 * Reply of the SMS code request; only the envelope is read.
 */
public class SendSmsBean {

    private String error;
    private String extra;
    private String status;
    private String total;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
