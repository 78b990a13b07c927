// Stand-in for the older classes' (cn.rallenex) server, not the real backend: their form POSTs, in their own envelope.
package com.minotra.huixiang.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.minotra.huixiang.server.StandInServer.ApiException;
import com.minotra.huixiang.server.StandInServer.Handler;
import com.minotra.huixiang.server.StandInServer.Req;
import com.sun.net.httpserver.HttpHandler;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.minotra.huixiang.server.Store.s;

/**
 * Every answer is {"Status":"ok"|"failed","ErrorCode","ErrorMessage","Data"} (cn.rallenex.bean.GeneralRsp /
 * GeneralListRsp).
 */
class OlderApi {

    private final Store store;

    OlderApi(Store store) {
        this.store = store;
    }

    void register(Map<String, HttpHandler> raw) {
        put(raw, "/Common/GetAddressBaseInfo", this::getAddressBaseInfo);
    }

    /** The member the request's UserId and UserToken sign in. */
    static JsonObject user(Store store, Req req) throws ApiException {
        JsonObject m = store.find("members", "member_id", req.get("UserId"));
        if (m == null || s(m, "member_token").isEmpty() || !s(m, "member_token").equals(req.get("UserToken"))) {
            throw new ApiException("登录已失效，请重新登录");
        }
        return m;
    }

    /** The member's older_members row, made on first use. */
    static JsonObject extra(Store store, JsonObject m) {
        JsonObject e = store.find("older_members", "member_id", s(m, "member_id"));
        if (e == null) {
            e = new JsonObject();
            e.addProperty("member_id", s(m, "member_id"));
            e.addProperty("rmt_id", String.valueOf(100000 + Store.n(m, "member_id")));
            e.addProperty("easemob_password", Store.newToken().substring(0, 12));
            store.table("older_members").add(e);
        }
        return e;
    }

    /** The page PageIndex (from 1) of PageSize rows. */
    static <T> List<T> page(Req req, List<T> rows) {
        int size = Math.max(1, req.getInt("PageSize", 10));
        int from = (Math.max(1, req.getInt("PageIndex", 1)) - 1) * size;
        return rows.subList(Math.min(from, rows.size()), Math.min(from + size, rows.size()));
    }

    /** The field as a number; empty or not a number is 0. */
    static double d(JsonObject o, String field) {
        try {
            return Double.parseDouble(s(o, field));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String money(double d) {
        return String.format("%.2f", d);
    }

    /** Form fields, or a JSON body's fields (nested values as their JSON text). */
    void put(Map<String, HttpHandler> raw, String path, Handler handler) {
        raw.put(path, ex -> {
            Map<String, String> params = new HashMap<>();
            StandInServer.parseForm(ex.getRequestURI().getRawQuery(), params);
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            if (body.trim().startsWith("{")) {
                JsonParser.parseString(body).getAsJsonObject().entrySet().forEach(e -> params.put(e.getKey(),
                        e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString()));
            } else {
                StandInServer.parseForm(body, params);
            }
            JsonObject answer = new JsonObject();
            String out;
            synchronized (store) {
                try {
                    answer.add("Data", handler.handle(new Req(path, params)));
                    answer.addProperty("Status", "ok");
                    answer.addProperty("ErrorCode", "");
                    answer.addProperty("ErrorMessage", "");
                } catch (ApiException e) {
                    answer.addProperty("Status", "failed");
                    answer.addProperty("ErrorCode", "");
                    answer.addProperty("ErrorMessage", e.getMessage());
                }
                out = answer.toString();
            }
            StandInServer.send(ex, 200, out);
        });
    }

    /** The address base (provinces, their cities, their areas) and its version. */
    private JsonElement getAddressBaseInfo(Req req) {
        Map<String, JsonObject> provinces = new LinkedHashMap<>();
        Map<String, JsonObject> cities = new HashMap<>();
        for (JsonObject a : store.table("older_areas")) {
            JsonObject p = provinces.computeIfAbsent(s(a, "province_id"), id -> {
                JsonObject o = new JsonObject();
                o.addProperty("ProvinceId", id);
                o.addProperty("ProvinceName", s(a, "province_name"));
                o.add("Cities", new JsonArray());
                return o;
            });
            JsonObject c = cities.computeIfAbsent(s(a, "city_id"), id -> {
                JsonObject o = new JsonObject();
                o.addProperty("CityId", id);
                o.addProperty("CityName", s(a, "city_name"));
                o.add("Areas", new JsonArray());
                p.getAsJsonArray("Cities").add(o);
                return o;
            });
            JsonObject area = new JsonObject();
            area.addProperty("AreaId", s(a, "area_id"));
            area.addProperty("AreaName", s(a, "area_name"));
            area.addProperty("ZipCode", s(a, "zip_code"));
            c.getAsJsonArray("Areas").add(area);
        }
        List<JsonObject> versions = store.table("older_address_versions");
        JsonObject info = new JsonObject();
        info.addProperty("Version", versions.isEmpty() ? "" : s(versions.get(versions.size() - 1), "version"));
        JsonArray list = new JsonArray();
        provinces.values().forEach(list::add);
        info.add("Provinces", list);
        return info;
    }
}
