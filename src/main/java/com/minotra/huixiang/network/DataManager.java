/*
 * Gives the rest of the app one shared object for its server requests: a single DataManager,
 * created on first use, holds two service objects taken from the RetrofitHelper singleton and
 * forwards each call to one of them. Callers build a Map of request parameters (or, for the update
 * check, a RequestBody), call the matching method and get back the service's
 * Observable<JsonObject> exactly as the service returned it. Subscribing, threading, parsing the
 * JSON reply and handling errors all happen in the caller or the service, never here. The only
 * state is the static instance and the two service references, assigned once in the constructor.
 * Every method except getWXCode goes through retrofitService1.
 */
package com.minotra.huixiang.network;

import com.google.gson.JsonObject;
import com.minotra.huixiang.network.retrofit.RetrofitHelper;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

/**
 * Apart from its two service fields the class keeps no state, so callers can share the one
 * instance freely. Its methods add nothing to a request and never look at the reply.
 */
public class DataManager {

	/**
	 * Holds the instance handed out by getInstance. It stays null until the first call and is
	 * never reset, so one object serves the whole process after that.
	 */
	private static DataManager dataManager;
	/**
	 * 请求接口
	 */
	private RetrofitService retrofitService1;

	/**
	 * 发送微信Code
	 */
	private RetrofitService retrofitService3;

	/**
	 * The private constructor makes this accessor the only way to get a DataManager, so every
	 * caller ends up with the object stored in the static field.
	 */
	public static DataManager getInstance(){
		// On the first call the field is null, so the assignment runs and, being an expression,
		// yields the new object, which is then returned. On later calls the field is non-null and
		// the stored object is returned without building anything.
		return dataManager == null ? dataManager = new DataManager() : dataManager;
	}

	/**
	 * Both services are fetched here, once, when the first instance is built. RetrofitHelper must
	 * therefore be ready to hand out its services before the first request goes through this
	 * class.
	 */
	private DataManager(){
		// The reference is captured once and never reassigned. If RetrofitHelper later built a new
		// service, this field would still point at the old one.
		retrofitService1 = RetrofitHelper.getInstance().getRetrofitService1();
		// Only getWXCode reads this field, but it is fetched here even if that method is never
		// called.
		retrofitService3 = RetrofitHelper.getInstance().getRetrofitService3();
	}

	//==================== 用户相关接口 ===================
	/**
	 * 手机密码登录
	 */
	public Observable<JsonObject> loginMiMA(Map<String, Object> params){
		// Like every method below, this passes the caller's map on untouched and returns the
		// service's Observable as it is. Nothing checks the keys or value types, so they must
		// match what the service method expects.
		return retrofitService1.loginMiMA(params);
	}
	/**
	 * 手机快捷登录
	 */
	public Observable<JsonObject> loginKuaiJie(Map<String, Object> params){
		return retrofitService1.loginKuaiJie(params);
	}

	/**
	 * 发送短信
	 */
	public Observable<JsonObject> faSongDuanXin(Map<String, Object> params){
		return retrofitService1.faSongDuanXin(params);
	}

	/**
	 * 注册
	 */
	public Observable<JsonObject> zhuCe(Map<String, Object> params){
		return retrofitService1.zhuCe(params);
	}

	/**
	 * 找回密码
	 */
	public Observable<JsonObject> zhaoHuiMiMa(Map<String, Object> params){
		return retrofitService1.zhaoHuiMiMa(params);
	}

	/**
	 * 检查更新
	 */
	public Observable<JsonObject> update(RequestBody body){
		// Unlike its neighbours, this takes a ready-built RequestBody rather than a parameter map.
		// The caller therefore chooses the body's content and media type.
		return retrofitService1.update(body);
	}

	/**
	 * 退出登录
	 */
	public Observable<JsonObject> logout(Map<String, Object> params){
		return retrofitService1.logout(params);
	}

	/**
	 * 微信登录
	 */
	public Observable<JsonObject> wxLogin(Map<String, Object> params){
		// None of the login calls store anything from the reply in this class. Whatever the reply
		// carries that later requests need must be kept by the caller and put into their params.
		return retrofitService1.wxLogin(params);
	}

	/**
	 * 微信绑定手机
	 */
	public Observable<JsonObject> wxBindPhone(Map<String, Object> params){
		return retrofitService1.wxBindPhone(params);
	}

	/**
	 * QQ登录
	 */
	public Observable<JsonObject> qqLogin(Map<String, Object> params){
		return retrofitService1.qqLogin(params);
	}

	/**
	 * QQ绑定手机
	 */
	public Observable<JsonObject> qqBindPhone(Map<String, Object> params){
		return retrofitService1.qqBindPhone(params);
	}

	//=================== 首頁相关接口=======================
	/**
	 * 获取视频类型标签
	 */
	public Observable<JsonObject> getVideoType(Map<String, Object> params){
		// From here on the video calls follow the same pass-through shape. Any paging, filter or
		// identifier values travel only inside params, because this class adds none of its own.
		return retrofitService1.getVideoType(params);
	}

	/**
	 * 首页搜索
	 */
	public Observable<JsonObject> searchVideo(Map<String, Object> params){
		return retrofitService1.searchVideo(params);
	}

	/**
	 * 搜索热词
	 */
	public Observable<JsonObject> getVideoKeyword(Map<String, Object> params){
		return retrofitService1.getVideoKeyword(params);
	}

	/**
	 * 获取挑战任务视频
	 */
	public Observable<JsonObject> getTiaoZhanVideo(Map<String, Object> params){
		return retrofitService1.getTiaoZhanVideo(params);
	}

	/**
	 * 获取下一个挑战任务视频
	 */
	public Observable<JsonObject> getNextTiaoZhanVideo(Map<String, Object> params){
		// This class remembers nothing between getTiaoZhanVideo and this call. Any value that
		// identifies where the caller is in the sequence must be supplied again in params each
		// time.
		return retrofitService1.getNextTiaoZhanVideo(params);
	}

	/**
	 * 获取挑战任务视频详情
	 */
	public Observable<JsonObject> getTiaoZhanVideoDetail(Map<String, Object> params){
		return retrofitService1.getTiaoZhanVideoDetail(params);
	}

	/**
	 * 获取按宽度获取挑战
	 */
	public Observable<JsonObject> getTiaoZhanVideoByWidth(Map<String, Object> params){
		return retrofitService1.getTiaoZhanVideoByWidth(params);
	}

	/**
	 * 获取薪点规则
	 */
	public Observable<JsonObject> getGuiZeVideo(Map<String, Object> params){
		return retrofitService1.getGuiZeVideo(params);
	}

	/**
	 * 获取推荐视频
	 */
	public Observable<JsonObject> getTuiJianVideo(Map<String, Object> params){
		return retrofitService1.getTuiJianVideo(params);
	}

	/**
	 * 获取分类视频
	 */
	public Observable<JsonObject> getClassVideo(Map<String, Object> params){
		return retrofitService1.getClassVideo(params);
	}

	/**
	 * 根据高度获取视频
	 */
	public Observable<JsonObject> getVideoByHeight(Map<String, Object> params){
		return retrofitService1.getVideoByHeight(params);
	}

	/**
	 * 根据宽度获取视频
	 */
	public Observable<JsonObject> getVideoByWidth(Map<String, Object> params){
		return retrofitService1.getVideoByWidth(params);
	}

	/**
	 * 获取用户视频的详情
	 */
	public Observable<JsonObject> getUserVideoDetail(Map<String, Object> params){
		return retrofitService1.getUserVideoDetail(params);
	}

	/**
	 * 收藏
	 */
	public Observable<JsonObject> ShouCangVideo(Map<String, Object> params){
		// Each add/cancel pair (favourite, like, follow) consists of two unrelated requests here.
		// Nothing records which state an item is in, so the caller has to decide which of the two
		// to send and update its own view from the reply.
		return retrofitService1.ShouCangVideo(params);
	}

	/**
	 * 取消收藏
	 */
	public Observable<JsonObject> CancelShouCangVideo(Map<String, Object> params){
		return retrofitService1.CancelShouCangVideo(params);
	}

	/**
	 * 点赞
	 */
	public Observable<JsonObject> DianZanVideo(Map<String, Object> params){
		return retrofitService1.DianZanVideo(params);
	}

	/**
	 * 取消点赞
	 */
	public Observable<JsonObject> CancelDianZanVideo(Map<String, Object> params){
		return retrofitService1.CancelDianZanVideo(params);
	}

	/**
	 * 评论
	 */
	public Observable<JsonObject> pingLunVideo(Map<String, Object> params){
		return retrofitService1.pingLunVideo(params);
	}

	/**
	 * 获取视频评论列表
	 */
	public Observable<JsonObject> getVideoPingLunList(Map<String, Object> params){
		return retrofitService1.getVideoPingLunList(params);
	}

	/**
	 * 分享
	 */
	public Observable<JsonObject> shareVideo(Map<String, Object> params){
		return retrofitService1.shareVideo(params);
	}

	/**
	 * 添加标签
	 */
	public Observable<JsonObject> addLable(Map<String, Object> params){
		return retrofitService1.addLable(params);
	}

	/**
	 * 添加足迹
	 */
	public Observable<JsonObject> addZuJi(Map<String, Object> params){
		return retrofitService1.addZuJi(params);
	}

	/**
	 * 关注
	 */
	public Observable<JsonObject> addGuanZhu(Map<String, Object> params){
		return retrofitService1.addGuanZhu(params);
	}

	/**
	 * 取消关注
	 */
	public Observable<JsonObject> cancelGuanZhu(Map<String, Object> params){
		return retrofitService1.cancelGuanZhu(params);
	}

	//===================商品商城相关接口====================
	/**
	 * 獲取商品詳情
	 */
	public Observable<JsonObject> getProductDetail(Map<String, Object> params){
		// The product and mall calls begin here and use the same service as the video calls above.
		return retrofitService1.getProductDetail(params);
	}

	/**
	 * 获取商品详情里面的是否挑战成功或继续挑战
	 */
	public Observable<JsonObject> getProductIsChallenge(Map<String, Object> params){
		return retrofitService1.getProductIsChallenge(params);
	}

	/**
	 * 获取商品详情的视频列表
	 */
	public Observable<JsonObject> getProductVideoList(Map<String, Object> params){
		return retrofitService1.getProductVideoList(params);
	}

	/**
	 * 获取商品详情的评论列表
	 */
	public Observable<JsonObject> getProductPingLunList(Map<String, Object> params){
		return retrofitService1.getProductPingLunList(params);
	}

	/**
	 * 商品详情中的我的收藏
	 */
	public Observable<JsonObject> productShouCang(Map<String, Object> params){
		return retrofitService1.productShouCang(params);
	}

	/**
	 * 商品详情中的取消收藏
	 */
	public Observable<JsonObject> productCancelShouCang(Map<String, Object> params){
		return retrofitService1.productCancelShouCang(params);
	}

	/**
	 * 商品详情中的生成订单
	 */
	public Observable<JsonObject> InsertOrder(Map<String, Object> params){
		// InsertOrder and OrderPay are independent calls with no link in this class. Nothing makes
		// sure an order is created before it is paid. A caller that needs that order should
		// subscribe to OrderPay only after InsertOrder's reply has arrived and supplied whatever
		// values OrderPay needs.
		return retrofitService1.InsertOrder(params);
	}

	/**
	 * 商品详情中的立即购买
	 */
	public Observable<JsonObject> OrderPay(Map<String, Object> params){
		return retrofitService1.OrderPay(params);
	}

	/**
	 * 获取网页详情
	 */
	public Observable<JsonObject> getHtmlDetail(Map<String, Object> params){
		return retrofitService1.getHtmlDetail(params);
	}

	/**
	 * 获取微信小程序的code
	 */
	public Observable<JsonObject> getWXCode(Map<String, Object> params){
		// This is the only method routed to retrofitService3; getShopWXCode, further down, uses
		// retrofitService1. Switching this line to the other field would send the request through
		// a different service object.
		return retrofitService3.getWXCode(params);
	}

	/**
	 * 获取商城中的分类列表
	 */
	public Observable<JsonObject> getGoodsChildClassList(Map<String, Object> params){
		return retrofitService1.getGoodsChildClassList(params);
	}

	/**
	 * 获取首页中的轮播图
	 */
	public Observable<JsonObject> getMallBannerList(Map<String, Object> params){
		return retrofitService1.getMallBannerList(params);
	}

	/**
	 * 首页中的热门商品
	 */
	public Observable<JsonObject> getProductsByHot(Map<String, Object> params){
		return retrofitService1.getProductsByHot(params);
	}

	/**
	 * 首页中的推荐商品
	 */
	public Observable<JsonObject> getProductsByRecommand(Map<String, Object> params){
		return retrofitService1.getProductsByRecommand(params);
	}

	/**
	 * 首页点击更多
	 */
	public Observable<JsonObject> getProductsByMore(Map<String, Object> params){
		return retrofitService1.getProductsByMore(params);
	}

	/**
	 * 首页pk开始挑战
	 */
	public Observable<JsonObject> startChallenge(Map<String, Object> params){
		return retrofitService1.startChallenge(params);
	}


	//===================我的相关接口===========================
	/**
	 * 获取用户信息
	 */
	public Observable<JsonObject> getUserInfo(Map<String, Object> params){
		// The personal-account calls start here. Requests that act on the current user get no
		// identity added by this class, so any such value must already be in params.
		return retrofitService1.getUserInfo(params);
	}

	/**
	 * 物流查询
	 */
	public Observable<JsonObject> getNewLogistics(Map<String, Object> params){
		return retrofitService1.getNewLogistics(params);
	}

	/**
	 * 获取地址列表
	 */
	public Observable<JsonObject> getAddressList(Map<String, Object> params){
		return retrofitService1.getAddressList(params);
	}

	/**
	 * 收货地址增加
	 */
	public Observable<JsonObject> AddressAdd(Map<String, Object> params){
		return retrofitService1.AddressAdd(params);
	}

	/**
	 * 删除收货地址
	 */
	public Observable<JsonObject> AddressDelete(Map<String, Object> params){
		return retrofitService1.AddressDelete(params);
	}

	/**
	 * 收货地址更新
	 */
	public Observable<JsonObject> AddressUpdate(Map<String, Object> params){
		return retrofitService1.AddressUpdate(params);
	}

	/**
	 * 设置默认收货地址
	 */
	public Observable<JsonObject> setDefaultAddress(Map<String, Object> params){
		return retrofitService1.setDefaultAddress(params);
	}

	/**
	 * 获取默认收货地址
	 */
	public Observable<JsonObject> getDefaultAddress(Map<String, Object> params){
		return retrofitService1.getDefaultAddress(params);
	}

	/**
	 * 收货地址详情
	 */
	public Observable<JsonObject> AddressDetail(Map<String, Object> params){
		return retrofitService1.AddressDetail(params);
	}

	/**
	 * 获取七牛云上传视频凭证
	 */
	public Observable<JsonObject> GetQiniuToken(Map<String, Object> params){
		// GetQiniuToken and UploadVideo are separate requests. This class does not carry data from
		// one reply into the next request, so anything UploadVideo needs from this reply must be
		// copied across by the caller.
		return retrofitService1.GetQiniuToken(params);
	}

	/**
	 * 视频上传
	 */
	public Observable<JsonObject> UploadVideo(Map<String, Object> params){
		return retrofitService1.UploadVideo(params);
	}

	/**
	 * 修改用户信息
	 */
	public Observable<JsonObject> updateUserInfo(Map<String, Object> params){
		return retrofitService1.updateUserInfo(params);
	}

	/**
	 * 获取关于我们信息
	 */
	public Observable<JsonObject> getGuanYuWoMenInfo(Map<String, Object> params){
		return retrofitService1.getGuanYuWoMenInfo(params);
	}

	/**
	 * 意见反馈
	 */
	public Observable<JsonObject> yiJianFanKui(Map<String, Object> params){
		return retrofitService1.yiJianFanKui(params);
	}

	/**
	 * 我的足迹
	 */
	public Observable<JsonObject> myZuJiList(Map<String, Object> params){
		return retrofitService1.myZuJiList(params);
	}

	/**
	 * 我的足迹商品列表
	 */
	public Observable<JsonObject> myFootprintGoodsList(Map<String, Object> params){
		return retrofitService1.myFootprintGoodsList(params);
	}

	/**
	 * 我的收藏
	 */
	public Observable<JsonObject> myShouCangList(Map<String, Object> params){
		return retrofitService1.myShouCangList(params);
	}

	/**
	 * 我的关注
	 */
	public Observable<JsonObject> myGuanZhuList(Map<String, Object> params){
		return retrofitService1.myGuanZhuList(params);
	}

	/**
	 * 我的挑战
	 */
	public Observable<JsonObject> myTiaoZhanVideoLogList(Map<String, Object> params){
		return retrofitService1.myTiaoZhanVideoLogList(params);
	}

	/**
	 * 我的作品
	 */
	public Observable<JsonObject> myWorksList(Map<String, Object> params){
		return retrofitService1.myWorksList(params);
	}

	/**
	 * 我的视频总数量
	 */
	public Observable<JsonObject> MyVideoCount(Map<String, Object> params){
		return retrofitService1.MyVideoCount(params);
	}

	/**
	 * 添加绑定别人的邀请码
	 */
	public Observable<JsonObject> insetMemberRelaname(Map<String, Object> params){
		// Writes such as this one return the same Observable type as the reads around them.
		// Success or failure has to be read from the JsonObject reply or from the Observable's
		// error path, because no result is checked here.
		return retrofitService1.insetMemberRelaname(params);
	}

	/**
	 * 我的邀请好友
	 */
	public Observable<JsonObject> getMemberRelaname(Map<String, Object> params){
		return retrofitService1.getMemberRelaname(params);
	}

	/**
	 * 获取人气值
	 */
	public Observable<JsonObject> getMemberRewards(Map<String, Object> params){
		return retrofitService1.getMemberRewards(params);
	}

	/**
	 * 我的全部人气值
	 */
	public Observable<JsonObject> getTotalMemberRewards(Map<String, Object> params){
		return retrofitService1.getTotalMemberRewards(params);
	}

	/**
	 * 拉黑
	 */
	public Observable<JsonObject> insertMemberBlack(Map<String, Object> params){
		return retrofitService1.insertMemberBlack(params);
	}

	/**
	 * 获取黑名单
	 */
	public Observable<JsonObject> getMemberBlacks(Map<String, Object> params){
		return retrofitService1.getMemberBlacks(params);
	}

	//======================消息相关接口=====================
	/**
	 * 消息列表
	 */
	public Observable<JsonObject> getMessageList(Map<String, Object> params){
		// These message calls, like all the others, return one reply per subscription and have no
		// polling or push behaviour here. Refreshing a conversation means calling again with
		// updated params.
		return retrofitService1.getMessageList(params);
	}

	/**
	 * 拉取某个会话的消息
	 */
	public Observable<JsonObject> getMessageDetail(Map<String, Object> params){
		return retrofitService1.getMessageDetail(params);
	}

	/**
	 * 聊天喧喧获取视频信息
	 */
	public Observable<JsonObject> getMessageVideoDetail(Map<String, Object> params){
		return retrofitService1.getMessageVideoDetail(params);
	}

	//=================== 订单相关接口==============================
	/**
	 * 获取各种状态订单的总个数
	 */
	public Observable<JsonObject> getOrderStatusTotal(Map<String, Object> params){
		// The order calls from here down act on orders one request at a time. Sequences such as
		// cancel then delete must be ordered by the caller, because each method sends its request
		// on its own.
		return retrofitService1.getOrderStatusTotal(params);
	}

	/**
	 * 获取订单列表
	 */
	public Observable<JsonObject> getOrderList(Map<String, Object> params){
		return retrofitService1.getOrderList(params);
	}

	/**
	 * 订单收货
	 */
	public Observable<JsonObject> receiveOrder(Map<String, Object> params){
		return retrofitService1.receiveOrder(params);
	}

	/**
	 * 订单取消
	 */
	public Observable<JsonObject> cancelOrder(Map<String, Object> params){
		return retrofitService1.cancelOrder(params);
	}

	/**
	 * 订单删除
	 */
	public Observable<JsonObject> deleteOrder(Map<String, Object> params){
		return retrofitService1.deleteOrder(params);
	}

	/**
	 * 订单详情
	 */
	public Observable<JsonObject> myOrderDetail(Map<String, Object> params){
		return retrofitService1.myOrderDetail(params);
	}

	/**
	 * 订单评价
	 */
	public Observable<JsonObject> pingJiaOrder(Map<String, Object> params){
		return retrofitService1.pingJiaOrder(params);
	}

	/**
	 * 订单查询物流信息
	 */
	public Observable<JsonObject> getOrderLogistics(Map<String, Object> params){
		return retrofitService1.getOrderLogistics(params);
	}

	//====================個人中心相关接口================
	/**
	 * 个人中心申请开店
	 */
	public Observable<JsonObject> insertShop(Map<String, Object> params){
		// These calls cover the user's shop. getShopDetail and getShopIsChallenge are plain reads,
		// with no caching, so each call asks the service again.
		return retrofitService1.insertShop(params);
	}

	/**
	 * 获取开店信息
	 */
	public Observable<JsonObject> getShopDetail(Map<String, Object> params){
		return retrofitService1.getShopDetail(params);
	}

	/**
	 * 获取微信小程序二维码的url
	 */
	public Observable<JsonObject> getShopWXCode(Map<String, Object> params){
		// Despite its name being close to getWXCode, this goes through retrofitService1, not the
		// service that getWXCode uses.
		return retrofitService1.getShopWXCode(params);
	}

	/**
	 * 提现
	 */
	public Observable<JsonObject> Withdraw(Map<String, Object> params){
		return retrofitService1.Withdraw(params);
	}

	/**
	 * 挑战积分排名
	 */
	public Observable<JsonObject> tiaoZhanPaiMing(Map<String, Object> params){
		return retrofitService1.tiaoZhanPaiMing(params);
	}

	/**
	 * 获取商品添加页面带商品数量的列表
	 */
	public Observable<JsonObject> getProductNum(Map<String, Object> params){
		return retrofitService1.getProductNum(params);
	}

	/**
	 * 我的商品列表
	 */
	public Observable<JsonObject> getShopProductList(Map<String, Object> params){
		return retrofitService1.getShopProductList(params);
	}

	/**
	 * 添加商品列表
	 */
	public Observable<JsonObject> getShopAddProductList(Map<String, Object> params){
		return retrofitService1.getShopAddProductList(params);
	}

	/**
	 * 添加商品
	 */
	public Observable<JsonObject> insertShopProduct(Map<String, Object> params){
		return retrofitService1.insertShopProduct(params);
	}

	/**
	 * 是否开店成功
	 */
	public Observable<JsonObject> getShopIsChallenge(Map<String, Object> params){
		return retrofitService1.getShopIsChallenge(params);
	}

	//=================== 他人的相关接口===========================
	/**
	 * 获取别人的信息
	 */
	public Observable<JsonObject> OtherMemberDetail(Map<String, Object> params){
		// The calls about other users need that user's identifier in params. The same map shape is
		// used as for the user's own data, with no separate path in this class.
		return retrofitService1.OtherMemberDetail(params);
	}

	/**
	 * 获取别人上传的视频
	 */
	public Observable<JsonObject> OtherUploadVideoList(Map<String, Object> params){
		return retrofitService1.OtherUploadVideoList(params);
	}

	/**
	 * 获取别人喜欢的视频
	 */
	public Observable<JsonObject> OtherLikeVideoList(Map<String, Object> params){
		return retrofitService1.OtherLikeVideoList(params);
	}

	/**
	 * 别人的铁粉列表
	 */
	public Observable<JsonObject> otherFansList(Map<String, Object> params){
		// This is the last forwarding method. A new endpoint needs a matching method declared on
		// RetrofitService, then a one-line wrapper here that calls it on the right service field.
		return retrofitService1.otherFansList(params);
	}

}
