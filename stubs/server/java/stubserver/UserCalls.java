// Stand-in for the app's backend server (which can't be had): account, company membership,
// notices and app version calls (com.briverex.api.UserApi, apart from the door-lock ones in
// DoorCalls).
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

final class UserCalls {

    private static final String PHONE = "1\\d{10}";
    private static final String EMAIL = "[^@\\s]+@[^@\\s]+\\.[^@\\s]+";

    private UserCalls() {
    }

    static void register(Map<String, StubServer.Handler> r) {
        r.put("wisdom-server/user/getRegisterCode.json", c -> sendCode(c, "register"));
        r.put("wisdom-server/user/sendResetPasswordCode.json", c -> sendCode(c, "reset"));
        r.put("wisdom-server/user/register.json", UserCalls::register);
        r.put("wisdom-server/user/login.json", UserCalls::login);
        r.put("wisdom-server/user/logout.json", UserCalls::logout);
        r.put("wisdom-server/user/resetPassword.json", UserCalls::resetPassword);
        r.put("wisdom-server/user/changePassword.json", UserCalls::changePassword);
        r.put("wisdom-server/user/getUserInfos.json", c -> Json.o("user", c.store.userJson(c.user())));
        r.put("wisdom-server/user/setHeadImg.json", UserCalls::setHeadImg);
        r.put("wisdom-server/user/edit.json", UserCalls::edit);
        r.put("wisdom-server/user/getCodeUrlSessionId.json", c -> pcLogin(c, false));
        r.put("wisdom-server-company/employees/getCodeUrlSessionId.json", c -> pcLogin(c, true));
        r.put("wisdom-server/message/getNoticeByPage.json", UserCalls::notices);
        r.put("wisdom-server-company/company/list.json", UserCalls::companies);
        r.put("wisdom-server-company/employees/add.json", UserCalls::applyJoin);
        r.put("wisdom-server-company/employees/cancel.json", UserCalls::cancelJoin);
        r.put("wisdom-server-company/employees/signOut.json", UserCalls::leaveCompany);
        r.put("wisdom-server-company/employees/authentication.json", UserCalls::applications);
        r.put("wisdom-server-company/employees/adopt.json", c -> decide(c, true));
        r.put("wisdom-server-company/employees/refuse.json", c -> decide(c, false));
        r.put("wisdom-server/appEdittion/appUpdate.json", UserCalls::updateCheck);
        r.put("wisdom-server/appEdittion/getAppEditionIntro.json", UserCalls::versionHistory);
    }

    // ---------------------------------------------------------------- account

    /** Issues a 6-digit code for registering (phone must be new) or resetting (phone must exist). */
    private static Object sendCode(Call c, String purpose) {
        String phone = c.req("username", "请输入手机号");
        if (!phone.matches(PHONE)) {
            throw Call.refuse("手机号格式不正确");
        }
        boolean known = c.store.userByMobile(phone) != null;
        if ("register".equals(purpose) && known) {
            throw Call.refuse("该手机号已注册");
        }
        if ("reset".equals(purpose) && !known) {
            throw Call.refuse("该手机号未注册");
        }
        Store.Code code = c.store.issueCode(phone, purpose);
        System.out.println("[SMS] to " + phone + " purpose=" + purpose + " code=" + code.code
                + " valid until " + Store.full(code.issuedAt + Store.CODE_TTL));
        return Json.ok();
    }

    private static Object register(Call c) {
        String phone = c.req("username", "请输入手机号");
        String password = c.str("password");
        if (c.store.userByMobile(phone) != null) {
            throw Call.refuse("该手机号已注册");
        }
        c.store.useCode(phone, "register", c.str("code"));
        checkPassword(password);
        Store.User u = new Store.User();
        u.id = c.store.nextId();
        u.mobile = phone;
        c.store.setPassword(u, password);
        u.createTime = Store.now();
        c.store.users.put(u.id, u);
        return session(c.store.newSession(u));
    }

    private static Object login(Call c) {
        Store.User u = c.store.userByMobile(c.str("username"));
        if (u == null || !c.store.passwordMatches(u, c.str("password"))) {
            throw Call.refuse("用户名或密码错误");
        }
        if (u.isEnable == 0) {
            throw Call.refuse("该账号已被停用");
        }
        return session(c.store.newSession(u));
    }

    /** The app clears its own session first, so an unknown session is not an error here. */
    private static Object logout(Call c) {
        c.store.sessions.remove(c.sessionId());
        return Json.ok();
    }

    /** Sets a new password with a reset code; the user's old sessions end. */
    private static Object resetPassword(Call c) {
        String phone = c.req("username", "请输入手机号");
        Store.User u = c.store.userByMobile(phone);
        if (u == null) {
            throw Call.refuse("该手机号未注册");
        }
        c.store.useCode(phone, "reset", c.str("code"));
        String password = c.str("password");
        checkPassword(password);
        c.store.setPassword(u, password);
        c.store.sessions.values().removeIf(s -> s.userId == u.id);
        return session(c.store.newSession(u));
    }

    private static Object changePassword(Call c) {
        Store.User u = c.user();
        if (!c.store.passwordMatches(u, c.str("oldPassword"))) {
            throw Call.refuse("原密码错误");
        }
        String password = c.str("password");
        if (password == null || !password.equals(c.str("passwordConfirmed"))) {
            throw Call.refuse("两次输入的密码不一致");
        }
        checkPassword(password);
        c.store.setPassword(u, password);
        return session(c.store.sessions.get(c.sessionId()));
    }

    private static void checkPassword(String password) {
        if (password == null || password.length() < 6) {
            throw Call.refuse("密码至少6位");
        }
    }

    private static JsonObject session(Store.Session s) {
        return Json.o("sessionId", s.id, "userId", s.userId);
    }

    private static Object setHeadImg(Call c) {
        Store.User u = c.user();
        Store.FileItem file = c.store.files.get(String.valueOf(c.str("picId")));
        if (file == null || file.ownerId != u.id) {
            throw Call.refuse("图片不存在，请重新上传");
        }
        u.headFileId = file.id;
        return Json.ok();
    }

    /** Saves the profile form as sent (the app sends every field, unchanged ones too). */
    private static Object edit(Call c) {
        Store.User u = c.user();
        String email = c.str("email");
        if (email != null && !email.matches(EMAIL)) {
            throw Call.refuse("邮箱格式不正确");
        }
        u.name = c.str("name");
        u.gender = c.num("gender", u.gender);
        u.company = c.str("company");
        u.position = c.str("position");
        u.description = c.str("description");
        u.province = c.str("province");
        u.city = c.str("city");
        u.email = email;
        u.nickname = c.str("nickname");
        return Json.o("succeed", true, "user", c.store.userJson(u));
    }

    /** Binds a PC login ticket (the QR's "time") to this user; the company variant needs membership. */
    private static Object pcLogin(Call c, boolean company) {
        Store.User u = c.user();
        String time = c.req("time", "二维码无效");
        String companyId = company ? c.str("company") : null;
        if (company && (!c.store.isMember(u) || !String.valueOf(u.companyId).equals(companyId))) {
            throw Call.refuse("您不是该企业的成员，无法绑定");
        }
        c.store.pcTickets.put(time, Json.o("time", time, "userId", u.id, "company", companyId, "boundAt", Store.now()));
        return Json.ok();
    }

    // ---------------------------------------------------------------- notices

    /** Notices of the current park and of the user's company, newest first. */
    private static Object notices(Call c) {
        Store.User u = c.user();
        long parkId = Json.l(c.store.park(c.parkId()), "id");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : c.store.list("notices", null, 0)) {
            boolean park = "park".equals(Json.s(n, "scope")) && Json.l(n, "parkId") == parkId;
            boolean company = "company".equals(Json.s(n, "scope")) && c.store.isMember(u)
                    && Json.l(n, "companyId") == u.companyId;
            if (park || company) {
                out.add(Json.o("id", Json.l(n, "id"), "messageId", String.valueOf(Json.l(n, "id")),
                        "type", Json.l(n, "type"), "title", Json.s(n, "title"), "topic", Json.s(n, "topic"),
                        "content", Json.s(n, "content"), "time", Json.s(n, "time"), "beginTime", Json.s(n, "time"),
                        "createTime", Json.s(n, "time"), "isLaud", 0, "laudCount", 0, "lookCount", 0));
            }
        }
        out.sort((a, b) -> Json.s(b, "time").compareTo(Json.s(a, "time")));
        return Json.list(Json.page(out, c), out.size());
    }

    // ---------------------------------------------------------------- company membership

    private static Object companies(Call c) {
        c.user();
        JsonObject park = c.store.park(c.str("parkId"));
        String keyword = c.str("keyword");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject co : c.store.list("companies", "parkId", Json.l(park, "id"))) {
            if (Json.contains(Json.s(co, "name"), keyword)) {
                out.add(Json.o("id", Json.l(co, "id"), "name", Json.s(co, "name"), "parkId", Json.l(co, "parkId"),
                        "peopleCount", c.store.members(Json.l(co, "id")).size()));
            }
        }
        return Json.query(Json.arr(Json.page(out, c)), out.size());
    }

    /** Stores a join application (pending) for a user with no company or a refused one. */
    private static Object applyJoin(Call c) {
        Store.User u = c.user();
        if (u.companyStatus == 1) {
            throw Call.refuse("您已加入企业");
        }
        if (u.companyStatus == 3) {
            throw Call.refuse("您的申请正在审核中");
        }
        JsonObject company = c.store.find("companies", c.lng("companyId", 0));
        if (company == null) {
            throw Call.refuse("企业不存在");
        }
        String name = c.str("name");
        String department = c.str("department");
        if (name == null || department == null) {
            throw Call.refuse("请填写姓名和部门");
        }
        String email = c.str("email");
        if (email != null && !email.matches(EMAIL)) {
            throw Call.refuse("邮箱格式不正确");
        }
        String mobile = c.str("mobile");
        Store.Membership m = new Store.Membership();
        m.id = c.store.nextId();
        m.userId = u.id;
        m.companyId = Json.l(company, "id");
        m.name = name;
        m.mobile = mobile == null ? u.mobile : mobile;
        m.department = department;
        m.email = email;
        m.createTime = Store.now();
        c.store.memberships.add(m);
        u.companyId = m.companyId;
        u.companyStatus = 3;
        u.isCompanyAdmin = 0;
        return Json.ok();
    }

    private static Object cancelJoin(Call c) {
        Store.User u = c.user();
        Store.Membership m = c.store.membership(u);
        if (u.companyStatus != 3 || m == null || m.status != 0) {
            throw Call.refuse("没有待审核的申请");
        }
        m.status = -1;
        u.companyStatus = 0;
        u.companyId = 0;
        return Json.ok();
    }

    /** Leaves the company; the only admin may not leave while other members remain. */
    private static Object leaveCompany(Call c) {
        Store.User u = c.user();
        if (!c.store.isMember(u)) {
            throw Call.refuse("您尚未加入企业");
        }
        List<Store.User> members = c.store.members(u.companyId);
        int admins = 0;
        for (Store.User m : members) {
            admins += m.isCompanyAdmin;
        }
        if (u.isCompanyAdmin == 1 && admins == 1 && members.size() > 1) {
            throw Call.refuse("您是企业唯一的管理员，暂不能退出");
        }
        u.companyStatus = 0;
        u.companyId = 0;
        u.isCompanyAdmin = 0;
        return Json.ok();
    }

    /** Join applications to the caller's company, newest first; empty for non-admins. */
    private static Object applications(Call c) {
        Store.User u = c.user();
        List<JsonObject> out = new ArrayList<>();
        if (c.store.isMember(u) && u.isCompanyAdmin == 1) {
            for (Store.Membership m : c.store.memberships) {
                if (m.companyId == u.companyId && m.status >= 0) {
                    out.add(Json.o("id", m.id, "userId", m.userId, "name", m.name, "mobile", m.mobile,
                            "department", m.department, "email", m.email, "createTime", m.createTime, "status", m.status));
                }
            }
        }
        Collections.reverse(out);
        return Json.query(Json.arr(Json.page(out, c)), out.size());
    }

    /** An admin passes or refuses the pending application with the given mobile. */
    private static Object decide(Call c, boolean adopt) {
        Store.User admin = c.user();
        if (!c.store.isMember(admin) || admin.isCompanyAdmin != 1) {
            throw Call.refuse("您没有审批权限");
        }
        String mobile = c.str("mobile");
        Store.Membership found = null;
        for (Store.Membership m : c.store.memberships) {
            if (m.companyId == admin.companyId && m.status == 0 && m.mobile.equals(mobile)) {
                found = m;
            }
        }
        Store.User applicant = found == null ? null : c.store.users.get(found.userId);
        if (applicant == null || applicant.companyStatus != 3 || applicant.companyId != found.companyId) {
            throw Call.refuse("没有待审批的申请");
        }
        found.status = adopt ? 1 : 2;
        applicant.companyStatus = adopt ? 1 : 2;
        return Json.ok();
    }

    // ---------------------------------------------------------------- versions

    private static Object updateCheck(Call c) {
        String installed = c.query.get("version");
        String store = c.query.containsKey("appStoreType") ? c.query.get("appStoreType") : "2";
        JsonObject latest = null;
        boolean forced = false;
        for (JsonObject v : c.store.list("versions", null, 0)) {
            if (store.equals(Json.s(v, "appStoreType"))) {
                if (latest == null || compare(Json.s(v, "version"), Json.s(latest, "version")) > 0) {
                    latest = v;
                }
                if (compare(Json.s(v, "version"), installed) > 0 && Json.l(v, "forced") == 1) {
                    forced = true;
                }
            }
        }
        boolean update = latest != null && compare(Json.s(latest, "version"), installed) > 0;
        JsonObject out = Json.o("update", update, "isUpdate", update,
                "newVersion", latest == null ? installed : Json.s(latest, "version"),
                "intro", update ? Json.a(latest, "introLines") : Json.arr(Collections.emptyList()),
                "apkUrl", update ? c.store.url(Json.s(latest, "apkUrl")) : "",
                "updateStatus", forced ? 1 : 0);
        return Json.query(out, 1);
    }

    /** The version history up to the installed version, newest first. */
    private static Object versionHistory(Call c) {
        String installed = c.str("editionNo");
        String store = c.str("appStoreType") == null ? "2" : c.str("appStoreType");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : c.store.list("versions", null, 0)) {
            if (store.equals(Json.s(v, "appStoreType")) && (installed == null || compare(Json.s(v, "version"), installed) <= 0)) {
                out.add(Json.o("version", Json.s(v, "version"), "createTime", Json.s(v, "createTime"),
                        "intro", Json.s(v, "intro")));
            }
        }
        out.sort((a, b) -> compare(Json.s(b, "version"), Json.s(a, "version")));
        return Json.list(out, out.size());
    }

    /** Compares dotted version numbers ("1.2.10" > "1.2.9"); a missing version is lowest. */
    static int compare(String a, String b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        String[] pa = a.split("\\D+");
        String[] pb = b.split("\\D+");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            long x = i < pa.length && !pa[i].isEmpty() ? Long.parseLong(pa[i]) : 0;
            long y = i < pb.length && !pb[i].isEmpty() ? Long.parseLong(pb[i]) : 0;
            if (x != y) {
                return x < y ? -1 : 1;
            }
        }
        return 0;
    }
}
