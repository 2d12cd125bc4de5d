/*
 * Stands in for the servers the app talks to (weather data, lunar, ads policies, switch config, update check,
 * server time, statistics, user center + token refresh, feedback, VIP records, file downloads), which can't be had.
 * One local HTTP (80) + HTTPS (443) server on a random loopback address 127.x.y.z; every *.example host the app names
 * is mapped to that address in the file named by -Djdk.net.hosts.file. Replies are computed from each request and from
 * stubs/server/data/server.json (read at start; changes stay in memory). Requests must carry the app's signature
 * (app/network/SignatureInterceptor) made with the per-host salt of "sign_keys"; account endpoints need a live token.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class StubServer {
    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    static final Object LOCK = new Object();
    static final SecureRandom RANDOM = new SecureRandom();
    /** Salt per request host, as the app's MediaTypeCache.signKeys holds them; filled from "sign_keys". */
    public static final Map<String, String> signKeys = new ConcurrentHashMap<>();
    static final Map<String, byte[]> files = new ConcurrentHashMap<>();
    static JsonObject data;
    static HttpServer http;
    static HttpsServer https;
    static String ip;

    /** Starts the server (once per JVM class loader); returns its loopback address. */
    public static synchronized String start() throws Exception {
        if (http != null) return ip;
        String dir = System.getProperty("stub.server.dir", "target");
        new File(dir).mkdirs();
        data = JsonParser.parseString(Files.readString(new File(System.getProperty("stub.server.data",
                "stubs/server/data/server.json")).toPath())).getAsJsonObject();
        // The salts are shared with the app through "weather.sign.keys" (host=salt,...), which the Application's
        // getCustomParams() reads: a value set beforehand wins, else the data file's "sign_keys" are published there.
        String keys = System.getProperty("weather.sign.keys");
        if (keys == null) {
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("sign_keys").entrySet()) sb.append(sb.length() == 0 ? "" : ",").append(e.getKey()).append('=').append(e.getValue().getAsString());
            System.setProperty("weather.sign.keys", keys = sb.toString());
        }
        for (String kv : keys.split(",")) if (kv.contains("=")) signKeys.put(kv.substring(0, kv.indexOf('=')).trim(), kv.substring(kv.indexOf('=') + 1).trim());
        // One address per JVM: the JDK caches host lookups, so every start in this JVM must land on the same one.
        ip = System.getProperty("stub.server.ip");
        if (ip == null) {
            ip = "127." + (1 + RANDOM.nextInt(254)) + "." + RANDOM.nextInt(256) + "." + (1 + RANDOM.nextInt(254));
            System.setProperty("stub.server.ip", ip);
        }
        StringBuilder hosts = new StringBuilder("127.0.0.1 localhost\n");
        List<String> names = new ArrayList<>();
        for (JsonElement h : data.getAsJsonArray("hosts")) { names.add(h.getAsString()); hosts.append(ip).append(' ').append(h.getAsString()).append('\n'); }
        Files.writeString(new File(System.getProperty("jdk.net.hosts.file", dir + "/stub-hosts")).toPath(), hosts);
        makeFiles();
        try {
            http = HttpServer.create(new InetSocketAddress(ip, 80), 50);
            https = HttpsServer.create(new InetSocketAddress(ip, 443), 50);
        } catch (BindException e) { // another class loader of this JVM already serves this address
            log("address " + ip + " already served: " + e.getMessage());
            http = null;
            return ip;
        }
        https.setHttpsConfigurator(new HttpsConfigurator(sslContext(dir, names)));
        for (HttpServer s : new HttpServer[]{http, https}) {
            s.createContext("/", StubServer::handle);
            s.setExecutor(Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "stub-server"); t.setDaemon(true); return t; }));
            s.start();
        }
        log("listening on http://" + ip + ":80 and https://" + ip + ":443 for " + names);
        return ip;
    }

    public static synchronized void stop() {
        if (http != null) { http.stop(0); https.stop(0); }
        http = null;
        https = null;
    }

    /** Base URL for HttpConfig.baseUrl / ServerConfig.baseUrl (the mapped host of the weather API). */
    public static String baseUrl() { return "http://api.weather.example/"; }

    public static String address() { return ip; }

    public static void main(String[] args) throws Exception {
        start();
        log("base url " + baseUrl() + " (hosts file " + System.getProperty("jdk.net.hosts.file", "target/stub-hosts") + ")");
        Thread.currentThread().join();
    }

    static void log(String s) { System.out.println("[stub-server] " + s); }

    /** A self-signed certificate for every mapped host, made with the JDK's keytool; its trust store is what
     *  -Djavax.net.ssl.trustStore names (the app's TrustAllTrustManager defers to the platform's default trust). */
    static SSLContext sslContext(String dir, List<String> names) throws Exception {
        File ks = new File(dir, "stub-server.p12");
        File trust = new File(System.getProperty("javax.net.ssl.trustStore", dir + "/stub-trust.p12"));
        String pass = System.getProperty("javax.net.ssl.trustStorePassword", "changeit");
        if (!ks.exists() || !trust.exists()) {
            ks.delete();
            trust.delete();
            String keytool = System.getProperty("java.home") + "/bin/keytool";
            StringBuilder san = new StringBuilder("SAN=dns:localhost");
            for (String n : names) san.append(",dns:").append(n);
            File crt = new File(dir, "stub-server.crt");
            run(keytool, "-genkeypair", "-alias", "stub", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                    "-dname", "CN=stub-server", "-ext", san.toString(), "-keystore", ks.getPath(), "-storetype", "PKCS12",
                    "-storepass", "changeit", "-keypass", "changeit");
            run(keytool, "-exportcert", "-rfc", "-alias", "stub", "-keystore", ks.getPath(), "-storepass", "changeit", "-file", crt.getPath());
            run(keytool, "-importcert", "-noprompt", "-alias", "stub", "-file", crt.getPath(), "-keystore", trust.getPath(),
                    "-storetype", "PKCS12", "-storepass", pass);
        }
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(ks)) { store.load(in, "changeit".toCharArray()); }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(store, "changeit".toCharArray());
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        // Sets up the JDK's TLS classes on the starting thread: first set up on a server thread inside Robolectric's
        // sandbox they fail (ExceptionInInitializerError in SignatureScheme) and no handshake of the JVM works after.
        ctx.createSSLEngine();
        return ctx;
    }

    static void run(String... cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes());
        if (p.waitFor() != 0) throw new IllegalStateException(String.join(" ", cmd) + ": " + out);
    }

    // ------------------------------------------------------------------ requests, signing, envelope

    /** An error reply: HTTP status plus the {code, msg} body the app's error mapping reads. */
    static final class ApiError extends RuntimeException {
        final int status, code;
        ApiError(int status, int code, String msg) { super(msg); this.status = status; this.code = code; }
    }

    static ApiError biz(int code, String msg) { return new ApiError(200, code, msg); }

    static final class Part {
        String name, filename, type;
        byte[] bytes;
    }

    static final class Req {
        final HttpExchange ex;
        final String method, path, host;
        final Map<String, String> p = new LinkedHashMap<>();
        final Map<String, Part> parts = new LinkedHashMap<>();
        /** What the app signs: URL-encoded non-empty form fields, text/JSON parts, a JSON body's hash, query values. */
        final TreeMap<String, String> signed = new TreeMap<>();

        Req(HttpExchange ex) throws Exception {
            this.ex = ex;
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getPath();
            String h = header("Host");
            host = h == null ? "" : h.replaceFirst(":\\d+$", "");
            byte[] body = ex.getRequestBody().readAllBytes();
            String ct = header("Content-Type") == null ? "" : header("Content-Type").toLowerCase();
            if (ct.startsWith("multipart/")) {
                for (Part part : multipart(body, header("Content-Type").replaceFirst("(?i).*boundary=\"?([^\";]+)\"?.*", "$1"))) {
                    parts.put(part.name, part);
                    String text = new String(part.bytes, StandardCharsets.UTF_8);
                    if (part.type == null) { p.put(part.name, text); signed.put(part.name, enc(text)); }
                    else if (part.type.startsWith("application/json")) { p.put(part.name, text); signed.put(part.name, enc(md5(text))); }
                }
            } else if (ct.startsWith("application/json")) {
                signed.put("hash", enc(md5(new String(body, StandardCharsets.UTF_8))));
                JsonElement json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                if (json.isJsonObject()) for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet())
                    p.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
            } else if (ct.startsWith("application/x-www-form-urlencoded")) {
                for (String[] kv : pairs(new String(body, StandardCharsets.UTF_8))) {
                    p.put(kv[0], kv[1]);
                    if (!kv[1].isEmpty()) signed.put(enc(kv[0]), enc(kv[1]));
                }
            }
            Set<String> seen = new HashSet<>();
            for (String[] kv : pairs(ex.getRequestURI().getRawQuery())) {
                if (!seen.add(kv[0])) continue; // the app signs the first value of a repeated key
                p.put(kv[0], kv[1]);
                if (!kv[0].isEmpty() && !kv[1].isEmpty()) signed.put(enc(kv[0]), enc(kv[1]));
            }
        }

        String header(String name) { return ex.getRequestHeaders().getFirst(name); }

        String p(String name) { String v = p.get(name); return v == null ? "" : v.trim(); }
    }

    static List<String[]> pairs(String s) {
        List<String[]> out = new ArrayList<>();
        if (s == null || s.isEmpty()) return out;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            out.add(new String[]{dec(i < 0 ? pair : pair.substring(0, i)), i < 0 ? "" : dec(pair.substring(i + 1))});
        }
        return out;
    }

    static List<Part> multipart(byte[] b, String boundary) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        List<Integer> at = new ArrayList<>();
        for (int i = indexOf(b, delim, 0); i >= 0; i = indexOf(b, delim, i + delim.length)) at.add(i);
        List<Part> parts = new ArrayList<>();
        Pattern name = Pattern.compile("(?:^|;)\\s*name=\"([^\"]*)\""), file = Pattern.compile("filename=\"([^\"]*)\"");
        for (int k = 0; k + 1 < at.size(); k++) {
            int start = at.get(k) + delim.length + 2, end = at.get(k + 1) - 2;
            int sep = indexOf(b, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (sep < 0 || sep > end) continue;
            Part part = new Part();
            for (String line : new String(b, start, sep - start, StandardCharsets.UTF_8).split("\r\n")) {
                int c = line.indexOf(':');
                if (c < 0) continue;
                String key = line.substring(0, c).trim().toLowerCase(), value = line.substring(c + 1).trim();
                if (key.equals("content-type")) part.type = value.toLowerCase();
                if (key.equals("content-disposition")) {
                    Matcher m = name.matcher(value.substring(value.indexOf(';') + 1));
                    if (m.find()) part.name = m.group(1);
                    Matcher f = file.matcher(value);
                    if (f.find()) part.filename = f.group(1);
                }
            }
            part.bytes = Arrays.copyOfRange(b, sep + 4, Math.max(sep + 4, end));
            if (part.name != null) parts.add(part);
        }
        return parts;
    }

    static int indexOf(byte[] b, byte[] x, int from) {
        outer:
        for (int i = Math.max(0, from); i <= b.length - x.length; i++) {
            for (int j = 0; j < x.length; j++) if (b[i + j] != x[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** As the app's one-argument URLEncoder.encode: the platform charset (UTF-8 on Android). */
    static String enc(String s) { return URLEncoder.encode(s, Charset.defaultCharset()); }

    static String dec(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }

    static String md5(String s) { return md5(s.getBytes(StandardCharsets.UTF_8)); }

    static String md5(byte[] b) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(b)) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (Exception e) { throw new IllegalStateException(e); }
    }

    /** Recomputes the app's "sign": MD5 of the sorted k=v pairs (with nonce and timestamp) + "&key=" + host salt. */
    static boolean signatureMatches(Req r) {
        String nonce = r.header("nonce"), ts = r.header("timestamp"), sign = r.header("sign");
        if (nonce == null || ts == null || sign == null) return false;
        TreeMap<String, String> m = new TreeMap<>(r.signed);
        m.put("nonce", nonce);
        m.put("timestamp", ts);
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : m.entrySet()) sb.append(sb.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
        sb.append("&key=").append(signKeys.getOrDefault(r.host, ""));
        return md5(sb.toString()).equals(sign);
    }

    static void handle(HttpExchange ex) {
        int status = 200;
        JsonObject out;
        String path = ex.getRequestURI().getPath();
        try {
            Req r = new Req(ex);
            if (r.method.equals("GET") && path.startsWith("/files/")) { sendFile(ex, path.substring(7)); return; }
            if (!r.method.equals("POST")) throw new ApiError(405, 405, "method not allowed");
            if (!signatureMatches(r)) throw new ApiError(403, 403, "sign not match");
            long skew = Math.abs(Long.parseLong(r.header("timestamp")) - now() / 1000);
            if (skew > data.get("max_skew_seconds").getAsLong() && !path.endsWith("/api/tools/time")) throw biz(1000, "time not match");
            JsonElement payload;
            synchronized (LOCK) { payload = route(r); }
            // The switch config is read as a whole JSONObject (sections at the top), not through the envelope.
            out = path.equals("/api/switches/all") ? payload.getAsJsonObject() : obj("code", data.get("ok_code").getAsInt(), "msg", "success", "data", payload);
        } catch (ApiError e) {
            status = e.status;
            out = obj("code", e.code, "msg", e.getMessage());
        } catch (Exception e) {
            status = 500;
            out = obj("code", 500, "msg", String.valueOf(e));
            e.printStackTrace(System.out);
        }
        log(ex.getRequestMethod() + " " + ex.getRequestHeaders().getFirst("Host") + path + " -> " + status + " " + out.get("code") + " " + out.get("msg"));
        send(ex, status, "application/json; charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) {
        try {
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
            ex.getResponseBody().write(body);
        } catch (Exception e) {
            log("send failed: " + e);
        } finally {
            ex.close();
        }
    }

    static long now() { return System.currentTimeMillis(); }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2)
            o.add((String) kv[i], kv[i + 1] instanceof JsonElement ? (JsonElement) kv[i + 1] : GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    static JsonArray arr(String name) { return data.getAsJsonArray(name); }

    static String str(JsonObject o, String k) { JsonElement e = o.get(k); return e == null || e.isJsonNull() ? "" : e.getAsString(); }

    static JsonObject find(String array, String key, String value) {
        for (JsonElement e : arr(array)) if (str(e.getAsJsonObject(), key).equals(value)) return e.getAsJsonObject();
        return null;
    }

    static String hex(int n) { byte[] b = new byte[n]; RANDOM.nextBytes(b); return md5(b).substring(0, Math.min(32, n * 2)); }

    static int nextId(String array) {
        int max = 0;
        for (JsonElement e : arr(array)) max = Math.max(max, Integer.parseInt(str(e.getAsJsonObject(), "id")));
        return max + 1;
    }

    // ------------------------------------------------------------------ routes

    static JsonElement route(Req r) throws Exception {
        switch (r.path) {
            case "/api/tools/time": return obj("server_time", now() / 1000);
            case "/api/weather/info": return StubWeather.info(r);
            case "/api/weather/list": return StubWeather.menu(r);
            case "/api/weather/radar/images": return StubWeather.radar(r);
            case "/api/weather/minutely": return StubWeather.minutely(r);
            case "/api/weather/aqi/rank": return StubWeather.aqiRank(r);
            case "/api/lunar/info": return StubWeather.lunar(r);
            case "/api/operations/all": return operations(r);
            case "/api/ads-location-policies": return obj("ads", data.get("ads").deepCopy());
            case "/api/switches/all": return switches();
            case "/api/apk/check-upgrade": return upgrade(r);
            case "/api/push/register": return registerPush(r);
            case "/api/device/register": return registerDevice(r);
            case "/api/event/report": return reportEvent(r);
            case "/api/logs/check": return checkLogs(r);
            case "/api/logs/upload": return uploadLogs(r);
            case "/api/v2/sms/code": return smsCode(r);
            case "/api/v2/login/sms": return issueToken(userByPhone(verifyCode(r), true), "sms");
            case "/api/v2/login/wechat": return wechatLogin(r);
            case "/api/v2/token/refresh": return refresh(r);
            case "/api/user": { JsonObject t = token(r, false); return profile(user(t), str(t, "login_type")); }
            case "/api/logout": arr("tokens").remove(token(r, false)); return obj("status", 1, "wechat_nickname", null);
            case "/api/auth/project/revoke": return revoke(r);
            case "/api/bind/wechat": return bindWechat(r);
            case "/api/nickname": return nickname(r);
            case "/api/avatar": return avatar(r);
            case "/api/bind/phone": return bindPhone(r);
            case "/api/feedback/list": return feedbackPage(r, null);
            case "/api/feedback/mine": return feedbackPage(r, r.header("cid") == null ? "" : r.header("cid"));
            case "/api/feedback/submit": return feedbackSubmit(r);
            case "/api/feedback/upload": return feedbackUpload(r);
            case "/api/vip/info": return vipInfo(r);
            case "/api/vip/records": return vipRecords(r);
            default: throw new ApiError(404, 404, "no such endpoint " + r.path);
        }
    }

    /** Sends only the operation groups whose version differs from the one the client holds. */
    static JsonElement operations(Req r) {
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("operations").entrySet()) {
            JsonObject group = e.getValue().getAsJsonObject().deepCopy();
            if (str(group, "version").equals(r.p("ver_" + e.getKey()))) group.add("operations", new JsonArray());
            out.add(e.getKey(), group);
        }
        return out;
    }

    static JsonElement switches() {
        JsonObject s = data.getAsJsonObject("switches").deepCopy();
        JsonObject extra = s.getAsJsonObject("extra");
        extra.addProperty("voice_download_url", fileUrl("voice.zip"));
        extra.addProperty("voice_md5", md5(files.get("voice.zip")));
        return s;
    }

    static JsonElement upgrade(Req r) {
        JsonObject u = data.getAsJsonObject("update");
        int client = parseInt(r.header("version-code"), 0), latest = u.get("version_code").getAsInt();
        byte[] apk = files.get("update.apk");
        boolean newer = latest > client;
        return obj("open", 1, "update_flag", newer ? 1 : 0, "force_update", newer && client < u.get("force_below").getAsInt() ? 2 : 1,
                "version_name", str(u, "version_name"), "version_code", String.valueOf(latest), "url", newer ? fileUrl("update.apk") : "",
                "md5", md5(apk), "size", apk.length, "content", str(u, "content"));
    }

    // Push registration: one row per reg_id, updated with the city and the morning/evening push times.
    static JsonElement registerPush(Req r) {
        if (r.p("reg_id").isEmpty()) throw biz(400, "reg_id missing");
        JsonObject reg = find("push_regs", "reg_id", r.p("reg_id"));
        if (reg == null) arr("push_regs").add(reg = obj("reg_id", r.p("reg_id"), "created_at", now() / 1000));
        for (String k : new String[]{"city_id", "location", "push_time_am", "push_time_pm", "enable_am", "enable_pm"}) reg.addProperty(k, r.p(k));
        reg.addProperty("updated_at", now() / 1000);
        return reg;
    }

    static int parseInt(String s, int dflt) { try { return Integer.parseInt(s.trim()); } catch (Exception e) { return dflt; } }

    // ------------------------------------------------------------------ statistics

    static String cid(Req r) { return !r.p("cid").isEmpty() ? r.p("cid") : r.header("cid") == null ? "" : r.header("cid"); }

    static JsonElement registerDevice(Req r) {
        String id = "D" + md5(r.p("imei") + "|" + r.p("oaid") + "|" + cid(r)).substring(0, 15);
        if (find("devices", "device_id", id) == null)
            arr("devices").add(obj("device_id", id, "imei", r.p("imei"), "oaid", r.p("oaid"), "cid", cid(r), "created_at", now() / 1000));
        return obj("device_id", id);
    }

    static JsonElement reportEvent(Req r) {
        if (find("devices", "device_id", r.p("device_id")) == null) throw biz(404, "unknown device_id");
        if (r.p("event").isEmpty()) throw biz(400, "event missing");
        JsonObject ev = obj("id", arr("events").size() + 1, "device_id", r.p("device_id"), "event", r.p("event"),
                "event_time", parseInt(r.p("event_time"), 0), "params", r.p("params"));
        arr("events").add(ev);
        return obj("status", 1, "id", ev.get("id"));
    }

    static JsonElement checkLogs(Req r) {
        for (JsonElement e : arr("log_requests")) {
            JsonObject q = e.getAsJsonObject();
            if ((!r.p("user_id").isEmpty() && str(q, "user_id").equals(r.p("user_id"))) || (!cid(r).isEmpty() && str(q, "cid").equals(cid(r))))
                return obj("upload_required", 1, "info", obj("id", q.get("id")));
        }
        return obj("upload_required", 0, "info", null);
    }

    static JsonElement uploadLogs(Req r) {
        JsonObject q = find("log_requests", "id", r.p("log_id"));
        Part log = r.parts.get("log");
        if (q == null || log == null) return obj("status", 0);
        arr("log_requests").remove(q);
        files.put("logs/" + r.p("log_id") + ".zip", log.bytes);
        return obj("status", 1);
    }

    // ------------------------------------------------------------------ user center

    static JsonElement smsCode(Req r) {
        String phone = r.p("phone_number");
        if (!phone.matches("^1[3-9]\\d{9}$")) throw biz(10001, "phone number invalid");
        if (r.p("captcha_id").isEmpty() || !r.p("captcha_verify_code").equals(captchaTicket(r.p("captcha_id"))))
            throw biz(10001, "captcha wrong");
        long t = now() / 1000;
        for (JsonElement e : arr("codes")) {
            JsonObject c = e.getAsJsonObject();
            if (str(c, "phone").equals(phone) && t - c.get("time").getAsLong() < data.get("sms_resend_seconds").getAsLong())
                throw new ApiError(429, 429, "too frequent");
        }
        String code = String.format("%06d", RANDOM.nextInt(1_000_000)), id = hex(8);
        arr("codes").add(obj("code_id", id, "phone", phone, "code", code, "time", t, "used", false));
        // No SMS leaves the server: the code is only written to standard output, so whoever drives
        // the login reads it from the log.
        log("SMS to " + phone + ": code " + code + " (code_id " + id + ")");
        return obj("code_id", id);
    }

    /** The ticket the captcha page (src/main/assets/jbuser_verify_captcha.html) hands over with its random string. */
    static String captchaTicket(String randstr) {
        long sum = 0;
        for (int i = 0; i < randstr.length(); i++) sum = (sum + randstr.charAt(i) * (i + 1L)) % 1000003;
        return "t" + sum;
    }

    /** Checks sms_code_id + sms_code against an issued, unused, unexpired code; returns its phone. */
    static String verifyCode(Req r) {
        JsonObject c = find("codes", "code_id", r.p("sms_code_id"));
        if (c == null || c.get("used").getAsBoolean() || !str(c, "code").equals(r.p("sms_code"))
                || now() / 1000 - c.get("time").getAsLong() > data.get("sms_code_ttl_seconds").getAsLong())
            throw biz(10002, "sms code wrong");
        c.addProperty("used", true);
        return str(c, "phone");
    }

    static JsonObject userByPhone(String phone, boolean create) {
        JsonObject u = find("users", "phone", phone);
        if (u == null && create) {
            String id = String.valueOf(Math.max(10001, nextId("users")));
            u = obj("id", id, "alias", "JB" + id, "nickname", "用户" + phone.substring(7), "phone", phone, "gender", 0, "avatar", "",
                    "wechat_code", "", "wechat_nickname", "", "password_set", 0);
            arr("users").add(u);
        }
        return u;
    }

    static JsonElement wechatLogin(Req r) {
        // No request goes to WeChat: the code is matched against codes already stored on users by
        // bindWechat, whereas a real WeChat authorization code is exchanged with WeChat's server
        // for the user.
        JsonObject u = r.p("code").isEmpty() ? null : find("users", "wechat_code", r.p("code"));
        if (u == null) throw biz(10006, "wechat login expired");
        return issueToken(u, "wechat");
    }

    static JsonObject issueToken(JsonObject user, String loginType) {
        JsonObject ttl = data.getAsJsonObject("token_ttl");
        String token = "tk-" + str(user, "id") + "-" + hex(16);
        arr("tokens").add(obj("access_token", token, "account_id", str(user, "id"), "login_type", loginType, "issued", now() / 1000,
                "expires_in", ttl.get("expires_in"), "refresh_expires_in", ttl.get("refresh_expires_in")));
        return obj("access_token", token, "expires_in", ttl.get("expires_in"), "refresh_expires_in", ttl.get("refresh_expires_in"), "token_type", "Bearer");
    }

    /** The token named by "Authorization: <type> <token>"; refused (HTTP 401) when unknown or expired. */
    static JsonObject token(Req r, boolean forRefresh) {
        String a = r.header("Authorization");
        if (a == null || a.isBlank()) throw new ApiError(401, 401, "token missing");
        JsonObject t = find("tokens", "access_token", a.substring(a.trim().lastIndexOf(' ') + 1).trim());
        if (t == null) throw new ApiError(401, 401, "token invalid");
        long age = now() / 1000 - t.get("issued").getAsLong();
        if (age > t.get(forRefresh ? "refresh_expires_in" : "expires_in").getAsLong())
            throw new ApiError(401, 401, forRefresh ? "refresh token expired" : "token expired");
        if (user(t) == null) throw new ApiError(401, 401, "account gone");
        return t;
    }

    static JsonObject user(JsonObject token) { return find("users", "id", str(token, "account_id")); }

    static JsonElement refresh(Req r) {
        JsonObject t = token(r, true);
        arr("tokens").remove(t);
        return issueToken(user(t), str(t, "login_type"));
    }

    static JsonElement profile(JsonObject u, String loginType) {
        String wx = str(u, "wechat_nickname");
        return obj("id", str(u, "id"), "alias", str(u, "alias"), "nickname", str(u, "nickname"), "phone", str(u, "phone"),
                "gender", u.get("gender"), "wechat_bound", str(u, "wechat_code").isEmpty() ? 0 : 1, "wechat_nickname", wx,
                "avatar", str(u, "avatar"), "fallback_avatar", fileUrl("icon/avatar.png"), "fallback_nickname", wx.isEmpty() ? str(u, "alias") : wx,
                "password_set", u.get("password_set"), "login_type", loginType);
    }

    static JsonElement revoke(Req r) {
        JsonObject t = token(r, false), u = user(t);
        if (!verifyCode(r).equals(str(u, "phone"))) throw biz(10002, "sms code does not belong to this account");
        arr("users").remove(u);
        List<JsonElement> gone = new ArrayList<>();
        for (JsonElement e : arr("tokens")) if (str(e.getAsJsonObject(), "account_id").equals(str(u, "id"))) gone.add(e);
        for (JsonElement e : gone) arr("tokens").remove(e);
        return obj("status", 1, "wechat_nickname", null);
    }

    static JsonElement bindWechat(Req r) {
        JsonObject u = user(token(r, false));
        String code = r.p("code");
        if (code.isEmpty()) throw biz(10006, "wechat code missing");
        JsonObject other = find("users", "wechat_code", code);
        if (other != null && other != u) throw biz(10007, "wechat already bound");
        // The code itself becomes the account's WeChat identity, so the same code logs in again
        // later through wechatLogin, unlike WeChat's authorization codes, which are single-use.
        u.addProperty("wechat_code", code);
        u.addProperty("wechat_nickname", r.p("nickname").isEmpty() ? "微信用户" + code.substring(Math.max(0, code.length() - 4)) : r.p("nickname"));
        return obj("status", 1, "wechat_nickname", str(u, "wechat_nickname"));
    }

    static JsonElement nickname(Req r) {
        JsonObject u = user(token(r, false));
        String nick = r.p("nickname");
        if (nick.isEmpty()) throw biz(400, "nickname missing");
        for (JsonElement w : data.getAsJsonArray("sensitive_words")) if (nick.toLowerCase().contains(w.getAsString())) throw biz(10010, "sensitive nickname");
        u.addProperty("nickname", nick);
        return obj("status", 1, "wechat_nickname", str(u, "wechat_nickname"));
    }

    static JsonElement avatar(Req r) {
        JsonObject u = user(token(r, false));
        Part p = r.parts.get("avatar");
        if (p == null || p.bytes.length == 0) throw biz(400, "avatar missing");
        String name = "avatar/" + str(u, "id") + "-" + md5(p.bytes).substring(0, 8) + ".jpg";
        files.put(name, p.bytes);
        u.addProperty("avatar", fileUrl(name));
        return obj("url", fileUrl(name));
    }

    static JsonElement bindPhone(Req r) {
        JsonObject u = user(token(r, false));
        String phone = verifyCode(r);
        JsonObject other = userByPhone(phone, false);
        if (other != null && other != u) throw biz(10003, "phone already registered");
        u.addProperty("phone", phone);
        return obj("status", 1, "wechat_nickname", str(u, "wechat_nickname"));
    }

    // ------------------------------------------------------------------ feedback

    static JsonElement feedbackPage(Req r, String cid) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : arr("feedback")) if (cid == null || str(e.getAsJsonObject(), "cid").equals(cid)) all.add(e.getAsJsonObject());
        all.sort((a, b) -> Long.compare(b.get("created_at").getAsLong(), a.get("created_at").getAsLong()));
        int size = data.get("page_size").getAsInt(), page = Math.max(1, parseInt(r.p("page"), 1));
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) out.add(comment(all.get(i)));
        return obj("comments", out);
    }

    static JsonObject comment(JsonObject f) {
        return obj("id", str(f, "id"), "nickname", str(f, "nickname"), "created_at", f.get("created_at"), "content", str(f, "content"),
                "images", f.get("images"), "reply", f.get("reply"), "follow_locations", str(f, "follow_locations"));
    }

    static JsonElement feedbackSubmit(Req r) {
        String content = r.p("content");
        if (content.codePointCount(0, content.length()) < 5 || content.codePointCount(0, content.length()) > 500) throw biz(400, "content must be 5-500 characters");
        JsonArray images = new JsonArray();
        for (String id : r.p("images").split(",")) {
            if (id.isBlank()) continue;
            if (!files.containsKey("feedback/" + id.trim() + ".jpg")) throw biz(400, "unknown image " + id);
            images.add(obj("url", fileUrl("feedback/" + id.trim() + ".jpg"), "thumbnail", fileUrl("feedback/" + id.trim() + ".jpg")));
        }
        JsonObject u = r.p("phone").isEmpty() ? null : userByPhone(r.p("phone"), false);
        JsonObject f = obj("id", String.valueOf(nextId("feedback")), "cid", r.header("cid") == null ? "" : r.header("cid"),
                "nickname", u == null ? "游客" : str(u, "nickname"), "created_at", now() / 1000, "content", content, "images", images,
                "reply", null, "follow_locations", r.p("follow_locations"), "phone", r.p("phone"), "location", r.p("location"), "geo", r.p("geo"));
        arr("feedback").add(f);
        return obj("comment", comment(f));
    }

    static JsonElement feedbackUpload(Req r) {
        Part p = r.parts.get("image");
        if (p == null || p.bytes.length == 0) throw biz(400, "image missing");
        String id = md5(p.bytes).substring(0, 12);
        files.put("feedback/" + id + ".jpg", p.bytes);
        return obj("id", id, "cloud_path", fileUrl("feedback/" + id + ".jpg"));
    }

    // ------------------------------------------------------------------ VIP (status only from recorded orders)

    static String account(Req r) {
        for (String k : new String[]{"user_id", "userId", "accountId", "account_id"}) if (!r.p(k).isEmpty()) return r.p(k);
        return r.header("Authorization") == null ? "" : str(token(r, false), "account_id");
    }

    static JsonElement vipInfo(Req r) {
        String account = account(r);
        long expire = 0;
        for (JsonElement e : arr("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (str(o, "account_id").equals(account)) expire = Math.max(expire, o.get("record_time").getAsLong() + o.get("days").getAsLong() * 86400);
        }
        return obj("vip_status", expire == 0 ? 0 : expire > now() / 1000 ? 2 : 1, "vip_expire_time", expire);
    }

    static JsonElement vipRecords(Req r) {
        String account = str(token(r, false), "account_id");
        JsonArray out = new JsonArray();
        for (JsonElement e : arr("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (str(o, "account_id").equals(account))
                out.add(obj("title", str(o, "title"), "fee", str(o, "fee"), "record_time", o.get("record_time"), "payment_method", o.get("payment_method")));
        }
        return obj("records", out);
    }

    // ------------------------------------------------------------------ files

    static String fileUrl(String name) { return data.get("file_host").getAsString() + "/files/" + name; }

    static void sendFile(HttpExchange ex, String name) throws Exception {
        byte[] b = files.get(name);
        if (b == null && name.matches("voice/\\w+\\.mp3")) b = mp3(8);
        if (b == null && name.matches("(icon|radar)/[\\w-]+\\.png")) b = png(name);
        if (b == null && name.matches("news/-?\\d+/\\d+/\\d+\\.html")) b = newsPage(name.split("[/.]"));
        log("GET " + name + " -> " + (b == null ? 404 : 200));
        if (b == null) { send(ex, 404, "text/plain", ("no file " + name).getBytes(StandardCharsets.UTF_8)); return; }
        send(ex, 200, name.endsWith(".png") ? "image/png" : name.endsWith(".mp3") ? "audio/mpeg" : name.endsWith(".html") ? "text/html; charset=utf-8" : "application/octet-stream", b);
    }

    /** The landing page of a content-feed item (news/channel/page/index.html), titled as the feed stand-in titles it. */
    static byte[] newsPage(String[] p) {
        String title = "频道 " + p[1] + " · 第 " + p[2] + " 页 · 第 " + p[3] + " 条";
        return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title + "</h1></body></html>").getBytes(StandardCharsets.UTF_8);
    }

    /** The update APK and the voice pack (the mp3 names VoiceResourceManager looks up), built at start. */
    static void makeFiles() throws Exception {
        JsonObject u = data.getAsJsonObject("update");
        // The update file is a plain zip holding only assets/version.txt, so its md5 and size
        // fields are real but Android's installer would refuse it for lacking a manifest.
        files.put("update.apk", zip(Map.of("assets/version.txt", (str(u, "version_name") + " (" + u.get("version_code") + ")\n" + str(u, "content")).getBytes(StandardCharsets.UTF_8))));
        Map<String, byte[]> voice = new TreeMap<>();
        for (int i = 0; i <= 45; i++) { voice.put("lingshang_" + i + ".mp3", mp3(i + 2)); voice.put("lingxia_" + i + ".mp3", mp3(i + 2)); }
        for (int i = 1; i <= 6; i++) voice.put("kaichang_" + i + ".mp3", mp3(6));
        for (int i = 1; i <= 5; i++) voice.put("chuanlian_" + i + ".mp3", mp3(3));
        for (JsonElement c : data.getAsJsonObject("conditions").asMap().values()) { voice.put(c.getAsString() + ".mp3", mp3(4)); voice.put("tianqi_" + c.getAsString() + ".mp3", mp3(4)); }
        files.put("voice.zip", zip(voice));
    }

    static byte[] zip(Map<String, byte[]> entries) throws Exception {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(bos)) {
            for (Map.Entry<String, byte[]> e : entries.entrySet()) { z.putNextEntry(new ZipEntry(e.getKey())); z.write(e.getValue()); z.closeEntry(); }
        }
        return bos.toByteArray();
    }

    /** Silent MPEG-1 layer III frames (128 kbit/s, 44.1 kHz), 26 ms each. */
    static byte[] mp3(int frames) {
        byte[] b = new byte[frames * 417];
        for (int i = 0; i < frames; i++) { b[i * 417] = (byte) 0xFF; b[i * 417 + 1] = (byte) 0xFB; b[i * 417 + 2] = (byte) 0x90; b[i * 417 + 3] = (byte) 0x64; }
        return b;
    }

    /** A plain placeholder image; radar frames draw the rain area of their frame index. */
    static byte[] png(String name) throws Exception {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        int h = name.hashCode();
        if (name.startsWith("radar/")) {
            int frame = parseInt(name.replaceAll("\\D+", " ").trim().split(" ")[0], 0);
            g.setColor(new Color(40, 120, 255, 160));
            g.fillOval(8 + frame % 6 * 6, 16 + frame % 4 * 4, 24, 20);
        } else {
            g.setColor(new Color(h & 0xFFFFFF));
            g.fillRect(0, 0, 64, 64);
        }
        g.dispose();
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ImageIO.write(img, "png", bos);
        return bos.toByteArray();
    }
}
