// Stand-in for the app's server, not the real backend: sign-in, SMS codes and the member's own details.
package com.minotra.huixiang.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.minotra.huixiang.server.StandInServer.ApiException;
import com.minotra.huixiang.server.StandInServer.Handler;
import com.minotra.huixiang.server.StandInServer.Req;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.interfaces.RSAPrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;

import static com.minotra.huixiang.server.Store.s;

/**
 * Serves the sign-in and member routes against the in-memory Store. register maps each path to a
 * handler. sendCode keeps a six-digit code under mobile|code_type, and useCode checks that code
 * and then removes it, so each code works once and a newer send replaces the older one. Members
 * are JsonObjects held by the Store, so handlers change them in place. signIn reuses an existing
 * member_token and only makes a new one when it is empty, which outLogin sets. detail returns a
 * copy of a member with blanked passwords and counts added, and MineApi calls it too.
 */
class MemberApi {

    private static final List<String> CODE_TYPES = Arrays.asList("login", "register", "forget_password", "binding_mobile");

    private final Store store;
    private final SecureRandom random = new SecureRandom();

    MemberApi(Store store) {
        this.store = store;
    }

    void register(Map<String, Handler> routes) {
        routes.put("/settingInterfaces/v1.0/sendAliCode", this::sendCode);
        routes.put("/memberInterfaces/v1.0/registerMember", this::registerMember);
        routes.put("/memberInterfaces/v1.0/loginMember", this::loginMember);
        routes.put("/memberInterfaces/v1.0/loginMemberByCode", this::loginMemberByCode);
        routes.put("/memberInterfaces/v1.0/forgetPassword", this::forgetPassword);
        routes.put("/memberInterfaces/v1.0/wxLoginMember", r -> openIdLogin(r, "wx_open_id"));
        routes.put("/memberInterfaces/v1.0/qqLoginMember", r -> openIdLogin(r, "qq_open_id"));
        routes.put("/memberInterfaces/v1.0/wxBindMobile", r -> bindMobile(r, "wx_open_id"));
        routes.put("/memberInterfaces/v1.0/qqBindMobile", r -> bindMobile(r, "qq_open_id"));
        routes.put("/memberInterfaces/v1.0/getMemberDetail", r -> detail(store, store.member(r)));
        routes.put("/memberInterfaces/v1.0/outLogin", this::outLogin);
    }

    /** mobile and code_type arrive RSA-encrypted with the app's public key. */
    private JsonElement sendCode(Req req) throws ApiException {
        String mobile = decrypt(req.get("mobile"));
        String codeType = decrypt(req.get("code_type"));
        if (!mobile.matches("1\\d{10}") || !CODE_TYPES.contains(codeType)) {
            throw new ApiException("参数错误");
        }
        JsonObject m = store.find("members", "member_account", mobile);
        if (codeType.equals("register") && m != null) {
            throw new ApiException("该手机号已注册");
        }
        if ((codeType.equals("login") || codeType.equals("forget_password")) && m == null) {
            throw new ApiException("该手机号未注册");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        store.smsCodes.put(mobile + "|" + codeType, code);
        // The code only goes to standard output and no text message is sent, yet the reply still
        // reports success.
        System.out.println("[stand-in server] SMS code for " + mobile + " (" + codeType + "): " + code);
        return new JsonPrimitive("发送成功");
    }

    /** Checks and uses up the code last sent to this mobile for this purpose. */
    private void useCode(String mobile, String codeType, String code) throws ApiException {
        String key = mobile + "|" + codeType;
        if (code.isEmpty() || !code.equals(store.smsCodes.get(key))) {
            throw new ApiException("验证码错误");
        }
        store.smsCodes.remove(key);
    }

    private JsonElement registerMember(Req req) throws ApiException {
        String account = req.get("member_account");
        if (!account.matches("1\\d{10}") || req.get("member_password").length() < 6) {
            throw new ApiException("参数错误");
        }
        if (store.find("members", "member_account", account) != null) {
            throw new ApiException("该手机号已注册");
        }
        useCode(account, "register", req.get("code"));
        JsonObject m = newMember(account, req.get("member_type").isEmpty() ? "1" : req.get("member_type"));
        m.addProperty("member_password", req.get("member_password"));
        m.addProperty("umeng_android_token", req.get("umeng_android_token"));
        return detail(store, m);
    }

    private JsonElement loginMember(Req req) throws ApiException {
        JsonObject m = store.find("members", "member_account", req.get("member_account"));
        if (m == null || s(m, "member_password").isEmpty() || !s(m, "member_password").equals(req.get("member_password"))) {
            throw new ApiException("账号或密码错误");
        }
        return signIn(m, req);
    }

    private JsonElement loginMemberByCode(Req req) throws ApiException {
        JsonObject m = store.find("members", "member_account", req.get("member_account"));
        if (m == null) {
            throw new ApiException("该手机号未注册");
        }
        useCode(req.get("member_account"), "login", req.get("code"));
        return signIn(m, req);
    }

    private JsonElement forgetPassword(Req req) throws ApiException {
        String account = req.get("member_account");
        JsonObject m = store.find("members", "member_account", account);
        if (m == null) {
            throw new ApiException("该手机号未注册");
        }
        if (req.get("member_password").length() < 6) {
            throw new ApiException("密码至少六位");
        }
        useCode(account, "forget_password", req.get("code"));
        m.addProperty("member_password", req.get("member_password"));
        return new JsonPrimitive("密码修改成功");
    }

    /** A known open id signs in; an unknown one answers with an empty member_token: bind a phone first. */
    private JsonElement openIdLogin(Req req, String idField) throws ApiException {
        String openId = req.get(idField);
        if (openId.isEmpty()) {
            throw new ApiException("参数错误");
        }
        JsonObject m = store.find("members", idField, openId);
        if (m == null) {
            JsonObject unbound = new JsonObject();
            unbound.addProperty(idField, openId);
            unbound.addProperty("member_id", "");
            unbound.addProperty("member_token", "");
            return unbound;
        }
        return signIn(m, req);
    }

    /** Binds the open id to the phone's member, or to a new member made for that phone. */
    private JsonElement bindMobile(Req req, String idField) throws ApiException {
        String openId = req.get(idField);
        String account = req.get("member_account");
        if (openId.isEmpty() || !account.matches("1\\d{10}")) {
            throw new ApiException("参数错误");
        }
        JsonObject m = store.find("members", "member_account", account);
        if (m != null && !s(m, idField).isEmpty() && !s(m, idField).equals(openId)) {
            throw new ApiException("该手机号已被其他账号绑定");
        }
        JsonObject other = store.find("members", idField, openId);
        if (other != null && other != m) {
            throw new ApiException("该账号已绑定手机号");
        }
        useCode(account, "binding_mobile", req.get("code"));
        if (m == null) {
            m = newMember(account, "1");
            if (!req.get("member_nick_name").isEmpty()) {
                m.addProperty("member_nick_name", req.get("member_nick_name"));
            }
            m.addProperty("member_img", req.get("member_img"));
        }
        m.addProperty(idField, openId);
        return signIn(m, req);
    }

    private JsonElement outLogin(Req req) throws ApiException {
        store.member(req).addProperty("member_token", "");
        return new JsonPrimitive("退出成功");
    }

    /** The member's token stays valid until they log out; a login after that gets a new one. */
    private JsonElement signIn(JsonObject m, Req req) {
        if (s(m, "member_token").isEmpty()) {
            m.addProperty("member_token", Store.newToken());
        }
        if (!req.get("umeng_android_token").isEmpty()) {
            m.addProperty("umeng_android_token", req.get("umeng_android_token"));
        }
        return detail(store, m);
    }

    JsonObject newMember(String account, String type) {
        JsonObject m = new JsonObject();
        m.addProperty("member_account", account);
        m.addProperty("member_nick_name", "用户" + account.substring(account.length() - 4));
        m.addProperty("member_img", "");
        m.addProperty("member_type", type);
        m.addProperty("member_balance", "0.00");
        m.addProperty("settle_balance", "0.00");
        m.addProperty("settle_ing_balance", "0.00");
        m.addProperty("member_end_withdrawal", "0.00");
        m.addProperty("member_ing_withdrawal", "0.00");
        m.addProperty("realname_state", "0");
        m.addProperty("member_token", Store.newToken());
        store.insert("members", "member_id", m);
        return m;
    }

    /** The member as UserInfoBean.data reads it: stored fields (no passwords) and counts from the tables. */
    static JsonObject detail(Store store, JsonObject m) {
        JsonObject d = m.deepCopy();
        String id = s(m, "member_id");
        d.addProperty("member_password", "");
        d.addProperty("pay_password", "");
        d.addProperty("member_type_show", s(m, "member_type").equals("2") ? "商家" : "普通会员");
        d.addProperty("realname_state_show", s(m, "realname_state").equals("1") ? "已认证" : "未认证");
        d.addProperty("collection_num", String.valueOf(store.count("collections", "member_id", id) + store.count("challenge_collections", "member_id", id)));
        d.addProperty("footprint_num", String.valueOf(store.count("footprints", "member_id", id) + store.count("challenge_footprints", "member_id", id)));
        d.addProperty("follow_num", String.valueOf(store.count("follows", "member_id", id)));
        d.addProperty("fans_num", String.valueOf(store.count("follows", "follow_member_id", id)));
        int wells = 0;
        for (JsonObject video : store.where("challenges", "member_id", id)) {
            wells += store.count("wells", "challenge_id", s(video, "challenge_id"));
        }
        d.addProperty("well_num", String.valueOf(wells));
        return d;
    }

    /** RSA/ECB/PKCS1Padding with the private key of the app's public key, block by block. */
    private String decrypt(String base64) throws ApiException {
        try {
            byte[] key = Base64.getMimeDecoder().decode(s(store.settings, "rsa_private_key"));
            PrivateKey privateKey = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(key));
            int block = (((RSAPrivateKey) privateKey).getModulus().bitLength() + 7) / 8;
            byte[] data = Base64.getDecoder().decode(base64.replaceAll("\\s", "").replace('-', '+').replace('_', '/'));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, privateKey);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int i = 0; i < data.length; i += block) {
                out.write(cipher.doFinal(data, i, Math.min(block, data.length - i)));
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new ApiException("参数错误");
        }
    }
}
