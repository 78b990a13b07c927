/*
 * Wraps the app's server API as static methods that all send through one shared AsyncHttpClient,
 * which init or createNewClient must supply before any request goes out. Most methods build form
 * RequestParams that start with DeviceId and, for per-user endpoints, add UserId and UserToken
 * from MySharedPrefs, then log and post asynchronously. Methods that send lists instead serialize
 * a JSON body into a UTF-8 StringEntity. Most handlers turn the reply into GeneralRsp or
 * GeneralListRsp through GsonUtils with a TypeToken and pass it to the caller's
 * HttpFinishedCallBack. When parsing fails, and in the JSON-body handlers also on HTTP failure,
 * the callback receives a new empty response object instead of an exception.
 */
package cn.rallenex.network;

import android.content.Context;
import android.os.Build;

import cn.rallenex.bean.AccountInfoData;
import cn.rallenex.bean.AccountRecord;
import cn.rallenex.bean.AccountRspData;
import cn.rallenex.bean.AddressBaseInfo;
import cn.rallenex.bean.AlbumImage;
import cn.rallenex.bean.BankCard;
import cn.rallenex.bean.Cart;
import cn.rallenex.bean.ChargeOrder;
import cn.rallenex.bean.Contact;
import cn.rallenex.bean.DeliveryAddress;
import cn.rallenex.bean.GeneralListRsp;
import cn.rallenex.bean.GeneralRsp;
import cn.rallenex.bean.GoldCoins;
import cn.rallenex.bean.ImageData;
import cn.rallenex.bean.LoginRspData;
import cn.rallenex.bean.Merchant;
import cn.rallenex.bean.MerchantInfo;
import cn.rallenex.bean.Merchants;
import cn.rallenex.bean.Order;
import cn.rallenex.bean.PhoneContact;
import cn.rallenex.bean.ProductPropertySelected;
import cn.rallenex.bean.RegisterInfo;
import cn.rallenex.bean.Section;
import cn.rallenex.bean.SelectCart;
import cn.rallenex.bean.Share;
import cn.rallenex.bean.Sign;
import cn.rallenex.db.MySharedPrefs;
import cn.rallenex.goods.allfragment.bean.BannerList;
import cn.rallenex.goods.allfragment.bean.ProductCategory;
import cn.rallenex.goods.bean.Product;
import cn.rallenex.goods.bean.ProductCustomerServiceContacts;
import cn.rallenex.goods.bean.ProductDetail;
import cn.rallenex.home.share.ProductShareLink;
import cn.rallenex.home.shopownershare.ProductShareList;
import cn.rallenex.mall.cashier.ShoppingOrder;
import cn.rallenex.net.model.userinfo.BatchUpdateUserInfo;
import cn.rallenex.network.requestbean.AddProductToCart;
import cn.rallenex.network.requestbean.BatchUpdateUserInfos;
import cn.rallenex.rmt.MainApplication;
import cn.rallenex.shop.administrationshop.bean.TotalQty;
import cn.rallenex.shop.administrationshop.order.OrderDetailInfo;
import cn.rallenex.shop.bean.ImageDataInfo;
import cn.rallenex.shop.bean.MyIncomeSummary;
import cn.rallenex.shop.bean.MyStoreSummary;
import cn.rallenex.shop.bean.Resources;
import cn.rallenex.shop.order.bean.Orders;
import cn.rallenex.shop.order.track.ExpressTrackingInfo;
import cn.rallenex.shop.renovation.bean.MerchantCoverImages;
import cn.rallenex.util.AppLog;
import cn.rallenex.util.GsonUtils;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;
import java.io.File;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpClientUtils {
    /**
     * The only client every request method uses. It stays null until init runs or
     * createNewClient's result is assigned here, so any request made before that throws
     * NullPointerException at client.post.
     */
    public static AsyncHttpClient client = null;
    /**
     * Timeout in milliseconds handed to setTimeout: 1000 * 30 = 30000 ms. It is a mutable static,
     * so a changed value only reaches clients created after the change.
     */
    public static int TIME_OUT = 1000 * 30;

    /**
     * Replaces the shared client with a fresh instance built by createNewClient. The context
     * argument is not read, and a second call simply swaps in another new client.
     */
    public static void init(Context context) {
        client = createNewClient();
    }

    /**
     * Builds a standalone client with TIME_OUT applied. The local variable shadows the static
     * field, so calling this alone leaves the shared client untouched until the caller assigns the
     * result.
     */
    public static AsyncHttpClient createNewClient() {
        AsyncHttpClient client = new AsyncHttpClient();
        client.setTimeout(TIME_OUT);
        return client;
    }

    /**
     * 登陆
     * 
     * @param account
     * @param password
     * @param callBack
     */
    public static void login(final String account, final String password,
                             final HttpFinishedCallBack<GeneralRsp<LoginRspData>> callBack) {
        // Only DeviceId, Account and Password are sent. Unlike the per-user calls below, nothing
        // is read from MySharedPrefs, so this works with no stored UserId or UserToken.
        RequestParams params = new RequestParams();
        params.put("DeviceId", MainApplication.getDeviceId_2());
        params.put("Account", account);
        params.put("Password", password);

        // Only the URL is written to the log here, so the password held in params never appears in
        // the log output.
        AppLog.v("登陆,参数-->" + RequestUrl.getLoginUrl());
        // callBack is final so the anonymous MResponse can capture it. The reply body arrives as a
        // String in onValidate, which first calls the superclass version and then parses.
        client.post(RequestUrl.getLoginUrl(), params, new MResponse() {
            @Override
            public void onValidate(String content) {
                super.onValidate(content);
                AppLog.v("登陆,结果-->" + content);
                try {
                    // The anonymous TypeToken subclass keeps GeneralRsp<LoginRspData> as a full
                    // generic type at runtime. Erasure would otherwise leave only GeneralRsp, and
                    // Gson could not build LoginRspData for the Data part.
                    GeneralRsp<LoginRspData> rsp = GsonUtils.fromJson(content,
                        new TypeToken<GeneralRsp<LoginRspData>>() {
                        }.getType());
                    callBack.finished(rsp);
                } catch (Exception e) {
                    // This catch also covers an exception thrown by callBack.finished on the line
                    // above. In that case finished runs a second time, with the empty object. The
                    // same holds in the other handlers below that call finished inside the try.
                    AppLog.e("登陆，异常-->", e);
                    // The caller always gets a response object after onValidate, either the parsed
                    // one or this new empty GeneralRsp, so callers test its contents rather than
                    // null.
                    callBack.finished(new GeneralRsp<LoginRspData>());
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取账号信息
     * 
     * @param callBack
     */
    public static void getAccountInfo(final HttpFinishedCallBack<GeneralRsp<AccountInfoData>> callBack) {
        // Per-user request: UserId and UserToken are whatever MySharedPrefs holds at call time,
        // read once here and fixed for this request.
        RequestParams params = new RequestParams();
        params.put("DeviceId", MainApplication.getDeviceId_2());
        params.put("UserId", MySharedPrefs.getUserId());
        params.put("UserToken", MySharedPrefs.getToken());

        // The logged text is the URL, a '?', and params.toString(), so it reads like a GET query
        // even though the fields are sent as a POST form.
        AppLog.v("获取账号信息,参数-->" + RequestUrl.getAccountInfoUrl() + "?" + params.toString());
        client.post(RequestUrl.getAccountInfoUrl(), params, new MResponse() {
            @Override
            public void onValidate(String content) {
                super.onValidate(content);
                AppLog.v("获取账号信息,结果-->" + content);

                try {
                    GeneralRsp<AccountInfoData> rsp = GsonUtils.fromJson(content,
                        new TypeToken<GeneralRsp<AccountInfoData>>() {
                        }.getType());
                    callBack.finished(rsp);
                } catch (Exception e) {
                    AppLog.e("获取账号信息，异常-->", e);
                    callBack.finished(new GeneralRsp<AccountInfoData>());
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 同意聊天减金币
     * 
     * @param callBack
     */
    public static void getAgreeChatReduceGoldCoins(final HttpFinishedCallBack<String> callBack) {
        RequestParams params = new RequestParams();
        params.put("DeviceId", MainApplication.getDeviceId_2());
        params.put("UserId", MySharedPrefs.getUserId());
        params.put("UserToken", MySharedPrefs.getToken());

        AppLog.v("同意聊天扣金币,参数-->" + RequestUrl.getAgreeChatReduceGoldCoinsUrl() + "?"
            + params.toString());
        client.post(RequestUrl.getAgreeChatReduceGoldCoinsUrl(), params, new MResponse() {
            @Override
            public void onValidate(String content) {
                super.onValidate(content);
                AppLog.v("同意聊天扣金币,结果-->" + content);

                try {
                    // This reply is read with org.json rather than Gson, and only the Status field
                    // is passed on as a string. A missing Status makes getString throw
                    // JSONException, which ends in finished with an empty string.
                    JSONObject jo = new JSONObject(content);
                    callBack.finished(jo.getString("Status"));
                } catch (Exception e) {
                    AppLog.e("同意聊天扣金币，异常-->", e);
                    callBack.finished("");
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 更新个人头像
     * 
     * @param imagePath
     * @param callBack
     */
    public static void updateAvatar(String imagePath, final HttpFinishedCallBack<GeneralRsp<ImageData>> callBack) {
        RequestParams params = new RequestParams();
        params.put("DeviceId", MainApplication.getDeviceId_2());
        params.put("UserId", MySharedPrefs.getUserId());
        params.put("UserToken", MySharedPrefs.getToken());
        // Attaching the file sits in its own try, so a failure there is only printed. The request
        // below is still posted, just without the image1 and filename parts.
        try {
            File iamgeFile = new File(imagePath);
            // The file name is everything after the last '/'. For example, "/sdcard/a/b.jpg" gives
            // begin 9 and "b.jpg". A path with no '/' gives begin -1, and substring(0) keeps the
            // whole path.
            int begin = imagePath.lastIndexOf("/");
            String fileName = imagePath.substring(begin + 1, imagePath.length());
            params.put("image1", iamgeFile);
            params.put("filename", fileName);
        } catch (Exception e) {
            e.printStackTrace();
        }

        AppLog.v("更新个人头像,参数-->" + RequestUrl.getUpdateAvatarUrl() + "?" + params.toString());
        client.post(RequestUrl.getUpdateAvatarUrl(), params, new MResponse() {
            @Override
            public void onValidate(String content) {
                super.onValidate(content);
                AppLog.v("更新个人头像,结果-->" + content);

                try {
                    GeneralRsp<ImageData> rsp = GsonUtils.fromJson(content,
                        new TypeToken<GeneralRsp<ImageData>>() {
                        }.getType());
                    callBack.finished(rsp);
                } catch (Exception e) {
                    AppLog.e("更新个人头像，异常-->", e);
                    callBack.finished(new GeneralRsp<ImageData>());
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取联系人信息
     * 
     * @param contactId
     * @param callBack
     */
    public static void getContactInfo(int contactId, final HttpFinishedCallBack<GeneralRsp<Contact>> callBack) {
        RequestParams params = new RequestParams();
        params.put("DeviceId", MainApplication.getDeviceId_2());
        params.put("UserId", MySharedPrefs.getUserId());
        params.put("UserToken", MySharedPrefs.getToken());
        // contactId is an int here and is sent as its decimal text, for example 57 as "57".
        params.put("ContactId", contactId);

        AppLog.v("获取联系人详细信息,参数-->" + RequestUrl.getContactInfoUrl() + "?"
            + params.toString());
        client.post(RequestUrl.getContactInfoUrl(), params, new MResponse() {
            @Override
            public void onValidate(String content) {
                super.onValidate(content);
                AppLog.v("获取联系人详细信息,结果-->" + content);

                try {
                    GeneralRsp<Contact> rsp = GsonUtils.fromJson(content,
                        new TypeToken<GeneralRsp<Contact>>() {
                        }.getType());
                    callBack.finished(rsp);
                } catch (Exception e) {
                    AppLog.e("获取联系人详细信息，异常-->", e);
                    callBack.finished(new GeneralRsp<Contact>());
                    e.printStackTrace();
                }
            }

            // Forwards the failure hook to the caller, so screens using this method hear about
            // failed requests through onFailure instead of a finished call. Only this method and
            // getContacts override this hook.
            @Override
            public void onFailure() {
                callBack.onFailure();
            }

        });
    }

    /**
     * 创建账号
     * 
     * @param ri
     * @param callBack
     */
    public static void createAccount(RegisterInfo ri,
                                     final HttpFinishedCallBack<GeneralRsp<AccountRspData>> callBack) {
        // Registration needs no session fields. The validation code travels alongside the profile
        // values taken from ri.
        RequestParams params = new RequestParams();
        params.put("DeviceId", MainApplication.getDeviceId_2());
        params.put("PhoneNumber", ri.getPhoneNumber());
        params.put("ValidationCode", ri.getValidationCode());
        params.put("NickName", ri.getNickName());
        params.put("Gender", ri.getGender());
        params.put("Password", ri.getPassword());
        params.put("Birthday", ri.getBirthday());
        // ProfessionId is always sent as an empty string whatever ri holds, while
        // ProfessionDescription still comes from ri.
        params.put("ProfessionId", "");
        params.put("ProfessionDescription", ri.getProfessionDescription());

        AppLog.v("创建账号,参数-->" + RequestUrl.getCreateAccountUrl());
        client.post(RequestUrl.getCreateAccountUrl(), params, new MResponse() {
            @Override
            public void onValidate(String content) {
                super.onValidate(content);
                AppLog.v("创建账号,结果-->" + content);

                try {
                    GeneralRsp<AccountRspData> rsp = GsonUtils.fromJson(content,
                        new TypeToken<GeneralRsp<AccountRspData>>() {
                        }.getType());
                    callBack.finished(rsp);
                } catch (Exception e) {
                    AppLog.e("创建账号，异常-->", e);
                    callBack.finished(new GeneralRsp<AccountRspData>());
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Shorter registration variant that posts to the same create-account URL but sends only phone,
     * code, nickname and password. Gender, Birthday and both profession fields are left out of the
     * form entirely. The reply is parsed into GeneralRsp<AccountRspData> exactly as in the
     * RegisterInfo overload.
     */
    public static void createAccount(String phone, String pass, String code, String name,
                                     final HttpFinishedCallBack<GeneralRsp<AccountRspData>> callBack) {
        RequestParams params = new RequestParams();
        params.put("DeviceId", MainApplication.getDeviceId_2());
        params.put("PhoneNumber", phone);
        params.put("ValidationCode", code);
        params.put("NickName", name);
        params.put("Password", pass);

        AppLog.v("创建账号,参数-->" + RequestUrl.getCreateAccountUrl());
        client.post(RequestUrl.getCreateAccountUrl(), params, new MResponse() {
            @Override
            public void onValidate(String content) {
                super.onValidate(content);
                AppLog.v("创建账号,结果-->" + content);

                try {
                    GeneralRsp<AccountRspData> rsp = GsonUtils.fromJson(content,
                        new TypeToken<GeneralRsp<AccountRspData>>() {
                        }.getType());
                    callBack.finished(rsp);
                } catch (Exception e) {
                    AppLog.e("创建账号，异常-->", e);
                    callBack.finished(new GeneralRsp<AccountRspData>());
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 创建支付的连接
     * 
     * @param amount
     * @param type
     * @param paymentMethod
     * @param callBack
     */
    public static void createChargeOrder(double amount, int type, int paymentMethod,
                                         final HttpFinishedCallBack<GeneralRsp<ChargeOrder>> callBack) {
        RequestParams params = new RequestParams();
        params.put("DeviceId", MainApplication.getDeviceId_2());
        params.put("UserId", MySharedPrefs.getUserId());
        params.put("UserToken", MySharedPrefs.getToken());
        // Amount goes out as the double's text form, so 12.5 is sent as "12.5" and 100 as "100.0".
        // Type and PaymentMethod are sent as int text.
        params.put("Amount", amount);
        params.put("Type", type);
        params.put("PaymentMethod", paymentMethod);

        AppLog.v("创建支付的连接,参数-->" + RequestUrl.getCreateChargeOrderUrl() + "?"
            + params.toString());
        client.post(RequestUrl.getCreateChargeOrderUrl(), params, new MResponse() {
            @Override
            public void onValidate(String content) {
                super.onValidate(content);
                AppLog.v("创建支付的连接,结果-->" + content);

                try {
                    GeneralRsp<ChargeOrder> rsp = GsonUtils.fromJson(content,
                        new TypeToken<GeneralRsp<ChargeOrder>>() {
                        }.getType());
                    callBack.finished(rsp);
                } catch (Exception e) {
                    AppLog.e("创建支付的连接，异常-->", e);
                    callBack.finished(new GeneralRsp<ChargeOrder>());
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Variant without PaymentMethod: the same charge-order URL receives only Amount and Type
     * beside the session fields. The reply parsing is identical to the three-argument overload.
     */
    public static void createChargeOrder(double amount, int type,
                                         final HttpFinishedCallBack<GeneralRsp<ChargeOrder>> callBack){
        RequestParams params = new RequestParams();
        params.put("DeviceId", MainApplication.getDeviceId_2());
        params.put("UserId", MySharedPrefs.getUserId());
        params.put("UserToken", MySharedPrefs.getToken());
        params.put("Amount", amount);
        params.put("Type", type);

        AppLog.v("创建支付的连接,参数-->" + RequestUrl.getCreateChargeOrderUrl() + "?"
                + params.toString());
        client.post(RequestUrl.getCreateChargeOrderUrl(), params, new MResponse() {
            @Override
            public void onValidate(String content) {
                super.onValidate(content);
                AppLog.v("创建支付的连接,结果-->" + content);

                try {
                    GeneralRsp<ChargeOrder> rsp = GsonUtils.fromJson(content,
                            new TypeToken<GeneralRsp<ChargeOrder>>() {
                            }.getType());
                    callBack.finished(rsp);
                } catch (Exception e) {
                    AppLog.e("创建支付的连接，异常-->", e);
                    callBack.finished(new GeneralRsp<ChargeOrder>());
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Requests a validation code for PhoneNumber with DeviceId only. The reply is parsed through
     * GeneralRsp.class as a raw type, since no typed Data is read from it.
     */
    public static void getValidateCode(String PhoneNumber, final HttpFinishedCallBack<GeneralRsp> callBack) {
        RequestParams params = new RequestParams();
        params.put("DeviceId", MainApplication.getDeviceId_2());
        params.put("PhoneNumber", PhoneNumber);

        AppLog.v("发送验证码,参数-->" + RequestUrl.getCreateValiCodeUrl() + "?" + params.toString());
        client.post(RequestUrl.getCreateValiCodeUrl(), params, new MResponse() {
            @Override
            public void onValidate(String content) {
                super.onValidate(content);
                AppLog.v("发送验证码,结果-->" + content);
                try {
                    GeneralRsp rsp = GsonUtils.fromJson(content, GeneralRsp.class);
                    callBack.finished(rsp);
                } catch (Exception e) {
                    AppLog.e("发送验证码，异常-->", e);
                    callBack.finished(new GeneralRsp());
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 发送密码的验证码
     * 
     * @param PhoneNumber
     * @param pwdType 1:忘记密码验证码，2:设置支付密码验证码，3:重置支付密码验证码
     * @param callBack
     */
    public static void sendPwdValiCode(String PhoneNumber, int pwdType,
                                       final HttpFinishedCallBack<GeneralRsp> callBack) {
        RequestParams params = new RequestParams();
        params.put("DeviceId", MainApplication.getDeviceId_2());
        // UserId and UserToken are attached for every pwdType, alongside the phone number the code
        // should go to.
        params.put("UserId", MySharedPrefs.getUserId());
        params.put("UserToken", MySharedPrefs.getToken());
        params.put("PhoneNumber", PhoneNumber);

        String url = "";
        // pwdType only chooses which URL getter supplies url. Any value other than 1, 2 or 3
        // leaves url as the empty string, and that empty string is what client.post receives.
        switch (pwdType) {
            case 1:
                url = RequestUrl.getForgetPwdValiCodeUrl();
                break;
            case 2:
                url = RequestUrl.getSetPayPwdValiCodeUrl();
                break;
            case 3:
                url = RequestUrl.getResetPayPwdValiCodeUrl();
                break;
        }

        AppLog.v("发送密码的验证码,参数-->" + url + "?" + params.toString());
        client.post(url, params, new MResponse() {
            @Override
            public void onValidate(String content) {
                super.onValidate(content);
                AppLog.v("发送密码的验证码,结果-->" + content);
                try {
                    GeneralRsp rsp = GsonUtils.fromJson(content, GeneralRsp.class);
                    callBack.finished(rsp);
                } catch (Exception e) {
                    AppLog.e("发送密码的验证码，异常-->", e);
                    callBack.finished(new GeneralRsp());
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Sends PhoneNumber and ValidationCode to the create-account code check with DeviceId only.
     * Whether the code was accepted can be read only from the fields of the parsed GeneralRsp,
     * since every outcome arrives through finished.
     */
    public static void checkCreateValiCode(String PhoneNumber, String validateCode,
                                           final HttpFinishedCallBack<GeneralRsp> callBack) {
        RequestParams params = new RequestParams();
        params.put("DeviceId", MainApplication.getDeviceId_2());
        params.put("PhoneNumber", PhoneNumber);
        params.put("ValidationCode", validateCode);

        AppLog.v("校验创建账号时的验证码,参数-->" + RequestUrl.getCheckCreateValiCodeUrl() + "?"
            + params.toString());
        client.post(RequestUrl.getCheckCreateValiCodeUrl(), params, new MResponse() {
            @Override
            public void onValidate(String content) {
                super.onValidate(content);
                AppLog.v("校验创建账号时的验证码,结果-->" + content);
                try {
                    GeneralRsp rsp = GsonUtils.fromJson(content, GeneralRsp.class);
                    callBack.finished(rsp);
                } catch (Exception e) {
                    AppLog.e("校验创建账号时的验证码，异常-->", e);
                    callBack.finished(new GeneralRsp());
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same three-field request and same parsing as checkCreateValiCode. The two differ only in the
     * URL getter and the log text.
     */
    public static void checkForgetValiCode(String PhoneNumber, String validateCode,
                                           final HttpFinishedCallBack<GeneralRsp> callBack) {
        RequestParams params = new RequestParams();
        params.put("DeviceId", MainApplication.getDeviceId_2());
        params.put("PhoneNumber", PhoneNumber);
        params.put("ValidationCode", validateCode);

        AppLog.v("校验忘记密码时的验证码,参数-->" + RequestUrl.getCheckForgetValiCodeUrl() + "?"
            + params.toString());
        client.post(RequestUrl.getCheckForgetValiCodeUrl(), params, new MResponse() {
            @Override
            public void onValidate(String content) {
                super.onValidate(content);
                AppLog.v("校验忘记密码时的验证码,结果-->" + content);
                try {
                    GeneralRsp rsp = GsonUtils.fromJson(content, GeneralRsp.class);
                    callBack.finished(rsp);
                } catch (Exception e) {
                    AppLog.e("校验忘记密码时的验证码，异常-->", e);
                    callBack.finished(new GeneralRsp());
                    e.printStackTrace();
                }
            }
        });
    }

	// 重置登录密码
	public static void resetLoginPassword(String account, String validateCode,
										  String password, final HttpFinishedCallBack<GeneralRsp> callBack) {
		// Identifies the user by Account plus the validation code instead of UserId and UserToken,
		// so nothing from MySharedPrefs is needed for this reset.
		RequestParams params = new RequestParams();
		params.put("DeviceId", MainApplication.getDeviceId_2());
		params.put("Account", account);
		params.put("ValidationCode", validateCode);
		params.put("Password", password);

		// Only the URL is logged, which keeps the new password in params out of the log.
		AppLog.v("重置密码,参数-->" + RequestUrl.getResetPasswordUrl());

		client.post(RequestUrl.getResetPasswordUrl(), params, new MResponse() {
			@Override
			public void onValidate(String content) {
				super.onValidate(content);

				AppLog.v("重置密码,结果-->" + content);

				GeneralRsp rs;
				try {
					rs = GsonUtils.fromJson(content, GeneralRsp.class);
					callBack.finished(rs);

				} catch (Exception e) {

					AppLog.e("重置密码，异常-->", e);

					callBack.finished(new GeneralRsp());
					e.printStackTrace();
				}

			}

		});


	}

	/**
	 * 设置或重置支付密码
	 * @param validateCode 验证码
	 * @param password 新密码
	 * @param pwdType 2为设置支付密码，3为重置支付密码
	 * @param callBack
	 */
	public static void setOrResetPayPwd(String validateCode,
										String password, int pwdType, final HttpFinishedCallBack<GeneralRsp> callBack) {
		RequestParams params = new RequestParams();
		params.put("DeviceId", MainApplication.getDeviceId_2());
		params.put("UserId", MySharedPrefs.getUserId());
		params.put("UserToken", MySharedPrefs.getToken());
		params.put("Password", password);
		params.put("ValidationCode", validateCode);
		String url = "";
		// Only pwdType 2 and 3 map to a URL. Other values post to the empty string left in url,
		// with the password and code still in the form.
		switch (pwdType) {
			case 2:
				url = RequestUrl.getSetPayPwdUrl();
				break;
			case 3:
				url = RequestUrl.getResetPayPwdUrl();
				break;
		}
		// As with the other password calls, only the URL is logged, not the form holding Password
		// and ValidationCode.
		AppLog.v("设置或重置支付密码,参数-->" + url);

		client.post(url, params, new MResponse() {
			@Override
			public void onValidate(String content) {
				super.onValidate(content);

				AppLog.v("设置或重置支付密码,结果-->" + content);

				GeneralRsp rs;
				try {
					rs = GsonUtils.fromJson(content, GeneralRsp.class);
					callBack.finished(rs);

				} catch (Exception e) {
					AppLog.e("设置或重置支付密码，异常-->", e);

					callBack.finished(new GeneralRsp());
					e.printStackTrace();
				}

			}

		});
	}

	/**
	 * Changes the payment password by sending OldPassword and the new Password together with the
	 * session fields. The log line carries only the URL, so neither value is written out.
	 */
	public static void changePayPwd(String oldPwd, String password, final HttpFinishedCallBack<GeneralRsp> callBack) {
		RequestParams params = new RequestParams();
		params.put("DeviceId", MainApplication.getDeviceId_2());
		params.put("UserId", MySharedPrefs.getUserId());
		params.put("UserToken", MySharedPrefs.getToken());
		params.put("OldPassword", oldPwd);
		params.put("Password", password);

		AppLog.v("修改支付密码,参数-->" + RequestUrl.getChangePayPwdUrl());

		client.post(RequestUrl.getChangePayPwdUrl(), params, new MResponse() {
			@Override
			public void onValidate(String content) {
				super.onValidate(content);
				AppLog.v("修改支付密码,结果-->" + content);

				GeneralRsp rs;
				try {
					rs = GsonUtils.fromJson(content, GeneralRsp.class);
					callBack.finished(rs);

				} catch (Exception e) {
					AppLog.e("修改支付密码，异常-->", e);

					callBack.finished(new GeneralRsp());
					e.printStackTrace();
				}
			}

		});
	}

	/**
	 * Binds a bank card: bankId is sent as BankId, cardNo as CardNumber and realname as CardOwner.
	 * The reply is parsed as a raw GeneralRsp, so no typed card data reaches the caller.
	 */
	public static void addBankCard(int bankId, String cardNo, String realname,
								   final HttpFinishedCallBack<GeneralRsp> callBack) {
		RequestParams params = new RequestParams();
		params.put("DeviceId", MainApplication.getDeviceId_2());
		params.put("UserId", MySharedPrefs.getUserId());
		params.put("UserToken", MySharedPrefs.getToken());
		params.put("BankId", bankId);
		params.put("CardNumber", cardNo);
		params.put("CardOwner", realname);

		AppLog.v("绑定银行卡,参数-->" + RequestUrl.getAddBankCardUrl());
		client.post(RequestUrl.getAddBankCardUrl(), params, new MResponse() {
			@Override
			public void onValidate(String content) {
				super.onValidate(content);
				AppLog.v("绑定银行卡,结果-->" + content);

				GeneralRsp rs;
				try {
					rs = GsonUtils.fromJson(content, GeneralRsp.class);
					callBack.finished(rs);

				} catch (Exception e) {
					AppLog.e("绑定银行卡，异常-->", e);

					callBack.finished(new GeneralRsp());
					e.printStackTrace();
				}
			}

		});
	}

	/**
	 * Withdrawal with the payment password sent as Password. The bankId argument goes out under
	 * the key BankCardId and money as Amount text, for example 50.0 as "50.0". withdrawRequest
	 * further down posts a similar set of fields to its own URL.
	 */
	public static void cash(int bankId, double money, String payPwd,
							final HttpFinishedCallBack<GeneralRsp> callBack) {
		RequestParams params = new RequestParams();
		params.put("DeviceId", MainApplication.getDeviceId_2());
		params.put("UserId", MySharedPrefs.getUserId());
		params.put("UserToken", MySharedPrefs.getToken());
		params.put("BankCardId", bankId);
		params.put("Amount", money);
		params.put("Password", payPwd);

		AppLog.v("提现,参数-->" + RequestUrl.getCashUrl());
		client.post(RequestUrl.getCashUrl(), params, new MResponse() {
			@Override
			public void onValidate(String content) {
				super.onValidate(content);
				AppLog.v("提现,结果-->" + content);

				GeneralRsp rs;
				try {
					rs = GsonUtils.fromJson(content, GeneralRsp.class);
					callBack.finished(rs);

				} catch (Exception e) {
					AppLog.e("提现，异常-->", e);

					callBack.finished(new GeneralRsp());
					e.printStackTrace();
				}
			}

		});
	}

	/**
	 * 发送添加好友请求
	 *
	 * @param ContactId
	 * @param PhoneNumber
	 * @param callBack
	 */
	public static void sendContactRequest(String ContactId,
										  String PhoneNumber, final HttpFinishedCallBack<GeneralRsp> callBack) {

		RequestParams params = new RequestParams();
		params.put("DeviceId", MainApplication.getDeviceId_2());
		params.put("UserId", MySharedPrefs.getUserId());
		params.put("UserToken", MySharedPrefs.getToken());
		// ContactId is a String here, unlike the int in getContactInfo, but both end up as plain
		// text in the form.
		params.put("ContactId", ContactId);
		params.put("PhoneNumber", PhoneNumber);

		AppLog.v("发送添加好友的请求,参数-->" + RequestUrl.getSendContactRequestUrl());
		client.post(RequestUrl.getSendContactRequestUrl(), params,
				new MResponse() {
					@Override
					public void onValidate(String content) {
						super.onValidate(content);
						AppLog.v("发送添加好友的请求,结果-->" + content);

						GeneralRsp rs;
						try {
							rs = GsonUtils.fromJson(content, GeneralRsp.class);
							callBack.finished(rs);

						} catch (Exception e) {
							AppLog.e("发送添加好友的请求，异常-->", e);

							callBack.finished(new GeneralRsp());
							e.printStackTrace();
						}
					}

				});

	}

	/**
	 * 更新用户信息
	 *
	 * @param name     字段名称
	 * @param value    字段值
	 * @param callBack
	 */
	public static void updateUserInfo(String name, String value,
									  final HttpFinishedCallBack<GeneralRsp> callBack) {

		RequestParams params = new RequestParams();
		params.put("DeviceId", MainApplication.getDeviceId_2());
		params.put("UserId", MySharedPrefs.getUserId());
		params.put("UserToken", MySharedPrefs.getToken());
		// Changes one user field per call as a Name/Value pair, for example Name "NickName" with
		// its new value. batchUpdateUserInfo sends several such changes in one JSON body.
		params.put("Name", name);
		params.put("Value", value);

		AppLog.v("更改用户信息,参数-->" + RequestUrl.updateUserInfoUrl());
		client.post(RequestUrl.updateUserInfoUrl(), params, new MResponse() {
			@Override
			public void onValidate(String content) {
				super.onValidate(content);
				AppLog.v("更改用户信息,结果-->" + content);

				GeneralRsp rs;
				try {
					rs = GsonUtils.fromJson(content, GeneralRsp.class);
					callBack.finished(rs);

				} catch (Exception e) {
					AppLog.e("更改用户信息，异常-->", e);

					callBack.finished(new GeneralRsp());
					e.printStackTrace();
				}
			}

		});

	}

	/**
	 * 发送反馈信息
	 *
	 * @param feedback
	 * @param callBack
	 */
	public static void sendFeedback(String feedback,
									final HttpFinishedCallBack<GeneralRsp> callBack) {

		RequestParams params = new RequestParams();
		params.put("DeviceId", MainApplication.getDeviceId_2());
		params.put("UserId", MySharedPrefs.getUserId());
		params.put("UserToken", MySharedPrefs.getToken());
		// DeviceName is fixed to "Android", and OsVersion is "ver " plus Build.VERSION.RELEASE.
		// For example, a device reporting release "10" sends "ver 10".
		params.put("DeviceName", "Android");
		params.put("OsVersion", "ver " + Build.VERSION.RELEASE);
		params.put("Description", feedback);

		AppLog.v("发送反馈信息,参数-->" + RequestUrl.sendFeedbackUrl());
		client.post(RequestUrl.sendFeedbackUrl(), params, new MResponse() {
			@Override
			public void onValidate(String content) {
				super.onValidate(content);
				AppLog.v("发送反馈信息,结果-->" + content);

				GeneralRsp rs;
				try {
					rs = GsonUtils.fromJson(content, GeneralRsp.class);
					callBack.finished(rs);

				} catch (Exception e) {
					AppLog.e("发送反馈信息，异常-->", e);

					callBack.finished(new GeneralRsp());
					e.printStackTrace();
				}
			}

		});

	}

	/**
	 * 接受好友的邀请请求
	 *
	 * @param MessageId
	 * @param callBack
	 */
	public static void acceptContactRequest(int MessageId,
											final HttpFinishedCallBack<GeneralRsp> callBack) {

		RequestParams params = new RequestParams();
		params.put("DeviceId", MainApplication.getDeviceId_2());
		params.put("UserId", MySharedPrefs.getUserId());
		params.put("UserToken", MySharedPrefs.getToken());
		// MessageId is the only field beyond the DeviceId, UserId and UserToken triple, sent as
		// int text.
		params.put("MessageId", MessageId);

		AppLog.v("接受好友的邀请请求,参数-->" + RequestUrl.getAcceptContactRequestUrl());
		client.post(RequestUrl.getAcceptContactRequestUrl(), params,
				new MResponse() {
					@Override
					public void onValidate(String content) {
						super.onValidate(content);
						AppLog.v("接受好友的邀请请求,结果-->" + content);

						GeneralRsp rs;
						try {
							rs = GsonUtils.fromJson(content, GeneralRsp.class);
							callBack.finished(rs);

						} catch (Exception e) {
							AppLog.e("接受好友的邀请请求，异常-->", e);

							callBack.finished(new GeneralRsp());
							e.printStackTrace();
						}
					}

				});

	}

	/**
	 * 获取好友
	 *
	 * @param ContactLevel
	 * @param Filter
	 * @param callBack
	 */
	public static void getContacts(int ContactLevel,
								   String Filter,
								   final HttpFinishedCallBack<GeneralListRsp<Contact>> callBack) {

		RequestParams params = new RequestParams();
		params.put("DeviceId", MainApplication.getDeviceId_2());
		params.put("UserId", MySharedPrefs.getUserId());
		params.put("UserToken", MySharedPrefs.getToken());
		// ContactLevel and Filter are passed through unchanged beside the session fields.
		params.put("ContactLevel", ContactLevel);
		params.put("Filter", Filter);

		AppLog.v("获取好友请求，参数-->" + RequestUrl.getContactsUrl());

		client.post(RequestUrl.getContactsUrl(), params, new MResponse() {
			@Override
			public void onValidate(String content) {
				super.onValidate(content);
				AppLog.v("获取好友，结果-->" + content);

				GeneralListRsp<Contact> rs;
				try {
					rs = GsonUtils.fromJson(content,
							new TypeToken<GeneralListRsp<Contact>>() {
							}.getType());
					callBack.finished(rs);

				} catch (Exception e) {
					AppLog.e("获取好友，异常-->", e);
					// The fallback is a raw GeneralListRsp with no element type. It reaches the
					// GeneralListRsp<Contact> callback through unchecked conversion, so callers
					// must not expect typed items from it.
					callBack.finished(new GeneralListRsp());
					e.printStackTrace();
				}
			}

			// Same forwarding as in getContactInfo: a failed request reaches the caller through
			// onFailure rather than finished.
			@Override
			public void onFailure() {
				callBack.onFailure();
			}

		});

	}

	/**
	 * Uploads an album image with the same file attachment steps as updateAvatar: the name after
	 * the last '/' is sent as filename, and an attach failure is only printed before the post
	 * still goes out. The reply is parsed into GeneralRsp<AlbumImage>, with a raw empty GeneralRsp
	 * as the fallback.
	 */
	public static void upLoadAlbum(String imagePath, final HttpFinishedCallBack<GeneralRsp<AlbumImage>> callBack) {
		RequestParams params = new RequestParams();
		params.put("DeviceId", MainApplication.getDeviceId_2());
		params.put("UserId", MySharedPrefs.getUserId());
		params.put("UserToken", MySharedPrefs.getToken());
		try {
			File iamgeFile = new File(imagePath);
			int begin = imagePath.lastIndexOf("/");
			String fileName = imagePath.substring(begin + 1, imagePath.length());
			params.put("image1", iamgeFile);
			params.put("filename", fileName);
		} catch (Exception e) {
			e.printStackTrace();
		}
		AppLog.v("添加相册图片,参数-->" + RequestUrl.getUpLoadAlbumUrl());

		client.post(RequestUrl.getUpLoadAlbumUrl(), params, new MResponse() {
			@Override
			public void onValidate(String content) {
				super.onValidate(content);
				AppLog.v("添加相册图片,结果-->" + content);

				GeneralRsp<AlbumImage> rs;
				try {
					rs = GsonUtils.fromJson(content,
							new TypeToken<GeneralRsp<AlbumImage>>() {
							}.getType());
					callBack.finished(rs);

				} catch (Exception e) {
					AppLog.e("添加相册图片，异常-->", e);

					callBack.finished(new GeneralRsp());
					e.printStackTrace();
				}
			}

		});
	}

	/**
	 * Deletes album images by id. Because ImageIds is a list, the request is a JSON body rather
	 * than form fields, and the session values sit beside the list in the same object. Replies go
	 * through JsonHttpResponseHandler instead of MResponse, so success and both failure forms are
	 * handled here. Each of those three paths ends in finished.
	 */
	public static void deleteAlbum(Context context, List<Integer> imageIds, final HttpFinishedCallBack<GeneralRsp> callBack) {

		JSONObject json = new JSONObject();


		try {
			//要删除的图片id
			JSONArray jsonA = new JSONArray(GsonUtils.toJson(imageIds));

			// imageIds are turned into JSON text by Gson and reparsed as an org.json array. For
			// example, a list of 3 and 7 becomes [3,7] under ImageIds.
			json.put("ImageIds", jsonA);
			json.put("DeviceId", MainApplication.getDeviceId_2());
			json.put("UserId", MySharedPrefs.getUserId());
			json.put("UserToken", MySharedPrefs.getToken());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The body is encoded as UTF-8, and the content type is set on the post call as
		// application/json.
		StringEntity stringEntity = new StringEntity(json.toString(), "UTF-8");

		// JsonHttpResponseHandler has already parsed the reply, so onSuccess receives a
		// JSONObject. It is turned back into a string for Gson to map onto GeneralRsp.
		client.post(context, RequestUrl.getDeleteImageUrl(), stringEntity, "application/json", new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				AppLog.v("删除相册图片,结果-->" + response.toString());

				GeneralRsp rs;
				try {
					rs = GsonUtils.fromJson(response.toString(), GeneralRsp.class);
					callBack.finished(rs);

				} catch (Exception e) {
					AppLog.e("删除相册图片，异常-->", e);

					callBack.finished(new GeneralRsp());
					e.printStackTrace();
				}
			}

			// Called when the failed reply body is plain text. The caller still gets an empty
			// GeneralRsp through finished.
			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);
				AppLog.e("删除相册图片，异常-->", throwable);

				callBack.finished(new GeneralRsp());
			}

			// Called when the failed reply body parsed as JSON. It is handled exactly like the
			// text variant, with the error body not passed on.
			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
				AppLog.e("删除相册图片，异常-->", throwable);

				callBack.finished(new GeneralRsp());
			}
		});
	}

	public static void getAlbumImages(final HttpFinishedCallBack<GeneralListRsp<AlbumImage>> callBack) {

		// Session fields only. The reply parses into GeneralListRsp<AlbumImage>, and a raw empty
		// GeneralListRsp is the fallback.
		RequestParams params = new RequestParams();
		params.put("DeviceId", MainApplication.getDeviceId_2());
		params.put("UserId", MySharedPrefs.getUserId());
		params.put("UserToken", MySharedPrefs.getToken());

		AppLog.v("获取相册图片请求，参数-->" + RequestUrl.getAlbumImagesUrl());

		client.post(RequestUrl.getAlbumImagesUrl(), params, new MResponse() {
			@Override
			public void onValidate(String content) {
				super.onValidate(content);
				AppLog.v("获取相册图片，结果-->" + content);

				GeneralListRsp<AlbumImage> rs;
				try {
					rs = GsonUtils.fromJson(content,
							new TypeToken<GeneralListRsp<AlbumImage>>() {
							}.getType());
					callBack.finished(rs);

				} catch (Exception e) {
					AppLog.e("获取相册图片，异常-->", e);
					callBack.finished(new GeneralListRsp());
					e.printStackTrace();
				}
			}

		});
	}

	
	// 获取客服列表
	public static void getCustomerServiceContacts(final HttpFinishedCallBack<GeneralListRsp<Contact>> callBack) {
		// Same request shape as getAlbumImages but typed to Contact. Unlike getContacts, failures
		// are not forwarded to callBack.onFailure.
		RequestParams params = new RequestParams();
		params.put("DeviceId", MainApplication.getDeviceId_2());
		params.put("UserId", MySharedPrefs.getUserId());
		params.put("UserToken", MySharedPrefs.getToken());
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
		// DeviceId is the only field, so nothing is read from MySharedPrefs for the home banners.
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
		// SectionCode is the only field beside DeviceId. The option list returns as Section items,
		// the same type the province and city calls use.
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
		// Bank entries come back as BankCard items, the same element type getUserBankCards uses
		// for the user's bound cards.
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
		// Same request shape and element type as getBanks. Only the URL and the log text differ.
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
		// The card id is the only request-specific field. The reply is typed GeneralRsp<String>,
		// so any Data comes back as a plain string.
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
		// Builds the same request as setDefaultBankCard and differs only in the URL it posts to.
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
		// An extra field named test is always sent with an empty value beside Filter.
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
		// Sends a JSON body because the contacts are a list of objects. Each PhoneContact is
		// serialized by Gson and reparsed as an org.json object so it can join the Contacts array.
		JSONObject json = new JSONObject();
		JSONArray ja = new JSONArray();
		try {
			for (PhoneContact pc : contactList) {
				JSONObject jo = new JSONObject(GsonUtils.toJson(pc));
				ja.put(jo);
			}
			json.put("Contacts", ja);
			json.put("DeviceId", MainApplication.getDeviceId_2());
			json.put("UserId", MySharedPrefs.getUserId());
			json.put("UserToken", MySharedPrefs.getToken());
		} catch (JSONException e) {
			// A JSONException stops the loop and is only printed. The partly built object is still
			// posted, possibly with fewer contacts or without the session fields.
			e.printStackTrace();
		}
		StringEntity stringEntity = new StringEntity(json.toString(), "UTF-8");
		// Reply handling follows deleteAlbum: JsonHttpResponseHandler supplies a parsed JSONObject
		// on success, and the two failure overloads below cover text and JSON error bodies.
		client.post(context, RequestUrl.checkPhoneContactListUrl(), stringEntity, "application/json", new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				AppLog.v("检查手机号是否在系统中，结果-->" + response.toString());
				try {
					// On success the list is typed to PhoneContact, so matched numbers come back
					// in the same shape they were sent in.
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
				// Either failure form hands the caller an empty GeneralListRsp<PhoneContact>
				// rather than calling onFailure.
				callBack.finished(new GeneralListRsp<PhoneContact>());
			}
			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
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
		// yearMonth and type are sent unchanged. getTradeRecord sends the same pair to a different
		// URL and parses into AccountRecord instead of GoldCoins.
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
		params.put("YearMonth", yearMonth);
		params.put("Type", type);
		AppLog.v("获取交易记录，参数-->" + RequestUrl.getTradeRecordUrl() + "?" + params.toString());
		// Same request fields as getMyGoldCoinsStatements. Only the URL and the element type of
		// the parsed list differ.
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
		// appType=Android is the only value sent. No DeviceId or session fields are added for the
		// version check.
		params.put("appType", "Android");
		AppLog.v("获取最新版本号,参数-->" + RequestUrl.getAppVersionUrl() + "?" + params.toString());
		// This is the one call in the file that uses client.get, so the params become a query
		// string on the URL rather than a form body.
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
		// The request is a Gson-serialized AddProductToCart object rather than form params,
		// because Properties carries the list of selected product options.
		AddProductToCart addProductToCart = new AddProductToCart();
		addProductToCart.DeviceId = MainApplication.getDeviceId_2();
		addProductToCart.UserId = MySharedPrefs.getUserId();
		addProductToCart.UserToken = MySharedPrefs.getToken();
		// Zero is sent as the literal text "null". Any other id becomes its decimal string, for
		// example 42 gives "42".
		if (spokespersonId == 0) {
			addProductToCart.SpokespersonId = "null";
		} else {
			addProductToCart.SpokespersonId = String.valueOf(spokespersonId);
		}
		addProductToCart.ProductId = productId;
		addProductToCart.Qty = qty;
		addProductToCart.Properties = propertySelecteds;
		// The whole bean, including the Properties list, becomes a single UTF-8 JSON string.
		StringEntity stringEntity = new StringEntity(GsonUtils.toJson(addProductToCart), "UTF-8");
		// Uses the overload that takes a Context, an entity and a content type, with a null
		// Context. MResponse is still the handler, so the reply reaches onValidate like the form
		// requests.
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
	

    /**
     * 批量修改个人信息
     *
     * @param fields   修改项(Key=请求属性名,Values=请求属性值)
     * @param callBack 结果回调
     */
    public static void batchUpdateUserInfo(List<BatchUpdateUserInfo> fields, final HttpFinishedCallBack<GeneralRsp<String>> callBack) {
        // Wraps fields in a BatchUpdateUserInfos bean with the session values and sends it as one
        // JSON body. Several user fields therefore change in one call instead of one
        // updateUserInfo call per field.
        BatchUpdateUserInfos reqBean = new BatchUpdateUserInfos();
        reqBean.DeviceId = MainApplication.getDeviceId_2();
        reqBean.UserId = MySharedPrefs.getUserId();
        reqBean.UserToken = MySharedPrefs.getToken();
        reqBean.Fields = fields;
        StringEntity stringEntity = new StringEntity(GsonUtils.toJson(reqBean), "UTF-8");
        // Posted with a null Context and application/json, like addProductToCart. The reply is
        // typed GeneralRsp<String>.
        client.post(null, RequestUrl.getBatchUpdateUserInfoUrl(), stringEntity, "application/json", new MResponse() {
            @Override
            public void onValidate(String content) {
                super.onValidate(content);
                AppLog.v("添加到购物车,结果-->" + content);
                try {
                    //解析数据
                    GeneralRsp<String> rsp = GsonUtils.fromJson(content, new TypeToken<GeneralRsp<String>>() {
                    }.getType());
                    callBack.finished(rsp);
                } catch (Exception e) {
                    AppLog.e("添加到购物车，异常-->", e);
                    callBack.finished(new GeneralRsp<String>());
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取购物车商品总数
     *
     * @param callback 结果回调
     */
    public static void getCartTotalQty(final HttpFinishedCallBack<GeneralRsp<Cart>> callback) {
        // Session fields only. The count comes back inside a Cart object, while getTotalQty
        // further down posts the same fields to its own URL and parses into TotalQty.
        RequestParams params = new RequestParams();
        params.put("DeviceId", MainApplication.getDeviceId_2());
        params.put("UserId", MySharedPrefs.getUserId());
        params.put("UserToken", MySharedPrefs.getToken());
        AppLog.v("获取购物车商品总数,参数-->" + RequestUrl.getCartTotalQtyUrl() + "?" + params.toString());

        client.post(RequestUrl.getCartTotalQtyUrl(), params, new MResponse() {
            @Override
            public void onValidate(String content) {
                super.onValidate(content);
                AppLog.v("获取购物车商品总数,结果-->" + content);
                try {
                    //解析数据
                    GeneralRsp<Cart> rsp = GsonUtils.fromJson(content, new TypeToken<GeneralRsp<Cart>>() {
                    }.getType());
                    callback.finished(rsp);
                } catch (Exception e) {
                    AppLog.e("获取购物车商品总数，异常-->", e);
                    callback.finished(new GeneralRsp<Cart>());
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取购物车
     *
     * @param callBack 结果回调
     */
    public static void getCartInfo(final HttpFinishedCallBack<GeneralListRsp<Cart>> callBack) {
        // Session fields only. The cart comes back as a list of Cart entries, with an empty typed
        // list response as the fallback.
        RequestParams params = new RequestParams();
        params.put("DeviceId", MainApplication.getDeviceId_2());
        params.put("UserId", MySharedPrefs.getUserId());
        params.put("UserToken", MySharedPrefs.getToken());
        AppLog.v("获取购物车，参数-->" + RequestUrl.getCartInfoUrl() + "?" + params.toString());

        client.post(RequestUrl.getCartInfoUrl(), params, new MResponse() {
            @Override
            public void onValidate(String content) {
                super.onValidate(content);
                AppLog.v("获取购物车，结果-->" + content);
                try {
                    //解析数据
                    GeneralListRsp<Cart> rsp = GsonUtils.fromJson(content, new TypeToken<GeneralListRsp<Cart>>() {
                    }.getType());
                    callBack.finished(rsp);
                } catch (Exception e) {
                    AppLog.e("获取购物车，异常-->", e);
                    callBack.finished(new GeneralListRsp<Cart>());
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取收货地址
     *
     * @param callBack 结果回调
     */
    public static void getDeliveryAddress(final HttpFinishedCallBack<GeneralListRsp<DeliveryAddress>> callBack) {
        // Session fields only. Addresses come back as DeliveryAddress items, the same type
        // addAddress reads its fields from.
        RequestParams params = new RequestParams();
        params.put("DeviceId", MainApplication.getDeviceId_2());
        params.put("UserId", MySharedPrefs.getUserId());
        params.put("UserToken", MySharedPrefs.getToken());
        AppLog.v("获取收货地址，参数-->" + RequestUrl.getDeliveryAddressUrl() + "?" + params.toString());

        client.post(RequestUrl.getDeliveryAddressUrl(), params, new MResponse() {
            @Override
            public void onValidate(String content) {
                super.onValidate(content);
                AppLog.v("获取收货地址，结果-->" + content);
                try {
                    //解析数据
                    GeneralListRsp<DeliveryAddress> rsp = GsonUtils.fromJson(content, new TypeToken<GeneralListRsp<DeliveryAddress>>() {
                    }.getType());
                    callBack.finished(rsp);
                } catch (Exception e) {
                    AppLog.e("获取收货地址，异常-->", e);
                    callBack.finished(new GeneralListRsp<DeliveryAddress>());
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * 获取省份
     *
     * @param callBack 结果回调
     */
    public static void getProvinces(final HttpFinishedCallBack<GeneralListRsp<Section>> callBack) {
        // Provinces come back as Section items, the same element type getCities and
        // getSectionNameOptions use.
        RequestParams params = new RequestParams();
        params.put("DeviceId", MainApplication.getDeviceId_2());
        params.put("UserId", MySharedPrefs.getUserId());
        params.put("UserToken", MySharedPrefs.getToken());
        AppLog.v("获取省份，参数-->" + RequestUrl.getProvincesUrl() + "?" + params.toString());

        client.post(RequestUrl.getProvincesUrl(), params, new MResponse() {
            @Override
            public void onValidate(String content) {
                super.onValidate(content);
                AppLog.v("获取省份，结果-->" + content);
                try {
                    //解析数据
                    GeneralListRsp<Section> rsp = GsonUtils.fromJson(content, new TypeToken<GeneralListRsp<Section>>() {
                    }.getType());
                    callBack.finished(rsp);
                } catch (Exception e) {
                    AppLog.e("获取省份，异常-->", e);
                    callBack.finished(new GeneralListRsp<Section>());
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取城市
     *
     * @param provinceId 省份Id
     * @param callBack   result callback
     */
    public static void getCities(String provinceId, final HttpFinishedCallBack<GeneralListRsp<Section>> callBack) {
        RequestParams params = new RequestParams();
        params.put("DeviceId", MainApplication.getDeviceId_2());
        params.put("UserId", MySharedPrefs.getUserId());
        params.put("UserToken", MySharedPrefs.getToken());
        // provinceId is a String and is sent unchanged as ProvinceId. The cities reply reuses
        // Section.
        params.put("ProvinceId", provinceId);
        AppLog.v("获取省份下的城市，参数-->" + RequestUrl.getCitiesUrl() + "?" + params.toString());

        client.post(RequestUrl.getCitiesUrl(), params, new MResponse() {
            @Override
            public void onValidate(String content) {
                super.onValidate(content);
                AppLog.v("获取省份下的城市，结果-->" + content);
                try {
                    //解析数据
                    GeneralListRsp<Section> rsp = GsonUtils.fromJson(content, new TypeToken<GeneralListRsp<Section>>() {
                    }.getType());
                    callBack.finished(rsp);
                } catch (Exception e) {
                    AppLog.e("获取省份下的城市，异常-->", e);
                    callBack.finished(new GeneralListRsp<Section>());
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取订单列表
     *
     * @param status   订单状态
     * @param callBack 结果回调
     */
    public static void getOrders(int status, final HttpFinishedCallBack<GeneralListRsp<Order>> callBack) {
        RequestParams params = new RequestParams();
        params.put("DeviceId", MainApplication.getDeviceId_2());
        params.put("UserId", MySharedPrefs.getUserId());
        params.put("UserToken", MySharedPrefs.getToken());
        // status is sent unchanged as Status. getShopOrders posts to the same URL but parses the
        // list into Orders instead of Order.
        params.put("Status", status);
        AppLog.v("获取订单列表，参数-->" + RequestUrl.getOrdersUrl() + "?" + params.toString());

        client.post(RequestUrl.getOrdersUrl(), params, new MResponse() {
            @Override
            public void onValidate(String content) {
                super.onValidate(content);
                AppLog.v("获取订单列表，结果-->" + content);
                try {
                    //解析数据
                    GeneralListRsp<Order> rsp = GsonUtils.fromJson(content, new TypeToken<GeneralListRsp<Order>>() {
                    }.getType());
                    callBack.finished(rsp);
                } catch (Exception e) {
                    AppLog.e("获取订单列表，异常-->", e);
                    callBack.finished(new GeneralListRsp<Order>());
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 添加收货地址
     *
     * @param address  收货地址 地址Id=0为添加，否则为修改
     * @param callBack 结果回调
     */
    public static void addAddress(DeliveryAddress address, final HttpFinishedCallBack<GeneralRsp<DeliveryAddress>> callBack) {

        RequestParams params = new RequestParams();

        params.put("DeviceId", MainApplication.getDeviceId_2());
        params.put("UserId", MySharedPrefs.getUserId());
        params.put("UserToken", MySharedPrefs.getToken());
        // Id is only sent for an address whose id is not 0. Leaving it out is what marks a new
        // address on the shared URL, while for example an id of 15 goes out as Id=15.
        if (address.getId() != 0) {
            params.put("Id", address.getId());
        }
        params.put("Name", address.getName());
        params.put("IdCardNumber", address.getIdCardNumber());
        params.put("PhoneNumber", address.getPhoneNumber());
        params.put("AreaId", address.getAreaId());
        params.put("Address1", address.getAddress1());
        params.put("Address2", address.getAddress2());
        params.put("ZipCode", address.getZipCode());
        // The remaining fields are copied one to one from the address object, so each call sends
        // the full address, not just changed fields.
        params.put("DefaultAddressInd", address.getDefaultAddressInd());

        AppLog.v("添加收货地址，参数-->" + RequestUrl.getAddAddressUrl() + "?" + params.toString());

        client.post(RequestUrl.getAddAddressUrl(), params, new MResponse() {
            @Override
            public void onValidate(String content) {
                super.onValidate(content);
                AppLog.v("添加收货地址，结果-->" + content);
                try {
                    //解析数据
                    GeneralRsp<DeliveryAddress> rsp = GsonUtils.fromJson(content, new TypeToken<GeneralRsp<DeliveryAddress>>() {
                    }.getType());
                    callBack.finished(rsp);
                } catch (Exception e) {
                    AppLog.e("添加收货地址，异常-->", e);
                    callBack.finished(new GeneralRsp<DeliveryAddress>());
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 删除收货地址
     *
     * @param addressId 地址Id
     * @param callBack  结果回调
     */
    public static void deleteAddress(int addressId, final HttpFinishedCallBack<GeneralRsp> callBack) {
        RequestParams params = new RequestParams();
        params.put("DeviceId", MainApplication.getDeviceId_2());
        params.put("UserId", MySharedPrefs.getUserId());
        params.put("UserToken", MySharedPrefs.getToken());
        // Only the id goes out besides the session fields. The reply is a raw GeneralRsp, so no
        // address data returns.
        params.put("AddressId", addressId);

        AppLog.v("删除收货地址，参数-->" + RequestUrl.getDelAddressUrl() + "?" + params.toString());
        client.post(RequestUrl.getDelAddressUrl(), params, new MResponse() {
            @Override
            public void onValidate(String content) {
                super.onValidate(content);
                AppLog.v("删除收货地址，结果-->" + content);
                try {
                    //解析数据
                    GeneralRsp rsp = GsonUtils.fromJson(content, GeneralRsp.class);
                    callBack.finished(rsp);
                } catch (Exception e) {
                    AppLog.e("删除收货地址，异常-->", e);
                    callBack.finished(new GeneralRsp());
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 创建订单
     *
     * @param order           订单
     * @param deliveryMethod  配送方式
     * @param appointmentTime 预约时间
     * @param resultCall      结果回调
     */
    public static void createOrder(Order order, int deliveryMethod, String appointmentTime, final HttpFinishedCallBack<GeneralRsp<Order>> resultCall) {
        RequestParams params = new RequestParams();
        params.put("DeviceId", MainApplication.getDeviceId_2());
        params.put("UserId", MySharedPrefs.getUserId());
        params.put("UserToken", MySharedPrefs.getToken());
        // Payment method, gold-coin use and notes come from the order object, while delivery
        // method and appointment time are separate arguments.
        params.put("PaymentMethod", order.getPaymentMethod());
        params.put("UseGlodCoinsInd", order.getUseGlodCoinsInd());
        DeliveryAddress deliveryAddress = order.getAddress();
        // With no address on the order, null is passed for AddressId instead of an id.
        params.put("AddressId", deliveryAddress != null ? deliveryAddress.getId() : null);
        params.put("Notes", order.getNotes());
        params.put("DeliveryMethod", deliveryMethod);
        params.put("AppointmentTime", appointmentTime);

        AppLog.v("创建订单，参数-->" + RequestUrl.getCreateOrderUrl() + "?" + params.toString());
        // 密码在打印日志之后再加入参数
        params.put("Password", order.getPassword());

        client.post(RequestUrl.getCreateOrderUrl(), params, new MResponse() {
            @Override
            public void onValidate(String content) {
                super.onValidate(content);
                AppLog.v("创建订单，结果-->" + content);
                try {
                    //解析数据
                    GeneralRsp<Order> rsp = GsonUtils.fromJson(content, new TypeToken<GeneralRsp<Order>>() {
                    }.getType());
                    resultCall.finished(rsp);
                } catch (Exception e) {
                    AppLog.e("创建订单，异常-->", e);
                    resultCall.finished(new GeneralRsp<Order>());
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 继续支付订单接口
     *
     * @param order      订单
     * @param resultCall 结果回调
     */
    public static void continuePay(Order order, final HttpFinishedCallBack<GeneralRsp<Order>> resultCall) {
        RequestParams params = new RequestParams();
        params.put("DeviceId", MainApplication.getDeviceId_2());
        params.put("UserId", MySharedPrefs.getUserId());
        params.put("UserToken", MySharedPrefs.getToken());
        // Pays an existing order by OrderId, reusing the order's payment method and gold-coin
        // flag. Unlike createOrder, no address, notes or delivery details are sent.
        params.put("OrderId", order.getOrderId());
        params.put("PaymentMethod", order.getPaymentMethod());
        params.put("UseGlodCoinsInd", order.getUseGlodCoinsInd());


        AppLog.v("继续支付订单，参数-->" + RequestUrl.getContinuePayUrl() + "?" + params.toString());
        // 密码在打印日志之后再加入参数
        params.put("Password", order.getPassword());
        client.post(RequestUrl.getContinuePayUrl(), params, new MResponse() {
            @Override
            public void onValidate(String content) {
                super.onValidate(content);
                AppLog.v("继续支付订单，结果-->" + content);
                try {
                    //解析数据
                    GeneralRsp<Order> rsp = GsonUtils.fromJson(content, new TypeToken<GeneralRsp<Order>>() {
                    }.getType());
                    resultCall.finished(rsp);
                } catch (Exception e) {
                    AppLog.e("继续支付订单，异常-->", e);
                    resultCall.finished(new GeneralRsp<Order>());
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取订单详情
     *
     * @param orderId    订单Id
     * @param resultCall 结果回调
     */
    public static void getOrderDetail(int orderId, final HttpFinishedCallBack<GeneralRsp<Order>> resultCall) {
        RequestParams params = new RequestParams();
        params.put("DeviceId", MainApplication.getDeviceId_2());
        params.put("UserId", MySharedPrefs.getUserId());
        params.put("UserToken", MySharedPrefs.getToken());
        // OrderId is the only request-specific field. MerchantOrderId, which getOrderDetailInfo
        // adds, is not sent here.
        params.put("OrderId", orderId);

        AppLog.v("获取订单详情，参数-->" + RequestUrl.getOrderDetailUrl() + "?" + params.toString());

        client.post(RequestUrl.getOrderDetailUrl(), params, new MResponse() {
            @Override
            public void onValidate(String content) {
                super.onValidate(content);
                AppLog.v("获取订单详情，结果-->" + content);
                try {
                    //解析数据
                    GeneralRsp<Order> rsp = GsonUtils.fromJson(content, new TypeToken<GeneralRsp<Order>>() {
                    }.getType());
                    // The body is parsed a second time with org.json to reach Data.Malls directly.
                    // A missing Data or Malls makes getJSONObject or getJSONArray throw
                    // JSONException, and the catch then sends an empty response.
                    String strmerchant = new JSONObject(content).getJSONObject("Data").getJSONArray("Malls").toString();
                    ArrayList<Merchants> rspMerchant = GsonUtils.fromJson(strmerchant, new TypeToken<ArrayList<Merchants>>() {
                    }.getType());
                    // Flattens malls, then merchants, then items into one list in that order,
                    // stamping each Cart with its mall and merchant ids and names. For example,
                    // two malls whose merchants hold 2 and 3 items give 5 carts, with the first 2
                    // from the first mall.
                    List<Cart> Items = new ArrayList<Cart>();
                    //追加商场和商户id和名称
                    for (Merchants merchant : rspMerchant) {
                        List<Merchant> mer = merchant.Merchants;
                        for (Merchant m : mer) {
                            for (Cart cart : m.getItems()) {
                                cart.setMallId(merchant.MallId);
                                cart.setMallName(merchant.MallName);
                                cart.setMerchantId(m.getMerchantId());
                                cart.setMerchantName(m.getMerchantName());
                                Items.add(cart);
                            }
                        }
                    }
                    // Replaces the items in the parsed Data with the flattened list. If Data is
                    // null the call throws, which also ends in the empty fallback.
                    rsp.getData().setItems(Items);
                    resultCall.finished(rsp);
                } catch (Exception e) {
                    AppLog.e("获取订单详情，异常-->", e);
                    resultCall.finished(new GeneralRsp<Order>());
                    e.printStackTrace();
                }
            }
        });
    }

	/**
	 * 删除购物车的商品
	 */
	public static void removCartItems(Context context,List<Integer> cartItemIds,int cartId,final HttpFinishedCallBack<GeneralRsp> callBack){
		// Uses a JSON body because CartItemIds is a list. CartId is sent beside it in the same
		// object.
		JSONObject json = new JSONObject();
		try {
			// The ids go through Gson and back into org.json. For example, ids 4 and 9 become
			// [4,9] under CartItemIds.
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
		// The logged text is the JSON body appended after '?', not a real query string.
		AppLog.v("删除购物车的商品,参数-->"+RequestUrl.getRemovCartItemUrl()+"?"+json.toString());
		StringEntity stringEntity = new StringEntity(json.toString(),"UTF-8");
		// Reply handling mirrors deleteAlbum: success is parsed into a raw GeneralRsp, and both
		// failure overloads deliver an empty GeneralRsp through finished.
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

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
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
		// Form request for a single cart line: CartId, CartItemId and the new Qty. For example,
		// Qty 3 is sent as "3".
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
			// One Selected flag applies to every id in CartItemIds. Selecting some items and
			// deselecting others therefore takes separate calls.
			json.put("CartItemIds", jsonA);
			json.put("CartId", cartId);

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
		// Same JSON posting and three-way reply handling as removCartItems, with only the URL and
		// log text changed.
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

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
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
		// No item list here: only CartId and the Selected flag are sent, as form fields, in
		// contrast to editCartItemSelectStatus, which names the items.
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
		// Posts the session fields to the URL from getRegistrationSummaryUrl and parses the reply
		// as GeneralRsp<SelectCart>.
		client.post(RequestUrl.getRegistrationSummaryUrl(),rp,new MResponse() {
			@Override
			public void onValidate(String content) {
				super.onValidate(content);
				AppLog.v("获取购物车选中的商品，结果-->"+content);
				try {
					GeneralRsp<SelectCart> rsp =(GeneralRsp<SelectCart>)
							GsonUtils.fromJson(content, new TypeToken<GeneralRsp<SelectCart>>(){}.getType());
					callBack.finished(rsp);
				}catch (Exception e){
					AppLog.e("获取购物车选中的商品，异常-->",e);
					// The fallback is a raw GeneralRsp handed to a GeneralRsp<SelectCart> callback
					// through unchecked conversion.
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
		// ShareLinkType is sent unchanged. The parsed reply carries the link data as a Share
		// object.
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
		// Version is fixed to the text "0" on every call. No stored version is read or sent.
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
					// Passes the raw body string straight to the caller with no parsing, so the
					// caller reads the JSON itself. finished("") runs only if finished itself
					// throws.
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
		// Session fields only. The merchant data parses into MerchantInfo.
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
		// Cover image id, name and description are sent together, so each call supplies all three
		// values.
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
		// Merchant counterpart of updateUserInfo: one Name/Value pair per call, replied to as
		// GeneralRsp<String>.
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
		// BannerLocationId is the only field beyond the session triple.
		rp.put("BannerLocationId",BannerLocationId);
		AppLog.v("获取Banner商品列表,参数-->"+RequestUrl.getBannerListUrl()+"?"+rp.toString());
		client.post(RequestUrl.getBannerListUrl(),rp,new MResponse() {
			@Override
			public void onValidate(String content) {
				super.onValidate(content);
				AppLog.v("获取Banner商品列表,结果-->"+content);
				try {
					// Unlike the list calls built on GeneralListRsp, this reads Data as a
					// List<BannerList> inside a GeneralRsp, so the TypeToken nests the list type.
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

	/**
	 * @Description: QQ登陆
	 */
	public static void loginQQ(String AccessToken, String OpenId, final HttpFinishedCallBack<GeneralRsp<LoginRspData>> callBack) {
		RequestParams params = new RequestParams();
		params.put("DeviceId", MainApplication.getDeviceId_2());
		// Signs in with the QQ AccessToken and OpenId instead of an account and password. The
		// reply has the same LoginRspData shape as login.
		params.put("AccessToken", AccessToken);
		params.put("OpenId", OpenId);
		// 参数中含有令牌，日志只记录地址
		AppLog.v("QQ登陆,参数-->" + RequestUrl.getQQLoginUrl());
		client.post(RequestUrl.getQQLoginUrl(), params, new MResponse() {
			@Override
			public void onValidate(String content) {
				super.onValidate(content);
				AppLog.v("QQ登陆,结果-->" + content);
				try {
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
		params.put("DeviceId", MainApplication.getDeviceId_2());
		// Only the code argument is sent beside DeviceId. The reply shares login's LoginRspData
		// type, so the three sign-in calls can be handled the same way.
		params.put("code", code);
		AppLog.v("WeChat登录,参数-->" + RequestUrl.getWechatLoginUrl());
		client.post(RequestUrl.getWechatLoginUrl(), params, new MResponse() {
			@Override
			public void onValidate(String content) {
				super.onValidate(content);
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
		// page is sent as PageIndex with PageSize fixed at 10, so callers page through results ten
		// at a time and cannot pick another size.
		params.put("PageIndex", page);
		params.put("PageSize", 10);
		// Only the URL is logged here, not the search fields in params.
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
		// Same paging as searchProduct: PageIndex from page and PageSize fixed at 10.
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
		// ProductId is the only request-specific field. The detail parses into ProductDetail.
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
		// Categories, regions and brands all parse into ProductCategory items. getProductCategory,
		// getProductRegions and getProductBrands differ only in URL and log text.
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
		// ProductId picks whose service contacts are listed. The reply parses into
		// ProductCustomerServiceContacts items.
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
		// The boolean is sent as its text, "true" or "false". The reply is read as a list response
		// of strings.
		params.put("FavoriteInd", FavoriteInd);
		AppLog.v("商品收藏，参数-->" + RequestUrl.getProductFavoriteUrl());
		client.post(RequestUrl.getProductFavoriteUrl(), params, new MResponse() {
			@Override
			public void onValidate(String content) {
				super.onValidate(content);
				AppLog.v("商品收藏，结果-->" + content);
				try {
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
		// ShelfInd goes out as "true" or "false" beside ProductId, with the same list-of-strings
		// reply type as ProductFavorite.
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
		// The ShelfInd argument travels under the form key FavoriteInd, the same key
		// ProductFavorite uses, with ProductShareId instead of ProductId.
		params.put("FavoriteInd", ShelfInd);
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
		try {
			File iamgeFile = new File(imagePath);
			int begin = imagePath.lastIndexOf("/");
			String fileName = imagePath.substring(begin + 1, imagePath.length());
			params.put("image1", iamgeFile);
			params.put("filename", fileName);
		} catch (Exception e1) {
			// Unlike updateAvatar and upLoadAlbum, a failure while attaching the file ends the
			// call here. The caller gets an empty GeneralRsp and nothing is posted.
			callBack.finished(new GeneralRsp<ImageDataInfo>());
			return;
		}
		AppLog.v("分享图片上传,参数-->" + RequestUrl.getUploadSharePhotoUrl());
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
					callBack.finished(new GeneralRsp<ImageDataInfo>());
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Saves a product share with its resource list as a JSON body, with ShareId always 0. The
	 * reply is typed GeneralRsp<String>. The outer try catches every Exception in an empty block,
	 * so a failure before the post, such as a null Resources1 list, ends the call without invoking
	 * callBack.
	 */
	public static void SaveProductShareInfo(Context context,int ProductId,
			String Description, List<Resources> Resources1,
			final HttpFinishedCallBack<GeneralRsp<String>> callBack) {
		try {

			JSONObject json = new JSONObject();
			JSONArray ja = new JSONArray();
			try {

				// Each Resources item is serialized with Gson and reparsed into org.json so it can
				// go into the Resources array, one object per item in list order.
				for (Resources pc : Resources1) {
					JSONObject jo = new JSONObject(GsonUtils.toJson(pc));
					ja.put(jo);
				}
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
			// The finished JSON object becomes a UTF-8 entity posted as application/json, with
			// MResponse as the handler so the reply arrives in onValidate.
			StringEntity stringEntity = new StringEntity(json.toString(),
					"UTF-8");
			client.post(context, RequestUrl.getSaveProductShareInfoUrl(), stringEntity,
					"application/json", new MResponse() {
						@Override
						public void onValidate(String content) {
							super.onValidate(content);
							AppLog.v("分享图片上传,结果-->" + content);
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
	 * Pages a merchant's headline products ten at a time using MerchantId and page. The request
	 * shape is shared with getActivityProductList and the first getProductList overload, which
	 * differ only in URL.
	 */
	public static void getHeadlineProductList(int MerchantId, int page,
			final HttpFinishedCallBack<GeneralListRsp<Product>> callBack) {
		RequestParams params = new RequestParams();
		params.put("DeviceId", MainApplication.getDeviceId_2());
		params.put("UserId", MySharedPrefs.getUserId());
		params.put("UserToken", MySharedPrefs.getToken());
		params.put("MerchantId", MerchantId);
		params.put("PageIndex", page);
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
	 * Same paging as getHeadlineProductList, but parses into the shopownershare ProductShareList.
	 * That class differs from the home.shopownershare one imported at the top, so it is written
	 * with its full package name throughout.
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
	 * Merchant promotion list with the same MerchantId, PageIndex and fixed PageSize 10 as the
	 * headline list. Only the URL differs.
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
	 * Three getProductList overloads post to the same URL. This one sends only MerchantId and
	 * paging, the next adds ProductCategoryId, and the String overload adds SearchCondition with
	 * ProductCategoryId fixed at 0.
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

	public static void getProductList(int MerchantId, int ProductCategoryId,
			int page, final HttpFinishedCallBack<GeneralListRsp<Product>> callBack) {
		RequestParams params = new RequestParams();
		params.put("DeviceId", MainApplication.getDeviceId_2());
		params.put("UserId", MySharedPrefs.getUserId());
		params.put("UserToken", MySharedPrefs.getToken());
		params.put("MerchantId", MerchantId);
		// ProductCategoryId is added to the same fields as the first overload. The response
		// parsing is identical.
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

	public static void getProductList(int MerchantId, String SearchCondition,
			int page, final HttpFinishedCallBack<GeneralListRsp<Product>> callBack) {
		RequestParams params = new RequestParams();
		params.put("DeviceId", MainApplication.getDeviceId_2());
		params.put("UserId", MySharedPrefs.getUserId());
		params.put("UserToken", MySharedPrefs.getToken());
		params.put("MerchantId", MerchantId);
		// Category is always 0 in the search overload, so SearchCondition alone narrows the
		// merchant's list.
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
	 * Session fields only. The count parses into TotalQty rather than the Cart used by
	 * getCartTotalQty.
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
	 * Form-based add to the same URL addProductToCart uses with JSON. Here MerchantId is sent, Qty
	 * is fixed at 1, and no properties or spokesperson are included. The reply is typed to
	 * TotalQty.
	 */
	public static void addProduct(int MerchantId, int ProductId,
			final HttpFinishedCallBack<GeneralRsp<TotalQty>> callBack) {
		RequestParams params = new RequestParams();
		params.put("DeviceId", MainApplication.getDeviceId_2());
		params.put("UserId", MySharedPrefs.getUserId());
		params.put("UserToken", MySharedPrefs.getToken());
		params.put("MerchantId", MerchantId);
		params.put("ProductId", ProductId);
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
	 * Shop-side order creation that shares the create-order URL with the Order-based overload.
	 * MerchantId comes from MySharedPrefs rather than an argument, AddressId is a plain int, and
	 * the reply parses into ShoppingOrder.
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
	 * Follows the same steps as the shop-side createOrder but sends OrderId to the continue-pay
	 * URL, so it is the shop counterpart of continuePay. The log text reuses the create-order
	 * wording.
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
	 * Posts to the same order-detail URL as getOrderDetail but adds MerchantOrderId. The reply
	 * parses straight into OrderDetailInfo without the mall and merchant flattening.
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

	
	/**
	 * 商品分享连接
	 */
	public static void getProductShareLink(int ProductId, final HttpFinishedCallBack<GeneralRsp<ProductShareLink>> callBack) {
		RequestParams params = new RequestParams();
		params.put("DeviceId", MainApplication.getDeviceId_2());
		params.put("UserId", MySharedPrefs.getUserId());
		params.put("UserToken", MySharedPrefs.getToken());
		
		// ProductId is the only field beyond the session triple. The link parses into
		// ProductShareLink.
		params.put("ProductId", ProductId);
		
		AppLog.v("获取商品分享链接，参数-->"+RequestUrl.getProductShareLinkUrl() + "?" + params.toString());
		client.post(RequestUrl.getProductShareLinkUrl(), params,
                new MResponse() {
                    @Override
                    public void onValidate(String content) {
                        super.onValidate(content);
                        AppLog.v("获取商品分享链接，结果-->"+content);
                        GeneralRsp<ProductShareLink> rsp = null;
                        try {
                        	rsp = GsonUtils.fromJson(content, new TypeToken<GeneralRsp<ProductShareLink>>() {}.getType());
                        	
                            callBack.finished(rsp);
                        } catch (Exception e) {
                        	AppLog.e("获取商品分享链接，异常-->", e);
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
		// Session fields only, with the same ProductShareLink reply type as getProductShareLink.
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
		
		params.put("Status", status);
		
		// Same URL and fields as getOrders. The difference is the Orders element type used for
		// parsing.
		AppLog.v("获取订单列表，参数-->"+RequestUrl.getOrdersUrl() + "?" + params.toString());
		client.post(RequestUrl.getOrdersUrl(), params,
                new MResponse() {
                    @Override
                    public void onValidate(String content) {
                        super.onValidate(content);
                        AppLog.v("获取订单列表，结果-->"+content);
                        GeneralListRsp<Orders> rsp = null;
                        try {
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
		
		// Same single Status field as getShopOrders but posted to the client-orders URL.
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
		
		// Acts on one merchant order by MerchantOrderId. receiptConfirm sends the same single
		// field to its own URL.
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
		
		// Single MerchantOrderId request with a GeneralRsp<String> reply, shaped like orderRefund.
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
		
		// Keyed by OrderId rather than MerchantOrderId, unlike orderRefund and receiptConfirm.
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
		// The Timestamp is only used for getTime, which gives the same milliseconds as
		// System.currentTimeMillis().
		Timestamp now = new Timestamp(System.currentTimeMillis());
		// One hour after now, in seconds since the epoch as the policy's deadline is read, e.g. a
		// time of 1000000 ms gives 4600.
		long day_hour = 60*60+now.getTime()/1000;
		// Policy is JSON text built by hand. A deadline of 4600, for example, gives {"scope":
		// "share","deadline":4600}, and the scope is always share.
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
		// Session fields only. The summary parses into MyStoreSummary.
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
		// Session fields only. The summary parses into MyIncomeSummary.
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
		
		// Amount goes out as double text, for example 100.0 as "100.0". Compared with cash, this
		// posts to withdrawRequestUrl and types the reply as GeneralRsp<String> instead of a raw
		// GeneralRsp.
		params.put("Amount", Amount);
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
		
		// MerchantOrderId is the only request-specific field. The tracking data parses into
		// ExpressTrackingInfo.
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
		params.put("PageIndex", page);
		// Cover images page ten at a time through PageIndex and the fixed PageSize, parsed into
		// MerchantCoverImages items.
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
