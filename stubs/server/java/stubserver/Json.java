// Stand-in for the app's backend server (which can't be had): small JSON helpers shared by the
// handlers (object building, the response wrappers the app's beans expect, paging, money text).
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

final class Json {

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private Json() {
    }

    /** Builds an object from key/value pairs: o("id", 1, "name", "A"). */
    static JsonObject o(Object... kv) {
        JsonObject obj = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            obj.add((String) kv[i], el(kv[i + 1]));
        }
        return obj;
    }

    static JsonElement el(Object v) {
        if (v == null) {
            return JsonNull.INSTANCE;
        }
        if (v instanceof JsonElement) {
            return (JsonElement) v;
        }
        if (v instanceof Collection) {
            JsonArray arr = new JsonArray();
            for (Object item : (Collection<?>) v) {
                arr.add(el(item));
            }
            return arr;
        }
        return GSON.toJsonTree(v);
    }

    static JsonArray arr(Collection<?> items) {
        return (JsonArray) el(items);
    }

    /** {"succeed": true} (SuccessBeen). */
    static JsonObject ok() {
        return o("succeed", true);
    }

    /** responseData of ResponseQuery / ResponseQueryIsList: {"query", "succeed", "count" (text)}. */
    static JsonObject query(Object query, long count) {
        return o("query", query, "succeed", true, "count", String.valueOf(count));
    }

    /** responseData of ResponseList: {"list": [...], "count": n}. */
    static JsonObject list(Collection<?> items, long total) {
        return o("list", arr(items), "count", total);
    }

    /** responseData of ResponseQueryList: {"query": {"list", "count"}, "succeed", "count"}. */
    static JsonObject queryList(Collection<?> items, long total) {
        return query(list(items, total), total);
    }

    /** The 0-based page [page*size, page*size+size) of a list; size defaults to 10. */
    static <T> List<T> page(List<T> all, Call c) {
        int size = c.num("size", 10);
        int page = c.num("page", 0);
        if (size <= 0) {
            size = 10;
        }
        long from = (long) Math.max(page, 0) * size;
        if (from >= all.size()) {
            return Collections.emptyList();
        }
        return all.subList((int) from, (int) Math.min(all.size(), from + size));
    }

    /** Money as text with exactly two decimals, e.g. "12.00". */
    static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static BigDecimal dec(String text) {
        try {
            return new BigDecimal(text.trim());
        } catch (RuntimeException e) {
            return BigDecimal.ZERO;
        }
    }

    static String s(JsonObject obj, String key) {
        JsonElement e = obj.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static long l(JsonObject obj, String key) {
        JsonElement e = obj.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsLong();
    }

    static JsonArray a(JsonObject obj, String key) {
        JsonElement e = obj.get(key);
        return e == null || !e.isJsonArray() ? new JsonArray() : e.getAsJsonArray();
    }

    static boolean contains(String text, String key) {
        return key == null || key.isEmpty() || (text != null && text.contains(key));
    }
}
