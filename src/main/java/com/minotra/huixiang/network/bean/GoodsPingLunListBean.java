/*
 * Wraps a list of product review records in the shared error, extra, status and total envelope.
 * Each DataBean holds the reviewer's name and image, the time, a star rating, the text and images,
 * all as Strings. Nothing is parsed or checked here.
 */
package com.minotra.huixiang.network.bean;

import java.util.List;

/**
 * Reviews of a product; total is the review count.
 */
public class GoodsPingLunListBean {

    private String error;
    private String extra;
    private String status;
    /**
     * total is a String, so convert it before using it as a count.
     */
    private String total;
    /**
     * Null until setData is called; an empty list and a missing list are different cases for a
     * caller.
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

        private String member_img;
        private String member_name;
        /**
         * Kept as text in whatever format the response gives; no date parsing happens here.
         */
        private String create_time;
        /**
         * The star rating is text, not a number, so code that compares or draws it must parse it
         * first.
         */
        private String assessment_star1;
        private String assessment_desc;
        /**
         * The review images are held in one String, not a list; this class does not split them.
         */
        private String assessment_imgs;

        public String getMember_img() {
            return member_img;
        }

        public void setMember_img(String member_img) {
            this.member_img = member_img;
        }

        public String getMember_name() {
            return member_name;
        }

        public void setMember_name(String member_name) {
            this.member_name = member_name;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getAssessment_star1() {
            return assessment_star1;
        }

        public void setAssessment_star1(String assessment_star1) {
            this.assessment_star1 = assessment_star1;
        }

        public String getAssessment_desc() {
            return assessment_desc;
        }

        public void setAssessment_desc(String assessment_desc) {
            this.assessment_desc = assessment_desc;
        }

        public String getAssessment_imgs() {
            return assessment_imgs;
        }

        public void setAssessment_imgs(String assessment_imgs) {
            this.assessment_imgs = assessment_imgs;
        }
    }
}
