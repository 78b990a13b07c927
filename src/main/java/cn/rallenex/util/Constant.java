/*
 * Shared literal values used across the app: protocol strings, paging sizes, message and contact
 * type codes, submit states and threshold numbers.
 */
package cn.rallenex.util;

public class Constant {

    public static final String ACCEPT = "Accept";
    public static final String REQUEST = "Request";

    /**
     * Uses the same "yyyy-MM-dd HH:mm:ss" layout that DateTimeUtil's Timestamp.valueOf parsing
     * expects.
     */
    public static final String BLANK_TIME = "0001-01-01 00:00:00";

    public static final String SUCCESS = "ok";
    public static final String FAILED = "failed";

    /**
     * Row counts per request: 10 or 1000.
     */
    public static final int PER_ROWS_TEN = 10;
    public static final int PER_ROWS_THOUSAND = 1000;

    public static final String SORT_ORDER = "desc";

    /**
     * Message direction codes: 0 for send, 1 for receive. The content type codes below run from 0
     * to 2.
     */
    public static final int MSG_SOURCE_SEND = 0;
    public static final int MSG_SOURCE_RECEIVE = 1;

    public static final int MSG_CONTENT_TYPE_TEXT = 0;
    public static final int MSG_CONTENT_TYPE_AUDIO = 1;
    public static final int MSG_CONTENT_TYPE_IMAGE = 2;

    //联系人是否被请求方添加过
    public static final int CONTACT_UNADDED = 0;
    public static final int CONTACT_ADDED = 1;

    public static final String MESSAGE_ATTR_IS_VIDEO_CALL = "is_video_call";
    public static final String MESSAGE_ATTR_IS_VOICE_CALL = "is_voice_call";

    /**
     * These sheet finish states are strings ("0" and "1"), not ints, so compare them with equals.
     */
    public static final String SHEET_FINISH_TYPE_UNFINISH = "0";
    public static final String SHEET_FINISH_TYPE_FINISHED = "1";

    /**
     * 已提交，提交成功
     */
    public static final int SUBMIT_SUCCESS = 1;

    /**
     * 已提交未返回消息
     */
    public static final int SUBMIT_NULL = 0;

    /**
     * 未提交
     */
    public static final int SUBMIT_LOCAL = -1;

    /**
     * Device bind and unbind codes: 1 and 2.
     */
    public static final int BIND_DEVICE = 1;
    public static final int UNBIND_DEVICE = 2;

    /**
     * Paging starts at page 1, not 0, with 10 items per page.
     */
    public static final int FIRST_PAGE = 1;
    public static final int PAGE_SIZE = 10;

    public static final int MSGBEAN_TYPE_CHAT = 0;
    public static final int MSGBEAN_TYPE_WAIT_ACCEPT = 1;
    public static final int MSGBEAN_TYPE_ACCEPTED = 2;

    /**
     * -1 never collides with the non-negative ids the other codes in this class use.
     */
    public static final int INVALID_ID = -1;

    /**
     * Password action codes run from 1 to 3.
     */
    public static final int PWD_TYPE_RESET_LOGIN_PWD = 1;
    public static final int PWD_TYPE_SET_PAY_PWD = 2;
    public static final int PWD_TYPE_RESET_PAY_PWD = 3;

    /**
     * Intent action strings; a sender and a receiver only match when both use exactly the same
     * string.
     */
    public static final String BROADCASTRECEIVER_WECHAT_SHARE = "android.yht.broadcastreceiver.wechat.share";
    public static final String BROADCASTRECEIVER_WECHAT_CODE = "android.yht.broadcastreceiver.wechat.code";

    /**
     * Both fling thresholds are 200.
     */
    public static final int FLING_MIN_DISTANCE = 200;
    public static final int FLING_MIN_VELOCITY = 200;

}
