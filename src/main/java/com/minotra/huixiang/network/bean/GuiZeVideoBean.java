/*
 * Wraps a list of rule records in the shared error, extra, status and total envelope. Each
 * DataBean holds a name, a description and a video, all as Strings.
 */
package com.minotra.huixiang.network.bean;

import java.util.List;

/**
 * Challenge rules, each with its sample video.
 */
public class GuiZeVideoBean {

    private String error;
    private String extra;
    private String status;
    private String total;
    /**
     * Null until setData is called; an empty list means no rules were given.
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

        private String rule_name;
        private String rule_desc;
        /**
         * The video is one String; this class does not check it or load it.
         */
        private String video;

        public String getRule_name() {
            return rule_name;
        }

        public void setRule_name(String rule_name) {
            this.rule_name = rule_name;
        }

        public String getRule_desc() {
            return rule_desc;
        }

        public void setRule_desc(String rule_desc) {
            this.rule_desc = rule_desc;
        }

        public String getVideo() {
            return video;
        }

        public void setVideo(String video) {
            this.video = video;
        }
    }
}
