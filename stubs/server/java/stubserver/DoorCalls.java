// Stand-in for the app's backend server (which can't be had): door-lock and config calls
// (com.briverex.api.DoorApi, plus UserApi's getUserKeys and addLog). Keys are computed from the
// seed's doors, the user's company rooms and meeting bookings; opening over Bluetooth needs real
// locks, the remote open (openDoor) is checked and logged here.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class DoorCalls {

    private DoorCalls() {
    }

    static void register(Map<String, StubServer.Handler> r) {
        r.put("wisdom-server-lock/lock/getUserKeys.json", DoorCalls::keys);
        r.put("wisdom-server-lock/lock/addLog.json", DoorCalls::addLog);
        r.put("wisdom-server-lock/lock/openDoor.json", DoorCalls::openDoor);
        r.put("wisdom-server-lock/lock/getGanchengToken.json", DoorCalls::token);
        r.put("wisdom-server/config/getByName.json", DoorCalls::config);
    }

    /** The user's keys now, one entry per door with its opening windows. */
    private static Object keys(Call c) {
        Store.User u = c.user();
        Map<String, List<JsonObject>> windows = new LinkedHashMap<>();
        Map<String, JsonObject> doors = new LinkedHashMap<>();
        for (Store.KeyWindow w : c.store.keys(u, c.parkId())) {
            String serial = Json.s(w.door, "serialNo");
            doors.put(serial, w.door);
            windows.computeIfAbsent(serial, k -> new ArrayList<>()).add(Json.o("beginTime", Store.full(w.begin),
                    "endTime", Store.full(w.end), "secretKey", c.store.secretKey(w.door, w.begin)));
        }
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<String, JsonObject> e : doors.entrySet()) {
            JsonObject d = e.getValue();
            out.add(Json.o("serialNo", e.getKey(), "macStr", Json.s(d, "macStr"), "bluetoothMac", Json.s(d, "bluetoothMac"),
                    "lockName", Json.s(d, "lockName"), "openTime", windows.get(e.getKey())));
        }
        return Json.query(Json.o("keyObjects", out), out.size());
    }

    /** Stores the device's open log; sent at start, possibly without a session, so none is required. */
    private static Object addLog(Call c) {
        for (JsonElement e : Json.a(c.body, "openLog")) {
            JsonObject entry = e.getAsJsonObject();
            entry.addProperty("receivedAt", Store.now());
            c.store.openLogs.add(entry);
        }
        return Json.ok();
    }

    /** Remote open: the door must exist and the user must hold a key for it that is valid now. */
    private static Object openDoor(Call c) {
        Store.User u = c.user();
        String serial = c.req("serialNo", "门锁编号为空");
        boolean exists = false;
        for (JsonObject door : c.store.list("doors", null, 0)) {
            exists |= serial.equals(Json.s(door, "serialNo"));
        }
        if (!exists) {
            throw Call.refuse("门锁不存在");
        }
        long now = System.currentTimeMillis();
        for (Store.KeyWindow w : c.store.keys(u, c.parkId())) {
            if (serial.equals(Json.s(w.door, "serialNo")) && w.begin <= now && now <= w.end) {
                c.store.openLogs.add(Json.o("userId", u.id, "isOpen", 1, "error", "", "serialNo", serial,
                        "mobile", u.mobile, "openDoorTime", Store.now(), "remote", true));
                return Json.ok();
            }
        }
        throw Call.refuse("无开门权限");
    }

    /** A token for the lock vendor's SDK, one per session. */
    private static Object token(Call c) {
        c.user();
        Store.Session s = c.store.sessions.get(c.sessionId());
        if (s.doorToken == null) {
            s.doorToken = c.store.randomHex(Store.GC_TOKEN_BYTES);
        }
        return Json.o("token", s.doorToken);
    }

    private static Object config(Call c) {
        String key = c.str("key");
        return Json.o("config", key == null ? null : Json.s(c.store.config, key));
    }
}
