// Stand-in for the app's backend server (which can't be had): park calls (com.briverex.api.ParkApi)
// — parks, home page, apps, buildings, meeting rooms, stations, visitor invitations, contacts,
// feedback, picture upload and print-file upload.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class ParkCalls {

    private static final int MAX_UPLOAD = 10 * 1024 * 1024;
    /** Print files may take what the app lets through: 15 MB. */
    private static final int MAX_PRINT_UPLOAD = 15 * 1024 * 1024;

    private ParkCalls() {
    }

    static void register(Map<String, StubServer.Handler> r) {
        r.put("wisdom-server-park/park/getParkList.json", ParkCalls::parks);
        r.put("wisdom-server-park/park/getAppsByParkId2.json", ParkCalls::appCategories);
        r.put("wisdom-server/user/getAppHomePage.json", ParkCalls::home);
        r.put("wisdom-server-park/park/getBuildingList.json", ParkCalls::buildings);
        r.put("wisdom-server-park/meetingRoom/getMeetingRoomList.json", ParkCalls::meetingRooms);
        r.put("wisdom-server-park/meetingRoom/getMeetingRoomById.json", ParkCalls::meetingRoom);
        r.put("wisdom-server-park/station/getByPage.json", ParkCalls::stations);
        r.put("wisdom-server-park/invitation/add.json", ParkCalls::invite);
        r.put("wisdom-server-park/invitation/getByPage.json", ParkCalls::invitations);
        r.put("wisdom-server-park/invitation/auditInvitation.json", ParkCalls::audit);
        r.put("wisdom-server-park/invitation/getAddressByUserId.json", ParkCalls::inviteAddresses);
        r.put("wisdom-server-park/invitation/getByPageByVisit.json", ParkCalls::pastVisitors);
        r.put("wisdom-server-company/employees/communication.json", ParkCalls::contacts);
        r.put("wisdom-server/feedback/addFormApp.json", ParkCalls::feedback);
        r.put("file-server/file/upload.json", ParkCalls::upload);
        r.put("wisdom-server-print/print/upload.do", ParkCalls::printUpload);
    }

    // ---------------------------------------------------------------- parks, home, apps

    private static Object parks(Call c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : c.store.list("parks", null, 0)) {
            long id = Json.l(p, "id");
            out.add(Json.o("id", id, "key", String.valueOf(id), "parkId", String.valueOf(id),
                    "name", Json.s(p, "name"), "value", Json.s(p, "name")));
        }
        return Json.o("parklist", out);
    }

    private static JsonObject app(Call c, JsonObject a) {
        return Json.o("appId", Json.l(a, "appId"), "name", Json.s(a, "name"), "logo", c.store.url(Json.s(a, "logo")),
                "url", Json.s(a, "url"), "status", 0);
    }

    private static Object appCategories(Call c) {
        long parkId = Json.l(c.store.park(c.parkId()), "id");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject cat : c.store.list("appCategories", "parkId", parkId)) {
            List<JsonObject> apps = new ArrayList<>();
            for (JsonElement a : Json.a(cat, "apps")) {
                apps.add(app(c, a.getAsJsonObject()));
            }
            out.add(Json.o("name", Json.s(cat, "name"), "parkApplication", apps));
        }
        return Json.query(Json.arr(out), out.size());
    }

    /** Banners, all apps, the park's latest 3 activities and 3 recommended services. */
    private static Object home(Call c) {
        long parkId = Json.l(c.store.park(c.parkId()), "id");
        List<JsonObject> banners = new ArrayList<>();
        for (JsonObject b : c.store.list("banners", "parkId", parkId)) {
            if ("park".equals(Json.s(b, "scope"))) {
                banners.add(FindCalls.banner(c, b));
            }
        }
        List<JsonObject> apps = new ArrayList<>();
        for (JsonObject cat : c.store.list("appCategories", "parkId", parkId)) {
            for (JsonElement a : Json.a(cat, "apps")) {
                apps.add(app(c, a.getAsJsonObject()));
            }
        }
        List<JsonObject> activities = FindCalls.activities(c, parkId, null);
        List<JsonObject> services = new ArrayList<>();
        for (JsonObject s : c.store.list("services", null, 0)) {
            for (JsonElement p : Json.a(s, "recommendedParkIds")) {
                if (p.getAsLong() == parkId && services.size() < 3) {
                    services.add(FindCalls.service(c, s));
                }
            }
        }
        JsonObject home = Json.o("banerquery", banners, "applicationQueries", apps,
                "activityHotIndexQueries", activities.subList(0, Math.min(3, activities.size())),
                "services", Json.o("list", services));
        return Json.query(home, 1);
    }

    // ---------------------------------------------------------------- buildings and meeting rooms

    /** Buildings of the park that have meeting rooms, each with its meeting rooms. */
    private static Object buildings(Call c) {
        c.user();
        long parkId = Json.l(c.store.park(c.parkId()), "id");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : c.store.list("buildings", "parkId", parkId)) {
            List<JsonObject> rooms = new ArrayList<>();
            for (JsonObject m : c.store.list("meetingRooms", "buildingId", Json.l(b, "id"))) {
                rooms.add(Json.o("id", Json.l(m, "id"), "name", Json.s(m, "name")));
            }
            if (!rooms.isEmpty()) {
                out.add(Json.o("id", Json.l(b, "id"), "name", Json.s(b, "name"), "roomlist", rooms));
            }
        }
        return Json.o("builinglist", out);
    }

    /** The day of a "chooseTime"/"startTime" value ("" = today), as its midnight in ms. */
    private static long dayOf(String text) {
        long t = text == null ? System.currentTimeMillis() : Store.parseTime(text);
        if (t < 0) {
            throw Call.refuse("日期格式不正确");
        }
        return Store.startOfDay(t);
    }

    private static Object meetingRooms(Call c) {
        c.user();
        long parkId = Json.l(c.store.park(c.parkId()), "id");
        long day = dayOf(c.str("chooseTime"));
        long buildingId = c.lng("buildingId", 0);
        long roomId = c.lng("id", 0);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : c.store.list("buildings", "parkId", parkId)) {
            if (buildingId != 0 && buildingId != Json.l(b, "id")) {
                continue;
            }
            for (JsonObject m : c.store.list("meetingRooms", "buildingId", Json.l(b, "id"))) {
                if (roomId != 0 && roomId != Json.l(m, "id")) {
                    continue;
                }
                List<JsonObject> taken = new ArrayList<>();
                for (Store.Order o : c.store.orders.values()) {
                    if (o.type == 1 && o.meetingRoomId == Json.l(m, "id") && Store.startOfDay(o.begin) == day && c.store.holds(o)) {
                        taken.add(Json.o("beginTime", String.valueOf(o.begin),
                                "duration", String.valueOf((o.end - o.begin) / Store.MINUTE)));
                    }
                }
                JsonObject room = roomJson(c, m, b);
                room.add("ordertime", Json.arr(taken));
                out.add(room);
            }
        }
        return Json.o("count", out.size(), "nowtime", System.currentTimeMillis(), "meetRoomlist", Json.page(out, c));
    }

    static JsonObject roomJson(Call c, JsonObject m, JsonObject building) {
        JsonObject park = c.store.find("parks", Json.l(building, "parkId"));
        String picture = c.store.url(Json.s(m, "picture"));
        return Json.o("id", Json.l(m, "id"), "name", Json.s(m, "name"), "buildingId", Json.l(building, "id"),
                "buildingName", Json.s(building, "name"),
                "buildingRoomName", Json.s(building, "name") + "-" + Json.s(m, "name"),
                "univalence", Json.s(m, "univalence"), "univalent", Json.s(m, "univalence"),
                "pictureUrl", picture, "coverUrl", picture, "capacity", Json.l(m, "capacity"), "mac", Json.s(m, "mac"),
                "parkId", Json.l(park, "id"), "parkName", Json.s(park, "name"),
                "address", Json.s(park, "name") + "-" + Json.s(building, "name"));
    }

    /** One meeting room; a panel QR's mac must be that room's panel. */
    private static Object meetingRoom(Call c) {
        c.user();
        JsonObject m = c.store.find("meetingRooms", c.lng("id", 0));
        if (m == null) {
            throw Call.refuse("会议室不存在");
        }
        String mac = c.str("mac");
        if (mac != null && !mac.equalsIgnoreCase(Json.s(m, "mac"))) {
            throw Call.refuse("会议室信息不匹配");
        }
        return Json.query(roomJson(c, m, c.store.find("buildings", Json.l(m, "buildingId"))), 1);
    }

    // ---------------------------------------------------------------- stations

    private static Object stations(Call c) {
        c.user();
        long parkId = Json.l(c.store.park(c.parkId()), "id");
        String day = Store.day(dayOf(c.str("startTime")));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : c.store.list("stations", "parkId", parkId)) {
            out.add(Json.o("id", Json.l(s, "id"), "name", Json.s(s, "name"), "coverUrl", c.store.url(Json.s(s, "cover")),
                    "unitPrice", Json.s(s, "unitPrice"), "address", Json.s(s, "address"),
                    "startTime", Json.s(s, "openFrom"), "endTime", Json.s(s, "openTo"),
                    "count", String.valueOf(c.store.seatsLeft(s, day)), "capacity", Json.l(s, "capacity"),
                    "parkId", parkId));
        }
        return Json.o("count", out.size(), "nowtime", System.currentTimeMillis(), "list", Json.page(out, c));
    }

    // ---------------------------------------------------------------- invitations

    /** A member invites a visitor: the invitation is valid (status 1) until the visit day is over. */
    private static Object invite(Call c) {
        Store.User u = c.user();
        if (!c.store.isMember(u)) {
            throw Call.refuse("请先加入企业后再邀请访客");
        }
        String name = c.req("visitorName", "请填写访客姓名");
        String mobile = c.str("visitorMobile");
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            throw Call.refuse("访客手机号格式不正确");
        }
        String visitText = c.req("visitTime", "请选择到访时间");
        long visit = Store.parseTime(visitText);
        if (visit < 0) {
            throw Call.refuse("到访时间格式不正确");
        }
        boolean dateOnly = !visitText.contains(" ");
        if ((dateOnly ? visit + 24 * 60 * Store.MINUTE : visit + Store.MINUTE) < System.currentTimeMillis()) {
            throw Call.refuse("到访时间不能早于当前时间");
        }
        Store.Invitation inv = new Store.Invitation();
        inv.id = c.store.nextId();
        inv.type = 0;
        inv.status = 1;
        inv.companyId = u.companyId;
        inv.hostUserId = u.id;
        inv.visitorName = name;
        inv.visitorMobile = mobile;
        inv.visitTime = dateOnly ? Store.day(visit) : Store.full(visit);
        inv.address = c.str("address");
        inv.reason = c.str("reason");
        inv.createTime = Store.now();
        c.store.invitations.add(inv);
        return Json.o("invitation", invitationJson(c, inv));
    }

    /** Pending (type 1) or valid (type 0) invitations whose visit day has passed become expired (6). */
    static void sweep(Store.Invitation inv) {
        boolean open = inv.type == 0 ? inv.status == 1 : inv.status != 4 && inv.status != 5 && inv.status != 6;
        long visit = Store.parseTime(inv.visitTime);
        if (open && visit >= 0 && Store.startOfDay(visit) + 24 * 60 * Store.MINUTE <= System.currentTimeMillis()) {
            inv.status = 6;
        }
    }

    static JsonObject invitationJson(Call c, Store.Invitation inv) {
        return Json.o("id", inv.id, "type", inv.type, "status", inv.status, "visitorName", inv.visitorName,
                "visitorMobile", inv.visitorMobile, "visitTime", inv.visitTime, "visiteTime", inv.visitTime,
                "address", inv.address, "reason", inv.reason, "createTime", inv.createTime,
                "url", c.store.baseUrl + "visitor/pass.html?id=" + inv.id);
    }

    private static boolean pending(Store.Invitation inv) {
        return inv.type == 1 && inv.status != 4 && inv.status != 5 && inv.status != 6;
    }

    /** type 1: visitor applications to the user's company; type 0: the user's own invitations. */
    private static Object invitations(Call c) {
        Store.User u = c.user();
        int type = c.num("type", 0);
        String keyword = c.str("keyword");
        List<JsonObject> out = new ArrayList<>();
        int pendingCount = 0;
        for (int i = c.store.invitations.size() - 1; i >= 0; i--) {
            Store.Invitation inv = c.store.invitations.get(i);
            sweep(inv);
            boolean company = inv.type == 1 && c.store.isMember(u) && inv.companyId == u.companyId;
            if (company && pending(inv)) {
                pendingCount++;
            }
            boolean mine = type == 1 ? company : inv.type == 0 && inv.hostUserId == u.id;
            if (mine && (Json.contains(inv.visitorName, keyword) || Json.contains(inv.visitorMobile, keyword))) {
                out.add(invitationJson(c, inv));
            }
        }
        return Json.o("count", String.valueOf(out.size()), "verifyCount", String.valueOf(pendingCount),
                "query", Json.page(out, c));
    }

    /** A member passes (4) or refuses (5) a pending visitor application to the company. */
    private static Object audit(Call c) {
        Store.User u = c.user();
        long id = c.lng("id", 0);
        int audit = c.num("audit", 0);
        if (audit != 4 && audit != 5) {
            throw Call.refuse("审核结果无效");
        }
        for (Store.Invitation inv : c.store.invitations) {
            if (inv.id == id) {
                sweep(inv);
                if (!c.store.isMember(u) || inv.companyId != u.companyId || !pending(inv)) {
                    throw Call.refuse("该申请已处理或无权审核");
                }
                inv.status = audit;
                inv.auditorId = u.id;
                return Json.ok();
            }
        }
        throw Call.refuse("申请不存在");
    }

    /** Rooms of the user's company grouped by building; without any, the park's reception. */
    private static Object inviteAddresses(Call c) {
        Store.User u = c.user();
        Map<String, List<JsonObject>> byBuilding = new LinkedHashMap<>();
        JsonObject company = c.store.isMember(u) ? c.store.find("companies", u.companyId) : null;
        if (company != null) {
            for (JsonElement id : Json.a(company, "roomIds")) {
                JsonObject room = c.store.find("rooms", id.getAsLong());
                JsonObject building = c.store.find("buildings", Json.l(room, "buildingId"));
                byBuilding.computeIfAbsent(Json.s(building, "name"), k -> new ArrayList<>())
                        .add(Json.o("id", Json.l(room, "id"), "name", Json.s(room, "name")));
            }
        }
        if (byBuilding.isEmpty()) {
            JsonObject park = c.store.park(company != null ? String.valueOf(Json.l(company, "parkId")) : c.parkId());
            JsonObject reception = park.getAsJsonObject("reception");
            byBuilding.computeIfAbsent(Json.s(reception, "building"), k -> new ArrayList<>())
                    .add(Json.o("name", Json.s(reception, "room")));
        }
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<String, List<JsonObject>> e : byBuilding.entrySet()) {
            out.add(Json.o("name", e.getKey(), "list", e.getValue()));
        }
        return Json.query(Json.arr(out), out.size());
    }

    /** Distinct visitors the user invited before, latest first. */
    private static Object pastVisitors(Call c) {
        Store.User u = c.user();
        String keyword = c.str("keyword");
        Map<String, JsonObject> seen = new LinkedHashMap<>();
        for (int i = c.store.invitations.size() - 1; i >= 0; i--) {
            Store.Invitation inv = c.store.invitations.get(i);
            if (inv.type == 0 && inv.hostUserId == u.id && !seen.containsKey(inv.visitorMobile)
                    && (Json.contains(inv.visitorName, keyword) || Json.contains(inv.visitorMobile, keyword))) {
                seen.put(inv.visitorMobile, invitationJson(c, inv));
            }
        }
        List<JsonObject> out = new ArrayList<>(seen.values());
        return Json.query(Json.arr(Json.page(out, c)), out.size());
    }

    /** Members of the caller's company (empty when not a member). */
    private static Object contacts(Call c) {
        Store.User u = c.user();
        String keyword = c.str("keyword");
        List<JsonObject> out = new ArrayList<>();
        if (c.store.isMember(u)) {
            for (Store.User m : c.store.members(u.companyId)) {
                Store.Membership ms = c.store.membership(m);
                String name = ms != null && ms.name != null ? ms.name : m.name != null ? m.name : m.mobile;
                String department = ms == null ? null : ms.department;
                if (Json.contains(name, keyword) || Json.contains(m.mobile, keyword) || Json.contains(department, keyword)) {
                    out.add(Json.o("id", m.id, "name", name, "mobile", m.mobile, "department", department,
                            "headUrl", m.headFileId == null ? "" : c.store.fileUrl(m.headFileId)));
                }
            }
        }
        return Json.queryList(Json.page(out, c), out.size());
    }

    // ---------------------------------------------------------------- feedback and uploads

    private static Object feedback(Call c) {
        Store.User u = c.user();
        String content = c.req("content", "请填写反馈内容");
        String picId = c.str("picId");
        if (picId != null) {
            Store.FileItem file = c.store.files.get(picId);
            if (file == null || file.ownerId != u.id) {
                throw Call.refuse("图片不存在，请重新上传");
            }
        }
        c.store.feedback.add(Json.o("id", c.store.nextId(), "userId", u.id, "parkId", c.str("parkId"),
                "content", content, "picId", picId, "time", Store.now()));
        return Json.ok();
    }

    private static Store.FileItem keepFile(Call c, Store.User u, int maxBytes) {
        if (c.file == null || c.file.bytes.length == 0) {
            throw Call.refuse("没有收到文件");
        }
        if (c.file.bytes.length > maxBytes) {
            throw Call.refuse("文件不能超过" + maxBytes / (1024 * 1024) + "M");
        }
        Store.FileItem f = new Store.FileItem();
        f.id = String.valueOf(c.store.nextId());
        f.ownerId = u.id;
        f.name = c.file.fileName;
        f.bytes = c.file.bytes;
        String type = URLConnection.guessContentTypeFromName(f.name);
        f.contentType = type == null ? "application/octet-stream" : type;
        c.store.files.put(f.id, f);
        return f;
    }

    private static Object upload(Call c) {
        Store.FileItem f = keepFile(c, c.user(), MAX_UPLOAD);
        return Json.o("id", f.id, "url", c.store.fileUrl(f.id));
    }

    /**
     * Keeps a file to print as a task of the user's open (unpaid) print order, making that order if
     * there is none, at the first print point of the current park; the fee is pages x copies x the
     * point's black/white or colour page price.
     */
    private static Object printUpload(Call c) {
        Store.User u = c.user();
        if (!String.valueOf(u.id).equals(c.query.get("userId"))) {
            throw Call.refuse("用户信息不一致，请重新登录");
        }
        JsonElement optionsEl = Call.lenient(String.valueOf(c.query.get("json")));
        JsonObject options = optionsEl != null && optionsEl.isJsonObject() ? optionsEl.getAsJsonObject() : new JsonObject();
        Store.FileItem f = keepFile(c, u, MAX_PRINT_UPLOAD);
        Store.PrintTask task = new Store.PrintTask();
        task.fileId = f.id;
        task.docName = f.name;
        task.copies = Math.max(1, intOf(Json.s(options, "copies"), 1));
        task.color = intOf(Json.s(options, "color"), 1);
        task.pageType = Json.s(options, "pageType");
        task.orientation = Json.s(options, "orientation");
        task.doublePrint = intOf(Json.s(options, "doublePrint"), 1);
        task.pages = pagesToPrint(pageCount(f), task.pageType);
        if (task.pages <= 0) {
            c.store.files.remove(f.id);
            throw Call.refuse("打印页码范围无效");
        }

        Store.Order order = null;
        for (Store.Order o : c.store.ordersOf(u)) {
            if (o.type == 4 && o.status == 0) {
                order = o;
            }
        }
        if (order == null) {
            JsonObject park = c.store.park(c.parkId());
            List<JsonObject> points = c.store.list("printPoints", "parkId", Json.l(park, "id"));
            JsonObject point = points.isEmpty() ? c.store.list("printPoints", null, 0).get(0) : points.get(0);
            order = new Store.Order();
            order.id = c.store.nextId();
            order.billNo = c.store.newBillNo();
            order.userId = u.id;
            order.type = 4;
            order.printType = 1;
            order.parkId = Json.l(point, "parkId");
            order.printPointId = Json.l(point, "id");
            order.name = Json.s(point, "name");
            order.createdAt = System.currentTimeMillis();
            c.store.orders.put(order.billNo, order);
        }
        order.tasks.add(task);
        JsonObject point = c.store.find("printPoints", order.printPointId);
        BigDecimal fee = BigDecimal.ZERO;
        for (Store.PrintTask t : order.tasks) {
            String price = t.color == 1 ? Json.s(point, "priceBlack") : Json.s(point, "priceColor");
            fee = fee.add(Json.dec(price).multiply(BigDecimal.valueOf((long) t.pages * t.copies)));
        }
        order.totalFee = Json.money(fee);
        order.unitPrice = Json.s(point, "priceBlack");
        return Json.ok();
    }

    private static int intOf(String text, int def) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    /** Pages of a PDF (its page objects), 1 for anything else. */
    private static int pageCount(Store.FileItem f) {
        if (!f.name.toLowerCase().endsWith(".pdf")) {
            return 1;
        }
        Matcher m = Pattern.compile("/Type\\s*/Page(?!s)").matcher(new String(f.bytes, StandardCharsets.ISO_8859_1));
        int n = 0;
        while (m.find()) {
            n++;
        }
        return Math.max(n, 1);
    }

    /** A "from-to" page range limits the pages printed; anything else prints them all. */
    private static int pagesToPrint(int pages, String range) {
        Matcher m = Pattern.compile("(\\d+)\\s*-\\s*(\\d+)").matcher(range == null ? "" : range);
        if (m.find()) {
            int from = Math.max(1, Integer.parseInt(m.group(1)));
            int to = Math.min(pages, Integer.parseInt(m.group(2)));
            return Math.max(0, to - from + 1);
        }
        return pages;
    }
}
