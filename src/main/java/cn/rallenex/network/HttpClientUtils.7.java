package cn.rallenex.network;

import android.content.Context;
import cn.rallenex.bean.GeneralListRsp;
import cn.rallenex.bean.GeneralRsp;
import cn.rallenex.db.MySharedPrefs;
import cn.rallenex.goods.bean.Product;
import cn.rallenex.mall.cashier.ShoppingOrder;
import cn.rallenex.rmt.MainApplication;
import cn.rallenex.shop.administrationshop.bean.TotalQty;
import cn.rallenex.shop.administrationshop.order.OrderDetailInfo;
import cn.rallenex.shop.bean.Resources;
import cn.rallenex.util.AppLog;
import cn.rallenex.util.GsonUtils;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import cz.msebera.android.httpclient.entity.StringEntity;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shared client for every request in this class; it must be assigned before any method here is
 * called, since each one calls it without a null check.
 */
public class HttpClientUtils {
	public static AsyncHttpClient client = null;

	/**
	 * Posts the share as a JSON body rather than form parameters, so the Resources list can go as
	 * a nested array. The response is parsed into GeneralRsp<String>; if parsing throws, callBack
	 * still gets an empty GeneralRsp.
	 */
	public static void SaveProductShareInfo(Context context,int ProductId,
			String Description, List<Resources> Resources1,
			final HttpFinishedCallBack<GeneralRsp<String>> callBack) {
		// Any exception while building or sending, for example a null Resources1, ends here and
		// callBack is never invoked.
		try {

			JSONObject json = new JSONObject();
			JSONArray ja = new JSONArray();
			try {

				// Each resource is turned into JSON by Gson, then parsed back into a JSONObject so
				// it can be placed in the org.json array. The two libraries share no object model.
				for (Resources pc : Resources1) {
					JSONObject jo = new JSONObject(GsonUtils.toJson(pc));
					ja.put(jo);
				}
				// A JSONException from any put below skips the remaining fields. The request is
				// still sent with whatever was added before it.
				json.put("Resources", ja);
				json.put("DeviceId", MainApplication.getDeviceId_2());
				json.put("UserId", MySharedPrefs.getUserId());
				json.put("UserToken", MySharedPrefs.getToken());
				json.put("ShareId", 0);
				json.put("ProductId", ProductId);
				json.put("Description", Description);

			} catch (JSONException e) {
				e.printStackTrace();
			}
			// The body is encoded explicitly as UTF-8 so the Description text keeps its
			// characters.
			StringEntity stringEntity = new StringEntity(json.toString(),
					"UTF-8");
			client.post(context, RequestUrl.getSaveProductShareInfoUrl(), stringEntity,
					"application/json", new MResponse() {
						@Override
						public void onValidate(String content) {
							super.onValidate(content);
							AppLog.v("分享图片上传,结果-->" + content);
							// If the body cannot be parsed, callBack still receives an empty
							// response object instead of nothing. Callers must treat a response
							// with no data as a failure.
							try {
								GeneralRsp<String> rsp = (GeneralRsp<String>) GsonUtils
										.fromJson(
												content,
												new TypeToken<GeneralRsp<String>>() {
												}.getType());
								callBack.finished(rsp);
							} catch (Exception e) {
								AppLog.e("分享图片上传，异常-->", e);
								callBack.finished(new GeneralRsp<String>());
								e.printStackTrace();
							}
						}
					});
		} catch (Exception e) {

		}
	}

	/**
	 * Fetches one page of the merchant's headline products, with a fixed page size of 10. The page
	 * argument is sent as PageIndex unchanged.
	 */
	public static void getHeadlineProductList(int MerchantId, int page,
			final HttpFinishedCallBack<GeneralListRsp<Product>> callBack) {
		RequestParams params = new RequestParams();
		params.put("DeviceId", MainApplication.getDeviceId_2());
		params.put("UserId", MySharedPrefs.getUserId());
		params.put("UserToken", MySharedPrefs.getToken());
		params.put("MerchantId", MerchantId);
		params.put("PageIndex", page);
		// The page size is fixed at 10 in every list call in this class. A caller detecting the
		// last page must compare the returned count with 10.
		params.put("PageSize", 10);
		AppLog.v("获取商家头条商品列表，参数-->"
				+ RequestUrl.getHeadlineProductListUrl() + "?"
				+ params.toString());
		client.post(RequestUrl.getHeadlineProductListUrl(), params,
				new MResponse() {
					@Override
					public void onValidate(String content) {
						super.onValidate(content);
						AppLog.v("获取商家头条商品列表，结果-->" + content);
						try {
							GeneralListRsp<Product> rsp = (GeneralListRsp<Product>) GsonUtils
									.fromJson(
											content,
											new TypeToken<GeneralListRsp<Product>>() {
											}.getType());
							callBack.finished(rsp);
						} catch (Exception e) {
							AppLog.e("获取商家头条商品列表，异常-->", e);
							callBack.finished(new GeneralListRsp<Product>());
							e.printStackTrace();
						}
					}
				});
	}

	/**
	 * Same paging and error rules as getHeadlineProductList, but items are ProductShareList.
	 */
	public static void getSharedProductList(
			int MerchantId,
			int page,
			final HttpFinishedCallBack<GeneralListRsp<cn.rallenex.shop.administrationshop.shopownershare.ProductShareList>> callBack) {
		RequestParams params = new RequestParams();
		params.put("DeviceId", MainApplication.getDeviceId_2());
		params.put("UserId", MySharedPrefs.getUserId());
		params.put("UserToken", MySharedPrefs.getToken());
		params.put("MerchantId", MerchantId);
		params.put("PageIndex", page);
		params.put("PageSize", 10);
		AppLog.v("获取商家店长分享商品列表，参数-->"
				+ RequestUrl.getSharedProductListUrl() + "?" + params.toString());
		client.post(RequestUrl.getSharedProductListUrl(), params,
				new MResponse() {
					@Override
					public void onValidate(String content) {
						super.onValidate(content);
						AppLog.v("获取商家店长分享商品列表，结果-->" + content);
						try {
							GeneralListRsp<cn.rallenex.shop.administrationshop.shopownershare.ProductShareList> rsp = (GeneralListRsp<cn.rallenex.shop.administrationshop.shopownershare.ProductShareList>) GsonUtils
									.fromJson(
											content,
											new TypeToken<GeneralListRsp<cn.rallenex.shop.administrationshop.shopownershare.ProductShareList>>() {
											}.getType());
							callBack.finished(rsp);
						} catch (Exception e) {
							AppLog.e("获取商家店长分享商品列表，异常-->", e);
							callBack.finished(new GeneralListRsp<cn.rallenex.shop.administrationshop.shopownershare.ProductShareList>());
							e.printStackTrace();
						}
					}
				});
	}

	/**
	 * Same paging and error rules as getHeadlineProductList, for the merchant's promotion list.
	 */
	public static void getActivityProductList(int MerchantId, int page,
			final HttpFinishedCallBack<GeneralListRsp<Product>> callBack) {
		RequestParams params = new RequestParams();
		params.put("DeviceId", MainApplication.getDeviceId_2());
		params.put("UserId", MySharedPrefs.getUserId());
		params.put("UserToken", MySharedPrefs.getToken());
		params.put("MerchantId", MerchantId);
		params.put("PageIndex", page);
		params.put("PageSize", 10);
		AppLog.v("获取商家促销商品列表，参数-->"
				+ RequestUrl.getActivityProductListUrl() + "?"
				+ params.toString());
		client.post(RequestUrl.getActivityProductListUrl(), params,
				new MResponse() {
					@Override
					public void onValidate(String content) {
						super.onValidate(content);
						AppLog.v("获取商家促销商品列表，结果-->" + content);
						try {
							GeneralListRsp<Product> rsp = (GeneralListRsp<Product>) GsonUtils
									.fromJson(
											content,
											new TypeToken<GeneralListRsp<Product>>() {
											}.getType());
							callBack.finished(rsp);
						} catch (Exception e) {
							AppLog.e("获取商家促销商品列表，异常-->", e);
							callBack.finished(new GeneralListRsp<Product>());
							e.printStackTrace();
						}
					}
				});
	}

	/**
	 * Unfiltered merchant product list, one page of 10. The two overloads below post to the same
	 * URL with extra filters.
	 */
	public static void getProductList(int MerchantId, int page,
			final HttpFinishedCallBack<GeneralListRsp<Product>> callBack) {
		RequestParams params = new RequestParams();
		params.put("DeviceId", MainApplication.getDeviceId_2());
		params.put("UserId", MySharedPrefs.getUserId());
		params.put("UserToken", MySharedPrefs.getToken());
		params.put("MerchantId", MerchantId);
		params.put("PageIndex", page);
		params.put("PageSize", 10);
		AppLog.v("获取商家商品列表，参数-->" + RequestUrl.getProductListUrl() + "?"
				+ params.toString());
		client.post(RequestUrl.getProductListUrl(), params, new MResponse() {
			@Override
			public void onValidate(String content) {
				super.onValidate(content);
				AppLog.v("获取商家商品列表，结果-->" + content);
				try {
					GeneralListRsp<Product> rsp = (GeneralListRsp<Product>) GsonUtils
							.fromJson(content,
									new TypeToken<GeneralListRsp<Product>>() {
									}.getType());
					callBack.finished(rsp);
				} catch (Exception e) {
					AppLog.e("获取商家商品列表，异常-->", e);
					callBack.finished(new GeneralListRsp<Product>());
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Product list limited to one ProductCategoryId, with the same page size and the same fallback
	 * on parse failure.
	 */
	public static void getProductList(int MerchantId, int ProductCategoryId,
			int page, final HttpFinishedCallBack<GeneralListRsp<Product>> callBack) {
		RequestParams params = new RequestParams();
		params.put("DeviceId", MainApplication.getDeviceId_2());
		params.put("UserId", MySharedPrefs.getUserId());
		params.put("UserToken", MySharedPrefs.getToken());
		params.put("MerchantId", MerchantId);
		params.put("ProductCategoryId", ProductCategoryId);
		params.put("PageIndex", page);
		params.put("PageSize", 10);
		AppLog.v("获取商家商品列表，参数-->" + RequestUrl.getProductListUrl() + "?"
				+ params.toString());
		client.post(RequestUrl.getProductListUrl(), params, new MResponse() {
			@Override
			public void onValidate(String content) {
				super.onValidate(content);
				AppLog.v("获取商家商品列表，结果-->" + content);
				try {
					GeneralListRsp<Product> rsp = (GeneralListRsp<Product>) GsonUtils
							.fromJson(content,
									new TypeToken<GeneralListRsp<Product>>() {
									}.getType());
					callBack.finished(rsp);
				} catch (Exception e) {
					AppLog.e("获取商家商品列表，异常-->", e);
					callBack.finished(new GeneralListRsp<Product>());
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Search variant. It sends ProductCategoryId 0 together with SearchCondition to the same URL
	 * as the other overloads.
	 */
	public static void getProductList(int MerchantId, String SearchCondition,
			int page, final HttpFinishedCallBack<GeneralListRsp<Product>> callBack) {
		RequestParams params = new RequestParams();
		params.put("DeviceId", MainApplication.getDeviceId_2());
		params.put("UserId", MySharedPrefs.getUserId());
		params.put("UserToken", MySharedPrefs.getToken());
		params.put("MerchantId", MerchantId);
		params.put("ProductCategoryId", 0);
		params.put("SearchCondition", SearchCondition);
		params.put("PageIndex", page);
		params.put("PageSize", 10);
		AppLog.v("获取商家商品列表，参数-->" + RequestUrl.getProductListUrl() + "?"
				+ params.toString());
		client.post(RequestUrl.getProductListUrl(), params, new MResponse() {
			@Override
			public void onValidate(String content) {
				super.onValidate(content);
				AppLog.v("获取商家商品列表，结果-->" + content);
				try {
					GeneralListRsp<Product> rsp = (GeneralListRsp<Product>) GsonUtils
							.fromJson(content,
									new TypeToken<GeneralListRsp<Product>>() {
									}.getType());
					callBack.finished(rsp);
				} catch (Exception e) {
					AppLog.e("获取商家商品列表，异常-->", e);
					callBack.finished(new GeneralListRsp<Product>());
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Reads the shopping cart quantity. Only the device and user credentials are sent.
	 */
	public static void getTotalQty(
			final HttpFinishedCallBack<GeneralRsp<TotalQty>> callBack) {
		RequestParams params = new RequestParams();
		params.put("DeviceId", MainApplication.getDeviceId_2());
		params.put("UserId", MySharedPrefs.getUserId());
		params.put("UserToken", MySharedPrefs.getToken());
		AppLog.v("获取购物车商品数量，参数-->" + RequestUrl.getTotalQtyUrl() + "?"
				+ params.toString());
		client.post(RequestUrl.getTotalQtyUrl(), params, new MResponse() {
			@Override
			public void onValidate(String content) {
				super.onValidate(content);
				AppLog.v("获取购物车商品数量，结果-->" + content);
				try {
					GeneralRsp<TotalQty> rsp = (GeneralRsp<TotalQty>) GsonUtils
							.fromJson(content,
									new TypeToken<GeneralRsp<TotalQty>>() {
									}.getType());
					callBack.finished(rsp);
				} catch (Exception e) {
					AppLog.e("获取购物车商品数量，异常-->", e);
					callBack.finished(new GeneralRsp<TotalQty>());
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Adds one unit of the product to the cart. The response carries a TotalQty, the same type
	 * that getTotalQty returns.
	 */
	public static void addProduct(int MerchantId, int ProductId,
			final HttpFinishedCallBack<GeneralRsp<TotalQty>> callBack) {
		RequestParams params = new RequestParams();
		params.put("DeviceId", MainApplication.getDeviceId_2());
		params.put("UserId", MySharedPrefs.getUserId());
		params.put("UserToken", MySharedPrefs.getToken());
		params.put("MerchantId", MerchantId);
		params.put("ProductId", ProductId);
		// The quantity is always 1; each call adds one more unit.
		params.put("Qty", 1);
		AppLog.v("添加商品到购物车，参数-->" + RequestUrl.getAddProductUrl() + "?"
				+ params.toString());
		client.post(RequestUrl.getAddProductUrl(), params, new MResponse() {
			@Override
			public void onValidate(String content) {
				super.onValidate(content);
				AppLog.v("添加商品到购物车，结果-->" + content);
				try {
					GeneralRsp<TotalQty> rsp = (GeneralRsp<TotalQty>) GsonUtils
							.fromJson(content,
									new TypeToken<GeneralRsp<TotalQty>>() {
									}.getType());
					callBack.finished(rsp);
				} catch (Exception e) {
					AppLog.e("添加商品到购物车，异常-->", e);
					callBack.finished(new GeneralRsp<TotalQty>());
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Creates a new order for an address and pays it. MerchantId comes from stored preferences,
	 * not from an argument, so it must be set before this is called.
	 */
	public static void createOrder(int PaymentMethod, boolean UsePingXxPayInd,
			int AddressId, String Password,
			final HttpFinishedCallBack<GeneralRsp<ShoppingOrder>> callBack) {
		RequestParams params = new RequestParams();
		params.put("DeviceId", MainApplication.getDeviceId_2());
		params.put("UserId", MySharedPrefs.getUserId());
		params.put("UserToken", MySharedPrefs.getToken());
		params.put("MerchantId", MySharedPrefs.getMerchantId());
		params.put("PaymentMethod", PaymentMethod);
		params.put("UsePingXxPayInd", UsePingXxPayInd);
		params.put("AddressId", AddressId);
		AppLog.v("创建订单，参数-->" + RequestUrl.getCreateOrderUrl() + "?"
				+ params.toString());
		// the password is added after logging so it never reaches the log
		params.put("Password", Password);
		client.post(RequestUrl.getCreateOrderUrl(), params, new MResponse() {
			@Override
			public void onValidate(String content) {
				super.onValidate(content);
				AppLog.v("创建订单，结果-->" + content);
				try {
					GeneralRsp<ShoppingOrder> rsp = (GeneralRsp<ShoppingOrder>) GsonUtils
							.fromJson(content,
									new TypeToken<GeneralRsp<ShoppingOrder>>() {
									}.getType());
					callBack.finished(rsp);
				} catch (Exception e) {
					AppLog.e("创建订单，异常-->", e);
					callBack.finished(new GeneralRsp<ShoppingOrder>());
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Pays an order that already exists, identified by OrderId, through the continue-pay URL. Its
	 * log lines reuse the create-order labels, so both calls look alike in the log.
	 */
	public static void submitOrder(int PaymentMethod, boolean UsePingXxPayInd,
			int OrderId, String Password,
			final HttpFinishedCallBack<GeneralRsp<ShoppingOrder>> callBack) {
		RequestParams params = new RequestParams();
		params.put("DeviceId", MainApplication.getDeviceId_2());
		params.put("UserId", MySharedPrefs.getUserId());
		params.put("UserToken", MySharedPrefs.getToken());
		params.put("MerchantId", MySharedPrefs.getMerchantId());
		params.put("PaymentMethod", PaymentMethod);
		params.put("UsePingXxPayInd", UsePingXxPayInd);
		params.put("OrderId", OrderId);
		AppLog.v("创建订单，参数-->" + RequestUrl.getContinuePayUrl() + "?"
				+ params.toString());
		// the password is added after logging so it never reaches the log
		params.put("Password", Password);
		client.post(RequestUrl.getContinuePayUrl(), params, new MResponse() {
			@Override
			public void onValidate(String content) {
				super.onValidate(content);
				AppLog.v("创建订单，结果-->" + content);
				try {
					GeneralRsp<ShoppingOrder> rsp = (GeneralRsp<ShoppingOrder>) GsonUtils
							.fromJson(content,
									new TypeToken<GeneralRsp<ShoppingOrder>>() {
									}.getType());
					callBack.finished(rsp);
				} catch (Exception e) {
					AppLog.e("创建订单，异常-->", e);
					callBack.finished(new GeneralRsp<ShoppingOrder>());
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Fetches one order's details. Both orderId and MerchantOrderId are always sent, so callers
	 * must supply both values.
	 */
	public static void getOrderDetailInfo(int orderId, int MerchantOrderId,
			final HttpFinishedCallBack<GeneralRsp<OrderDetailInfo>> callBack) {
		RequestParams params = new RequestParams();
		params.put("DeviceId", MainApplication.getDeviceId_2());
		params.put("UserId", MySharedPrefs.getUserId());
		params.put("UserToken", MySharedPrefs.getToken());
		params.put("OrderId", orderId);
		params.put("MerchantOrderId", MerchantOrderId);
		AppLog.v("获取订单详情，参数-->" + RequestUrl.getOrderDetailUrl() + "?"
				+ params.toString());
		client.post(RequestUrl.getOrderDetailUrl(), params, new MResponse() {
			@Override
			public void onValidate(String content) {
				super.onValidate(content);
				AppLog.v("获取订单详情，结果-->" + content);
				try {
					GeneralRsp<OrderDetailInfo> rsp = (GeneralRsp<OrderDetailInfo>) GsonUtils
							.fromJson(
									content,
									new TypeToken<GeneralRsp<OrderDetailInfo>>() {
									}.getType());
					callBack.finished(rsp);
				} catch (Exception e) {
					AppLog.e("获取订单详情，异常-->", e);
					callBack.finished(new GeneralRsp<OrderDetailInfo>());
					e.printStackTrace();
				}
			}
		});
	}

}
