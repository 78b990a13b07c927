package cn.rallenex.network;

import android.content.Context;
import cn.rallenex.bean.AccountRecord;
import cn.rallenex.bean.BankCard;
import cn.rallenex.bean.Cart;
import cn.rallenex.bean.Contact;
import cn.rallenex.bean.GeneralListRsp;
import cn.rallenex.bean.GeneralRsp;
import cn.rallenex.bean.GoldCoins;
import cn.rallenex.bean.ImageData;
import cn.rallenex.bean.PhoneContact;
import cn.rallenex.bean.ProductPropertySelected;
import cn.rallenex.bean.Section;
import cn.rallenex.db.MySharedPrefs;
import cn.rallenex.network.requestbean.AddProductToCart;
import cn.rallenex.rmt.MainApplication;
import cn.rallenex.util.AppLog;
import cn.rallenex.util.GsonUtils;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shared by every request in this class; it starts as null, so it must be assigned an
 * AsyncHttpClient before any method here is called, or the first post/get throws
 * NullPointerException.
 */
public class HttpClientUtils {
	public static AsyncHttpClient client = null;
	
	// 获取客服列表
	public static void getCustomerServiceContacts(final HttpFinishedCallBack<GeneralListRsp<Contact>> callBack) {
		RequestParams params = new RequestParams();
		// Each authenticated request sends DeviceId, UserId and UserToken as form fields; UserId
		// and UserToken are read from MySharedPrefs when the call is made, so requests made before
		// login or after logout carry whatever is stored at that moment.
		params.put("DeviceId", MainApplication.getDeviceId_2());
		params.put("UserId", MySharedPrefs.getUserId());
		params.put("UserToken", MySharedPrefs.getToken());
		// The full URL with parameters, including UserToken, is written to the verbose log.
		AppLog.v("获取客服列表，参数-->" + RequestUrl.getCustomerServiceContactsUrl() + "?" + params.toString());
		client.post(RequestUrl.getCustomerServiceContactsUrl(), params, new MResponse() {
			@Override
			public void onValidate(String content) {
				super.onValidate(content);
				AppLog.v("获取客服列表，结果-->" + content);
				try {
					GeneralListRsp<Contact> rsp = GsonUtils.fromJson(content, new TypeToken<GeneralListRsp<Contact>>() {}.getType());
					callBack.finished(rsp);
				} catch (Exception e) {
					AppLog.e("获取客服列表，异常-->", e);
					callBack.finished(new GeneralListRsp<Contact>());
					e.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * 接口：获取首页图片
	 */
	public static void getBanners(final HttpFinishedCallBack<GeneralListRsp<ImageData>> callBack) {
		RequestParams params = new RequestParams();
		// Banners need only DeviceId; no user credentials are sent, so this can be called before
		// login.
		params.put("DeviceId", MainApplication.getDeviceId_2());
		AppLog.v("获取首页图片，参数-->" + RequestUrl.getBannersUrl() + "?" + params.toString());
		client.post(RequestUrl.getBannersUrl(), params, new MResponse() {
			@Override
			public void onValidate(String content) {
				super.onValidate(content);
				AppLog.v("获取首页图片，结果-->" + content);
				try {
					GeneralListRsp<ImageData> rsp = GsonUtils.fromJson(content, new TypeToken<GeneralListRsp<ImageData>>() {}.getType());
					callBack.finished(rsp);
				} catch (Exception e) {
					AppLog.e("获取首页图片，异常-->", e);
					callBack.finished(new GeneralListRsp<ImageData>());
					e.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * 根据section得到所有的选项
	 */
	public static void getSectionNameOptions(int SectionCode, final HttpFinishedCallBack<GeneralListRsp<Section>> callBack) {
		RequestParams params = new RequestParams();
		params.put("DeviceId", MainApplication.getDeviceId_2());
		// SectionCode goes out as a form field made from the int, e.g. 3 is sent as "3".
		params.put("SectionCode", SectionCode);
		AppLog.v("根据section得到所有的选项，参数-->" + RequestUrl.getSectionNameOptionsUrl() + "?" + params.toString());
		client.post(RequestUrl.getSectionNameOptionsUrl(), params, new MResponse() {
			@Override
			public void onValidate(String content) {
				super.onValidate(content);
				AppLog.v("根据section得到所有的选项，结果-->" + content);
				try {
					GeneralListRsp<Section> rsp = GsonUtils.fromJson(content, new TypeToken<GeneralListRsp<Section>>() {}.getType());
					callBack.finished(rsp);
				} catch (Exception e) {
					AppLog.e("根据section得到所有的选项，异常-->", e);
					callBack.finished(new GeneralListRsp<Section>());
					e.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * 获取所有银行列表
	 */
	public static void getBanks(final HttpFinishedCallBack<GeneralListRsp<BankCard>> callBack) {
		RequestParams params = new RequestParams();
		params.put("DeviceId", MainApplication.getDeviceId_2());
		params.put("UserId", MySharedPrefs.getUserId());
		params.put("UserToken", MySharedPrefs.getToken());
		AppLog.v("获取银行列表，参数-->" + RequestUrl.getBanksUrl() + "?" + params.toString());
		client.post(RequestUrl.getBanksUrl(), params, new MResponse() {
			@Override
			public void onValidate(String content) {
				super.onValidate(content);
				AppLog.v("获取银行列表，结果-->" + content);
				try {
					GeneralListRsp<BankCard> rsp = GsonUtils.fromJson(content, new TypeToken<GeneralListRsp<BankCard>>() {}.getType());
					callBack.finished(rsp);
				} catch (Exception e) {
					AppLog.e("获取银行列表，异常-->", e);
					callBack.finished(new GeneralListRsp<BankCard>());
					e.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * 获取用户绑定的银行卡
	 */
	public static void getUserBankCards(final HttpFinishedCallBack<GeneralListRsp<BankCard>> callBack) {
		RequestParams params = new RequestParams();
		params.put("DeviceId", MainApplication.getDeviceId_2());
		params.put("UserId", MySharedPrefs.getUserId());
		params.put("UserToken", MySharedPrefs.getToken());
		AppLog.v("获取用户绑定的银行卡，参数-->" + RequestUrl.getUserBankCardsUrl() + "?" + params.toString());
		client.post(RequestUrl.getUserBankCardsUrl(), params, new MResponse() {
			@Override
			public void onValidate(String content) {
				super.onValidate(content);
				AppLog.v("获取用户绑定的银行卡，结果-->" + content);
				try {
					GeneralListRsp<BankCard> rsp = GsonUtils.fromJson(content, new TypeToken<GeneralListRsp<BankCard>>() {}.getType());
					callBack.finished(rsp);
				} catch (Exception e) {
					AppLog.e("获取用户绑定的银行卡，异常-->", e);
					callBack.finished(new GeneralListRsp<BankCard>());
					e.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * 设置默认银行卡
	 */
	public static void setDefaultBankCard(int BankCardId, final HttpFinishedCallBack<GeneralRsp<String>> callBack) {
		RequestParams params = new RequestParams();
		params.put("DeviceId", MainApplication.getDeviceId_2());
		params.put("UserId", MySharedPrefs.getUserId());
		params.put("UserToken", MySharedPrefs.getToken());
		// BankCardId is sent as is; the same fields are used by unBindBankCard, so only the URL
		// tells the two requests apart.
		params.put("BankCardId", BankCardId);
		AppLog.v("设置默认银行卡，参数-->" + RequestUrl.setDefaultBankCardUrl() + "?" + params.toString());
		client.post(RequestUrl.setDefaultBankCardUrl(), params, new MResponse() {
			@Override
			public void onValidate(String content) {
				super.onValidate(content);
				AppLog.v("设置默认银行卡，结果-->" + content);
				try {
					GeneralRsp<String> rsp = GsonUtils.fromJson(content, new TypeToken<GeneralRsp<String>>() {}.getType());
					callBack.finished(rsp);
				} catch (Exception e) {
					AppLog.e("设置默认银行卡，异常-->", e);
					callBack.finished(new GeneralRsp<String>());
					e.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * 接口：解绑银行卡
	 */
	public static void unBindBankCard(int BankCardId, final HttpFinishedCallBack<GeneralRsp<String>> callBack) {
		RequestParams params = new RequestParams();
		params.put("DeviceId", MainApplication.getDeviceId_2());
		params.put("UserId", MySharedPrefs.getUserId());
		params.put("UserToken", MySharedPrefs.getToken());
		params.put("BankCardId", BankCardId);
		AppLog.v("解绑银行卡，参数-->" + RequestUrl.unBindBankCardUrl() + "?" + params.toString());
		client.post(RequestUrl.unBindBankCardUrl(), params, new MResponse() {
			@Override
			public void onValidate(String content) {
				super.onValidate(content);
				AppLog.v("解绑银行卡，结果-->" + content);
				try {
					GeneralRsp<String> rsp = GsonUtils.fromJson(content, new TypeToken<GeneralRsp<String>>() {}.getType());
					callBack.finished(rsp);
				} catch (Exception e) {
					AppLog.e("解绑银行卡，异常-->", e);
					callBack.finished(new GeneralRsp<String>());
					e.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * 接口：搜索好友
	 */
	public static void searchContact(String Filter, final HttpFinishedCallBack<GeneralListRsp<Contact>> callBack) {
		RequestParams params = new RequestParams();
		params.put("DeviceId", MainApplication.getDeviceId_2());
		params.put("UserId", MySharedPrefs.getUserId());
		params.put("UserToken", MySharedPrefs.getToken());
		params.put("Filter", Filter);
		// "test" is always sent as an empty string along with the filter.
		params.put("test", "");
		AppLog.v("搜索好友请求，参数-->" + RequestUrl.getSearchContactUrl() + "?" + params.toString());
		client.post(RequestUrl.getSearchContactUrl(), params, new MResponse() {
			@Override
			public void onValidate(String content) {
				super.onValidate(content);
				AppLog.v("搜索好友，结果-->" + content);
				try {
					GeneralListRsp<Contact> rsp = GsonUtils.fromJson(content, new TypeToken<GeneralListRsp<Contact>>() {}.getType());
					callBack.finished(rsp);
				} catch (Exception e) {
					AppLog.e("搜索好友，异常-->", e);
					callBack.finished(new GeneralListRsp<Contact>());
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 接口：检查手机号是否在系统中
	 */
	public static void checkPhoneContactList(Context context, List<PhoneContact> contactList, final HttpFinishedCallBack<GeneralListRsp<PhoneContact>> callBack) {
		// Contacts are sent as a JSON body, not RequestParams, because the list is nested; each
		// PhoneContact is serialized by Gson and re-parsed into a JSONObject so it can be placed
		// in the JSONArray.
		JSONObject json = new JSONObject();
		JSONArray ja = new JSONArray();
		try {
			// An empty contactList still sends a request, with an empty Contacts array; a null
			// list throws NullPointerException before anything is sent.
			for (PhoneContact pc : contactList) {
				JSONObject jo = new JSONObject(GsonUtils.toJson(pc));
				ja.put(jo);
			}
			json.put("Contacts", ja);
			json.put("DeviceId", MainApplication.getDeviceId_2());
			json.put("UserId", MySharedPrefs.getUserId());
			json.put("UserToken", MySharedPrefs.getToken());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		StringEntity stringEntity = new StringEntity(json.toString(), "UTF-8");
		// This uses JsonHttpResponseHandler instead of MResponse, so success and failure are
		// handled here directly; a response that is a JSON array or plain text goes to other
		// overloads that are not overridden, and callBack is not called for it.
		client.post(context, RequestUrl.checkPhoneContactListUrl(), stringEntity, "application/json", new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				AppLog.v("检查手机号是否在系统中，结果-->" + response.toString());
				try {
					GeneralListRsp<PhoneContact> rsp = GsonUtils.fromJson(response.toString(), new TypeToken<GeneralListRsp<PhoneContact>>() {}.getType());
					callBack.finished(rsp);
				} catch (Exception e) {
					AppLog.e("检查手机号是否在系统中，异常-->", e);
					callBack.finished(new GeneralListRsp<PhoneContact>());
					e.printStackTrace();
				}
			}
			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);
				AppLog.e("检查手机号是否在系统中，onFailure-->", throwable);
				callBack.finished(new GeneralListRsp<PhoneContact>());
			}
		});
	}

	/**
	 * 接口：获取金币流水
	 */
	public static void getMyGoldCoinsStatements(String yearMonth, int type, final HttpFinishedCallBack<GeneralListRsp<GoldCoins>> callBack) {
		RequestParams params = new RequestParams();
		params.put("DeviceId", MainApplication.getDeviceId_2());
		params.put("UserId", MySharedPrefs.getUserId());
		params.put("UserToken", MySharedPrefs.getToken());
		// yearMonth is passed through unchanged as a string, and type as an int form field;
		// nothing here checks their format or range.
		params.put("YearMonth", yearMonth);
		params.put("Type", type);
		AppLog.v("获取金币流水，参数-->" + RequestUrl.getMyGoldCoinsStatementsUrl() + "?" + params.toString());
		client.post(RequestUrl.getMyGoldCoinsStatementsUrl(), params, new MResponse() {
			@Override
			public void onValidate(String content) {
				super.onValidate(content);
				AppLog.v("获取金币流水，结果-->" + content);
				try {
					GeneralListRsp<GoldCoins> rsp = GsonUtils.fromJson(content, new TypeToken<GeneralListRsp<GoldCoins>>() {}.getType());
					callBack.finished(rsp);
				} catch (Exception e) {
					AppLog.e("获取金币流水，异常-->", e);
					callBack.finished(new GeneralListRsp<GoldCoins>());
					e.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * 接口：获取交易记录
	 */
	public static void getTradeRecord(String yearMonth, int type, final HttpFinishedCallBack<GeneralListRsp<AccountRecord>> callBack) {
		RequestParams params = new RequestParams();
		params.put("DeviceId", MainApplication.getDeviceId_2());
		params.put("UserId", MySharedPrefs.getUserId());
		params.put("UserToken", MySharedPrefs.getToken());
		// Same parameters as getMyGoldCoinsStatements, but sent to the trade record URL and parsed
		// as AccountRecord.
		params.put("YearMonth", yearMonth);
		params.put("Type", type);
		AppLog.v("获取交易记录，参数-->" + RequestUrl.getTradeRecordUrl() + "?" + params.toString());
		client.post(RequestUrl.getTradeRecordUrl(), params, new MResponse() {
			@Override
			public void onValidate(String content) {
				super.onValidate(content);
				AppLog.v("获取交易记录，结果-->" + content);
				try {
					GeneralListRsp<AccountRecord> rsp = GsonUtils.fromJson(content, new TypeToken<GeneralListRsp<AccountRecord>>() {}.getType());
					callBack.finished(rsp);
				} catch (Exception e) {
					AppLog.e("获取交易记录，异常-->", e);
					callBack.finished(new GeneralListRsp<AccountRecord>());
					e.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * 接口：获取最新版本号
	 */
	public static void getAppVersion(final HttpFinishedCallBack<GeneralRsp<String>> callBack) {
		RequestParams params = new RequestParams();
		// This is the only GET request and the only one that sends no DeviceId, user id or token;
		// it needs only the platform name.
		params.put("appType", "Android");
		AppLog.v("获取最新版本号,参数-->" + RequestUrl.getAppVersionUrl() + "?" + params.toString());
		client.get(RequestUrl.getAppVersionUrl(), params, new MResponse() {
			@Override
			public void onValidate(String content) {
				super.onValidate(content);
				AppLog.v("获取最新版本号,结果-->" + content);
				try {
					GeneralRsp<String> rsp = GsonUtils.fromJson(content, new TypeToken<GeneralRsp<String>>() {}.getType());
					callBack.finished(rsp);
				} catch (Exception e) {
					AppLog.e("获取最新版本号，异常-->", e);
					callBack.finished(new GeneralRsp<String>());
					e.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * 接口：添加到购物车
	 * @param spokespersonId 0 表示没有代言人
	 */
	public static void addProductToCart(int spokespersonId, int productId, int qty, List<ProductPropertySelected> propertySelecteds, final HttpFinishedCallBack<GeneralRsp<Cart>> callBack) {
		AddProductToCart addProductToCart = new AddProductToCart();
		addProductToCart.DeviceId = MainApplication.getDeviceId_2();
		addProductToCart.UserId = MySharedPrefs.getUserId();
		addProductToCart.UserToken = MySharedPrefs.getToken();
		// A spokespersonId of 0 means no spokesperson; it is sent as the literal string "null",
		// not as a JSON null and not as "0", so the server receives a four-letter string in that
		// case.
		if (spokespersonId == 0) {
			addProductToCart.SpokespersonId = "null";
		} else {
			addProductToCart.SpokespersonId = String.valueOf(spokespersonId);
		}
		addProductToCart.ProductId = productId;
		addProductToCart.Qty = qty;
		addProductToCart.Properties = propertySelecteds;
		// The whole AddProductToCart object goes out as a UTF-8 JSON body rather than form
		// parameters, because Properties is a list of selected properties that form fields cannot
		// carry as nested objects.
		StringEntity stringEntity = new StringEntity(GsonUtils.toJson(addProductToCart), "UTF-8");
		// The context argument is null here, unlike checkPhoneContactList, so this request is not
		// tied to any Context and cannot be cancelled by one.
		client.post(null, RequestUrl.getAddProductUrl(), stringEntity, "application/json", new MResponse() {
			@Override
			public void onValidate(String content) {
				super.onValidate(content);
				AppLog.v("添加到购物车,结果-->" + content);
				try {
					GeneralRsp<Cart> rsp = GsonUtils.fromJson(content, new TypeToken<GeneralRsp<Cart>>() {}.getType());
					callBack.finished(rsp);
				} catch (Exception e) {
					AppLog.e("添加到购物车，异常-->", e);
					callBack.finished(new GeneralRsp<Cart>());
					e.printStackTrace();
				}
			}
		});
	}
	
}
