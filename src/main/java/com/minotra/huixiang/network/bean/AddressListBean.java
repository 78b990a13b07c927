/*
 * Holds an address-list response: the shared error, extra, status and total fields, plus a list of
 * address records in data. DataBean is one address, with every field kept as a String, the default
 * flag included. Because it is Serializable, it can be put in an Intent or Bundle.
 * GetDefaultAddressBean reuses it by extending it.
 */
package com.minotra.huixiang.network.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The member's delivery addresses.
 */
public class AddressListBean {

    /**
     * error, extra, status and total form the response envelope that each of these beans repeats.
     * All are Strings, so a caller that needs total as a number must convert it.
     */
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
     * Serializable with no serialVersionUID declared, so the runtime derives one from the class
     * shape. Adding or removing a field changes it, and this also affects
     * GetDefaultAddressBean.DataBean.
     */
    public static class DataBean implements Serializable {

        private String address_id;
        private String address_name;
        private String address_mobile;
        private String address_province;
        private String address_city;
        /**
         * Province, city, country, road and detail are kept as separate parts; this class never
         * joins them into one line.
         */
        private String address_country;
        private String address_road;
        private String address_detailed;
        private String address_zip_code;
        /**
         * The default flag is a String, not a boolean, and this class does not check its values.
         */
        private String is_default;

        public String getAddress_id() {
            return address_id;
        }

        public void setAddress_id(String address_id) {
            this.address_id = address_id;
        }

        public String getAddress_name() {
            return address_name;
        }

        public void setAddress_name(String address_name) {
            this.address_name = address_name;
        }

        public String getAddress_mobile() {
            return address_mobile;
        }

        public void setAddress_mobile(String address_mobile) {
            this.address_mobile = address_mobile;
        }

        public String getAddress_province() {
            return address_province;
        }

        public void setAddress_province(String address_province) {
            this.address_province = address_province;
        }

        public String getAddress_city() {
            return address_city;
        }

        public void setAddress_city(String address_city) {
            this.address_city = address_city;
        }

        public String getAddress_country() {
            return address_country;
        }

        public void setAddress_country(String address_country) {
            this.address_country = address_country;
        }

        public String getAddress_road() {
            return address_road;
        }

        public void setAddress_road(String address_road) {
            this.address_road = address_road;
        }

        public String getAddress_detailed() {
            return address_detailed;
        }

        public void setAddress_detailed(String address_detailed) {
            this.address_detailed = address_detailed;
        }

        public String getAddress_zip_code() {
            return address_zip_code;
        }

        public void setAddress_zip_code(String address_zip_code) {
            this.address_zip_code = address_zip_code;
        }

        public String getIs_default() {
            return is_default;
        }

        public void setIs_default(String is_default) {
            this.is_default = is_default;
        }
    }
}
