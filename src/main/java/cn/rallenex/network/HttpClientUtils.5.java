package cn.rallenex.network;

import android.content.Context;
import cn.rallenex.bean.AddressBaseInfo;
import cn.rallenex.bean.GeneralRsp;
import cn.rallenex.bean.MerchantInfo;
import cn.rallenex.bean.SelectCart;
import cn.rallenex.bean.Share;
import cn.rallenex.db.MySharedPrefs;
import cn.rallenex.goods.allfragment.bean.BannerList;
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

public class HttpClientUtils {
	/**
	 * Shared by every method here and used without a null check, so it must be assigned before any
	 * request method is called, or the call throws NullPointerException.
	 */
	public static AsyncHttpClient client = null;


	/**
	 * 删除购物车的商品
	 */
	public static void removCartItems(Context context,List<Integer> cartItemIds,int cartId,final HttpFinishedCallBack<GeneralRsp> callBack){
		JSONObject json = new JSONObject();
		try {
			// Converts the list to JSON text with Gson and parses it back, so the ids go in as a
			// real JSON array. For example, [3, 7] gives "CartItemIds":[3,7], and an empty list
			// gives [].
			JSONArray jsonA = new JSONArray(GsonUtils.toJson(cartItemIds));
			json.put("CartItemIds", jsonA);
			json.put("CartId", cartId);

			json.put("DeviceId",
					MainApplication.getDeviceId_2());
			json.put("UserId",
					MySharedPrefs.getUserId());
			json.put("UserToken",
					MySharedPrefs.getToken());

		} catch (JSONException e) {
			e.printStackTrace();
		}
		AppLog.v("删除购物车的商品,参数-->"+RequestUrl.getRemovCartItemUrl()+"?"+json.toString());
		// The body is encoded as UTF-8, and the content type is given separately in the post call
		// as "application/json".
		StringEntity stringEntity = new StringEntity(json.toString(),"UTF-8");
		client.post(context, RequestUrl.getRemovCartItemUrl(),stringEntity, "application/json",new JsonHttpResponseHandler(){
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				AppLog.v("删除购物车的商品,结果-->"+response.toString());
				try {
					GeneralRsp rsp = GsonUtils.fromJson
							(response.toString(), GeneralRsp.class);
					callBack.finished(rsp);
				}catch (Exception e){
					AppLog.e("删除购物车的商品，异常-->",e);
					callBack.finished(new GeneralRsp());
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);
				AppLog.e("删除购物车的商品，异常-->",throwable);
				callBack.finished(new GeneralRsp());
			}
		});
	}


	/**
	 * 修改购物车的商品数量
	 * @param cartItemId	主键
	 * @param qty			商品数量
	 */
	public static void editCartItemNum(int cartId,int cartItemId,int qty,final HttpFinishedCallBack<GeneralRsp> callBack){
		RequestParams rp = new RequestParams();
		rp.put("DeviceId",
				MainApplication.getDeviceId_2());
		rp.put("UserId",
				MySharedPrefs.getUserId());
		rp.put("UserToken",
				MySharedPrefs.getToken());
		rp.put("CartId", cartId);
		rp.put("CartItemId", cartItemId);
		rp.put("Qty", qty);

		AppLog.v("修改购物车的商品数量,参数-->"+RequestUrl.getEditCartItemNumUrl()+"?"+rp.toString());
		client.post(RequestUrl.getEditCartItemNumUrl(),rp,new MResponse() {
			@Override
			public void onValidate(String content) {
				super.onValidate(content);
				AppLog.v("修改购物车的商品数量,结果-->"+content);
				try {
					GeneralRsp rsp =
							 GsonUtils.fromJson(content, GeneralRsp.class);
					callBack.finished(rsp);
				}catch (Exception e){
					AppLog.e("修改购物车的商品数量，异常-->",e);
					callBack.finished(new GeneralRsp());
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 修改购物车的商品是否被选中
	 * @param cartItemId 购物车的商品id
	 * @param isSelect 是否被选中
	 */
	public static void editCartItemSelectStatus(Context context,List<Integer> cartItemId,int cartId,boolean isSelect,final HttpFinishedCallBack<GeneralRsp> callBack){
		JSONObject json = new JSONObject();
		try {
			JSONArray jsonA = new JSONArray(GsonUtils.toJson(cartItemId));
			json.put("CartItemIds", jsonA);
			json.put("CartId", cartId);

			// Stored as a JSON boolean, not a string.
			json.put("Selected", isSelect);

			json.put("DeviceId",
					MainApplication.getDeviceId_2());
			json.put("UserId",
					MySharedPrefs.getUserId());
			json.put("UserToken",
					MySharedPrefs.getToken());

		} catch (JSONException e) {
			e.printStackTrace();
		}

		AppLog.v("修改购物车的商品是否被选中,参数-->"+RequestUrl.getEditCartItemSelectStatusUrl()+"?"+json.toString());
		StringEntity stringEntity = new StringEntity(json.toString(),"UTF-8");
		client.post(context, RequestUrl.getEditCartItemSelectStatusUrl(),stringEntity, "application/json",new JsonHttpResponseHandler(){
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				AppLog.v("修改购物车的商品是否被选中,结果-->"+response.toString());
				try {
					GeneralRsp rsp =
							GsonUtils.fromJson(response.toString(), GeneralRsp.class);
					callBack.finished(rsp);
				}catch (Exception e){
					AppLog.e("修改购物车的商品是否被选中，异常-->",e);
					callBack.finished(new GeneralRsp());
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);
				AppLog.e("修改购物车的商品是否被选中，异常-->",throwable);
				callBack.finished(new GeneralRsp());
			}
		});
	}

	/**
	 * 修改所有购物车的商品是否被选中
	 */
	public static void editCartItemAllSelectStatus(int cartId,boolean Selected,final HttpFinishedCallBack<GeneralRsp> callBack){
		RequestParams rp = new RequestParams();
		rp.put("DeviceId",
				MainApplication.getDeviceId_2());
		rp.put("UserId",
				MySharedPrefs.getUserId());
		rp.put("UserToken",
				MySharedPrefs.getToken());
		rp.put("CartId", cartId);
		// RequestParams turns the boolean into its text form, "true" or "false".
		rp.put("Selected", Selected);

		AppLog.v("修改购物车的所有商品是否被选中,参数-->"+RequestUrl.getEditAllCartItemSelectStatusUrl()+"?"+rp.toString());
		client.post(RequestUrl.getEditAllCartItemSelectStatusUrl(),rp,new MResponse() {
			@Override
			public void onValidate(String content) {
				super.onValidate(content);
				AppLog.v("修改购物车的所有商品是否被选中,结果-->"+content);
				try {
					GeneralRsp rsp =
								 GsonUtils.fromJson(content, GeneralRsp.class);
					callBack.finished(rsp);
				}catch (Exception e){
					AppLog.e("修改购物车的所有商品是否被选中，异常-->",e);
					callBack.finished(new GeneralRsp());
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 获取购物车选中的商品
	 */
	public static void getSelectCart(final HttpFinishedCallBack<GeneralRsp<SelectCart>> callBack){
		RequestParams rp = new RequestParams();
		rp.put("DeviceId",
				MainApplication.getDeviceId_2());
		rp.put("UserId",
				MySharedPrefs.getUserId());
		rp.put("UserToken",
				MySharedPrefs.getToken());
		AppLog.v("获取购物车选中的商品，参数-->"+ RequestUrl.getRegistrationSummaryUrl()+"?"+rp.toString());
		client.post(RequestUrl.getRegistrationSummaryUrl(),rp,new MResponse() {
			@Override
			public void onValidate(String content) {
				super.onValidate(content);
				AppLog.v("获取购物车选中的商品，结果-->"+content);
				try {
					// The cast is unchecked and relies on the TypeToken matching the declared
					// callback type. The fallback in the catch is a raw GeneralRsp with no
					// payload.
					GeneralRsp<SelectCart> rsp =(GeneralRsp<SelectCart>)
							GsonUtils.fromJson(content, new TypeToken<GeneralRsp<SelectCart>>(){}.getType());
					callBack.finished(rsp);
				}catch (Exception e){
					AppLog.e("获取购物车选中的商品，异常-->",e);
					callBack.finished(new GeneralRsp());
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 获取分享链接
	 */
	public static void getShareLink(int ShareLinkType,final HttpFinishedCallBack<GeneralRsp<Share>> callBack){
		RequestParams rp = new RequestParams();
		rp.put("DeviceId",
				MainApplication.getDeviceId_2());
		rp.put("UserId",
				MySharedPrefs.getUserId());
		rp.put("UserToken",
				MySharedPrefs.getToken());
		rp.put("ShareLinkType",ShareLinkType);
		AppLog.v("获取分享链接，参数-->"+ RequestUrl.getShareLinkUrl()+"?"+rp.toString());
		client.post(RequestUrl.getShareLinkUrl(),rp,new MResponse() {
			@Override
			public void onValidate(String content) {
				super.onValidate(content);
				AppLog.v("获取分享链接，结果-->"+content);
				try {
					GeneralRsp<Share> rsp =(GeneralRsp<Share>)
							GsonUtils.fromJson(content, new TypeToken<GeneralRsp<Share>>(){}.getType());
					callBack.finished(rsp);
				}catch (Exception e){
					AppLog.e("获取分享链接，异常-->",e);
					callBack.finished(new GeneralRsp());
					e.printStackTrace();
				}
			}
		});
	}
	/**
	 * 获取地址库
	 */
	public static void getAddrBaseInfo(final HttpFinishedCallBack<GeneralRsp<AddressBaseInfo>> callBack){
		RequestParams rp = new RequestParams();
		rp.put("DeviceId",
				MainApplication.getDeviceId_2());
		rp.put("UserId",
				MySharedPrefs.getUserId());
		rp.put("UserToken",
				MySharedPrefs.getToken());
		rp.put("Version","0");
		AppLog.v("获取地址库，参数-->"+RequestUrl.getAddressBaseInfoUrl()+"?"+rp.toString());
		client.post(RequestUrl.getAddressBaseInfoUrl(),rp,new MResponse() {
			@Override
			public void onValidate(String content) {
				super.onValidate(content);
				AppLog.v("获取地址库，结果-->"+content);
				try {
					GeneralRsp<AddressBaseInfo> rsp = (GeneralRsp<AddressBaseInfo>)
							GsonUtils.fromJson(content,
									new TypeToken<GeneralRsp<AddressBaseInfo>>(){}.getType());
					callBack.finished(rsp);
				}catch (Exception e){
					AppLog.e("获取地址库，异常-->",e);
					callBack.finished(new GeneralRsp());
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 修改登录密码
	 */
	public static void changePassword(String OldPassword,String Password,final HttpFinishedCallBack<String> callBack){
		RequestParams rp = new RequestParams();
		rp.put("DeviceId",
				MainApplication.getDeviceId_2());
		rp.put("UserId",
				MySharedPrefs.getUserId());
		rp.put("UserToken",
				MySharedPrefs.getToken());
		rp.put("Password",Password);
		rp.put("OldPassword",OldPassword);
		// the parameters hold both passwords, so only the URL is logged
		AppLog.v("修改登录密码，参数-->"+RequestUrl.getChangePasswordUrl());
		client.post(RequestUrl.getChangePasswordUrl(),rp,new MResponse() {
			@Override
			public void onValidate(String content) {
				super.onValidate(content);
				AppLog.v("修改登录密码，结果-->"+content);
				try {
					callBack.finished(content);
				}catch (Exception e){
					AppLog.e("修改登录密码，异常-->",e);
					callBack.finished("");
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 获取商家信息
	 */
	public static void getMerchantInfo(final HttpFinishedCallBack<GeneralRsp<MerchantInfo>> callBack){
		RequestParams rp = new RequestParams();
		rp.put("DeviceId",
				MainApplication.getDeviceId_2());
		rp.put("UserId",
				MySharedPrefs.getUserId());
		rp.put("UserToken",
				MySharedPrefs.getToken());
		AppLog.v("获取商家信息,参数-->"+RequestUrl.getMerchantInfoUrl()+"?"+rp.toString());
		client.post(RequestUrl.getMerchantInfoUrl(),rp,new MResponse() {
			@Override
			public void onValidate(String content) {
				super.onValidate(content);
				AppLog.v("获取商家信息,结果-->"+content);
				try {
					GeneralRsp<MerchantInfo> rsp = (GeneralRsp<MerchantInfo>)
							GsonUtils.fromJson(content,
									new TypeToken<GeneralRsp<MerchantInfo>>(){}.getType());
					callBack.finished(rsp);
				}catch (Exception e){
					AppLog.e("获取商家信息，异常-->",e);
					callBack.finished(new GeneralRsp());
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 更新店铺封面
	 * @param CoverImageId	封面图片id
	 * @param MerchantName	店铺名称
	 * @param MerchantDescription 店铺简介
	 */
	public static void updateMerchantCoverImageInfo(int CoverImageId,String MerchantName,String MerchantDescription,
													final HttpFinishedCallBack<GeneralRsp<String>> callBack){
		RequestParams rp = new RequestParams();
		rp.put("DeviceId",
				MainApplication.getDeviceId_2());
		rp.put("UserId",
				MySharedPrefs.getUserId());
		rp.put("UserToken",
				MySharedPrefs.getToken());
		rp.put("CoverImageId",CoverImageId);
		rp.put("MerchantName",MerchantName);
		rp.put("MerchantDescription",MerchantDescription);
		AppLog.v("更新店铺封面,参数-->"+RequestUrl.UpdateMerchantCoverImageInfoUrl()+"?"+rp.toString());
		client.post(RequestUrl.UpdateMerchantCoverImageInfoUrl(),rp,new MResponse() {
			@Override
			public void onValidate(String content) {
				super.onValidate(content);
				AppLog.v("更新店铺封面,结果-->"+content);
				try {
					GeneralRsp<String> rsp = (GeneralRsp<String>)
							GsonUtils.fromJson(content,
									new TypeToken<GeneralRsp<String>>(){}.getType());
					callBack.finished(rsp);
				}catch (Exception e){
					AppLog.e("更新店铺封面，异常-->",e);
					callBack.finished(new GeneralRsp());
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 更新商家信息
	 */
	public static void UpdateMerchantInfo(String Name,String Value,
													final HttpFinishedCallBack<GeneralRsp<String>> callBack){
		RequestParams rp = new RequestParams();
		rp.put("DeviceId",
				MainApplication.getDeviceId_2());
		rp.put("UserId",
				MySharedPrefs.getUserId());
		rp.put("UserToken",
				MySharedPrefs.getToken());
		rp.put("Name",Name);
		rp.put("Value",Value);
		AppLog.v("更新商家信息,参数-->"+RequestUrl.getUpdateMerchantInfoUrl()+"?"+rp.toString());
		client.post(RequestUrl.getUpdateMerchantInfoUrl(),rp,new MResponse() {
			@Override
			public void onValidate(String content) {
				super.onValidate(content);
				AppLog.v("更新商家信息,结果-->"+content);
				try {
					GeneralRsp<String> rsp = (GeneralRsp<String>)
							GsonUtils.fromJson(content,
									new TypeToken<GeneralRsp<String>>(){}.getType());
					callBack.finished(rsp);
				}catch (Exception e){
					AppLog.e("更新商家信息，异常-->",e);
					callBack.finished(new GeneralRsp());
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 获取Banner商品列表
	 */
	public static void getBannerList(int BannerLocationId,
									final HttpFinishedCallBack<GeneralRsp<List<BannerList>>> callBack){
		RequestParams rp = new RequestParams();
		rp.put("DeviceId",
				MainApplication.getDeviceId_2());
		rp.put("UserId",
				MySharedPrefs.getUserId());
		rp.put("UserToken",
				MySharedPrefs.getToken());
		rp.put("BannerLocationId",BannerLocationId);
		AppLog.v("获取Banner商品列表,参数-->"+RequestUrl.getBannerListUrl()+"?"+rp.toString());
		client.post(RequestUrl.getBannerListUrl(),rp,new MResponse() {
			@Override
			public void onValidate(String content) {
				super.onValidate(content);
				AppLog.v("获取Banner商品列表,结果-->"+content);
				try {
					// The payload is a list, so the TypeToken must name List<BannerList> for Gson
					// to build BannerList elements rather than generic maps.
					GeneralRsp<List<BannerList>> rsp = (GeneralRsp<List<BannerList>>)
							GsonUtils.fromJson(content,
			 new TypeToken<GeneralRsp<List<BannerList>>>(){}.getType());
					callBack.finished(rsp);
				}catch (Exception e){
					AppLog.e("获取Banner商品列表，异常-->",e);
					callBack.finished(new GeneralRsp());
					e.printStackTrace();
				}
			}
		});
	}

}
