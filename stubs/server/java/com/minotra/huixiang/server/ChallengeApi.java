// Stand-in for the app's server, not the real backend: challenge activities and the members' challenge videos.
package com.minotra.huixiang.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.minotra.huixiang.server.StandInServer.ApiException;
import com.minotra.huixiang.server.StandInServer.Handler;
import com.minotra.huixiang.server.StandInServer.Req;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.minotra.huixiang.server.Store.s;

class ChallengeApi {

    private final Store store;

    ChallengeApi(Store store) {
        this.store = store;
    }

    void register(Map<String, Handler> routes) {
        routes.put("/challengeInterfaces/v1.0/getCurrentChallengeActivity", r -> activity(r, current()));
        routes.put("/challengeInterfaces/v1.0/getNextChallengeActivity", r -> activity(r, next()));
        routes.put("/challengeInterfaces/v1.0/getMemberChallengesByFront", this::getMemberChallengesByFront);
        routes.put("/challengeInterfaces/v1.0/getCurrentRankChallenge", this::getCurrentRankChallenge);
        routes.put("/challengeInterfaces/v1.0/getChallengeCount", this::getChallengeCount);
        routes.put("/challengeInterfaces/v1.0/startChallenge", this::startChallenge);
        // What the challenge product page asks of the mall and order areas; their own answers take precedence.
        routes.putIfAbsent("/productInterfaces/v1.0/getProductDetail", this::getProductDetail);
        routes.putIfAbsent("/productInterfaces/v1.0/getProductAssessments", this::getProductAssessments);
        routes.putIfAbsent("/addressInterfaces/v1.0/getDefaultAddress", this::getDefaultAddress);
        routes.putIfAbsent("/orderInterfaces/v1.0/insertOrder", this::insertOrder);
        routes.putIfAbsent("/settingInterfaces/v1.0/getWXACodeUnlimit", this::getWXACodeUnlimit);
    }

    private static final List<String> PAID = Arrays.asList("wait_send", "wait_receive", "wait_assessment", "end");
    private static final List<String> RECEIVED = Arrays.asList("wait_assessment", "end");

    /**
     * The gate before recording a video for the current challenge: its product bought (paid) and received,
     * and no video of the member in it yet. Each non-empty message names a state (StartChallengeBean.data).
     */
    JsonObject gate(JsonObject me) throws ApiException {
        JsonObject a = current();
        if (a == null) {
            throw new ApiException("当前没有挑战活动");
        }
        boolean paid = false;
        boolean received = false;
        for (JsonObject order : store.where("orders", "member_id", s(me, "member_id"))) {
            for (JsonElement m : order.getAsJsonArray("orderMerchantsBeans")) {
                String state = s(m.getAsJsonObject(), "order_state");
                for (JsonElement line : m.getAsJsonObject().getAsJsonArray("orderProductBeans")) {
                    if (s(line.getAsJsonObject(), "product_id").equals(s(a, "product_id"))) {
                        paid |= PAID.contains(state);
                        received |= RECEIVED.contains(state);
                    }
                }
            }
        }
        boolean taken = false;
        for (JsonObject c : store.where("challenges", "activity_id", s(a, "activity_id"))) {
            taken |= s(c, "member_id").equals(s(me, "member_id")) && s(c, "challenge_resource").equals("member")
                    && !s(c, "is_delete").equals("1");
        }
        JsonObject d = new JsonObject();
        d.addProperty("product_id", s(a, "product_id"));
        d.addProperty("noOrder", paid ? "" : "您还没有购买本期挑战商品");
        d.addProperty("noReceiveOrder", paid && !received ? "挑战商品还未确认收货" : "");
        d.addProperty("haveOrder", received ? "您已购买并收到本期挑战商品" : "");
        d.addProperty("haveChallenge", taken ? "您已参与过本期挑战" : "");
        return d;
    }

    private JsonElement startChallenge(Req req) throws ApiException {
        return gate(store.member(req));
    }

    /** Sent with member_id but without the token: member_id only marks the viewer's favourite. */
    private JsonElement getProductDetail(Req req) throws ApiException {
        JsonObject p = store.find("products", "product_id", req.get("product_id"));
        if (p == null) {
            throw new ApiException("商品不存在");
        }
        return MallApi.product(store, p, store.find("members", "member_id", req.get("member_id")));
    }

    /** The product's reviews, newest first, with the reviewer's name and picture. */
    private JsonElement getProductAssessments(Req req) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : store.where("assessments", "product_id", req.get("product_id"))) {
            JsonObject d = a.deepCopy();
            JsonObject member = store.find("members", "member_id", s(a, "member_id"));
            d.addProperty("member_name", s(member, "member_nick_name"));
            d.addProperty("member_img", s(member, "member_img"));
            list.add(d);
        }
        list.sort(Comparator.comparing((JsonObject a) -> s(a, "create_time")).reversed());
        return req.page(list);
    }

    /** The member's default address, else the first; null when there is none. */
    private JsonElement getDefaultAddress(Req req) throws ApiException {
        List<JsonObject> mine = store.where("addresses", "member_id", s(store.member(req), "member_id"));
        for (JsonObject a : mine) {
            if (s(a, "is_default").equals("1")) {
                return a;
            }
        }
        return mine.isEmpty() ? JsonNull.INSTANCE : mine.get(0);
    }

    /**
     * The order json (member_id, order_type, address_id, shop_id, orderMerchantsBeans {merchants_id,
     * orderProductBeans {product_id, specification_id, product_count}}, one object or a list of them) priced as
     * CreateOrderBean.data. is_summit "0" only prices it; "1" also keeps it, waiting for payment.
     */
    private JsonElement insertOrder(Req req) throws ApiException {
        JsonObject me = store.member(req);
        JsonObject json;
        try {
            json = JsonParser.parseString(req.get("json")).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new ApiException("参数错误");
        }
        JsonObject order = new JsonObject();
        order.addProperty("member_id", s(me, "member_id"));
        order.addProperty("order_type", s(json, "order_type"));
        order.addProperty("shop_id", s(json, "shop_id"));
        order.addProperty("order_no", "HX" + Store.now().replaceAll("\\D", "") + s(me, "member_id"));
        order.addProperty("order_state", "wait_pay");
        JsonObject address = store.find("addresses", "address_id", s(json, "address_id"));
        if (address != null && s(address, "member_id").equals(s(me, "member_id"))) {
            order.addProperty("address_id", s(address, "address_id"));
            order.add("orderAddressBean", address.deepCopy());
        }
        BigDecimal total = BigDecimal.ZERO;
        JsonArray merchants = new JsonArray();
        for (JsonElement mEl : list(json.get("orderMerchantsBeans"))) {
            JsonObject m = new JsonObject();
            m.addProperty("merchants_id", s(mEl.getAsJsonObject(), "merchants_id"));
            m.addProperty("order_state", "wait_pay");
            m.addProperty("order_remark", "");
            m.addProperty("is_cross_border", "0");
            BigDecimal sum = BigDecimal.ZERO;
            JsonArray lines = new JsonArray();
            for (JsonElement le : list(mEl.getAsJsonObject().get("orderProductBeans"))) {
                JsonObject l = le.getAsJsonObject();
                JsonObject p = store.find("products", "product_id", s(l, "product_id"));
                int count = Store.n(l, "product_count");
                if (p == null || count < 1) {
                    throw new ApiException("商品不存在");
                }
                JsonObject spec = null;
                for (JsonElement se : p.getAsJsonArray("productSpecificationBeans")) {
                    if (spec == null || s(se.getAsJsonObject(), "specification_id").equals(s(l, "specification_id"))) {
                        spec = se.getAsJsonObject();
                    }
                }
                BigDecimal price = new BigDecimal(spec == null ? s(p, "product_now_price") : s(spec, "specification_price"));
                BigDecimal lineTotal = price.multiply(BigDecimal.valueOf(count));
                JsonObject line = new JsonObject();
                line.addProperty("product_id", s(p, "product_id"));
                line.addProperty("product_name", s(p, "product_name"));
                line.addProperty("product_img", s(p, "product_img"));
                line.addProperty("specification_id", s(spec, "specification_id"));
                line.addProperty("specification_name", s(spec, "specification_name"));
                line.addProperty("specification_price", price.toPlainString());
                line.addProperty("product_count", String.valueOf(count));
                line.addProperty("product_total_price", lineTotal.toPlainString());
                line.addProperty("is_challenge", "0");
                line.addProperty("is_assessment", "0");
                lines.add(line);
                sum = sum.add(lineTotal);
                m.addProperty("merchants_name", s(store.find("members", "member_id", s(p, "member_id")), "member_nick_name"));
            }
            m.addProperty("product_total_price", sum.toPlainString());
            m.addProperty("order_actual_price", sum.toPlainString());
            m.add("orderProductBeans", lines);
            merchants.add(m);
            total = total.add(sum);
        }
        order.addProperty("product_total_price", total.toPlainString());
        order.addProperty("freight_price", "0.00");
        order.addProperty("taxation_price", "0.00");
        order.addProperty("order_actual_price", total.toPlainString());
        order.add("orderMerchantsBeans", merchants);
        if (req.get("is_summit").equals("1")) {
            store.insert("orders", "order_id", order);
        }
        return order;
    }

    private static JsonArray list(JsonElement e) {
        if (e != null && e.isJsonArray()) {
            return e.getAsJsonArray();
        }
        JsonArray a = new JsonArray();
        if (e != null && e.isJsonObject()) {
            a.add(e);
        }
        return a;
    }

    /** Where WeChat's mini-program code for the page and scene would be. */
    private JsonElement getWXACodeUnlimit(Req req) {
        return new JsonPrimitive("http://img.example/wxacode?page=" + URLEncoder.encode(req.get("page"), StandardCharsets.UTF_8)
                + "&scene=" + URLEncoder.encode(req.get("scene"), StandardCharsets.UTF_8));
    }

    /** The activity running now (start_time <= now <= end_time). */
    JsonObject current() {
        String now = Store.now();
        for (JsonObject a : store.table("activities")) {
            if (s(a, "start_time").compareTo(now) <= 0 && s(a, "end_time").compareTo(now) >= 0) {
                return a;
            }
        }
        return null;
    }

    /** The earliest activity that has not started yet. */
    JsonObject next() {
        String now = Store.now();
        JsonObject next = null;
        for (JsonObject a : store.table("activities")) {
            if (s(a, "start_time").compareTo(now) > 0 && (next == null || s(a, "start_time").compareTo(s(next, "start_time")) < 0)) {
                next = a;
            }
        }
        return next;
    }

    /** The activity as TiaoZhanVideoBean.data reads it; {} when there is none. */
    private JsonElement activity(Req req, JsonObject a) throws ApiException {
        JsonObject viewer = store.viewer(req);
        if (a == null) {
            return new JsonObject();
        }
        JsonObject d = a.deepCopy();
        Set<String> people = new HashSet<>();
        for (JsonObject video : store.where("challenges", "activity_id", s(a, "activity_id"))) {
            people.add(s(video, "member_id"));
        }
        d.addProperty("activity_people", String.valueOf(people.size()));
        JsonObject product = store.find("products", "product_id", s(a, "product_id"));
        if (product != null) {
            d.add("productBean", MallApi.product(store, product, viewer));
        }
        return d;
    }

    /** Newest first; of two uploaded in the same second, the later one. */
    static final Comparator<JsonObject> NEWEST_FIRST = Comparator.comparing((JsonObject c) -> s(c, "create_time"))
            .thenComparingInt(c -> Store.n(c, "challenge_id")).reversed();

    /** Videos picked for the front page, newest first. */
    private JsonElement getMemberChallengesByFront(Req req) throws ApiException {
        JsonObject viewer = store.viewer(req);
        List<JsonObject> front = new ArrayList<>();
        for (JsonObject c : store.where("challenges", "is_front", "1")) {
            if (!s(c, "is_delete").equals("1")) {
                front.add(video(store, c, viewer));
            }
        }
        front.sort(NEWEST_FIRST);
        return req.page(front);
    }

    /** The current activity's member videos by likes: the viewer's best one ("" if none) and the top ten. */
    private JsonElement getCurrentRankChallenge(Req req) throws ApiException {
        JsonObject me = store.member(req);
        JsonObject data = new JsonObject();
        JsonArray topTen = new JsonArray();
        JsonObject personal = null;
        JsonObject a = current();
        if (a != null) {
            List<JsonObject> ranked = new ArrayList<>();
            for (JsonObject c : store.where("challenges", "activity_id", s(a, "activity_id"))) {
                if (s(c, "challenge_resource").equals("member") && !s(c, "is_delete").equals("1")) {
                    ranked.add(video(store, c, me));
                }
            }
            ranked.sort(Comparator.comparingInt((JsonObject c) -> Store.n(c, "good_num")).reversed()
                    .thenComparing(c -> s(c, "create_time")));
            for (int i = 0; i < ranked.size(); i++) {
                JsonObject c = ranked.get(i);
                c.addProperty("good_set", String.valueOf(i + 1));
                if (i < 10) {
                    topTen.add(c);
                }
                if (personal == null && s(c, "member_id").equals(s(me, "member_id"))) {
                    personal = c;
                }
            }
        }
        data.add("personal", personal == null ? new JsonPrimitive("") : personal);
        data.add("topTen", topTen);
        return data;
    }

    private JsonElement getChallengeCount(Req req) throws ApiException {
        JsonObject me = store.member(req);
        int shop = 0;
        int member = 0;
        for (JsonObject c : store.where("challenges", "member_id", s(me, "member_id"))) {
            if (s(c, "is_delete").equals("1")) {
                continue;
            }
            if (s(c, "challenge_resource").equals("shop")) {
                shop++;
            } else {
                member++;
            }
        }
        JsonObject d = new JsonObject();
        d.addProperty("shop_count", String.valueOf(shop));
        d.addProperty("member_count", String.valueOf(member));
        return d;
    }

    /** A member video as ClassVideoBean.data reads it: uploader, product, activity, counts, and the viewer's marks. */
    static JsonObject video(Store store, JsonObject c, JsonObject viewer) {
        JsonObject d = c.deepCopy();
        String id = s(c, "challenge_id");
        JsonObject member = store.find("members", "member_id", s(c, "member_id"));
        d.addProperty("member_name", s(member, "member_nick_name"));
        d.addProperty("member_img", s(member, "member_img"));
        d.addProperty("member_fans", String.valueOf(store.count("follows", "follow_member_id", s(c, "member_id"))));
        JsonObject product = store.find("products", "product_id", s(c, "product_id"));
        if (product != null) {
            JsonObject p = MallApi.product(store, product, viewer);
            d.add("productBean", p);
            d.addProperty("product_name", s(p, "product_name"));
            d.addProperty("product_img", s(p, "product_img"));
            d.addProperty("product_price", s(p, "product_now_price"));
            d.addProperty("product_sales", s(p, "product_sales"));
            d.addProperty("product_state", s(p, "product_state"));
            d.addProperty("product_class", s(p, "class_id"));
            d.addProperty("class_name", s(p, "class_name"));
            d.addProperty("shop_id", s(p, "shop_id"));
        }
        JsonObject a = store.find("activities", "activity_id", s(c, "activity_id"));
        d.addProperty("challenge_rule", s(a, "challenge_rule"));
        d.addProperty("sales_start_time", s(a, "sales_start_time"));
        d.addProperty("sales_end_time", s(a, "sales_end_time"));
        d.addProperty("challenge_resource_show", s(c, "challenge_resource").equals("shop") ? "商家" : "会员");
        d.addProperty("good_num", String.valueOf(store.count("wells", "challenge_id", id)));
        d.addProperty("comment_num", String.valueOf(store.count("challenge_comments", "challenge_id", id)));
        d.addProperty("collection_num", String.valueOf(store.count("challenge_collections", "challenge_id", id)));
        String viewerId = viewer == null ? "" : s(viewer, "member_id");
        d.addProperty("is_good", marked(store, "wells", viewerId, "challenge_id", id));
        d.addProperty("is_collection", marked(store, "challenge_collections", viewerId, "challenge_id", id));
        d.addProperty("is_follow", marked(store, "follows", viewerId, "follow_member_id", s(c, "member_id")));
        return d;
    }

    /** "1" if the table holds a row of this member with field = value, else "0". */
    static String marked(Store store, String table, String memberId, String field, String value) {
        if (memberId.isEmpty()) {
            return "0";
        }
        for (JsonObject row : store.where(table, "member_id", memberId)) {
            if (s(row, field).equals(value)) {
                return "1";
            }
        }
        return "0";
    }
}
