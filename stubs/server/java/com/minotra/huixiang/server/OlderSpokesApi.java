// Stand-in for the older classes' (cn.rallenex) server, not the real backend: the spokesperson mall (merchants of a
// mall and their products, spokespersons, their photos, ratings and ranking, each member's spokesperson per mall).
package com.minotra.huixiang.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.minotra.huixiang.server.StandInServer.ApiException;
import com.minotra.huixiang.server.StandInServer.Req;
import com.sun.net.httpserver.HttpHandler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static com.minotra.huixiang.server.OlderApi.page;
import static com.minotra.huixiang.server.Store.n;
import static com.minotra.huixiang.server.Store.s;

/**
 * Spokespersons are members with an older_spokespersons row (status 1 applied, 2 approved by the platform; only
 * approved ones are listed), their photos in older_spokesperson_photos (image type 1 photo, 2 ID card, 3 ID card in
 * hand), ratings in older_spokesperson_evaluations and revenue in older_spokesperson_revenues. A member's chosen
 * spokesperson per mall is in older_mall_spokespersons. The malls' merchants are older_mall_merchants (type 1 wine,
 * 2 food, 3 entertainment), their products rows of older_products in one of the merchant's categories
 * (older_merchant_categories).
 */
class OlderSpokesApi {

    private final Store store;
    private final OlderApi older;
    private Map<String, HttpHandler> raw;

    OlderSpokesApi(Store store) {
        this.store = store;
        this.older = new OlderApi(store);
    }

    void register(Map<String, HttpHandler> raw) {
        this.raw = raw;
        older.put(raw, "/Common/GetLocationBasedOnGpsInfo", this::locationBasedOnGpsInfo);
        older.put(raw, "/Mall/SearchMerchants", this::searchMerchants);
        older.put(raw, "/Mall/GetMerchantProductCategories", this::merchantProductCategories);
        older.put(raw, "/Mall/SearchMerchantCategoryProducts", this::merchantCategoryProducts);
        older.put(raw, "/Account/SearchSpokespersons", this::searchSpokespersons);
        older.put(raw, "/Account/GetSpokespersonRankingList", this::rankingList);
        older.put(raw, "/Account/GetSpokespersonInfo", r -> info(spokesperson(r.get("SpokespersonId")), false));
        older.put(raw, "/Account/GetMySpokespersonEvaluationInfo", this::myEvaluation);
        older.put(raw, "/Account/SaveMySpokespersonEvaluation", this::saveEvaluation);
        older.put(raw, "/Account/GetMyMallSpokespersonInfo", this::myMallSpokesperson);
        older.put(raw, "/Account/UpdateMyMallSpokesperson", this::updateMallSpokesperson);
        older.put(raw, "/Account/DeleteMyMallSpokesperson", this::deleteMallSpokesperson);
        older.put(raw, "/Account/GetMySpokespersonInfo", r -> info(mine(user(r), false), true));
        older.put(raw, "/Account/SaveSpokespersonInfo", this::saveInfo);
        new OlderFriendApi(store).multipart(raw, "/Account/UploadSpokespersonPhoto", this::uploadPhoto);
        older.put(raw, "/Account/DeleteSpokespersonPhoto", this::deletePhoto);
        older.put(raw, "/Account/GetSpokespersonShareLink", this::shareLink);
    }

    /** The member the request's UserId and UserToken name. */
    private JsonObject user(Req req) throws ApiException {
        return OlderApi.user(store, req);
    }

    /** The city of that name (in that province, when given) as {Name, Value}: Value is the location id. */
    private JsonElement locationBasedOnGpsInfo(Req req) throws ApiException {
        user(req);
        for (JsonObject a : store.table("older_areas")) {
            if (s(a, "city_name").equals(req.get("City"))
                    && (req.get("Province").isEmpty() || s(a, "province_name").equals(req.get("Province")))) {
                JsonObject d = new JsonObject();
                d.addProperty("Name", s(a, "city_name"));
                d.addProperty("Value", s(a, "city_id"));
                return d;
            }
        }
        throw new ApiException("暂不支持该地区：" + req.get("Province") + req.get("City"));
    }

    private static String cityName(Store store, String cityId) {
        JsonObject a = store.find("older_areas", "city_id", cityId);
        return a == null ? "" : s(a, "city_name");
    }

    // ---------------- merchants and products ----------------

    /** The mall's merchants of the type (0 all) matching the words, nearest first, one page (PageIndex from 1). */
    private JsonElement searchMerchants(Req req) throws ApiException {
        user(req);
        String type = req.get("MerchantType");
        String word = req.get("SearchCondition");
        double lat = parse(req.get("Latitude"));
        double lng = parse(req.get("Longitude"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject m : store.where("older_mall_merchants", "mall_id", req.get("MallId"))) {
            if ((type.isEmpty() || type.equals("0") || type.equals(s(m, "merchant_type")))
                    && (s(m, "merchant_name").contains(word) || s(m, "description").contains(word)
                    || s(m, "address").contains(word))) {
                found.add(m);
            }
        }
        found.sort(Comparator.comparingDouble(m -> distance(lat, lng, parse(s(m, "latitude")), parse(s(m, "longitude")))));
        JsonArray list = new JsonArray();
        for (JsonObject m : page(req, found)) {
            JsonObject o = new JsonObject();
            o.addProperty("MerchantId", s(m, "merchant_id"));
            o.addProperty("MerchantName", s(m, "merchant_name"));
            o.addProperty("CategoryName", s(m, "category_name"));
            o.addProperty("MerchantDescription", s(m, "description"));
            double metres = distance(lat, lng, parse(s(m, "latitude")), parse(s(m, "longitude")));
            o.addProperty("Distance", metres < 1000 ? Math.round(metres) + "m" : String.format("%.1fkm", metres / 1000));
            o.addProperty("ImageUrl", s(m, "image_url"));
            o.addProperty("Address", s(m, "address"));
            o.addProperty("PhoneNumber", s(m, "phone_number"));
            list.add(o);
        }
        return list;
    }

    private static double parse(String value) {
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Metres between two points on the earth. */
    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private JsonObject merchant(Req req) throws ApiException {
        for (JsonObject m : store.where("older_mall_merchants", "merchant_id", req.get("MerchantId"))) {
            if (s(m, "mall_id").equals(req.get("MallId"))) {
                return m;
            }
        }
        throw new ApiException("商家不存在");
    }

    private List<JsonObject> products(JsonObject merchant) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : store.where("older_products", "merchant_id", s(merchant, "merchant_id"))) {
            if (s(p, "mall_id").equals(s(merchant, "mall_id"))) {
                list.add(p);
            }
        }
        return list;
    }

    /** The merchant's card and the categories of its products in this mall. */
    private JsonElement merchantProductCategories(Req req) throws ApiException {
        user(req);
        JsonObject m = merchant(req);
        JsonObject d = new JsonObject();
        d.addProperty("MerchantId", s(m, "merchant_id"));
        d.addProperty("MerchantName", s(m, "merchant_name"));
        d.addProperty("ImageUrl", s(m, "image_url"));
        d.addProperty("CategoryName", s(m, "category_name"));
        d.addProperty("Description", s(m, "description"));
        d.addProperty("Address", s(m, "address"));
        d.addProperty("PhoneNumber", s(m, "phone_number"));
        JsonArray list = new JsonArray();
        for (JsonObject c : store.where("older_merchant_categories", "merchant_id", s(m, "merchant_id"))) {
            if (products(m).stream().anyMatch(p -> s(p, "merchant_category_id").equals(s(c, "category_id")))) {
                JsonObject o = new JsonObject();
                o.addProperty("CategoryId", s(c, "category_id"));
                o.addProperty("CategoryName", s(c, "category_name"));
                list.add(o);
            }
        }
        d.add("Categories", list);
        return d;
    }

    /** One page of the merchant's products of the category, best sellers first. */
    private JsonElement merchantCategoryProducts(Req req) throws ApiException {
        user(req);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject p : products(merchant(req))) {
            if (s(p, "merchant_category_id").equals(req.get("CategoryId"))) {
                found.add(p);
            }
        }
        found.sort(Comparator.comparingInt(p -> -n(p, "sale_count")));
        JsonArray list = new JsonArray();
        for (JsonObject p : page(req, found)) {
            JsonObject o = new JsonObject();
            o.addProperty("ProductId", s(p, "product_id"));
            o.addProperty("ProductName", s(p, "product_name"));
            o.addProperty("ProductPrice", s(p, "product_price"));
            JsonObject image = null;
            for (JsonObject i : store.where("older_product_images", "product_id", s(p, "product_id"))) {
                if (image == null && s(i, "image_type").equals("1")) {
                    image = i;
                }
            }
            o.addProperty("ImageUrl", s(image, "image_url"));
            o.addProperty("SaleCount", s(p, "sale_count"));
            list.add(o);
        }
        return list;
    }

    // ---------------- spokespersons ----------------

    /** The approved spokesperson of that member id. */
    private JsonObject spokesperson(String memberId) throws ApiException {
        JsonObject sp = store.find("older_spokespersons", "member_id", memberId);
        if (sp == null || !s(sp, "status").equals("2")) {
            throw new ApiException("该代言人不存在");
        }
        return sp;
    }

    /** The member's own spokesperson profile; made (applied, no area yet) when asked to. */
    private JsonObject mine(JsonObject member, boolean make) {
        JsonObject sp = store.find("older_spokespersons", "member_id", s(member, "member_id"));
        if (sp == null && make) {
            sp = new JsonObject();
            sp.addProperty("member_id", s(member, "member_id"));
            sp.addProperty("status", "1");
            sp.addProperty("location_id", "0");
            sp.addProperty("vip_ind", "false");
            sp.addProperty("create_time", Store.now());
            store.table("older_spokespersons").add(sp);
        }
        return sp;
    }

    private List<JsonObject> photos(String memberId, boolean all) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : store.where("older_spokesperson_photos", "member_id", memberId)) {
            if (all || s(p, "image_type").equals("1")) {
                list.add(p);
            }
        }
        return list;
    }

    /** The default photo, else the first photo, else the member's avatar. */
    private String imageUrl(String memberId) {
        List<JsonObject> photos = photos(memberId, false);
        for (JsonObject p : photos) {
            if (s(p, "primary_ind").equals("true")) {
                return s(p, "image_url");
            }
        }
        return photos.isEmpty() ? s(store.find("members", "member_id", memberId), "member_img")
                : s(photos.get(0), "image_url");
    }

    private static String nickName(Store store, String memberId) {
        return s(store.find("members", "member_id", memberId), "member_nick_name");
    }

    /** Stars of the ratings the spokesperson got since that time (all when null): response, product, satisfaction. */
    private int[] stars(String spokespersonId, String since) {
        int[] sum = new int[4];
        for (JsonObject e : store.where("older_spokesperson_evaluations", "spokesperson_id", spokespersonId)) {
            if (since == null || s(e, "create_time").compareTo(since) >= 0) {
                sum[0] += n(e, "response_stars");
                sum[1] += n(e, "product_stars");
                sum[2] += n(e, "satisfaction_stars");
                sum[3]++;
            }
        }
        return sum;
    }

    private static JsonObject photo(JsonObject p) {
        JsonObject o = new JsonObject();
        o.addProperty("Id", s(p, "photo_id"));
        o.addProperty("ImageType", s(p, "image_type"));
        o.addProperty("PrimaryInd", s(p, "primary_ind").equals("true"));
        o.addProperty("ImageUrl", s(p, "image_url"));
        return o;
    }

    /** A profile with its average stars and its photos (the ID photos only to the member himself). */
    private JsonElement info(JsonObject sp, boolean own) {
        JsonObject d = new JsonObject();
        String memberId = s(sp, "member_id");
        d.addProperty("LocationId", sp == null ? "0" : s(sp, "location_id"));
        d.addProperty("LocationName", sp == null ? "" : cityName(store, s(sp, "location_id")));
        d.addProperty("Status", sp == null ? "0" : s(sp, "status"));
        d.addProperty("RejectReason", s(sp, "reject_reason"));
        int[] stars = stars(memberId, null);
        int count = Math.max(1, stars[3]);
        d.addProperty("ResponseStars", Math.round((float) stars[0] / count));
        d.addProperty("ProductStars", Math.round((float) stars[1] / count));
        d.addProperty("SatisfactionStars", Math.round((float) stars[2] / count));
        JsonArray list = new JsonArray();
        if (sp != null) {
            photos(memberId, own).forEach(p -> list.add(photo(p)));
        }
        d.add("Photos", list);
        return d;
    }

    /** Approved spokespersons (VIP ones only for the VIP mall) of the area ("0" all), best rated or newest first. */
    private JsonElement searchSpokespersons(Req req) throws ApiException {
        user(req);
        String location = req.get("LocationId");
        String word = req.get("SearchCondition");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject sp : store.where("older_spokespersons", "status", "2")) {
            if ((location.isEmpty() || location.equals("0") || location.equals(s(sp, "location_id")))
                    && (!req.get("VipInd").equals("true") || s(sp, "vip_ind").equals("true"))
                    && (nickName(store, s(sp, "member_id")).contains(word) || s(sp, "profession_name").contains(word)
                    || s(sp, "profession_description").contains(word))) {
                found.add(sp);
            }
        }
        if (req.get("SortType").equals("2")) {
            found.sort(Comparator.comparing((JsonObject sp) -> s(sp, "create_time")).reversed());
        } else {
            found.sort(Comparator.comparingInt(sp -> {
                int[] stars = stars(s(sp, "member_id"), null);
                return -(stars[0] + stars[1] + stars[2]);
            }));
        }
        JsonArray list = new JsonArray();
        for (JsonObject sp : page(req, found)) {
            JsonObject o = new JsonObject();
            o.addProperty("SpokespersonId", s(sp, "member_id"));
            o.addProperty("NickName", nickName(store, s(sp, "member_id")));
            o.addProperty("ProfessionName", s(sp, "profession_name"));
            o.addProperty("ProfessionDescription", s(sp, "profession_description"));
            o.addProperty("ImageUrl", imageUrl(s(sp, "member_id")));
            list.add(o);
        }
        return list;
    }

    /** Approved spokespersons by revenue, then stars, of the last week (1), month (2) or year (3). */
    private JsonElement rankingList(Req req) throws ApiException {
        user(req);
        int days = req.get("RankingType").equals("3") ? 365 : req.get("RankingType").equals("2") ? 30 : 7;
        String since = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                .format(new Date(System.currentTimeMillis() - days * 86400000L));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject sp : store.where("older_spokespersons", "status", "2")) {
            String id = s(sp, "member_id");
            int revenue = 0;
            for (JsonObject r : store.where("older_spokesperson_revenues", "spokesperson_id", id)) {
                if (s(r, "create_time").compareTo(since) >= 0) {
                    revenue += n(r, "amount");
                }
            }
            int[] stars = stars(id, since);
            JsonObject o = new JsonObject();
            o.addProperty("UserId", id);
            o.addProperty("NickName", nickName(store, id));
            o.addProperty("ImageUrl", imageUrl(id));
            o.addProperty("TotalStar", String.valueOf(stars[0] + stars[1] + stars[2]));
            o.addProperty("TotalRevenu", String.valueOf(revenue));
            list.add(o);
        }
        list.sort(Comparator.comparingInt((JsonObject o) -> -n(o, "TotalRevenu")).thenComparingInt(o -> -n(o, "TotalStar")));
        return Store.array(list);
    }

    private JsonObject myRating(JsonObject member, String spokespersonId) {
        for (JsonObject e : store.where("older_spokesperson_evaluations", "member_id", s(member, "member_id"))) {
            if (s(e, "spokesperson_id").equals(spokespersonId)) {
                return e;
            }
        }
        return null;
    }

    /** My stars for the spokesperson (0 before I rate) and all the stars he got. */
    private JsonElement myEvaluation(Req req) throws ApiException {
        JsonObject m = user(req);
        String id = s(spokesperson(req.get("SpokespersonId")), "member_id");
        JsonObject e = myRating(m, id);
        int[] stars = stars(id, null);
        JsonObject d = new JsonObject();
        d.addProperty("ResponseStars", n(e, "response_stars"));
        d.addProperty("ProductStars", n(e, "product_stars"));
        d.addProperty("SatisfactionStars", n(e, "satisfaction_stars"));
        d.addProperty("SpokespersonTotalStars", stars[0] + stars[1] + stars[2]);
        return d;
    }

    private JsonElement saveEvaluation(Req req) throws ApiException {
        JsonObject m = user(req);
        String id = s(spokesperson(req.get("SpokespersonId")), "member_id");
        String[] fields = {"ResponseStars", "ProductStars", "SatisfactionStars"};
        for (String field : fields) {
            int stars = req.getInt(field, -1);
            if (stars < 0 || stars > 5) {
                throw new ApiException("评分不正确");
            }
        }
        JsonObject e = myRating(m, id);
        if (e == null) {
            e = new JsonObject();
            e.addProperty("member_id", s(m, "member_id"));
            e.addProperty("spokesperson_id", id);
            store.table("older_spokesperson_evaluations").add(e);
        }
        e.addProperty("response_stars", req.get("ResponseStars"));
        e.addProperty("product_stars", req.get("ProductStars"));
        e.addProperty("satisfaction_stars", req.get("SatisfactionStars"));
        e.addProperty("create_time", Store.now());
        return JsonNull.INSTANCE;
    }

    private JsonObject mallChoice(JsonObject member, String mallId) {
        for (JsonObject c : store.where("older_mall_spokespersons", "member_id", s(member, "member_id"))) {
            if (s(c, "mall_id").equals(mallId)) {
                return c;
            }
        }
        return null;
    }

    /** My spokesperson in this mall, null when I have none. */
    private JsonElement myMallSpokesperson(Req req) throws ApiException {
        JsonObject c = mallChoice(user(req), req.get("MallId"));
        if (c == null) {
            return JsonNull.INSTANCE;
        }
        String id = s(c, "spokesperson_id");
        JsonObject d = new JsonObject();
        d.addProperty("SpokespersonId", id);
        d.addProperty("NickName", nickName(store, id));
        d.addProperty("ImageUrl", imageUrl(id));
        return d;
    }

    private JsonElement updateMallSpokesperson(Req req) throws ApiException {
        JsonObject m = user(req);
        JsonObject sp = spokesperson(req.get("SpokespersonId"));
        if (req.get("MallId").equals("3") && !s(sp, "vip_ind").equals("true")) {
            throw new ApiException("VIP商城只能选择VIP代言人");
        }
        JsonObject c = mallChoice(m, req.get("MallId"));
        if (c == null) {
            c = new JsonObject();
            c.addProperty("member_id", s(m, "member_id"));
            c.addProperty("mall_id", req.get("MallId"));
            store.table("older_mall_spokespersons").add(c);
        }
        c.addProperty("spokesperson_id", s(sp, "member_id"));
        return JsonNull.INSTANCE;
    }

    private JsonElement deleteMallSpokesperson(Req req) throws ApiException {
        JsonObject c = mallChoice(user(req), req.get("MallId"));
        if (c == null) {
            throw new ApiException("您在该商城还没有代言人");
        }
        store.table("older_mall_spokespersons").remove(c);
        return JsonNull.INSTANCE;
    }

    // ---------------- becoming a spokesperson ----------------

    /** Sets my familiar area (a city id), applying to become a spokesperson if I had not yet. */
    private JsonElement saveInfo(Req req) throws ApiException {
        JsonObject m = user(req);
        if (store.find("older_areas", "city_id", req.get("LocationId")) == null) {
            throw new ApiException("请选择熟悉的区域");
        }
        JsonObject sp = mine(m, true);
        sp.addProperty("location_id", req.get("LocationId"));
        return info(sp, true);
    }

    private JsonObject myPhoto(JsonObject member, String photoId) throws ApiException {
        for (JsonObject p : store.where("older_spokesperson_photos", "photo_id", photoId)) {
            if (s(p, "member_id").equals(s(member, "member_id"))) {
                return p;
            }
        }
        throw new ApiException("照片不存在");
    }

    /** Keeps the picture (a new one for ImageId 0, else in place of that one) and serves it at its own address. */
    private JsonElement uploadPhoto(Req req) throws ApiException {
        JsonObject m = user(req);
        String type = req.get("ImageType");
        if (!type.matches("[123]")) {
            throw new ApiException("图片类型不正确");
        }
        if (req.get("image1").isEmpty()) {
            throw new ApiException("请选择图片");
        }
        byte[] image = Base64.getDecoder().decode(req.get("image1"));
        mine(m, true);
        JsonObject p;
        if (req.getInt("ImageId", 0) == 0) {
            p = new JsonObject();
            p.addProperty("member_id", s(m, "member_id"));
            p.addProperty("image_type", type);
            p.addProperty("primary_ind", "false");
            store.insert("older_spokesperson_photos", "photo_id", p);
        } else {
            p = myPhoto(m, req.get("ImageId"));
        }
        String path = "/Upload/Spokesperson/" + s(p, "photo_id") + "_" + System.nanoTime() + "_" + req.get("filename");
        raw.put(path, ex -> OlderFriendApi.download(ex, image, "image/jpeg"));
        p.addProperty("image_url", "http://" + req.get(":host") + path);
        return photo(p);
    }

    private JsonElement deletePhoto(Req req) throws ApiException {
        store.table("older_spokesperson_photos").remove(myPhoto(user(req), req.get("PhotoId")));
        return JsonNull.INSTANCE;
    }

    /** My spokesperson page with that photo, which becomes my default photo. */
    private JsonElement shareLink(Req req) throws ApiException {
        JsonObject m = user(req);
        JsonObject photo = myPhoto(m, req.get("PhotoId"));
        if (!s(photo, "image_type").equals("1")) {
            throw new ApiException("请选择一张默认照片");
        }
        for (JsonObject p : photos(s(m, "member_id"), false)) {
            p.addProperty("primary_ind", String.valueOf(p == photo));
        }
        JsonObject link = store.find("older_share_links", "share_link_type", "spokesperson");
        JsonObject d = new JsonObject();
        d.addProperty("ShareUrl", s(link, "share_url") + "?UserId=" + s(m, "member_id") + "&PhotoId=" + s(photo, "photo_id"));
        return d;
    }
}
