package cn.rallenex.network;

import cn.rallenex.bean.GeneralListRsp;
import cn.rallenex.bean.GeneralRsp;
import cn.rallenex.bean.LoginRspData;
import cn.rallenex.db.MySharedPrefs;
import cn.rallenex.goods.allfragment.bean.ProductCategory;
import cn.rallenex.goods.bean.Product;
import cn.rallenex.goods.bean.ProductCustomerServiceContacts;
import cn.rallenex.goods.bean.ProductDetail;
import cn.rallenex.home.shopownershare.ProductShareList;
import cn.rallenex.rmt.MainApplication;
import cn.rallenex.shop.bean.ImageDataInfo;
import cn.rallenex.util.AppLog;
import cn.rallenex.util.GsonUtils;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import java.io.File;

/**
 * 
 * @ClassName: HttpClientUtils
 * @Description: 网络访问封装
 */
public class HttpClientUtils {


	/**
	 * Must be assigned before any method here runs, because every method posts through it and
	 * nothing in this class assigns it.
	 */
	public static AsyncHttpClient client = null;

	/**
	 * @Description: QQ登陆
	 */
	public static void loginQQ(String AccessToken, String OpenId, final HttpFinishedCallBack<GeneralRsp<LoginRspData>> callBack) {
		RequestParams params = new RequestParams();
		params.put("DeviceId", MainApplication.getDeviceId_2());
		params.put("AccessToken", AccessToken);
		params.put("OpenId", OpenId);
		// 参数中含有令牌，日志只记录地址
		AppLog.v("QQ登陆,参数-->" + RequestUrl.getQQLoginUrl());
		// The request is asynchronous, so this method returns before the callback fires. The
		// result arrives only through callBack.
		client.post(RequestUrl.getQQLoginUrl(), params, new MResponse() {
			@Override
			public void onValidate(String content) {
				// The base handler runs first, before the content is logged or parsed.
				super.onValidate(content);
				AppLog.v("QQ登陆,结果-->" + content);
				try {
					// TypeToken keeps the generic argument so Gson can build LoginRspData inside
					// GeneralRsp. A plain class literal would lose that type.
					GeneralRsp<LoginRspData> rsp = GsonUtils.fromJson(content, new TypeToken<GeneralRsp<LoginRspData>>() {
					}.getType());
					callBack.finished(rsp);
				} catch (Exception e) {
					AppLog.e("QQ登陆，异常-->", e);
					callBack.finished(new GeneralRsp<LoginRspData>());
					e.printStackTrace();
				}
			}
		});

	}

	/**
	 * @Description: WeChat登录
	 */
	public static void getWeChatLogin(String code, final HttpFinishedCallBack<GeneralRsp<LoginRspData>> callBack) {
		RequestParams params = new RequestParams();
		// Login sends no UserId or UserToken, since the user has no session yet. Only the device
		// id and the code from the login flow are sent.
		params.put("DeviceId", MainApplication.getDeviceId_2());
		params.put("code", code);
		// Only the address is logged, because the parameters carry the login code.
		AppLog.v("WeChat登录,参数-->" + RequestUrl.getWechatLoginUrl());
		client.post(RequestUrl.getWechatLoginUrl(), params, new MResponse() {
			@Override
			public void onValidate(String content) {
				super.onValidate(content);
				// The full response body is logged here, including whatever the server returns for
				// the session.
				AppLog.v("WeChat登录,结果-->" + content);
				try {
					GeneralRsp<LoginRspData> rsp = GsonUtils.fromJson(content, new TypeToken<GeneralRsp<LoginRspData>>() {
					}.getType());
					callBack.finished(rsp);
				} catch (Exception e) {
					AppLog.e("WeChat登录，异常-->", e);
					callBack.finished(new GeneralRsp<LoginRspData>());
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 搜索商品
	 * 
	 * @param SearchTypeId 搜索类型
	 * @param CategoryId 商品分类Id
	 * @param RegionId 商品地区Id
	 * @param BrandId 商品品牌Id
	 * @param SearchCondition 搜索条件
	 * @param page 页码
	 * @param callBack
	 */
	public static void searchProduct(int SearchTypeId, int CategoryId, int RegionId, int BrandId, String SearchCondition, int page,
			final HttpFinishedCallBack<GeneralListRsp<Product>> callBack) {
		RequestParams params = new RequestParams();
		params.put("DeviceId", MainApplication.getDeviceId_2());
		params.put("UserId", MySharedPrefs.getUserId());
		params.put("UserToken", MySharedPrefs.getToken());
		params.put("SearchTypeId", SearchTypeId);
		params.put("CategoryId", CategoryId);
		params.put("RegionId", RegionId);
		params.put("BrandId", BrandId);
		params.put("SearchCondition", SearchCondition);
		// The page number is passed through unchanged. Whether the first page is 0 or 1 is settled
		// by the server, not here.
		params.put("PageIndex", page);
		// The page size is fixed at 10. For example, page 3 covers items 21 to 30 if pages start
		// at 1.
		params.put("PageSize", 10);
		AppLog.v("搜索商品请求，参数-->" + RequestUrl.getSearchProductUrl());
		client.post(RequestUrl.getSearchProductUrl(), params, new MResponse() {
			@Override
			public void onValidate(String content) {
				super.onValidate(content);
				AppLog.v("搜索商品，结果-->" + content);
				try {
					GeneralListRsp<Product> rsp = GsonUtils.fromJson(content, new TypeToken<GeneralListRsp<Product>>() {
					}.getType());
					callBack.finished(rsp);
				} catch (Exception e) {
					AppLog.e("搜索商品，异常-->", e);
					// On a parse failure the callback gets an empty list response, so a failed
					// page looks the same as an empty result.
					callBack.finished(new GeneralListRsp<Product>());
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 获取分享列表
	 * 
	 * @param page 页码
	 * @param callBack
	 */
	public static void getProductShareList(int page, final HttpFinishedCallBack<GeneralListRsp<ProductShareList>> callBack) {
		RequestParams params = new RequestParams();
		params.put("DeviceId", MainApplication.getDeviceId_2());
		params.put("UserId", MySharedPrefs.getUserId());
		params.put("UserToken", MySharedPrefs.getToken());
		params.put("PageIndex", page);
		// This uses the same fixed page size of 10 as searchProduct.
		params.put("PageSize", 10);
		AppLog.v("获取分享列表，参数-->" + RequestUrl.getProductShareListUrl());
		client.post(RequestUrl.getProductShareListUrl(), params, new MResponse() {
			@Override
			public void onValidate(String content) {
				super.onValidate(content);
				AppLog.v("获取分享列表，结果-->" + content);
				try {
					GeneralListRsp<ProductShareList> rsp = GsonUtils.fromJson(content, new TypeToken<GeneralListRsp<ProductShareList>>() {
					}.getType());
					callBack.finished(rsp);
				} catch (Exception e) {
					AppLog.e("获取分享列表，异常-->", e);
					callBack.finished(new GeneralListRsp<ProductShareList>());
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 获取商品详情
	 *
	 * @param productId
	 * @param callBack
	 */
	public static void getProductDetail(final int productId, final HttpFinishedCallBack<GeneralRsp<ProductDetail>> callBack) {
		RequestParams params = new RequestParams();
		params.put("DeviceId", MainApplication.getDeviceId_2());
		params.put("UserId", MySharedPrefs.getUserId());
		params.put("UserToken", MySharedPrefs.getToken());
		params.put("ProductId", productId);
		AppLog.v("获取商品详情,参数-->" + RequestUrl.getProductDetailUrl());
		client.post(RequestUrl.getProductDetailUrl(), params, new MResponse() {
			@Override
			public void onValidate(String content) {
				super.onValidate(content);
				AppLog.v("获取商品详情,结果-->" + content);
				try {
					GeneralRsp<ProductDetail> rsp = GsonUtils.fromJson(content, new TypeToken<GeneralRsp<ProductDetail>>() {
					}.getType());
					callBack.finished(rsp);
				} catch (Exception e) {
					AppLog.e("获取商品详情，异常-->", e);
					callBack.finished(new GeneralRsp<ProductDetail>());
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 获取商品分类
	 *
	 * @param callBack
	 */
	public static void getProductCategory(final HttpFinishedCallBack<GeneralListRsp<ProductCategory>> callBack) {
		RequestParams params = new RequestParams();
		params.put("DeviceId", MainApplication.getDeviceId_2());
		params.put("UserId", MySharedPrefs.getUserId());
		params.put("UserToken", MySharedPrefs.getToken());
		AppLog.v("获取商品分类请求，参数-->" + RequestUrl.getProductCategoryUrl());
		client.post(RequestUrl.getProductCategoryUrl(), params, new MResponse() {
			@Override
			public void onValidate(String content) {
				super.onValidate(content);
				AppLog.v("获取商品分类，结果-->" + content);
				try {
					GeneralListRsp<ProductCategory> rsp = GsonUtils.fromJson(content, new TypeToken<GeneralListRsp<ProductCategory>>() {
					}.getType());
					callBack.finished(rsp);
				} catch (Exception e) {
					AppLog.e("获取商品分类，异常-->", e);
					callBack.finished(new GeneralListRsp<ProductCategory>());
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 获取商品所在地区列表
	 *
	 * @param callBack
	 */
	public static void getProductRegions(final HttpFinishedCallBack<GeneralListRsp<ProductCategory>> callBack) {
		RequestParams params = new RequestParams();
		params.put("DeviceId", MainApplication.getDeviceId_2());
		params.put("UserId", MySharedPrefs.getUserId());
		params.put("UserToken", MySharedPrefs.getToken());
		AppLog.v("获取商品地区列表，参数-->" + RequestUrl.getProductRegionsUrl());
		// The region list is parsed into ProductCategory, the same type as the category list. The
		// region response must therefore keep the same JSON shape.
		client.post(RequestUrl.getProductRegionsUrl(), params, new MResponse() {
			@Override
			public void onValidate(String content) {
				super.onValidate(content);
				AppLog.v("获取商品地区列表，结果-->" + content);
				try {
					GeneralListRsp<ProductCategory> rsp = GsonUtils.fromJson(content, new TypeToken<GeneralListRsp<ProductCategory>>() {
					}.getType());
					callBack.finished(rsp);
				} catch (Exception e) {
					AppLog.e("获取商品地区列表，异常-->", e);
					callBack.finished(new GeneralListRsp<ProductCategory>());
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 获取品牌列表
	 *
	 * @param callBack
	 */
	public static void getProductBrands(final HttpFinishedCallBack<GeneralListRsp<ProductCategory>> callBack) {
		RequestParams params = new RequestParams();
		params.put("DeviceId", MainApplication.getDeviceId_2());
		params.put("UserId", MySharedPrefs.getUserId());
		params.put("UserToken", MySharedPrefs.getToken());
		AppLog.v("获取品牌列表，参数-->" + RequestUrl.getProductBrandsUrl());
		// The brand list is also parsed into ProductCategory, so it shares that JSON shape as
		// well.
		client.post(RequestUrl.getProductBrandsUrl(), params, new MResponse() {
			@Override
			public void onValidate(String content) {
				super.onValidate(content);
				AppLog.v("获取品牌列表，结果-->" + content);
				try {
					GeneralListRsp<ProductCategory> rsp = GsonUtils.fromJson(content, new TypeToken<GeneralListRsp<ProductCategory>>() {
					}.getType());
					callBack.finished(rsp);
				} catch (Exception e) {
					AppLog.e("获取品牌列表，异常-->", e);
					callBack.finished(new GeneralListRsp<ProductCategory>());
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 商品客服列表
	 *
	 * @param ProductId
	 * @param callBack
	 */
	public static void getProductCustomerServiceContacts(int ProductId,
			final HttpFinishedCallBack<GeneralListRsp<ProductCustomerServiceContacts>> callBack) {
		RequestParams params = new RequestParams();
		params.put("DeviceId", MainApplication.getDeviceId_2());
		params.put("UserId", MySharedPrefs.getUserId());
		params.put("UserToken", MySharedPrefs.getToken());
		params.put("ProductId", ProductId);
		AppLog.v("获取商品客服列表，参数-->" + RequestUrl.getProductCustomerServiceContactsUrl());
		client.post(RequestUrl.getProductCustomerServiceContactsUrl(), params, new MResponse() {
			@Override
			public void onValidate(String content) {
				super.onValidate(content);
				AppLog.v("获取商品客服列表，结果-->" + content);
				try {
					GeneralListRsp<ProductCustomerServiceContacts> rsp = GsonUtils.fromJson(content,
							new TypeToken<GeneralListRsp<ProductCustomerServiceContacts>>() {
							}.getType());
					callBack.finished(rsp);
				} catch (Exception e) {
					AppLog.e("获取商品客服列表，异常-->", e);
					callBack.finished(new GeneralListRsp<ProductCustomerServiceContacts>());
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 商品收藏(取消收藏)
	 * 
	 * @param ProductId
	 * @param FavoriteInd : true(收藏)，false(取消收藏)
	 * @param callBack
	 */
	public static void ProductFavorite(int ProductId, boolean FavoriteInd, final HttpFinishedCallBack<GeneralListRsp<String>> callBack) {
		RequestParams params = new RequestParams();
		params.put("DeviceId", MainApplication.getDeviceId_2());
		params.put("UserId", MySharedPrefs.getUserId());
		params.put("UserToken", MySharedPrefs.getToken());
		params.put("ProductId", ProductId);
		// true adds the product to favorites and false removes it. It is sent as the boolean
		// parameter FavoriteInd.
		params.put("FavoriteInd", FavoriteInd);
		AppLog.v("商品收藏，参数-->" + RequestUrl.getProductFavoriteUrl());
		client.post(RequestUrl.getProductFavoriteUrl(), params, new MResponse() {
			@Override
			public void onValidate(String content) {
				super.onValidate(content);
				AppLog.v("商品收藏，结果-->" + content);
				try {
					// The response is read as a list of strings. Only the status fields and any
					// string items are used.
					GeneralListRsp<String> rsp = GsonUtils.fromJson(content, new TypeToken<GeneralListRsp<String>>() {
					}.getType());
					callBack.finished(rsp);
				} catch (Exception e) {
					AppLog.e("商品收藏，异常-->", e);
					callBack.finished(new GeneralListRsp<String>());
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 商品上架
	 * 
	 * @param ProductId
	 * @param ShelfInd : true/false
	 * @param callBack
	 */
	public static void ProductShelf(int ProductId, boolean ShelfInd, final HttpFinishedCallBack<GeneralListRsp<String>> callBack) {
		RequestParams params = new RequestParams();
		params.put("DeviceId", MainApplication.getDeviceId_2());
		params.put("UserId", MySharedPrefs.getUserId());
		params.put("UserToken", MySharedPrefs.getToken());
		params.put("ProductId", ProductId);
		// The shelf flag is sent as ShelfInd. true and false choose between the two shelf states.
		params.put("ShelfInd", ShelfInd);
		AppLog.v("商品上架，参数-->" + RequestUrl.getProductShelfUrl());
		client.post(RequestUrl.getProductShelfUrl(), params, new MResponse() {
			@Override
			public void onValidate(String content) {
				super.onValidate(content);
				AppLog.v("商品上架，结果-->" + content);
				try {
					GeneralListRsp<String> rsp = GsonUtils.fromJson(content, new TypeToken<GeneralListRsp<String>>() {
					}.getType());
					callBack.finished(rsp);
				} catch (Exception e) {
					AppLog.e("商品上架，异常-->", e);
					callBack.finished(new GeneralListRsp<String>());
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 店长收藏/取消收藏
	 * 
	 * @param ProductShareId
	 * @param ShelfInd true/false
	 * @param callBack
	 */
	public static void ProductShareFavorite(int ProductShareId, boolean ShelfInd,
			final HttpFinishedCallBack<GeneralListRsp<String>> callBack) {
		RequestParams params = new RequestParams();
		params.put("DeviceId", MainApplication.getDeviceId_2());
		params.put("UserId", MySharedPrefs.getUserId());
		params.put("UserToken", MySharedPrefs.getToken());
		params.put("ProductShareId", ProductShareId);
		// The ShelfInd argument is sent under the key FavoriteInd. That key name is what the
		// server receives for this request.
		params.put("FavoriteInd", ShelfInd);
		// The log labels in this method read as share shelving, although the address is the
		// share-favorite one.
		AppLog.v("店长分享上架，参数-->" + RequestUrl.getProductShareFavoriteUrl());
		client.post(RequestUrl.getProductShareFavoriteUrl(), params, new MResponse() {
			@Override
			public void onValidate(String content) {
				super.onValidate(content);
				AppLog.v("店长分享上架，结果-->" + content);
				try {
					GeneralListRsp<String> rsp = GsonUtils.fromJson(content, new TypeToken<GeneralListRsp<String>>() {
					}.getType());
					callBack.finished(rsp);
				} catch (Exception e) {
					AppLog.e("店长分享上架，异常-->", e);
					callBack.finished(new GeneralListRsp<String>());
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * @Description: 上传图片
	 */
	public static void uploadSharePhoto(final String imagePath, final HttpFinishedCallBack<GeneralRsp<ImageDataInfo>> callBack) {
		RequestParams params = new RequestParams();
		params.put("DeviceId", MainApplication.getDeviceId_2());
		params.put("UserId", MySharedPrefs.getUserId());
		params.put("UserToken", MySharedPrefs.getToken());
		// Building the file part can throw, for example when the file does not exist. In that case
		// the caller gets an empty GeneralRsp and no request is sent.
		try {
			File iamgeFile = new File(imagePath);
			// lastIndexOf returns -1 when the path has no slash, so begin + 1 is 0 and the whole
			// path becomes the name. For example, "/sdcard/pic/a.jpg" gives "a.jpg", while "a.jpg"
			// stays "a.jpg".
			int begin = imagePath.lastIndexOf("/");
			String fileName = imagePath.substring(begin + 1, imagePath.length());
			// The file is sent as a multipart part named image1. Its bare name goes separately in
			// filename.
			params.put("image1", iamgeFile);
			params.put("filename", fileName);
		} catch (Exception e1) {
			// This callback fires synchronously, before any network activity. Callers may receive
			// the result while still inside this call.
			callBack.finished(new GeneralRsp<ImageDataInfo>());
			// The early return stops the post. Without it, a request with a missing image part
			// would still go out and a second callback could follow.
			return;
		}
		AppLog.v("分享图片上传,参数-->" + RequestUrl.getUploadSharePhotoUrl());
		// The upload reuses the shared client, so it shares that client's settings with every
		// other request here.
		client.post(RequestUrl.getUploadSharePhotoUrl(), params, new MResponse() {
			@Override
			public void onValidate(String content) {
				super.onValidate(content);
				AppLog.v("分享图片上传,结果-->" + content);
				try {
					GeneralRsp<ImageDataInfo> rsp = GsonUtils.fromJson(content, new TypeToken<GeneralRsp<ImageDataInfo>>() {
					}.getType());
					callBack.finished(rsp);
				} catch (Exception e) {
					AppLog.e("分享图片上传，异常-->", e);
					// A parse failure after the upload is reported the same way as a local file
					// failure, with an empty GeneralRsp.
					callBack.finished(new GeneralRsp<ImageDataInfo>());
					e.printStackTrace();
				}
			}
		});
	}

}
