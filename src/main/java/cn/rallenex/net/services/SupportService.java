/*
 * Declares the app's HTTP API for accounts, spokespersons, merchants, products, cart and orders as
 * a Retrofit interface, whose implementation Retrofit generates at runtime. Every method is a POST
 * to a path relative to the Retrofit base URL and returns an RxJava 1 Observable, which sends
 * nothing until it is subscribed. Requests go out in three forms: form fields from a string map,
 * one request object serialized by the configured converter, or multipart parts. All responses
 * except the raw product category call are parsed into BaseModel wrapping the typed payload.
 */
package cn.rallenex.net.services;

import cn.rallenex.net.model.BaseModel;
import cn.rallenex.net.model.BaseReq;
import cn.rallenex.net.model.ChatReduceGoldCoins;
import cn.rallenex.net.model.GetMyAccountInfo;
import cn.rallenex.net.model.GetUserBankCard;
import cn.rallenex.net.model.LocationBasedOnGpsInfo;
import cn.rallenex.net.model.MerchantInfo;
import cn.rallenex.net.model.SectionNameOptions;
import cn.rallenex.net.model.Spokesperson;
import cn.rallenex.net.model.SpokespersonInfo;
import cn.rallenex.net.model.SpokespersonInfoPhoto;
import cn.rallenex.net.model.SpokespersonMyEvaluationInfo;
import cn.rallenex.net.model.SpokespersonRanking;
import cn.rallenex.net.model.SpokespersonShareLink;
import cn.rallenex.net.model.account.IsCompletePersonalInfo;
import cn.rallenex.net.model.account.QueryOrderPaymentStatus;
import cn.rallenex.net.model.account.QueryOrderPaymentStatusReq;
import cn.rallenex.net.model.account.SubmitVipReq;
import cn.rallenex.net.model.account.VipStatus;
import cn.rallenex.net.model.cart.OrderRefundReq;
import cn.rallenex.net.model.cart.ReceiptConfirmReq;
import cn.rallenex.net.model.cart.RemoveOrderReq;
import cn.rallenex.net.model.cart.addproduct.AddProductReq;
import cn.rallenex.net.model.cart.addproduct.CartId;
import cn.rallenex.net.model.cart.changeqty.ChangeQtyReq;
import cn.rallenex.net.model.cart.getcartinfo.GCI_Mall;
import cn.rallenex.net.model.cart.getcarttotalqty.CartTotalQty;
import cn.rallenex.net.model.cart.getorders.GetOrder;
import cn.rallenex.net.model.cart.getorders.GetOrdersReq;
import cn.rallenex.net.model.cart.getorders.OrderSummary;
import cn.rallenex.net.model.cart.my_tickets.MyTickets;
import cn.rallenex.net.model.cart.my_tickets.MyTicketsReq;
import cn.rallenex.net.model.cart.removecartitem.RemoveCartItemReq;
import cn.rallenex.net.model.config.SystemConfiguration;
import cn.rallenex.net.model.get_merchant_product_categories.GMPC;
import cn.rallenex.net.model.get_merchant_product_categories.GMPCReq;
import cn.rallenex.net.model.getmygoldcoinsstatements.GetMyGoldCoinsStatement;
import cn.rallenex.net.model.getmygoldcoinsstatements.GetMyGoldCoinsStatementsReq;
import cn.rallenex.net.model.getrebatestatements.GetRebateStatement;
import cn.rallenex.net.model.getrebatestatements.GetRebateStatementReq;
import cn.rallenex.net.model.mall.get_product_detail_info.GetProductDetailInfo;
import cn.rallenex.net.model.mall.get_product_detail_info.GetProductDetailInfoReq;
import cn.rallenex.net.model.mall.spokesperson.DeleteMallSpokespersonReq;
import cn.rallenex.net.model.mall.spokesperson.MallSpokespersonInfo;
import cn.rallenex.net.model.mall.spokesperson.MallSpokespersonReq;
import cn.rallenex.net.model.mall.spokesperson.UpdateMallSpokespersonReq;
import cn.rallenex.net.model.myaccounttransaction.GetMyAccountTransaction;
import cn.rallenex.net.model.myaccounttransaction.GetMyAccountTransactionReq;
import cn.rallenex.net.model.search_merchant_category_products.SMCP;
import cn.rallenex.net.model.search_merchant_category_products.SMCPReq;
import cn.rallenex.net.model.userinfo.UpdateUserInfoReq;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

import rx.Observable;

public interface SupportService {
    /**
     * With FormUrlEncoded and FieldMap, each map entry becomes one URL-encoded name=value field;
     * nothing here checks the key names, and Retrofit rejects a null key or value with an
     * IllegalArgumentException when the call is built.
     */
    @POST("Common/GetSectionNameOptions")
    @FormUrlEncoded
    Observable<BaseModel<List<SectionNameOptions>>> getSectionNameOptions(@FieldMap Map<String, String> par);

    @POST("Common/GetLocationBasedOnGpsInfo")
    @FormUrlEncoded
    Observable<BaseModel<LocationBasedOnGpsInfo>> getLocationBasedOnGpsInfo(@FieldMap Map<String, String> params);

    /**
     * The request object is turned into the body by the converter registered on the Retrofit
     * instance, so the request class's field names, such as Name and Value, become the keys the
     * server receives.
     */
    @POST("Account/UpdateUserInfo")
    Observable<BaseModel<String>> UpdateUserInfo(@Body UpdateUserInfoReq params);

    @POST("Account/BatchUpdateUserInfo")
    @FormUrlEncoded
    Observable<BaseModel<String>> batchUpdateUserInfo(@FieldMap Map<String, String> params);

    /**
     * A bare BaseReq sends only the session credentials; the same type serves the eight endpoints
     * here that need no other input, from this one through getOrderSummary.
     */
    @POST("Account/IsCompletePersonalInfo")
    Observable<BaseModel<IsCompletePersonalInfo>> isCompletePersonalInfo(@Body BaseReq params);

    @POST("Account/SearchSpokespersons")
    @FormUrlEncoded
    Observable<BaseModel<List<Spokesperson>>> searchSpokespersons(@FieldMap Map<String, String> params);

    @POST("Account/SubmitVipReqest")
    Observable<BaseModel<String>> submitVipReqest(@Body SubmitVipReq params);

    @POST("Account/GetVipReqestStatus")
    Observable<BaseModel<VipStatus>> getVipReqestStatus(@Body BaseReq params);

    @POST("Account/GetMyAccountInfo")
    Observable<BaseModel<GetMyAccountInfo>> getMyAccountInfo(@Body BaseReq params);

    @POST("Account/GetMyGoldCoinsStatements")
    Observable<BaseModel<List<GetMyGoldCoinsStatement>>> getMyGoldCoinsStatements(@Body GetMyGoldCoinsStatementsReq params);

    @POST("Account/GetRebateStatements")
    Observable<BaseModel<List<GetRebateStatement>>> getRebateStatements(@Body GetRebateStatementReq params);

    @POST("Account/GetSystemConfiguration")
    Observable<BaseModel<SystemConfiguration>> getSystemConfiguration(@Body BaseReq params);

    @POST("Account/GetMyAccountTransactions")
    Observable<BaseModel<List<GetMyAccountTransaction>>> getMyAccountTransactions(@Body GetMyAccountTransactionReq params);

    @POST("Account/QueryOrderPaymentStatus")
    Observable<BaseModel<QueryOrderPaymentStatus>> queryOrderPaymentStatus(@Body QueryOrderPaymentStatusReq params);

    @POST("Account/GetUserBankCards")
    Observable<BaseModel<List<GetUserBankCard>>> getUserBankCards(@Body BaseReq params);

    /**
     * The Java name drops the My that the path carries, so look up this call by its path, not by
     * its method name.
     */
    @POST("Account/GetMyMallSpokespersonInfo")
    Observable<BaseModel<MallSpokespersonInfo>> getMallSpokespersonInfo(@Body MallSpokespersonReq params);

    /**
     * This call, the next and SaveSpokespersonInfo all parse their payload as SpokespersonInfo, so
     * a change to that class affects all three.
     */
    @POST("Account/GetMySpokespersonInfo")
    @FormUrlEncoded
    Observable<BaseModel<SpokespersonInfo>> getMySpokespersonInfo(@FieldMap Map<String, String> params);

    @POST("Account/GetSpokespersonInfo")
    @FormUrlEncoded
    Observable<BaseModel<SpokespersonInfo>> getSpokespersonInfo(@FieldMap Map<String, String> params);

    @POST("Account/SaveSpokespersonInfo")
    @FormUrlEncoded
    Observable<BaseModel<SpokespersonInfo>> saveSpokespersonInfo(@FieldMap Map<String, String> params);

    @POST("Account/DeleteMyMallSpokesperson")
    Observable<BaseModel<String>> deleteMyMallSpokesperson(@Body DeleteMallSpokespersonReq params);

    @POST("Account/UpdateMyMallSpokesperson")
    Observable<BaseModel<String>> updateMallSpokesperson(@Body UpdateMallSpokespersonReq params);

    /**
     * With Multipart and PartMap, Retrofit writes each entry as a form-data part whose name is the
     * map key and whose content and media type come from the RequestBody; no separate filename
     * argument exists.
     */
    @Multipart
    @POST("Account/UploadSpokespersonPhoto")
    Observable<BaseModel<SpokespersonInfoPhoto>> uploadSpokespersonPhoto(@PartMap Map<String, RequestBody> params);

    @POST("Account/DeleteSpokespersonPhoto")
    @FormUrlEncoded
    Observable<BaseModel<String>> deleteSpokespersonPhoto(@FieldMap Map<String, String> params);

    @POST("Account/GetSpokespersonRankingList")
    @FormUrlEncoded
    Observable<BaseModel<List<SpokespersonRanking>>> getSpokespersonRankingList(@FieldMap Map<String, String> params);

    @POST("Account/GetMySpokespersonEvaluationInfo")
    @FormUrlEncoded
    Observable<BaseModel<SpokespersonMyEvaluationInfo>> getMySpokespersonEvaluationInfo(@FieldMap Map<String, String> params);

    @POST("Account/SaveMySpokespersonEvaluation")
    @FormUrlEncoded
    Observable<BaseModel<String>> saveMySpokespersonEvaluation(@FieldMap Map<String, String> params);

    /**
     * Each subscription sends a separate POST, so retrying or subscribing twice repeats this
     * request on the server; the same holds for every other call here.
     */
    @POST("Account/ChatReduceGoldCoins")
    @FormUrlEncoded
    Observable<BaseModel<ChatReduceGoldCoins>> chatReduceGoldCoins(@FieldMap Map<String, String> params);

    @POST("Account/GetSpokespersonShareLink")
    @FormUrlEncoded
    Observable<BaseModel<SpokespersonShareLink>> getSpokespersonShareLink(@FieldMap Map<String, String> params);

    @POST("Mall/SearchMerchants")
    @FormUrlEncoded
    Observable<BaseModel<List<MerchantInfo>>> searchMerchants(@FieldMap Map<String, String> params);

    /**
     * Results are SMCP rows, whose equality uses ProductId only, so merging pages into a Set drops
     * repeats of the same product.
     */
    @POST("Mall/SearchMerchantCategoryProducts")
    Observable<BaseModel<List<SMCP>>> searchMerchantCategoryProducts(@Body SMCPReq params);

    @POST("Mall/GetMerchantProductCategories")
    Observable<BaseModel<GMPC>> getMerchantProductCategories(@Body GMPCReq params);

    /**
     * Returns the raw ResponseBody, skipping the converter and BaseModel, so the caller must parse
     * it itself and close it; the body can be read only once.
     */
    @POST("Mall/GetProductCategory")
    @FormUrlEncoded
    Observable<ResponseBody> getProductCategory(@FieldMap Map<String, String> params);

    @POST("Cart/GetTotalQty")
    Observable<BaseModel<CartTotalQty>> getCartTotalQty(@Body BaseReq params);

    @POST("Cart/AddProduct")
    Observable<BaseModel<CartId>> addProductToCart(@Body AddProductReq params);

    /**
     * java.lang.String is the same type as the plain String used elsewhere; no other String is
     * imported.
     */
    @POST("Cart/ChangeQty")
    Observable<BaseModel<java.lang.String>> changeQtyOnCart(@Body ChangeQtyReq params);

    @POST("Cart/GetCartInfo")
    Observable<BaseModel<List<GCI_Mall>>> getCartInfo(@Body BaseReq params);

    @POST("Cart/RemoveCartItem")
    Observable<BaseModel<String>> removeCartItem(@Body RemoveCartItemReq params);

    @POST("Mall/getProductDetailInfo")
    Observable<BaseModel<GetProductDetailInfo>> getProductDetailInfo(@Body GetProductDetailInfoReq params);

    /**
     * The method name differs from the path Cart/GetTicketOrders, which is what the server sees.
     */
    @POST("Cart/GetTicketOrders")
    Observable<BaseModel<List<MyTickets>>> getMyTickets(@Body MyTicketsReq params);

    @POST("Cart/GetOrderSummary")
    Observable<BaseModel<OrderSummary>> getOrderSummary(@Body BaseReq params);

    /**
     * Lists orders using GetOrdersReq; the three calls that follow each act on an order through
     * their own request type and return a plain string payload.
     */
    @POST("Cart/GetOrders")
    Observable<BaseModel<List<GetOrder>>> getOrders(@Body GetOrdersReq params);

    @POST("Cart/ReceiptConfirm")
    Observable<BaseModel<String>> receiptConfirm(@Body ReceiptConfirmReq params);

    @POST("Cart/OrderRefund")
    Observable<BaseModel<String>> orderRefund(@Body OrderRefundReq params);

    @POST("Cart/RemoveOrder")
    Observable<BaseModel<String>> removeOrder(@Body RemoveOrderReq params);
}
