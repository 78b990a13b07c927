// Stand-in for the older classes' (cn.rallenex) server, not the real backend: the shop tab (my shop, its products and
// shares, decoration, customer orders and tracking, income, bank cards).
package com.minotra.huixiang.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.minotra.huixiang.server.StandInServer.ApiException;
import com.minotra.huixiang.server.StandInServer.Handler;
import com.minotra.huixiang.server.StandInServer.Req;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.minotra.huixiang.server.OlderApi.d;
import static com.minotra.huixiang.server.OlderApi.money;
import static com.minotra.huixiang.server.OlderApi.page;
import static com.minotra.huixiang.server.Store.n;
import static com.minotra.huixiang.server.Store.s;

/**
 * Every user keeps a shop: its MerchantId is the user's member_id, its name, notice, cover and visits are in the user's
 * older_members row (as OlderFriendApi keeps the shop profile). Its products are the ones it sells (older_products.merchant_user_id) and the ones
 * it put on its shelf (older_shelves); its shares are the ones it keeps (older_share_favorites, a posted share is kept by
 * its poster). Customer orders are the merchant orders of older_orders with the shop's MerchantId.
 */
class OlderShopApi {

    /** The order lists' Status: 0 all, 1 unpaid, 5 paid (to send), 2 sent (to receive), 3 completed, 4 refunds. */
    private static final Map<String, List<String>> ORDER_QUERY = new LinkedHashMap<>();

    static {
        ORDER_QUERY.put("1", Arrays.asList("1"));
        ORDER_QUERY.put("5", Arrays.asList("2"));
        ORDER_QUERY.put("2", Arrays.asList("4"));
        ORDER_QUERY.put("3", Arrays.asList("5"));
        ORDER_QUERY.put("4", Arrays.asList("6", "7"));
    }

    /** Paid and not given back: what the shop has sold. */
    private static final List<String> SOLD = Arrays.asList("2", "4", "5");

    private final Store store;
    private final OlderFriendApi profiles;
    private Map<String, Handler> routes;
    private Map<String, HttpHandler> raw;

    OlderShopApi(Store store) {
        this.store = store;
        this.profiles = new OlderFriendApi(store);
    }

    /** After the mall's: a merchant order's details (MerchantOrderId given) are the shop's. */
    void register(Map<String, Handler> routes, Map<String, HttpHandler> raw) {
        this.routes = routes;
        this.raw = raw;
        OlderApi older = new OlderApi(store);
        older.put(raw, "/Account/GetMyStoreSummary", this::getMyStoreSummary);
        older.put(raw, "/Merchant/GetHeadlineProductList", this::getHeadlineProductList);
        older.put(raw, "/Merchant/GetActivityProductList", this::getActivityProductList);
        older.put(raw, "/Merchant/GetProductList", this::getProductList);
        older.put(raw, "/Merchant/GetSharedProductList", this::getSharedProductList);
        older.put(raw, "/Mall/SaveProductShareInfo", this::saveProductShareInfo);
        profiles.multipart(raw, "/Mall/UploadSharePhoto", this::uploadSharePhoto);
        older.put(raw, "/Mall/GetUploadFileSign", this::getUploadFileSign);
        older.put(raw, "/Merchant/GetMerchantCoverImages", this::getMerchantCoverImages);
        older.put(raw, "/Merchant/UpdateMerchantCoverImageInfo", this::updateMerchantCoverImageInfo);
        older.put(raw, "/Cart/GetMyClientOrders", this::getMyClientOrders);
        older.put(raw, "/Cart/GetExpressTrackingInfo", this::getExpressTrackingInfo);
        HttpHandler orderDetail = raw.get("/Cart/GetOrderDetailInfo");
        Map<String, HttpHandler> shopDetail = new HashMap<>();
        older.put(shopDetail, "/Cart/GetOrderDetailInfo", this::getMerchantOrderDetail);
        raw.put("/Cart/GetOrderDetailInfo", ex -> {
            byte[] body = ex.getRequestBody().readAllBytes();
            Map<String, String> params = new HashMap<>();
            StandInServer.parseForm(new String(body, StandardCharsets.UTF_8), params);
            ex.setStreams(new ByteArrayInputStream(body), null);
            boolean merchantOrder = !params.getOrDefault("MerchantOrderId", "0").equals("0");
            (merchantOrder ? shopDetail.get("/Cart/GetOrderDetailInfo") : orderDetail).handle(ex);
        });
        older.put(raw, "/Account/GetMyIncomeSummary", this::getMyIncomeSummary);
        older.put(raw, "/Common/GetBanks", this::getBanks);
        older.put(raw, "/Account/BindBankCard", this::bindBankCard);
        older.put(raw, "/Account/SetDefaultBankCard", this::setDefaultBankCard);
        older.put(raw, "/Account/UnBindBankCard", this::unBindBankCard);
    }

    /** The member the request's UserId and UserToken name. */
    private JsonObject user(Req req) throws ApiException {
        return OlderApi.user(store, req);
    }

    // ---------------- my shop ----------------

    /** The shop's name: the one the member gave it, else the nickname. */
    private String merchantName(JsonObject member) {
        String name = s(store.find("older_members", "member_id", s(member, "member_id")), "merchant_name");
        return name.isEmpty() ? s(member, "member_nick_name") : name;
    }

    /** The merchant orders placed with the shop, newest first. */
    private List<JsonObject> clientOrders(String merchantId, List<JsonObject> orders) {
        List<JsonObject> list = new ArrayList<>();
        List<JsonObject> all = store.table("older_orders");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonElement merchants = all.get(i).get("Merchants");
            if (merchants == null || !merchants.isJsonArray()) {
                continue;
            }
            for (JsonElement m : merchants.getAsJsonArray()) {
                if (s(m.getAsJsonObject(), "MerchantId").equals(merchantId)) {
                    list.add(m.getAsJsonObject());
                    if (orders != null) {
                        orders.add(all.get(i));
                    }
                }
            }
        }
        return list;
    }

    /** Income is what was paid for the shop's sold orders; the sold count is their pieces. */
    private JsonElement getMyStoreSummary(Req req) throws ApiException {
        JsonObject me = user(req);
        List<JsonObject> sold = clientOrders(s(me, "member_id"), null);
        double income = 0;
        int pieces = 0;
        for (JsonObject m : sold) {
            if (SOLD.contains(s(m, "OrderStatus"))) {
                income += d(m, "OrderAmount");
                for (JsonElement item : m.getAsJsonArray("Items")) {
                    pieces += n(item.getAsJsonObject(), "Qty");
                }
            }
        }
        JsonObject d = new JsonObject();
        d.addProperty("TotalIncomeAmount", money(income));
        String visits = s(profiles.extra(me), "visit_count");
        d.addProperty("TotalVisitCount", visits.isEmpty() ? "0" : visits);
        d.addProperty("TotalOrderCount", String.valueOf(sold.size()));
        d.addProperty("TotalSaleAmount", String.valueOf(pieces));
        return d;
    }

    /** The name, notice and cover (CoverImageId one of the gallery's) of the member's shop. */
    private JsonElement updateMerchantCoverImageInfo(Req req) throws ApiException {
        JsonObject me = user(req);
        if (req.get("MerchantName").isEmpty()) {
            throw new ApiException("请输入店铺昵称");
        }
        JsonObject cover = store.find("older_cover_images", "cover_image_id", req.get("CoverImageId"));
        if (cover == null) {
            throw new ApiException("请选择店铺封面");
        }
        JsonObject shop = profiles.extra(me);
        shop.addProperty("merchant_name", req.get("MerchantName"));
        shop.addProperty("merchant_description", req.get("MerchantDescription"));
        shop.addProperty("cover_image_id", s(cover, "cover_image_id"));
        shop.addProperty("cover_image_url", s(cover, "cover_image_url"));
        return new JsonPrimitive("");
    }

    /** The covers a shop can choose from, in their order. */
    private JsonElement getMerchantCoverImages(Req req) throws ApiException {
        user(req);
        List<JsonObject> covers = new ArrayList<>(store.table("older_cover_images"));
        covers.sort(Comparator.comparingInt(c -> n(c, "sequence")));
        JsonArray list = new JsonArray();
        for (JsonObject c : page(req, covers)) {
            JsonObject o = new JsonObject();
            o.addProperty("CoverImageId", s(c, "cover_image_id"));
            o.addProperty("Sequence", s(c, "sequence"));
            o.addProperty("CoverImageUrl", s(c, "cover_image_url"));
            list.add(o);
        }
        return list;
    }

    // ---------------- the shop's products ----------------

    private boolean marked(String table, String field, String value, String userId) {
        for (JsonObject row : store.where(table, field, value)) {
            if (s(row, "user_id").equals(userId)) {
                return true;
            }
        }
        return false;
    }

    /** A product as goods.bean.Product reads it, with the viewer's favourite and shelf marks. */
    private JsonObject productItem(JsonObject p, JsonObject viewer) {
        String id = s(p, "product_id");
        JsonObject d = new JsonObject();
        d.addProperty("ProductId", id);
        d.addProperty("ProductName", s(p, "product_name"));
        d.addProperty("ProductPrice", s(p, "product_price"));
        d.addProperty("ProductPreviousPrice", s(p, "product_previous_price"));
        d.addProperty("ProductCode", s(p, "product_code"));
        d.addProperty("SaleCount", s(p, "sale_count"));
        d.addProperty("Capacity", s(p, "capacity"));
        d.addProperty("FavoriteInd", String.valueOf(marked("older_favorites", "product_id", id, s(viewer, "member_id"))));
        d.addProperty("ShelfInd", String.valueOf(marked("older_shelves", "product_id", id, s(viewer, "member_id"))));
        JsonArray urls = new JsonArray();
        for (JsonObject i : store.where("older_product_images", "product_id", id)) {
            if (s(i, "image_type").equals("1")) {
                urls.add(s(i, "image_url"));
            }
        }
        d.addProperty("ImageUrl", urls.size() == 0 ? "" : urls.get(0).getAsString());
        d.add("ImageUrls", urls);
        return d;
    }

    /** The shop's products: the ones it put on its shelf (latest first), then the ones it sells itself. */
    private List<JsonObject> shopProducts(Req req) throws ApiException {
        String merchantId = req.get("MerchantId");
        if (store.find("members", "member_id", merchantId) == null) {
            throw new ApiException("店铺不存在");
        }
        List<JsonObject> shelf = new ArrayList<>(store.where("older_shelves", "user_id", merchantId));
        shelf.sort(Comparator.comparing((JsonObject r) -> s(r, "create_time")).reversed());
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject r : shelf) {
            JsonObject p = store.find("older_products", "product_id", s(r, "product_id"));
            if (p != null && !list.contains(p)) {
                list.add(p);
            }
        }
        for (JsonObject p : store.where("older_products", "merchant_user_id", merchantId)) {
            if (!list.contains(p)) {
                list.add(p);
            }
        }
        return list;
    }

    private JsonElement products(Req req, List<JsonObject> found, JsonObject viewer) {
        JsonArray list = new JsonArray();
        for (JsonObject p : page(req, found)) {
            list.add(productItem(p, viewer));
        }
        return list;
    }

    /** The shop's headlines: its products, the latest shelved first. */
    private JsonElement getHeadlineProductList(Req req) throws ApiException {
        JsonObject me = user(req);
        return products(req, shopProducts(req), me);
    }

    /** The shop's products on promotion. */
    private JsonElement getActivityProductList(Req req) throws ApiException {
        JsonObject me = user(req);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject p : shopProducts(req)) {
            if (s(p, "activity_ind").equals("1")) {
                found.add(p);
            }
        }
        return products(req, found, me);
    }

    /** The shop's products, of one category (ProductCategoryId, 0 all), with the words in the name or code. */
    private JsonElement getProductList(Req req) throws ApiException {
        JsonObject me = user(req);
        String category = req.get("ProductCategoryId");
        String words = req.get("SearchCondition");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject p : shopProducts(req)) {
            if ((category.isEmpty() || category.equals("0") || category.equals(s(p, "category_id")))
                    && (words.isEmpty() || s(p, "product_name").contains(words) || s(p, "product_code").contains(words))) {
                found.add(p);
            }
        }
        return products(req, found, me);
    }

    // ---------------- the shop's shares ----------------

    /** The shares the shop keeps, newest first, with the product, the poster and the viewer's marks. */
    private JsonElement getSharedProductList(Req req) throws ApiException {
        JsonObject me = user(req);
        String merchantId = req.get("MerchantId");
        List<JsonObject> shares = new ArrayList<>();
        for (JsonObject kept : store.where("older_share_favorites", "user_id", merchantId)) {
            JsonObject sh = store.find("older_product_shares", "share_id", s(kept, "share_id"));
            if (sh != null && !shares.contains(sh)) {
                shares.add(sh);
            }
        }
        shares.sort(Comparator.comparing((JsonObject sh) -> s(sh, "share_dt")).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject sh : page(req, shares)) {
            JsonObject p = store.find("older_products", "product_id", s(sh, "product_id"));
            if (p == null) {
                continue;
            }
            JsonObject poster = store.find("members", "member_id", s(sh, "user_id"));
            JsonObject d = productItem(p, me);
            d.remove("ImageUrls");
            d.addProperty("MerchantName", merchantName(poster));
            d.addProperty("MerchantImageUrl", s(poster, "member_img"));
            d.addProperty("ShareDt", s(sh, "share_dt"));
            d.addProperty("ShareId", s(sh, "share_id"));
            d.addProperty("Description", s(sh, "description"));
            d.addProperty("ShelfInd", String.valueOf(marked("older_share_favorites", "share_id", s(sh, "share_id"), s(me, "member_id"))));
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

    /** Posts a share of a product (its photos or video, Resources [{ResourceType, Sequence, ResourceUrl}]); the poster's shop keeps it. */
    private JsonElement saveProductShareInfo(Req req) throws ApiException {
        JsonObject me = user(req);
        if (store.find("older_products", "product_id", req.get("ProductId")) == null) {
            throw new ApiException("请选择商品");
        }
        if (req.get("Description").isEmpty()) {
            throw new ApiException("请输入描述");
        }
        JsonArray resources = req.get("Resources").startsWith("[") ? JsonParser.parseString(req.get("Resources")).getAsJsonArray() : new JsonArray();
        if (resources.size() == 0) {
            throw new ApiException("请上传图片或视频");
        }
        JsonObject share = new JsonObject();
        share.addProperty("user_id", s(me, "member_id"));
        share.addProperty("product_id", req.get("ProductId"));
        share.addProperty("description", req.get("Description"));
        share.addProperty("share_dt", Store.now());
        String id = store.insert("older_product_shares", "share_id", share);
        for (JsonElement e : resources) {
            JsonObject r = new JsonObject();
            r.addProperty("share_id", id);
            r.addProperty("resource_type", s(e.getAsJsonObject(), "ResourceType"));
            r.addProperty("sequence", s(e.getAsJsonObject(), "Sequence"));
            r.addProperty("resource_url", s(e.getAsJsonObject(), "ResourceUrl"));
            store.table("older_share_resources").add(r);
        }
        JsonObject kept = new JsonObject();
        kept.addProperty("user_id", s(me, "member_id"));
        kept.addProperty("share_id", id);
        kept.addProperty("create_time", Store.now());
        store.table("older_share_favorites").add(kept);
        return new JsonPrimitive("");
    }

    /** Keeps the photo (image1) and serves it at its own address. */
    private JsonElement uploadSharePhoto(Req req) throws ApiException {
        JsonObject me = user(req);
        if (req.get("image1").isEmpty()) {
            throw new ApiException("请选择图片");
        }
        byte[] image = Base64.getDecoder().decode(req.get("image1"));
        JsonObject upload = new JsonObject();
        upload.addProperty("member_id", s(me, "member_id"));
        upload.addProperty("file_name", req.get("filename"));
        String id = store.insert("older_uploads", "upload_id", upload);
        String path = "/Upload/Share/" + id + "_" + req.get("filename");
        raw.put(path, ex -> OlderFriendApi.download(ex, image, "image/jpeg"));
        String url = "http://" + req.get(":host") + path;
        upload.addProperty("url", url);
        JsonObject d = new JsonObject();
        d.addProperty("ImageFullUrl", url);
        return d;
    }

    /** An upload token of the bucket (as the upload stand-in signs them) for the share's video and its picture. */
    private JsonElement getUploadFileSign(Req req) throws ApiException {
        user(req);
        JsonObject bucket = store.table("qiniu_buckets").get(0);
        JsonObject d = new JsonObject();
        d.addProperty("Bucket", s(bucket, "bucket"));
        d.addProperty("Domain", s(bucket, "domain"));
        d.addProperty("Sign", routes.get("/memberInterfaces/v1.0/getQiniuToken").handle(req).getAsString());
        return d;
    }

    // ---------------- customer orders ----------------

    /** A merchant order as shop.order.bean.Orders reads it. */
    private static JsonObject merchantOrderItem(JsonObject order, JsonObject m) {
        JsonObject o = new JsonObject();
        o.addProperty("OrderMerchantId", s(m, "UserMerchantOrderId"));
        o.addProperty("StorageName", s(m, "MerchantName"));
        o.addProperty("PaymentMethod", s(order, "PaymentMethod"));
        o.addProperty("PaymentMethodName", paymentMethodName(s(order, "PaymentMethod")));
        o.addProperty("OrderId", s(order, "OrderId"));
        o.addProperty("OrderNumber", s(m, "UserMerchantOrderNumber"));
        o.addProperty("CreateDt", s(m, "OrderCreateDt"));
        o.addProperty("PaymentDt", s(m, "OrderPaymentDt"));
        o.addProperty("ExpressFee", s(order, "ExpressFee"));
        o.addProperty("OrderAmount", s(m, "OrderAmount"));
        o.addProperty("RemainingBalance", "0.00");
        o.addProperty("OrderStatus", s(m, "OrderStatus"));
        o.add("Items", m.get("Items").deepCopy());
        return o;
    }

    /** The cashier's methods: 3 WeChat, 4 Alipay. */
    static String paymentMethodName(String method) {
        switch (method) {
            case "3":
                return "微信支付";
            case "4":
                return "支付宝支付";
            default:
                return "";
        }
    }

    /** The orders placed with my shop, of one Status (see ORDER_QUERY), newest first. */
    private JsonElement getMyClientOrders(Req req) throws ApiException {
        JsonObject me = user(req);
        List<String> statuses = ORDER_QUERY.get(req.get("Status"));
        List<JsonObject> orders = new ArrayList<>();
        List<JsonObject> merchantOrders = clientOrders(s(me, "member_id"), orders);
        JsonArray list = new JsonArray();
        for (int i = 0; i < merchantOrders.size(); i++) {
            if (statuses == null || statuses.contains(s(merchantOrders.get(i), "OrderStatus"))) {
                list.add(merchantOrderItem(orders.get(i), merchantOrders.get(i)));
            }
        }
        return list;
    }

    /** The order and its merchant order the request names, when the user bought it or the shop is the user's. */
    private JsonObject[] merchantOrder(JsonObject me, Req req) throws ApiException {
        for (JsonObject order : store.table("older_orders")) {
            for (JsonElement e : order.getAsJsonArray("Merchants")) {
                JsonObject m = e.getAsJsonObject();
                if (s(m, "UserMerchantOrderId").equals(req.get("MerchantOrderId"))
                        && (req.get("OrderId").isEmpty() || s(order, "OrderId").equals(req.get("OrderId")))
                        && (s(order, "user_id").equals(s(me, "member_id")) || s(m, "MerchantId").equals(s(me, "member_id")))) {
                    return new JsonObject[] {order, m};
                }
            }
        }
        throw new ApiException("订单不存在");
    }

    /**
     * One merchant order as OrderDetailInfo reads it: the order's express fee goes with its first merchant order (whose
     * amount holds it), the address is the buyer's one the order went to.
     */
    private JsonElement getMerchantOrderDetail(Req req) throws ApiException {
        JsonObject me = user(req);
        JsonObject[] found = merchantOrder(me, req);
        JsonObject order = found[0];
        JsonObject m = found[1];
        boolean first = order.getAsJsonArray("Merchants").get(0).equals(m);
        double fee = first ? d(order, "ExpressFee") : 0;
        JsonObject d = new JsonObject();
        d.addProperty("OrderId", s(order, "OrderId"));
        d.addProperty("OrderNumber", s(m, "UserMerchantOrderNumber"));
        d.addProperty("OrderAmount", money(d(m, "OrderAmount") - fee));
        d.addProperty("Status", s(m, "OrderStatus"));
        d.addProperty("ExpressFee", money(fee));
        d.addProperty("ExpressNumber", s(m, "ExpressNumber"));
        d.addProperty("ExpressCompanyName", s(m, "ExpressCompanyName"));
        d.addProperty("PaymentMethod", s(order, "PaymentMethod"));
        d.addProperty("PaymentMethodName", paymentMethodName(s(order, "PaymentMethod")));
        d.addProperty("CreateDt", s(m, "OrderCreateDt"));
        d.addProperty("PaymentDt", s(m, "OrderPaymentDt"));
        d.addProperty("OutboundDt", s(m, "OrderOutboundDt"));
        d.addProperty("RefundingDt", s(m, "OrderRefundingDt"));
        d.addProperty("RefundedDt", s(m, "OrderRefundedDt"));
        d.addProperty("CompletedDt", s(m, "OrderCompletedDt"));
        d.add("Items", m.get("Items").deepCopy());
        JsonObject address = new JsonObject();
        address.addProperty("Name", s(order, "ContacterName"));
        address.addProperty("PhoneNumber", s(order, "ContacterPhoneNumber"));
        address.addProperty("Address", s(order, "DeliveryAddress"));
        d.add("Address", address);
        d.addProperty("RemainingBalance", "0.00");
        d.addProperty("StorageName", s(m, "MerchantName"));
        return d;
    }

    /**
     * The merchant order's way: the express company and number once sent, the order's steps and the express's
     * (older_express_tracking), latest first. Its buyer and its shop may look.
     */
    private JsonElement getExpressTrackingInfo(Req req) throws ApiException {
        JsonObject found = merchantOrder(user(req), req)[1];
        List<JsonObject> steps = new ArrayList<>();
        String[][] orderSteps = {{"OrderCreateDt", "您的订单已提交"}, {"OrderPaymentDt", "您的订单已付款，等待商家发货"},
                {"OrderOutboundDt", "商家已发货"}, {"OrderCompletedDt", "您已确认收货，订单完成"},
                {"OrderRefundingDt", "您已申请退款"}, {"OrderRefundedDt", "退款已完成"}};
        for (String[] step : orderSteps) {
            if (!s(found, step[0]).isEmpty()) {
                steps.add(step(false, s(found, step[0]), step[1]));
            }
        }
        for (JsonObject t : store.where("older_express_tracking", "merchant_order_id", s(found, "UserMerchantOrderId"))) {
            steps.add(step(true, s(t, "create_dt"), s(t, "description")));
        }
        steps.sort(Comparator.comparing((JsonObject t) -> s(t, "CreateDt")).reversed());
        JsonObject d = new JsonObject();
        d.addProperty("ExpressCompanyName", s(found, "ExpressCompanyName"));
        d.addProperty("ExpressNumber", s(found, "ExpressNumber"));
        d.addProperty("Notes", s(found, "Notes"));
        d.addProperty("Status", s(found, "OrderStatus"));
        d.add("TrackingItems", Store.array(steps));
        return d;
    }

    private static JsonObject step(boolean express, String time, String description) {
        JsonObject o = new JsonObject();
        o.addProperty("ExpressInfoInd", String.valueOf(express));
        o.addProperty("CreateDt", time);
        o.addProperty("Description", description);
        return o;
    }

    // ---------------- income and bank cards ----------------

    private List<JsonObject> cards(JsonObject me) {
        return store.where("older_bank_cards", "user_id", s(me, "member_id"));
    }

    private JsonObject card(JsonObject me, String id) throws ApiException {
        for (JsonObject c : cards(me)) {
            if (s(c, "user_bank_card_id").equals(id)) {
                return c;
            }
        }
        throw new ApiException("银行卡不存在");
    }

    /**
     * What the balance holds can be withdrawn; withdrawn is what the member's done withdrawals took; not yet settled is
     * what was paid for the shop's orders still on their way.
     */
    private JsonElement getMyIncomeSummary(Req req) throws ApiException {
        JsonObject me = user(req);
        double withdrawn = 0;
        for (JsonObject t : store.where("older_transactions", "user_id", s(me, "member_id"))) {
            if (s(t, "status").equals("1") && d(t, "amount") < 0 && s(t, "description").startsWith("提现")) {
                withdrawn -= d(t, "amount");
            }
        }
        double unsettled = 0;
        for (JsonObject m : clientOrders(s(me, "member_id"), null)) {
            if (s(m, "OrderStatus").equals("2") || s(m, "OrderStatus").equals("4")) {
                unsettled += d(m, "OrderAmount");
            }
        }
        JsonObject d = new JsonObject();
        d.addProperty("AvailableWithdrawAmount", money(d(store.find("older_accounts", "user_id", s(me, "member_id")), "available_amount")));
        d.addProperty("TotalCompletedWithdrawAmount", money(withdrawn));
        d.addProperty("TotalUnbalancedAmount", money(unsettled));
        for (JsonObject c : cards(me)) {
            if (Boolean.parseBoolean(s(c, "active_ind"))) {
                JsonObject card = new JsonObject();
                card.addProperty("ActiveInd", "true");
                card.addProperty("UserBankCardId", s(c, "user_bank_card_id"));
                card.addProperty("BankName", s(c, "bank_name"));
                String no = s(c, "card_number");
                card.addProperty("CardLastFourNo", no.substring(Math.max(0, no.length() - 4)));
                d.add("DefaultBankCard", card);
            }
        }
        return d;
    }

    private JsonElement getBanks(Req req) throws ApiException {
        user(req);
        JsonArray list = new JsonArray();
        for (JsonObject b : store.table("older_banks")) {
            JsonObject o = new JsonObject();
            o.addProperty("BankId", s(b, "bank_id"));
            o.addProperty("Name", s(b, "bank_name"));
            o.addProperty("ImageUrl", s(b, "image_url"));
            list.add(o);
        }
        return list;
    }

    /** Binds the owner's card of the bank (10 to 25 digits); the first card is the default. */
    private JsonElement bindBankCard(Req req) throws ApiException {
        JsonObject me = user(req);
        JsonObject bank = store.find("older_banks", "bank_id", req.get("BankId"));
        String number = req.get("CardNumber");
        if (req.get("CardOwner").isEmpty()) {
            throw new ApiException("请输入持卡人姓名");
        }
        if (bank == null) {
            throw new ApiException("请选择银行");
        }
        if (!number.matches("\\d{10,25}")) {
            throw new ApiException("银行卡号不正确");
        }
        for (JsonObject c : cards(me)) {
            if (s(c, "card_number").equals(number)) {
                throw new ApiException("该银行卡已绑定");
            }
        }
        JsonObject c = new JsonObject();
        c.addProperty("user_id", s(me, "member_id"));
        c.addProperty("bank_id", s(bank, "bank_id"));
        c.addProperty("bank_name", s(bank, "bank_name"));
        c.addProperty("card_number", number);
        c.addProperty("name", req.get("CardOwner"));
        c.addProperty("image_url", s(bank, "image_url"));
        c.addProperty("active_ind", String.valueOf(cards(me).isEmpty()));
        store.insert("older_bank_cards", "user_bank_card_id", c);
        return new JsonPrimitive("");
    }

    private JsonElement setDefaultBankCard(Req req) throws ApiException {
        JsonObject me = user(req);
        JsonObject chosen = card(me, req.get("BankCardId"));
        cards(me).forEach(c -> c.addProperty("active_ind", "false"));
        chosen.addProperty("active_ind", "true");
        return new JsonPrimitive("");
    }

    private JsonElement unBindBankCard(Req req) throws ApiException {
        JsonObject me = user(req);
        store.table("older_bank_cards").remove(card(me, req.get("BankCardId")));
        return new JsonPrimitive("");
    }
}
