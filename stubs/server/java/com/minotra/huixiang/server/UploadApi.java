// Stand-in for the app's server, not the real backend: Qiniu upload tokens, Qiniu's form upload and the files kept,
// and the members' new videos.
package com.minotra.huixiang.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.minotra.huixiang.server.StandInServer.ApiException;
import com.minotra.huixiang.server.StandInServer.Handler;
import com.minotra.huixiang.server.StandInServer.Req;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import static com.minotra.huixiang.server.Store.s;

/**
 * Qiniu's side: an upload token is "access_key:sign:policy" (policy {"scope","deadline"} in URL-safe Base64, sign its
 * HMAC-SHA1 with the secret key), the form upload is a multipart POST (token, key, file) to the upload host (this
 * server's root), and a file kept under its key is served at /files?key=.
 */
class UploadApi {

    private final Store store;
    private final ChallengeApi challenges;
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();

    UploadApi(Store store) {
        this.store = store;
        this.challenges = new ChallengeApi(store);
    }

    void register(Map<String, Handler> routes, Map<String, HttpHandler> raw) {
        routes.put("/memberInterfaces/v1.0/getQiniuToken", this::getQiniuToken);
        routes.put("/challengeInterfaces/v1.0/insertMemberChallenge", this::insertMemberChallenge);
        // Asked by the upload's starts and its result lists; the member, mall and shop areas' answers take precedence.
        routes.putIfAbsent("/productInterfaces/v1.0/getProductChallenge", r -> ownVideo(r, "other"));
        routes.putIfAbsent("/productInterfaces/v1.0/getProductChallengeByshop", r -> ownVideo(r, "shop"));
        routes.putIfAbsent("/challengeInterfaces/v1.0/getAllMemberChallenges", this::getAllMemberChallenges);
        raw.put("/", this::formUpload);
        raw.put("/files", this::file);
    }

    private JsonObject bucket() {
        return store.table("qiniu_buckets").get(0);
    }

    /** A token for the bucket, valid for an hour. */
    private JsonElement getQiniuToken(Req req) throws ApiException {
        JsonObject bucket = bucket();
        JsonObject policy = new JsonObject();
        policy.addProperty("scope", s(bucket, "bucket"));
        policy.addProperty("deadline", System.currentTimeMillis() / 1000 + 3600);
        String encoded = Base64.getUrlEncoder().encodeToString(policy.toString().getBytes(StandardCharsets.UTF_8));
        return new JsonPrimitive(s(bucket, "access_key") + ":" + sign(s(bucket, "secret_key"), encoded) + ":" + encoded);
    }

    private static String sign(String secretKey, String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secretKey.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return Base64.getUrlEncoder().encodeToString(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The error Qiniu gives for the token, or null when it grants an upload of this key. */
    private String checkToken(String token, String key) {
        JsonObject bucket = bucket();
        String[] parts = token.split(":");
        // Only the signature, the deadline and the scope are checked in this stub, so any other
        // put-policy fields in the token, such as fsizeLimit or mimeLimit, are ignored here,
        // unlike Qiniu, which enforces them on the upload.
        if (parts.length != 3 || !parts[0].equals(s(bucket, "access_key")) || !parts[1].equals(sign(s(bucket, "secret_key"), parts[2]))) {
            return "bad token";
        }
        JsonObject policy;
        try {
            policy = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[2]), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            return "bad token";
        }
        try {
            if (Long.parseLong(s(policy, "deadline")) < System.currentTimeMillis() / 1000) {
                return "expired token";
            }
        } catch (NumberFormatException e) {
            return "bad token";
        }
        String scope = s(policy, "scope");
        if (!scope.equals(s(bucket, "bucket")) && !scope.equals(s(bucket, "bucket") + ":" + key)) {
            return "scope doesn't match";
        }
        return null;
    }

    /** Qiniu's form upload: keeps the file under its key and answers {"hash","key"}, or {"error"}. */
    private void formUpload(HttpExchange ex) throws IOException {
        Map<String, byte[]> form = new HashMap<>();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (!ex.getRequestMethod().equals("POST") || type == null || !type.startsWith("multipart/form-data")) {
            answer(ex, 405, error("only multipart POST accepted"));
            return;
        }
        parseMultipart(ex.getRequestBody().readAllBytes(), type.substring(type.indexOf("boundary=") + 9), form);
        String token = text(form.get("token"));
        String key = text(form.get("key"));
        byte[] file = form.get("file");
        String denied = checkToken(token, key);
        if (denied != null) {
            answer(ex, 401, error(denied));
            return;
        }
        if (file == null || key.isEmpty()) {
            answer(ex, 400, error(file == null ? "file is empty" : "key is empty"));
            return;
        }
        // An existing key is always refused with 614 here, even when the token's scope is
        // bucket:key, unlike Qiniu, where that scope lets the upload overwrite the file already
        // kept under the key.
        if (files.putIfAbsent(key, file) != null) {
            answer(ex, 614, error("file exists"));
            return;
        }
        JsonObject ok = new JsonObject();
        // The hash here is the plain SHA-1 digest in URL-safe Base64, unlike Qiniu's etag, which
        // puts a marker byte in front of the digest (and hashes block digests for large files), so
        // a client comparing the two will never find them equal.
        ok.addProperty("hash", hash(file));
        ok.addProperty("key", key);
        answer(ex, 200, ok);
    }

    /** The file kept under the query's key. */
    private void file(HttpExchange ex) throws IOException {
        String query = ex.getRequestURI().getRawQuery();
        String key = query != null && query.startsWith("key=") ? URLDecoder.decode(query.substring(4), StandardCharsets.UTF_8) : "";
        byte[] file = files.get(key);
        if (file == null) {
            answer(ex, 404, error("no such file or directory"));
            return;
        }
        String ext = key.substring(key.lastIndexOf('.') + 1).toLowerCase();
        ex.getResponseHeaders().set("Content-Type", ext.equals("mp4") ? "video/mp4" : ext.equals("jpg") || ext.equals("jpeg") ? "image/jpeg"
                : ext.equals("png") ? "image/png" : "application/octet-stream");
        ex.sendResponseHeaders(200, file.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(file);
        }
    }

    private static JsonObject error(String error) {
        JsonObject o = new JsonObject();
        o.addProperty("error", error);
        return o;
    }

    private static void answer(HttpExchange ex, int code, JsonObject body) throws IOException {
        ex.getResponseHeaders().set("X-Reqid", UUID.randomUUID().toString().replace("-", ""));
        StandInServer.send(ex, code, body.toString());
    }

    private static String text(byte[] value) {
        return value == null ? "" : new String(value, StandardCharsets.UTF_8).trim();
    }

    private static String hash(byte[] data) {
        try {
            return Base64.getUrlEncoder().encodeToString(MessageDigest.getInstance("SHA-1").digest(data));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The parts of a multipart/form-data body by field name. */
    private static void parseMultipart(byte[] body, String boundary, Map<String, byte[]> into) {
        byte[] delimiter = ("--" + boundary.replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delimiter, start);
            if (headersEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            int nameAt = headers.indexOf("name=\"");
            if (nameAt >= 0) {
                String name = headers.substring(nameAt + 6, headers.indexOf('"', nameAt + 6));
                into.put(name, Arrays.copyOfRange(body, headersEnd + 4, next - 2));
            }
            at = next;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /**
     * Publishes the member's uploaded video (video and cover "title" URLs) about a product: "member" for the current
     * challenge, which passes the same gate as startChallenge, "shop" for a merchant's product, "other" for any.
     */
    private JsonElement insertMemberChallenge(Req req) throws ApiException {
        JsonObject me = store.member(req);
        String resource = req.get("challenge_resource");
        if (req.get("video").isEmpty() || !Arrays.asList("member", "shop", "other").contains(resource)) {
            throw new ApiException("参数错误");
        }
        if (store.find("products", "product_id", req.get("product_id")) == null) {
            throw new ApiException("商品不存在");
        }
        String activityId = "";
        if (resource.equals("member")) {
            JsonObject gate = challenges.gate(me);
            for (String refusal : new String[]{"noOrder", "noReceiveOrder", "haveChallenge"}) {
                if (!s(gate, refusal).isEmpty()) {
                    throw new ApiException(s(gate, refusal));
                }
            }
            if (!s(gate, "product_id").equals(req.get("product_id"))) {
                throw new ApiException("不是本期挑战商品");
            }
            activityId = s(challenges.current(), "activity_id");
        } else if (resource.equals("shop") && !s(me, "member_type").equals("2")) {
            throw new ApiException("您还不是商家");
        }
        JsonObject c = new JsonObject();
        c.addProperty("member_id", s(me, "member_id"));
        c.addProperty("activity_id", activityId);
        c.addProperty("product_id", req.get("product_id"));
        c.addProperty("video", req.get("video"));
        c.addProperty("title", req.get("title"));
        c.addProperty("challenge_desc", req.get("challenge_desc"));
        c.addProperty("challenge_resource", resource);
        c.addProperty("is_front", "1");
        c.addProperty("state", "1");
        c.addProperty("share_num", "0");
        c.addProperty("is_delete", "0");
        return new JsonPrimitive(store.insert("challenges", "challenge_id", c));
    }

    /** The member's video of this source about the product, {} when there is none yet. */
    private JsonElement ownVideo(Req req, String resource) throws ApiException {
        JsonObject me = store.member(req);
        for (JsonObject c : store.where("challenges", "member_id", s(me, "member_id"))) {
            if (s(c, "product_id").equals(req.get("product_id")) && s(c, "challenge_resource").equals(resource)
                    && !s(c, "is_delete").equals("1")) {
                return ChallengeApi.video(store, c, me);
            }
        }
        return new JsonObject();
    }

    /** All of the member's videos, newest first. */
    private JsonElement getAllMemberChallenges(Req req) throws ApiException {
        JsonObject me = store.member(req);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : store.where("challenges", "member_id", s(me, "member_id"))) {
            if (!s(c, "is_delete").equals("1")) {
                list.add(ChallengeApi.video(store, c, me));
            }
        }
        list.sort(ChallengeApi.NEWEST_FIRST);
        return req.page(list);
    }
}
