// Stand-in for the app's server, not the real backend: the wallet, earnings, merchants' shops and members' own videos.
package com.minotra.huixiang.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.minotra.huixiang.server.StandInServer.ApiException;
import com.minotra.huixiang.server.StandInServer.Handler;
import com.minotra.huixiang.server.StandInServer.Req;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static com.minotra.huixiang.server.Store.s;

/**
 * Money fields are strings with two decimals. A shop (table shops) sells products of the catalogue that
 * its merchant added (table shop_products: shop_id, product_id; MallApi's insertShopProduct adds and removes
 * them); an application to open one waits for review (shop_state "0").
 */
class ShopApi {

    private final Store store;

    ShopApi(Store store) {
        this.store = store;
    }

    void register(Map<String, Handler> routes) {
        routes.put("/memberInterfaces/v1.0/insertMemberWithdraw", this::insertMemberWithdraw);
        routes.put("/collectionInterfaces/v1.0/getMemberRewards", this::getMemberRewards);
        routes.put("/collectionInterfaces/v1.0/getMemberRewardAmount", this::getMemberRewardAmount);
        routes.put("/productInterfaces/v1.0/insertShop", this::insertShop);
        routes.put("/productInterfaces/v1.0/getShopDetail", this::getShopDetail);
        routes.put("/productInterfaces/v1.0/getProductCount", r -> new JsonPrimitive(String.valueOf(onSale().size())));
        routes.put("/productInterfaces/v1.0/getShopProducts", this::getShopProducts);
        routes.put("/productInterfaces/v1.0/getShopAddProducts", this::getShopAddProducts);
        routes.put("/challengeInterfaces/v1.0/getMemberChallenges", this::getMemberChallenges);
    }

    private static BigDecimal money(JsonObject o, String field) {
        try {
            return new BigDecimal(s(o, field));
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    private static String money(BigDecimal value) {
        return value.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /** Moves the amount from the balance to "withdrawing"; paid out to the bound WeChat after review. */
    private JsonElement insertMemberWithdraw(Req req) throws ApiException {
        JsonObject me = store.member(req);
        if (s(me, "wx_open_id").isEmpty()) {
            throw new ApiException("请先绑定微信");
        }
        BigDecimal price;
        try {
            price = new BigDecimal(req.get("withdraw_price"));
        } catch (NumberFormatException e) {
            throw new ApiException("参数错误");
        }
        BigDecimal balance = money(me, "member_balance");
        if (price.signum() <= 0 || price.compareTo(balance) > 0) {
            throw new ApiException("可用余额不足");
        }
        me.addProperty("member_balance", money(balance.subtract(price)));
        me.addProperty("member_ing_withdrawal", money(money(me, "member_ing_withdrawal").add(price)));
        JsonObject w = new JsonObject();
        w.addProperty("member_id", s(me, "member_id"));
        w.addProperty("withdraw_price", money(price));
        w.addProperty("wx_open_id", s(me, "wx_open_id"));
        w.addProperty("withdraw_state", "wait_audit");
        store.insert("withdrawals", "withdraw_id", w);
        return new JsonPrimitive("提现申请已提交");
    }

    /** The member's challenge rewards, newest first, with the activity's picture and the product. */
    private JsonElement getMemberRewards(Req req) throws ApiException {
        JsonObject me = store.member(req);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject r : store.where("rewards", "member_id", s(me, "member_id"))) {
            JsonObject d = r.deepCopy();
            JsonObject activity = store.find("activities", "activity_id", s(r, "activity_id"));
            JsonObject product = store.find("products", "product_id", s(r, "product_id"));
            d.addProperty("activity_img", s(activity, "activity_img"));
            d.addProperty("product_name", s(product, "product_name"));
            d.addProperty("product_img", s(product, "product_img"));
            d.addProperty("product_now_price", s(product, "product_now_price"));
            list.add(d);
        }
        list.sort(Comparator.comparing((JsonObject r) -> s(r, "create_time")).reversed());
        return req.page(list);
    }

    private JsonElement getMemberRewardAmount(Req req) throws ApiException {
        JsonObject me = store.member(req);
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject r : store.where("rewards", "member_id", s(me, "member_id"))) {
            sum = sum.add(money(r, "reward_value"));
        }
        JsonObject d = new JsonObject();
        d.addProperty("amount", money(sum));
        return d;
    }

    /** An application to open a shop, one per member. */
    private JsonElement insertShop(Req req) throws ApiException {
        JsonObject me = store.member(req);
        String[] fields = {"shop_name", "shop_address", "shop_account", "shop_phone", "shop_img"};
        for (String f : fields) {
            if (req.get(f).isEmpty()) {
                throw new ApiException("参数错误");
            }
        }
        if (!req.get("shop_phone").matches("1\\d{10}")) {
            throw new ApiException("请输入正确的手机号");
        }
        if (!s(me, "shop_id").isEmpty() || store.find("shops", "member_id", s(me, "member_id")) != null) {
            throw new ApiException("您已提交过入驻申请");
        }
        JsonObject shop = new JsonObject();
        shop.addProperty("member_id", s(me, "member_id"));
        for (String f : fields) {
            shop.addProperty(f, req.get(f));
        }
        shop.addProperty("shop_state", "0");
        store.insert("shops", "shop_id", shop);
        return new JsonPrimitive("提交成功，请等待审核");
    }

    private JsonElement getShopDetail(Req req) throws ApiException {
        JsonObject shop = store.find("shops", "shop_id", req.get("shop_id"));
        if (shop == null) {
            throw new ApiException("店铺不存在");
        }
        return shop.deepCopy();
    }

    private List<JsonObject> onSale() {
        return store.where("products", "product_state", "1");
    }

    private boolean inShop(String shopId, String productId) {
        for (JsonObject row : store.where("shop_products", "shop_id", shopId)) {
            if (s(row, "product_id").equals(productId)) {
                return true;
            }
        }
        return false;
    }

    /** The shop's products on sale, last added first; total is their count. */
    private JsonElement getShopProducts(Req req) throws ApiException {
        List<JsonObject> rows = new ArrayList<>(store.where("shop_products", "shop_id", req.get("shop_id")));
        rows.sort(Comparator.comparing((JsonObject r) -> s(r, "create_time")).reversed());
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject row : rows) {
            JsonObject p = store.find("products", "product_id", s(row, "product_id"));
            if (p != null && s(p, "product_state").equals("1")) {
                list.add(MallApi.product(store, p, null));
            }
        }
        return req.page(list);
    }

    /** The member's shop; "请先入驻成为商家" for others. */
    private JsonObject myShop(Req req) throws ApiException {
        JsonObject me = store.member(req);
        JsonObject shop = store.find("shops", "shop_id", s(me, "shop_id"));
        if (!s(me, "member_type").equals("2") || shop == null) {
            throw new ApiException("请先入驻成为商家");
        }
        return shop;
    }

    /** Catalogue products on sale that the shop does not sell yet, by name. */
    private JsonElement getShopAddProducts(Req req) throws ApiException {
        String shopId = s(myShop(req), "shop_id");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : onSale()) {
            if (!inShop(shopId, s(p, "product_id")) && s(p, "product_name").contains(req.get("product_name"))) {
                list.add(MallApi.product(store, p, null));
            }
        }
        list.sort(Comparator.comparingInt(p -> Store.n(p, "sort")));
        return req.page(list);
    }

    /** The member's own videos of one source (challenge_resource member or shop), newest first. */
    private JsonElement getMemberChallenges(Req req) throws ApiException {
        JsonObject me = store.member(req);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : store.where("challenges", "member_id", s(me, "member_id"))) {
            if (!s(c, "is_delete").equals("1") && req.get("challenge_resource").equals(s(c, "challenge_resource"))) {
                list.add(ChallengeApi.video(store, c, me));
            }
        }
        list.sort(ChallengeApi.NEWEST_FIRST);
        return req.page(list);
    }
}
