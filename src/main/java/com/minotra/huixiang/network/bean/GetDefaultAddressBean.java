/*
 * Wraps a single address record, not a list, in the usual error, extra, status and total envelope.
 */
package com.minotra.huixiang.network.bean;

/**
 * The member's default delivery address; data is null or empty when none is set.
 */
public class GetDefaultAddressBean {

    private String error;
    private String extra;
    private String status;
    private String total;
    /**
     * The nested type extends AddressListBean.DataBean, so this value can go wherever a list
     * address is expected, and it is Serializable too.
     */
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /** The same fields as an address of the member's list. */
    public static class DataBean extends AddressListBean.DataBean {
    }
}
