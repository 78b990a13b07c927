package cn.rallenex.network;
import cn.rallenex.bean.GeneralListRsp;
import cn.rallenex.bean.GeneralRsp;
import cn.rallenex.bean.Sign;
import cn.rallenex.db.MySharedPrefs;
import cn.rallenex.home.share.ProductShareLink;
import cn.rallenex.rmt.MainApplication;
import cn.rallenex.shop.bean.MyIncomeSummary;
import cn.rallenex.shop.bean.MyStoreSummary;
import cn.rallenex.shop.order.bean.Orders;
import cn.rallenex.shop.order.track.ExpressTrackingInfo;
import cn.rallenex.shop.renovation.bean.MerchantCoverImages;
import cn.rallenex.util.AppLog;
import cn.rallenex.util.GsonUtils;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import java.sql.Timestamp;

/**
 * Static helpers that each post the device id, user id and token plus call-specific fields, then
 * parse the reply with Gson into a typed wrapper handed to the caller's callback.
 */
public class HttpClientUtils {
	/**
	 * Shared by every method below through client.post, so it must be assigned before any of them
	 * is called.
	 */
	public static AsyncHttpClient client = null;
	
	/**
	 * 商品分享连接
	 */
	public static void getProductShareLink(int ProductId, final HttpFinishedCallBack<GeneralRsp<ProductShareLink>> callBack) {
		RequestParams params = new RequestParams();
		// These three identity fields go with every request in this class; both values are read
		// from preferences at call time, so a later login change applies to the next call.
		params.put("DeviceId", MainApplication.getDeviceId_2());
		params.put("UserId", MySharedPrefs.getUserId());
		params.put("UserToken", MySharedPrefs.getToken());
		
		params.put("ProductId", ProductId);
		
		AppLog.v("获取商品分享链接，参数-->"+RequestUrl.getProductShareLinkUrl() + "?" + params.toString());
		client.post(RequestUrl.getProductShareLinkUrl(), params,
                new MResponse() {
                    @Override
                    public void onValidate(String content) {
                        // Runs the base response handling before this reply is logged and parsed.
                        super.onValidate(content);
                        AppLog.v("获取商品分享链接，结果-->"+content);
                        GeneralRsp<ProductShareLink> rsp = null;
                        try {
                        	// The anonymous TypeToken subclass keeps the full generic type, so
                        	// Gson can fill in ProductShareLink; a raw class would leave the
                        	// payload untyped.
                        	rsp = GsonUtils.fromJson(content, new TypeToken<GeneralRsp<ProductShareLink>>() {}.getType());
                        	
                            // The callback runs inside the try, so an exception thrown by the
                            // caller's own handler is also caught, and the callback is then
                            // invoked a second time with an empty response.
                            callBack.finished(rsp);
                        } catch (Exception e) {
                        	AppLog.e("获取商品分享链接，异常-->", e);
    						// On a parse failure the caller gets an empty wrapper, never null, so
    						// callers must inspect its fields rather than test for null.
    						callBack.finished(new GeneralRsp<ProductShareLink>());
    						e.printStackTrace();
    					}
                    }
                });
	}
	
	/**
	 * 商家商铺分享连接
	 */
	public static void getMerchantShareLink(final HttpFinishedCallBack<GeneralRsp<ProductShareLink>> callBack) {
		RequestParams params = new RequestParams();
		params.put("DeviceId", MainApplication.getDeviceId_2());
		params.put("UserId", MySharedPrefs.getUserId());
		params.put("UserToken", MySharedPrefs.getToken());
		
		AppLog.v("获取商家商铺分享链接，参数-->"+RequestUrl.getMerchantShareLinkUrl() + "?" + params.toString());
		client.post(RequestUrl.getMerchantShareLinkUrl(), params,
                new MResponse() {
                    @Override
                    public void onValidate(String content) {
                        super.onValidate(content);
                        AppLog.v("获取商家商铺分享链接，结果-->"+content);
                        GeneralRsp<ProductShareLink> rsp = null;
                        try {
                        	// Both share-link calls parse into the same ProductShareLink wrapper
                        	// type.
                        	rsp = GsonUtils.fromJson(content, new TypeToken<GeneralRsp<ProductShareLink>>() {}.getType());
                        	
                            callBack.finished(rsp);
                        } catch (Exception e) {
                        	AppLog.e("获取商家商铺分享链接，异常-->", e);
    						callBack.finished(new GeneralRsp<ProductShareLink>());
    						e.printStackTrace();
    					}
                    }
                });
	}
	

	
	/**
	 * 获取订单列表
	 * @param status 订单状态
	 */
	public static void getShopOrders(int status,final HttpFinishedCallBack<GeneralListRsp<Orders>> callBack) {
		RequestParams params = new RequestParams();
		params.put("DeviceId", MainApplication.getDeviceId_2());
		params.put("UserId", MySharedPrefs.getUserId());
		params.put("UserToken", MySharedPrefs.getToken());
		
		// The status code is sent as given; its meaning is defined by the server.
		params.put("Status", status);
		
		AppLog.v("获取订单列表，参数-->"+RequestUrl.getOrdersUrl() + "?" + params.toString());
		client.post(RequestUrl.getOrdersUrl(), params,
                new MResponse() {
                    @Override
                    public void onValidate(String content) {
                        super.onValidate(content);
                        AppLog.v("获取订单列表，结果-->"+content);
                        GeneralListRsp<Orders> rsp = null;
                        try {
                        	// List endpoints use GeneralListRsp rather than GeneralRsp, so the
                        	// TypeToken must match the wrapper the server returns.
                        	rsp = GsonUtils.fromJson(content, new TypeToken<GeneralListRsp<Orders>>() {}.getType());
                            callBack.finished(rsp);
                        } catch (Exception e) {
                        	AppLog.e("获取订单列表，异常-->", e);
    						callBack.finished(new GeneralListRsp<Orders>());
    						e.printStackTrace();
    					}
                    }
                });
	}
	
	
	/**
	 * 客户订单
	 * @param status 订单状态
	 */
	public static void getShopMyClientOrders(int status,final HttpFinishedCallBack<GeneralListRsp<Orders>> callBack) {
		RequestParams params = new RequestParams();
		params.put("DeviceId", MainApplication.getDeviceId_2());
		params.put("UserId", MySharedPrefs.getUserId());
		params.put("UserToken", MySharedPrefs.getToken());
		
		params.put("Status", status);
		
		AppLog.v("获取客户订单列表，参数-->"+RequestUrl.getMyClientOrdersUrl() + "?" + params.toString());
		client.post(RequestUrl.getMyClientOrdersUrl(), params,
                new MResponse() {
                    @Override
                    public void onValidate(String content) {
                        super.onValidate(content);
                        AppLog.v("获取客户订单列表，结果-->"+content);
                        GeneralListRsp<Orders> rsp = null;
                        try {
                        	rsp = GsonUtils.fromJson(content, new TypeToken<GeneralListRsp<Orders>>() {}.getType());
                            callBack.finished(rsp);
                        } catch (Exception e) {
                        	AppLog.e("获取客户订单列表，异常-->", e);
    						callBack.finished(new GeneralListRsp<Orders>());
    						e.printStackTrace();
    					}
                    }
                });
	}
	
	
	/**
	 * 退款
	 */
	public static void orderRefund(int MerchantOrderId,final HttpFinishedCallBack<GeneralRsp<String>> callBack) {
		RequestParams params = new RequestParams();
		params.put("DeviceId", MainApplication.getDeviceId_2());
		params.put("UserId", MySharedPrefs.getUserId());
		params.put("UserToken", MySharedPrefs.getToken());
		
		// The order is identified by MerchantOrderId here, while removeOrder sends OrderId
		// instead.
		params.put("MerchantOrderId", MerchantOrderId);
		
		AppLog.v("退款，参数-->"+RequestUrl.orderRefundUrl() + "?" + params.toString());
		client.post(RequestUrl.orderRefundUrl(), params,
                new MResponse() {
                    @Override
                    public void onValidate(String content) {
                        super.onValidate(content);
                        AppLog.v("退款，结果-->"+content);
                        GeneralRsp<String> rsp = null;
                        try {
                        	// The server reply for this action is parsed only as a String payload.
                        	rsp = GsonUtils.fromJson(content, new TypeToken<GeneralRsp<String>>() {}.getType());
                            callBack.finished(rsp);
                        } catch (Exception e) {
                        	AppLog.e("退款，异常-->", e);
    						callBack.finished(new GeneralRsp<String>());
    						e.printStackTrace();
    					}
                    }
                });
	}
	
	/**
	 * 确认收货
	 */
	public static void receiptConfirm(int MerchantOrderId,final HttpFinishedCallBack<GeneralRsp<String>> callBack) {
		RequestParams params = new RequestParams();
		params.put("DeviceId", MainApplication.getDeviceId_2());
		params.put("UserId", MySharedPrefs.getUserId());
		params.put("UserToken", MySharedPrefs.getToken());
		
		params.put("MerchantOrderId", MerchantOrderId);
		
		AppLog.v("确认收货，参数-->"+RequestUrl.receiptConfirmUrl() + "?" + params.toString());
		client.post(RequestUrl.receiptConfirmUrl(), params,
                new MResponse() {
                    @Override
                    public void onValidate(String content) {
                        super.onValidate(content);
                        AppLog.v("确认收货，结果-->"+content);
                        GeneralRsp<String> rsp = null;
                        try {
                        	rsp = GsonUtils.fromJson(content, new TypeToken<GeneralRsp<String>>() {}.getType());
                            callBack.finished(rsp);
                        } catch (Exception e) {
                        	AppLog.e("确认收货，异常-->", e);
    						callBack.finished(new GeneralRsp<String>());
    						e.printStackTrace();
    					}
                    }
                });
	}
	
	/**
	 * 删除没有支付的订单
	 */
	public static void removeOrder(int OrderId,final HttpFinishedCallBack<GeneralRsp<String>> callBack) {
		RequestParams params = new RequestParams();
		params.put("DeviceId", MainApplication.getDeviceId_2());
		params.put("UserId", MySharedPrefs.getUserId());
		params.put("UserToken", MySharedPrefs.getToken());
		
		// Unlike the refund and receipt calls, this one keys the order by OrderId.
		params.put("OrderId", OrderId);
		
		AppLog.v("删除未支付的订单，参数-->"+RequestUrl.removeOrderUrl() + "?" + params.toString());
		client.post(RequestUrl.removeOrderUrl(), params,
                new MResponse() {
                    @Override
                    public void onValidate(String content) {
                        super.onValidate(content);
                        AppLog.v("删除未支付的订单，结果-->"+content);
                        GeneralRsp<String> rsp = null;
                        try {
                        	rsp = GsonUtils.fromJson(content, new TypeToken<GeneralRsp<String>>() {}.getType());
                            callBack.finished(rsp);
                        } catch (Exception e) {
                        	AppLog.e("删除未支付的订单，异常-->", e);
    						callBack.finished(new GeneralRsp<String>());
    						e.printStackTrace();
    					}
                    }
                });
	}
	
	/**
	 * 获取上传文件签名
	 */
	public static void getUploadFileSign(final HttpFinishedCallBack<GeneralRsp<Sign>> callBack) {
		RequestParams params = new RequestParams();
		params.put("DeviceId", MainApplication.getDeviceId_2());
		params.put("UserId", MySharedPrefs.getUserId());
		params.put("UserToken", MySharedPrefs.getToken());
		// The deadline is taken from the device clock at the moment of the request.
		Timestamp now = new Timestamp(System.currentTimeMillis());
		// Adds 3600 to the current time in milliseconds, e.g. a time of 1000000 gives 1003600.
		long day_hour = 60*60+now.getTime();
		// The Policy JSON is built by string concatenation; the deadline is written unquoted as a
		// JSON number and the scope is fixed.
		params.put("Policy", "{"+"\"scope\": \"share\","+"\"deadline\":"+day_hour+"}");
		
		AppLog.v("获取订单列表，参数-->"+RequestUrl.getUploadFileSignUrl() + "?" + params.toString());
		client.post(RequestUrl.getUploadFileSignUrl(), params,
                new MResponse() {
                    @Override
                    public void onValidate(String content) {
                        super.onValidate(content);
                        AppLog.v("获取订单列表，结果-->"+content);
                        GeneralRsp<Sign> rsp = null;
                        try {
                        	rsp = GsonUtils.fromJson(content, new TypeToken<GeneralRsp<Sign>>() {}.getType());
                            callBack.finished(rsp);
                        } catch (Exception e) {
                        	AppLog.e("获取订单列表，异常-->", e);
    						callBack.finished(new GeneralRsp<Sign>());
    						e.printStackTrace();
    					}
                    }
                });
	}
	
	
	
	/**
     * 获取我的店铺摘要
     */
    public static void getMyStoreSummary(final HttpFinishedCallBack<GeneralRsp<MyStoreSummary>> callBack) {
		RequestParams params = new RequestParams();
		params.put("DeviceId", MainApplication.getDeviceId_2());
		params.put("UserId", MySharedPrefs.getUserId());
		params.put("UserToken", MySharedPrefs.getToken());
		
		AppLog.v("获取我的店铺摘要,参数-->"+RequestUrl.getMyStoreSummaryUrl() + "?" + params.toString());
		client.post(RequestUrl.getMyStoreSummaryUrl(), params,
                new MResponse() {
                    @Override
                    public void onValidate(String content) {
                        super.onValidate(content);
                        AppLog.v("获取我的店铺摘要,结果-->"+content);
                        GeneralRsp<MyStoreSummary> rsp = null;
                        try {
                        	rsp = GsonUtils.fromJson(content, new TypeToken<GeneralRsp<MyStoreSummary>>() {}.getType());
                            callBack.finished(rsp);
                        } catch (Exception e) {
                        	AppLog.e("获取我的店铺摘要，异常-->", e);
    						callBack.finished(new GeneralRsp<MyStoreSummary>());
    						e.printStackTrace();
    					}
                    }
                });
	}
    
    /**
     * 获取我的收入摘要
     */
    public static void getMyIncomeSummary(final HttpFinishedCallBack<GeneralRsp<MyIncomeSummary>> callBack) {
		RequestParams params = new RequestParams();
		params.put("DeviceId", MainApplication.getDeviceId_2());
		params.put("UserId", MySharedPrefs.getUserId());
		params.put("UserToken", MySharedPrefs.getToken());
		
		AppLog.v("获取我的收入摘要,参数-->"+RequestUrl.getMyIncomeSummaryUrl() + "?" + params.toString());
		client.post(RequestUrl.getMyIncomeSummaryUrl(), params,
                new MResponse() {
                    @Override
                    public void onValidate(String content) {
                        super.onValidate(content);
                        AppLog.v("获取我的收入摘要,结果-->"+content);
                        GeneralRsp<MyIncomeSummary> rsp = null;
                        try {
                        	rsp = GsonUtils.fromJson(content, new TypeToken<GeneralRsp<MyIncomeSummary>>() {}.getType());
                            callBack.finished(rsp);
                        } catch (Exception e) {
                        	AppLog.e("获取我的收入摘要，异常-->", e);
    						callBack.finished(new GeneralRsp<MyIncomeSummary>());
    						e.printStackTrace();
    					}
                    }
                });
	}
    
    /**
     * 提现接口
     */
    public static void withdrawRequest(double Amount,int BankCardId, String Password,final HttpFinishedCallBack<GeneralRsp<String>> callBack) {
		RequestParams params = new RequestParams();
		params.put("DeviceId", MainApplication.getDeviceId_2());
		params.put("UserId", MySharedPrefs.getUserId());
		params.put("UserToken", MySharedPrefs.getToken());
		
		// The amount is sent as a double, so it reaches the server in its decimal string form.
		params.put("Amount", Amount);
		// The bank card is identified only by its id; card details are not sent.
		params.put("BankCardId", BankCardId);
		
		// 密码在记录日志之后才加入，避免写入日志
		AppLog.v("提现接口,参数-->"+RequestUrl.withdrawRequestUrl() + "?" + params.toString());
		params.put("Password", Password);
		client.post(RequestUrl.withdrawRequestUrl(), params,
                new MResponse() {
                    @Override
                    public void onValidate(String content) {
                        super.onValidate(content);
                        AppLog.v("提现接口,结果-->"+content);
                        GeneralRsp<String> rsp = null;
                        try {
                        	rsp = GsonUtils.fromJson(content, new TypeToken<GeneralRsp<String>>() {}.getType());
                            callBack.finished(rsp);
                        } catch (Exception e) {
                        	AppLog.e("提现接口，异常-->", e);
    						callBack.finished(new GeneralRsp<String>());
    						e.printStackTrace();
    					}
                    }
                });
	}
    
    /**
     * 获取订单追踪信息
     */
    public static void getExpressTrackingInfo(int MerchantOrderId, final HttpFinishedCallBack<GeneralRsp<ExpressTrackingInfo>> callBack) {

		RequestParams params = new RequestParams();
		params.put("DeviceId", MainApplication.getDeviceId_2());
		params.put("UserId", MySharedPrefs.getUserId());
		params.put("UserToken", MySharedPrefs.getToken());
		
		// Tracking is looked up by the merchant order id, the same key used by refund and receipt
		// confirmation.
		params.put("MerchantOrderId", MerchantOrderId);
		
		AppLog.v("获取订单追踪信息(BC端),参数-->"+RequestUrl.getExpressTrackingInfoUrl() + "?" + params.toString());
		client.post(RequestUrl.getExpressTrackingInfoUrl(), params,
                new MResponse() {
                    @Override
                    public void onValidate(String content) {
                        super.onValidate(content);
                        AppLog.v("获取订单追踪信息(BC端),结果-->"+content);
                        GeneralRsp<ExpressTrackingInfo> rsp = null;
                        try {
                        	rsp = GsonUtils.fromJson(content, new TypeToken<GeneralRsp<ExpressTrackingInfo>>() {}.getType());
                            callBack.finished(rsp);
                        } catch (Exception e) {
                        	AppLog.e("提现接口，异常-->", e);
    						callBack.finished(new GeneralRsp<ExpressTrackingInfo>());
    						e.printStackTrace();
    					}
                    }
                });
	
	}
    
    
    /**
     * 获取店铺封面
     */
    public static void getMerchantCoverImages(int page, final HttpFinishedCallBack<GeneralListRsp<MerchantCoverImages>> callBack) {
		RequestParams params = new RequestParams();
		params.put("DeviceId", MainApplication.getDeviceId_2());
		params.put("UserId", MySharedPrefs.getUserId());
		params.put("UserToken", MySharedPrefs.getToken());
		// The page index is sent exactly as passed; its starting value is whatever the server
		// expects.
		params.put("PageIndex", page);
		// The page size is fixed at 10, so callers paging through results should expect at most 10
		// items per call.
		params.put("PageSize", 10);
		
		AppLog.v("获取店铺封面，参数-->"+RequestUrl.getMerchantCoverImagesUrl() + "?" + params.toString());
		client.post(RequestUrl.getMerchantCoverImagesUrl(), params,
                new MResponse() {
                    @Override
                    public void onValidate(String content) {
                        super.onValidate(content);
                        AppLog.v("获取店铺封面，结果-->"+content);
                        GeneralListRsp<MerchantCoverImages>  rsp = null;
                        try {
                        	// The cover images come back as a list wrapper, one page at a time.
                        	rsp = GsonUtils.fromJson(content, new TypeToken<GeneralListRsp<MerchantCoverImages>>() {}.getType());
                            callBack.finished(rsp);
                        } catch (Exception e) {
                        	AppLog.e("获取店铺封面，异常-->", e);
    						callBack.finished(new GeneralListRsp<MerchantCoverImages>());
    						e.printStackTrace();
    					}
                    }
                });
	}

}
