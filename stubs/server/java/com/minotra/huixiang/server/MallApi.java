// Stand-in for the app's server, not the real backend: the mall's categories, banners and product lists.
package com.minotra.huixiang.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.minotra.huixiang.server.StandInServer.ApiException;
import com.minotra.huixiang.server.StandInServer.Handler;
import com.minotra.huixiang.server.StandInServer.Req;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import static com.minotra.huixiang.server.Store.n;
import static com.minotra.huixiang.server.Store.s;

class MallApi {

    private final Store store;

    MallApi(Store store) {
        this.store = store;
    }

    void register(Map<String, Handler> routes, Map<String, HttpHandler> raw) {
        routes.put("/productInterfaces/v1.0/getProductClasss", this::getProductClasss);
        routes.put("/settingInterfaces/v1.0/getBanner", r -> Store.array(sorted(store.table("banners"))));
        routes.put("/productInterfaces/v1.0/getProductsByHot", this::getProductsByHot);
        routes.put("/productInterfaces/v1.0/getProductsByRecommand", this::getProductsByRecommand);
        routes.put("/productInterfaces/v1.0/getProductsByMore", r -> list(r, sorted(onSale())));
        routes.put("/productInterfaces/v1.0/getProducts", this::getProducts);
        routes.put("/productInterfaces/v1.0/getProductDetail", this::getProductDetail);
        routes.put("/productInterfaces/v1.0/getProductAssessments", this::getProductAssessments);
        routes.put("/challengeInterfaces/v1.0/getMemberChallengesByProductId", this::getMemberChallengesByProductId);
        routes.put("/productInterfaces/v1.0/insertShopProduct", this::insertShopProduct);
        routes.put("/addressInterfaces/v1.0/getDefaultAddress", this::getDefaultAddress);
        routes.put("/settingInterfaces/v1.0/getHtmlDetail", this::getHtmlDetail);
        raw.put("/settingInterfaces/v1.0/getWXACodeUnlimit", this::getWXACodeUnlimit);
        raw.put("/settingInterfaces/v1.0/wxacode.png", this::wxacode);
        raw.put("/secuity.html", this::page);
    }

    /** Top-level classes, each with its child classes in productClassBeans. */
    private JsonElement getProductClasss(Req req) {
        JsonArray tops = new JsonArray();
        for (JsonObject top : sorted(store.where("product_classes", "class_parent_uuid", ""))) {
            JsonObject t = top.deepCopy();
            t.add("productClassBeans", Store.array(sorted(store.where("product_classes", "class_parent_uuid", s(top, "class_uuid")))));
            tops.add(t);
        }
        return tops;
    }

    /** The three best sellers. */
    private JsonElement getProductsByHot(Req req) throws ApiException {
        List<JsonObject> hot = onSale();
        hot.sort(Comparator.comparingInt((JsonObject p) -> n(p, "product_sales")).reversed());
        return list(req, hot.subList(0, Math.min(3, hot.size())));
    }

    private JsonElement getProductsByRecommand(Req req) throws ApiException {
        List<JsonObject> recommended = new ArrayList<>();
        for (JsonObject p : sorted(onSale())) {
            if (s(p, "is_recommand").equals("1")) {
                recommended.add(p);
            }
        }
        return list(req, recommended);
    }

    /** Products of a class (class_uuid: the class itself or its parent) and/or whose name holds product_name. */
    private JsonElement getProducts(Req req) throws ApiException {
        String classUuid = req.get("class_uuid");
        String name = req.get("product_name");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject p : sorted(onSale())) {
            JsonObject cls = store.find("product_classes", "class_uuid", s(p, "class_uuid"));
            boolean inClass = classUuid.isEmpty() || classUuid.equals(s(p, "class_uuid")) || classUuid.equals(s(cls, "class_parent_uuid"));
            if (inClass && s(p, "product_name").contains(name)) {
                found.add(p);
            }
        }
        return list(req, found);
    }

    /** The product with its details; a signed-in viewer (member_id, no token) leaves a footprint. */
    private JsonElement getProductDetail(Req req) throws ApiException {
        JsonObject p = store.find("products", "product_id", req.get("product_id"));
        if (p == null) {
            throw new ApiException("商品不存在");
        }
        JsonObject viewer = store.find("members", "member_id", req.get("member_id"));
        JsonObject d = product(store, p, viewer);
        JsonObject details = store.find("product_details", "product_id", s(p, "product_id"));
        for (String field : new String[]{"product_address", "freight_name", "product_url_desc"}) {
            d.addProperty(field, s(details, field));
        }
        if (viewer != null) {
            store.table("footprints").removeIf(f -> s(f, "member_id").equals(s(viewer, "member_id")) && s(f, "product_id").equals(s(p, "product_id")));
            JsonObject footprint = new JsonObject();
            footprint.addProperty("member_id", s(viewer, "member_id"));
            footprint.addProperty("product_id", s(p, "product_id"));
            footprint.addProperty("create_time", Store.now());
            store.table("footprints").add(footprint);
        }
        return d;
    }

    /** A product's reviews, newest first, with the reviewer's name and image; total is their count. */
    private JsonElement getProductAssessments(Req req) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : store.where("assessments", "product_id", req.get("product_id"))) {
            JsonObject d = a.deepCopy();
            JsonObject member = store.find("members", "member_id", s(a, "member_id"));
            d.addProperty("member_name", s(member, "member_nick_name"));
            d.addProperty("member_img", s(member, "member_img"));
            list.add(d);
        }
        list.sort(Comparator.comparing((JsonObject a) -> s(a, "create_time")).reversed());
        return req.page(list);
    }

    /** The shown videos about a product, newest first. */
    private JsonElement getMemberChallengesByProductId(Req req) throws ApiException {
        JsonObject viewer = store.viewer(req);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : store.where("challenges", "product_id", req.get("product_id"))) {
            if (s(c, "state").equals("1") && !s(c, "is_delete").equals("1")) {
                list.add(ChallengeApi.video(store, c, viewer));
            }
        }
        list.sort(Comparator.comparing((JsonObject c) -> s(c, "create_time")).reversed());
        return req.page(list);
    }

    /** A merchant puts the product on the shelf of the member's shop, or takes it off when it is there. */
    private JsonElement insertShopProduct(Req req) throws ApiException {
        JsonObject me = store.member(req);
        String shopId = s(me, "shop_id");
        if (!s(me, "member_type").equals("2") || shopId.isEmpty()) {
            throw new ApiException("请先入驻成为商家");
        }
        String productId = req.get("product_id");
        if (store.find("products", "product_id", productId) == null) {
            throw new ApiException("商品不存在");
        }
        boolean removed = store.table("shop_products").removeIf(sp -> s(sp, "shop_id").equals(shopId) && s(sp, "product_id").equals(productId));
        if (!removed) {
            JsonObject sp = new JsonObject();
            sp.addProperty("shop_id", shopId);
            sp.addProperty("product_id", productId);
            sp.addProperty("create_time", Store.now());
            store.table("shop_products").add(sp);
        }
        return new JsonPrimitive(removed ? "下架成功" : "上架成功");
    }

    /** The member's default address; {} when none is set. */
    private JsonElement getDefaultAddress(Req req) throws ApiException {
        for (JsonObject a : store.where("addresses", "member_id", s(store.member(req), "member_id"))) {
            if (s(a, "is_default").equals("1")) {
                return a;
            }
        }
        return new JsonObject();
    }

    /** The HTML of a page (html_id) the platform keeps, e.g. 213, the cross-border purchase notice. */
    private JsonElement getHtmlDetail(Req req) throws ApiException {
        JsonObject html = store.find("htmls", "html_id", req.get("html_id"));
        if (html == null) {
            throw new ApiException("内容不存在");
        }
        return new JsonPrimitive(s(html, "html_content"));
    }

    /** A page the platform keeps at its own address (html_path), e.g. the user agreement, as a web page. */
    private void page(HttpExchange ex) throws IOException {
        JsonObject html;
        synchronized (store) {
            html = store.find("htmls", "html_path", ex.getRequestURI().getPath());
        }
        byte[] bytes = ("<html><head><meta charset=\"utf-8\"><title>" + s(html, "html_title") + "</title></head><body>"
                + s(html, "html_content") + "</body></html>").getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/html;charset=UTF-8");
        ex.sendResponseHeaders(html == null ? 404 : 200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * Stands in for WeChat's mini-program code service: page and scene come in the query (goods) or
     * the form (shop); the answer is the URL of the code image this server draws for them.
     */
    private void getWXACodeUnlimit(HttpExchange ex) throws IOException {
        String query = ex.getRequestURI().getRawQuery();
        String form = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String params = (query == null ? "" : query) + (form.isEmpty() ? "" : "&" + form);
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "ok");
        answer.addProperty("error", "");
        answer.addProperty("extra", "");
        answer.addProperty("total", "");
        answer.addProperty("data", "http://" + ex.getRequestHeaders().getFirst("Host") + "/settingInterfaces/v1.0/wxacode.png?" + params);
        StandInServer.send(ex, 200, answer.toString());
    }

    /** A 25x25-module code picture (three finder squares, the rest from a hash of page and scene) as PNG. */
    private void wxacode(HttpExchange ex) throws IOException {
        // Draws a square look-alike, not a scannable code; WeChat's service returns a round
        // mini-program code for the page and scene.
        byte[] bits;
        try {
            bits = MessageDigest.getInstance("SHA-256").digest(String.valueOf(ex.getRequestURI().getRawQuery()).getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
        int modules = 25;
        int scale = 8;
        BufferedImage image = new BufferedImage(modules * scale, modules * scale, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < modules; y++) {
            for (int x = 0; x < modules; x++) {
                int fx = x < 7 ? x : x >= modules - 7 ? x - modules + 7 : -1;
                int fy = y < 7 ? y : y >= modules - 7 ? y - modules + 7 : -1;
                boolean dark;
                if (fx >= 0 && fy >= 0 && !(x >= modules - 7 && y >= modules - 7)) {
                    int ring = Math.min(Math.min(fx, fy), Math.min(6 - fx, 6 - fy));
                    dark = ring != 1;
                } else {
                    int i = (y * modules + x) % (bits.length * 8);
                    dark = (bits[i / 8] >> (i % 8) & 1) == 1;
                }
                for (int dy = 0; dy < scale; dy++) {
                    for (int dx = 0; dx < scale; dx++) {
                        image.setRGB(x * scale + dx, y * scale + dy, dark ? 0x000000 : 0xFFFFFF);
                    }
                }
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        ex.getResponseHeaders().set("Content-Type", "image/png");
        ex.sendResponseHeaders(200, png.size());
        try (OutputStream out = ex.getResponseBody()) {
            png.writeTo(out);
        }
    }

    /** A page of products as MallProductListBean reads them. */
    private JsonArray list(Req req, List<JsonObject> products) throws ApiException {
        JsonObject viewer = store.viewer(req);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : products) {
            out.add(product(store, p, viewer));
        }
        return req.page(out);
    }

    private List<JsonObject> onSale() {
        return store.where("products", "product_state", "1");
    }

    private static List<JsonObject> sorted(List<JsonObject> rows) {
        List<JsonObject> copy = new ArrayList<>(rows);
        copy.sort(Comparator.comparingInt(r -> n(r, "sort")));
        return copy;
    }

    /** The product with its class names and whether the viewer (may be null) collected it. */
    static JsonObject product(Store store, JsonObject p, JsonObject viewer) {
        JsonObject d = p.deepCopy();
        JsonObject cls = store.find("product_classes", "class_uuid", s(p, "class_uuid"));
        JsonObject parent = store.find("product_classes", "class_uuid", s(cls, "class_parent_uuid"));
        d.addProperty("class_id", s(cls, "class_id"));
        d.addProperty("class_name", s(cls, "class_name"));
        d.addProperty("class_parent_uuid", s(cls, "class_parent_uuid"));
        d.addProperty("class_parent_id", s(parent, "class_id"));
        boolean collected = false;
        if (viewer != null) {
            for (JsonObject c : store.where("collections", "member_id", s(viewer, "member_id"))) {
                collected |= s(c, "collection_type").equals("1") && s(c, "collection_id").equals(s(p, "product_id"));
            }
        }
        d.addProperty("is_collection", collected ? "1" : "0");
        return d;
    }
}
