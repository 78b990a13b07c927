// Stand-in for the app's server, not the real backend: the member's orders and their shipping.
package com.minotra.huixiang.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.minotra.huixiang.server.StandInServer.ApiException;
import com.minotra.huixiang.server.StandInServer.Handler;
import com.minotra.huixiang.server.StandInServer.Req;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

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
}
