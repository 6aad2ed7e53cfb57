// Stand-in for the app's backend server (which can't be had): the in-memory data. Catalogue content
// (parks, buildings, rooms, apps, banners, services, activities, companies, doors, stations, print
// points, versions, config) is read from the seed file and kept as JSON; what the calls create or
// change (users, sessions, SMS codes, memberships, orders, invitations, files, feedback, logs) lives
// in the small classes below. Shared rules (codes, order status over time, door keys) are here too.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

final class Store {

    static final long MINUTE = 60_000L;
    /** An SMS code is good for 5 minutes, once, with at most 5 wrong tries. */
    static final long CODE_TTL = 5 * MINUTE;
    /** A phone may ask for a new code once a minute. */
    static final long CODE_INTERVAL = MINUTE;
    /** An unpaid order is cancelled 15 minutes after it was made. */
    static final long PAY_TTL = 15 * MINUTE;

    static final class User {
        long id;
        String mobile, salt, pwdHash, name, nickname, email, weiXin, company, position, description;
        String province, city, headFileId, createTime;
        int gender, status = 1, isEnable = 1;
        int messageSwitch = 1, noDisturbingSwitch = 0, soundSwitch = 1, vibrationSwitch = 1;
        /** 0 none, 1 member, 2 rejected, 3 pending. */
        int companyStatus, isCompanyAdmin;
        long companyId;
    }

    static final class Session {
        String id, doorToken;
        long userId;
    }

    static final class Code {
        String phone, purpose, code;
        long issuedAt;
        int tries;
        boolean used;
    }

    /** A company join application; status 0 pending, 1 passed, 2 rejected, -1 withdrawn. */
    static final class Membership {
        long id, userId, companyId;
        String name, mobile, department, email, createTime;
        int status;
    }

    static final class PrintTask {
        String fileId, docName, pageType, orientation;
        int copies, color, doublePrint, pages, printedPages;
    }

    /** type 1 meeting room, 3 station, 4 print; status 0 unpaid .. 6 cancelled (see sweep). */
    static final class Order {
        long id, userId, parkId, meetingRoomId, stationId, printPointId;
        String billNo, name, logo, unitPrice, totalFee, day, reason, refundFee = "0.00", refundPoundage = "0.00";
        int type, status, payType, count, printType, refundRate, refundstatus;
        long createdAt, begin, end, paidAt;
        boolean deleted;
        List<PrintTask> tasks = new ArrayList<>();
    }

    /** type 0 sent by a member (status 1 valid, 6 expired); type 1 a visitor's application (0 pending, 4 passed, 5 rejected, 6 expired). */
    static final class Invitation {
        long id, companyId, hostUserId, auditorId;
        int type, status;
        String visitorName, visitorMobile, visitTime, address, reason, createTime;
    }

    static final class FileItem {
        String id, name, contentType;
        long ownerId;
        byte[] bytes;
    }

    final JsonObject seed;
    final JsonObject config;
    String baseUrl = "http://127.0.0.1/";

    final Map<Long, User> users = new LinkedHashMap<>();
    final Map<String, Session> sessions = new LinkedHashMap<>();
    final Map<String, Code> codes = new LinkedHashMap<>();
    final Map<String, Code> lastCodeByPhone = new LinkedHashMap<>();
    final List<Membership> memberships = new ArrayList<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final List<Invitation> invitations = new ArrayList<>();
    final Map<String, FileItem> files = new LinkedHashMap<>();
    final List<JsonObject> feedback = new ArrayList<>();
    final List<JsonObject> openLogs = new ArrayList<>();
    final Map<String, JsonObject> pcTickets = new LinkedHashMap<>();

    private final SecureRandom random = new SecureRandom();
    private long seq = 1000;

    Store(JsonObject seed) {
        this.seed = seed;
        this.config = seed.has("config") ? seed.getAsJsonObject("config") : new JsonObject();
        for (JsonElement e : Json.a(seed, "users")) {
            JsonObject s = e.getAsJsonObject();
            User u = new User();
            u.id = Json.l(s, "id");
            u.mobile = Json.s(s, "mobile");
            setPassword(u, Json.s(s, "password"));
            u.name = Json.s(s, "name");
            u.nickname = Json.s(s, "nickname");
            u.gender = (int) Json.l(s, "gender");
            u.email = Json.s(s, "email");
            u.createTime = now();
            u.companyId = Json.l(s, "companyId");
            u.isCompanyAdmin = (int) Json.l(s, "isCompanyAdmin");
            if (u.companyId != 0) {
                Membership m = new Membership();
                m.id = nextId();
                m.userId = u.id;
                m.companyId = u.companyId;
                m.name = u.name;
                m.mobile = u.mobile;
                m.email = u.email;
                m.department = Json.s(s, "department");
                m.createTime = u.createTime;
                m.status = 1;
                memberships.add(m);
                u.companyStatus = 1;
            }
            users.put(u.id, u);
            seq = Math.max(seq, u.id);
        }
        for (JsonElement e : Json.a(seed, "visitorApplications")) {
            JsonObject s = e.getAsJsonObject();
            Invitation inv = new Invitation();
            inv.id = nextId();
            inv.type = 1;
            inv.companyId = Json.l(s, "companyId");
            inv.visitorName = Json.s(s, "visitorName");
            inv.visitorMobile = Json.s(s, "visitorMobile");
            // "visitInDays": the visit is that many days from today at the given time
            Calendar day = Calendar.getInstance();
            day.add(Calendar.DATE, (int) Json.l(s, "visitInDays"));
            inv.visitTime = day(day.getTimeInMillis()) + " " + Json.s(s, "visitClock") + ":00";
            inv.reason = Json.s(s, "reason");
            inv.address = Json.s(s, "address");
            inv.status = (int) Json.l(s, "status");
            inv.createTime = now();
            invitations.add(inv);
        }
    }

    synchronized long nextId() {
        return ++seq;
    }

    // ---------------------------------------------------------------- catalogue look-ups

    /** Items of a seed list, optionally only those whose field equals the value. */
    List<JsonObject> list(String kind, String field, long value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : Json.a(seed, kind)) {
            JsonObject o = e.getAsJsonObject();
            if (field == null || Json.l(o, field) == value) {
                out.add(o);
            }
        }
        return out;
    }

    JsonObject find(String kind, long id) {
        List<JsonObject> found = list(kind, "id", id);
        return found.isEmpty() ? null : found.get(0);
    }

    /**
     * The park named by an id; empty or "0" means the first (default) park, an id that names no park
     * answers "0004" (the app then falls back to park 1).
     */
    JsonObject park(String id) {
        if (id == null || id.isEmpty() || "0".equals(id)) {
            return list("parks", null, 0).get(0);
        }
        JsonObject park = null;
        try {
            park = find("parks", Long.parseLong(id));
        } catch (NumberFormatException ignored) {
            // not a number: unknown park
        }
        if (park == null) {
            throw new Call.Fail("0004", "园区不存在");
        }
        return park;
    }

    /** Absolute URL for a seed path such as "static/a.png" (absolute URLs are kept). */
    String url(String path) {
        if (path == null || path.isEmpty() || path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        return baseUrl + (path.startsWith("/") ? path.substring(1) : path);
    }

    String fileUrl(String fileId) {
        return fileId == null ? "" : baseUrl + "file-server/file/get/" + fileId;
    }

    // ---------------------------------------------------------------- users, sessions, codes

    User userByMobile(String mobile) {
        for (User u : users.values()) {
            if (u.mobile != null && u.mobile.equals(mobile)) {
                return u;
            }
        }
        return null;
    }

    void setPassword(User u, String password) {
        byte[] salt = new byte[8];
        random.nextBytes(salt);
        u.salt = hex(salt);
        u.pwdHash = sha256(u.salt + password);
    }

    boolean passwordMatches(User u, String password) {
        return password != null && u.pwdHash.equals(sha256(u.salt + password));
    }

    Session newSession(User u) {
        Session s = new Session();
        byte[] id = new byte[16];
        random.nextBytes(id);
        s.id = hex(id);
        s.userId = u.id;
        sessions.put(s.id, s);
        return s;
    }

    /** Makes a new random 6-digit code for (phone, purpose); it is "sent" by the caller's log line. */
    Code issueCode(String phone, String purpose) {
        Code last = codes.get(purpose + ":" + phone);
        if (last != null && System.currentTimeMillis() - last.issuedAt < CODE_INTERVAL) {
            throw Call.refuse("验证码发送过于频繁，请稍后再试");
        }
        Code c = new Code();
        c.phone = phone;
        c.purpose = purpose;
        c.code = String.format("%06d", random.nextInt(1_000_000));
        c.issuedAt = System.currentTimeMillis();
        codes.put(purpose + ":" + phone, c);
        lastCodeByPhone.put(phone, c);
        return c;
    }

    /** Accepts the code once if it matches, is younger than 5 minutes and was not guessed 5 times. */
    void useCode(String phone, String purpose, String code) {
        Code c = codes.get(purpose + ":" + phone);
        if (c == null || c.used || c.tries >= 5) {
            throw Call.refuse("验证码错误，请重新获取");
        }
        if (System.currentTimeMillis() - c.issuedAt > CODE_TTL) {
            throw Call.refuse("验证码已过期，请重新获取");
        }
        if (!c.code.equals(code)) {
            c.tries++;
            throw Call.refuse("验证码错误");
        }
        c.used = true;
    }

    Membership membership(User u) {
        for (int i = memberships.size() - 1; i >= 0; i--) {
            Membership m = memberships.get(i);
            if (m.userId == u.id && m.companyId == u.companyId) {
                return m;
            }
        }
        return null;
    }

    boolean isMember(User u) {
        return u.companyStatus == 1 && u.companyId != 0;
    }

    List<User> members(long companyId) {
        List<User> out = new ArrayList<>();
        for (User u : users.values()) {
            if (u.companyStatus == 1 && u.companyId == companyId) {
                out.add(u);
            }
        }
        return out;
    }

    JsonObject userJson(User u) {
        JsonObject company = u.companyId == 0 ? null : find("companies", u.companyId);
        return Json.o("id", u.id, "name", u.name, "headImgPath", u.headFileId == null ? "" : fileUrl(u.headFileId),
                "gender", u.gender, "mobile", u.mobile, "email", u.email, "weiXin", u.weiXin, "company", u.company,
                "position", u.position, "description", u.description, "province", u.province, "city", u.city,
                "status", u.status, "isEnable", u.isEnable, "createTime", u.createTime, "nickname", u.nickname,
                "messageSwitch", u.messageSwitch, "noDisturbingSwitch", u.noDisturbingSwitch,
                "soundSwitch", u.soundSwitch, "vibrationSwitch", u.vibrationSwitch,
                "companyStatus", u.companyStatus, "isCompanyAdmin", u.isCompanyAdmin,
                "companyName", company == null || u.companyStatus == 0 ? "" : Json.s(company, "name"));
    }

    // ---------------------------------------------------------------- orders

    String newBillNo() {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + nextId();
    }

    /**
     * Moves an order along with time, lazily on each read: unpaid for 15 minutes -> 6 (timed out);
     * booked -> 2 in use at its start -> 3 finished at its end; a paid print order prints 30 s after
     * payment and is done after 60 s.
     */
    void sweep(Order o) {
        long now = System.currentTimeMillis();
        if (o.status == 0 && now >= o.createdAt + PAY_TTL) {
            o.status = 6;
        } else if (o.type == 4 && (o.status == 1 || o.status == 2)) {
            if (o.paidAt == 0) {
                o.paidAt = now;
            }
            o.status = now >= o.paidAt + 60_000 ? 3 : now >= o.paidAt + 30_000 ? 2 : 1;
        } else if (o.type != 4 && (o.status == 1 || o.status == 2)) {
            o.status = now >= o.end ? 3 : now >= o.begin ? 2 : 1;
        }
    }

    /** Orders that hold a meeting slot or station seats: unpaid but not timed out, booked, in use, done. */
    boolean holds(Order o) {
        sweep(o);
        return o.status >= 0 && o.status <= 3;
    }

    List<Order> ordersOf(User u) {
        List<Order> out = new ArrayList<>();
        for (Order o : orders.values()) {
            if (o.userId == u.id && !o.deleted) {
                sweep(o);
                out.add(0, o);
            }
        }
        return out;
    }

    int seatsLeft(JsonObject station, String day) {
        int taken = 0;
        for (Order o : orders.values()) {
            if (o.type == 3 && o.stationId == Json.l(station, "id") && day.equals(o.day) && holds(o)) {
                taken += o.count;
            }
        }
        return (int) Json.l(station, "capacity") - taken;
    }

    // ---------------------------------------------------------------- door keys

    /** One opening window of a door for a user. */
    static final class KeyWindow {
        JsonObject door;
        long begin, end;
    }

    /**
     * The doors a user may open and when: public doors of the current park and of the company's
     * park all day today; the company's office doors all day today (members only); a meeting
     * room's door from 15 minutes before each of the user's booked slots to its end.
     */
    List<KeyWindow> keys(User u, String currentParkId) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        long dayStart = c.getTimeInMillis();
        long dayEnd = dayStart + 24 * 60 * MINUTE - 1000;
        JsonObject company = isMember(u) ? find("companies", u.companyId) : null;
        List<KeyWindow> out = new ArrayList<>();
        for (JsonObject door : list("doors", null, 0)) {
            String scope = Json.s(door, "scope");
            long doorPark = Json.l(door, "parkId");
            if ("public".equals(scope)) {
                boolean current = String.valueOf(doorPark).equals(currentParkId);
                if (current || (company != null && Json.l(company, "parkId") == doorPark)) {
                    out.add(window(door, dayStart, dayEnd));
                }
            } else if ("company".equals(scope) && company != null) {
                for (JsonElement roomId : Json.a(company, "roomIds")) {
                    if (roomId.getAsLong() == Json.l(door, "roomId")) {
                        out.add(window(door, dayStart, dayEnd));
                    }
                }
            } else if ("meeting".equals(scope)) {
                for (Order o : ordersOf(u)) {
                    if (o.type == 1 && o.meetingRoomId == Json.l(door, "meetingRoomId")
                            && (o.status == 1 || o.status == 2)) {
                        out.add(window(door, o.begin - 15 * MINUTE, o.end));
                    }
                }
            }
        }
        return out;
    }

    private static KeyWindow window(JsonObject door, long begin, long end) {
        KeyWindow w = new KeyWindow();
        w.door = door;
        w.begin = begin;
        w.end = end;
        return w;
    }

    /** Hex length of a GC lock's key: with the GC token (GC_TOKEN_BYTES) it makes the 428 hex the lock takes. */
    static final int GC_KEY_LENGTH = 244;
    static final int GC_TOKEN_BYTES = 92;
    /** Hex length of an LF lock's key (16 bytes). */
    static final int LF_KEY_LENGTH = 32;

    /**
     * The key text for a door window: HMAC-SHA256(stand-in secret, serial + window start + block), hex,
     * as many blocks as the lock type needs (GC serials start with GCKJSN, the rest are LF locks).
     */
    String secretKey(JsonObject door, long begin) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            String secret = Json.s(config, "lockSecret");
            mac.init(new SecretKeySpec((secret == null ? "stub" : secret).getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            String serial = Json.s(door, "serialNo");
            int length = serial.startsWith("GCKJSN") ? GC_KEY_LENGTH : LF_KEY_LENGTH;
            StringBuilder key = new StringBuilder();
            for (int block = 0; key.length() < length; block++) {
                key.append(hex(mac.doFinal((serial + full(begin) + "#" + block).getBytes(StandardCharsets.UTF_8))));
            }
            return key.substring(0, length);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- text helpers

    static String now() {
        return full(System.currentTimeMillis());
    }

    static String full(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
    }

    static String day(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(ms));
    }

    static String clock(long ms) {
        return new SimpleDateFormat("HH:mm").format(new Date(ms));
    }

    static long startOfDay(long ms) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(ms);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /**
     * Reads a time the app may send as "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", unpadded
     * "yyyy-M-d H:mm", a date alone, or epoch milliseconds; -1 if unreadable.
     */
    static long parseTime(String text) {
        if (text == null) {
            return -1;
        }
        String t = text.trim();
        if (t.matches("\\d{10,}")) {
            return Long.parseLong(t);
        }
        for (String pattern : new String[]{"yyyy-M-d H:mm:ss", "yyyy-M-d H:mm", "yyyy-M-d", "yyyy/M/d H:mm", "yyyy/M/d"}) {
            SimpleDateFormat f = new SimpleDateFormat(pattern);
            f.setLenient(false);
            ParsePosition pos = new ParsePosition(0);
            Date d = f.parse(t, pos);
            if (d != null && pos.getIndex() == t.length()) {
                return d.getTime();
            }
        }
        return -1;
    }

    static String hours(long minutes) {
        BigDecimal h = BigDecimal.valueOf(minutes).divide(BigDecimal.valueOf(60), 1, RoundingMode.HALF_UP);
        return h.stripTrailingZeros().toPlainString() + "小时";
    }

    static String sha256(String text) {
        try {
            return hex(MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return hex(b);
    }
}
