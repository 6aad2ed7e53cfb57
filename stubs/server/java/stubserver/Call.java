// Stand-in for the app's backend server (which can't be had): one incoming call — path, query,
// headers, the body read as a JSON object (JSON, or form fields), the multipart file part, and the
// session user; plus Fail, the business error that becomes the envelope's notifyCode.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.stream.JsonReader;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Call {

    /** A business answer other than success: code "0002" (refused), "0003" (no session), "0004" (unknown park). */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final String code;

        Fail(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    static Fail refuse(String message) {
        return new Fail("0002", message);
    }

    /** An uploaded file part. */
    static final class Part {
        String fileName;
        byte[] bytes;
    }

    final Store store;
    final HttpExchange exchange;
    final String path;
    final Map<String, String> query;
    final JsonObject body;
    final Part file;

    Call(Store store, HttpExchange exchange, String path) throws IOException {
        this.store = store;
        this.exchange = exchange;
        this.path = path;
        this.query = parseForm(exchange.getRequestURI().getRawQuery());
        byte[] raw = readAll(exchange.getRequestBody());
        String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        String type = contentType.toLowerCase();
        JsonObject parsed = new JsonObject();
        Part part = null;
        if (type.startsWith("multipart/")) {
            part = parseMultipart(raw, contentType);
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            for (Map.Entry<String, String> e : parseForm(new String(raw, StandardCharsets.UTF_8)).entrySet()) {
                parsed.addProperty(e.getKey(), e.getValue());
            }
        } else if (raw.length > 0) {
            JsonElement el = lenient(new String(raw, StandardCharsets.UTF_8));
            if (el != null && el.isJsonObject()) {
                parsed = el.getAsJsonObject();
            }
        }
        this.body = parsed;
        this.file = part;
    }

    /** Reads JSON leniently (single-quoted strings, as in order/add.json's "json" value); null if unreadable. */
    static JsonElement lenient(String text) {
        try {
            JsonReader reader = new JsonReader(new StringReader(text));
            reader.setLenient(true);
            return Json.GSON.fromJson(reader, JsonElement.class);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** A body value as text; null when absent, JSON null or blank. */
    String str(String key) {
        JsonElement e = body.get(key);
        if (e == null || e.isJsonNull()) {
            return null;
        }
        String v = e.isJsonPrimitive() ? e.getAsString() : e.toString();
        return v.trim().isEmpty() ? null : v.trim();
    }

    /** The first present of several keys (used where the app's key name is not certain). */
    String str(String... keys) {
        for (String key : keys) {
            String v = str(key);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    String req(String key, String messageIfMissing) {
        String v = str(key);
        if (v == null) {
            throw refuse(messageIfMissing);
        }
        return v;
    }

    int num(String key, int def) {
        return (int) lng(key, def);
    }

    long lng(String key, long def) {
        String v = str(key);
        if (v == null) {
            return def;
        }
        try {
            return new java.math.BigDecimal(v).longValue();
        } catch (NumberFormatException e) {
            return def;
        }
    }

    List<String> headers(String name) {
        List<String> values = exchange.getRequestHeaders().get(name);
        return values == null ? Collections.<String>emptyList() : values;
    }

    String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    /** The park the call is about: the first parkId header that is set and not "0" (explicit one first). */
    String parkId() {
        for (String v : headers("parkId")) {
            if (v != null && !v.trim().isEmpty() && !"0".equals(v.trim())) {
                return v.trim();
            }
        }
        return "";
    }

    String sessionId() {
        String id = header("sessionId");
        if (id == null || id.isEmpty()) {
            id = query.get("sessionId");
        }
        return id == null ? "" : id;
    }

    /** The logged-in user, or null. */
    Store.User userOrNull() {
        Store.Session s = store.sessions.get(sessionId());
        return s == null ? null : store.users.get(s.userId);
    }

    /** The logged-in user; answers "0003" when the session is unknown. */
    Store.User user() {
        Store.User u = userOrNull();
        if (u == null) {
            throw new Fail("0003", "登录已失效，请重新登录");
        }
        return u;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    static Map<String, String> parseForm(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                map.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                map.put(k, v);
            }
        }
        return map;
    }

    private static final Pattern FILE_NAME = Pattern.compile("filename=\"([^\"]*)\"");

    /**
     * Tolerant multipart reader: takes the first part that carries a filename (the app's part header is
     * name="file"; filename="x";" with a stray quote), its bytes up to the next boundary.
     */
    private static Part parseMultipart(byte[] raw, String contentType) {
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)", Pattern.CASE_INSENSITIVE).matcher(contentType);
        if (!m.find()) {
            return null;
        }
        byte[] boundary = ("--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(raw, boundary, 0);
        while (pos >= 0) {
            int headStart = pos + boundary.length + 2;
            int headEnd = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headStart);
            if (headEnd < 0) {
                return null;
            }
            String head = new String(raw, headStart, headEnd - headStart, StandardCharsets.UTF_8);
            int next = indexOf(raw, ("\r\n").concat(new String(boundary, StandardCharsets.ISO_8859_1))
                    .getBytes(StandardCharsets.ISO_8859_1), headEnd + 4);
            if (next < 0) {
                next = raw.length;
            }
            Matcher fm = FILE_NAME.matcher(head);
            if (fm.find()) {
                Part part = new Part();
                part.fileName = fm.group(1);
                part.bytes = Arrays.copyOfRange(raw, headEnd + 4, next);
                return part;
            }
            pos = next < raw.length ? next + 2 : -1;
        }
        return null;
    }

    static int indexOf(byte[] data, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (data[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
