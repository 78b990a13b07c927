/*
 * Public-field holder for seven strings named after WeChat payment request parameters.
 */
package cn.rallenex.bean;

public class WechatPayment {
    public String appid;
    public String noncestr;
    public String partnerid;
    public String prepayid;
    public String sign;
    public String timestamp;
    public String wechatPayPackage;
}
