/*
 * Wraps a list of message entries in the shared error, extra, status and total envelope. Each
 * entry carries only an id, a title and a creation time.
 */
package com.minotra.huixiang.network.bean;

import java.util.List;

/**
 * System messages of the member.
 */
public class MessageListBean {

    private String error;
    private String extra;
    private String status;
    private String total;
    /**
     * Null until setData is called; getData returns the stored list as it is.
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
     * List entries hold fewer fields than MessageDeatilBean.DataBean: they have msg_id but no
     * class or order id.
     */
    public static class DataBean {

        private String msg_id;
        private String msg_title;
        private String create_time;

        public String getMsg_id() {
            return msg_id;
        }

        public void setMsg_id(String msg_id) {
            this.msg_id = msg_id;
        }

        public String getMsg_title() {
            return msg_title;
        }

        public void setMsg_title(String msg_title) {
            this.msg_title = msg_title;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }
    }
}
