/*
 * Mutable message object carried over EventBus: the tag names the kind of event and decides which
 * other fields a receiver reads, the rest staying null or zero. Fields group by use: a plain
 * message and language, a list position and order state, a chosen delivery address with its
 * contact details, a product id and title, and the target of a comment reply.
 */
package com.minotra.huixiang.utils;

/**
 * EventBus 消息，tag 区分消息类型
 */
public class HomeMessage {
    /**
     * Receivers compare this to choose how to handle the event; other fields only carry meaning
     * for the tag that set them.
     */
    private String tag;
    private String message;
    private String language;
    /**
     * Defaults to 0 when unset, so a receiver cannot tell an unset position from the first item.
     */
    private int position;
    private String orderstate;
    // 结算时选中的收货地址
    private String address_id;
    private String name;
    private String phone;
    /**
     * Kept as a string, not a boolean, so receivers compare its text.
     */
    private String is_default;
    private String address;
    private String product_id;
    private String title;
    // 回复评论
    private String comment_member_id;
    private String parent_comment_id;
    /**
     * Sits with the reply fields above and is set alongside them.
     */
    private String nicke_name;

    /**
     * Plain getters and setters follow; none validates input, so a receiver sees exactly what the
     * sender set.
     */
    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getOrderstate() {
        return orderstate;
    }

    public void setOrderstate(String orderstate) {
        this.orderstate = orderstate;
    }

    public String getAddress_id() {
        return address_id;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getIs_default() {
        return is_default;
    }

    public void setIs_default(String is_default) {
        this.is_default = is_default;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getComment_member_id() {
        return comment_member_id;
    }

    public void setComment_member_id(String comment_member_id) {
        this.comment_member_id = comment_member_id;
    }

    public String getParent_comment_id() {
        return parent_comment_id;
    }

    public void setParent_comment_id(String parent_comment_id) {
        this.parent_comment_id = parent_comment_id;
    }

    public String getNicke_name() {
        return nicke_name;
    }

    public void setNicke_name(String nicke_name) {
        this.nicke_name = nicke_name;
    }
}
