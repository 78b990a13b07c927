// Stand-in for the app's server, not the real backend: the mall's categories, banners and product lists.
package com.minotra.huixiang.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.minotra.huixiang.server.StandInServer.ApiException;
import com.minotra.huixiang.server.StandInServer.Handler;
import com.minotra.huixiang.server.StandInServer.Req;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static com.minotra.huixiang.server.Store.n;
import static com.minotra.huixiang.server.Store.s;

class MallApi {

    private final Store store;

    MallApi(Store store) {
        this.store = store;
    }

    void register(Map<String, Handler> routes) {
        routes.put("/productInterfaces/v1.0/getProductClasss", this::getProductClasss);
        routes.put("/settingInterfaces/v1.0/getBanner", r -> Store.array(sorted(store.table("banners"))));
        routes.put("/productInterfaces/v1.0/getProductsByHot", this::getProductsByHot);
        routes.put("/productInterfaces/v1.0/getProductsByRecommand", this::getProductsByRecommand);
        routes.put("/productInterfaces/v1.0/getProductsByMore", r -> list(r, sorted(onSale())));
        routes.put("/productInterfaces/v1.0/getProducts", this::getProducts);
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
