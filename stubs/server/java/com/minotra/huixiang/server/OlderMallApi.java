// Stand-in for the older classes' (cn.rallenex) server, not the real backend: cart, orders, tickets, money, gold coins.
package com.minotra.huixiang.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.minotra.huixiang.server.StandInServer.ApiException;
import com.minotra.huixiang.server.StandInServer.Req;
import com.sun.net.httpserver.HttpHandler;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.minotra.huixiang.server.OlderApi.d;
import static com.minotra.huixiang.server.OlderApi.money;
import static com.minotra.huixiang.server.OlderApi.page;
import static com.minotra.huixiang.server.Store.s;

/**
 * The older classes' mall: products (older_products, shared with OlderHomeApi; their pictures in older_product_images),
 * carts (older_carts, older_cart_items), delivery addresses
 * (older_addresses), orders kept in the shape Cart/GetOrders answers (older_orders: an order with its Merchants,
 * each with its OrderStatus and Items), ticket orders (merchant orders with an EventCode), and the money side
 * (older_accounts, older_bank_cards, older_transactions, older_charge_orders). Requests name the member by UserId
 * and UserToken. Payment is a stand-in: charges are never paid, so orders stay unpaid.
 */
class OlderMallApi {

    /** Order statuses: 1 unpaid, 2 paid, 4 shipped, 5 completed, 6 refunding, 7 refunded, 9 cancelled. */
    private static final Map<String, List<String>> ORDER_QUERY = new LinkedHashMap<>();

    static {
        ORDER_QUERY.put("1", Arrays.asList("1"));
        ORDER_QUERY.put("5", Arrays.asList("2"));
        ORDER_QUERY.put("2", Arrays.asList("4"));
        ORDER_QUERY.put("3", Arrays.asList("5"));
        ORDER_QUERY.put("4", Arrays.asList("6", "7"));
    }

    private final Store store;
    private final SecureRandom random = new SecureRandom();
    /** The address the app reached this server by, for the payment page links. */
    private volatile String site = "";

    OlderMallApi(Store store) {
        this.store = store;
    }

    void register(Map<String, HttpHandler> raw) {
        OlderApi older = new OlderApi(store);
        older.put(raw, "/Mall/getProductDetailInfo", this::getProductDetailInfo);
        older.put(raw, "/Cart/AddProduct", this::addProduct);
        older.put(raw, "/Cart/GetTotalQty", this::getTotalQty);
        older.put(raw, "/Cart/GetCartInfo", this::getCartInfo);
        older.put(raw, "/Cart/ChangeQty", this::changeQty);
        older.put(raw, "/Cart/RemoveCartItem", this::removeCartItem);
        older.put(raw, "/Cart/UpdateCartItemSelectedStatus", this::updateSelected);
        older.put(raw, "/Cart/UpdateAllCartItemSelectedStatus", this::updateAllSelected);
        older.put(raw, "/Cart/GetRegistrationSummary", this::getRegistrationSummary);
        older.put(raw, "/Common/SaveDeliveryAddress", this::saveDeliveryAddress);
        older.put(raw, "/Cart/CreateOrder", this::createOrder);
        older.put(raw, "/Cart/SubmitOrder", this::submitOrder);
        older.put(raw, "/Cart/GetOrders", this::getOrders);
        older.put(raw, "/Cart/GetOrderDetailInfo", this::getOrderDetailInfo);
        older.put(raw, "/Cart/RemoveOrder", this::removeOrder);
        older.put(raw, "/Cart/OrderRefund", this::orderRefund);
        older.put(raw, "/Cart/ReceiptConfirm", this::receiptConfirm);
        older.put(raw, "/Cart/GetTicketOrders", this::getTicketOrders);
        older.put(raw, "/Account/QueryOrderPaymentStatus", this::queryOrderPaymentStatus);
        older.put(raw, "/Account/GetMyAccountInfo", this::getMyAccountInfo);
        older.put(raw, "/Account/GetUserBankCards", this::getUserBankCards);
        older.put(raw, "/Account/GetMyAccountTransactions", this::getMyAccountTransactions);
        older.put(raw, "/Account/CreateChargeOrder", this::createChargeOrder);
        older.put(raw, "/Account/WithdrawRequest", this::withdrawRequest);
        older.put(raw, "/Account/SendSetPaymentPasswordValidationCode", req -> sendPayPwdCode(req, "set_pay_password"));
        older.put(raw, "/Account/SendReSetPaymentPasswordValidationCode", req -> sendPayPwdCode(req, "reset_pay_password"));
        older.put(raw, "/Account/SetPaymentPassword", req -> setPayPwd(req, "set_pay_password"));
        older.put(raw, "/Account/ResetPaymentPassword", req -> setPayPwd(req, "reset_pay_password"));
        older.put(raw, "/Account/ChangePaymentPassword", this::changePayPwd);
        HttpHandler charge = raw.get("/Account/CreateChargeOrder");
        raw.put("/Account/CreateChargeOrder", ex -> {
            site = "http://" + ex.getRequestHeaders().getFirst("Host");
            charge.handle(ex);
        });
        raw.put("/Payment/YeePay", ex -> StandInServer.send(ex, 200, yeePayPage(ex.getRequestURI().getQuery())));
        raw.put("/Payment/Failed", ex -> StandInServer.send(ex, 200, "<html><body>支付未完成</body></html>"));
    }

    // ---------------- members ----------------

    /** The member UserId and UserToken name. */
    private JsonObject user(Req req) throws ApiException {
        return OlderApi.user(store, req);
    }

    /** The member's money and security settings; a member without a row has none yet. */
    private JsonObject account(JsonObject member) {
        JsonObject a = store.find("older_accounts", "user_id", s(member, "member_id"));
        if (a == null) {
            a = new JsonObject();
            a.addProperty("user_id", s(member, "member_id"));
            a.addProperty("available_amount", "0.00");
            a.addProperty("gold_coins", "0");
            a.addProperty("real_name", "");
            a.addProperty("id_card_number", "");
            a.addProperty("pay_password", "");
            a.addProperty("allow_chat_reduce_gold_coins", "false");
            store.table("older_accounts").add(a);
        }
        return a;
    }

    private static JsonArray jsonArray(String text) {
        return text.trim().startsWith("[") ? JsonParser.parseString(text).getAsJsonArray() : new JsonArray();
    }

    // ---------------- products ----------------

    private JsonObject product(String productId) throws ApiException {
        JsonObject p = store.find("older_products", "product_id", productId);
        if (p == null) {
            throw new ApiException("商品不存在");
        }
        return p;
    }

    /** The product's gallery pictures (older_product_images of type 1), in their order. */
    private List<String> images(JsonObject product) {
        List<String> urls = new ArrayList<>();
        for (JsonObject i : store.where("older_product_images", "product_id", s(product, "product_id"))) {
            if (s(i, "image_type").equals("1")) {
                urls.add(s(i, "image_url"));
            }
        }
        return urls;
    }

    /** "规格:357克,200克;颜色:..." as [{Name, Options}]. */
    private static JsonArray properties(JsonObject product) {
        JsonArray list = new JsonArray();
        for (String property : s(product, "properties").split(";")) {
            int colon = property.indexOf(':');
            if (colon > 0) {
                JsonObject o = new JsonObject();
                o.addProperty("Name", property.substring(0, colon));
                JsonArray options = new JsonArray();
                Arrays.stream(property.substring(colon + 1).split(",")).forEach(options::add);
                o.add("Options", options);
                list.add(o);
            }
        }
        return list;
    }

    private JsonElement getProductDetailInfo(Req req) throws ApiException {
        JsonObject p = product(req.get("ProductId"));
        JsonObject d = new JsonObject();
        d.addProperty("MerchantId", s(p, "merchant_id"));
        d.addProperty("MerchantName", s(p, "merchant_name"));
        d.addProperty("ProductId", s(p, "product_id"));
        d.addProperty("ProductName", s(p, "product_name"));
        d.addProperty("ProductDescription", s(p, "product_description"));
        d.addProperty("ProductDetail", s(p, "detail"));
        d.addProperty("ProductPrice", s(p, "product_price"));
        d.addProperty("LocationName", s(p, "location_name"));
        d.addProperty("SaleCount", s(p, "sale_count"));
        d.addProperty("ProductEvaluation", "");
        d.addProperty("ExpressDesc", s(p, "express_desc"));
        d.addProperty("ExpressDeliveryDesc", s(p, "express_desc"));
        d.addProperty("BasicCssUrl", s(p, "css_url"));
        JsonArray images = new JsonArray();
        images(p).forEach(images::add);
        d.add("ImageUrls", images);
        d.add("Properties", properties(p));
        return d;
    }

    // ---------------- cart ----------------

    private List<JsonObject> cartItems(JsonObject member) {
        return store.where("older_cart_items", "user_id", s(member, "member_id"));
    }

    private JsonObject cartItem(JsonObject member, String cartItemId) throws ApiException {
        for (JsonObject item : cartItems(member)) {
            if (s(item, "cart_item_id").equals(cartItemId)) {
                return item;
            }
        }
        throw new ApiException("购物车中没有该商品");
    }

    private int totalQty(JsonObject member) {
        return cartItems(member).stream().mapToInt(i -> Store.n(i, "qty")).sum();
    }

    /** Adds the product with these properties (a JSON list of {Name, Value}) to the member's cart of its mall. */
    private JsonElement addProduct(Req req) throws ApiException {
        JsonObject me = user(req);
        JsonObject p = product(req.get("ProductId"));
        int qty = req.getInt("Qty", 0);
        if (qty <= 0) {
            throw new ApiException("商品数量不正确");
        }
        String properties = jsonArray(req.get("Properties")).toString();
        String spokesperson = req.get("SpokespersonId").matches("\\d+") ? req.get("SpokespersonId") : "";
        JsonObject cart = null;
        for (JsonObject c : store.where("older_carts", "user_id", s(me, "member_id"))) {
            if (s(c, "mall_id").equals(s(p, "mall_id"))) {
                cart = c;
            }
        }
        if (cart == null) {
            cart = new JsonObject();
            cart.addProperty("user_id", s(me, "member_id"));
            cart.addProperty("mall_id", s(p, "mall_id"));
            store.insert("older_carts", "cart_id", cart);
        }
        JsonObject line = null;
        for (JsonObject item : cartItems(me)) {
            if (s(item, "product_id").equals(s(p, "product_id")) && s(item, "properties").equals(properties)
                    && s(item, "spokesperson_id").equals(spokesperson)) {
                line = item;
            }
        }
        if (line == null) {
            line = new JsonObject();
            line.addProperty("cart_id", s(cart, "cart_id"));
            line.addProperty("user_id", s(me, "member_id"));
            line.addProperty("product_id", s(p, "product_id"));
            line.addProperty("qty", "0");
            line.addProperty("properties", properties);
            line.addProperty("spokesperson_id", spokesperson);
            line.addProperty("selected", "true");
            store.insert("older_cart_items", "cart_item_id", line);
        }
        line.addProperty("qty", String.valueOf(Store.n(line, "qty") + qty));
        JsonObject d = new JsonObject();
        d.addProperty("CartId", s(cart, "cart_id"));
        d.addProperty("CartItemId", s(line, "cart_item_id"));
        d.addProperty("TotalQty", String.valueOf(totalQty(me)));
        return d;
    }

    private JsonElement getTotalQty(Req req) throws ApiException {
        JsonObject me = user(req);
        List<JsonObject> carts = store.where("older_carts", "user_id", s(me, "member_id"));
        JsonObject d = new JsonObject();
        d.addProperty("CartId", carts.isEmpty() ? "0" : s(carts.get(0), "cart_id"));
        d.addProperty("TotalQty", String.valueOf(totalQty(me)));
        return d;
    }

    /** A cart line as bean.Cart reads it. */
    private JsonObject line(JsonObject item) throws ApiException {
        JsonObject p = product(s(item, "product_id"));
        JsonObject o = new JsonObject();
        o.addProperty("CartId", s(item, "cart_id"));
        o.addProperty("CartItemId", s(item, "cart_item_id"));
        o.addProperty("MallId", s(p, "mall_id"));
        o.addProperty("MallName", s(p, "mall_name"));
        o.addProperty("MerchantId", s(p, "merchant_id"));
        o.addProperty("MerchantName", s(p, "merchant_name"));
        o.addProperty("ProductId", s(p, "product_id"));
        o.addProperty("ProductCode", s(p, "product_code"));
        o.addProperty("ProductName", s(p, "product_name"));
        List<String> images = images(p);
        o.addProperty("ImageUrl", images.isEmpty() ? "" : images.get(0));
        o.addProperty("Price", s(p, "product_price"));
        o.addProperty("Qty", s(item, "qty"));
        o.add("Properties", jsonArray(s(item, "properties")));
        o.addProperty("Selected", s(item, "selected"));
        return o;
    }

    /** One Cart per mall, its lines grouped by merchant under Merchants[].CartItems. */
    private JsonElement getCartInfo(Req req) throws ApiException {
        JsonObject me = user(req);
        JsonArray carts = new JsonArray();
        for (JsonObject c : store.where("older_carts", "user_id", s(me, "member_id"))) {
            Map<String, JsonObject> merchants = new LinkedHashMap<>();
            for (JsonObject item : store.where("older_cart_items", "cart_id", s(c, "cart_id"))) {
                JsonObject line = line(item);
                merchants.computeIfAbsent(s(line, "MerchantId"), id -> {
                    JsonObject m = new JsonObject();
                    m.addProperty("MerchantId", id);
                    m.addProperty("MerchantName", s(line, "MerchantName"));
                    m.add("CartItems", new JsonArray());
                    return m;
                }).getAsJsonArray("CartItems").add(line);
            }
            if (merchants.isEmpty()) {
                continue;
            }
            JsonObject first = merchants.values().iterator().next().getAsJsonArray("CartItems").get(0).getAsJsonObject();
            JsonObject cart = new JsonObject();
            cart.addProperty("CartId", s(c, "cart_id"));
            cart.addProperty("MallId", s(first, "MallId"));
            cart.addProperty("MallName", s(first, "MallName"));
            JsonArray list = new JsonArray();
            merchants.values().forEach(list::add);
            cart.add("Merchants", list);
            carts.add(cart);
        }
        return carts;
    }

    private JsonElement changeQty(Req req) throws ApiException {
        JsonObject item = cartItem(user(req), req.get("CartItemId"));
        if (req.getInt("Qty", 0) <= 0) {
            throw new ApiException("商品数量不正确");
        }
        item.addProperty("qty", String.valueOf(req.getInt("Qty", 0)));
        return new JsonPrimitive("");
    }

    private JsonElement removeCartItem(Req req) throws ApiException {
        JsonObject me = user(req);
        for (JsonElement id : jsonArray(req.get("CartItemIds"))) {
            store.table("older_cart_items").remove(cartItem(me, id.getAsString()));
        }
        return new JsonPrimitive("");
    }

    private JsonElement updateSelected(Req req) throws ApiException {
        JsonObject me = user(req);
        for (JsonElement id : jsonArray(req.get("CartItemIds"))) {
            cartItem(me, id.getAsString()).addProperty("selected", String.valueOf(Boolean.parseBoolean(req.get("Selected"))));
        }
        return new JsonPrimitive("");
    }

    private JsonElement updateAllSelected(Req req) throws ApiException {
        JsonObject me = user(req);
        for (JsonObject item : cartItems(me)) {
            if (s(item, "cart_id").equals(req.get("CartId"))) {
                item.addProperty("selected", String.valueOf(Boolean.parseBoolean(req.get("Selected"))));
            }
        }
        return new JsonPrimitive("");
    }

    private List<JsonObject> selectedItems(JsonObject member) throws ApiException {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject item : cartItems(member)) {
            if (Boolean.parseBoolean(s(item, "selected"))) {
                items.add(item);
            }
        }
        if (items.isEmpty()) {
            throw new ApiException("请选择要结算的商品");
        }
        return items;
    }

    /** Free delivery over 99 yuan, else 10 yuan. */
    private static double expressFee(double goods) {
        return goods > 99 ? 0 : 10;
    }

    /** The chosen lines, the member's default address, the express fee and what the member has to pay with. */
    private JsonElement getRegistrationSummary(Req req) throws ApiException {
        JsonObject me = user(req);
        JsonArray items = new JsonArray();
        double goods = 0;
        int qty = 0;
        for (JsonObject item : selectedItems(me)) {
            JsonObject line = line(item);
            items.add(line);
            goods += d(line, "Price") * Store.n(line, "Qty");
            qty += Store.n(line, "Qty");
        }
        JsonObject account = account(me);
        JsonObject d = new JsonObject();
        d.add("Items", items);
        JsonObject address = defaultAddress(me);
        if (address != null) {
            d.add("Address", address(address));
        }
        d.addProperty("ExpressFee", money(expressFee(goods)));
        d.addProperty("TotalAmount", money(goods + expressFee(goods)));
        d.addProperty("TotalQty", String.valueOf(qty));
        d.addProperty("RemainingBalance", s(account, "available_amount"));
        d.addProperty("TotalGlodCoins", s(account, "gold_coins"));
        d.addProperty("Status", "-1");
        return d;
    }

    // ---------------- delivery addresses ----------------

    private JsonObject defaultAddress(JsonObject member) {
        List<JsonObject> mine = store.where("older_addresses", "user_id", s(member, "member_id"));
        for (JsonObject a : mine) {
            if (Boolean.parseBoolean(s(a, "default_ind"))) {
                return a;
            }
        }
        return mine.isEmpty() ? null : mine.get(0);
    }

    /** An address as bean.DeliveryAddress reads it. */
    private static JsonObject address(JsonObject a) {
        JsonObject o = new JsonObject();
        o.addProperty("Id", s(a, "address_id"));
        o.addProperty("Name", s(a, "name"));
        o.addProperty("IdCardNumber", s(a, "id_card_number"));
        o.addProperty("PhoneNumber", s(a, "phone_number"));
        o.addProperty("AreaId", s(a, "area_id"));
        o.addProperty("Address", s(a, "address"));
        o.addProperty("Address1", s(a, "address1"));
        o.addProperty("Address2", s(a, "address2"));
        o.addProperty("ZipCode", s(a, "zip_code"));
        o.addProperty("DefaultAddressInd", s(a, "default_ind"));
        return o;
    }

    /** Adds an address, or changes the member's address Id; a default address takes the flag from the others. */
    private JsonElement saveDeliveryAddress(Req req) throws ApiException {
        JsonObject me = user(req);
        JsonObject area = store.find("older_areas", "area_id", req.get("AreaId"));
        if (req.get("Name").isEmpty() || req.get("PhoneNumber").isEmpty() || req.get("Address2").isEmpty()) {
            throw new ApiException("请填写完整的收货地址");
        }
        if (area == null) {
            throw new ApiException("请选择所在地区");
        }
        List<JsonObject> mine = store.where("older_addresses", "user_id", s(me, "member_id"));
        JsonObject a = null;
        if (!req.get("Id").isEmpty()) {
            for (JsonObject o : mine) {
                if (s(o, "address_id").equals(req.get("Id"))) {
                    a = o;
                }
            }
            if (a == null) {
                throw new ApiException("收货地址不存在");
            }
        }
        boolean isDefault = Boolean.parseBoolean(req.get("DefaultAddressInd")) || mine.isEmpty();
        if (isDefault) {
            mine.forEach(o -> o.addProperty("default_ind", "false"));
        }
        if (a == null) {
            a = new JsonObject();
            a.addProperty("user_id", s(me, "member_id"));
            store.insert("older_addresses", "address_id", a);
        }
        a.addProperty("name", req.get("Name"));
        a.addProperty("id_card_number", req.get("IdCardNumber"));
        a.addProperty("phone_number", req.get("PhoneNumber"));
        a.addProperty("area_id", s(area, "area_id"));
        a.addProperty("address1", req.get("Address1"));
        a.addProperty("address2", req.get("Address2"));
        a.addProperty("address", s(area, "province_name") + s(area, "city_name") + s(area, "area_name") + req.get("Address2"));
        a.addProperty("zip_code", req.get("ZipCode").isEmpty() ? s(area, "zip_code") : req.get("ZipCode"));
        a.addProperty("default_ind", String.valueOf(isDefault));
        return address(a);
    }

    // ---------------- orders ----------------

    private static List<JsonObject> merchants(JsonObject order) {
        List<JsonObject> list = new ArrayList<>();
        order.getAsJsonArray("Merchants").forEach(m -> list.add(m.getAsJsonObject()));
        return list;
    }

    private int nextMerchantOrderId() {
        int max = 0;
        for (JsonObject order : store.table("older_orders")) {
            for (JsonObject m : merchants(order)) {
                max = Math.max(max, Store.n(m, "UserMerchantOrderId"));
            }
        }
        return max + 1;
    }

    private int nextOrderItemId() {
        int max = 0;
        for (JsonObject order : store.table("older_orders")) {
            for (JsonObject m : merchants(order)) {
                for (JsonElement item : m.getAsJsonArray("Items")) {
                    max = Math.max(max, Store.n(item.getAsJsonObject(), "OrderItemId"));
                }
            }
        }
        return max + 1;
    }

    private JsonObject order(JsonObject member, String orderId) throws ApiException {
        for (JsonObject o : store.where("older_orders", "user_id", s(member, "member_id"))) {
            if (s(o, "OrderId").equals(orderId)) {
                return o;
            }
        }
        throw new ApiException("订单不存在");
    }

    private JsonObject merchantOrder(JsonObject member, String userMerchantOrderId) throws ApiException {
        for (JsonObject o : store.where("older_orders", "user_id", s(member, "member_id"))) {
            for (JsonObject m : merchants(o)) {
                if (s(m, "UserMerchantOrderId").equals(userMerchantOrderId)) {
                    return m;
                }
            }
        }
        throw new ApiException("订单不存在");
    }

    /** The payment the app hands to Ping++ (a charge object, never paid) with the order's number. */
    private static JsonObject shoppingOrder(JsonObject order) {
        JsonObject charge = new JsonObject();
        charge.addProperty("id", "ch_" + s(order, "OrderNumber"));
        charge.addProperty("object", "charge");
        charge.addProperty("order_no", s(order, "OrderNumber"));
        // The charge carries amount and paid as JSON strings, where a Ping++ charge object gives
        // an integer amount in fen and a boolean paid; it also has no credential, which the Ping++
        // client SDK reads to open the chosen channel.
        charge.addProperty("amount", String.valueOf(Math.round(d(order, "OrderAmount") * 100)));
        charge.addProperty("channel", "3".equals(s(order, "PaymentMethod")) ? "wx" : "alipay");
        charge.addProperty("paid", "false");
        JsonObject d = new JsonObject();
        d.addProperty("OrderId", s(order, "OrderId"));
        d.addProperty("OrderNumber", s(order, "OrderNumber"));
        d.addProperty("CompletedPaymentInd", "false");
        d.addProperty("PaymentUrl", "");
        d.addProperty("PingXxChargeData", charge.toString());
        return d;
    }

    /** An unpaid order of the chosen cart lines, one merchant order per merchant, to the member's address. */
    private JsonElement createOrder(Req req) throws ApiException {
        JsonObject me = user(req);
        JsonObject address = null;
        for (JsonObject a : store.where("older_addresses", "user_id", s(me, "member_id"))) {
            if (s(a, "address_id").equals(req.get("AddressId"))) {
                address = a;
            }
        }
        if (address == null) {
            throw new ApiException("请选择收货地址");
        }
        List<JsonObject> items = selectedItems(me);
        String now = Store.now();
        JsonObject order = new JsonObject();
        order.addProperty("user_id", s(me, "member_id"));
        order.addProperty("ContacterName", s(address, "name"));
        order.addProperty("ContacterPhoneNumber", s(address, "phone_number"));
        order.addProperty("DeliveryAddress", s(address, "address"));
        order.addProperty("DeliveryMethod", "0");
        order.addProperty("PaymentMethod", req.get("PaymentMethod"));
        order.addProperty("CreateDt", now);
        order.addProperty("PaymentDt", "");
        Map<String, JsonObject> byMerchant = new LinkedHashMap<>();
        int merchantOrderId = nextMerchantOrderId();
        int orderItemId = nextOrderItemId();
        double goods = 0;
        for (JsonObject item : items) {
            JsonObject line = line(item);
            JsonObject m = byMerchant.get(s(line, "MerchantId"));
            if (m == null) {
                m = new JsonObject();
                m.addProperty("UserMerchantOrderId", String.valueOf(merchantOrderId));
                m.addProperty("UserMerchantOrderNumber", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + merchantOrderId);
                merchantOrderId++;
                m.addProperty("MallId", s(line, "MallId"));
                m.addProperty("MallName", s(line, "MallName"));
                m.addProperty("MerchantId", s(line, "MerchantId"));
                m.addProperty("MerchantName", s(line, "MerchantName"));
                m.addProperty("OrderStatus", "1");
                m.addProperty("OrderAmount", "0.00");
                m.addProperty("PaymentAmount", "0.00");
                m.addProperty("PaidGlodCoins", "0");
                m.addProperty("OrderCreateDt", now);
                m.add("Items", new JsonArray());
                byMerchant.put(s(line, "MerchantId"), m);
            }
            JsonObject p = product(s(item, "product_id"));
            JsonObject orderItem = new JsonObject();
            orderItem.addProperty("OrderItemId", String.valueOf(orderItemId++));
            orderItem.addProperty("ProductId", s(line, "ProductId"));
            orderItem.addProperty("ProductName", s(line, "ProductName"));
            orderItem.addProperty("ProductCode", s(line, "ProductCode"));
            orderItem.addProperty("ProductDescription", s(p, "product_description"));
            orderItem.addProperty("Qty", s(line, "Qty"));
            orderItem.addProperty("Price", s(line, "Price"));
            orderItem.addProperty("ImageUrl", s(line, "ImageUrl"));
            orderItem.add("Properties", line.get("Properties"));
            m.getAsJsonArray("Items").add(orderItem);
            double amount = d(line, "Price") * Store.n(line, "Qty");
            m.addProperty("OrderAmount", money(d(m, "OrderAmount") + amount));
            goods += amount;
        }
        JsonObject first = byMerchant.values().iterator().next();
        first.addProperty("OrderAmount", money(d(first, "OrderAmount") + expressFee(goods)));
        JsonArray list = new JsonArray();
        byMerchant.values().forEach(list::add);
        order.add("Merchants", list);
        order.addProperty("ExpressFee", money(expressFee(goods)));
        order.addProperty("OrderAmount", money(goods + expressFee(goods)));
        String id = store.insert("older_orders", "OrderId", order);
        order.addProperty("OrderNumber", new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%06d", Integer.parseInt(id)));
        store.table("older_cart_items").removeAll(items);
        return shoppingOrder(order);
    }

    /** Pays an unpaid order again, with another payment method. */
    private JsonElement submitOrder(Req req) throws ApiException {
        JsonObject order = order(user(req), req.get("OrderId"));
        for (JsonObject m : merchants(order)) {
            if (!"1".equals(s(m, "OrderStatus"))) {
                throw new ApiException("订单状态已改变，不能支付");
            }
        }
        order.addProperty("PaymentMethod", req.get("PaymentMethod"));
        return shoppingOrder(order);
    }

    /** The order as the order lists read it (GetOrder, and bean.Order's totals), with only these merchant orders. */
    private static JsonObject orderView(JsonObject order, List<JsonObject> merchants) {
        JsonObject o = order.deepCopy();
        o.remove("user_id");
        JsonArray list = new JsonArray();
        JsonArray items = new JsonArray();
        int qty = 0;
        String image = "";
        for (JsonObject m : merchants) {
            list.add(m.deepCopy());
            for (JsonElement item : m.getAsJsonArray("Items")) {
                qty += Store.n(item.getAsJsonObject(), "Qty");
                image = image.isEmpty() ? s(item.getAsJsonObject(), "ImageUrl") : image;
                items.add(item.deepCopy());
            }
        }
        o.add("Merchants", list);
        o.addProperty("TotalAmount", s(order, "OrderAmount"));
        o.addProperty("TotalQty", String.valueOf(qty));
        o.addProperty("ImageUrl", image);
        o.addProperty("Status", merchants.isEmpty() ? "" : s(merchants.get(0), "OrderStatus"));
        // As the shop's order lists read it (shop.order.bean.Orders): its (first) merchant order and the items.
        o.addProperty("OrderMerchantId", merchants.isEmpty() ? "" : s(merchants.get(0), "UserMerchantOrderId"));
        o.addProperty("OrderStatus", merchants.isEmpty() ? "" : s(merchants.get(0), "OrderStatus"));
        o.add("Items", items);
        return o;
    }

    /** Status: 0 all, 1 unpaid, 5 paid (waiting to be sent), 2 shipped, 3 completed, 4 refunds; newest first. */
    private JsonElement getOrders(Req req) throws ApiException {
        JsonObject me = user(req);
        List<String> statuses = ORDER_QUERY.get(req.get("Status"));
        JsonArray list = new JsonArray();
        List<JsonObject> orders = store.where("older_orders", "user_id", s(me, "member_id"));
        for (int i = orders.size() - 1; i >= 0; i--) {
            List<JsonObject> matching = new ArrayList<>();
            for (JsonObject m : merchants(orders.get(i))) {
                if (statuses == null || statuses.contains(s(m, "OrderStatus"))) {
                    matching.add(m);
                }
            }
            if (!matching.isEmpty()) {
                list.add(orderView(orders.get(i), matching));
            }
        }
        return list;
    }

    /** The order with its lines grouped as Malls[].Merchants[].Items. */
    private JsonElement getOrderDetailInfo(Req req) throws ApiException {
        JsonObject me = user(req);
        JsonObject order = order(me, req.get("OrderId"));
        JsonObject o = orderView(order, merchants(order));
        Map<String, JsonObject> malls = new LinkedHashMap<>();
        for (JsonObject m : merchants(order)) {
            JsonObject mall = malls.computeIfAbsent(s(m, "MallId"), id -> {
                JsonObject x = new JsonObject();
                x.addProperty("MallId", id);
                x.addProperty("MallName", s(m, "MallName"));
                x.add("Merchants", new JsonArray());
                return x;
            });
            mall.getAsJsonArray("Merchants").add(m.deepCopy());
        }
        JsonArray list = new JsonArray();
        malls.values().forEach(list::add);
        o.add("Malls", list);
        for (JsonObject a : store.where("older_addresses", "user_id", s(me, "member_id"))) {
            if (s(a, "address").equals(s(order, "DeliveryAddress"))) {
                o.add("Address", address(a));
            }
        }
        return o;
    }

    /** Cancels an order nobody has paid yet. */
    private JsonElement removeOrder(Req req) throws ApiException {
        JsonObject order = order(user(req), req.get("OrderId"));
        for (JsonObject m : merchants(order)) {
            if (!"1".equals(s(m, "OrderStatus"))) {
                throw new ApiException("订单已付款，不能取消");
            }
        }
        merchants(order).forEach(m -> m.addProperty("OrderStatus", "9"));
        return new JsonPrimitive("");
    }

    private String merchantOrderId(Req req) {
        return req.get("UserOrderMerchantId").isEmpty() ? req.get("MerchantOrderId") : req.get("UserOrderMerchantId");
    }

    /** A paid or shipped merchant order goes to refunding, for what was paid. */
    private JsonElement orderRefund(Req req) throws ApiException {
        JsonObject m = merchantOrder(user(req), merchantOrderId(req));
        if (!"2".equals(s(m, "OrderStatus")) && !"4".equals(s(m, "OrderStatus"))) {
            throw new ApiException("该订单不能申请退款");
        }
        m.addProperty("OrderStatus", "6");
        m.addProperty("OrderRefundingDt", Store.now());
        m.addProperty("RefundAmount", s(m, "PaymentAmount"));
        m.addProperty("RefundGlodCoins", s(m, "PaidGlodCoins"));
        return new JsonPrimitive("");
    }

    private JsonElement receiptConfirm(Req req) throws ApiException {
        JsonObject m = merchantOrder(user(req), merchantOrderId(req));
        if (!"4".equals(s(m, "OrderStatus"))) {
            throw new ApiException("该订单不能确认收货");
        }
        m.addProperty("OrderStatus", "5");
        m.addProperty("OrderCompletedDt", Store.now());
        return new JsonPrimitive("");
    }

    /** Paid ticket orders (merchant orders with an event code): Status 1 unused, 2 used. */
    private JsonElement getTicketOrders(Req req) throws ApiException {
        JsonObject me = user(req);
        boolean used = "2".equals(req.get("Status"));
        JsonArray list = new JsonArray();
        List<JsonObject> orders = store.where("older_orders", "user_id", s(me, "member_id"));
        for (int i = orders.size() - 1; i >= 0; i--) {
            List<JsonObject> tickets = new ArrayList<>();
            for (JsonObject m : merchants(orders.get(i))) {
                if (!s(m, "EventCode").isEmpty() && Arrays.asList("2", "4", "5").contains(s(m, "OrderStatus"))
                        && Boolean.parseBoolean(s(m, "UsedInd")) == used) {
                    tickets.add(m);
                }
            }
            if (!tickets.isEmpty()) {
                list.add(orderView(orders.get(i), tickets));
            }
        }
        return list;
    }

    /**
     * OrderType 1 is a charge order (which keeps the result the payment app reported), otherwise a shopping order;
     * nothing is ever paid through the stand-ins.
     */
    private JsonElement queryOrderPaymentStatus(Req req) throws ApiException {
        JsonObject me = user(req);
        boolean paid;
        if ("1".equals(req.get("OrderType"))) {
            JsonObject charge = store.find("older_charge_orders", "order_id", req.get("OrderId"));
            if (charge == null || !s(charge, "user_id").equals(s(me, "member_id"))) {
                throw new ApiException("订单不存在");
            }
            charge.addProperty("payment_result", req.get("PaymentResult"));
            paid = "1".equals(s(charge, "status"));
        } else {
            paid = !"1".equals(s(merchants(order(me, req.get("OrderId"))).get(0), "OrderStatus"));
        }
        JsonObject d = new JsonObject();
        d.addProperty("Success", String.valueOf(paid));
        d.addProperty("StatusCode", paid ? "paid" : "unpaid");
        return d;
    }

    // ---------------- money ----------------

    private JsonElement getMyAccountInfo(Req req) throws ApiException {
        JsonObject me = user(req);
        JsonObject a = account(me);
        JsonObject d = new JsonObject();
        d.addProperty("UserId", s(me, "member_id"));
        d.addProperty("RmtId", s(me, "member_account"));
        d.addProperty("NickName", s(me, "member_nick_name"));
        d.addProperty("PhoneNumber", s(me, "member_account"));
        d.addProperty("ImageUrl", s(me, "member_img"));
        d.addProperty("AvailableAmount", s(a, "available_amount"));
        d.addProperty("GoldCoins", s(a, "gold_coins"));
        d.addProperty("RealName", s(a, "real_name"));
        d.addProperty("IdCardNumber", s(a, "id_card_number"));
        d.addProperty("AlreadySetPaymentPasswordInd", String.valueOf(!s(a, "pay_password").isEmpty()));
        d.addProperty("AllowChatReduceGoldCoins", s(a, "allow_chat_reduce_gold_coins"));
        d.addProperty("IsSpokespersonInd", "false");
        return d;
    }

    private JsonElement getUserBankCards(Req req) throws ApiException {
        JsonObject me = user(req);
        JsonArray list = new JsonArray();
        for (JsonObject c : store.where("older_bank_cards", "user_id", s(me, "member_id"))) {
            JsonObject o = new JsonObject();
            o.addProperty("UserBankCardId", s(c, "user_bank_card_id"));
            o.addProperty("BankId", s(c, "bank_id"));
            o.addProperty("BankName", s(c, "bank_name"));
            o.addProperty("Name", s(c, "name"));
            String no = s(c, "card_number");
            o.addProperty("CardLastFourNo", no.substring(Math.max(0, no.length() - 4)));
            o.addProperty("ImageUrl", s(c, "image_url"));
            o.addProperty("ActiveInd", s(c, "active_ind"));
            list.add(o);
        }
        return list;
    }

    /** The member's transactions, newest first, PageSize a page. */
    private JsonElement getMyAccountTransactions(Req req) throws ApiException {
        JsonObject me = user(req);
        List<JsonObject> mine = store.where("older_transactions", "user_id", s(me, "member_id"));
        Collections.reverse(mine);
        JsonArray list = new JsonArray();
        for (JsonObject t : page(req, mine)) {
            JsonObject o = new JsonObject();
            o.addProperty("TransactionId", s(t, "transaction_id"));
            o.addProperty("Amount", s(t, "amount"));
            o.addProperty("Status", s(t, "status"));
            o.addProperty("Description", s(t, "description"));
            o.addProperty("TransactionDt", s(t, "transaction_dt"));
            list.add(o);
        }
        return list;
    }

    /**
     * A charge order (Type 0 balance, 1 gold coins at 10 coins a yuan) with what each payment needs: the YeePay page,
     * WeChat's pay request and Alipay's order string. It stays unpaid: no payment stand-in pays it.
     */
    private JsonElement createChargeOrder(Req req) throws ApiException {
        JsonObject me = user(req);
        double amount;
        try {
            amount = Double.parseDouble(req.get("Amount"));
        } catch (NumberFormatException e) {
            amount = 0;
        }
        if (amount <= 0 || amount >= 100000) {
            throw new ApiException("充值金额不正确");
        }
        JsonObject charge = new JsonObject();
        charge.addProperty("user_id", s(me, "member_id"));
        charge.addProperty("amount", money(amount));
        charge.addProperty("type", req.get("Type").isEmpty() ? "0" : req.get("Type"));
        charge.addProperty("payment_method", req.get("PaymentMethod").isEmpty() ? "2" : req.get("PaymentMethod"));
        charge.addProperty("status", "0");
        String id = store.insert("older_charge_orders", "order_id", charge);
        String orderNo = "CZ" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%06d", Integer.parseInt(id));
        charge.addProperty("order_number", orderNo);
        JsonObject d = new JsonObject();
        d.addProperty("OrderId", id);
        d.addProperty("ChargeUrl", site + "/Payment/YeePay?OrderId=" + id);
        JsonObject wechat = new JsonObject();
        wechat.addProperty("appid", "wx-stand-in");
        wechat.addProperty("partnerid", "stand-in");
        wechat.addProperty("prepayid", "wx" + orderNo);
        wechat.addProperty("noncestr", Store.newToken());
        wechat.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        wechat.addProperty("wechatPayPackage", "Sign=WXPay");
        // The WeChat request goes out with an empty sign, unlike a real WeChat Pay app request,
        // whose sign is computed over the other fields and checked by WeChat before payment opens.
        wechat.addProperty("sign", "");
        d.add("WechatPaymentData", wechat);
        JsonObject alipay = new JsonObject();
        // The Alipay order string here has only the order number, subject and fee, with no
        // partner, seller or sign parameters, which a real Alipay mobile payment string carries
        // and Alipay checks.
        alipay.addProperty("OrderInfo", "out_trade_no=\"" + orderNo + "\"&subject=\"充值\"&total_fee=\"" + money(amount) + "\"");
        d.add("AlipayPaymentData", alipay);
        return d;
    }

    /** The stand-in's YeePay page: it shows the charge, takes no payment and sends the browser to Payment/Failed. */
    private String yeePayPage(String query) {
        String id = query == null ? "" : query.replace("OrderId=", "");
        JsonObject charge;
        synchronized (store) {
            charge = store.find("older_charge_orders", "order_id", id);
        }
        String failed = "/Payment/Failed?OrderId=" + id;
        return "<html><head><meta http-equiv=\"refresh\" content=\"3;url=" + failed + "\"/></head><body>"
                + (charge == null ? "订单不存在" : "充值 ￥" + s(charge, "amount") + "：暂不能支付")
                + "<a href=\"" + failed + "\">返回</a></body></html>";
    }

    /** Takes the amount from the balance to the member's card, with the pay password; a pending transaction records it. */
    private JsonElement withdrawRequest(Req req) throws ApiException {
        JsonObject me = user(req);
        JsonObject a = account(me);
        JsonObject card = null;
        for (JsonObject c : store.where("older_bank_cards", "user_id", s(me, "member_id"))) {
            if (s(c, "user_bank_card_id").equals(req.get("BankCardId"))) {
                card = c;
            }
        }
        if (card == null) {
            throw new ApiException("请选择银行卡");
        }
        // The shop's withdrawal (WithdrawalsActivity) sends no pay password.
        if (!req.get("Password").isEmpty() && (s(a, "pay_password").isEmpty() || !s(a, "pay_password").equals(req.get("Password")))) {
            throw new ApiException("支付密码错误");
        }
        double amount;
        try {
            amount = Double.parseDouble(req.get("Amount"));
        } catch (NumberFormatException e) {
            amount = 0;
        }
        if (amount <= 0) {
            throw new ApiException("提现金额不正确");
        }
        if (amount > d(a, "available_amount")) {
            throw new ApiException("可用余额不足");
        }
        a.addProperty("available_amount", money(d(a, "available_amount") - amount));
        JsonObject t = new JsonObject();
        t.addProperty("user_id", s(me, "member_id"));
        t.addProperty("amount", money(-amount));
        t.addProperty("status", "0");
        String no = s(card, "card_number");
        t.addProperty("description", "提现到" + s(card, "bank_name") + "（" + no.substring(Math.max(0, no.length() - 4)) + "）");
        t.addProperty("transaction_dt", Store.now());
        store.insert("older_transactions", "transaction_id", t);
        return new JsonPrimitive("");
    }

    /** A code to the member's own phone, for setting (or resetting) the pay password. */
    private JsonElement sendPayPwdCode(Req req, String codeType) throws ApiException {
        JsonObject me = user(req);
        if (!req.get("PhoneNumber").equals(s(me, "member_account"))) {
            throw new ApiException("请输入本账号的手机号码");
        }
        String code = String.format("%04d", random.nextInt(10000));
        store.smsCodes.put(s(me, "member_account") + "|" + codeType, code);
        System.out.println("[stand-in server] SMS code for " + s(me, "member_account") + " (" + codeType + "): " + code);
        return new JsonPrimitive("");
    }

    private JsonElement setPayPwd(Req req, String codeType) throws ApiException {
        JsonObject me = user(req);
        String key = s(me, "member_account") + "|" + codeType;
        if (req.get("ValidationCode").isEmpty() || !req.get("ValidationCode").equals(store.smsCodes.get(key))) {
            throw new ApiException("验证码错误");
        }
        if (req.get("Password").length() < 6) {
            throw new ApiException("支付密码至少6位");
        }
        store.smsCodes.remove(key);
        account(me).addProperty("pay_password", req.get("Password"));
        return new JsonPrimitive("");
    }

    private JsonElement changePayPwd(Req req) throws ApiException {
        JsonObject a = account(user(req));
        if (s(a, "pay_password").isEmpty()) {
            throw new ApiException("您还没有设置支付密码");
        }
        if (!s(a, "pay_password").equals(req.get("OldPassword"))) {
            throw new ApiException("原支付密码错误");
        }
        if (req.get("Password").length() < 6) {
            throw new ApiException("支付密码至少6位");
        }
        a.addProperty("pay_password", req.get("Password"));
        return new JsonPrimitive("");
    }
}
