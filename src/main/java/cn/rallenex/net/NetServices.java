/*
 * Every request of the app goes through a single Retrofit service that is created on first use and
 * then shared. Each public method gathers the device id, user id and token with its own fields,
 * either as a typed request object or as a string map from params. It hands them to the matching
 * SupportService method and passes the resulting Observable through unwrap. Nothing is sent until
 * the Observable is subscribed. Callers choose where replies are observed, as MoneyAmountPresenter
 * does with the main thread.
 */
package cn.rallenex.net;

import cn.rallenex.net.model.BaseModel;
import cn.rallenex.net.model.BaseReq;
import cn.rallenex.net.model.GetMyAccountInfo;
import cn.rallenex.net.model.GetUserBankCard;
import cn.rallenex.net.model.LocationBasedOnGpsInfo;
import cn.rallenex.net.model.MerchantInfo;
import cn.rallenex.net.model.Spokesperson;
import cn.rallenex.net.model.SpokespersonInfo;
import cn.rallenex.net.model.SpokespersonInfoPhoto;
import cn.rallenex.net.model.SpokespersonMyEvaluationInfo;
import cn.rallenex.net.model.SpokespersonRanking;
import cn.rallenex.net.model.SpokespersonShareLink;
import cn.rallenex.net.model.account.QueryOrderPaymentStatus;
import cn.rallenex.net.model.account.QueryOrderPaymentStatusReq;
import cn.rallenex.net.model.cart.OrderRefundReq;
import cn.rallenex.net.model.cart.Property;
import cn.rallenex.net.model.cart.ReceiptConfirmReq;
import cn.rallenex.net.model.cart.RemoveOrderReq;
import cn.rallenex.net.model.cart.addproduct.AddProductReq;
import cn.rallenex.net.model.cart.addproduct.CartId;
import cn.rallenex.net.model.cart.getcarttotalqty.CartTotalQty;
import cn.rallenex.net.model.cart.getorders.GetOrder;
import cn.rallenex.net.model.cart.getorders.GetOrdersReq;
import cn.rallenex.net.model.cart.my_tickets.MyTickets;
import cn.rallenex.net.model.cart.my_tickets.MyTicketsReq;
import cn.rallenex.net.model.get_merchant_product_categories.GMPC;
import cn.rallenex.net.model.get_merchant_product_categories.GMPCReq;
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
import cn.rallenex.net.services.SupportService;
import cn.rallenex.rmt.AppConfig;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;

/**
 * The SupportService calls with the form fields each one sends; every call is unwrapped from
 * BaseModel to its Data (a failed Status arrives as NetException) and runs on a new thread.
 */
public class NetServices {

    /**
     * Shared by all calls and built once; only getService reads or writes it.
     */
    private static SupportService service;

    /**
     * synchronized, so two threads arriving before the first build still create just one client
     * and one service.
     */
    private static synchronized SupportService getService() {
        if (service == null) {
            // Every request and reply passes through OkHttpLogInterceptor.
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new OkHttpLogInterceptor())
                    .build();
            // AppConfig strips one trailing slash from baseUrl, so adding "/" here leaves exactly
            // one. Retrofit rejects a base URL that does not end in a slash.
            service = new Retrofit.Builder()
                    .baseUrl(AppConfig.baseUrl + "/")
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(SupportService.class);
        }
        return service;
    }

    /**
     * The single place each reply is unwrapped, so a change in BaseModelToTypeTransformer reaches
     * every public call below.
     */
    private static <T> Observable<T> unwrap(Observable<BaseModel<T>> observable) {
        return observable.compose(new BaseModelToTypeTransformer<T>());
    }

    /**
     * Returns a fresh map per call holding the three fields every form request sends. Callers add
     * their own keys to it, so no map is shared between requests. The int user id becomes its
     * decimal text, e.g. 42 becomes "42".
     */
    private static Map<String, String> params(String deviceId, int userId, String userToken) {
        Map<String, String> params = new HashMap<>();
        params.put("DeviceId", deviceId);
        params.put("UserId", String.valueOf(userId));
        params.put("UserToken", userToken);
        return params;
    }

    /**
     * Wraps a value as a text/plain multipart part, as the upload needs for its non-file fields.
     */
    private static RequestBody text(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    // ---------------- 账户 ----------------

    public static Observable<GetMyAccountInfo> getMyAccountInfo(String deviceId, int userId, String userToken) {
        // BaseReq carries only the three identity fields; getUserBankCards and getCartTotalQty
        // send the same shape.
        return unwrap(getService().getMyAccountInfo(new BaseReq(deviceId, userId, userToken)));
    }

    public static Observable<List<GetUserBankCard>> getUserBankCards(String deviceId, int userId, String userToken) {
        return unwrap(getService().getUserBankCards(new BaseReq(deviceId, userId, userToken)));
    }

    /**
     * 交易记录
     *
     * @param yearMonth 月份，null 为全部
     */
    public static Observable<List<GetMyAccountTransaction>> getMyAccountTransactions(String deviceId, int userId,
                                                                                    String userToken, int type,
                                                                                    String yearMonth, int pageIndex,
                                                                                    int pageSize) {
        // The arguments go into GetMyAccountTransactionReq in the order received.
        // MoneyAmountPresenter passes page numbers starting at 1 with a page size of 10.
        return unwrap(getService().getMyAccountTransactions(
                new GetMyAccountTransactionReq(deviceId, userId, userToken, type, yearMonth, pageIndex, pageSize)));
    }

    // ---------------- 代言人 ----------------

    public static Observable<List<SpokespersonRanking>> getSpokespersonRankingList(String deviceId, int userId,
                                                                                  String userToken, int rankingType) {
        // Numeric extras travel as decimal text through String.valueOf, e.g. rankingType 2 is sent
        // as "2".
        Map<String, String> params = params(deviceId, userId, userToken);
        params.put("RankingType", String.valueOf(rankingType));
        return unwrap(getService().getSpokespersonRankingList(params));
    }

    public static Observable<SpokespersonInfo> getSpokespersonInfo(String deviceId, int userId, String userToken,
                                                                   int spokespersonId) {
        Map<String, String> params = params(deviceId, userId, userToken);
        params.put("SpokespersonId", String.valueOf(spokespersonId));
        return unwrap(getService().getSpokespersonInfo(params));
    }

    /**
     * Same reply type as getSpokespersonInfo but sends no SpokespersonId, only the three identity
     * fields.
     */
    public static Observable<SpokespersonInfo> getMySpokespersonInfo(String deviceId, int userId, String userToken) {
        return unwrap(getService().getMySpokespersonInfo(params(deviceId, userId, userToken)));
    }

    public static Observable<SpokespersonInfo> saveSpokespersonInfo(String deviceId, int userId, String userToken,
                                                                    String locationId) {
        Map<String, String> params = params(deviceId, userId, userToken);
        // LocationId is passed through as the caller's string, with no conversion.
        params.put("LocationId", locationId);
        return unwrap(getService().saveSpokespersonInfo(params));
    }

    public static Observable<SpokespersonMyEvaluationInfo> getMySpokespersonEvaluationInfo(String deviceId, int userId,
                                                                                         String userToken,
                                                                                         int spokespersonId) {
        Map<String, String> params = params(deviceId, userId, userToken);
        params.put("SpokespersonId", String.valueOf(spokespersonId));
        return unwrap(getService().getMySpokespersonEvaluationInfo(params));
    }

    /**
     * The three star ratings each go as their own decimal field; the reply Data is a plain string.
     */
    public static Observable<String> saveMySpokespersonEvaluation(String deviceId, int userId, String userToken,
                                                                  int spokespersonId, int responseStars,
                                                                  int productStars, int satisfactionStars) {
        Map<String, String> params = params(deviceId, userId, userToken);
        params.put("SpokespersonId", String.valueOf(spokespersonId));
        params.put("ResponseStars", String.valueOf(responseStars));
        params.put("ProductStars", String.valueOf(productStars));
        params.put("SatisfactionStars", String.valueOf(satisfactionStars));
        return unwrap(getService().saveMySpokespersonEvaluation(params));
    }

    public static Observable<List<Spokesperson>> searchSpokespersons(String deviceId, int userId, String userToken,
                                                                    String locationId, String sortType,
                                                                    String searchCondition, boolean vipInd,
                                                                    int pageIndex, int pageSize) {
        Map<String, String> params = params(deviceId, userId, userToken);
        params.put("LocationId", locationId);
        params.put("SortType", sortType);
        params.put("SearchCondition", searchCondition);
        // The flag goes as String.valueOf(boolean), i.e. "true" or "false".
        params.put("VipInd", String.valueOf(vipInd));
        params.put("PageIndex", String.valueOf(pageIndex));
        params.put("PageSize", String.valueOf(pageSize));
        return unwrap(getService().searchSpokespersons(params));
    }

    public static Observable<LocationBasedOnGpsInfo> getLocationBasedOnGpsInfo(String deviceId, int userId,
                                                                               String userToken, String country,
                                                                               String province, String city) {
        // The three place names are sent exactly as given.
        Map<String, String> params = params(deviceId, userId, userToken);
        params.put("Country", country);
        params.put("Province", province);
        params.put("City", city);
        return unwrap(getService().getLocationBasedOnGpsInfo(params));
    }

    public static Observable<String> deleteSpokespersonPhoto(String deviceId, int userId, String userToken,
                                                             int photoId) {
        // Keyed by PhotoId, the same single extra field that getSpokespersonShareLink sends.
        Map<String, String> params = params(deviceId, userId, userToken);
        params.put("PhotoId", String.valueOf(photoId));
        return unwrap(getService().deleteSpokespersonPhoto(params));
    }

    public static Observable<SpokespersonShareLink> getSpokespersonShareLink(String deviceId, int userId,
                                                                             String userToken, int photoId) {
        Map<String, String> params = params(deviceId, userId, userToken);
        params.put("PhotoId", String.valueOf(photoId));
        return unwrap(getService().getSpokespersonShareLink(params));
    }

    /**
     * 上传代言人图片
     *
     * @param imageType 1 照片，2 身份证，3 手持身份证
     * @param imageId   0 为新图片，否则替换该图片
     */
    public static Observable<SpokespersonInfoPhoto> uploadSpokespersonPhoto(String deviceId, int userId,
                                                                            String userToken, int imageType,
                                                                            int imageId, File imageFile) {
        // The only multipart call: each ordinary field becomes a text part and the file becomes a
        // separate image part.
        Map<String, RequestBody> parts = new HashMap<>();
        parts.put("DeviceId", text(deviceId));
        parts.put("UserId", text(String.valueOf(userId)));
        parts.put("UserToken", text(userToken));
        parts.put("ImageType", text(String.valueOf(imageType)));
        parts.put("ImageId", text(String.valueOf(imageId)));
        // The file name goes out twice: here as a plain "filename" field, and again inside the
        // image part's header below.
        parts.put("filename", text(imageFile.getName()));
        // Retrofit places a part-map key between the quotes of name="..." in the part's
        // Content-Disposition header. The embedded quote closes that name, so the server sees a
        // part named image1 carrying a filename. For a file photo.jpg the key is image1";
        // filename="photo.jpg.
        parts.put("image1\"; filename=\"" + imageFile.getName(),
                RequestBody.create(MediaType.parse("image/*"), imageFile));
        return unwrap(getService().uploadSpokespersonPhoto(parts));
    }

    /**
     * The mall spokesperson calls send typed request objects keyed by mallId rather than form
     * maps.
     */
    public static Observable<MallSpokespersonInfo> getMallSpokespersonInfo(String deviceId, int userId,
                                                                          String userToken, int mallId) {
        return unwrap(getService().getMallSpokespersonInfo(
                new MallSpokespersonReq(deviceId, userId, userToken, mallId)));
    }

    public static Observable<String> updateMallSpokesperson(String deviceId, int userId, String userToken,
                                                            int mallId, int spokespersonId) {
        return unwrap(getService().updateMallSpokesperson(
                new UpdateMallSpokespersonReq(deviceId, userId, userToken, mallId, spokespersonId)));
    }

    /**
     * Takes only the mall id besides the identity fields; no spokesperson id is sent.
     */
    public static Observable<String> deleteMyMallSpokesperson(String deviceId, int userId, String userToken,
                                                              int mallId) {
        return unwrap(getService().deleteMyMallSpokesperson(
                new DeleteMallSpokespersonReq(deviceId, userId, userToken, mallId)));
    }

    // ---------------- 商家 / 商品 ----------------

    public static Observable<List<MerchantInfo>> searchMerchant(String deviceId, int userId, String userToken,
                                                               int mallId, int merchantType, String searchCondition,
                                                               double latitude, double longitude,
                                                               int pageIndex, int pageSize) {
        // Wraps SupportService.searchMerchants. The coordinates go as Double.toString text, e.g.
        // 31.5 is sent as "31.5".
        Map<String, String> params = params(deviceId, userId, userToken);
        params.put("MallId", String.valueOf(mallId));
        params.put("MerchantType", String.valueOf(merchantType));
        params.put("SearchCondition", searchCondition);
        params.put("Latitude", String.valueOf(latitude));
        params.put("Longitude", String.valueOf(longitude));
        params.put("PageIndex", String.valueOf(pageIndex));
        params.put("PageSize", String.valueOf(pageSize));
        return unwrap(getService().searchMerchants(params));
    }

    public static Observable<GMPC> getMerchantProductCategories(String deviceId, int userId, String userToken,
                                                                int merchantId, int mallId) {
        return unwrap(getService().getMerchantProductCategories(
                new GMPCReq(deviceId, userId, userToken, merchantId, mallId)));
    }

    public static Observable<List<SMCP>> searchMerchantCategoryProducts(String deviceId, int userId,
                                                                       String userToken, int mallId, int merchantId,
                                                                       int categoryId, int pageIndex, int pageSize) {
        return unwrap(getService().searchMerchantCategoryProducts(
                new SMCPReq(deviceId, userId, userToken, mallId, merchantId, categoryId, pageSize, pageIndex)));
    }

    public static Observable<GetProductDetailInfo> getProductDetailInfo(String deviceId, int userId,
                                                                        String userToken, int productId) {
        // Only the product id is added to the identity fields.
        return unwrap(getService().getProductDetailInfo(
                new GetProductDetailInfoReq(deviceId, userId, userToken, productId)));
    }

    // ---------------- 购物车 / 订单 ----------------

    public static Observable<CartTotalQty> getCartTotalQty(String deviceId, int userId, String userToken) {
        // Same identity-only BaseReq as the account calls.
        return unwrap(getService().getCartTotalQty(new BaseReq(deviceId, userId, userToken)));
    }

    /**
     * 添加到购物车
     *
     * @param spokespersonId 0 表示没有代言人
     * @param properties     商品属性（属性名 -> 属性值），可为 null
     */
    public static Observable<CartId> addProductToCart(String deviceId, int userId, String userToken,
                                                      int spokespersonId, int productId, int qty,
                                                      Map<String, String> properties) {
        // 0 becomes null and any other id becomes its decimal text, e.g. 12 becomes "12".
        String spokesperson = spokespersonId == 0 ? null : String.valueOf(spokespersonId);
        // The name-to-value map is turned into the request's property list by
        // Property.generateFromMap.
        return unwrap(getService().addProductToCart(new AddProductReq(deviceId, userId, userToken,
                spokesperson, productId, qty, Property.generateFromMap(properties))));
    }

    public static Observable<List<GetOrder>> getOrders(String deviceId, int userId, String userToken, int status) {
        // The status filter travels as an int inside GetOrdersReq, the same pattern getMyTickets
        // uses.
        return unwrap(getService().getOrders(new GetOrdersReq(deviceId, userId, userToken, status)));
    }

    /**
     * Keyed by orderId, while receiptConfirm and orderRefund below take a userOrderMerchantId.
     */
    public static Observable<String> removeOrder(String deviceId, int userId, String userToken, int orderId) {
        return unwrap(getService().removeOrder(new RemoveOrderReq(deviceId, userId, userToken, orderId)));
    }

    public static Observable<String> receiptConfirm(String deviceId, int userId, String userToken,
                                                    int userOrderMerchantId) {
        return unwrap(getService().receiptConfirm(
                new ReceiptConfirmReq(deviceId, userId, userToken, userOrderMerchantId)));
    }

    public static Observable<String> orderRefund(String deviceId, int userId, String userToken,
                                                 int userOrderMerchantId) {
        return unwrap(getService().orderRefund(
                new OrderRefundReq(deviceId, userId, userToken, userOrderMerchantId)));
    }

    public static Observable<List<MyTickets>> getMyTickets(String deviceId, int userId, String userToken,
                                                           int status) {
        return unwrap(getService().getMyTickets(new MyTicketsReq(deviceId, userId, userToken, status)));
    }

    /**
     * The only call that takes a ready-built request, so the caller fills in the identity fields
     * itself.
     */
    public static Observable<QueryOrderPaymentStatus> queryOrderPaymentStatus(QueryOrderPaymentStatusReq req) {
        return unwrap(getService().queryOrderPaymentStatus(req));
    }
}
