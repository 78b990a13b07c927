/*
 * Holds the WeChat app id and the action string for pay state.
 */
package cn.rallenex.rmt.wxapi;

public class Constants {

    public static final String APP_ID = "YOUR_WECHAT_APP_ID";

    public static final String WECHAT_PAY_STATE = "android.rmt.wechat.pay.action";

}
