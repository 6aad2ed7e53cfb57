// Stand-in for the app's backend server (which can't be had): order calls
// (com.briverex.api.OrderApi) — meeting-room and station bookings, list, detail, cancel, delete,
// counts and payment parameters. Payment itself is never completed here: the pay parameters are
// well-formed but no call marks an order paid; a free booking is made directly in status 1.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

final class OrderCalls {

    private static final long SLOT = 30 * Store.MINUTE;
    private static final long DAY = 24 * 60 * Store.MINUTE;

    private OrderCalls() {
    }

    static void register(Map<String, StubServer.Handler> r) {
        r.put("wisdom-server-pay/order/add.json", OrderCalls::add);
        r.put("wisdom-server-pay/order/getList.json", OrderCalls::list);
        r.put("wisdom-server-pay/order/getOrderLoad.json", OrderCalls::detail);
        r.put("wisdom-server-pay/order/cancel.json", OrderCalls::cancel);
        r.put("wisdom-server-pay/order/delete.json", OrderCalls::delete);
        r.put("wisdom-server-pay/order/getOrderCount.json", OrderCalls::counts);
        r.put("wisdom-server-pay/pay/getOrderPayParameter.json", OrderCalls::payParameters);
    }

    /** The user's (not deleted) order with this billNo. */
    private static Store.Order own(Call c, Store.User u) {
        Store.Order o = c.store.orders.get(String.valueOf(c.str("billNo")));
        if (o == null || o.userId != u.id || o.deleted) {
            throw Call.refuse("订单不存在");
        }
        c.store.sweep(o);
        return o;
    }

    // ---------------------------------------------------------------- booking

    /** type 1 books a meeting room, type 3 station seats; "json" holds the booking in single-quoted JSON. */
    private static Object add(Call c) {
        Store.User u = c.user();
        JsonElement parsed = Call.lenient(String.valueOf(c.str("json")));
        if (parsed == null || !parsed.isJsonObject()) {
            throw Call.refuse("订单参数错误");
        }
        JsonObject p = parsed.getAsJsonObject();
        int type = c.num("type", 0);
        Store.Order o;
        if (type == 1) {
            o = bookMeeting(c, u, p);
        } else if (type == 3) {
            o = bookStation(c, u, p);
        } else {
            throw Call.refuse("不支持的订单类型");
        }
        return Json.o("billNo", o.billNo);
    }

    private static Store.Order newOrder(Call c, Store.User u, int type, BigDecimal fee) {
        Store.Order o = new Store.Order();
        o.id = c.store.nextId();
        o.billNo = c.store.newBillNo();
        o.userId = u.id;
        o.type = type;
        o.totalFee = Json.money(fee);
        o.status = fee.signum() > 0 ? 0 : 1;
        o.createdAt = System.currentTimeMillis();
        return o;
    }

    /** Books whole half-hours from 08:00 to 23:00 of one day, not in the past, not over another booking. */
    private static Store.Order bookMeeting(Call c, Store.User u, JsonObject p) {
        JsonObject room = c.store.find("meetingRooms", Json.l(p, "meetingRoomId"));
        if (room == null) {
            throw Call.refuse("会议室不存在");
        }
        long begin = Store.parseTime(Json.s(p, "startTime"));
        long end = Store.parseTime(Json.s(p, "endTime"));
        long day = Store.startOfDay(begin);
        long now = System.currentTimeMillis();
        if (begin < 0 || end <= begin || (begin - day) % SLOT != 0 || (end - day) % SLOT != 0) {
            throw Call.refuse("预订时间无效");
        }
        if (begin < day + 8 * 60 * Store.MINUTE || end > day + 23 * 60 * Store.MINUTE) {
            throw Call.refuse("会议室开放时间为08:00-23:00");
        }
        if (begin < now - (now - Store.startOfDay(now)) % SLOT) {
            throw Call.refuse("不能预订已过去的时段");
        }
        for (Store.Order o : c.store.orders.values()) {
            if (o.type == 1 && o.meetingRoomId == Json.l(room, "id") && c.store.holds(o) && o.begin < end && begin < o.end) {
                throw Call.refuse("该时段已被预订");
            }
        }
        long slots = (end - begin) / SLOT;
        JsonObject building = c.store.find("buildings", Json.l(room, "buildingId"));
        Store.Order o = newOrder(c, u, 1, Json.dec(Json.s(room, "univalence")).multiply(BigDecimal.valueOf(slots)));
        o.meetingRoomId = Json.l(room, "id");
        o.parkId = Json.l(building, "parkId");
        o.name = Json.s(room, "name");
        o.logo = Json.s(room, "picture");
        o.unitPrice = Json.s(room, "univalence");
        o.begin = begin;
        o.end = end;
        c.store.orders.put(o.billNo, o);
        return o;
    }

    /** Books seats for a day; paying again for an unpaid booking (its billNo) only updates the pay type. */
    private static Store.Order bookStation(Call c, Store.User u, JsonObject p) {
        int payType = (int) Json.dec(String.valueOf(Json.s(p, "payType"))).longValue();
        Store.Order existing = c.store.orders.get(String.valueOf(Json.s(p, "billNo")));
        if (existing != null && existing.userId == u.id && existing.type == 3 && !existing.deleted) {
            c.store.sweep(existing);
            if (existing.status == 0) {
                existing.payType = payType;
                return existing;
            }
        }
        JsonObject station = c.store.find("stations", Json.l(p, "stationId"));
        if (station == null) {
            throw Call.refuse("工位不存在");
        }
        long day = Store.parseTime(Json.s(p, "day"));
        if (day < 0 || Store.startOfDay(day) < Store.startOfDay(System.currentTimeMillis())) {
            throw Call.refuse("请选择今天或以后的日期");
        }
        day = Store.startOfDay(day);
        int count = (int) Json.dec(String.valueOf(Json.s(p, "count"))).longValue();
        if (count < 1) {
            throw Call.refuse("请选择工位数量");
        }
        if (c.store.seatsLeft(station, Store.day(day)) < count) {
            throw Call.refuse("工位不足");
        }
        Store.Order o = newOrder(c, u, 3, Json.dec(Json.s(station, "unitPrice")).multiply(BigDecimal.valueOf(count)));
        o.stationId = Json.l(station, "id");
        o.parkId = Json.l(station, "parkId");
        o.name = Json.s(station, "name");
        o.logo = Json.s(station, "cover");
        o.unitPrice = Json.s(station, "unitPrice");
        o.count = count;
        o.payType = payType;
        o.day = Store.day(day);
        o.begin = day;
        o.end = day + DAY;
        c.store.orders.put(o.billNo, o);
        return o;
    }

    // ---------------------------------------------------------------- reading

    private static JsonObject orderJson(Call c, Store.Order o) {
        boolean meeting = o.type == 1;
        String begin = meeting ? Store.full(o.begin) : o.type == 3 ? o.day : Store.full(o.createdAt);
        String end = meeting ? Store.full(o.end) : o.type == 3 ? o.day : Store.full(o.createdAt);
        return Json.o("id", o.id, "billNo", o.billNo, "type", o.type, "orderStatus", o.status, "orderName", o.name,
                "logoUrl", c.store.url(o.logo), "totalFee", o.totalFee, "univalent", o.unitPrice, "price", o.unitPrice,
                "timeCount", meeting ? Store.hours((o.end - o.begin) / Store.MINUTE) : "",
                "count", String.valueOf(o.count), "beginTime", begin, "endTime", end, "openDoorTime", begin,
                "createOrderTime", Store.full(o.createdAt), "parkId", String.valueOf(o.parkId),
                "stationId", String.valueOf(o.stationId), "meetingRoomId", o.meetingRoomId);
    }

    /** type 0 = all; status 10 = all, 4 also matches 6; keyword on name or billNo; newest first. */
    private static Object list(Call c) {
        Store.User u = c.user();
        int type = c.num("type", 0);
        int status = c.num("status", 10);
        String keyword = c.str("keyword");
        TreeSet<Integer> types = new TreeSet<>();
        List<JsonObject> out = new ArrayList<>();
        for (Store.Order o : c.store.ordersOf(u)) {
            types.add(o.type);
            boolean statusOk = status == 10 || o.status == status || (status == 4 && o.status == 6);
            if ((type == 0 || o.type == type) && statusOk
                    && (Json.contains(o.name, keyword) || Json.contains(o.billNo, keyword))) {
                out.add(orderJson(c, o));
            }
        }
        return Json.o("query", Json.page(out, c), "type", new ArrayList<>(types));
    }

    private static Object detail(Call c) {
        Store.Order o = own(c, c.user());
        JsonObject d = orderJson(c, o);
        d.addProperty("orderDate", Store.day(o.type == 1 ? o.begin : o.createdAt));
        d.addProperty("orderTime", o.type == 1 ? Store.clock(o.begin) + "-" + Store.clock(o.end) : "");
        d.addProperty("payType", o.payType);
        d.addProperty("reason", o.reason);
        d.addProperty("refundFee", Json.dec(o.refundFee));
        d.addProperty("refundRate", o.refundRate);
        d.addProperty("refundPoundage", Json.dec(o.refundPoundage));
        d.addProperty("refundstatus", o.refundstatus);
        if (o.type == 4) {
            JsonObject point = c.store.find("printPoints", o.printPointId);
            int copies = 0;
            int pages = 0;
            List<JsonObject> tasks = new ArrayList<>();
            for (Store.PrintTask t : o.tasks) {
                copies += t.copies;
                pages += t.pages;
                tasks.add(Json.o("docName", t.docName, "printNum", t.copies, "color", t.color, "pageType", t.pageType,
                        "doublePrint", t.doublePrint, "pageNum", t.pages, "printStatus", o.status == 3 ? 2 : 0,
                        "fileUrl", c.store.fileUrl(t.fileId)));
            }
            d.addProperty("printType", o.printType);
            d.addProperty("printNum", copies);
            d.addProperty("pageNum", pages);
            d.add("printInfo", Json.o("printName", Json.s(point, "name"), "printAddress", Json.s(point, "address")));
            d.add("taskInfo", Json.arr(tasks));
        }
        return Json.query(d, 1);
    }

    /** Unfinished orders (unpaid, booked, in use, refunding) per kind. */
    private static Object counts(Call c) {
        int meeting = 0;
        int station = 0;
        for (Store.Order o : c.store.ordersOf(c.user())) {
            if (o.status == 0 || o.status == 1 || o.status == 2 || o.status == 5) {
                meeting += o.type == 1 ? 1 : 0;
                station += o.type == 3 ? 1 : 0;
            }
        }
        return Json.query(Json.o("meetingRoomOrderCount", meeting, "stationOrderCount", station,
                "propertyCount", 0, "shoppingOrderCount", 0), meeting + station);
    }

    // ---------------------------------------------------------------- changing

    /**
     * Cancels a booked order: a meeting at least 15 minutes before it starts, a station booking
     * before its day. A free one becomes 4 (cancelled), a paid one 5 (refunded in full).
     */
    private static Object cancel(Call c) {
        Store.Order o = own(c, c.user());
        if (o.status != 1 || o.type == 4) {
            throw Call.refuse("当前订单不可取消");
        }
        long now = System.currentTimeMillis();
        if (o.type == 1 && o.begin - now < 15 * Store.MINUTE) {
            throw Call.refuse("会议开始前15分钟内不可取消");
        }
        if (o.type == 3 && o.begin <= now) {
            throw Call.refuse("当天的工位预订不可取消");
        }
        o.reason = c.str("reason");
        if (Json.dec(o.totalFee).signum() > 0) {
            o.status = 5;
            o.refundPoundage = "0.00";
            o.refundRate = 0;
            o.refundFee = o.totalFee;
            o.refundstatus = 1;
        } else {
            o.status = 4;
        }
        return Json.ok();
    }

    /** Deletes an unpaid, finished or cancelled order; an unpaid one is cancelled first. */
    private static Object delete(Call c) {
        Store.Order o = own(c, c.user());
        if (o.status != 0 && o.status != 3 && o.status != 4 && o.status != 6) {
            throw Call.refuse("当前订单不可删除");
        }
        if (o.status == 0) {
            o.status = 6;
        }
        o.deleted = true;
        return Json.ok();
    }

    /** Alipay / WeChat parameters for an unpaid order; the payment result never reaches this server. */
    private static Object payParameters(Call c) {
        Store.Order o = own(c, c.user());
        if (o.status != 0) {
            throw Call.refuse("订单已支付或已取消");
        }
        long minutesLeft = Math.max(1, (o.createdAt + Store.PAY_TTL - System.currentTimeMillis()) / Store.MINUTE);
        JsonObject biz = Json.o("out_trade_no", o.billNo, "product_code", "QUICK_MSECURITY_PAY", "subject", o.name,
                "timeout_express", minutesLeft + "m", "total_amount", o.totalFee);
        JsonObject ali = Json.o("app_id", Json.s(c.store.config, "alipayAppId"), "charset", "utf-8",
                "method", "alipay.trade.app.pay", "sign_type", "RSA2", "timestamp", Store.now(), "version", "1.0",
                "notify_url", c.store.baseUrl + "wisdom-server-pay/pay/notify.json", "biz_content", biz);
        // Alipay's RSA2 scheme signs the sorted key=value parameter string with the merchant's RSA
        // private key and Base64-encodes the result. This sign is Store.sha256 of the JSON text
        // plus the configured paySecret instead, so Alipay itself would not accept these
        // parameters.
        ali.addProperty("sign", Store.sha256(ali.toString() + Json.s(c.store.config, "paySecret")));
        String nonce = c.store.randomHex(16);
        // In WeChat app payment, prepayid comes from WeChat's unified-order call, and the sign is
        // computed over the sorted key=value string with the merchant key. Here prepayid is only
        // "wx" plus the billNo. The sign is the first 32 characters of Store.sha256 over the JSON
        // text plus paySecret, upper-cased.
        JsonObject wx = Json.o("appid", Json.s(c.store.config, "wechatAppId"), "partnerid", Json.s(c.store.config, "wechatPartnerId"),
                "prepayid", "wx" + o.billNo, "packages", "Sign=WXPay", "noncestr", nonce,
                "timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        wx.addProperty("sign", Store.sha256(wx.toString() + Json.s(c.store.config, "paySecret")).substring(0, 32).toUpperCase());
        return Json.query(Json.o("billNo", o.billNo, "orderId", o.id, "fee", o.totalFee, "status", String.valueOf(o.status),
                "alimap", ali, "androidAlimap", ali, "wxmap", wx), 1);
    }
}
