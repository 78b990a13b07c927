package cn.rallenex.network;

import android.content.Context;

import cn.rallenex.bean.AccountInfoData;
import cn.rallenex.bean.AccountRspData;
import cn.rallenex.bean.ChargeOrder;
import cn.rallenex.bean.Contact;
import cn.rallenex.bean.GeneralRsp;
import cn.rallenex.bean.ImageData;
import cn.rallenex.bean.LoginRspData;
import cn.rallenex.bean.RegisterInfo;
import cn.rallenex.db.MySharedPrefs;
import cn.rallenex.rmt.MainApplication;
import cn.rallenex.util.AppLog;
import cn.rallenex.util.GsonUtils;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import java.io.File;
import org.json.JSONObject;

/**
 * Static holder for one shared AsyncHttpClient; every request method posts through client, so init
 * must run before any of them or the post call throws a NullPointerException.
 */
public class HttpClientUtils {
    public static AsyncHttpClient client = null;
    /**
     * Timeout in milliseconds applied to every new client: 1000 * 30 = 30000 ms, that is 30
     * seconds.
     */
    public static int TIME_OUT = 1000 * 30;

    /**
     * Calling this again replaces the shared client; requests already sent keep running on the old
     * instance. The context argument is not used.
     */
    public static void init(Context context) {
        client = createNewClient();
    }

    /**
     * Builds a client with TIME_OUT applied; callers that need their own client can use this
     * instead of the shared one.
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
        RequestParams params = new RequestParams();
        params.put("DeviceId", MainApplication.getDeviceId_2());
        params.put("Account", account);
        params.put("Password", password);

        // Only the URL is logged here, so the password in params does not reach the log.
        AppLog.v("登陆,参数-->" + RequestUrl.getLoginUrl());
        client.post(RequestUrl.getLoginUrl(), params, new MResponse() {
            @Override
            public void onValidate(String content) {
                super.onValidate(content);
                AppLog.v("登陆,结果-->" + content);
                try {
                    // The anonymous TypeToken subclass keeps the generic argument LoginRspData at
                    // runtime; passing GeneralRsp.class alone would lose it.
                    GeneralRsp<LoginRspData> rsp = GsonUtils.fromJson(content,
                        new TypeToken<GeneralRsp<LoginRspData>>() {
                        }.getType());
                    // Any parse failure below still calls finished, with an empty GeneralRsp, so
                    // the caller always gets exactly one finished call for a valid response and
                    // must check the fields rather than test for null.
                    callBack.finished(rsp);
                } catch (Exception e) {
                    AppLog.e("登陆，异常-->", e);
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
        RequestParams params = new RequestParams();
        params.put("DeviceId", MainApplication.getDeviceId_2());
        params.put("UserId", MySharedPrefs.getUserId());
        params.put("UserToken", MySharedPrefs.getToken());

        // The query string here is just for the log; the parameters go in the POST body.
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
                    JSONObject jo = new JSONObject(content);
                    // Only the Status field is returned as a string; on malformed JSON or a
                    // missing Status the callback receives "" instead, so callers must treat "" as
                    // the error value.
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
        // Building the file part sits in its own try so a bad path still lets the request go out
        // with the three identity fields but without image1 and filename.
        try {
            File iamgeFile = new File(imagePath);
            // The file name is the text after the last "/"; for "/sdcard/a/b.jpg" begin is 9 and
            // fileName is "b.jpg". With no "/" begin is -1 and the whole path is used.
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

            // Only this request forwards transport failures to the callback; in the other methods
            // onFailure is not overridden here, so callers get no finished call when the request
            // itself fails.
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
        RequestParams params = new RequestParams();
        params.put("DeviceId", MainApplication.getDeviceId_2());
        params.put("PhoneNumber", ri.getPhoneNumber());
        params.put("ValidationCode", ri.getValidationCode());
        params.put("NickName", ri.getNickName());
        params.put("Gender", ri.getGender());
        params.put("Password", ri.getPassword());
        params.put("Birthday", ri.getBirthday());
        // ProfessionId is always sent as an empty string in this form, whatever RegisterInfo
        // holds.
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
     * Shorter registration form: sends only phone, code, nickname and password, without Gender,
     * Birthday or profession fields, to the same create-account URL.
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
        // Amount is sent as a double, so its textual form (for example 6.0) is what the server
        // receives.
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
     * Same request as the four-argument form but without PaymentMethod; the parsing and fallback
     * behaviour are identical.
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
                    // Raw GeneralRsp with no type argument, so any payload inside is parsed
                    // without a known element type; callers should rely only on the common fields.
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
        // Unlike the other code requests this one also sends UserId and UserToken, which a
        // logged-out user may not have for the forgotten-password case.
        params.put("UserId", MySharedPrefs.getUserId());
        params.put("UserToken", MySharedPrefs.getToken());
        params.put("PhoneNumber", PhoneNumber);

        // pwdType selects the endpoint: 1 forgotten password, 2 set payment password, 3 reset
        // payment password. Any other value leaves url as "" and the post is still sent to it.
        String url = "";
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
     * Checks the code sent for account creation; takes no user identity because the account does
     * not exist yet.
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
     * Checks the code sent for a forgotten password; same parameters as checkCreateValiCode, only
     * the endpoint differs.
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

}
