/*
 * A small stand-in for the app's HTTP API server, written for this project. State lives in memory,
 * seeded from data.json (users, rooms, orders, upgrade). Every endpoint under /api/ takes its
 * request JSON in the field "property" (URL query first, then a form body), GET or POST, and
 * answers HTTP 200 with {"errorCode":200,"message":..,"data":..}; any other errorCode is an error,
 * 401 = token invalid. GET /files/zzhx.apk serves a small generated body for the upgrade download.
 */
package apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class ApiServer {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final HttpServer server;
    private final JsonObject state;
    private final Map<String, String> tokens = new HashMap<>(); // token -> bisUserId
    private final Map<String, String> codes = new HashMap<>();  // phone -> code waiting to be verified
    private final Map<String, String> sent = new HashMap<>();   // phone -> code last sent
    private final Random random = new Random();

    /** An API error: answered as errorCode + message. */
    private static class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private ApiServer(HttpServer server, JsonObject state) {
        this.server = server;
        this.state = state;
    }

    /** Binds 127.0.0.1:port (0 = any free port) and serves a fresh copy of data.json. */
    public static ApiServer start(int port) throws IOException {
        JsonObject state;
        try (Reader in = new InputStreamReader(ApiServer.class.getResourceAsStream("data.json"), StandardCharsets.UTF_8)) {
            state = JsonParser.parseReader(in).getAsJsonObject();
        }
        // "repeat": N expands into N copies, ids and codes suffixed -1..-N, each a minute older
        JsonArray orders = new JsonArray();
        for (JsonElement e : state.getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            JsonElement n = o.remove("repeat");
            if (n == null) {
                orders.add(o);
                continue;
            }
            for (int k = 1; k <= n.getAsInt(); k++) {
                JsonObject c = o.deepCopy();
                c.addProperty("bisOrderId", str(o, "bisOrderId") + "-" + k);
                c.addProperty("bisOrderCode", str(o, "bisOrderCode") + "-" + k);
                c.addProperty("createTime", LocalDateTime.parse(str(o, "createTime"), TIME).minusMinutes(k - 1).format(TIME));
                orders.add(c);
            }
        }
        state.add("orders", orders);

        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ApiServer api = new ApiServer(http, state);
        http.createContext("/api/", api::handle);
        http.createContext("/files/zzhx.apk", api::apk);
        http.start();
        return api;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The live state (users, rooms, orders, upgrade); lock on this server while changing it. */
    public JsonObject data() {
        return state;
    }

    /** The code last sent to that phone, as printed on the console. */
    public synchronized String codeFor(String phone) {
        return sent.get(phone);
    }

    public static void main(String[] args) throws IOException {
        ApiServer api = start(args.length > 0 ? Integer.parseInt(args[0]) : 8484);
        System.out.println("[api-server] serving " + api.baseUrl());
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring("/api/".length());
        String property = property(ex.getRequestURI().getRawQuery());
        if (property == null) {
            property = property(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8));
        }
        int code = 200;
        String message = "成功";
        JsonElement data = null;
        synchronized (this) {
            System.out.println("[api-server] " + path + " " + property);
            try {
                JsonObject req = property == null || property.isEmpty()
                        ? new JsonObject() : JsonParser.parseString(property).getAsJsonObject();
                if (req.has("token") && !tokens.containsKey(str(req, "token"))) {
                    throw new ApiError(401, "token失效");
                }
                data = answer(path, req, ex);
            } catch (ApiError e) {
                code = e.code;
                message = e.getMessage();
            } catch (RuntimeException e) {
                code = 500;
                message = "服务器异常：" + e;
            }
        }
        JsonObject res = new JsonObject();
        res.addProperty("errorCode", code);
        res.addProperty("message", message);
        res.add("data", data);
        send(ex, "application/json; charset=utf-8", new Gson().toJson(res).getBytes(StandardCharsets.UTF_8));
    }

    private JsonElement answer(String path, JsonObject req, HttpExchange ex) {
        switch (path) {
            case "user/sendCode": {
                String phone = str(user(req), "bisUserPhone");
                String code = String.format("%06d", random.nextInt(1000000));
                codes.put(phone, code);
                sent.put(phone, code);
                System.out.println("[api-server] SMS code for " + phone + ": " + code);
                return new JsonPrimitive("");
            }
            case "user/verifyCode": {
                String kept = codes.get(str(req, "bisUserPhone"));
                if (kept == null || !kept.equals(str(req, "code"))) {
                    throw new ApiError(500, "验证码错误");
                }
                codes.remove(str(req, "bisUserPhone"));
                return new JsonPrimitive("");
            }
            case "user/login": {
                JsonObject u = user(req);
                String token = UUID.randomUUID().toString().replace("-", "");
                tokens.values().remove(str(u, "bisUserId"));
                tokens.put(token, str(u, "bisUserId"));
                JsonObject info = info(u);
                info.addProperty("token", token);
                return info;
            }
            case "user/serviceUserInfo":
                return info(userById(str(req, "serviceUser")));
            case "user/updateClientId":
                userById(str(req, "bisUserId")).addProperty("gtClientId", str(req, "gtClientId"));
                return new JsonPrimitive("");
            case "user/unBindClientId":
                userById(str(req, "bisUserId")).add("gtClientId", JsonNull.INSTANCE);
                return new JsonPrimitive("");
            case "user/sysUpgrade": {
                JsonObject up = state.getAsJsonObject("upgrade").deepCopy();
                up.addProperty("url", "http://" + ex.getRequestHeaders().getFirst("Host") + "/files/zzhx.apk");
                return up;
            }
            case "order/orderlist": {
                List<JsonObject> list = orders(str(req, "serviceUser"));
                list.removeIf(o -> num(o, "orderType") != num(req, "orderType") || num(o, "orderStatus") != num(req, "orderStatus"));
                list.sort(Comparator.comparing((JsonObject o) -> str(o, "createTime")).reversed()
                        .thenComparing(o -> str(o, "bisOrderId")));
                int size = num(req, "pageSize");
                int from = Math.min(list.size(), num(req, "pageNumber") * size);
                JsonArray page = new JsonArray();
                list.subList(from, Math.min(list.size(), from + size)).forEach(page::add);
                return page;
            }
            case "order/detail":
                return order(str(req, "bisOrderId"));
            case "order/modifyOrder": {
                JsonObject o = order(str(req, "bisOrderId"));
                String now = LocalDateTime.now().format(TIME);
                o.addProperty("orderStatus", num(req, "orderStatus"));
                o.addProperty("updateTime", now);
                if (num(req, "orderStatus") == 1) {
                    o.addProperty("acceptDate", now);
                }
                return new JsonPrimitive("");
            }
            case "order/pushNews":
                order(str(req, "bisOrderId")).addProperty("leaseNoticeStatus", 1);
                return new JsonPrimitive("");
            case "work/workStatus":
                return new JsonPrimitive(str(userById(str(req, "serviceUser")), "isWorking"));
            case "work/modifyWork":
                userById(str(req, "serviceUser")).addProperty("isWorking", num(req, "isWorking"));
                return new JsonPrimitive("");
            case "work/all": {
                int[][] count = new int[7][3]; // [orderType][orderStatus]
                for (JsonObject o : orders(str(req, "serviceUser"))) {
                    count[num(o, "orderType")][num(o, "orderStatus")]++;
                }
                int[] total = new int[3];
                JsonArray work = new JsonArray();
                for (int t = 1; t <= 6; t++) {
                    JsonObject w = new JsonObject();
                    w.addProperty("workType", t);
                    w.addProperty("orderCount", count[t][0] + count[t][1] + count[t][2]);
                    w.addProperty("unProcess", count[t][0]);
                    w.addProperty("processing", count[t][1]);
                    work.add(w);
                    for (int s = 0; s < 3; s++) {
                        total[s] += count[t][s];
                    }
                }
                JsonObject all = new JsonObject();
                all.addProperty("wiatCount", total[0]);
                all.addProperty("processCount", total[1]);
                all.addProperty("finishCount", total[2]);
                all.add("work", work);
                return all;
            }
            case "work/serviceRoom": {
                JsonArray bound = userById(str(req, "serviceUser")).getAsJsonArray("rooms");
                JsonArray rooms = new JsonArray();
                for (JsonElement r : state.getAsJsonArray("rooms")) {
                    if (bound.contains(r.getAsJsonObject().get("roomTypeCode"))) {
                        rooms.add(r);
                    }
                }
                return rooms;
            }
            case "work/bindRoom": {
                JsonArray bound = userById(str(req, "serviceUser")).getAsJsonArray("rooms");
                JsonElement code = find("rooms", "roomTypeCode", str(req, "roomTypeCode"), "房间号不存在").get("roomTypeCode");
                if (!bound.contains(code)) {
                    bound.add(code);
                }
                return new JsonPrimitive("");
            }
            default:
                throw new ApiError(404, "接口不存在");
        }
    }

    /** GET /files/zzhx.apk: a 4 KiB generated body standing in for the upgrade package. */
    private void apk(HttpExchange ex) throws IOException {
        byte[] body = new byte[4096];
        for (int i = 0; i < body.length; i++) {
            body[i] = (byte) i;
        }
        send(ex, "application/vnd.android.package-archive", body);
    }

    /** The user with the request's name and phone. */
    private JsonObject user(JsonObject req) {
        for (JsonElement e : state.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            if (str(u, "bisUserName").equals(str(req, "bisUserName")) && str(u, "bisUserPhone").equals(str(req, "bisUserPhone"))) {
                return u;
            }
        }
        throw new ApiError(500, "用户不存在");
    }

    private JsonObject userById(String id) {
        return find("users", "bisUserId", id, "用户不存在");
    }

    /** The entry of that state list whose key holds the value; else the error message. */
    private JsonObject find(String list, String key, String value, String missing) {
        for (JsonElement e : state.getAsJsonArray(list)) {
            if (str(e.getAsJsonObject(), key).equals(value)) {
                return e.getAsJsonObject();
            }
        }
        throw new ApiError(500, missing);
    }

    /** The user as ResponseLoginInfo fields. */
    private static JsonObject info(JsonObject u) {
        JsonObject o = u.deepCopy();
        o.remove("rooms");
        o.remove("gtClientId");
        return o;
    }

    private List<JsonObject> orders(String serviceUser) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : state.getAsJsonArray("orders")) {
            if (str(e.getAsJsonObject(), "serviceUser").equals(serviceUser)) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    private JsonObject order(String id) {
        return find("orders", "bisOrderId", id, "订单不存在");
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int num(JsonObject o, String key) {
        return o.get(key).getAsInt();
    }

    /** The decoded "property" field of a query or form body, or null. */
    private static String property(String params) throws IOException {
        if (params != null) {
            for (String pair : params.split("&")) {
                if (pair.startsWith("property=")) {
                    return URLDecoder.decode(pair.substring("property=".length()), "UTF-8");
                }
            }
        }
        return null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
