/*
 * Holds the app's fixed strings and numbers as static final fields, plus four methods that build
 * web addresses from them. The string fields hold key names, numeric page ids and base addresses.
 * The int fields hold numeric codes that their own comments label as pages. Nothing here changes
 * at runtime. Each helper method only concatenates its arguments onto a fixed base, with no
 * checking or encoding.
 */
package com.minotra.huixiang.utils;

/**
 * Every member is static, so the class is only ever used through its name and never needs an
 * instance.
 */
public class Constants {

    /**
     * String keys are matched by exact text, so a reader should use the constant rather than
     * retyping the literal: a one-letter difference names a different entry.
     */
    public static final String USERID = "user_id";//用户ID
    public static final String CODETYPE = "codetype";
    public static final String CODE = "code";
    public static final String PHONE = "phone";
    public static final String AFTER_SALES_TYPE = "after_sales_type";
    public static final String INVOICE_ID = "invoice";
    public static final String City = "city";
    public static final String COLLECT_TYPE = "collect_type";//收藏分类字段
    /**
     * Unlike most keys here, this one's text keeps the mixed case of the field name.
     */
    public static final String UserBean = "UserBean";
    public static final String ADDRESS_ID = "address_id";//收获地址ID
    public static final String GOODS_TYPE = "goods_type";
    public static final String GOODS_ID = "goods_id";
    public static final String TAG_ID = "tag_id";
    public static final String KEY_WORDS = "key_words";
    public static final String ORDER_ID = "order_id";
    public static final String ORDER_STATE = "order_state";
    public static final String ORDER_TYPE = "order_type";
    public static final String REFUND_ID = "refund_id";
    public static final String REFUND_ORDER = "refund_order";
    public static final String URL = "url";
    public static final String REFUND_TYPE = "refund_type";
    public static final String KEY_FRAGMENT = "key_fragment";
    public static final String GOODS = "goods";
    /**
     * The key text is merchants_id, not the field name, so a search for the raw text must use
     * merchants_id.
     */
    public static final String STORE_ID = "merchants_id";
    public static final String KEY_TITLE = "key_title";
    public static final String KE_FU = "support001";
    /**
     * The key text is exactly sccess_type, and anything that does not go through this constant
     * must match it character for character.
     */
    public static final String SUCCESS_TYPE = "sccess_type";
    public static final String LOGISTICS_TYPE = "logistics_type";
    public static final String LOCATION_ENTITY = "location_entity";
    public static final String WEXAPPID = "YOUR_WECHAT_APP_ID";
    /**
     * SPELL_TYPE further down holds this same text, so both names address one key: a value written
     * under either is read back under the other.
     */
    public static final String FRAMHONE_TYPE = "framhome_type";
    public static final String WAREHOUSEDETAIL = "warehouse_detail";
    public static final String RealType = "real_type";
    /**
     * MARKET_COUPON's text is bazaar_coupon while SHEEP_COUPON holds market_coupon, so field names
     * and key texts cross over between these two.
     */
    public static final String MARKET_COUPON = "bazaar_coupon";
    /**
     * Four distinct keys, one per section name, so a record stored under one is never returned
     * when reading another.
     */
    public static final String FARMING_EXPERIENCE_SEARCH_RECORD_DATA = "FarmingExperienceSearchData";
    public static final String HOME_SEARCH_RECORD_DATA = "HomeSearchData";
    public static final String INFORMATION_SEARCH_RECORD_DATA = "InformationSearchData";
    public static final String MARKET_SEARCH_RECORD_DATA = "MarketSearchData";

    //    获取用户的羊号和订单
    public static final String SHEEP_ID = "bitch_sheep_id";
    public static final String SPELL_ORDER = "spell_order";
    public static final String SPELL = "spell";
    public static final String SPELL_TYPE = "framhome_type";
    public static final String ORDER = "order";
    public static final String SHEEP = "sheep";
    public static final String SHEEP_COUPON = "market_coupon";
    public static final String SHEEP_ORDERS = "sheep_order";
    public static final String Sheepgoods = "sheepgoods";

    /**
     * Page codes mix decimal and hex literals, so compare them by value. For example, Home_Search
     * is 0X18, which is 24 and not 18; 18 is Sheep_Goods.
     */
    public static final int INPUTCODE = 4;//赠送礼物验证码页面
    public static final int Goods_Details = 6;//商品详情
    public static final int Market_Search = 5;
    /**
     * 0X7, 0X8 and 0X9 equal 7, 8 and 9. Hex only changes the value from 0X10 upward, where 0X10
     * is 16, 0X11 is 17, 0X16 is 22 and 0X17 is 23.
     */
    public static final int Circle_Released = 0X8;//发布
    public static final int Shop_Cart = 0X7;//购物车
    public static final int Circle_Message = 0X9;//圈里圈外消息
    public static final int Circle_Search = 0X16;//搜索
    public static final int Home_Scan_Qr_Code = 0X17;
    public static final int Home_Search = 0X18;
    public static final int Home_Present = 0X10;
    public static final int Home_Foster = 0X11;
    public static final int Sheep_Goods = 18;//商品
    /**
     * 25 follows 0X18 (24). Together with 16 to 23, the codes from 16 to 25 come from hex and
     * decimal literals interleaved.
     */
    public static final int New_Welfare = 25;
    public static final int Information_List = 19;//资讯列表
    public static final int Information_Detail = 20;//资讯详情
    public static final int App_Setting = 21;//设置页面
    public static final int PRIVACY = 64;//隐私协议
    public static final int PRIVACY_POLICY = 65;//隐私政策
    public static final int ADDRESS_LIST = 66;//地址管理
    public static final int ADD_ADDRESS = 67;//添加地址
    public static final int INVOCIE = 68;//发票
    public static final int COUPONS = 55;//优惠券
    public static final int FEEDBACK = 56;//反馈
    public static final int PROBLEMS = 57;//常见问题
    /**
     * HER_FOCUS (71) and FOCUS (53) carry the same label but are separate codes, so code that
     * checks one does not match the other.
     */
    public static final int HER_FOCUS = 71;//关注
    public static final int FOCUS = 53;//关注
    public static final int FANS = 54;//粉丝
    public static final int COLLECT = 52;//收藏
    public static final int COMMIT_ORDER = 48;//提交订单
    public static final int NODATA = 49;//没数据空
    public static final int MINEORDER = 50;//我的订单
    public static final int MINECOLLECT = 51;//我的新的全部收藏
    public static final int MINEINFO = 36;//个人信息
    public static final int ENTER_HOME = 37;//工商特邀
    public static final int ENTER_AGREEMNET = 38;//入驻协议
    public static final int ENTER_INPUT = 39;//入驻输入
    public static final int CIRCLE_PERSONAL = 40;//圈子个人主页
    public static final int CIRCLE_PERSONAL_HOME = 41;//圈子个人主页
    public static final int LABLE = 70;//标签
    /**
     * The 0X2xx codes run from 0X200 (512) to 0X214 (532). For example, 0X205 is 517 and 0X212 is
     * 530, so they sit right beside the decimal 528 to 537 codes further down.
     */
    public static final int Farming_Experience = 0X201;//养殖经验
    public static final int Farm_Video = 0X202;//推视频
    public static final int Circle_Add_Goods = 0X200;//添加商品
    public static final int Market_Search_Result = 0X204;//搜索结果
    public static final int Order_Detail = 0X203;//订单详情
    public static final int Farm_Video_Detail = 0X214;//视频详情
    public static final int Order_Goods_List = 0X206;//订单商品列表
    public static final int Warehouse = 0X208;
    public static final int Warehouse_Detail = 0X209;
    public static final int Multi_Foster = 0X207;
    public static final int INVITE = 32;//邀请
    public static final int SELLER_CENTER = 1;//商家中心
    public static final int LOGIN = 2;//登录
    public static final int WELCOME = 3;//欢迎页
    public static final int SIGN_HOME = 135;
    public static final int RESETPWD = 33;//重置密码
    public static final int LOGINWX = 34;//微信登录
    public static final int OTHERLOGIN = 35;//其他登录
    public static final int ENTERPRISE_REAL = 73;//企业实名认证
    public static final int STORE_HOME = 69;//商铺主页
    public static final int PERSONAL_REAL = 72;//个人实名认证
    public static final int REAL_HOME = 80;//用户认证主页
    public static final int ALL_CLASS = 81;//全部分类
    public static final int REFUNED_JS = 99;//退款
    public static final int My_Comment = 0X212;//我的评论
    public static final int Video_Play = 0X205;//播放视频
    public static final int MEMBER_ACCOUNT = 105;//会员账户
    /**
     * 0X100 is 256, one below RAISE_EVALUATIONS_HOME (257), so a new code in this area must be
     * checked against both ranges.
     */
    public static final int MEMBER_REBATE_DETAIL = 0X100;//会员返利
    public static final int RZ_START = 100;//认证开始
    public static final int UPDATE_PHONE_HOME = 101;//更新手机号主页
    public static final int UPDATE_PWD = 102;//更新密码
    public static final int UPDATE_PHONE = 103;//更新手机号
    public static final int UPDATE_SCCESS = 104;//更新手机号成功
    public static final int ABOUT = 112;//关于
    public static final int REFUND_HOME = 113;//退款首页
    public static final int REFUND_DETAIL = 114;//退款详情
    public static final int COMPLAIN = 115;//申诉
    public static final int FRAMING_MINE = 116;//养殖我的
    /**
     * FRAMING_ORDER_DETAIL shares its label with Order_Detail (0X203, 515), but the two numbers
     * differ.
     */
    public static final int FRAMING_ORDER_DETAIL = 117;//订单详情
    public static final int FRAMING_DETAIL = 118;//养殖详情
    public static final int FRAMING_ORDERING_DETAIL = 119;//养殖订阅详情
    public static final int FRAMING_MAP = 120;//养殖详情地图
    public static final int FRAMING_COMMIT = 121;//确认订单
    /**
     * The numbers jump from 121 to 128 here and continue 129 to 137. Numeric order and declaration
     * order also diverge at 133 and 134 below.
     */
    public static final int FRAMING_SCCESS = 128;
    public static final int FRAMING_CITY_SELECT = 129;//选择城市
    public static final int USE_COUPONS = 130;//使用优惠券
    public static final int SPELL_HOME = 131;//拼团首页
    public static final int SPELL_GOODS_DETAIL = 132;//拼团商品详情
    public static final int SPELL_COMMIT_SUCCESS = 134;//拼团提交成功
    public static final int SPELL_ORDER_DETAIL = 133;//拼团订单详情
    public static final int EVALUATION = 98;//评论
    public static final int SHEEP_ORDER = 97;//羊订单
    public static final int STORE_INFO = 96;//商铺信息
    public static final int SIGN_CALENDAR = 136;//签到信息
    public static final int SIGN_QUESTION = 137;//签到问题
    public static final int SIGN_DETAIL = 144;//签到详情
    public static final int GIFT_MINE = 145;//我的赠品
    /**
     * BALANCE_DETAIL (146), MINE_BALANCE_DETAIL (153) and Balance_Page (553) share one label, so
     * choose by number, not by comment.
     */
    public static final int BALANCE_DETAIL = 146;//余额明细
    public static final int WITH_DRAWAL = 147;//提现
    public static final int WITH_DRAWAL_SUCCESS = 148;//提现成功
    public static final int WITH_BANKHOME = 149;//银行卡主页
    public static final int WITH_BANK_BUNDLE = 150;//银行卡绑定
    public static final int FRAMING_ORDER_REfUND_DETAIL = 151;//养殖退款详情
    public static final int FRAMING_REFUND_RECORD_DETAIL = 152;//养殖退款进度
    public static final int MINE_BALANCE_DETAIL = 153;//余额明细


    public static final int Coupons_Record = 534;
    public static final int Giving = 535;
    public static final int Giving_Theme = 536;
    public static final int Web_Socket = 537;
    public static final int Balance_Page = 553;//余额明细
    //    H5内容跳转
    public static final int Web_Fragment =528;//详情链接

    public static final int Home_Message =529;
    public static final int Service_Message = 531;
    public static final int Report_Page = 548;//举报分页
    public static final int Invitation_Polite = 544;
    public static final int Notification_Message = 545;//通知消息
    public static final int Stores_Message = 546;//商家消息
    public static final int Farm_Message = 547;//牧场通知
    public static final int Search_Information = 562;
    /**
     * 0X225 is 549, which falls between Report_Page (548) and Invite_Rewards (550).
     */
    public static final int Search_Foster = 0X225;
    //    订单物流
    public static final int ORDER_LOGISTICS = 533;


    public static final int Invite_Rewards = 550;//邀请奖励
    public static final int Farming_Experience_Search = 551;

    public static final int Roots_Page = 552;//根目录

    //赠品礼盒
    public static final int Gift_Street = 560;//赠品街
    public static final int Look_Invoice = 563;//查看发票
    public static final int Gift_Commit_Order = 566;//重构赠品商品提交订单
    public static final int Gift_Detail = 567;//赠品街详情
    public static final int Accept_Gift = 561;//赠品接受页
    public static final int Video_Player = 564;//播放视频
    public static final int Vr_Preview = 565;
    public static final int CM_Notice = 576;//通知
    public static final int CM_Get_Praise = 569;//获得赞
    public static final int Preview_Image = 568;
    public static final int RAISE_DETAIL = 577;

    /**
     * RAISE codes fill two ranges, 257 to 278 and 577 to 582, so a new one must be checked against
     * both ranges and against the SELLER codes at 280 to 291.
     */
    public static final int RAISE_ORDER_MANAGER = 263;
    public static final int RAISE_MESSAGE = 580;
    public static final int RAISE_DOME_DRAFT = 264;
    public static final int RAISE_EVALUATIONS_DETAIL = 258;
    public static final int RAISE_EVALUATIONS_HOME = 257;
    public static final int RAISE_PUSH_DOME = 259;
    public static final int RAISE_HOME = 260;
    public static final int RAISE_Order = 261;
    public static final int RAISE_COMMIT_SUCCESS = 579;
    public static final int RAISE_ORDER_DETAIL = 262;
    public static final int RAISE_ANNOUNCEMENT_DETAIL = 265;
    public static final int RAISE_ANNOUNCEMENT_HOME = 272;
    public static final int RAISE_ANNOUNCEMENT_PUSH = 273;
    public static final int RAISE_PAYMENT_DETAIL = 274;
    public static final int RAISE_DELIVER_GOODS = 275;
    public static final int RAISE_COURIER_COMPANY = 276;
    public static final int RAISE_FREIGHT_TEMPLATE = 581;
    public static final int RAISE_NEW_EDIT_TEMPLATE = 582;
    public static final int RAISE_ORDER_MANAGER_DETAIL = 277;
    public static final int RAISE_ORDER_MANAGER_TRADING = 278;

    public static final int SELLER_INFO = 280;
    public static final int SELLER_YINXIAO = 281;
    public static final int RAISE_COMMIT_ORDER = 578;
    public static final int SELLER_ORDINARY_SPELL_GROUP= 288;//普通拼团
    public static final int SELLER_SELECT_GOODS= 289;//选择商品
    public static final int SELLER_SET_GROUP_INFO= 290;//拼团设置
    public static final int SELLER_SET_LADDER_GROUP_INFO= 291;//阶梯团设置


    /**
     * These 0 to 11 codes form their own small set. They reuse numbers that the page codes also
     * use, such as LOGIN (2) and INPUTCODE (4), so the two sets must be kept apart.
     */
    public static final int INTENT_CODE_IMG_SELECTED_DEFAULT = 0;//value 0 default
    public static final int INTENT_CODE_IMG_SELECTED_1 = 1;
    public static final int INTENT_CODE_IMG_SELECTED_2 = 2;
    public static final int INTENT_CODE_IMG_SELECTED_3 = 3;
    public static final int INTENT_CODE_IMG_SELECTED_4 = 4;
    public static final int INTENT_CODE_IMG_SELECTED_5 = 5;
    public static final int INTENT_CODE_IMG_SELECTED_6 = 6;
    public static final int INTENT_CODE_IMG_SELECTED_7 = 7;
    public static final int INTENT_CODE_IMG_SELECTED_8 = 8;
    public static final int INTENT_CODE_IMG_SELECTED_9 = 9;
    public static final int INTENT_CODE_IMG_SELECTED_10 = 10;
    public static final int INTENT_CODE_IMG_SELECTED_11= 11;
    /**
     * Same name prefix as the 0 to 11 codes above; 0 is marked as the default.
     */
    public static final String INTENT_CODE_IMG_SELECTED_KEY = "type_selected";





    /**
     * Both are strings, so comparisons need String.equals; an int 200 never equals REQUEST_CODE.
     */
    public static final String REQUEST_STATUS = "ok";
    public static final String REQUEST_CODE = "200";
    /**
     * The page ids are numeric text rather than ints, so they can be appended straight onto a
     * query such as the one getHtmlUrl builds.
     */
    public static final String BOOKING_INFORMATION = "178";//实况
    public static final String INSURANCE_HTML_ID = "157";//保险
    public static final String SEGMENTATION_HTML_ID = "158";//分割
    public static final String ACCURATE_SEGMENTATION_HTML_ID = "162";//精准细分
    public static final String CLAIMS_INSURANCE_HTML_ID = "163";//养殖保险介绍
    public static final String FOSTER_HTML_ID = "159";//羊疯养
    public static final String MULTI_FOSTER_HTML_ID = "160";//多方养
    public static final String DISTRIBUTION_HTML_ID = "154";//商品配送说明
    public static final String SHARE_TIPS = "179";
    public static final String INVITATION_POLITE_RULES_EXPLAIN = "180";
    public static final String NEW_WELFARE_RULES_EXPLAIN = "182";//礼品礼包详情
    public static final String MULTI_FOSTER_INTRODUCE = "183";//多方养实例
    public static final String VIP_RULES_EXPLAIN = "181";
    public static final String BALANCE_COMMON_PROBLEMS = "191";//余额常见问题
    public static final String CONTACT_US_HTML_ID = "170";//联系我们

    public static final String SPELL_IN_SYSTEM = "190";//拼团交易规则
    public static final String GOLD_COINS_RULES_HTML_ID = "176";//金币规则
    public static final String PLATFORM_INTRODUCTION_HTML_ID = "152";//平台简介
    public static final String ZM_INTRODUCTION_HTML_ID = "168";
    public static final String SERVICE_TERMS_HTML_ID = "169";//服务条款
    public static final String PRIVACY_POLICY_HTML_ID = "171";//隐私政策
    public static final String REFUND_RULES_HTML_ID = "172";//退款规则
    public static final String MERCHANTS_IN_GYZM = "185";
    public static final String MERCHANTS_IN_RZLC = "186";
    public static final String MERCHANTS_IN_RZYQ = "187";
    public static final String MERCHANTS_IN_ZFSM = "188";
    public static final String MERCHANT_ENTRY_AGREEMENT_HTML_ID = "174";//商户入驻协议
    public static final String USER_PURCHASE_AGREEMENT_HTML_ID = "173";//用户购买协议

    public static final String USER_AGREEMENT_HTML_ID = "175";//用户协议
    public static final String USER_BUY_AGREEMENT = "184";

    public static final String THIRD_PAYMENT_AGREEMENT = "193";//第三方支付协议
    public static final String PAYMENT_AGREEMENT = "192";//支付协议

//------------------------URL------------
    private static final String INFORMATION_BASE_URL = "https://cs-img.farmshop.example/zhangmuHeadlines/index.html";
    //    圈子资讯拼接的URL
    private static final String CIRCLE_INFORMATION_BASE_URL = "https://cs-img.farmshop.example/circledetail/index.html";
    /**
     * Plain key texts placed among the address fields, like Bank below.
     */
    public static final String TAGS = "taglist";
    //    常见问答和借款协议
    private static final String COMMON_HTML_URL = "https://cs-img.farmshop.example/htmlPage/index.html?html_id=";
    public static final String Bank = "bank";
    //    赠品街分享URL
    public static final String GIFT_STREET_SHARE_URL = "https://cs-img.farmshop.example/gift_share.html?opentype=gift_street&order_id=";

    //    仓库首页分享URL
    public static final String WAREHOUSE_GIFT_SHARE_URL = "https://cs-img.farmshop.example/gift_store.html?opentype=warehouse_gift&order_id=";

    /**
     * Each share base ends in an open query parameter, so a caller appends only the id value, for
     * example a sheep_group_id or group_order_id.
     */
    public static final String HY_SUCCESS_SHARE_URL = "https://cs-img.farmshop.example/breed.html?opentype=hy_success&sheep_group_id=";
    public static final String PT_SUCCESS_SHARE_URL = "https://cs-img.farmshop.example/group_share.html?opentype=pin_tuan&group_order_id=";
    public static final String CIRCLE_PERSONAL_SHARE_URL = "https://cs-img.farmshop.example/circle_for_me.html?opentype=personal&use_id=";
    public static final String CIRCLE_ACTIVITY_SHARE_URL = "https://cs-img.farmshop.example/circle_activity.html?opentype=activity&tag_name=";
    /**
     * Ends with a bare question mark, so the caller must supply the whole query, parameter names
     * included.
     */
    public static final String SHARE_INFORMATIONS = "https://cs-img.farmshop.example/zhangmuHeadlines/index.html?";
    //    客服电话
    public static final String service_phone = "000-0000000";

    //    正式
    public static final String BASE_URL = "https://cs-member.farmshop.example/";
    /**
     * A full endpoint, unlike BASE_URL to BASE_URL3, which end in a slash so that relative paths
     * can be joined without adding one.
     */
    public static final String QI_NIU_TOKEN_URL = "https://cs-circle.farmshop.example/CircleInterfaces/v1.0/getQiniuToken";
    public static final String BASE_URL1 = "https://cs-circle.farmshop.example/";
    public static final String BASE_URL2 = "https://cs-main.farmshop.example/";
    public static final String BASE_URL3 = "https://cs-shop.farmshop.example/";
    public static final String BASE_IMG_URL = "https://cs-img.farmshop.example/";
    /**
     * Fixed page addresses with no query, used as they are.
     */
    public static final String SHARE_APP_URL = "https://cs-img.farmshop.example/shareapp.html";
    public static final String ZM_NEWBIE_GUIDE_URL = "https://cs-img.farmshop.example/guidePage/index.html";


    //    分享商品的URL
    public static String getShareGoodsUrl(String opentype, String goodsId) {
        // Both arguments go into the query unencoded, opentype first and then goods_id. String
        // concatenation turns a null argument into the text null.
        return "https://cs-img.farmshop.example/sharegoods.html?opentype=" + opentype + "&goods_id=" + goodsId;
    }

    //   除却圈子和资讯的HTML
    public static String getHtmlUrl(String htmlId) {
        // The common base ends in html_id=, so passing PRIVACY_POLICY_HTML_ID yields that base
        // followed by 171.
        return COMMON_HTML_URL + htmlId;
    }

    //    获取资讯详情的URL
    public static String getInformationUrl(String memberId, String token, String informationId) {
        // Adds three parameters after a question mark, in the order member_id, member_token and
        // information_id. Each value is inserted verbatim, so a null becomes the text null.
        return INFORMATION_BASE_URL + "?member_id=" + memberId + "&member_token=" + token + "&information_id=" + informationId;
    }

    //    获取圈子资讯详情的URL
    public static String getCircleInformationUrl(String memberId, String token, String informationId) {
        // Same shape as getInformationUrl but on the circle base, with the id placed under a_id
        // instead of information_id.
        return CIRCLE_INFORMATION_BASE_URL + "?member_id=" + memberId + "&member_token=" + token + "&a_id=" + informationId;
    }
}
