// Stand-in for the older classes' (cn.rallenex) server, not the real backend: contacts (friends of three levels,
// search, phone book, friend requests), customer service, my shop profile and avatar, feedback and the app download.
package com.minotra.huixiang.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.minotra.huixiang.server.StandInServer.ApiException;
import com.minotra.huixiang.server.StandInServer.Handler;
import com.minotra.huixiang.server.StandInServer.Req;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.minotra.huixiang.server.Store.s;

/**
 * Members are the app's members (UserId = member_id, signed in by UserToken = member_token); what only the older
 * version keeps about them (RmtId, birthday, profession, company, chat password, shop) is in older_members.
 * Friendships are older_contacts rows (member_id, contact_id), either way round; friends of friends are level 2,
 * their friends level 3.
 */
class OlderFriendApi {

    /** The older_members fields UpdateMerchantInfo may set, by the Name the app sends. */
    private static final Map<String, String> MERCHANT_FIELDS = new LinkedHashMap<>();

    static {
        MERCHANT_FIELDS.put("MerchantName", "merchant_name");
        MERCHANT_FIELDS.put("MerchantDescription", "merchant_description");
        MERCHANT_FIELDS.put("MerchantContactMobileNumber", "merchant_contact_mobile_number");
        MERCHANT_FIELDS.put("MerchantAddress1", "merchant_address1");
        MERCHANT_FIELDS.put("MerchantAddress2", "merchant_address2");
        MERCHANT_FIELDS.put("MerchantContactWechatNumber", "merchant_contact_wechat_number");
        MERCHANT_FIELDS.put("MerchantContactQQNumber", "merchant_contact_qq_number");
        MERCHANT_FIELDS.put("MerchantContactPhoneNumber", "merchant_contact_phone_number");
    }

    private final Store store;
    private final OlderApi older;
    private Map<String, HttpHandler> raw;

    OlderFriendApi(Store store) {
        this.store = store;
        this.older = new OlderApi(store);
    }

    void register(Map<String, HttpHandler> raw) {
        this.raw = raw;
        older.put(raw, "/Contact/GetMyContact", this::getMyContact);
        older.put(raw, "/Contact/GetContactInfo", this::getContactInfo);
        older.put(raw, "/Contact/SearchContact", this::searchContact);
        older.put(raw, "/Contact/CheckPhoneContactList", this::checkPhoneContactList);
        older.put(raw, "/Contact/SendContactRequest", this::sendContactRequest);
        older.put(raw, "/Contact/GetCustomerServiceContacts", this::customerServiceContacts);
        older.put(raw, "/Merchant/GetMerchantInfo", this::getMerchantInfo);
        older.put(raw, "/Merchant/UpdateMerchantInfo", this::updateMerchantInfo);
        older.put(raw, "/Common/AddUserFeedback", this::addFeedback);
        multipart(raw, "/Account/UpdateAvatar", this::updateAvatar);
        raw.put("/Maintenance.apk", ex -> {
            byte[] apk;
            synchronized (store) {
                apk = Base64.getDecoder().decode(s(latestVersion(), "file_base64"));
            }
            download(ex, apk, "application/vnd.android.package-archive");
        });
    }

    /** Multipart form posts (file uploads): their text fields as form fields, each file as base64 under its name. */
    void multipart(Map<String, HttpHandler> raw, String path, Handler handler) {
        Map<String, HttpHandler> form = new HashMap<>();
        older.put(form, path, handler);
        raw.put(path, ex -> {
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type == null || !type.startsWith("multipart/")) {
                form.get(path).handle(ex);
                return;
            }
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
            StringBuilder fields = new StringBuilder();
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
            for (String part : body.split(boundary)) {
                int end = part.indexOf("\r\n\r\n");
                int name = part.indexOf("name=\"");
                if (end < 0 || name < 0 || name > end) {
                    continue;
                }
                String head = part.substring(0, end);
                byte[] content = part.substring(end + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
                String value = head.contains("filename=\"") ? Base64.getEncoder().encodeToString(content)
                        : new String(content, StandardCharsets.UTF_8);
                fields.append(head, name + 6, head.indexOf('"', name + 6)).append('=')
                        .append(URLEncoder.encode(value, StandardCharsets.UTF_8)).append('&');
            }
            // Where the request came in, for the addresses of kept files (no form field has a name with ':').
            fields.append(":host=").append(URLEncoder.encode(ex.getRequestHeaders().getFirst("Host"), StandardCharsets.UTF_8));
            ex.setStreams(new ByteArrayInputStream(fields.toString().getBytes(StandardCharsets.UTF_8)), null);
            form.get(path).handle(ex);
        });
    }

    static void download(HttpExchange ex, byte[] bytes, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject latestVersion() {
        JsonObject latest = null;
        for (JsonObject v : store.where("older_app_versions", "app_type", "Android")) {
            latest = v;
        }
        return latest;
    }

    /** The member the request's UserId and UserToken name. */
    private JsonObject user(Req req) throws ApiException {
        return OlderApi.user(store, req);
    }

    /** The member's older_members row, made on first use. */
    JsonObject extra(JsonObject m) {
        return OlderApi.extra(store, m);
    }

    /** The members the member is friends with. */
    private List<String> friends(String memberId) {
        List<String> ids = new ArrayList<>();
        for (JsonObject c : store.table("older_contacts")) {
            if (s(c, "member_id").equals(memberId)) {
                ids.add(s(c, "contact_id"));
            } else if (s(c, "contact_id").equals(memberId)) {
                ids.add(s(c, "member_id"));
            }
        }
        return ids;
    }

    /** Everyone within three steps of the member, by id, with their level (1 friend, 2 and 3 further). */
    private Map<String, Integer> levels(String memberId) {
        Map<String, Integer> levels = new LinkedHashMap<>();
        List<String> ring = new ArrayList<>();
        ring.add(memberId);
        levels.put(memberId, 0);
        for (int level = 1; level <= 3; level++) {
            List<String> next = new ArrayList<>();
            for (String id : ring) {
                for (String f : friends(id)) {
                    if (!levels.containsKey(f)) {
                        levels.put(f, level);
                        next.add(f);
                    }
                }
            }
            ring = next;
        }
        levels.remove(memberId);
        return levels;
    }

    /** A contact as cn.rallenex.bean.Contact reads it. */
    private JsonObject contact(JsonObject m, int level) {
        JsonObject e = store.find("older_members", "member_id", s(m, "member_id"));
        JsonObject c = new JsonObject();
        c.addProperty("UserId", s(m, "member_id"));
        c.addProperty("NickName", s(m, "member_nick_name"));
        c.addProperty("ImageUrl", s(m, "member_img"));
        c.addProperty("PhoneNumber", s(m, "member_account"));
        c.addProperty("RmtId", s(e, "rmt_id").isEmpty() ? "0" : s(e, "rmt_id"));
        c.addProperty("Gender", s(e, "gender"));
        c.addProperty("Birthday", s(e, "birthday"));
        c.addProperty("ProfessionName", s(e, "profession_name"));
        c.addProperty("ProfessionDescription", s(e, "profession_description"));
        c.addProperty("CompanyName", s(e, "company_name"));
        c.addProperty("CompanyAddress", s(e, "company_address"));
        c.addProperty("Level", String.valueOf(level));
        return c;
    }

    private JsonObject member(String id) {
        return store.find("members", "member_id", id);
    }

    /** The member's contacts of one level, each with the contacts one level closer that link to them. */
    private JsonElement getMyContact(Req req) throws ApiException {
        JsonObject me = user(req);
        Map<String, Integer> levels = levels(s(me, "member_id"));
        int level = req.getInt("ContactLevel", 1);
        String filter = req.get("Filter");
        JsonArray list = new JsonArray();
        for (Map.Entry<String, Integer> l : levels.entrySet()) {
            JsonObject m = member(l.getKey());
            if (l.getValue() != level || m == null || !(s(m, "member_nick_name").contains(filter)
                    || s(m, "member_account").contains(filter))) {
                continue;
            }
            JsonObject c = contact(m, level);
            JsonArray parents = new JsonArray();
            for (String f : friends(l.getKey())) {
                JsonObject p = member(f);
                if (level > 1 && p != null && Integer.valueOf(level - 1).equals(levels.get(f))) {
                    JsonObject o = new JsonObject();
                    o.addProperty("UserId", f);
                    o.addProperty("NickName", s(p, "member_nick_name"));
                    o.addProperty("ImageUrl", s(p, "member_img"));
                    o.addProperty("ProfessionDescription", s(store.find("older_members", "member_id", f), "profession_description"));
                    parents.add(o);
                }
            }
            c.add("ParentContacts", parents);
            list.add(c);
        }
        return list;
    }

    private JsonElement getContactInfo(Req req) throws ApiException {
        JsonObject me = user(req);
        JsonObject m = member(req.get("ContactId"));
        if (m == null) {
            throw new ApiException("联系人不存在");
        }
        Integer level = levels(s(me, "member_id")).get(s(m, "member_id"));
        return contact(m, level == null ? 0 : level);
    }

    /** Members whose nickname holds the keyword, or whose phone number or RmtId is the keyword; not oneself. */
    private JsonElement searchContact(Req req) throws ApiException {
        JsonObject me = user(req);
        String filter = req.get("Filter");
        JsonArray list = new JsonArray();
        if (filter.isEmpty()) {
            return list;
        }
        Map<String, Integer> levels = levels(s(me, "member_id"));
        for (JsonObject m : store.table("members")) {
            String id = s(m, "member_id");
            if (!id.equals(s(me, "member_id")) && (s(m, "member_nick_name").contains(filter)
                    || s(m, "member_account").equals(filter)
                    || s(store.find("older_members", "member_id", id), "rmt_id").equals(filter))) {
                list.add(contact(m, levels.getOrDefault(id, 0)));
            }
        }
        return list;
    }

    /** The phone book's numbers that belong to members (not oneself), each marked whether already a friend. */
    private JsonElement checkPhoneContactList(Req req) throws ApiException {
        JsonObject me = user(req);
        List<String> friends = friends(s(me, "member_id"));
        JsonArray list = new JsonArray();
        for (JsonElement e : JsonParser.parseString(req.get("Contacts")).getAsJsonArray()) {
            JsonObject pc = e.getAsJsonObject();
            JsonObject m = store.find("members", "member_account", s(pc, "PhoneNumber"));
            if (m != null && m != me) {
                JsonObject o = new JsonObject();
                o.addProperty("Name", s(pc, "Name"));
                o.addProperty("PhoneNumber", s(pc, "PhoneNumber"));
                o.addProperty("IsMyContactInd", String.valueOf(friends.contains(s(m, "member_id"))));
                list.add(o);
            }
        }
        return list;
    }

    /** A friend request to the member ContactId, or else to the member with PhoneNumber; one a pair while open. */
    private JsonElement sendContactRequest(Req req) throws ApiException {
        JsonObject me = user(req);
        JsonObject to = req.get("ContactId").isEmpty() ? store.find("members", "member_account", req.get("PhoneNumber"))
                : member(req.get("ContactId"));
        if (to == null) {
            throw new ApiException("该用户还未注册");
        }
        if (to == me) {
            throw new ApiException("不能添加自己为好友");
        }
        if (friends(s(me, "member_id")).contains(s(to, "member_id"))) {
            throw new ApiException("对方已经是您的好友");
        }
        for (JsonObject r : store.where("older_contact_requests", "member_id", s(me, "member_id"))) {
            if (s(r, "contact_id").equals(s(to, "member_id")) && s(r, "status").equals("Request")) {
                return JsonNull.INSTANCE;
            }
        }
        JsonObject r = new JsonObject();
        r.addProperty("member_id", s(me, "member_id"));
        r.addProperty("contact_id", s(to, "member_id"));
        r.addProperty("status", "Request");
        store.insert("older_contact_requests", "message_id", r);
        return JsonNull.INSTANCE;
    }

    private JsonElement customerServiceContacts(Req req) throws ApiException {
        user(req);
        JsonArray list = new JsonArray();
        for (JsonObject e : store.where("older_members", "customer_service_ind", "true")) {
            JsonObject m = member(s(e, "member_id"));
            if (m != null) {
                list.add(contact(m, 0));
            }
        }
        return list;
    }

    /** The member's shop: one a member, under the member's id. */
    private JsonElement getMerchantInfo(Req req) throws ApiException {
        JsonObject m = user(req);
        JsonObject e = extra(m);
        JsonObject d = new JsonObject();
        d.addProperty("MerchantId", s(m, "member_id"));
        d.addProperty("ImageUrl", s(m, "member_img"));
        d.addProperty("CoverImageId", s(e, "cover_image_id").isEmpty() ? "0" : s(e, "cover_image_id"));
        d.addProperty("CoverImageUrl", s(e, "cover_image_url"));
        MERCHANT_FIELDS.forEach((name, field) -> d.addProperty(name, s(e, field)));
        return d;
    }

    private JsonElement updateMerchantInfo(Req req) throws ApiException {
        JsonObject e = extra(user(req));
        String field = MERCHANT_FIELDS.get(req.get("Name"));
        if (field == null) {
            throw new ApiException("不能修改该项：" + req.get("Name"));
        }
        e.addProperty(field, req.get("Value"));
        return JsonNull.INSTANCE;
    }

    /** Keeps the picture, serves it at its own address and makes it the member's avatar. */
    private JsonElement updateAvatar(Req req) throws ApiException {
        JsonObject m = user(req);
        if (req.get("image1").isEmpty()) {
            throw new ApiException("请选择图片");
        }
        byte[] image = Base64.getDecoder().decode(req.get("image1"));
        JsonObject upload = new JsonObject();
        upload.addProperty("member_id", s(m, "member_id"));
        upload.addProperty("file_name", req.get("filename"));
        String id = store.insert("older_uploads", "upload_id", upload);
        String path = "/Upload/Avatar/" + id + "_" + req.get("filename");
        raw.put(path, ex -> download(ex, image, "image/jpeg"));
        String url = "http://" + req.get(":host") + path;
        upload.addProperty("url", url);
        m.addProperty("member_img", url);
        JsonObject d = new JsonObject();
        d.addProperty("ImageUrl", url);
        return d;
    }

    private JsonElement addFeedback(Req req) throws ApiException {
        JsonObject m = user(req);
        if (req.get("Description").isEmpty()) {
            throw new ApiException("请输入反馈内容");
        }
        JsonObject f = new JsonObject();
        f.addProperty("member_id", s(m, "member_id"));
        f.addProperty("device_name", req.get("DeviceName"));
        f.addProperty("os_version", req.get("OsVersion"));
        f.addProperty("description", req.get("Description"));
        store.insert("older_feedbacks", "feedback_id", f);
        return JsonNull.INSTANCE;
    }
}
