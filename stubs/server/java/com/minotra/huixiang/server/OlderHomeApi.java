// Stand-in for the older classes' (cn.rallenex) server, not the real backend: sign-in, sign-up, passwords, and the
// products, shares and share links of their home and goods tabs.
package com.minotra.huixiang.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.minotra.huixiang.server.StandInServer.ApiException;
import com.minotra.huixiang.server.StandInServer.Req;
import com.sun.net.httpserver.HttpHandler;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static com.minotra.huixiang.server.OlderApi.page;
import static com.minotra.huixiang.server.Store.n;
import static com.minotra.huixiang.server.Store.s;

/**
 * Users are the members (UserId = member_id, UserToken = member_token); what only the older classes keep about them
 * (RmtId, chat password ...) is in older_members. Payment passwords are OlderMallApi's (kept with the money, in
 * older_accounts).
 */
class OlderHomeApi {

    private final Store store;
    private final OlderApi older;
    private final SecureRandom random = new SecureRandom();

    OlderHomeApi(Store store) {
        this.store = store;
        this.older = new OlderApi(store);
    }

    void register(Map<String, HttpHandler> raw) {
        older.put(raw, "/Account/Login", this::login);
        older.put(raw, "/Account/SendCreateAccountPhoneValidationCode", r -> sendCode(r, "older_create"));
        older.put(raw, "/Account/CheckCreateAccountPhoneValidationCode", this::checkCreateCode);
        older.put(raw, "/Account/CreateAccount", this::createAccount);
        older.put(raw, "/Account/SendForgetPasswordPhoneValidationCode", r -> sendCode(r, "older_forget"));
        older.put(raw, "/Account/ResetPassword", this::resetPassword);
        older.put(raw, "/Account/ChangePassword", this::changePassword);
        older.put(raw, "/Account/GetShareLink", this::shareLink);
        older.put(raw, "/Account/GetProductShareLink", this::productShareLink);
        older.put(raw, "/Account/GetMerchantShareLink", this::merchantShareLink);
        older.put(raw, "/Mall/SearchProduct", this::searchProduct);
        older.put(raw, "/Mall/GetProductDetailInfo", this::productDetail);
        older.put(raw, "/Mall/GetBannerList", this::bannerList);
        older.put(raw, "/Mall/GetProductShareList", this::productShareList);
        older.put(raw, "/Mall/GetProductCategory", r -> options(r, "older_categories", "category"));
        older.put(raw, "/Mall/GetProductRegions", r -> options(r, "older_regions", "region"));
        older.put(raw, "/Mall/GetProductBrands", this::brands);
        older.put(raw, "/Mall/GetProductCustomerServiceContacts", this::serviceContacts);
        older.put(raw, "/Mall/ProductFavorite", r -> mark(r, "older_favorites", "product_id", "ProductId", "FavoriteInd"));
        older.put(raw, "/Mall/ProductShelf", r -> mark(r, "older_shelves", "product_id", "ProductId", "ShelfInd"));
        older.put(raw, "/Mall/ProductShareFavorite", r -> mark(r, "older_share_favorites", "share_id", "ProductShareId", "FavoriteInd"));
    }

    /** The member the request's UserId and UserToken name. */
    private JsonObject user(Req req) throws ApiException {
        return OlderApi.user(store, req);
    }

    /** The member's older_members row, made on first use. */
    private JsonObject extra(JsonObject m) {
        return OlderApi.extra(store, m);
    }

    private JsonElement login(Req req) throws ApiException {
        JsonObject m = store.find("members", "member_account", req.get("Account"));
        if (m == null || s(m, "member_password").isEmpty() || !s(m, "member_password").equals(req.get("Password"))) {
            throw new ApiException("账号或密码不正确");
        }
        if (s(m, "member_token").isEmpty()) {
            m.addProperty("member_token", Store.newToken());
        }
        JsonObject e = extra(m);
        JsonObject d = new JsonObject();
        d.addProperty("UserId", s(m, "member_id"));
        d.addProperty("Token", s(m, "member_token"));
        d.addProperty("NickName", s(m, "member_nick_name"));
        d.addProperty("RmtId", s(e, "rmt_id"));
        d.addProperty("ImageUrl", s(m, "member_img"));
        d.addProperty("MerchantName", s(e, "merchant_name"));
        d.addProperty("EaseMobPassword", s(e, "easemob_password"));
        return d;
    }

    private JsonElement sendCode(Req req, String codeType) throws ApiException {
        String phone = req.get("PhoneNumber");
        if (!phone.matches("1\\d{10}")) {
            throw new ApiException("请输入正确的手机号");
        }
        boolean known = store.find("members", "member_account", phone) != null;
        if (codeType.equals("older_create") && known) {
            throw new ApiException("该手机号已注册");
        }
        if (codeType.equals("older_forget") && !known) {
            throw new ApiException("该手机号未注册");
        }
        String code = String.format("%04d", random.nextInt(10000));
        store.smsCodes.put(phone + "|" + codeType, code);
        System.out.println("[stand-in server] SMS code for " + phone + " (" + codeType + "): " + code);
        return null;
    }

    private void checkCode(String phone, String codeType, String code) throws ApiException {
        if (code.isEmpty() || !code.equals(store.smsCodes.get(phone + "|" + codeType))) {
            throw new ApiException("验证码错误");
        }
    }

    /** Checks the code and uses it up. */
    private void useCode(String phone, String codeType, String code) throws ApiException {
        checkCode(phone, codeType, code);
        store.smsCodes.remove(phone + "|" + codeType);
    }

    private JsonElement checkCreateCode(Req req) throws ApiException {
        checkCode(req.get("PhoneNumber"), "older_create", req.get("ValidationCode"));
        return null;
    }

    private JsonElement createAccount(Req req) throws ApiException {
        String phone = req.get("PhoneNumber");
        if (store.find("members", "member_account", phone) != null) {
            throw new ApiException("该手机号已注册");
        }
        if (req.get("Password").length() < 6) {
            throw new ApiException("密码至少六位");
        }
        useCode(phone, "older_create", req.get("ValidationCode"));
        JsonObject m = new MemberApi(store).newMember(phone, "1");
        m.addProperty("member_password", req.get("Password"));
        if (!req.get("NickName").isEmpty()) {
            m.addProperty("member_nick_name", req.get("NickName"));
        }
        JsonObject e = extra(m);
        e.addProperty("gender", req.get("Gender"));
        e.addProperty("birthday", req.get("Birthday"));
        e.addProperty("profession_id", req.get("ProfessionId"));
        e.addProperty("profession_description", req.get("ProfessionDescription"));
        JsonObject d = new JsonObject();
        d.addProperty("UserId", s(m, "member_id"));
        d.addProperty("UserToken", s(m, "member_token"));
        d.addProperty("RmtId", s(e, "rmt_id"));
        d.addProperty("NickName", s(m, "member_nick_name"));
        d.addProperty("PhoneNumber", phone);
        d.addProperty("Gender", s(e, "gender"));
        d.addProperty("Birthday", s(e, "birthday"));
        d.addProperty("ImageUrl", s(m, "member_img"));
        d.addProperty("ProfessionId", s(e, "profession_id"));
        d.addProperty("ProfessionDescription", s(e, "profession_description"));
        return d;
    }

    private JsonElement resetPassword(Req req) throws ApiException {
        String phone = req.get("Account");
        JsonObject m = store.find("members", "member_account", phone);
        if (m == null) {
            throw new ApiException("该手机号未注册");
        }
        if (req.get("Password").length() < 6) {
            throw new ApiException("密码至少六位");
        }
        useCode(phone, "older_forget", req.get("ValidationCode"));
        m.addProperty("member_password", req.get("Password"));
        return null;
    }

    private JsonElement changePassword(Req req) throws ApiException {
        JsonObject m = user(req);
        if (!s(m, "member_password").equals(req.get("OldPassword"))) {
            throw new ApiException("原密码不正确");
        }
        if (req.get("Password").length() < 6) {
            throw new ApiException("密码至少六位");
        }
        m.addProperty("member_password", req.get("Password"));
        return null;
    }

    private JsonObject link(String type, String query) throws ApiException {
        JsonObject l = store.find("older_share_links", "share_link_type", type);
        if (l == null) {
            throw new ApiException("没有这个链接");
        }
        JsonObject d = new JsonObject();
        d.addProperty("ShareUrl", s(l, "share_url") + query);
        return d;
    }

    private JsonElement shareLink(Req req) throws ApiException {
        return link(req.get("ShareLinkType"), "");
    }

    private JsonElement productShareLink(Req req) throws ApiException {
        JsonObject m = user(req);
        JsonObject p = product(req.get("ProductId"));
        return link("product", "?ProductId=" + s(p, "product_id") + "&UserId=" + s(m, "member_id"));
    }

    private JsonElement merchantShareLink(Req req) throws ApiException {
        return link("merchant", "?UserId=" + s(user(req), "member_id"));
    }

    private JsonObject product(String id) throws ApiException {
        JsonObject p = store.find("older_products", "product_id", id);
        if (p == null) {
            throw new ApiException("商品不存在");
        }
        return p;
    }

    private boolean marked(String table, String field, String value, JsonObject m) {
        for (JsonObject row : store.where(table, field, value)) {
            if (s(row, "user_id").equals(s(m, "member_id"))) {
                return true;
            }
        }
        return false;
    }

    /** The product's pictures of one type (1 gallery, 2 details), in their order. */
    private List<JsonObject> images(JsonObject p, String type) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject i : store.where("older_product_images", "product_id", s(p, "product_id"))) {
            if (s(i, "image_type").equals(type)) {
                list.add(i);
            }
        }
        return list;
    }

    /** A product as goods.bean.Product reads it, with this user's favourite and shelf marks. */
    private JsonObject productItem(JsonObject p, JsonObject m) {
        JsonObject d = new JsonObject();
        d.addProperty("ProductId", s(p, "product_id"));
        d.addProperty("ProductName", s(p, "product_name"));
        d.addProperty("ProductPrice", s(p, "product_price"));
        d.addProperty("ProductPreviousPrice", s(p, "product_previous_price"));
        d.addProperty("ProductCode", s(p, "product_code"));
        d.addProperty("SaleCount", s(p, "sale_count"));
        d.addProperty("Capacity", s(p, "capacity"));
        d.addProperty("FavoriteInd", String.valueOf(marked("older_favorites", "product_id", s(p, "product_id"), m)));
        d.addProperty("ShelfInd", String.valueOf(marked("older_shelves", "product_id", s(p, "product_id"), m)));
        JsonArray urls = new JsonArray();
        images(p, "1").forEach(i -> urls.add(s(i, "image_url")));
        d.addProperty("ImageUrl", urls.size() == 0 ? "" : urls.get(0).getAsString());
        d.add("ImageUrls", urls);
        return d;
    }

    /**
     * SearchTypeId 1: the activity (promotion) products; 2: the newest first (headlines, new); 0: all. Category,
     * region and brand (when not 0) and the words (in the name or code) narrow the list.
     */
    private JsonElement searchProduct(Req req) throws ApiException {
        JsonObject m = user(req);
        String type = req.get("SearchTypeId");
        String words = req.get("SearchCondition");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject p : store.table("older_products")) {
            if ((type.equals("1") && !s(p, "activity_ind").equals("1"))
                    || !matches(req, "CategoryId", p, "category_id")
                    || !matches(req, "RegionId", p, "region_id")
                    || !matches(req, "BrandId", p, "brand_id")
                    || (!words.isEmpty() && !s(p, "product_name").contains(words) && !s(p, "product_code").contains(words))) {
                continue;
            }
            found.add(p);
        }
        if (type.equals("2")) {
            found.sort(Comparator.comparing((JsonObject p) -> s(p, "create_time")).reversed());
        }
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement p : page(req, found)) {
            items.add(productItem(p.getAsJsonObject(), m));
        }
        return Store.array(items);
    }

    private static boolean matches(Req req, String param, JsonObject p, String field) {
        String v = req.get(param);
        return v.isEmpty() || v.equals("0") || v.equals(s(p, field));
    }

    private JsonElement productDetail(Req req) throws ApiException {
        JsonObject m = user(req);
        JsonObject p = product(req.get("ProductId"));
        JsonObject d = productItem(p, m);
        d.remove("ImageUrl");
        d.addProperty("ProductDescription", s(p, "product_description"));
        JsonArray images = new JsonArray();
        for (String type : new String[] {"1", "2"}) {
            for (JsonObject i : images(p, type)) {
                JsonObject o = new JsonObject();
                o.addProperty("ImageUrl", s(i, "image_url"));
                o.addProperty("ImageType", type);
                o.addProperty("Width", s(i, "width"));
                o.addProperty("Height", s(i, "height"));
                images.add(o);
            }
        }
        d.add("ImageUrls", images);
        return d;
    }

    private JsonElement bannerList(Req req) throws ApiException {
        user(req);
        JsonArray list = new JsonArray();
        for (JsonObject b : store.where("older_banners", "banner_location_id", req.get("BannerLocationId"))) {
            JsonObject o = new JsonObject();
            o.addProperty("ProductId", s(b, "product_id"));
            o.addProperty("ImageUrl", s(b, "image_url"));
            list.add(o);
        }
        return list;
    }

    /** The shop owners' shares, newest first, with the product and this user's marks. */
    private JsonElement productShareList(Req req) throws ApiException {
        JsonObject m = user(req);
        List<JsonObject> shares = new ArrayList<>(store.table("older_product_shares"));
        shares.sort(Comparator.comparing((JsonObject sh) -> s(sh, "share_dt")).reversed());
        JsonArray list = new JsonArray();
        for (JsonElement e : page(req, shares)) {
            JsonObject sh = e.getAsJsonObject();
            JsonObject p = product(s(sh, "product_id"));
            JsonObject owner = store.find("members", "member_id", s(sh, "user_id"));
            String shop = s(store.find("older_members", "member_id", s(sh, "user_id")), "merchant_name");
            JsonObject d = productItem(p, m);
            d.remove("ImageUrls");
            d.addProperty("MerchantName", shop.isEmpty() ? s(owner, "member_nick_name") : shop);
            d.addProperty("MerchantImageUrl", s(owner, "member_img"));
            d.addProperty("ShareDt", s(sh, "share_dt"));
            d.addProperty("ShareId", s(sh, "share_id"));
            d.addProperty("Description", s(sh, "description"));
            d.addProperty("ShelfInd", String.valueOf(marked("older_share_favorites", "share_id", s(sh, "share_id"), m)));
            List<JsonObject> resources = new ArrayList<>(store.where("older_share_resources", "share_id", s(sh, "share_id")));
            resources.sort(Comparator.comparingInt(r -> n(r, "sequence")));
            JsonArray res = new JsonArray();
            for (JsonObject r : resources) {
                JsonObject o = new JsonObject();
                o.addProperty("ResourceType", s(r, "resource_type"));
                o.addProperty("Sequence", s(r, "sequence"));
                o.addProperty("ResourceUrl", s(r, "resource_url"));
                res.add(o);
            }
            d.add("Resources", res);
            list.add(d);
        }
        return list;
    }

    /** Categories or regions as {Name, Value, ImageUrl}. */
    private JsonElement options(Req req, String table, String prefix) throws ApiException {
        user(req);
        JsonArray list = new JsonArray();
        for (JsonObject c : store.table(table)) {
            JsonObject o = new JsonObject();
            o.addProperty("Name", s(c, prefix + "_name"));
            o.addProperty("Value", s(c, prefix + "_id"));
            o.addProperty("ImageUrl", s(c, "image_url"));
            list.add(o);
        }
        return list;
    }

    private JsonElement brands(Req req) throws ApiException {
        user(req);
        JsonArray list = new JsonArray();
        for (JsonObject b : store.table("older_brands")) {
            JsonObject o = new JsonObject();
            o.addProperty("BrandId", s(b, "brand_id"));
            o.addProperty("BrandName", s(b, "brand_name"));
            o.addProperty("BrandImageUrl", s(b, "image_url"));
            list.add(o);
        }
        return list;
    }

    /** The product's merchant, when it has one, answers its customers. */
    private JsonElement serviceContacts(Req req) throws ApiException {
        user(req);
        JsonArray list = new JsonArray();
        JsonObject merchant = store.find("members", "member_id", s(product(req.get("ProductId")), "merchant_user_id"));
        if (merchant != null) {
            JsonObject o = new JsonObject();
            o.addProperty("ContactId", s(merchant, "member_id"));
            o.addProperty("NickName", s(merchant, "member_nick_name"));
            list.add(o);
        }
        return list;
    }

    /** Sets ("true") or clears this user's mark (favourite, on my shelf, share kept) on the product or share. */
    private JsonElement mark(Req req, String table, String field, String param, String flag) throws ApiException {
        JsonObject m = user(req);
        String id = req.get(param);
        if (field.equals("product_id")) {
            product(id);
        } else if (store.find("older_product_shares", "share_id", id) == null) {
            throw new ApiException("分享不存在");
        }
        store.table(table).removeIf(r -> s(r, field).equals(id) && s(r, "user_id").equals(s(m, "member_id")));
        if (Boolean.parseBoolean(req.get(flag))) {
            JsonObject row = new JsonObject();
            row.addProperty("user_id", s(m, "member_id"));
            row.addProperty(field, id);
            row.addProperty("create_time", Store.now());
            store.table(table).add(row);
        }
        return new JsonArray();
    }
}
