package cn.rallenex.network;
import cn.rallenex.bean.Cart;
import cn.rallenex.bean.DeliveryAddress;
import cn.rallenex.bean.GeneralListRsp;
import cn.rallenex.bean.GeneralRsp;
import cn.rallenex.bean.Merchant;
import cn.rallenex.bean.Merchants;
import cn.rallenex.bean.Order;
import cn.rallenex.bean.Section;
import cn.rallenex.db.MySharedPrefs;
import cn.rallenex.net.model.userinfo.BatchUpdateUserInfo;
import cn.rallenex.network.requestbean.BatchUpdateUserInfos;
import cn.rallenex.rmt.MainApplication;
import cn.rallenex.util.AppLog;
import cn.rallenex.util.GsonUtils;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import cz.msebera.android.httpclient.entity.StringEntity;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;

/**
 * Static helpers for the app's server calls. Each call sends the device id, user id and token from
 * MySharedPrefs, posts asynchronously, parses the response body with Gson in onValidate, and
 * always hands the caller a response object, substituting an empty one when parsing fails.
 */
public class HttpClientUtils {
    /**
     * Shared client used by every request here. It starts as null and must be assigned before any
     * method is called, or the post throws a NullPointerException.
     */
    public static AsyncHttpClient client = null;

    /**
     * 批量修改个人信息
     *
     * @param fields   修改项(Key=请求属性名,Values=请求属性值)
     * @param callBack 结果回调
     */
    public static void batchUpdateUserInfo(List<BatchUpdateUserInfo> fields, final HttpFinishedCallBack<GeneralRsp<String>> callBack) {
        BatchUpdateUserInfos reqBean = new BatchUpdateUserInfos();
        reqBean.DeviceId = MainApplication.getDeviceId_2();
        reqBean.UserId = MySharedPrefs.getUserId();
        reqBean.UserToken = MySharedPrefs.getToken();
        reqBean.Fields = fields;
        // The JSON body is encoded as UTF-8 so that Chinese field values survive; this endpoint
        // takes a JSON body instead of the form parameters the other calls send.
        StringEntity stringEntity = new StringEntity(GsonUtils.toJson(reqBean), "UTF-8");
        // A null context means the request is not tied to an Android context, so it cannot be
        // cancelled by context.
        client.post(null, RequestUrl.getBatchUpdateUserInfoUrl(), stringEntity, "application/json", new MResponse() {
            @Override
            public void onValidate(String content) {
                super.onValidate(content);
                // The log text here reads as the add-to-cart call although this is the batch
                // user-info update, so these log lines will be filed under that label.
                AppLog.v("添加到购物车,结果-->" + content);
                try {
                    //解析数据
                    GeneralRsp<String> rsp = GsonUtils.fromJson(content, new TypeToken<GeneralRsp<String>>() {
                    }.getType());
                    callBack.finished(rsp);
                } catch (Exception e) {
                    AppLog.e("添加到购物车，异常-->", e);
                    // On any parse or callback failure the caller still receives exactly one
                    // callback, with an empty response object and no data, instead of an
                    // exception.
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
        // provinceId is sent as given; a null value is not rejected here.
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
        // Status is passed through as given, with no check of its range on this side.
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
        // An id of 0 means a new address, so Id is left out and the server treats the call as an
        // add; any other id turns the call into an edit of that address.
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
        // The address id is sent as given; there is no check here against 0.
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
        params.put("PaymentMethod", order.getPaymentMethod());
        params.put("UseGlodCoinsInd", order.getUseGlodCoinsInd());
        DeliveryAddress deliveryAddress = order.getAddress();
        // With no address the key is put with a null value rather than omitted.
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
        // Only the order id, payment method and gold-coin flag are resent; the address and notes
        // from the original order are not part of this request.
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
                    // The typed parse leaves the nested mall/merchant structure unflattened, so
                    // the same content is parsed again as raw JSON to reach Data.Malls. A missing
                    // Data or Malls key throws here and the caller gets an empty GeneralRsp
                    // instead of a partially filled one.
                    String strmerchant = new JSONObject(content).getJSONObject("Data").getJSONArray("Malls").toString();
                    ArrayList<Merchants> rspMerchant = GsonUtils.fromJson(strmerchant, new TypeToken<ArrayList<Merchants>>() {
                    }.getType());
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
                    // Replaces whatever the typed parse put into Data's items with the flattened
                    // list. If Data is null this throws and the fallback empty response is
                    // delivered.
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


}
