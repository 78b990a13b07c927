/*
 * Plain two-field record with public fields and no behaviour.
 */
package cn.rallenex.goods.bean;

/**
 * 商品的客服联系人；ContactId 是聊天对方的用户 id
 */
public class ProductCustomerServiceContacts {

    public int ContactId;
    public String NickName;
}
