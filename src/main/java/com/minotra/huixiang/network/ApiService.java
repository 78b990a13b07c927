/*
 * Holds the base hosts and the relative endpoint paths that the network layer joins to build
 * request addresses, where one address is a base constant followed by one path constant. Every
 * member is a static String, and there are no methods or shared logic. All fields except telPhone
 * are compile-time constants. Paths are grouped by the module segment they begin with (member,
 * setting, challenge, product, collection, address, order), and each starts with a slash so it can
 * follow a base that ends without one.
 */
package com.minotra.huixiang.network;

/**
 * Api地址常量
 */
public class ApiService {
    /**
     * Has no trailing slash, so joining it with a slash-led path below, e.g. BASE_URL_1 +
     * LOGIN_MiMa, yields exactly one slash between host and path.
     */
    public static final String BASE_URL_1 = "http://api.service.example";//接口地址1
    /**
     * The only non-final field in the class, so any code may reassign it at run time and every
     * later reader sees the new value. The final Strings, by contrast, are inlined into their
     * callers by javac, so changing one means recompiling every class that uses it.
     */
    public static String telPhone="01234567890";
    /**
     * Unlike the other two bases, this one ends with a slash, so anything appended to it should
     * not begin with one, or the result holds a double slash.
     */
    public static final String BASE_URL_2 = "http://img.media.example/";//接口图片地址
    /**
     * A second request host beside BASE_URL_1; nothing in this class ties a path to either host,
     * so the caller decides which base a path is joined to.
     */
    public static final String BASE_URL_3 = "http://www.service.example";//接口地址
    /**
     * Password login and the code-based quick login on the next line are separate endpoints in the
     * member module, so each login mode sends its own request.
     */
    public static final String LOGIN_MiMa = "/memberInterfaces/v1.0/loginMember";//用户登陆密码
    public static final String LOGIN_KuaiJie = "/memberInterfaces/v1.0/loginMemberByCode";//用户登陆快捷
    public static final String LOGOUT_URL = "/memberInterfaces/v1.0/outLogin";//用户退出
    public static final String REGISTER_URL = "/memberInterfaces/v1.0/registerMember";//用户注册
    public static final String Update_URL = "";//APP更新
    public static final String FaSongDuanXin_URL = "/settingInterfaces/v1.0/sendAliCode";//发送短信
    public static final String UserDetail = "/memberInterfaces/v1.0/getMemberDetail";//个人中心-用户信息
    public static final String MyVideoCount = "/challengeInterfaces/v1.0/getChallengeCount";//个人中心-视频数量统计
    /**
     * Each third-party login has a matching bind-mobile path (QQBindPhone, WXBindPhone). The field
     * names keep the Lgoin spelling, so search for them as written.
     */
    public static final String QQLgoin = "/memberInterfaces/v1.0/qqLoginMember";//QQ登陆
    public static final String WXLgoin = "/memberInterfaces/v1.0/wxLoginMember";//微信登陆
    public static final String QQBindPhone = "/memberInterfaces/v1.0/qqBindMobile";//QQ绑定手机号
    public static final String WXBindPhone = "/memberInterfaces/v1.0/wxBindMobile";//微信绑定手机号

    public static final String MallBannerList = "/settingInterfaces/v1.0/getBanner";//商城-轮播图+活动
    public static final String GoodsChildClassList = "/productInterfaces/v1.0/getProducts";//商城-热销商品（商品列表）
    public static final String ProductDetail = "/productInterfaces/v1.0/getProductDetail";//商品详情-商品详情
    public static final String ProductPingLunList = "/productInterfaces/v1.0/getProductAssessments";//商品详情-评论列表
    public static final String VideoListTuiJian = "/challengeInterfaces/v1.0/getMemberChallengesByFront";//短视频-推荐视频列表
    public static final String VideoListClass = "/challengeInterfaces/v1.0/getMemberChallengesByClass";//短视频-分类视频列表
    public static final String VideoPingLunList = "/challengeInterfaces/v1.0/getChallengeComments";//短视频详情-评论列表
    /**
     * Liking and unliking are two distinct insert and delete paths rather than one toggle, so the
     * caller picks the path from the current like state.
     */
    public static final String PingLunVideo = "/challengeInterfaces/v1.0/insertChallengeComment";//短视频评论-评论视频
    public static final String DianZanVideo = "/challengeInterfaces/v1.0/insertChallengeWell";//短视频评论-点赞视频
    public static final String CancelDianZanVideo = "/challengeInterfaces/v1.0/deleteChallengeWell";//短视频评论-取消点赞视频
    public static final String ShareVideo = "/challengeInterfaces/v1.0/insertChallengeShare";//短视频-分享视频
    public static final String MyWorksList = "/challengeInterfaces/v1.0/getAllMemberChallenges";//短视频-个人作品列表
    public static final String TiaoZhanVideoLogList = "/challengeInterfaces/v1.0/getMemberChallenges";//个人作品-作品列表（挑战成功的所有视频）
    public static final String MyShouCangList = "/collectionInterfaces/v1.0/getCollections";//个人作品-我的收藏列表（视频和商品）
    public static final String UploadVideo = "/challengeInterfaces/v1.0/insertMemberChallenge";//个人作品-上传视频
    public static final String InsertMemberBlack = "/memberInterfaces/v1.0/insertMemberBlack";//个人作品-加入黑名单

    /**
     * Sits under the collection module although it searches challenge videos; the module segment
     * in the string, not the field name, decides which server group receives the request.
     */
    public static final String SearchVideo = "/collectionInterfaces/v1.0/getMemberChallengesBySearch";//短视频-关键字搜索视频
    public static final String VideoKeyword = "/settingInterfaces/v1.0/getHotSearchs";//短视频-热门关键字列表
    public static final String VideoTiaoZhanDetail = "/challengeInterfaces/v1.0/getChallengeActivity";//挑战视频-当前挑战详情
    /**
     * Filters by product class, so it is a different request from VideoByWidth below despite the
     * similar name.
     */
    public static final String VideoTiaoZhanByWidth = "/challengeInterfaces/v1.0/getMemberChallengesByProdClass";
    public static final String VideoGuiZeDetail = "/challengeInterfaces/v1.0/getChallengeRuleDetail";
    public static final String VideoGuiZeList = "/challengeInterfaces/v1.0/getChallengeRules";
    public static final String ProductVideoList = "/challengeInterfaces/v1.0/getMemberChallengesByProductId";
    /**
     * VideoByHeight and VideoByWidth differ only in their last path segment.
     */
    public static final String VideoByHeight = "/challengeInterfaces/v1.0/getMemberChallengesByHeight";//高的视频
    public static final String VideoByWidth = "/challengeInterfaces/v1.0/getMemberChallengesByWidth";//宽的视频
    public static final String VideoType = "/productInterfaces/v1.0/getProductClasss";//商品类型
    public static final String TiaoZhanPaiMing = "/challengeInterfaces/v1.0/getCurrentRankChallenge";//当前挑战的排名和个人视频

    /**
     * Saving and unsaving a video are again an insert and delete pair under the challenge module,
     * while product collection below uses the collection module.
     */
    public static final String ShouCangVideo = "/challengeInterfaces/v1.0/insertChallengeCollection";//收藏视频
    public static final String CancelShouCangVideo= "/challengeInterfaces/v1.0/deleteChallengeCollection";//取消收藏视频
    public static final String AddLable = "/challengeInterfaces/v1.0/insertMemberLable";//添加标签
    public static final String AddZuJi = "/challengeInterfaces/v1.0/insertChallengeFootprint";//添加足迹

    public static final String ProductShouCang = "/collectionInterfaces/v1.0/insertCollection";//商品收藏
    public static final String ProductCancelShouCang = "/collectionInterfaces/v1.0/insertCollection";//取消收藏商品
    /**
     * MyZuJiList and MyFootprintGoods end in the same getFootprints segment but sit under
     * different modules, so only the module prefix tells the two requests apart.
     */
    public static final String MyZuJiList = "/collectionInterfaces/v1.0/getFootprints";//我的足迹列表
    public static final String MyFootprintGoods= "/productInterfaces/v1.0/getFootprints";//足迹商品
    public static final String YiJianFanKui = "/settingInterfaces/v1.0/insertAdvice";//意见反馈
    public static final String GetQiniuToken = "/memberInterfaces/v1.0/getQiniuToken";//七牛云获取token
    public static final String MyGuanZhuList = "/collectionInterfaces/v1.0/getFollowMembers";//我的关注列表
    public static final String ZhaoHuiMiMa_URL = "/memberInterfaces/v1.0/forgetPassword";//找回密码
    public static final String AddGuanZhu = "/challengeInterfaces/v1.0/insertChallengeFollow";//关注好友
    public static final String CancelGuanZhu = "/challengeInterfaces/v1.0/deleteChallengeFollow";//取消关注好友
    public static final String OtherMemberDetail = "/memberInterfaces/v1.0/getOtherMemberDetail";//他人个人中心-用户信息
    public static final String OtherLikeVideoList = "/collectionInterfaces/v1.0/getMemberChallengesIsWellByMember";//他人个人中心-点赞视频列表
    public static final String OtherFansList = "/collectionInterfaces/v1.0/getFansMembers";//他人个人中心-粉丝列表
    public static final String OtherUploadVideoList = "/collectionInterfaces/v1.0/getMemberChallengesByMember";//他人个人中心-上传视频列表

    /**
     * All address paths share the address module prefix. Setting and reading the default address
     * further down are separate endpoints.
     */
    public static final String AddressList = "/addressInterfaces/v1.0/getMemberAddress";//收货地址管理-列表
    public static final String AddressDelete = "/addressInterfaces/v1.0/deleteAddress";//收货地址管理-删除
    public static final String AddressAdd = "/addressInterfaces/v1.0/insertAddress";//收货地址管理-添加地址
    public static final String AddressUpdate = "/addressInterfaces/v1.0/updateAddress";//收货地址管理-修改地址
    public static final String AddressDetail = "/addressInterfaces/v1.0/getAddressDetail";//收货地址管理-地址详情
    public static final String SetDefaultAddress = "/addressInterfaces/v1.0/updateDefaultAddress";//设置默认收货地址
    public static final String GetDefaultAddress = "/addressInterfaces/v1.0/getDefaultAddress"; // 获取默认地址
    public static final String OrderStatusTotal = "/orderInterfaces/v1.0/getOrderTotal";//商品订单-订单状态统计
    public static final String OrderList = "/orderInterfaces/v1.0/getOrders";//商品订单-订单列表
    public static final String CancelOrder = "/orderInterfaces/v1.0/cancelOrder";//商品订单-取消订单
    public static final String DeleteOrder = "/orderInterfaces/v1.0/deleteOrder";//商品订单-删除订单
    /**
     * Placing an order and paying for it are separate paths (InsertOrder, then OrderPay), so a
     * purchase takes two requests.
     */
    public static final String InsertOrder = "/orderInterfaces/v1.0/insertOrder";//商品订单-下单
    public static final String OrderPay = "/orderInterfaces/v1.0/payRealOrder";//商品订单-订单支付
    public static final String MyOrderDetail = "/orderInterfaces/v1.0/getOrderDetail";//商品订单-订单详情
    public static final String PingJiaOrder = "/orderInterfaces/v1.0/assessmentProduct";//商品订单-评论订单
    public static final String ReceiveOrder = "/orderInterfaces/v1.0/receiveOrder";//商品订单-确认收货
    public static final String GetMessageDetail = "/memberInterfaces/v1.0/getMemberMsgsDetail";//站内消息-消息详情
    /**
     * Already carries a query string, so any further parameter must be added with an ampersand,
     * not a question mark; adding id=5 means appending &id=5.
     */
    public static final String GetWXCode = "/settingInterfaces/v1.0/getWXACodeUnlimit?page=packageA/pages/goodsdetail/goodsdetail";//获取微信二维码
    /**
     * Same endpoint as GetWXCode but without the fixed page parameter, so the caller supplies the
     * whole query string itself, starting with a question mark.
     */
    public static final String GetShopWXCode = "/settingInterfaces/v1.0/getWXACodeUnlimit";//获取店铺二维码
    public static final String GetProductsByHot= "/productInterfaces/v1.0/getProductsByHot";//热销商品列表
    public static final String GetProductsByMore= "/productInterfaces/v1.0/getProductsByMore";//更多好货列表
    public static final String GetProductsByRecommand= "/productInterfaces/v1.0/getProductsByRecommand";//挑战推荐列表
    /**
     * The reward list and the reward amount are fetched by separate requests, while withdrawal on
     * the next lines goes through the member module instead.
     */
    public static final String GetMemberRewards= "/collectionInterfaces/v1.0/getMemberRewards";//赏金列表
    public static final String GetMemberRewardsAmount= "/collectionInterfaces/v1.0/getMemberRewardAmount";//赏金金额
    public static final String Withdraw= "/memberInterfaces/v1.0/insertMemberWithdraw";//赏金提现
    public static final String StartChallenge= "/challengeInterfaces/v1.0/startChallenge";//开始挑战
    /**
     * Current and next challenge activity differ only in the Current and Next part of the last
     * segment.
     */
    public static final String NowTiaoZhanVideo= "/challengeInterfaces/v1.0/getCurrentChallengeActivity";//当前挑战活动
    public static final String NextTiaoZhanVideo= "/challengeInterfaces/v1.0/getNextChallengeActivity";//下一期挑战活动
    public static final String GuanYuWoMen= "/settingInterfaces/v1.0/getPlatformDetail";//关于我们
    public static final String GetShopDetail= "/productInterfaces/v1.0/getShopDetail";//获取商铺详情
    public static final String GetMessageVideoDetail= "/challengeInterfaces/v1.0/getMemberChallengeDetail";//获取消息视频详情
    public static final String GetOrderLogistics= "/orderInterfaces/v1.0/getOrderLogisticsDetails";//获取物流详情
    public static final String GetNewLogistics= "/orderInterfaces/v1.0/getNewLogistics";//获取最新物流
    public static final String GetHtmlDetail= "/settingInterfaces/v1.0/getHtmlDetail";//获取内容详情
    /**
     * The path must match the server exactly, so its spelling is kept as shown; renaming the field
     * is harmless, but editing the string changes which endpoint is called.
     */
    public static final String InsetMemberRelaname= "/memberInterfaces/v1.0/insetMemberRelaname";//设置认证信息
    public static final String GetMemberRelaname= "/memberInterfaces/v1.0/getMemberRelaname";//获取认证信息
    /**
     * Asks at single-product level, while GetShopIsChallenge below asks at shop level; both are in
     * the product module.
     */
    public static final String GetProductIsChallenge= "/productInterfaces/v1.0/getProductChallenge";//获取商品是否可以挑战
    public static final String InsertShop= "/productInterfaces/v1.0/insertShop";//新增商铺
    public static final String InsertShopProduct= "/productInterfaces/v1.0/insertShopProduct";//新增新品
    /**
     * ShopProductList returns the items a shop already has, while ShopAddProductList returns those
     * it can still add.
     */
    public static final String ShopProductList= "/productInterfaces/v1.0/getShopProducts";//商铺新品列表
    public static final String ShopAddProductList= "/productInterfaces/v1.0/getShopAddProducts";//商铺新品可以添加列表
    public static final String ProductNum= "/productInterfaces/v1.0/getProductCount";//新品数量统计
    public static final String UpdateUserInfo= "/memberInterfaces/v1.0/updateMemberDetail";//完善用户信息
    public static final String GetShopIsChallenge= "/productInterfaces/v1.0/getProductChallengeByshop";//获取商铺是否能单品挑战
    /**
     * The message list and GetMessageDetail above are separate member-module requests, so the list
     * and one message's detail are fetched one by one.
     */
    public static final String GetMessageList= "/memberInterfaces/v1.0/getMemberMsgs";//获取消息列表
    /**
     * The blacklist read here pairs with InsertMemberBlack, which adds an entry.
     */
    public static final String GetMemberBlacks= "/memberInterfaces/v1.0/getMemberBlacks";//获取黑名单列表
}
