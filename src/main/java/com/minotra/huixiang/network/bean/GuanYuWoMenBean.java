package com.minotra.huixiang.network.bean;

/**
 * Platform information for the about page.
 */
public class GuanYuWoMenBean {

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

    public static class DataBean {

        private String platform_logo;
        private String platform_name;
        /**
         * Version text as received; nothing in this class compares or parses it.
         */
        private String platform_version;
        private String platform_desc;
        /**
         * The field and both accessors are spelled platfrom_copyright, so callers must use
         * getPlatfrom_copyright and setPlatfrom_copyright exactly.
         */
        private String platfrom_copyright;

        public String getPlatform_logo() {
            return platform_logo;
        }

        public void setPlatform_logo(String platform_logo) {
            this.platform_logo = platform_logo;
        }

        public String getPlatform_name() {
            return platform_name;
        }

        public void setPlatform_name(String platform_name) {
            this.platform_name = platform_name;
        }

        public String getPlatform_version() {
            return platform_version;
        }

        public void setPlatform_version(String platform_version) {
            this.platform_version = platform_version;
        }

        public String getPlatform_desc() {
            return platform_desc;
        }

        public void setPlatform_desc(String platform_desc) {
            this.platform_desc = platform_desc;
        }

        public String getPlatfrom_copyright() {
            return platfrom_copyright;
        }

        public void setPlatfrom_copyright(String platfrom_copyright) {
            this.platfrom_copyright = platfrom_copyright;
        }
    }
}
