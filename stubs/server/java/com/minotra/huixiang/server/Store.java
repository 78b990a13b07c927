// Stand-in for the app's server, not the real backend: its data, kept in memory and seeded from data.json.
package com.minotra.huixiang.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Tables of JSON objects (all values strings), one per kind of record: members, products,
 * challenges (member videos), orders ... A table missing from data.json starts empty.
 */
public class Store {

    public final JsonObject settings;
    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    /** SMS codes "sent", by mobile + "|" + code_type. */
    public final Map<String, String> smsCodes = new HashMap<>();

    Store(JsonObject seed) {
        settings = seed.has("settings") ? seed.getAsJsonObject("settings") : new JsonObject();
        for (String name : seed.keySet()) {
            if (seed.get(name).isJsonArray() && !name.startsWith("_")) {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonElement e : seed.getAsJsonArray(name)) {
                    rows.add(e.getAsJsonObject());
                }
                tables.put(name, rows);
            }
        }
    }

    /** Reads data.json from the class path, else from stubs/server/ under the working folder. */
    public static Store load() throws IOException {
        InputStream in = Store.class.getResourceAsStream("/data.json");
        if (in == null) {
            Path file = Paths.get("stubs/server/data.json");
            if (!Files.exists(file)) {
                file = Paths.get("data.json");
            }
            in = Files.newInputStream(file);
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new Store(JsonParser.parseReader(reader).getAsJsonObject());
        }
    }

    public List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    public JsonObject find(String table, String field, String value) {
        for (JsonObject row : table(table)) {
            if (value.equals(s(row, field))) {
                return row;
            }
        }
        return null;
    }

    public List<JsonObject> where(String table, String field, String value) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : table(table)) {
            if (value.equals(s(row, field))) {
                rows.add(row);
            }
        }
        return rows;
    }

    public int count(String table, String field, String value) {
        return where(table, field, value).size();
    }

    /** Adds the row under the next free number in its id field, and returns that id. */
    public String insert(String table, String idField, JsonObject row) {
        long max = 0;
        for (JsonObject r : table(table)) {
            try {
                max = Math.max(max, Long.parseLong(s(r, idField)));
            } catch (NumberFormatException ignored) {
            }
        }
        String id = String.valueOf(max + 1);
        row.addProperty(idField, id);
        if (!row.has("create_time")) {
            row.addProperty("create_time", now());
        }
        table(table).add(row);
        return id;
    }

    /** The member the request's member_id and member_token name; "token failed" otherwise. */
    public JsonObject member(StandInServer.Req req) throws StandInServer.ApiException {
        JsonObject m = find("members", "member_id", req.get("member_id"));
        if (m == null || s(m, "member_token").isEmpty() || !s(m, "member_token").equals(req.get("member_token"))) {
            throw new StandInServer.ApiException("token failed");
        }
        return m;
    }

    /** Like member(), for endpoints open to guests: no member_id means a guest (null). */
    public JsonObject viewer(StandInServer.Req req) throws StandInServer.ApiException {
        return req.get("member_id").isEmpty() ? null : member(req);
    }

    public static String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** The field as a string, "" when absent or not a plain value. */
    public static String s(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || !e.isJsonPrimitive() ? "" : e.getAsString();
    }

    public static int n(JsonObject o, String field) {
        try {
            return (int) Double.parseDouble(s(o, field));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static JsonArray array(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        rows.forEach(a::add);
        return a;
    }
}
