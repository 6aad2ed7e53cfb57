// Stand-in for the app's backend server (which can't be had): discovery calls
// (com.briverex.api.FindApi) — banners, services, activities and search. The request keys of these
// calls are not visible in the app (its FindModel is missing), so the search text is taken from
// "keyword", "key", "searchKey" or "name".
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class FindCalls {

    private FindCalls() {
    }

    static void register(Map<String, StubServer.Handler> r) {
        r.put("wisdom-server/index/getBanner.json", FindCalls::banners);
        r.put("wisdom-server-service/services/getByPage.json", FindCalls::services);
        r.put("wisdom-server-content/activity/getByPageByParkId.json", FindCalls::parkActivities);
        r.put("wisdom-server-content/activity/getByPageByNoParkId.json", FindCalls::otherActivities);
        r.put("wisdom-server/search/getByPage.json", FindCalls::search);
    }

    private static String keyword(Call c) {
        return c.str("keyword", "key", "searchKey", "name");
    }

    static JsonObject banner(Call c, JsonObject b) {
        return Json.o("id", Json.l(b, "id"), "banner", c.store.url(Json.s(b, "banner")), "type", Json.l(b, "type"),
                "relatedId", Json.l(b, "relatedId"), "url", Json.s(b, "url"), "topic", Json.s(b, "topic"));
    }

    static JsonObject service(Call c, JsonObject s) {
        return Json.o("id", Json.l(s, "id"), "name", Json.s(s, "name"), "logo", c.store.url(Json.s(s, "logo")),
                "provider", Json.s(s, "provider"), "loaction", Json.s(s, "location"), "labels", Json.a(s, "labels"));
    }

    /**
     * Activities of a park (parkId 0 = of every park), filtered by keyword on title and address;
     * running ones first, then by start time, newest first. status: 0 not started, 1 running, 2 ended.
     */
    static List<JsonObject> activities(Call c, long parkId, String keyword) {
        long now = System.currentTimeMillis();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : c.store.list("activities", parkId == 0 ? null : "parkId", parkId)) {
            if (!Json.contains(Json.s(a, "title"), keyword) && !Json.contains(Json.s(a, "address"), keyword)) {
                continue;
            }
            long start = Store.parseTime(Json.s(a, "startTime"));
            long end = Store.parseTime(Json.s(a, "endTime"));
            int status = now > end ? 2 : now < start ? 0 : 1;
            out.add(Json.o("id", Json.l(a, "id"), "parkId", Json.l(a, "parkId"), "title", Json.s(a, "title"),
                    "coverImgUrl", c.store.url(Json.s(a, "cover")), "status", status,
                    "province", Json.s(a, "province"), "city", Json.s(a, "city"), "address", Json.s(a, "address"),
                    "startTime", Json.s(a, "startTime"), "endTime", Json.s(a, "endTime"), "hot", Json.l(a, "hot")));
        }
        out.sort((x, y) -> {
            int ended = Boolean.compare(Json.l(x, "status") == 2, Json.l(y, "status") == 2);
            return ended != 0 ? ended : Json.s(y, "startTime").compareTo(Json.s(x, "startTime"));
        });
        return out;
    }

    /** The discovery banners (not tied to a park; the app sends parkId 0 first). */
    private static Object banners(Call c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : c.store.list("banners", null, 0)) {
            if ("find".equals(Json.s(b, "scope"))) {
                out.add(banner(c, b));
            }
        }
        return Json.list(out, out.size());
    }

    private static List<JsonObject> matchingServices(Call c, String keyword) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : c.store.list("services", null, 0)) {
            if (Json.contains(Json.s(s, "name"), keyword) || Json.contains(Json.s(s, "provider"), keyword)) {
                out.add(service(c, s));
            }
        }
        return out;
    }

    private static Object services(Call c) {
        List<JsonObject> all = matchingServices(c, null);
        return Json.list(Json.page(all, c), all.size());
    }

    private static Object parkActivities(Call c) {
        List<JsonObject> all = activities(c, Json.l(c.store.park(c.parkId()), "id"), keyword(c));
        return Json.list(Json.page(all, c), all.size());
    }

    /** The second tab: activities of the other parks (not the current one), those marked hot first. */
    private static Object otherActivities(Call c) {
        long parkId = Json.l(c.store.park(c.parkId()), "id");
        List<JsonObject> all = activities(c, 0, keyword(c));
        all.removeIf(a -> Json.l(a, "parkId") == parkId);
        all.sort((x, y) -> Long.compare(Json.l(y, "hot"), Json.l(x, "hot")));
        return Json.list(Json.page(all, c), all.size());
    }

    /** type 4 = services only, 2 = activities only, anything else both; counts are totals. */
    private static Object search(Call c) {
        String keyword = keyword(c);
        int type = c.num("type", 0);
        List<JsonObject> services = type == 2 ? new ArrayList<JsonObject>() : matchingServices(c, keyword);
        List<JsonObject> activities = type == 4 ? new ArrayList<JsonObject>() : activities(c, 0, keyword);
        JsonObject out = Json.o("serviceCount", services.size(), "getPageService", Json.page(services, c),
                "activityCount", activities.size(), "getPageActivit", Json.page(activities, c));
        return Json.query(out, services.size() + activities.size());
    }
}
