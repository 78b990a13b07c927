/*
 * Holds a token response: data is a plain String next to the shared error, extra, status and total
 * fields.
 */
package com.minotra.huixiang.network.bean;

/**
 * Qiniu upload token; data is the token string.
 */
public class GetQiniuTokenBean {

    private String error;
    private String extra;
    private String status;
    private String total;
    /**
     * Null until set. getData returns whatever was stored, with no check for emptiness or expiry.
     */
    private String data;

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

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
