// Stand-in for the app's server, not the real backend: the member's own area (messages, profile, blacklist,
// addresses, footprints, favourites, follows, platform info, feedback, real name).
package com.minotra.huixiang.server;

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
 * Serves the routes for the member's own area, reading and changing rows of the shared Store
 * tables in place. Most handlers find the caller with store.member(req). getVideoFootprints,
 * getCollections and the follow lists instead take member_id straight from the request. Lists are
 * sorted by their create_time strings, newest first, and passed to req.page. The blacklist and
 * favourite inserts toggle: they remove a row that already exists. makeDefault sets every other
 * address of the member to non-default before marking the chosen one. insetMemberRelaname marks
 * the member as verified as soon as the record is stored.
 */
class MineApi {

    private static final List<String> ADDRESS_FIELDS = Arrays.asList("address_name", "address_mobile", "address_province",
            "address_city", "address_country", "address_road", "address_detailed", "address_zip_code");

    private final Store store;

    MineApi(Store store) {
        this.store = store;
    }

    void register(Map<String, Handler> routes) {
        routes.put("/memberInterfaces/v1.0/getMemberMsgs", this::getMemberMsgs);
        routes.put("/memberInterfaces/v1.0/getMemberMsgsDetail", this::getMemberMsgsDetail);
        routes.put("/challengeInterfaces/v1.0/getMemberChallengeDetail", this::getMemberChallengeDetail);
        routes.put("/memberInterfaces/v1.0/updateMemberDetail", this::updateMemberDetail);
        routes.put("/memberInterfaces/v1.0/getMemberBlacks", this::getMemberBlacks);
        routes.put("/memberInterfaces/v1.0/insertMemberBlack", this::insertMemberBlack);
        routes.put("/addressInterfaces/v1.0/getMemberAddress", this::getMemberAddress);
        routes.put("/addressInterfaces/v1.0/insertAddress", r -> saveAddress(r, new JsonObject()));
        routes.put("/addressInterfaces/v1.0/updateAddress", r -> saveAddress(r, ownAddress(r)));
        routes.put("/addressInterfaces/v1.0/updateDefaultAddress", this::updateDefaultAddress);
        routes.put("/addressInterfaces/v1.0/deleteAddress", this::deleteAddress);
        routes.put("/collectionInterfaces/v1.0/getFootprints", this::getVideoFootprints);
        routes.put("/productInterfaces/v1.0/getFootprints", this::getProductFootprints);
        routes.put("/collectionInterfaces/v1.0/getCollections", this::getCollections);
        routes.put("/collectionInterfaces/v1.0/insertCollection", this::insertCollection);
        routes.put("/collectionInterfaces/v1.0/getFollowMembers", r -> followList(r, "member_id", "follow_member_id"));
        routes.put("/collectionInterfaces/v1.0/getFansMembers", r -> followList(r, "follow_member_id", "member_id"));
        routes.put("/settingInterfaces/v1.0/getPlatformDetail", this::getPlatformDetail);
        routes.put("/settingInterfaces/v1.0/insertAdvice", this::insertAdvice);
        routes.put("/memberInterfaces/v1.0/getMemberRelaname", this::getMemberRelaname);
        routes.put("/memberInterfaces/v1.0/insetMemberRelaname", this::insetMemberRelaname);
    }

    /** The member's messages of msg_type, newest first. */
    private JsonElement getMemberMsgs(Req req) throws ApiException {
        JsonObject me = store.member(req);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject msg : store.where("messages", "member_id", s(me, "member_id"))) {
            if (req.get("msg_type").isEmpty() || req.get("msg_type").equals(s(msg, "msg_type"))) {
                list.add(msg);
            }
        }
        list.sort(Comparator.comparing((JsonObject m) -> s(m, "create_time")).reversed());
        return req.page(list);
    }

    private JsonElement getMemberMsgsDetail(Req req) throws ApiException {
        JsonObject me = store.member(req);
        JsonObject msg = store.find("messages", "msg_id", req.get("msg_id"));
        if (msg == null || !s(msg, "member_id").equals(s(me, "member_id"))) {
            throw new ApiException("消息不存在");
        }
        return msg;
    }

    private JsonElement getMemberChallengeDetail(Req req) throws ApiException {
        JsonObject c = store.find("challenges", "challenge_id", req.get("challenge_id"));
        if (c == null || s(c, "is_delete").equals("1")) {
            throw new ApiException("视频不存在");
        }
        return ChallengeApi.video(store, c, store.viewer(req));
    }

    /** Changes those of the member's nickname, avatar and WeChat open id that the request sends. */
    private JsonElement updateMemberDetail(Req req) throws ApiException {
        JsonObject me = store.member(req);
        if (req.params.containsKey("member_nick_name") && req.get("member_nick_name").isEmpty()) {
            throw new ApiException("昵称不能为空");
        }
        for (String field : Arrays.asList("member_nick_name", "member_img", "wx_open_id")) {
            if (req.params.containsKey(field)) {
                me.addProperty(field, req.get(field));
            }
        }
        return new JsonPrimitive("修改成功");
    }

    private JsonElement getMemberBlacks(Req req) throws ApiException {
        JsonObject me = store.member(req);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject b : store.where("member_blacks", "member_id", s(me, "member_id"))) {
            JsonObject other = store.find("members", "member_id", s(b, "black_member_id"));
            JsonObject d = new JsonObject();
            d.addProperty("parent_member_id", s(b, "black_member_id"));
            d.addProperty("parent_member_name", s(other, "member_nick_name"));
            d.addProperty("parent_member_img", s(other, "member_img"));
            d.addProperty("create_time", s(b, "create_time"));
            list.add(d);
        }
        list.sort(Comparator.comparing((JsonObject b) -> s(b, "create_time")).reversed());
        return req.page(list);
    }

    /** Blocks parent_member_id, or unblocks them when already blocked. */
    private JsonElement insertMemberBlack(Req req) throws ApiException {
        JsonObject me = store.member(req);
        String other = req.get("parent_member_id");
        if (store.find("members", "member_id", other) == null || other.equals(s(me, "member_id"))) {
            throw new ApiException("用户不存在");
        }
        JsonObject row = mine("member_blacks", me, "black_member_id", other);
        if (row != null) {
            store.table("member_blacks").remove(row);
            return new JsonPrimitive("取消拉黑成功");
        }
        row = new JsonObject();
        row.addProperty("member_id", s(me, "member_id"));
        row.addProperty("black_member_id", other);
        row.addProperty("create_time", Store.now());
        store.table("member_blacks").add(row);
        return new JsonPrimitive("拉黑成功");
    }

    /** The default address first, then the newest. */
    private JsonElement getMemberAddress(Req req) throws ApiException {
        JsonObject me = store.member(req);
        List<JsonObject> list = addresses(me);
        list.sort(Comparator.comparing((JsonObject a) -> s(a, "is_default")).thenComparing(a -> s(a, "create_time")).reversed());
        return Store.array(list);
    }

    private List<JsonObject> addresses(JsonObject me) {
        return store.where("addresses", "member_id", s(me, "member_id"));
    }

    private JsonObject ownAddress(Req req) throws ApiException {
        JsonObject me = store.member(req);
        JsonObject a = store.find("addresses", "address_id", req.get("address_id"));
        if (a == null || !s(a, "member_id").equals(s(me, "member_id"))) {
            throw new ApiException("地址不存在");
        }
        return a;
    }

    /** Fills the address from the request; a new one is added, and is_default=1 (or a first address) clears the others. */
    private JsonElement saveAddress(Req req, JsonObject a) throws ApiException {
        JsonObject me = store.member(req);
        for (String field : ADDRESS_FIELDS) {
            if (!field.equals("address_zip_code") && !field.equals("address_road") && req.get(field).isEmpty()) {
                throw new ApiException("请填写完整的收货信息");
            }
        }
        for (String field : ADDRESS_FIELDS) {
            a.addProperty(field, req.get(field));
        }
        boolean isDefault = req.get("is_default").equals("1") || addresses(me).isEmpty();
        if (!a.has("address_id")) {
            a.addProperty("member_id", s(me, "member_id"));
            store.insert("addresses", "address_id", a);
        }
        if (isDefault) {
            makeDefault(me, a);
        } else {
            a.addProperty("is_default", "0");
        }
        return new JsonPrimitive("保存成功");
    }

    private void makeDefault(JsonObject me, JsonObject a) {
        for (JsonObject other : addresses(me)) {
            other.addProperty("is_default", "0");
        }
        a.addProperty("is_default", "1");
    }

    private JsonElement updateDefaultAddress(Req req) throws ApiException {
        makeDefault(store.member(req), ownAddress(req));
        return new JsonPrimitive("设置成功");
    }

    private JsonElement deleteAddress(Req req) throws ApiException {
        store.table("addresses").remove(ownAddress(req));
        return new JsonPrimitive("删除成功");
    }

    /** The member videos the member watched, last watched first, each once. */
    private JsonElement getVideoFootprints(Req req) throws ApiException {
        JsonObject viewer = store.find("members", "member_id", req.get("member_id"));
        List<JsonObject> list = new ArrayList<>();
        for (String id : lastSeen("challenge_footprints", req.get("member_id"), "challenge_id")) {
            JsonObject c = store.find("challenges", "challenge_id", id);
            if (c != null && !s(c, "is_delete").equals("1")) {
                list.add(ChallengeApi.video(store, c, viewer));
            }
        }
        return req.page(list);
    }

    /** The products the member viewed, last viewed first, each once. */
    private JsonElement getProductFootprints(Req req) throws ApiException {
        JsonObject me = store.member(req);
        List<JsonObject> list = new ArrayList<>();
        for (String id : lastSeen("footprints", s(me, "member_id"), "product_id")) {
            JsonObject p = store.find("products", "product_id", id);
            if (p != null) {
                list.add(MallApi.product(store, p, me));
            }
        }
        return req.page(list);
    }

    private List<String> lastSeen(String table, String memberId, String field) {
        List<JsonObject> rows = store.where(table, "member_id", memberId);
        rows.sort(Comparator.comparing((JsonObject r) -> s(r, "create_time")).reversed());
        List<String> ids = new ArrayList<>();
        for (JsonObject r : rows) {
            if (!ids.contains(s(r, field))) {
                ids.add(s(r, field));
            }
        }
        return ids;
    }

    /** The member's favourite products (collection_type 1), newest first. */
    private JsonElement getCollections(Req req) throws ApiException {
        String type = req.get("collection_type").isEmpty() ? "1" : req.get("collection_type");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : store.where("collections", "member_id", req.get("member_id"))) {
            if (type.equals(s(c, "collection_type"))) {
                rows.add(c);
            }
        }
        rows.sort(Comparator.comparing((JsonObject c) -> s(c, "create_time")).reversed());
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : rows) {
            JsonObject p = store.find("products", "product_id", s(c, "collection_id"));
            if (p != null) {
                JsonObject d = MallApi.product(store, p, null);
                d.addProperty("collection_id", s(c, "collection_id"));
                d.addProperty("collection_type", type);
                list.add(d);
            }
        }
        return req.page(list);
    }

    /** Favourites collection_id (a product), or removes it when it is already a favourite. */
    private JsonElement insertCollection(Req req) throws ApiException {
        JsonObject me = store.member(req);
        String type = req.get("collection_type").isEmpty() ? "1" : req.get("collection_type");
        String id = req.get("collection_id");
        if (store.find("products", "product_id", id) == null) {
            throw new ApiException("商品不存在");
        }
        for (JsonObject c : store.where("collections", "member_id", s(me, "member_id"))) {
            if (type.equals(s(c, "collection_type")) && id.equals(s(c, "collection_id"))) {
                store.table("collections").remove(c);
                return new JsonPrimitive("取消收藏成功");
            }
        }
        JsonObject c = new JsonObject();
        c.addProperty("member_id", s(me, "member_id"));
        c.addProperty("collection_id", id);
        c.addProperty("collection_type", type);
        c.addProperty("create_time", Store.now());
        store.table("collections").add(c);
        return new JsonPrimitive("收藏成功");
    }

    /**
     * The members on the other side of member_id's follows (who they follow, or their fans); is_follow
     * says whether member_id follows that member.
     */
    private JsonElement followList(Req req, String ownerField, String otherField) {
        String owner = req.get("member_id");
        List<JsonObject> rows = store.where("follows", ownerField, owner);
        rows.sort(Comparator.comparing((JsonObject f) -> s(f, "create_time")).reversed());
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject f : rows) {
            JsonObject m = store.find("members", "member_id", s(f, otherField));
            if (m != null) {
                JsonObject d = MemberApi.detail(store, m);
                d.addProperty("member_token", "");
                d.addProperty("is_follow", ChallengeApi.marked(store, "follows", owner, "follow_member_id", s(m, "member_id")));
                list.add(d);
            }
        }
        return req.page(list);
    }

    private JsonElement getPlatformDetail(Req req) throws ApiException {
        List<JsonObject> platform = store.table("platform");
        if (platform.isEmpty()) {
            throw new ApiException("暂无平台信息");
        }
        return platform.get(0);
    }

    private JsonElement insertAdvice(Req req) throws ApiException {
        JsonObject me = store.member(req);
        if (req.get("advice_desc").isEmpty()) {
            throw new ApiException("请输入反馈内容");
        }
        JsonObject a = new JsonObject();
        a.addProperty("member_id", s(me, "member_id"));
        a.addProperty("advice_desc", req.get("advice_desc"));
        store.insert("advices", "advice_id", a);
        return new JsonPrimitive("提交成功");
    }

    /** The member's real-name record; {} when none is on file. */
    private JsonElement getMemberRelaname(Req req) throws ApiException {
        JsonObject r = store.find("realnames", "member_id", s(store.member(req), "member_id"));
        return r == null ? new JsonObject() : r;
    }

    private JsonElement insetMemberRelaname(Req req) throws ApiException {
        JsonObject me = store.member(req);
        if (store.find("realnames", "member_id", s(me, "member_id")) != null) {
            throw new ApiException("已提交过实名认证");
        }
        if (req.get("realname_name").isEmpty() || !req.get("realname_mobile").matches("1\\d{10}")
                || !req.get("realname_card").matches("\\d{17}[\\dXx]")) {
            throw new ApiException("实名信息有误");
        }
        JsonObject r = new JsonObject();
        r.addProperty("member_id", s(me, "member_id"));
        for (String field : Arrays.asList("realname_name", "realname_mobile", "realname_card")) {
            r.addProperty(field, req.get(field));
        }
        r.addProperty("realname_state", "1");
        r.addProperty("realname_state_show", "已认证");
        r.addProperty("is_delete", "0");
        store.insert("realnames", "realname_id", r);
        me.addProperty("realname_state", "1");
        return new JsonPrimitive("提交成功");
    }

    /** The row of this member's table whose field holds value, or null. */
    private JsonObject mine(String table, JsonObject me, String field, String value) {
        for (JsonObject row : store.where(table, "member_id", s(me, "member_id"))) {
            if (s(row, field).equals(value)) {
                return row;
            }
        }
        return null;
    }
}
