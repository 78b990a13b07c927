/*
 * Declares the app's backend HTTP API for Retrofit, with each method bound to one POST path and
 * returning an RxJava Observable that emits the server's reply parsed as a Gson JsonObject. The
 * paths fall into member, setting, product, collection, challenge, address and order groups, and
 * every one except update's carries a v1.0 segment. The methods share no state and enforce no call
 * order; each call is independent and carries only what the caller passes in. Nearly every method
 * takes a Map that Retrofit turns into form fields. update and getWXCode instead send a raw body
 * and query parameters.
 */
package com.minotra.huixiang.network;

import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Retrofit.create builds the implementation of this interface. Because every method returns
 * Observable<JsonObject>, the Retrofit instance needs an RxJava 2 call adapter and a converter
 * able to produce a Gson JsonObject; without them Retrofit throws when it first sets up a method.
 * Each path starts with a slash, so it resolves against the host of the base URL and replaces any
 * path segment the base URL has.
 */
public interface RetrofitService {

    @FormUrlEncoded
    @POST("/memberInterfaces/v1.0/loginMember")
    Observable<JsonObject> loginMiMA(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/memberInterfaces/v1.0/loginMemberByCode")
    Observable<JsonObject> loginKuaiJie(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/settingInterfaces/v1.0/getHotSearchs")
    Observable<JsonObject> getVideoKeyword(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/settingInterfaces/v1.0/sendAliCode")
    Observable<JsonObject> faSongDuanXin(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/memberInterfaces/v1.0/registerMember")
    Observable<JsonObject> zhuCe(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/memberInterfaces/v1.0/forgetPassword")
    Observable<JsonObject> zhaoHuiMiMa(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/memberInterfaces/v1.0/getMemberDetail")
    Observable<JsonObject> getUserInfo(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/settingInterfaces/v1.0/getBanner")
    Observable<JsonObject> getMallBannerList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/productInterfaces/v1.0/getProductsByRecommand")
    Observable<JsonObject> getProductsByRecommand(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/productInterfaces/v1.0/getProductsByHot")
    Observable<JsonObject> getProductsByHot(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/collectionInterfaces/v1.0/getMemberChallengesIsWellByMember")
    Observable<JsonObject> OtherLikeVideoList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/productInterfaces/v1.0/getProductsByMore")
    Observable<JsonObject> getProductsByMore(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/productInterfaces/v1.0/getProducts")
    Observable<JsonObject> getGoodsChildClassList(@FieldMap Map<String, Object> params);


    @FormUrlEncoded
    @POST("/productInterfaces/v1.0/getProductDetail")
    Observable<JsonObject> getProductDetail(@FieldMap Map<String, Object> params);


    @FormUrlEncoded
    @POST("/collectionInterfaces/v1.0/insertCollection")
    Observable<JsonObject> productShouCang(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/collectionInterfaces/v1.0/insertCollection")
    Observable<JsonObject> productCancelShouCang(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/challengeInterfaces/v1.0/insertChallengeFootprint")
    Observable<JsonObject> addZuJi(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/memberInterfaces/v1.0/getQiniuToken")
    Observable<JsonObject> GetQiniuToken(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/productInterfaces/v1.0/getProductClasss")
    Observable<JsonObject> getVideoType(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/challengeInterfaces/v1.0/insertMemberLable")
    Observable<JsonObject> addLable(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/challengeInterfaces/v1.0/insertMemberChallenge")
    Observable<JsonObject> UploadVideo(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/challengeInterfaces/v1.0/getMemberChallengesByFront")
    Observable<JsonObject> getTuiJianVideo(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/challengeInterfaces/v1.0/getMemberChallengesByWidth")
    Observable<JsonObject> getVideoByWidth(@FieldMap Map<String, Object> params);
    @FormUrlEncoded
    @POST("/challengeInterfaces/v1.0/getMemberChallengesByProdClass")
    Observable<JsonObject> getTiaoZhanVideoByWidth(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/challengeInterfaces/v1.0/getMemberChallengesByHeight")
    Observable<JsonObject> getVideoByHeight(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/collectionInterfaces/v1.0/getFollowMembers")
    Observable<JsonObject> myGuanZhuList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/collectionInterfaces/v1.0/getCollections")
    Observable<JsonObject> myShouCangList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/productInterfaces/v1.0/getFootprints")
    Observable<JsonObject> myFootprintGoodsList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/collectionInterfaces/v1.0/getFootprints")
    Observable<JsonObject> myZuJiList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/challengeInterfaces/v1.0/getAllMemberChallenges")
    Observable<JsonObject> myWorksList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/collectionInterfaces/v1.0/getFansMembers")
    Observable<JsonObject> otherFansList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/challengeInterfaces/v1.0/getMemberChallenges")
    Observable<JsonObject> myTiaoZhanVideoLogList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/challengeInterfaces/v1.0/getChallengeCount")
    Observable<JsonObject> MyVideoCount(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/challengeInterfaces/v1.0/getMemberChallengesByClass")
    Observable<JsonObject> getClassVideo(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/challengeInterfaces/v1.0/getChallengeActivity")
    Observable<JsonObject> getTiaoZhanVideoDetail(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/challengeInterfaces/v1.0/getMemberChallengeDetail")
    Observable<JsonObject> getMessageVideoDetail(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/challengeInterfaces/v1.0/getMemberChallenge")
    Observable<JsonObject> getUserVideoDetail(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/challengeInterfaces/v1.0/getCurrentChallengeActivity")
    Observable<JsonObject> getTiaoZhanVideo(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/challengeInterfaces/v1.0/getNextChallengeActivity")
    Observable<JsonObject> getNextTiaoZhanVideo(@FieldMap Map<String, Object> params);


    @FormUrlEncoded
    @POST("/productInterfaces/v1.0/getShopProducts")
    Observable<JsonObject> getShopProductList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/productInterfaces/v1.0/getShopAddProducts")
    Observable<JsonObject> getShopAddProductList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/productInterfaces/v1.0/insertShopProduct")
    Observable<JsonObject> insertShopProduct(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/productInterfaces/v1.0/getProductCount")
    Observable<JsonObject> getProductNum(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/challengeInterfaces/v1.0/getChallengeComments")
    Observable<JsonObject> getVideoPingLunList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/collectionInterfaces/v1.0/getMemberRewards")
    Observable<JsonObject> getMemberRewards(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/collectionInterfaces/v1.0/getMemberRewardAmount")
    Observable<JsonObject> getTotalMemberRewards(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/memberInterfaces/v1.0/insertMemberWithdraw")
    Observable<JsonObject> Withdraw(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/settingInterfaces/v1.0/getPlatformDetail")
    Observable<JsonObject> getGuanYuWoMenInfo(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/settingInterfaces/v1.0/getHtmlDetail")
    Observable<JsonObject> getHtmlDetail(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/challengeInterfaces/v1.0/getChallengeRules")
    Observable<JsonObject> getGuiZeVideo(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/challengeInterfaces/v1.0/getCurrentRankChallenge")
    Observable<JsonObject> tiaoZhanPaiMing(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/challengeInterfaces/v1.0/startChallenge")
    Observable<JsonObject> startChallenge(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/challengeInterfaces/v1.0/insertChallengeFollow")
    Observable<JsonObject> addGuanZhu(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/challengeInterfaces/v1.0/insertChallengeCollection")
    Observable<JsonObject> ShouCangVideo(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/challengeInterfaces/v1.0/insertChallengeComment")
    Observable<JsonObject> pingLunVideo(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/memberInterfaces/v1.0/qqLoginMember")
    Observable<JsonObject> qqLogin(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/memberInterfaces/v1.0/qqBindMobile")
    Observable<JsonObject> qqBindPhone(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/memberInterfaces/v1.0/wxLoginMember")
    Observable<JsonObject> wxLogin(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/memberInterfaces/v1.0/wxBindMobile")
    Observable<JsonObject> wxBindPhone(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/collectionInterfaces/v1.0/getMemberChallengesBySearch")
    Observable<JsonObject> searchVideo(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/challengeInterfaces/v1.0/insertChallengeWell")
    Observable<JsonObject> DianZanVideo(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/challengeInterfaces/v1.0/deleteChallengeCollection")
    Observable<JsonObject> CancelShouCangVideo(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/challengeInterfaces/v1.0/deleteChallengeWell")
    Observable<JsonObject> CancelDianZanVideo(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/challengeInterfaces/v1.0/insertChallengeShare")
    Observable<JsonObject> shareVideo(@FieldMap Map<String, Object> params);

    @POST("")
    Observable<JsonObject> update(@Body RequestBody body);

    @FormUrlEncoded
    @POST("/memberInterfaces/v1.0/updateMemberDetail")
    Observable<JsonObject> updateUserInfo(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/settingInterfaces/v1.0/insertAdvice")
    Observable<JsonObject> yiJianFanKui(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/challengeInterfaces/v1.0/deleteChallengeFollow")
    Observable<JsonObject> cancelGuanZhu(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/settingInterfaces/v1.0/getWXACodeUnlimit")
    Observable<JsonObject> getShopWXCode(@FieldMap Map<String, Object> params);

    @POST("/settingInterfaces/v1.0/getWXACodeUnlimit?page=packageA/pages/goodsdetail/goodsdetail")
    Observable<JsonObject> getWXCode(@QueryMap Map<String,Object> params);

    @FormUrlEncoded
    @POST("/productInterfaces/v1.0/insertShop")
    Observable<JsonObject> insertShop(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/productInterfaces/v1.0/getShopDetail")
    Observable<JsonObject> getShopDetail(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/memberInterfaces/v1.0/getMemberRelaname")
    Observable<JsonObject> getMemberRelaname(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/memberInterfaces/v1.0/insetMemberRelaname")
    Observable<JsonObject> insetMemberRelaname(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/addressInterfaces/v1.0/getMemberAddress")
    Observable<JsonObject> getAddressList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/addressInterfaces/v1.0/getDefaultAddress")
    Observable<JsonObject> getDefaultAddress(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/addressInterfaces/v1.0/updateDefaultAddress")
    Observable<JsonObject> setDefaultAddress(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/addressInterfaces/v1.0/insertAddress")
    Observable<JsonObject> AddressAdd(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/addressInterfaces/v1.0/deleteAddress")
    Observable<JsonObject> AddressDelete(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/addressInterfaces/v1.0/getAddressDetail")
    Observable<JsonObject> AddressDetail(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/addressInterfaces/v1.0/updateAddress")
    Observable<JsonObject> AddressUpdate(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/productInterfaces/v1.0/getProductChallenge")
    Observable<JsonObject> getProductIsChallenge(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/productInterfaces/v1.0/getProductChallengeByshop")
    Observable<JsonObject> getShopIsChallenge(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/orderInterfaces/v1.0/insertOrder")
    Observable<JsonObject> InsertOrder(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/orderInterfaces/v1.0/getOrderTotal")
    Observable<JsonObject> getOrderStatusTotal(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/orderInterfaces/v1.0/getOrders")
    Observable<JsonObject> getOrderList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/orderInterfaces/v1.0/getOrderDetail")
    Observable<JsonObject> myOrderDetail(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/orderInterfaces/v1.0/cancelOrder")
    Observable<JsonObject> cancelOrder(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/orderInterfaces/v1.0/getOrderLogisticsDetails")
    Observable<JsonObject> getOrderLogistics(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/orderInterfaces/v1.0/getNewLogistics")
    Observable<JsonObject> getNewLogistics(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/orderInterfaces/v1.0/receiveOrder")
    Observable<JsonObject> receiveOrder(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/orderInterfaces/v1.0/payRealOrder")
    Observable<JsonObject> OrderPay(@FieldMap Map<String, Object> params);


    @FormUrlEncoded
    @POST("/orderInterfaces/v1.0/assessmentProduct")
    Observable<JsonObject> pingJiaOrder(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/memberInterfaces/v1.0/getMemberMsgs")
    Observable<JsonObject> getMessageList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/memberInterfaces/v1.0/getMemberMsgsDetail")
    Observable<JsonObject> getMessageDetail(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/memberInterfaces/v1.0/insertMemberBlack")
    Observable<JsonObject> insertMemberBlack(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/orderInterfaces/v1.0/deleteOrder")
    Observable<JsonObject> deleteOrder(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/productInterfaces/v1.0/getProductAssessments")
    Observable<JsonObject> getProductPingLunList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/challengeInterfaces/v1.0/getMemberChallengesByProductId")
    Observable<JsonObject> getProductVideoList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/memberInterfaces/v1.0/getMemberBlacks")
    Observable<JsonObject> getMemberBlacks(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/collectionInterfaces/v1.0/getMemberChallengesByMember")
    Observable<JsonObject> OtherUploadVideoList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/memberInterfaces/v1.0/getOtherMemberDetail")
    Observable<JsonObject> OtherMemberDetail(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/memberInterfaces/v1.0/outLogin")
    Observable<JsonObject> logout(@FieldMap Map<String, Object> params);
}
