// Stand-in for the app's backend server (which can't be had): a small HTTP server on loopback that
// serves the app's 58 JSON calls (paths as in com.briverex.api.*) from in-memory data that starts
// from seed.json. Every answer is the app's envelope {"notification": {"notifyCode", "notifyInfo"},
// "responseData": ...}: "0001" success, "0002" refused (readable message), "0003" no valid
// session, "0004" unknown park, "0005" busy, try again (only when a test asks for it). Besides the API it serves uploaded files, the seed's static images,
// the visitor pass page and, to loopback callers only, GET /stub/sms?phone=... (last SMS code).
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class StubServer {

    /** One API call: returns the responseData, or throws Call.Fail for a business error. */
    interface Handler {
        Object handle(Call c);
    }

    private final HttpServer http;
    private final Store store;
    private final File staticDir;
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    /** Calls answered so far, and calls still to be answered "0005", by path (for tests). */
    private final Map<String, Integer> calls = new LinkedHashMap<>();
    private final Map<String, Integer> busy = new LinkedHashMap<>();

    private StubServer(HttpServer http, Store store, File staticDir) {
        this.http = http;
        this.store = store;
        this.staticDir = staticDir;
        UserCalls.register(routes);
        ParkCalls.register(routes);
        OrderCalls.register(routes);
        FindCalls.register(routes);
        DoorCalls.register(routes);
        http.createContext("/", this::serve);
    }

    /**
     * Starts the server on 127.0.0.1 (port 0 = any free port) with the data of seed.json, found at
     * the system property "stubserver.seed" or as stubs/server/seed.json in or above the working
     * directory. Absolute URLs in answers use "stubserver.publicUrl" if set, else http://127.0.0.1:port/.
     */
    public static StubServer start(int port) {
        try {
            File seedFile = seedFile();
            JsonObject seed;
            try (Reader in = new InputStreamReader(new FileInputStream(seedFile), StandardCharsets.UTF_8)) {
                seed = Json.GSON.fromJson(in, JsonObject.class);
            }
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            StubServer server = new StubServer(http, new Store(seed), new File(seedFile.getParentFile(), "static"));
            String publicUrl = System.getProperty("stubserver.publicUrl");
            server.store.baseUrl = publicUrl != null ? (publicUrl.endsWith("/") ? publicUrl : publicUrl + "/")
                    : "http://127.0.0.1:" + http.getAddress().getPort() + "/";
            http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("stub server could not start: " + e, e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The last SMS code issued for a phone (any purpose), or null. */
    public String lastSmsCode(String phone) {
        synchronized (store) {
            Store.Code code = store.lastCodeByPhone.get(phone);
            return code == null ? null : code.code;
        }
    }

    /** The feedback received so far, oldest first, each as its JSON text (for tests). */
    public List<String> feedback() {
        synchronized (store) {
            List<String> out = new ArrayList<>();
            for (JsonObject f : store.feedback) {
                out.add(f.toString());
            }
            return out;
        }
    }

    /** Ages the phone's last SMS code past its validity, as if 5 minutes had gone by (for tests). */
    public void expireSmsCode(String phone) {
        synchronized (store) {
            store.lastCodeByPhone.get(phone).issuedAt -= Store.CODE_TTL + 1;
        }
    }

    /** Copies of the door open log entries held (uploaded by the app, or written by remote opens), oldest first. */
    public List<JsonObject> openLogs() {
        synchronized (store) {
            List<JsonObject> copies = new ArrayList<>();
            for (JsonObject entry : store.openLogs) {
                copies.add(entry.deepCopy());
            }
            return copies;
        }
    }

    /** A copy of the PC login ticket bound for a code's time, or null. */
    public JsonObject pcTicket(String time) {
        synchronized (store) {
            JsonObject ticket = store.pcTickets.get(time);
            return ticket == null ? null : ticket.deepCopy();
        }
    }

    /** The invitations and visitor applications held, oldest first, each as JSON (for tests). */
    public List<JsonObject> invitations() {
        synchronized (store) {
            List<JsonObject> out = new ArrayList<>();
            for (Store.Invitation inv : store.invitations) {
                out.add(Json.o("id", inv.id, "type", inv.type, "status", inv.status, "visitorName", inv.visitorName,
                        "visitorMobile", inv.visitorMobile, "visitTime", inv.visitTime, "address", inv.address));
            }
            return out;
        }
    }

    /** Makes the next calls to an API path answer "0005" (busy, try again) (for tests). */
    public void busy(String path, int times) {
        synchronized (store) {
            busy.put(path, times);
        }
    }

    /** How many calls to an API path were answered so far (for tests). */
    public int calls(String path) {
        synchronized (store) {
            return calls.getOrDefault(path, 0);
        }
    }

    /** A user as the app gets it, with the company id and the latest join application (for tests). */
    public JsonObject user(String mobile) {
        synchronized (store) {
            Store.User u = store.userByMobile(mobile);
            JsonObject out = store.userJson(u);
            out.addProperty("companyId", u.companyId);
            Store.Membership m = store.membership(u);
            if (m != null) {
                out.add("membership", Json.o("name", m.name, "mobile", m.mobile, "department", m.department,
                        "email", m.email, "status", m.status));
            }
            return out;
        }
    }

    public static void main(String[] args) {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stub server listening at " + server.store.baseUrl);
    }

    private static File seedFile() {
        String property = System.getProperty("stubserver.seed");
        if (property != null) {
            return new File(property);
        }
        for (File dir = new File("").getAbsoluteFile(); dir != null; dir = dir.getParentFile()) {
            File candidate = new File(dir, "stubs/server/seed.json");
            if (candidate.isFile()) {
                return candidate;
            }
        }
        throw new IllegalStateException("seed.json not found; set -Dstubserver.seed=<path>");
    }

    // ---------------------------------------------------------------- dispatch

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/")) {
                path = path.substring(1);
            }
            if (path.startsWith("stub/")) {
                serveStubOps(ex, path);
            } else if (path.startsWith("file-server/file/get/")) {
                serveFile(ex, path.substring("file-server/file/get/".length()));
            } else if (path.startsWith("static/")) {
                serveStatic(ex, path.substring("static/".length()));
            } else if (path.equals("visitor/pass.html")) {
                servePass(ex);
            } else {
                serveApi(ex, path);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=UTF-8", envelope("0002", "服务器内部错误", null));
        } finally {
            ex.close();
        }
    }

    private void serveApi(HttpExchange ex, String path) throws IOException {
        Handler handler = routes.get(path);
        if (handler == null) {
            send(ex, 404, "application/json; charset=UTF-8", envelope("0002", "接口不存在: " + path, null));
            return;
        }
        Call call = new Call(store, ex, path);
        String answer;
        synchronized (store) {
            calls.merge(path, 1, Integer::sum);
            int busyLeft = busy.getOrDefault(path, 0);
            busy.put(path, Math.max(0, busyLeft - 1));
            try {
                if (busyLeft > 0) {
                    throw new Call.Fail("0005", "服务繁忙，请稍后重试");
                }
                Object data = handler.handle(call);
                answer = envelope("0001", "success", data);
            } catch (Call.Fail f) {
                answer = envelope(f.code, f.getMessage(), null);
            }
        }
        System.out.println("[API] " + ex.getRequestMethod() + " " + path + " -> " + answer.substring(0, Math.min(answer.length(), 300)));
        send(ex, 200, "application/json; charset=UTF-8", answer);
    }

    private static String envelope(String code, String info, Object data) {
        JsonObject out = Json.o("notification", Json.o("notifyCode", code, "notifyInfo", info));
        out.add("responseData", Json.el(data));
        return Json.GSON.toJson(out);
    }

    /** Operator calls for tests, answered only to loopback callers: GET /stub/sms?phone=... */
    private void serveStubOps(HttpExchange ex, String path) throws IOException {
        if (!ex.getRemoteAddress().getAddress().isLoopbackAddress()) {
            send(ex, 403, "text/plain; charset=UTF-8", "loopback only");
            return;
        }
        if (path.equals("stub/sms")) {
            String phone = Call.parseForm(ex.getRequestURI().getRawQuery()).get("phone");
            String code = lastSmsCode(phone);
            JsonElement body = Json.o("phone", phone, "code", code);
            send(ex, code == null ? 404 : 200, "application/json; charset=UTF-8", Json.GSON.toJson(body));
        } else {
            send(ex, 404, "text/plain; charset=UTF-8", "unknown");
        }
    }

    private void serveFile(HttpExchange ex, String id) throws IOException {
        Store.FileItem file;
        synchronized (store) {
            file = store.files.get(id);
        }
        if (file == null) {
            send(ex, 404, "text/plain; charset=UTF-8", "no such file");
        } else {
            send(ex, 200, file.contentType, file.bytes);
        }
    }

    private void serveStatic(HttpExchange ex, String name) throws IOException {
        File file = new File(staticDir, name);
        if (name.contains("..") || !file.isFile()) {
            send(ex, 404, "text/plain; charset=UTF-8", "no such file");
            return;
        }
        String type = URLConnection.guessContentTypeFromName(name);
        send(ex, 200, type == null ? "application/octet-stream" : type, Files.readAllBytes(file.toPath()));
    }

    /** The visitor pass page an invitation's url points at (shown to the visitor). */
    private void servePass(HttpExchange ex) throws IOException {
        String id = Call.parseForm(ex.getRequestURI().getRawQuery()).get("id");
        String html;
        synchronized (store) {
            Store.Invitation found = null;
            for (Store.Invitation inv : store.invitations) {
                if (String.valueOf(inv.id).equals(id)) {
                    found = inv;
                }
            }
            if (found == null) {
                send(ex, 404, "text/plain; charset=UTF-8", "no such invitation");
                return;
            }
            ParkCalls.sweep(found);
            html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>访客通行证</title></head><body>"
                    + "<h1>访客通行证</h1><p>访客：" + escape(found.visitorName) + "</p><p>手机：" + escape(found.visitorMobile)
                    + "</p><p>时间：" + escape(found.visitTime) + "</p><p>地址：" + escape(found.address)
                    + "</p><p>状态：" + (found.status == 1 || found.status == 4 ? "有效" : "无效") + "</p></body></html>";
        }
        send(ex, 200, "text/html; charset=UTF-8", html);
    }

    private static String escape(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        send(ex, status, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Cache-Control", "no-store");
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
