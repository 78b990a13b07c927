// Stand-in for the app's server, not the real backend: challenge activities and the members' challenge videos.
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
