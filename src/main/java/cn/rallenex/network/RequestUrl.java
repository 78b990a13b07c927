/*
 * Builds server request addresses as plain strings. Nearly every method appends a fixed
 * controller/action path, such as /Account/Login or /Cart/CreateOrder, to AppConfig.baseUrl, so
 * the server location is set in one place. Exactly three methods skip the base: getApkDownloadUrl
 * returns AppConfig.downloadUrl unchanged, and getShareTitleUrl and getDownloadBarcodeUrl return
 * fixed absolute addresses. The methods hold no state and take no arguments.
 */
package cn.rallenex.network;

import cn.rallenex.rmt.AppConfig;

public class RequestUrl {

    /**
     *  登录
     */
    public static String getLoginUrl() {
        // No separator is inserted, so each path supplies its own leading slash and
        // AppConfig.baseUrl should not end with one. A base ending in "/api" yields
        // ".../api/Account/Login", while a base ending in "/api/" would yield
        // ".../api//Account/Login".
        return AppConfig.baseUrl + "/Account/Login";
    }

    /**
     * Sign-in through QQ, built like getLoginUrl but ending in /Account/QQLogin.
     */
    public static String getQQLoginUrl() {
        return AppConfig.baseUrl + "/Account/QQLogin";
    }

    /**
     * Sign-in through WeChat, built the same way but ending in /Account/WechatLogin.
     */
    public static String getWechatLoginUrl() {
        return AppConfig.baseUrl + "/Account/WechatLogin";
    }

    /**
     * 账户基本资料
     */
    public static String getAccountInfoUrl() {
        return AppConfig.baseUrl + "/Account/GetMyAccountInfo";
    }


    /**
     * 获取创建帐号手机验证码
     */
    public static String getCreateValiCodeUrl() {
        // The code sent here is checked through getCheckCreateValiCodeUrl, and the account is then
        // created through getCreateAccountUrl.
        return AppConfig.baseUrl + "/Account/SendCreateAccountPhoneValidationCode";
    }

    /**
     * 获取重置密码手机验证码
     */
    public static String getForgetPwdValiCodeUrl() {
        // Its check path is getCheckForgetValiCodeUrl, and the new login password is then sent to
        // getResetPasswordUrl.
        return AppConfig.baseUrl + "/Account/SendForgetPasswordPhoneValidationCode";
    }

    /**
     * 获取设置支付密码验证码
     */
    public static String getSetPayPwdValiCodeUrl() {
        // Pairs with getSetPayPwdUrl. The reset variant below spells its action "ReSet" with an
        // inner capital, and that casing is kept exactly as written.
        return AppConfig.baseUrl + "/Account/SendSetPaymentPasswordValidationCode";
    }

    /**
     * 获取重置支付密码验证码
     */
    public static String getResetPayPwdValiCodeUrl() {
        return AppConfig.baseUrl + "/Account/SendReSetPaymentPasswordValidationCode";
    }


    /**
     * 修改头像
     */
    public static String getUpdateAvatarUrl() {
        return AppConfig.baseUrl + "/Account/UpdateAvatar";
    }

    /**
     * 联系人信息
     */
    public static String getContactInfoUrl() {
        // One contact's details. The full list of the user's contacts comes from getContactsUrl,
        // also under /Contact.
        return AppConfig.baseUrl + "/Contact/GetContactInfo";
    }

    /**
     * 录入或更新用户基本资料
     */
    public static String updateUserInfoUrl() {
        // Single update of profile data. getBatchUpdateUserInfoUrl is the batch form under the
        // same Account controller.
        return AppConfig.baseUrl + "/Account/UpdateUserInfo";
    }

    /**
     * 发送意见反馈
     */
    public static String sendFeedbackUrl() {
        // Feedback goes to the Common controller, not Account, unlike the other user actions
        // above.
        return AppConfig.baseUrl + "/Common/AddUserFeedback";
    }


    /**
     * 创建账户
     */
    public static String getCreateAccountUrl() {
        return AppConfig.baseUrl + "/Account/CreateAccount";
    }

    /**
     * 充值
     */
    public static String getCreateChargeOrderUrl() {
        return AppConfig.baseUrl + "/Account/CreateChargeOrder";
    }


    /**
     * 检查创建帐号短信验证码
     */
    public static String getCheckCreateValiCodeUrl() {
        return AppConfig.baseUrl + "/Account/CheckCreateAccountPhoneValidationCode";
    }

    /**
     * 检查找回密码短信验证码
     */
    public static String getCheckForgetValiCodeUrl() {
        return AppConfig.baseUrl + "/Account/CheckForgetPasswordPhoneValidationCode";
    }


    /**
     * 忘记密码重置登录密码
     */
    public static String getResetPasswordUrl() {
        return AppConfig.baseUrl + "/Account/ResetPassword";
    }


    /**
     * 设置支付密码
     */
    public static String getSetPayPwdUrl() {
        // The three payment-password actions (set, reset and change) each have their own path
        // under /Account, returned by this method, getResetPayPwdUrl and getChangePayPwdUrl.
        return AppConfig.baseUrl + "/Account/SetPaymentPassword";
    }

    /**
     * 重置支付密码
     */
    public static String getResetPayPwdUrl() {
        return AppConfig.baseUrl + "/Account/ResetPaymentPassword";
    }


    /**
     * 修改支付密码
     */
    public static String getChangePayPwdUrl() {
        return AppConfig.baseUrl + "/Account/ChangePaymentPassword";
    }

    /**
     * 绑定银行卡
     */
    public static String getAddBankCardUrl() {
        return AppConfig.baseUrl + "/Account/BindBankCard";
    }

    /**
     * 回款到银行卡
     */
    public static String getCashUrl() {
        // Returns the same string as withdrawRequestUrl, since both end in
        // /Account/WithdrawRequest. A change to this path has to be made in both methods to keep
        // them equal.
        return AppConfig.baseUrl + "/Account/WithdrawRequest";
    }

    /**
     * 我的联系人
     */
    public static String getContactsUrl() {
        return AppConfig.baseUrl + "/Contact/GetMyContact";
    }

    /**
     * 购物车列表
     */
    public static String getCartInfoUrl() {
        return AppConfig.baseUrl + "/Cart/GetCartInfo";
    }

    /**
     * 收货地址列表
     */
    public static String getDeliveryAddressUrl() {
        // Saved addresses are listed here, saved through getAddAddressUrl and deleted through
        // getDelAddressUrl, all under /Common.
        return AppConfig.baseUrl + "/Common/GetDeliveryAddresses";
    }

    /**
     * 收货地址省份列表
     */
    public static String getProvincesUrl() {
        // Provinces and cities are separate calls: this one and getCitiesUrl.
        return AppConfig.baseUrl + "/Common/GetProvinces";
    }

    /**
     * 收货地址城市列表
     */
    public static String getCitiesUrl() {
        return AppConfig.baseUrl + "/Common/GetCities";
    }

    /**
     * 订单列表
     */
    public static String getOrdersUrl() {
        // Lists the user's own orders. getMyClientOrdersUrl lists client orders instead, and both
        // are under /Cart.
        return AppConfig.baseUrl + "/Cart/GetOrders";
    }

    /**
     * 客户订单列表
     */
    public static String getMyClientOrdersUrl() {
        return AppConfig.baseUrl + "/Cart/GetMyClientOrders";
    }

    /**
     * 订单退款
     */
    public static String orderRefundUrl() {
        // Refund, receipt confirmation and removal each use their own /Cart action, returned by
        // this method, receiptConfirmUrl and removeOrderUrl.
        return AppConfig.baseUrl + "/Cart/OrderRefund";
    }

    /**
     * 确认收货
     */
    public static String receiptConfirmUrl() {
        return AppConfig.baseUrl + "/Cart/ReceiptConfirm";
    }

    /**
     * 清理订单
     */
    public static String removeOrderUrl() {
        return AppConfig.baseUrl + "/Cart/RemoveOrder";
    }

    /**
     * 添加收货地址
     */
    public static String getAddAddressUrl() {
        return AppConfig.baseUrl + "/Common/SaveDeliveryAddress";
    }


    /**
     * 删除收货地址
     */
    public static String getDelAddressUrl() {
        return AppConfig.baseUrl + "/Common/DeleteDeliveryAddress";
    }

    /**
     * 报名费汇总
     */
    public static String getRegistrationSummaryUrl() {
        return AppConfig.baseUrl + "/Cart/GetRegistrationSummary";
    }

    /**
     * 购物车数量
     */
    public static String getCartTotalQtyUrl() {
        // Returns the same string as getTotalQtyUrl, since both end in /Cart/GetTotalQty.
        return AppConfig.baseUrl + "/Cart/GetTotalQty";
    }

    /**
     * 删除购物车中的商品
     */
    public static String getRemovCartItemUrl() {
        return AppConfig.baseUrl + "/Cart/RemoveCartItem";
    }

    /**
     * 改变购物车中的商品数量
     */
    public static String getEditCartItemNumUrl() {
        return AppConfig.baseUrl + "/Cart/ChangeQty";
    }

    /**
     * 改变购物车中的商品是否被选中
     */
    public static String getEditCartItemSelectStatusUrl() {
        // Changes the selection of a single cart item. getEditAllCartItemSelectStatusUrl changes
        // every item at once.
        return AppConfig.baseUrl + "/Cart/UpdateCartItemSelectedStatus";
    }

    /**
     * 下单
     */
    public static String getCreateOrderUrl() {
        return AppConfig.baseUrl + "/Cart/CreateOrder";
    }

    /**
     * 继续支付
     */
    public static String getContinuePayUrl() {
        // Continuing payment uses the SubmitOrder action, which is distinct from the CreateOrder
        // action used to place a new order.
        return AppConfig.baseUrl + "/Cart/SubmitOrder";
    }

    /**
     * 订单详情
     */
    public static String getOrderDetailUrl() {
        return AppConfig.baseUrl + "/Cart/GetOrderDetailInfo";
    }

    /**
     * 改变购物车中全部的商品是否被选中
     */
    public static String getEditAllCartItemSelectStatusUrl() {
        return AppConfig.baseUrl + "/Cart/UpdateAllCartItemSelectedStatus";
    }


    /**
     * 相册列表
     */
    public static String getAlbumImagesUrl() {
        return AppConfig.baseUrl + "/Album/GetAllImages";
    }

    /**
     * 上传相册
     */
    public static String getUpLoadAlbumUrl() {
        // Upload, listing and deletion of album images all use the /Album controller.
        return AppConfig.baseUrl + "/Album/UploadImage";
    }

    /**
     * 删除相册
     */
    public static String getDeleteImageUrl() {
        return AppConfig.baseUrl + "/Album/DeleteImage";
    }

    /**
     * 客服列表
     */
    public static String getCustomerServiceContactsUrl() {
        // General customer-service contacts under /Contact. Product-specific ones come from
        // getProductCustomerServiceContactsUrl under /Mall.
        return AppConfig.baseUrl + "/Contact/GetCustomerServiceContacts";
    }

    /**
     * banner列表
     */
    public static String getBannersUrl() {
        // App banners from /Common. The large home-page banners come from getBannerListUrl under
        // /Mall.
        return AppConfig.baseUrl + "/Common/GetAppBanners";
    }


    /**
     * 搜索联系人
     */
    public static String getSearchContactUrl() {
        return AppConfig.baseUrl + "/Contact/SearchContact";
    }

    /**
     * 上传手机通讯录
     */
    public static String checkPhoneContactListUrl() {
        return AppConfig.baseUrl + "/Contact/CheckPhoneContactList";
    }

    /**
     * 聊币账户变动明细
     */
    public static String getMyGoldCoinsStatementsUrl() {
        return AppConfig.baseUrl + "/Account/GetMyGoldCoinsStatements";
    }

    /**
     * 账户交易记录
     */
    public static String getTradeRecordUrl() {
        // Transactions and withdrawal records are separate Account actions: this one and
        // getBackAccountUrl.
        return AppConfig.baseUrl + "/Account/GetMyAccountTransactions";
    }

    /**
     * 账户回款记录
     */
    public static String getBackAccountUrl() {
        return AppConfig.baseUrl + "/Account/GetMyAccountWithdrawTransactions";
    }

    /**
     * 发送好友请求
     */
    public static String getSendContactRequestUrl() {
        // The request sent here is accepted through getAcceptContactRequestUrl under the same
        // controller.
        return AppConfig.baseUrl + "/Contact/SendContactRequest";
    }

    /**
     * 接受好友请求
     */
    public static String getAcceptContactRequestUrl() {
        return AppConfig.baseUrl + "/Contact/AcceptContactRequest";
    }

    /**
     * 检查版本更新
     */
    public static String getAppVersionUrl() {
        return AppConfig.baseUrl + "/Common/GetAppVersion";
    }

    /**
     * 选项列表
     */
    public static String getSectionNameOptionsUrl() {
        return AppConfig.baseUrl + "/Common/GetSectionNameOptions";
    }

    /**
     * 银行列表
     */
    public static String getBanksUrl() {
        return AppConfig.baseUrl + "/Common/GetBanks";
    }

    /**
     * 用户银行卡列表
     */
    public static String getUserBankCardsUrl() {
        return AppConfig.baseUrl + "/Account/GetUserBankCards";
    }

    /**
     * 设置默认银行卡
     */
    public static String setDefaultBankCardUrl() {
        return AppConfig.baseUrl + "/Account/SetDefaultBankCard";
    }

    /**
     * 解除绑定银行卡
     */
    public static String unBindBankCardUrl() {
        return AppConfig.baseUrl + "/Account/UnBindBankCard";
    }

    /**
     * 获取安卓版下载地址
     */
    public static String getApkDownloadUrl() {
        // Returned as stored, without AppConfig.baseUrl. This is the only method that reads
        // AppConfig.downloadUrl.
        return AppConfig.downloadUrl;
    }


    /**
     * 分享标题链接
     */
    public static String getShareTitleUrl() {
        // A fixed absolute address that ignores AppConfig.baseUrl, so pointing the app at another
        // server leaves it unchanged. getDownloadBarcodeUrl behaves the same way.
        return "http://www.share-app.example/download.html";
    }

    /**
     * 下载二维码
     */
    public static String getDownloadBarcodeUrl() {
        return "http://www.share-app.example/images/barcode-app-download.png";
    }

    /**
     * 邀请好友
     */
    public static String getShareLinkUrl() {
        // App invitation link. Product and merchant share links come from getProductShareLinkUrl
        // and getMerchantShareLinkUrl, also under /Account.
        return AppConfig.baseUrl + "/Account/GetShareLink";
    }

    /**
     * 获取地址信息
     */
    public static String getAddressBaseInfoUrl() {
        return AppConfig.baseUrl + "/Common/GetAddressBaseInfo";
    }

    /**
     * 批量更新用户资料
     */
    public static String getBatchUpdateUserInfoUrl() {
        return AppConfig.baseUrl + "/Account/BatchUpdateUserInfo";
    }

    /**
     * 同意消耗聊币
     */
    public static String getAgreeChatReduceGoldCoinsUrl() {
        return AppConfig.baseUrl + "/Account/AgreeChatReduceGoldCoins";
    }

    /**
     * 修改登录密码
     */
    public static String getChangePasswordUrl() {
        // Changes the login password through its own action. This is separate from the
        // forgotten-password reset at getResetPasswordUrl.
        return AppConfig.baseUrl + "/Account/ChangePassword";
    }

    /**
     * 入驻商家信息
     */
    public static String getMerchantInfoUrl() {
        return AppConfig.baseUrl + "/Merchant/GetMerchantInfo";
    }

    /**
     * 更新商家封面信息
     */
    public static String UpdateMerchantCoverImageInfoUrl() {
        // Updates cover images separately from the rest of the merchant data, which goes through
        // getUpdateMerchantInfoUrl.
        return AppConfig.baseUrl + "/Merchant/UpdateMerchantCoverImageInfo";
    }

    /**
     * 更新商家信息
     */
    public static String getUpdateMerchantInfoUrl() {
        return AppConfig.baseUrl + "/Merchant/UpdateMerchantInfo";
    }

    /**
     * 首页大banner列表
     */
    public static String getBannerListUrl() {
        return AppConfig.baseUrl + "/Mall/GetBannerList";
    }

    /**
     * 搜索商品
     */
    public static String getSearchProductUrl() {
        return AppConfig.baseUrl + "/Mall/SearchProduct";
    }

    /**
     * 商品分享列表
     */
    public static String getProductShareListUrl() {
        return AppConfig.baseUrl + "/Mall/GetProductShareList";
    }

    /**
     * 商品详情
     */
    public static String getProductDetailUrl() {
        return AppConfig.baseUrl + "/Mall/GetProductDetailInfo";
    }

    /**
     * 商品分类
     */
    public static String getProductCategoryUrl() {
        return AppConfig.baseUrl + "/Mall/GetProductCategory";
    }

    /**
     * 商品品牌
     */
    public static String getProductBrandsUrl() {
        return AppConfig.baseUrl + "/Mall/GetProductBrands";
    }

    /**
     * 商品地区
     */
    public static String getProductRegionsUrl() {
        return AppConfig.baseUrl + "/Mall/GetProductRegions";
    }

    /**
     * 商品客服列表
     */
    public static String getProductCustomerServiceContactsUrl() {
        return AppConfig.baseUrl + "/Mall/GetProductCustomerServiceContacts";
    }

    /**
     * 收藏添加删除
     */
    public static String getProductFavoriteUrl() {
        // One action serves both adding and removing a favourite, so the path alone does not tell
        // which one a request performs.
        return AppConfig.baseUrl + "/Mall/ProductFavorite";
    }

    /**
     * 从货架删除
     */
    public static String getProductShelfUrl() {
        return AppConfig.baseUrl + "/Mall/ProductShelf";
    }

    /**
     * 分享收藏
     */
    public static String getProductShareFavoriteUrl() {
        return AppConfig.baseUrl + "/Mall/ProductShareFavorite";
    }

    /**
     * 上传图片
     */
    public static String getUploadSharePhotoUrl() {
        // Photo upload has its own action, separate from getSaveProductShareInfoUrl, which saves
        // images together with text.
        return AppConfig.baseUrl + "/Mall/UploadSharePhoto";
    }

    /**
     * 上传图片和文字
     */
    public static String getSaveProductShareInfoUrl() {
        return AppConfig.baseUrl + "/Mall/SaveProductShareInfo";
    }

    /**
     * 获取头条商品
     */
    public static String getHeadlineProductListUrl() {
        // The headline, activity, full and shared product lists are four separate /Merchant
        // actions, returned by this method and the three that follow.
        return AppConfig.baseUrl + "/Merchant/GetHeadlineProductList";
    }

    /**
     * 获取活动商品
     */
    public static String getActivityProductListUrl() {
        return AppConfig.baseUrl + "/Merchant/GetActivityProductList";
    }

    /**
     * 获取所有商品
     */
    public static String getProductListUrl() {
        return AppConfig.baseUrl + "/Merchant/GetProductList";
    }

    /**
     * 分享商品
     */
    public static String getSharedProductListUrl() {
        return AppConfig.baseUrl + "/Merchant/GetSharedProductList";
    }


    /**
     * 获取购物车总数量
     */
    public static String getTotalQtyUrl() {
        // Same string as getCartTotalQtyUrl.
        return AppConfig.baseUrl + "/Cart/GetTotalQty";
    }


    /**
     * 添加到购物车
     */
    public static String getAddProductUrl() {
        return AppConfig.baseUrl + "/Cart/AddProduct";
    }

    /**
     * 分享商品链接
     */
    public static String getProductShareLinkUrl() {
        return AppConfig.baseUrl + "/Account/GetProductShareLink";
    }

    /**
     * 商家链接
     */
    public static String getMerchantShareLinkUrl() {
        return AppConfig.baseUrl + "/Account/GetMerchantShareLink";
    }

    /**
     * 获取上传文件签名
     */
    public static String getUploadFileSignUrl() {
        // Upload-file signatures are fetched from the Mall controller, separately from the upload
        // actions that use them.
        return AppConfig.baseUrl + "/Mall/GetUploadFileSign";
    }


    /**
     * 我的店铺汇总
     */
    public static String getMyStoreSummaryUrl() {
        return AppConfig.baseUrl + "/Account/GetMyStoreSummary";
    }


    /**
     * Income summary path under /Account, built the same way as getMyStoreSummaryUrl.
     */
    public static String getMyIncomeSummaryUrl() {
        return AppConfig.baseUrl + "/Account/GetMyIncomeSummary";
    }


    /**
     * 货款提现
     */
    public static String withdrawRequestUrl() {
        // Same string as getCashUrl.
        return AppConfig.baseUrl + "/Account/WithdrawRequest";
    }


    /**
     * 物流追踪
     */
    public static String getExpressTrackingInfoUrl() {
        // Express tracking is a /Cart action, alongside the order actions, not a /Common one.
        return AppConfig.baseUrl + "/Cart/GetExpressTrackingInfo";
    }


    /**
     * 商家相册
     */
    public static String getMerchantCoverImagesUrl() {
        // Merchant cover images are listed under /Merchant, apart from the user album at
        // getAlbumImagesUrl.
        return AppConfig.baseUrl + "/Merchant/GetMerchantCoverImages";
    }

}
