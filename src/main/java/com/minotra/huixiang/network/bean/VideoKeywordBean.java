/*
 * Holds the keyword reply: the envelope strings and a list of DataBean entries, each carrying one
 * search_name. The list is stored as given, so its order is the reply's order.
 */
package com.minotra.huixiang.network.bean;

import java.util.List;

/**
 * Hot search keywords.
 */
public class VideoKeywordBean {

    private String error;
    private String extra;
    private String status;
    private String total;
    /**
     * Null until set, not an empty list, so check it before looping.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * The keyword text itself; an entry may hold null, so skip such entries before showing
         * them.
         */
        private String search_name;

        public String getSearch_name() {
            return search_name;
        }

        public void setSearch_name(String search_name) {
            this.search_name = search_name;
        }
    }
}
