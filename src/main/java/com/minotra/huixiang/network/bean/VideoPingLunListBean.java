/*
 * Mutable holder for an envelope of four strings and a list of DataBean records. Each record is a
 * flat set of string properties plus a typed list of SonChallengeCommentsBean children. Each child
 * repeats the same string properties, but keeps its own children in a List<?>, so the compiler
 * checks element types only down to the second level. Every field is null until its setter runs,
 * and each method reads or writes one field only.
 */
package com.minotra.huixiang.network.bean;

import java.util.List;

/**
 * Uses the implicit no-argument constructor only, so a fresh instance has every field null.
 */
public class VideoPingLunListBean {

    private String error;
    private String extra;
    private String status;
    /**
     * total is a string unrelated in code to data.size(), and it must be parsed before use as a
     * number.
     */
    private String total;
    /**
     * Null until setData runs, so guard before iterating.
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

    /**
     * Returns the held list itself, so edits through the result change this bean.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Keeps the passed reference without copying, and null is accepted.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested type, creatable without an outer instance. Its accessors appear in a different
     * order from its fields.
     */
    public static class DataBean {

        private String comment_desc;
        private String comment_id;
        /**
         * comment_id and comment_ids are separate strings, and nothing here keeps them consistent
         * with each other.
         */
        private String comment_ids;
        private String challenge_id;
        /**
         * The parent_ fields are independent strings. No code checks that parent_comment_id or
         * parent_member_id matches any record in the list.
         */
        private String parent_member_id;
        private String member_img;
        private String parent_comment_id;
        private String member_name;
        /**
         * is_delete is text with no fixed set of values, so compare it with equals and guard
         * against null.
         */
        private String is_delete;
        private String update_time;
        private String member_id;
        /**
         * comment_type is unvalidated text, stored as given.
         */
        private String comment_type;
        private String parent_member_name;
        /**
         * create_time and update_time are unparsed strings, and no format is enforced.
         */
        private String create_time;
        /**
         * Child records with a checked element type. It may be null even when the record itself is
         * present.
         */
        private List<SonChallengeCommentsBean> sonChallengeComments;

        public String getMember_id() {
            return member_id;
        }

        public void setMember_id(String member_id) {
            this.member_id = member_id;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getChallenge_id() {
            return challenge_id;
        }

        public void setChallenge_id(String challenge_id) {
            this.challenge_id = challenge_id;
        }

        public String getMember_img() {
            return member_img;
        }

        public void setMember_img(String member_img) {
            this.member_img = member_img;
        }

        public String getParent_member_id() {
            return parent_member_id;
        }

        public void setParent_member_id(String parent_member_id) {
            this.parent_member_id = parent_member_id;
        }
        public String getComment_id() {
            return comment_id;
        }

        public void setComment_id(String comment_id) {
            this.comment_id = comment_id;
        }

        public String getMember_name() {
            return member_name;
        }

        public void setMember_name(String member_name) {
            this.member_name = member_name;
        }

        public String getIs_delete() {
            return is_delete;
        }

        public void setIs_delete(String is_delete) {
            this.is_delete = is_delete;
        }

        public String getParent_member_name() {
            return parent_member_name;
        }

        public void setParent_member_name(String parent_member_name) {
            this.parent_member_name = parent_member_name;
        }
        public String getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }
        public String getComment_desc() {
            return comment_desc;
        }

        public void setComment_desc(String comment_desc) {
            this.comment_desc = comment_desc;
        }

        public String getComment_type() {
            return comment_type;
        }

        public void setComment_type(String comment_type) {
            this.comment_type = comment_type;
        }

        public String getComment_ids() {
            return comment_ids;
        }

        public void setComment_ids(String comment_ids) {
            this.comment_ids = comment_ids;
        }

        public String getParent_comment_id() {
            return parent_comment_id;
        }

        public void setParent_comment_id(String parent_comment_id) {
            this.parent_comment_id = parent_comment_id;
        }


        /**
         * Returns the same list object the record holds, not a copy.
         */
        public List<SonChallengeCommentsBean> getSonChallengeComments() {
            return sonChallengeComments;
        }

        /**
         * Stores the given list reference, null included.
         */
        public void setSonChallengeComments(List<SonChallengeCommentsBean> sonChallengeComments) {
            this.sonChallengeComments = sonChallengeComments;
        }

        /**
         * Carries the same string properties as DataBean but is a distinct class, so one cannot be
         * used where the other is expected without copying fields.
         */
        public static class SonChallengeCommentsBean {

            private String comment_desc;
            private String comment_id;
            private String comment_ids;
            private String challenge_id;
            private String parent_member_id;
            private String member_img;
            private String parent_comment_id;
            private String member_name;
            private String is_delete;
            private String update_time;
            private String member_id;
            private String comment_type;
            private String parent_member_name;
            private String create_time;
            /**
             * Wildcard element type: entries read back only as Object, and any use needs a cast
             * that can throw ClassCastException at run time. Through this type nothing but null
             * can be added.
             */
            private List<?> sonChallengeComments;

            public String getMember_id() {
                return member_id;
            }

            public void setMember_id(String member_id) {
                this.member_id = member_id;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public String getChallenge_id() {
                return challenge_id;
            }

            public void setChallenge_id(String challenge_id) {
                this.challenge_id = challenge_id;
            }

            public String getMember_img() {
                return member_img;
            }

            public void setMember_img(String member_img) {
                this.member_img = member_img;
            }

            public String getParent_member_id() {
                return parent_member_id;
            }

            public void setParent_member_id(String parent_member_id) {
                this.parent_member_id = parent_member_id;
            }
            public String getComment_id() {
                return comment_id;
            }

            public void setComment_id(String comment_id) {
                this.comment_id = comment_id;
            }

            public String getMember_name() {
                return member_name;
            }

            public void setMember_name(String member_name) {
                this.member_name = member_name;
            }

            public String getIs_delete() {
                return is_delete;
            }

            public void setIs_delete(String is_delete) {
                this.is_delete = is_delete;
            }

            public String getParent_member_name() {
                return parent_member_name;
            }

            public void setParent_member_name(String parent_member_name) {
                this.parent_member_name = parent_member_name;
            }
            public String getUpdate_time() {
                return update_time;
            }

            public void setUpdate_time(String update_time) {
                this.update_time = update_time;
            }
            public String getComment_desc() {
                return comment_desc;
            }

            public void setComment_desc(String comment_desc) {
                this.comment_desc = comment_desc;
            }

            public String getComment_type() {
                return comment_type;
            }

            public void setComment_type(String comment_type) {
                this.comment_type = comment_type;
            }

            public String getComment_ids() {
                return comment_ids;
            }

            public void setComment_ids(String comment_ids) {
                this.comment_ids = comment_ids;
            }

            public String getParent_comment_id() {
                return parent_comment_id;
            }

            public void setParent_comment_id(String parent_comment_id) {
                this.parent_comment_id = parent_comment_id;
            }


            /**
             * Elements obtained from the result are typed as Object, and callers must cast them.
             */
            public List<?> getSonChallengeComments() {
                return sonChallengeComments;
            }

            /**
             * Accepts a list with any element type, for example a List<String> or a List of
             * DataBean, because nothing here constrains it.
             */
            public void setSonChallengeComments(List<?> sonChallengeComments) {
                this.sonChallengeComments = sonChallengeComments;
            }

        }
    }
}
