/*
 * Models a two-level class tree: the envelope strings, a list of top-level DataBean classes, and
 * under each a list of ProductClassBeansBean children. Only the child type is Serializable, so a
 * single child can be passed on through Java serialization while a top-level DataBean cannot.
 */
package com.minotra.huixiang.network.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Top-level product classes, each with its child classes.
 */
public class VideoTypeBean {

    private String error;
    private String extra;
    private String status;
    private String total;
    /**
     * Null until set; this list and each productClassBeans list both need a null check before
     * iteration.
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
         * A top-level class carries both class_id and class_uuid, while a child carries only
         * class_uuid, so code matching a child against other classes has only the uuid to go on.
         */
        private String class_id;
        private String class_uuid;
        private String class_name;
        /**
         * Children kept in the order given; null if never set.
         */
        private List<ProductClassBeansBean> productClassBeans;

        public String getClass_id() {
            return class_id;
        }

        public void setClass_id(String class_id) {
            this.class_id = class_id;
        }

        public String getClass_uuid() {
            return class_uuid;
        }

        public void setClass_uuid(String class_uuid) {
            this.class_uuid = class_uuid;
        }

        public String getClass_name() {
            return class_name;
        }

        public void setClass_name(String class_name) {
            this.class_name = class_name;
        }

        public List<ProductClassBeansBean> getProductClassBeans() {
            return productClassBeans;
        }

        public void setProductClassBeans(List<ProductClassBeansBean> productClassBeans) {
            this.productClassBeans = productClassBeans;
        }

        /**
         * Serializable so a child can be passed through Java serialization; all its fields are
         * strings, so nothing else has to be serializable, and adding a field of a
         * non-serializable type would break that.
         */
        public static class ProductClassBeansBean implements Serializable {

            private String class_uuid;
            private String class_name;
            private String class_img;

            public String getClass_uuid() {
                return class_uuid;
            }

            public void setClass_uuid(String class_uuid) {
                this.class_uuid = class_uuid;
            }

            public String getClass_name() {
                return class_name;
            }

            public void setClass_name(String class_name) {
                this.class_name = class_name;
            }

            public String getClass_img() {
                return class_img;
            }

            public void setClass_img(String class_img) {
                this.class_img = class_img;
            }
        }
    }
}
