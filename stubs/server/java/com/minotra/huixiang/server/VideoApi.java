// Stand-in for the app's server, not the real backend: watching member videos, their likes, favourites, comments,
// shares and search, the uploaders' pages, follows and blocks.
package com.minotra.huixiang.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.minotra.huixiang.server.StandInServer.ApiException;
import com.minotra.huixiang.server.StandInServer.Handler;
import com.minotra.huixiang.server.StandInServer.Req;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static com.minotra.huixiang.server.Store.n;
import static com.minotra.huixiang.server.Store.s;

class VideoApi {

    private final Store store;

    VideoApi(Store store) {
        this.store = store;
    }

    void register(Map<String, Handler> routes) {
        routes.put("/challengeInterfaces/v1.0/getMemberChallengesByHeight", this::getMemberChallengesByHeight);
        routes.put("/challengeInterfaces/v1.0/getMemberChallenge", this::getMemberChallenge);
        routes.put("/challengeInterfaces/v1.0/insertChallengeWell", r -> mark(r, "wells", true, "点赞成功"));
        routes.put("/challengeInterfaces/v1.0/deleteChallengeWell", r -> mark(r, "wells", false, "取消点赞成功"));
        routes.put("/challengeInterfaces/v1.0/insertChallengeCollection", r -> mark(r, "challenge_collections", true, "收藏成功"));
        routes.put("/challengeInterfaces/v1.0/deleteChallengeCollection", r -> mark(r, "challenge_collections", false, "取消收藏成功"));
        routes.put("/challengeInterfaces/v1.0/insertChallengeFootprint", this::insertChallengeFootprint);
        routes.put("/challengeInterfaces/v1.0/insertMemberLable", this::insertMemberLable);
        routes.put("/challengeInterfaces/v1.0/insertChallengeShare", this::insertChallengeShare);
        routes.put("/challengeInterfaces/v1.0/insertChallengeFollow", r -> follow(r, true));
        routes.put("/challengeInterfaces/v1.0/deleteChallengeFollow", r -> follow(r, false));
        routes.put("/challengeInterfaces/v1.0/getChallengeComments", this::getChallengeComments);
        routes.put("/challengeInterfaces/v1.0/insertChallengeComment", this::insertChallengeComment);
        routes.put("/settingInterfaces/v1.0/getHotSearchs", this::getHotSearchs);
        routes.put("/collectionInterfaces/v1.0/getMemberChallengesBySearch", this::getMemberChallengesBySearch);
        routes.put("/memberInterfaces/v1.0/getOtherMemberDetail", this::getOtherMemberDetail);
        routes.put("/collectionInterfaces/v1.0/getMemberChallengesByMember", this::getMemberChallengesByMember);
        routes.put("/collectionInterfaces/v1.0/getMemberChallengesIsWellByMember", this::getMemberChallengesIsWellByMember);
    }

    private JsonObject challenge(String id) throws ApiException {
        JsonObject c = store.find("challenges", "challenge_id", id);
        if (c == null || s(c, "is_delete").equals("1")) {
            throw new ApiException("视频不存在");
        }
        return c;
    }

    private List<JsonObject> videos() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : store.table("challenges")) {
            if (!s(c, "is_delete").equals("1")) {
                list.add(c);
            }
        }
        list.sort(Comparator.comparing((JsonObject c) -> s(c, "create_time")).reversed());
        return list;
    }

    private JsonArray page(Req req, List<JsonObject> videos, JsonObject viewer) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : videos) {
            out.add(ChallengeApi.video(store, c, viewer));
        }
        return req.page(out);
    }

    /** The swipe player's list: videos of the classes the viewer's labels weigh most first, newest first within. */
    private JsonElement getMemberChallengesByHeight(Req req) throws ApiException {
        JsonObject viewer = store.viewer(req);
        List<JsonObject> list = videos();
        if (viewer != null) {
            List<JsonObject> labels = store.where("member_lables", "member_id", s(viewer, "member_id"));
            list.sort(Comparator.comparingInt((JsonObject c) -> {
                JsonObject p = store.find("products", "product_id", s(c, "product_id"));
                JsonObject cls = store.find("product_classes", "class_uuid", s(p, "class_uuid"));
                for (JsonObject l : labels) {
                    if (s(l, "class_id").equals(s(cls, "class_id"))) {
                        return -n(l, "lable_num");
                    }
                }
                return 0;
            }));
        }
        return page(req, list, viewer);
    }

    private JsonElement getMemberChallenge(Req req) throws ApiException {
        JsonObject viewer = store.viewer(req);
        return ChallengeApi.video(store, challenge(req.get("challenge_id")), viewer);
    }

    /** Adds or removes the member's row {member_id, challenge_id} in the table. */
    private JsonElement mark(Req req, String table, boolean on, String answer) throws ApiException {
        JsonObject me = store.member(req);
        String id = s(challenge(req.get("challenge_id")), "challenge_id");
        String meId = s(me, "member_id");
        boolean marked = ChallengeApi.marked(store, table, meId, "challenge_id", id).equals("1");
        if (on && !marked) {
            JsonObject row = new JsonObject();
            row.addProperty("member_id", meId);
            row.addProperty("challenge_id", id);
            row.addProperty("create_time", Store.now());
            store.table(table).add(row);
        } else if (!on) {
            store.table(table).removeIf(row -> s(row, "member_id").equals(meId) && s(row, "challenge_id").equals(id));
        }
        return new JsonPrimitive(answer);
    }

    /** One footprint per member and video; watching again moves it to now. */
    private JsonElement insertChallengeFootprint(Req req) throws ApiException {
        JsonObject me = store.member(req);
        String id = s(challenge(req.get("challenge_id")), "challenge_id");
        store.table("challenge_footprints").removeIf(row -> s(row, "member_id").equals(s(me, "member_id")) && s(row, "challenge_id").equals(id));
        JsonObject row = new JsonObject();
        row.addProperty("member_id", s(me, "member_id"));
        row.addProperty("challenge_id", id);
        row.addProperty("create_time", Store.now());
        store.table("challenge_footprints").add(row);
        return new JsonPrimitive("添加成功");
    }

    /** Counts the member's interest in a product class. */
    private JsonElement insertMemberLable(Req req) throws ApiException {
        JsonObject me = store.member(req);
        String classId = req.get("product_class_id");
        if (store.find("product_classes", "class_id", classId) == null) {
            throw new ApiException("参数错误");
        }
        for (JsonObject l : store.where("member_lables", "member_id", s(me, "member_id"))) {
            if (s(l, "class_id").equals(classId)) {
                l.addProperty("lable_num", String.valueOf(n(l, "lable_num") + 1));
                return new JsonPrimitive("添加成功");
            }
        }
        JsonObject l = new JsonObject();
        l.addProperty("member_id", s(me, "member_id"));
        l.addProperty("class_id", classId);
        l.addProperty("lable_num", "1");
        store.table("member_lables").add(l);
        return new JsonPrimitive("添加成功");
    }

    private JsonElement insertChallengeShare(Req req) throws ApiException {
        store.member(req);
        JsonObject c = challenge(req.get("challenge_id"));
        c.addProperty("share_num", String.valueOf(n(c, "share_num") + 1));
        return new JsonPrimitive("分享成功");
    }

    /** The member follows (or stops following) parent_member_id. */
    private JsonElement follow(Req req, boolean on) throws ApiException {
        JsonObject me = store.member(req);
        String meId = s(me, "member_id");
        String other = req.get("parent_member_id");
        if (store.find("members", "member_id", other) == null) {
            throw new ApiException("用户不存在");
        }
        if (other.equals(meId)) {
            throw new ApiException("不能关注自己");
        }
        boolean following = ChallengeApi.marked(store, "follows", meId, "follow_member_id", other).equals("1");
        if (on && !following) {
            JsonObject row = new JsonObject();
            row.addProperty("member_id", meId);
            row.addProperty("follow_member_id", other);
            row.addProperty("create_time", Store.now());
            store.table("follows").add(row);
        } else if (!on) {
            store.table("follows").removeIf(row -> s(row, "member_id").equals(meId) && s(row, "follow_member_id").equals(other));
        }
        return new JsonPrimitive(on ? "关注成功" : "取消关注成功");
    }

    /** Top-level comments, newest first, each with its replies (oldest first); total counts all comments. */
    private JsonElement getChallengeComments(Req req) throws ApiException {
        String id = s(challenge(req.get("challenge_id")), "challenge_id");
        List<JsonObject> all = store.where("challenge_comments", "challenge_id", id);
        List<JsonObject> tops = new ArrayList<>();
        for (JsonObject c : all) {
            if (!s(c, "comment_type").equals("2")) {
                JsonObject top = comment(c);
                JsonArray sons = new JsonArray();
                for (JsonObject r : all) {
                    if (s(r, "comment_type").equals("2") && s(r, "parent_comment_id").equals(s(c, "comment_id"))) {
                        JsonObject son = comment(r);
                        son.add("sonChallengeComments", new JsonArray());
                        sons.add(son);
                    }
                }
                top.add("sonChallengeComments", sons);
                tops.add(top);
            }
        }
        Collections.reverse(tops);
        JsonArray page = req.page(tops);
        req.total = String.valueOf(all.size());
        return page;
    }

    private JsonObject comment(JsonObject c) {
        JsonObject d = c.deepCopy();
        JsonObject author = store.find("members", "member_id", s(c, "member_id"));
        d.addProperty("member_name", s(author, "member_nick_name"));
        d.addProperty("member_img", s(author, "member_img"));
        JsonObject parent = store.find("members", "member_id", s(c, "parent_member_id"));
        d.addProperty("parent_member_name", s(parent, "member_nick_name"));
        return d;
    }

    /** comment_type 1: a comment on the video; 2: a reply under parent_comment_id to parent_member_id. */
    private JsonElement insertChallengeComment(Req req) throws ApiException {
        JsonObject me = store.member(req);
        String id = s(challenge(req.get("challenge_id")), "challenge_id");
        String desc = req.get("comment_desc");
        String type = req.get("comment_type").isEmpty() ? "1" : req.get("comment_type");
        if (desc.isEmpty() || !(type.equals("1") || type.equals("2"))) {
            throw new ApiException("参数错误");
        }
        JsonObject c = new JsonObject();
        c.addProperty("challenge_id", id);
        c.addProperty("member_id", s(me, "member_id"));
        c.addProperty("comment_desc", desc);
        c.addProperty("comment_type", type);
        c.addProperty("parent_comment_id", "");
        c.addProperty("parent_member_id", "");
        c.addProperty("is_delete", "0");
        if (type.equals("2")) {
            JsonObject parent = store.find("challenge_comments", "comment_id", req.get("parent_comment_id"));
            if (parent == null || !s(parent, "challenge_id").equals(id)
                    || store.find("members", "member_id", req.get("parent_member_id")) == null) {
                throw new ApiException("评论不存在");
            }
            c.addProperty("parent_comment_id", s(parent, "comment_id"));
            c.addProperty("parent_member_id", req.get("parent_member_id"));
        }
        store.insert("challenge_comments", "comment_id", c);
        return new JsonPrimitive("评论成功");
    }

    private JsonElement getHotSearchs(Req req) {
        List<JsonObject> hot = new ArrayList<>(store.table("hot_searchs"));
        hot.sort(Comparator.comparingInt(h -> n(h, "sort")));
        return req.page(hot);
    }

    /** Videos whose product's name holds product_name, or of product_id (the product's related videos). */
    private JsonElement getMemberChallengesBySearch(Req req) throws ApiException {
        JsonObject viewer = store.viewer(req);
        String name = req.get("product_name");
        String productId = req.get("product_id");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject c : videos()) {
            JsonObject p = store.find("products", "product_id", s(c, "product_id"));
            if (p != null && s(p, "product_name").contains(name)
                    && (productId.isEmpty() || productId.equals(s(p, "product_id")))) {
                found.add(c);
            }
        }
        return page(req, found, viewer);
    }

    /** Another member's public details, with whether the viewer follows them. */
    private JsonElement getOtherMemberDetail(Req req) throws ApiException {
        JsonObject viewer = store.viewer(req);
        JsonObject m = store.find("members", "member_id", req.get("parent_member_id"));
        if (m == null) {
            throw new ApiException("用户不存在");
        }
        JsonObject d = publicDetail(m);
        d.addProperty("is_follow", ChallengeApi.marked(store, "follows", s(viewer, "member_id"), "follow_member_id", s(m, "member_id")));
        return d;
    }

    private JsonObject publicDetail(JsonObject m) {
        JsonObject d = MemberApi.detail(store, m);
        for (String secret : new String[]{"member_token", "member_account", "member_balance", "settle_balance", "settle_ing_balance",
                "member_end_withdrawal", "member_ing_withdrawal", "wx_open_id", "qq_open_id", "umeng_android_token"}) {
            d.remove(secret);
        }
        return d;
    }

    /** The member_id's uploads, newest first. */
    private JsonElement getMemberChallengesByMember(Req req) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : videos()) {
            if (s(c, "member_id").equals(req.get("member_id"))) {
                list.add(c);
            }
        }
        return page(req, list, null);
    }

    /** The videos member_id liked, latest like first. */
    private JsonElement getMemberChallengesIsWellByMember(Req req) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject w : store.where("wells", "member_id", req.get("member_id"))) {
            JsonObject c = store.find("challenges", "challenge_id", s(w, "challenge_id"));
            if (c != null && !s(c, "is_delete").equals("1")) {
                list.add(0, c);
            }
        }
        return page(req, list, null);
    }
}
