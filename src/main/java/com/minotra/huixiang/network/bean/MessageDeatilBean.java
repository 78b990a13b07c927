/*
 * Wraps one message record in the usual error, extra, status and total envelope: title, class,
 * order id and creation time.
 */
package com.minotra.huixiang.network.bean;

/**
 * One system message.
 */
public class MessageDeatilBean {

    private String error;
    private String extra;
    private String status;
    private String total;
    /**
     * A single object, not a list; getData returns null until a record is set.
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

    /**
     * Holds more than a list entry of MessageListBean: it also has msg_class and order_id, but no
     * msg_id.
     */
    public static class DataBean {

        private String msg_title;
        /**
         * msg_class is a String and is not interpreted here.
         */
        private String msg_class;
        /**
         * Every record has an order_id field; this class does not check whether it is set.
         */
        private String order_id;
        private String create_time;

        public String getMsg_title() {
            return msg_title;
        }

        public void setMsg_title(String msg_title) {
            this.msg_title = msg_title;
        }

        public String getMsg_class() {
            return msg_class;
        }

        public void setMsg_class(String msg_class) {
            this.msg_class = msg_class;
        }

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }
    }
}
