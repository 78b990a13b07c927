// Stand-in for the app's server, not the real backend: the member's orders and their shipping.
package com.minotra.huixiang.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.minotra.huixiang.server.StandInServer.ApiException;
import com.minotra.huixiang.server.StandInServer.Handler;
import com.minotra.huixiang.server.StandInServer.Req;

import java.util.ArrayList;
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
