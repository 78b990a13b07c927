// Stand-in for the app's server, not the real backend: the member's orders and their shipping.
package com.minotra.huixiang.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.minotra.huixiang.server.StandInServer.ApiException;
import com.minotra.huixiang.server.StandInServer.Handler;
import com.minotra.huixiang.server.StandInServer.Req;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;
import java.util.TreeMap;

import static com.minotra.huixiang.server.Store.s;

/**
 * Orders are kept in the shape insertOrder answers (CreateOrderBean.data): an order with its
 * orderAddressBean and orderMerchantsBeans, each holding orderProductBeans and its own order_state
 * (wait_pay, wait_send, wait_receive, wait_assessment, ...).
 */
class OrderApi {

    private final Store store;

    OrderApi(Store store) {
        this.store = store;
    }

    void register(Map<String, Handler> routes) {
        routes.put("/orderInterfaces/v1.0/getOrderTotal", this::getOrderTotal);
        routes.put("/orderInterfaces/v1.0/getNewLogistics", this::getNewLogistics);
        routes.put("/orderInterfaces/v1.0/getOrders", this::getOrders);
        routes.put("/orderInterfaces/v1.0/getOrderDetail", this::getOrderDetail);
        routes.put("/orderInterfaces/v1.0/cancelOrder", r -> changeState(r, "wait_pay", "cancel"));
        routes.put("/orderInterfaces/v1.0/receiveOrder", r -> changeState(r, "wait_receive", "wait_assessment"));
        routes.put("/orderInterfaces/v1.0/deleteOrder", this::deleteOrder);
        routes.put("/orderInterfaces/v1.0/getOrderLogisticsDetails", this::getOrderLogisticsDetails);
        routes.put("/orderInterfaces/v1.0/assessmentProduct", this::assessmentProduct);
        routes.put("/orderInterfaces/v1.0/insertOrder", this::insertOrder);
        routes.put("/orderInterfaces/v1.0/payRealOrder", this::payRealOrder);
    }

    /** The member's merchant orders, one per shop in each order. */
    List<JsonObject> merchantOrders(JsonObject member) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject order : store.where("orders", "member_id", s(member, "member_id"))) {
            if (order.has("orderMerchantsBeans")) {
                for (JsonElement m : order.getAsJsonArray("orderMerchantsBeans")) {
                    list.add(m.getAsJsonObject());
                }
            }
        }
        return list;
    }

    private JsonElement getOrderTotal(Req req) throws ApiException {
        JsonObject me = store.member(req);
        String[] states = {"wait_pay", "wait_send", "wait_receive", "wait_assessment"};
        int[] counts = new int[states.length];
        for (JsonObject m : merchantOrders(me)) {
            for (int i = 0; i < states.length; i++) {
                if (states[i].equals(s(m, "order_state"))) {
                    counts[i]++;
                }
            }
        }
        JsonObject d = new JsonObject();
        for (int i = 0; i < states.length; i++) {
            d.addProperty(states[i] + "_count", String.valueOf(counts[i]));
        }
        return d;
    }

    /** The member's most recently updated shipment, newest step first; {} when nothing is shipped. */
    private JsonElement getNewLogistics(Req req) throws ApiException {
        JsonObject me = store.member(req);
        JsonObject latest = null;
        JsonObject latestOrder = null;
        for (JsonObject order : store.where("orders", "member_id", s(me, "member_id"))) {
            for (JsonObject l : store.where("logistics", "order_id", s(order, "order_id"))) {
                if (latest == null || lastTime(l).compareTo(lastTime(latest)) > 0) {
                    latest = l;
                    latestOrder = order;
                }
            }
        }
        if (latest == null) {
            return new JsonObject();
        }
        return shipment(latest, latestOrder);
    }

    /** A shipment as WuLiuListBean.data reads it: steps newest first, the order's address and first product. */
    private static JsonObject shipment(JsonObject latest, JsonObject latestOrder) {
        JsonObject d = latest.deepCopy();
        List<JsonObject> steps = steps(latest);
        steps.sort(Comparator.comparing((JsonObject st) -> s(st, "logistics_time")).reversed());
        d.add("orderLogisticsDetailBeans", Store.array(steps));
        if (latestOrder.has("orderAddressBean")) {
            d.add("orderAddressBean", latestOrder.getAsJsonObject("orderAddressBean").deepCopy());
        }
        for (JsonElement m : latestOrder.getAsJsonArray("orderMerchantsBeans")) {
            JsonObject merchant = m.getAsJsonObject();
            JsonArray products = merchant.getAsJsonArray("orderProductBeans");
            if (s(merchant, "order_merchants_id").equals(s(latest, "order_merchants_id")) && products.size() > 0) {
                d.addProperty("product_name", s(products.get(0).getAsJsonObject(), "product_name"));
                d.addProperty("product_img", s(products.get(0).getAsJsonObject(), "product_img"));
            }
        }
        return d;
    }

    /** The member's merchant orders in one state ("" for all but deleted), newest first, as OrderListBean.data reads them. */
    private JsonElement getOrders(Req req) throws ApiException {
        JsonObject me = store.member(req);
        String state = req.get("order_state");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject order : store.where("orders", "member_id", s(me, "member_id"))) {
            if (s(order, "is_delete").equals("1") || !order.has("orderMerchantsBeans")) {
                continue;
            }
            for (JsonElement e : order.getAsJsonArray("orderMerchantsBeans")) {
                JsonObject m = e.getAsJsonObject();
                if (state.isEmpty() || state.equals(s(m, "order_state"))) {
                    JsonObject item = m.deepCopy();
                    for (String f : new String[]{"order_id", "order_no", "order_type", "create_time", "pay_end_time"}) {
                        item.addProperty(f, s(order, f));
                    }
                    if (s(item, "order_actual_price").isEmpty()) {
                        item.addProperty("order_actual_price", s(order, "order_actual_price"));
                    }
                    list.add(item);
                }
            }
        }
        list.sort(Comparator.comparing((JsonObject o) -> s(o, "create_time")).reversed());
        return req.page(list);
    }

    /** The order_id order of the member; "订单不存在" otherwise. */
    private JsonObject ownOrder(Req req) throws ApiException {
        JsonObject me = store.member(req);
        JsonObject order = store.find("orders", "order_id", req.get("order_id"));
        if (order == null || !s(order, "member_id").equals(s(me, "member_id")) || s(order, "is_delete").equals("1")) {
            throw new ApiException("订单不存在");
        }
        return order;
    }

    private static void setState(JsonObject order, String state) {
        order.addProperty("order_state", state);
        for (JsonElement m : order.getAsJsonArray("orderMerchantsBeans")) {
            m.getAsJsonObject().addProperty("order_state", state);
        }
    }

    /** The order with its products of all shops in one orderProductBeans list, as MyOrderDetailBean.data reads it. */
    private JsonElement getOrderDetail(Req req) throws ApiException {
        JsonObject d = ownOrder(req).deepCopy();
        JsonArray products = new JsonArray();
        for (JsonElement m : d.getAsJsonArray("orderMerchantsBeans")) {
            products.addAll(m.getAsJsonObject().getAsJsonArray("orderProductBeans"));
            if (!d.has("order_remark")) {
                d.addProperty("order_remark", s(m.getAsJsonObject(), "order_remark"));
            }
        }
        d.add("orderProductBeans", products);
        return d;
    }

    /** Moves an order from one state to the next (cancel an unpaid order, confirm receipt). */
    private JsonElement changeState(Req req, String from, String to) throws ApiException {
        JsonObject order = ownOrder(req);
        if (!s(order, "order_state").equals(from)) {
            throw new ApiException("订单状态已改变");
        }
        setState(order, to);
        order.addProperty(to.equals("cancel") ? "cancel_time" : "receive_time", Store.now());
        return new JsonPrimitive("操作成功");
    }

    /** Hides a cancelled, finished or received order from the member's lists. */
    private JsonElement deleteOrder(Req req) throws ApiException {
        JsonObject order = ownOrder(req);
        if (!Arrays.asList("cancel", "wait_assessment", "end").contains(s(order, "order_state"))) {
            throw new ApiException("该订单不能删除");
        }
        order.addProperty("is_delete", "1");
        return new JsonPrimitive("删除成功");
    }

    /** The shipment of one of the member's merchant orders; {} while it is not shipped. */
    private JsonElement getOrderLogisticsDetails(Req req) throws ApiException {
        JsonObject me = store.member(req);
        JsonObject logistics = store.find("logistics", "order_merchants_id", req.get("order_merchants_id"));
        JsonObject order = logistics == null ? null : store.find("orders", "order_id", s(logistics, "order_id"));
        if (order == null || !s(order, "member_id").equals(s(me, "member_id"))) {
            return new JsonObject();
        }
        return shipment(logistics, order);
    }

    /**
     * Reviews one bought product of an order awaiting review; the merchant order (and the order) ends
     * once all its products are reviewed.
     */
    private JsonElement assessmentProduct(Req req) throws ApiException {
        JsonObject me = store.member(req);
        int star = req.getInt("assessment_star1", 0);
        if (star < 1 || star > 5 || req.get("assessment_desc").isEmpty()) {
            throw new ApiException("参数错误");
        }
        for (JsonObject order : store.where("orders", "member_id", s(me, "member_id"))) {
            for (JsonElement e : order.getAsJsonArray("orderMerchantsBeans")) {
                JsonObject m = e.getAsJsonObject();
                for (JsonElement pe : m.getAsJsonArray("orderProductBeans")) {
                    JsonObject p = pe.getAsJsonObject();
                    if (!s(p, "order_product_id").equals(req.get("order_product_id"))) {
                        continue;
                    }
                    if (!s(m, "order_state").equals("wait_assessment") || s(p, "is_assessment").equals("1")) {
                        throw new ApiException("该商品不能评价");
                    }
                    JsonObject a = new JsonObject();
                    a.addProperty("member_id", s(me, "member_id"));
                    a.addProperty("product_id", s(p, "product_id"));
                    a.addProperty("order_product_id", s(p, "order_product_id"));
                    a.addProperty("assessment_star1", String.valueOf(star));
                    a.addProperty("assessment_desc", req.get("assessment_desc"));
                    a.addProperty("assessment_imgs", req.get("assessment_imgs"));
                    store.insert("assessments", "assessment_id", a);
                    p.addProperty("is_assessment", "1");
                    if (allAssessed(m)) {
                        m.addProperty("order_state", "end");
                    }
                    boolean ended = true;
                    for (JsonElement other : order.getAsJsonArray("orderMerchantsBeans")) {
                        ended &= s(other.getAsJsonObject(), "order_state").equals("end");
                    }
                    if (ended) {
                        order.addProperty("order_state", "end");
                    }
                    return new JsonPrimitive("评价成功");
                }
            }
        }
        throw new ApiException("订单不存在");
    }

    private static boolean allAssessed(JsonObject merchantOrder) {
        for (JsonElement p : merchantOrder.getAsJsonArray("orderProductBeans")) {
            if (!s(p.getAsJsonObject(), "is_assessment").equals("1")) {
                return false;
            }
        }
        return true;
    }

    private static List<JsonObject> steps(JsonObject logistics) {
        List<JsonObject> steps = new ArrayList<>();
        if (logistics.has("orderLogisticsDetailBeans")) {
            for (JsonElement e : logistics.getAsJsonArray("orderLogisticsDetailBeans")) {
                steps.add(e.getAsJsonObject().deepCopy());
            }
        }
        return steps;
    }

    private static String lastTime(JsonObject logistics) {
        String last = s(logistics, "create_time");
        for (JsonObject st : steps(logistics)) {
            if (s(st, "logistics_time").compareTo(last) > 0) {
                last = s(st, "logistics_time");
            }
        }
        return last;
    }

    /**
     * One product bought now (json: address_id, shop_id, orderMerchantsBeans.orderProductBeans), priced
     * from the store: spec price x count, the product's freight, and tax on cross-border goods.
     * is_summit 0 only prices it; 1 places it, waiting for payment.
     */
    private JsonElement insertOrder(Req req) throws ApiException {
        JsonObject me = store.member(req);
        JsonObject json = JsonParser.parseString(req.get("json")).getAsJsonObject();
        JsonObject item = json.getAsJsonObject("orderMerchantsBeans").getAsJsonObject("orderProductBeans");
        JsonObject product = store.find("products", "product_id", s(item, "product_id"));
        if (product == null || !s(product, "product_state").equals("1")) {
            throw new ApiException("商品已下架");
        }
        JsonObject spec = null;
        for (JsonElement e : product.getAsJsonArray("productSpecificationBeans")) {
            if (spec == null || s(e.getAsJsonObject(), "specification_id").equals(s(item, "specification_id"))) {
                spec = e.getAsJsonObject();
            }
        }
        int count = Store.n(item, "product_count");
        if (spec == null || count < 1) {
            throw new ApiException("请选择商品规格和数量");
        }
        if (count > Store.n(spec, "specification_stock")) {
            throw new ApiException("库存不足");
        }
        JsonObject address = store.find("addresses", "address_id", s(json, "address_id"));
        if (address != null && !s(address, "member_id").equals(s(me, "member_id"))) {
            address = null;
        }
        boolean submit = req.get("is_summit").equals("1");
        if (submit && address == null) {
            throw new ApiException("请选择收货地址");
        }
        JsonObject details = store.find("product_details", "product_id", s(product, "product_id"));
        BigDecimal total = money(s(spec, "specification_price")).multiply(BigDecimal.valueOf(count));
        BigDecimal freight = money(s(details, "freight_price"));
        BigDecimal tax = total.multiply(money(s(details, "tax_rate"))).setScale(2, RoundingMode.HALF_UP);
        String actual = money(total.add(freight).add(tax));

        JsonObject bought = new JsonObject();
        copy(product, bought, "product_id", "product_name", "product_img");
        copy(spec, bought, "specification_id", "specification_name", "specification_img", "specification_price");
        bought.addProperty("product_count", String.valueOf(count));
        bought.addProperty("product_total_price", money(total));
        bought.addProperty("is_challenge", "0");
        bought.addProperty("is_assessment", "0");
        JsonObject merchant = new JsonObject();
        merchant.addProperty("merchants_id", s(json.getAsJsonObject("orderMerchantsBeans"), "merchants_id"));
        merchant.addProperty("merchants_name", s(store.find("members", "shop_id", s(product, "shop_id")), "member_nick_name"));
        merchant.addProperty("order_remark", "");
        merchant.addProperty("order_state", "wait_pay");
        merchant.addProperty("is_cross_border", s(product, "product_type").equals("3") ? "1" : "0");
        merchant.addProperty("order_actual_price", actual);
        merchant.add("orderProductBeans", new JsonArray());
        merchant.getAsJsonArray("orderProductBeans").add(bought);
        JsonObject order = new JsonObject();
        copy(json, order, "order_type", "shop_id");
        order.addProperty("member_id", s(me, "member_id"));
        order.addProperty("order_state", "wait_pay");
        order.addProperty("order_actual_price", actual);
        order.addProperty("product_total_price", money(total));
        order.addProperty("freight_price", money(freight));
        order.addProperty("taxation_price", money(tax));
        order.addProperty("pay_way", "");
        order.addProperty("pay_time", "");
        order.addProperty("address_id", s(address, "address_id"));
        if (address != null) {
            order.add("orderAddressBean", address.deepCopy());
        }
        order.add("orderMerchantsBeans", new JsonArray());
        order.getAsJsonArray("orderMerchantsBeans").add(merchant);
        if (!submit) {
            order.addProperty("order_id", "");
            order.addProperty("order_no", "");
            return order;
        }
        merchant.addProperty("order_merchants_id", nextId("order_merchants_id"));
        bought.addProperty("order_product_id", nextId("order_product_id"));
        String orderId = store.insert("orders", "order_id", order);
        order.addProperty("order_no", "HX" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%05d", Integer.parseInt(orderId)));
        order.addProperty("pay_end_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + 30 * 60 * 1000)));
        order.getAsJsonObject("orderAddressBean").addProperty("order_id", orderId);
        order.getAsJsonObject("orderAddressBean").addProperty("order_address_id", orderId);
        merchant.addProperty("order_id", orderId);
        bought.addProperty("order_id", orderId);
        bought.addProperty("order_merchants_id", s(merchant, "order_merchants_id"));
        return order;
    }

    private static void copy(JsonObject from, JsonObject to, String... fields) {
        for (String field : fields) {
            to.addProperty(field, s(from, field));
        }
    }

    private static BigDecimal money(String value) {
        return value.isEmpty() ? BigDecimal.ZERO : new BigDecimal(value);
    }

    private static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** One more than the largest order_merchants_id / order_product_id in all orders. */
    private String nextId(String field) {
        long max = 0;
        for (JsonObject order : store.table("orders")) {
            for (JsonElement m : order.has("orderMerchantsBeans") ? order.getAsJsonArray("orderMerchantsBeans") : new JsonArray()) {
                max = Math.max(max, Store.n(m.getAsJsonObject(), field));
                for (JsonElement p : m.getAsJsonObject().getAsJsonArray("orderProductBeans")) {
                    max = Math.max(max, Store.n(p.getAsJsonObject(), field));
                }
            }
        }
        return String.valueOf(max + 1);
    }

    /**
     * Pay for a waiting order: the payment request WeChat Pay (wx) or Alipay (alipay) is given, signed
     * for the platform's account. The order stays waiting until the payment service reports back.
     * Balance (balance) pays at once from the member's balance, and the order waits for shipping.
     */
    private JsonElement payRealOrder(Req req) throws ApiException {
        JsonObject me = store.member(req);
        JsonObject order = store.find("orders", "order_id", req.get("order_id"));
        if (order == null || !s(order, "member_id").equals(s(me, "member_id"))) {
            throw new ApiException("订单不存在");
        }
        if (!s(order, "order_state").equals("wait_pay")) {
            throw new ApiException("订单不是待付款状态");
        }
        if (req.get("pay_way").equals("balance")) {
            BigDecimal balance = money(s(me, "member_balance"));
            BigDecimal price = money(s(order, "order_actual_price"));
            if (price.compareTo(balance) > 0) {
                throw new ApiException("余额不足");
            }
            me.addProperty("member_balance", money(balance.subtract(price)));
            setState(order, "wait_send");
            order.addProperty("pay_way", "balance");
            order.addProperty("pay_time", Store.now());
            return new JsonPrimitive("支付成功");
        }
        JsonObject account = store.find("pay_accounts", "pay_way", req.get("pay_way"));
        if (account == null) {
            throw new ApiException("不支持的支付方式");
        }
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        if (req.get("pay_way").equals("wx")) {
            Map<String, String> pay = new TreeMap<>();
            pay.put("appid", s(account, "app_id"));
            pay.put("partnerid", s(account, "mch_id"));
            pay.put("prepayid", "wx" + s(order, "order_no"));
            pay.put("package", "Sign=WXPay");
            pay.put("noncestr", Store.newToken().substring(0, 16));
            pay.put("timestamp", timestamp);
            StringBuilder text = new StringBuilder();
            pay.forEach((k, v) -> text.append(k).append('=').append(v).append('&'));
            text.append("key=").append(s(account, "api_key"));
            JsonObject d = new JsonObject();
            pay.forEach(d::addProperty);
            try {
                d.addProperty("sign", String.format("%032X", new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8)))));
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
            return d;
        }
        JsonObject first = order.getAsJsonArray("orderMerchantsBeans").get(0).getAsJsonObject().getAsJsonArray("orderProductBeans").get(0).getAsJsonObject();
        JsonObject biz = new JsonObject();
        biz.addProperty("out_trade_no", s(order, "order_no"));
        biz.addProperty("total_amount", s(order, "order_actual_price"));
        biz.addProperty("subject", s(first, "product_name"));
        biz.addProperty("product_code", "QUICK_MSECURITY_PAY");
        Map<String, String> pay = new TreeMap<>();
        pay.put("app_id", s(account, "app_id"));
        pay.put("biz_content", biz.toString());
        pay.put("charset", "utf-8");
        pay.put("method", "alipay.trade.app.pay");
        pay.put("sign_type", "RSA2");
        pay.put("timestamp", Store.now());
        pay.put("version", "1.0");
        StringJoiner text = new StringJoiner("&");
        StringJoiner encoded = new StringJoiner("&");
        pay.forEach((k, v) -> {
            text.add(k + "=" + v);
            encoded.add(k + "=" + URLEncoder.encode(v, StandardCharsets.UTF_8));
        });
        try {
            Signature rsa = Signature.getInstance("SHA256withRSA");
            rsa.initSign(KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getMimeDecoder().decode(s(store.settings, "rsa_private_key")))));
            rsa.update(text.toString().getBytes(StandardCharsets.UTF_8));
            return new JsonPrimitive(encoded + "&sign=" + URLEncoder.encode(Base64.getEncoder().encodeToString(rsa.sign()), StandardCharsets.UTF_8));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
