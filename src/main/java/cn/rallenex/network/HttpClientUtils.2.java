package cn.rallenex.network;

import android.content.Context;
import android.os.Build;
import cn.rallenex.bean.AlbumImage;
import cn.rallenex.bean.Contact;
import cn.rallenex.bean.GeneralListRsp;
import cn.rallenex.bean.GeneralRsp;
import cn.rallenex.db.MySharedPrefs;
import cn.rallenex.rmt.MainApplication;
import cn.rallenex.util.AppLog;
import cn.rallenex.util.GsonUtils;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;

import java.io.File;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static helpers that each build one request from device id plus, for logged-in calls, the stored
 * user id and token, then post it through the shared client and report the parsed reply through
 * the caller's callback.
 */
public class HttpClientUtils {
	/**
	 * Must be assigned before any method here runs; every method calls client.post directly and
	 * nothing in this class creates the client.
	 */
	public static AsyncHttpClient client = null;

	// 重置登录密码
	public static void resetLoginPassword(String account, String validateCode,
										  String password, final HttpFinishedCallBack<GeneralRsp> callBack) {
		RequestParams params = new RequestParams();
		params.put("DeviceId", MainApplication.getDeviceId_2());
		params.put("Account", account);
		params.put("ValidationCode", validateCode);
		params.put("Password", password);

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

					// A reply that cannot be parsed still calls finished, with a default
					// GeneralRsp, so the caller is told the request ended either way.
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
		// Passwords and codes travel as plain form fields; only the url, not the parameters, is
		// logged.
		RequestParams params = new RequestParams();
		params.put("DeviceId", MainApplication.getDeviceId_2());
		params.put("UserId", MySharedPrefs.getUserId());
		params.put("UserToken", MySharedPrefs.getToken());
		params.put("Password", password);
		params.put("ValidationCode", validateCode);
		// Stays empty for any pwdType other than 2 or 3, and the post below is still made with
		// that empty url.
		String url = "";
		switch (pwdType) {
			case 2:
				url = RequestUrl.getSetPayPwdUrl();
				break;
			case 3:
				url = RequestUrl.getResetPayPwdUrl();
				break;
		}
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

	public static void cash(int bankId, double money, String payPwd,
							final HttpFinishedCallBack<GeneralRsp> callBack) {
		RequestParams params = new RequestParams();
		params.put("DeviceId", MainApplication.getDeviceId_2());
		params.put("UserId", MySharedPrefs.getUserId());
		params.put("UserToken", MySharedPrefs.getToken());
		params.put("BankCardId", bankId);
		// Amount goes up as a double, so the server receives its string form, e.g. 12.5.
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
		// The field to change and its new value are passed as strings; which names are accepted is
		// decided by the server.
		params.put("DeviceId", MainApplication.getDeviceId_2());
		params.put("UserId", MySharedPrefs.getUserId());
		params.put("UserToken", MySharedPrefs.getToken());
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
		// Fixed text identifying the platform instead of the device model.
		params.put("DeviceName", "Android");
		// Sent with a "ver " prefix, e.g. Android 9 reports as "ver 9".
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
		// Passed as an int form value; Filter may be null, in which case it is left for
		// RequestParams to handle.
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
					// On a parse failure the caller gets an empty list response instead of null,
					// so it never has to test for a missing object.
					callBack.finished(new GeneralListRsp());
					e.printStackTrace();
				}
			}

			// Only this request forwards transport failures to the callback; the other
			// MResponse-based calls override onValidate alone.
			@Override
			public void onFailure() {
				callBack.onFailure();
			}

		});

	}

	public static void upLoadAlbum(String imagePath, final HttpFinishedCallBack<GeneralRsp<AlbumImage>> callBack) {
		RequestParams params = new RequestParams();
		params.put("DeviceId", MainApplication.getDeviceId_2());
		params.put("UserId", MySharedPrefs.getUserId());
		params.put("UserToken", MySharedPrefs.getToken());
		// Any exception while adding the file leaves both image1 and filename out, and the post is
		// still sent with only the identity fields.
		try {
			File iamgeFile = new File(imagePath);
			// The file name is the text after the last slash, e.g. /sdcard/a/b.jpg gives b.jpg; a
			// path with no slash gives lastIndexOf -1 and so the whole path.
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

					// The fallback is a raw GeneralRsp, so its data part is absent and callers
					// must handle a missing AlbumImage.
					callBack.finished(new GeneralRsp());
					e.printStackTrace();
				}
			}

		});
	}

	/**
	 * Unlike the other calls this one sends a JSON body instead of form parameters, so the id list
	 * goes up as a real JSON array under ImageIds.
	 */
	public static void deleteAlbum(Context context, List<Integer> imageIds, final HttpFinishedCallBack<GeneralRsp> callBack) {

		JSONObject json = new JSONObject();


		try {
			//要删除的图片id
			JSONArray jsonA = new JSONArray(GsonUtils.toJson(imageIds));

			json.put("ImageIds", jsonA);
			json.put("DeviceId", MainApplication.getDeviceId_2());
			json.put("UserId", MySharedPrefs.getUserId());
			json.put("UserToken", MySharedPrefs.getToken());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		StringEntity stringEntity = new StringEntity(json.toString(), "UTF-8");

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

			// A failed request still reaches finished with an empty GeneralRsp, so callers see one
			// path for both outcomes here, unlike getContacts which routes failure to onFailure.
			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);
				AppLog.e("删除相册图片，异常-->", throwable);

				callBack.finished(new GeneralRsp());
			}
		});
	}

	/**
	 * Takes no arguments beyond the callback; the user whose album is fetched comes from the
	 * stored user id and token.
	 */
	public static void getAlbumImages(final HttpFinishedCallBack<GeneralListRsp<AlbumImage>> callBack) {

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
}
