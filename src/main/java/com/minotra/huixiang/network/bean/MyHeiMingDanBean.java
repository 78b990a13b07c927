/*
 * Wraps a list of blocked-member entries in the shared error, extra, status and total envelope.
 * Each entry has an id, a name and an image, all as Strings.
 */
package com.minotra.huixiang.network.bean;

import java.util.List;

/**
 * Members on the member's blacklist.
 */
public class MyHeiMingDanBean {

    private String error;
    private String extra;
    private String status;
    private String total;
    /**
     * Null until setData is called; an empty list means the response named no blocked members.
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

    /**
     * The fields use the parent_member_ prefix, the same name OthersDetailFragment uses for the
     * member whose videos it lists.
     */
    public static class DataBean {

        private String parent_member_id;
        private String parent_member_name;
        private String parent_member_img;

        public String getParent_member_id() {
            return parent_member_id;
        }

        public void setParent_member_id(String parent_member_id) {
            this.parent_member_id = parent_member_id;
        }

        public String getParent_member_name() {
            return parent_member_name;
        }

        public void setParent_member_name(String parent_member_name) {
            this.parent_member_name = parent_member_name;
        }

        public String getParent_member_img() {
            return parent_member_img;
        }

        public void setParent_member_img(String parent_member_img) {
            this.parent_member_img = parent_member_img;
        }
    }
}
