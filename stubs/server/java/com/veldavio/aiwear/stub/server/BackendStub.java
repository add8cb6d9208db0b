// Stand-in of the app's server (/app/v1/...) and the weather service (api/): a JDK HttpServer on 127.0.0.1, state in memory.
package com.veldavio.aiwear.stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Runs every request under one lock. Paths under /app/v1/ go to a route table keyed by the method
 * plus the rest of the path. /api goes to the weather lookup, files/ to uploaded bytes held in
 * memory, and download/ to data files. A route may return any object, which Gson turns into
 * resultData inside a success envelope. A Refused thrown by a route or its helpers becomes a
 * failure envelope with its code and message. The answer is HTTP 404 only when no route matches.
 * The state starts from accounts.json, weather.json and versions.json, read from the
 * aiwear.server.data directory when that property is set, else from server-data/ on the class
 * path. The public getters return copies of stored lists, maps and JSON objects.
 */
public final class BackendStub {
    static final Gson GSON = new Gson();
    private static final String[] KINDS = {"heart", "oxygen", "pressure", "steps", "sleep", "sportRecord",
            "sportLocation", "sportSet", "heartBloodOxyge", "device"};

    /** A refused call: answered with BaseResult's error fields. */
    static final class Refused extends RuntimeException {
        final String code;

        Refused(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    private interface Route {
        Object handle(Req r);
    }

    private static final class Req {
        final HttpExchange ex;
        final Map<String, String> query;
        final byte[] body;

        Req(HttpExchange ex, Map<String, String> query, byte[] body) {
            this.ex = ex;
            this.query = query;
            this.body = body;
        }

        String q(String name) {
            String v = query.get(name);
            if (v == null || v.isEmpty()) throw new Refused("100100", name + " is missing");
            return v;
        }

        JsonObject json() {
            try {
                return JsonParser.parseString(new String(body, UTF_8)).getAsJsonObject();
            } catch (RuntimeException e) {
                throw new Refused("100100", "The request body is not a JSON object");
            }
        }
    }

    private final HttpServer server;
    private final Accounts accounts = new Accounts(data("accounts.json").getAsJsonObject());
    private final Weather weather = new Weather(data("weather.json").getAsJsonArray());
    private final JsonObject versions = data("versions.json").getAsJsonObject();
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, List<JsonObject>> uploads = new HashMap<>();
    private final List<JsonObject> feedback = new ArrayList<>();
    private final Map<String, String> facilities = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();

    private BackendStub(int port) throws IOException {
        routes.put("GET account/validatecode", r -> accounts.sendCode(r.q("validateParam"), r.query.getOrDefault("validateMethod", "")));
        routes.put("POST account/login/common", r -> accounts.login(r.json()));
        routes.put("POST account/login/thirdLogin", r -> accounts.thirdLogin(r.json()));
        routes.put("POST account/login/thirdBinding", r -> accounts.thirdBinding(r.json()));
        routes.put("POST account/password/forgot", r -> accounts.forgot(r.json()));
        routes.put("PUT account/password", r -> accounts.changePassword(me(r), r.json()));
        routes.put("PUT account/password/setting", r -> accounts.setPassword(me(r), r.json()));
        routes.put("GET account/info", r -> me(r).profile);
        routes.put("POST account/info", r -> accounts.modify(me(r), r.json()));
        routes.put("POST account/uploading", r -> {
            me(r);
            return storeFile(r);
        });
        routes.put("POST account/facility", r -> {
            me(r);
            return facility(r.json());
        });
        routes.put("POST feedback/saveFeedback", r -> saveFeedback(me(r), r.json()));
        routes.put("GET versions/update", r -> newest("apps", "versionsNo", r.q("versionsType"), r.q("versionsNo")));
        routes.put("GET firmware/update", r -> newest("firmware", "firmwareNo", null, r.q("firmwareNo")));
        for (String kind : KINDS) {
            uploads.put(kind, new ArrayList<>());
            routes.put("POST uploading/" + kind, r -> {
                me(r);
                return storeRows(kind, r.json());
            });
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the stand-in on 127.0.0.1 (port 0: any free port). */
    public static BackendStub start(int port) {
        try {
            return new BackendStub(port);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 9770).baseUrl());
    }

    /** The last code sent to this phone or e-mail, or null. */
    public synchronized String lastCode(String phoneOrEmail) {
        return accounts.sent.get(Accounts.key(phoneOrEmail));
    }

    /** The stored rows of one upload kind (heart, oxygen, ..., sportSet, device), oldest first. */
    public synchronized List<JsonObject> uploads(String kind) {
        return copy(uploads.get(kind));
    }

    /** The profile (UserBaseInfo fields) of this account, or null. */
    public synchronized JsonObject profile(String phoneOrEmail) {
        Accounts.Account a = accounts.find(phoneOrEmail);
        return a == null ? null : a.profile.deepCopy();
    }

    /** The third-party ids bound to this account, with their account types, or null. */
    public synchronized Map<String, String> thirdIds(String phoneOrEmail) {
        Accounts.Account a = accounts.find(phoneOrEmail);
        return a == null ? null : new LinkedHashMap<>(a.thirdIds);
    }

    /** The MD5 password of this account (null: none set or no account). */
    public synchronized String password(String phoneOrEmail) {
        Accounts.Account a = accounts.find(phoneOrEmail);
        return a == null ? null : a.password;
    }

    public synchronized List<JsonObject> feedback() {
        return copy(feedback);
    }

    /** The last state ("START" or "BLOCK") posted for this device MAC, or null. */
    public synchronized String facilityState(String mac) {
        return facilities.get(mac.toUpperCase(Locale.ROOT));
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath(), method = ex.getRequestMethod();
        Map<String, String> query = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) query.put(URLDecoder.decode(pair.substring(0, i), UTF_8), URLDecoder.decode(pair.substring(i + 1), UTF_8));
        }
        byte[] body = ex.getRequestBody().readAllBytes();
        if (path.startsWith("/app/v1/")) {
            Route route = routes.get(method + " " + path.substring(8));
            JsonObject res = new JsonObject();
            try {
                if (route == null) throw new Refused("100404", "No such endpoint: " + method + " " + path);
                JsonElement data = GSON.toJsonTree(route.handle(new Req(ex, query, body)));
                res.addProperty("resultStatus", true);
                res.addProperty("errorCode", "");
                res.addProperty("errorMessage", "");
                res.add("resultData", data);
            } catch (Refused e) {
                res.addProperty("resultStatus", false);
                res.addProperty("errorCode", e.code);
                res.addProperty("errorMessage", e.getMessage());
            }
            System.out.println(method + " " + path + " -> " + (res.get("resultStatus").getAsBoolean() ? "ok" : res.get("errorCode").getAsString()));
            send(ex, route == null ? 404 : 200, "application/json;charset=UTF-8", GSON.toJson(res).getBytes(UTF_8));
        } else if (path.equals("/api") || path.equals("/api/")) {
            send(ex, 200, "application/json;charset=UTF-8", weather.answer(query).getBytes(UTF_8));
        } else {
            String name = path.substring(1);
            byte[] f = name.startsWith("files/") ? files.get(name) : name.startsWith("download/") && !name.contains("..") ? raw(name) : null;
            if (f == null) send(ex, 404, "text/plain", ("Not found: " + path).getBytes(UTF_8));
            else send(ex, 200, "application/octet-stream", f);
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Accounts.Account me(Req r) {
        return accounts.byToken(r.ex.getRequestHeaders().getFirst("accessToken"));
    }

    /** Keeps the multipart part "file" and answers the URL it is served at. */
    private String storeFile(Req r) {
        String type = r.ex.getRequestHeaders().getFirst("Content-Type"), s = new String(r.body, ISO_8859_1);
        int b = type == null ? -1 : type.indexOf("boundary=");
        if (b < 0) throw new Refused("100100", "A multipart body is expected");
        String delim = "--" + type.substring(b + 9).replace("\"", "").trim();
        for (int i = s.indexOf(delim); i >= 0; ) {
            int head = i + delim.length() + 2, start = s.indexOf("\r\n\r\n", head), end = start < 0 ? -1 : s.indexOf("\r\n" + delim, start);
            if (end < 0) break;
            String headers = s.substring(head, start);
            if (headers.contains("name=\"file\"")) {
                int f = headers.indexOf("filename=\"");
                String name = f < 0 ? "file" : headers.substring(f + 10, headers.indexOf('"', f + 10)).replaceAll("[^A-Za-z0-9._-]", "_");
                String key = "files/" + UUID.randomUUID().toString().substring(0, 8) + "-" + name;
                files.put(key, s.substring(start + 4, end).getBytes(ISO_8859_1));
                return baseUrl() + key;
            }
            i = end + 2;
        }
        throw new Refused("100100", "The part \"file\" is missing");
    }

    private String facility(JsonObject b) {
        String mac = need(b, "facilityMAC"), state = str(b, "state");
        if (!state.equals("START") && !state.equals("BLOCK")) throw new Refused("100100", "state must be START or BLOCK");
        facilities.put(mac.toUpperCase(Locale.ROOT), state);
        return state;
    }

    private String storeRows(String kind, JsonObject b) {
        List<JsonObject> rows = uploads.get(kind);
        if (kind.equals("sportSet") || kind.equals("device")) {
            rows.add(b);
            return "saved 1";
        }
        if (!b.has("list") || !b.get("list").isJsonArray()) throw new Refused("100100", "list is missing");
        int n = 0;
        for (JsonElement e : b.getAsJsonArray("list")) {
            if (!e.isJsonObject()) throw new Refused("100100", "list holds a non-object");
            rows.add(e.getAsJsonObject());
            n++;
        }
        return "saved " + n;
    }

    private String saveFeedback(Accounts.Account a, JsonObject b) {
        need(b, "feedbackContent");
        b.addProperty("account", a.name());
        feedback.add(b);
        return "saved";
    }

    /** The newest entry of versions.json's list when it is newer than the asked number, else refused. */
    private JsonObject newest(String list, String field, String type, String asked) {
        JsonObject best = null;
        for (JsonElement e : versions.getAsJsonArray(list)) {
            JsonObject v = e.getAsJsonObject();
            if ((type == null || type.equals(str(v, "versionsType"))) && (best == null || compare(str(v, field), str(best, field)) > 0)) best = v;
        }
        if (best == null || compare(str(best, field), asked) <= 0) {
            if (type == null) throw new Refused("300104", "The firmware is already the latest version");
            throw new Refused("300103", "The app is already the latest version");
        }
        JsonObject v = best.deepCopy();
        String fileField = type == null ? "firmwareFileUrl" : "versionsFile";
        byte[] file = raw(str(v, fileField));
        if (file == null) throw new IllegalStateException("Missing data file " + str(v, fileField));
        v.addProperty(fileField, baseUrl() + str(v, fileField));
        if (type == null) v.addProperty("firmwareFileSize", String.valueOf(file.length));
        return v;
    }

    private static int compare(String a, String b) {
        String[] x = a.replaceAll("[^0-9.]", "").split("\\."), y = b.replaceAll("[^0-9.]", "").split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length && !x[i].isEmpty() ? Integer.parseInt(x[i]) : 0, i < y.length && !y[i].isEmpty() ? Integer.parseInt(y[i]) : 0);
            if (d != 0) return d;
        }
        return 0;
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static String need(JsonObject o, String k) {
        String v = str(o, k);
        if (v.trim().isEmpty()) throw new Refused("100100", k + " is missing");
        return v;
    }

    private static List<JsonObject> copy(List<JsonObject> rows) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : rows) out.add(o.deepCopy());
        return out;
    }

    /** A data file: from the directory named by aiwear.server.data, else from the class path's server-data/. */
    private static byte[] raw(String name) {
        try {
            String dir = System.getProperty("aiwear.server.data");
            if (dir != null) {
                Path p = Paths.get(dir, name);
                return Files.isRegularFile(p) ? Files.readAllBytes(p) : null;
            }
            try (InputStream in = BackendStub.class.getResourceAsStream("/server-data/" + name)) {
                return in == null ? null : in.readAllBytes();
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static JsonElement data(String name) {
        byte[] b = raw(name);
        if (b == null) throw new IllegalStateException("Missing data file " + name);
        return JsonParser.parseString(new String(b, UTF_8));
    }
}
