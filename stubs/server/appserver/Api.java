// Stands in for the app's backend API (the /api/... paths ApiEndpoints posts to): users, tokens,
// SMS codes, VIP, pay orders, activation codes, invitations, applications, wallet, withdrawals,
// trading-area posts, messages and the content lists, all kept in memory from the seed file.
package appserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeSet;
import java.util.UUID;
import java.util.function.Function;

import static appserver.Places.obj;

class Api {
    static class Reply {
        final int code;
        final String msg;
        final Object data;

        Reply(int code, String msg, Object data) {
            this.code = code;
            this.msg = msg;
            this.data = data;
        }
    }

    static class User {
        int id;
        String mobile, nickname, avatar, password = "", openid, inviteCode;
        int group;
        long vipEnd, createTime, inviteTime;
        String vipGroup = "", vipName = "";
        int cdkeys;
        String agentAddress = "", city = "", location = "", deviceId = "";
        Integer inviter;
        BigDecimal spentVip = BigDecimal.ZERO, spentCdkey = BigDecimal.ZERO;
        Set<Integer> readMessages = new HashSet<>();
    }

    static class Sms {
        String code;
        long time;
        boolean used;
    }

    static class Order {
        String id;
        int userId;
        boolean vip;
        JsonObject rule;
        BigDecimal amount;
        long time;
        boolean paid;
    }

    static class Money {
        int userId;
        String title;
        BigDecimal money;
        long time;
    }

    static class Account {
        String id, username, mobile, bankCode, bankName, cardCode, icon;
        int userId;
    }

    static class Withdrawal {
        String id, accountId, status, icon;
        int userId;
        BigDecimal money;
        long time;
    }

    static class Post {
        int id, owner;
        String title, image, introduction, province, city, district, address, phone;
        long time;
    }

    static class Message {
        int id;
        Integer userId;
        String title, content;
        long time;
    }

    static class Application {
        int userId;
        boolean agent;
        String name, wechat, phone, address;
        boolean pending = true;
        long time;
    }

    static class Activation {
        int by, target;
        String vipName;
        long time;
    }

    static class Grant {
        int userId;
        String vipName;
        long time;
    }

    private final Places places;
    private final Random random = new Random();
    String baseUrl;
    private JsonObject seed;
    private Map<Integer, User> users;
    private Map<String, Integer> tokens;
    private Map<String, String> thirdTokens;
    private Map<String, Sms> sms;
    private Map<String, Order> orders;
    private List<Money> moneyLog;
    private List<Account> accounts;
    private List<Withdrawal> withdrawals;
    private List<Post> posts;
    private List<Message> messages;
    private List<Application> applications;
    private List<Activation> activations;
    private List<Grant> grants;
    private List<String> feedback;
    private int nextUserId, nextId, orderSeq;

    Api(Places places) {
        this.places = places;
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    // ------------------------------------------------------------------------------------ seed state

    void load(JsonObject seed) {
        this.seed = seed;
        JsonObject config = seed.getAsJsonObject("config");
        baseUrl = config.get("base_url").getAsString();
        users = new LinkedHashMap<>();
        tokens = new HashMap<>();
        thirdTokens = new HashMap<>();
        sms = new HashMap<>();
        orders = new LinkedHashMap<>();
        moneyLog = new ArrayList<>();
        accounts = new ArrayList<>();
        withdrawals = new ArrayList<>();
        posts = new ArrayList<>();
        messages = new ArrayList<>();
        applications = new ArrayList<>();
        activations = new ArrayList<>();
        grants = new ArrayList<>();
        feedback = new ArrayList<>();
        nextId = 1;
        orderSeq = 0;
        long now = now();
        int maxId = 10000;
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = new User();
            u.id = o.get("id").getAsInt();
            maxId = Math.max(maxId, u.id);
            u.mobile = o.get("mobile").getAsString();
            u.nickname = o.get("nickname").getAsString();
            u.avatar = url(config.get("avatar").getAsString());
            u.password = o.get("password").getAsString();
            u.group = o.get("group_id").getAsInt();
            u.createTime = now - o.get("days_ago").getAsLong() * 86400;
            int vipDays = o.get("vip_days").getAsInt();
            if (vipDays > 0) {
                u.vipEnd = now + vipDays * 86400L;
                u.vipGroup = o.get("vip_group").getAsString();
                u.vipName = o.get("vip_name").getAsString();
                grants.add(grant(u.id, u.vipName, u.createTime + 86400));
            }
            u.cdkeys = o.get("cdkey_number").getAsInt();
            u.agentAddress = o.get("agent_address").getAsString();
            u.city = o.get("city").getAsString();
            u.location = o.get("location").getAsString();
            if (!o.get("inviter").isJsonNull()) {
                u.inviter = o.get("inviter").getAsInt();
                u.inviteTime = u.createTime;
            }
            if (o.has("spent_vip")) {
                u.spentVip = new BigDecimal(o.get("spent_vip").getAsString());
            }
            if (o.has("spent_cdkey")) {
                u.spentCdkey = new BigDecimal(o.get("spent_cdkey").getAsString());
            }
            if (o.has("activated_by")) {
                Activation a = new Activation();
                a.by = o.get("activated_by").getAsInt();
                a.target = u.id;
                a.vipName = u.vipName;
                a.time = u.createTime + 86400;
                activations.add(a);
            }
            for (JsonElement m : o.getAsJsonArray("money_log")) {
                JsonObject mo = m.getAsJsonObject();
                addMoney(u.id, mo.get("title").getAsString(), new BigDecimal(mo.get("money").getAsString()),
                        now - mo.get("days_ago").getAsLong() * 86400);
            }
            users.put(u.id, u);
        }
        nextUserId = maxId + 1;
        for (User u : users.values()) {
            u.inviteCode = inviteCode(u.id);
        }
        for (JsonElement e : seed.getAsJsonArray("posts")) {
            JsonObject o = e.getAsJsonObject();
            Post p = new Post();
            p.id = nextId++;
            p.owner = o.get("owner").getAsInt();
            p.title = o.get("title").getAsString();
            p.image = url(o.get("image").getAsString());
            p.introduction = o.get("introduction").getAsString();
            p.province = o.get("province").getAsString();
            p.city = o.get("city").getAsString();
            p.district = o.get("district").getAsString();
            p.address = o.get("address").getAsString();
            p.phone = o.get("phone").getAsString();
            p.time = now - o.get("days_ago").getAsLong() * 86400;
            posts.add(p);
        }
        for (JsonElement e : seed.getAsJsonArray("messages")) {
            JsonObject o = e.getAsJsonObject();
            addMessage(null, o.get("title").getAsString(), o.get("content").getAsString(),
                    now - o.get("days_ago").getAsLong() * 86400);
        }
    }

    private String url(String path) {
        return path.isEmpty() || path.startsWith("http") ? path : baseUrl + path;
    }

    private static String inviteCode(int id) {
        String code = Long.toString((id * 2654435761L) % 2176782336L, 36).toUpperCase();
        while (code.length() < 6) {
            code = "0" + code;
        }
        return code;
    }

    // ------------------------------------------------------------------------------------- dispatch

    Reply call(String path, Map<String, String> p) {
        switch (path) {
            case "/api/sms/send": return smsSend(p);
            case "/api/user/mobilelogin": return mobileLogin(p);
            case "/api/user/login": return passwordLogin(p);
            case "/api/user/third": return thirdLogin(p);
            case "/api/user/bindmobile": return bindMobile(p);
            case "/api/user/info": return userInfo(p);
            case "/api/user/logout": return logout(p);
            case "/api/user/resetpwd": return resetPassword(p);
            case "/api/user/changepwd": return changePassword(p);
            case "/api/user/setaddress": return setAddress(p);
            case "/api/common/protocol": return protocol(p);
            case "/api/common/page": return page(p);
            case "/api/common/banners": return banners();
            case "/api/article/list": return articles(p);
            case "/api/vip/newusers": return newVipUsers();
            case "/api/category/list": return names("categories");
            case "/api/information/keywords": return names("keywords");
            case "/api/common/inviteimage": return inviteImage();
            case "/api/message/list": return messageList(p);
            case "/api/feedback/add": return feedback(p);
            case "/api/vip/rules": return vipRules(p);
            case "/api/vip/buy": return buy(p, true);
            case "/api/entrepreneur/viprules": return entrepreneurRules(p);
            case "/api/cdkey/rules": return cdkeyRules(p);
            case "/api/cdkey/buy": return buy(p, false);
            case "/api/cdkey/activate": return activate(p);
            case "/api/share/info": return shareInfo(p);
            case "/api/share/bindinviter": return bindInviter(p);
            case "/api/share/children": return children(p);
            case "/api/entrepreneur/apply": return apply(p, false);
            case "/api/agent/apply": return apply(p, true);
            case "/api/agent/userlist": return agentUsers(p);
            case "/api/entrepreneur/users": return entrepreneurUsers(p);
            case "/api/user/balance": return balance(p);
            case "/api/money/log": return moneyLog(p);
            case "/api/account/list": return accountList(p);
            case "/api/account/banks": return banks();
            case "/api/account/add": return addAccount(p);
            case "/api/withdraw/apply": return withdraw(p);
            case "/api/withdraw/log": return withdrawLog(p);
            case "/api/information/list": return postList(p);
            case "/api/information/detail": return postDetail(p);
            case "/api/information/mine": return myPosts(p);
            case "/api/information/add": return savePost(p, true);
            case "/api/information/edit": return savePost(p, false);
            case "/api/information/delete": return deletePost(p);
            default: return null;
        }
    }

    private static Reply ok(String msg, Object data) {
        return new Reply(1, msg, data);
    }

    private static Reply fail(String msg) {
        return new Reply(0, msg, null);
    }

    private static final Reply LOGIN_FIRST = fail("请先登录");

    /** Missing, "" and "null" (the client's null) all mean not given. */
    private static String arg(Map<String, String> p, String key) {
        String v = p.get(key);
        return v == null || "null".equals(v) ? "" : v.trim();
    }

    private static int intArg(Map<String, String> p, String key, int dflt) {
        try {
            return Integer.parseInt(arg(p, key));
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    private static boolean isMobile(String s) {
        return s.matches("1[3-9]\\d{9}");
    }

    private User me(Map<String, String> p) {
        Integer id = tokens.get(arg(p, "token"));
        return id == null ? null : users.get(id);
    }

    private User byMobile(String mobile) {
        for (User u : users.values()) {
            if (u.mobile.equals(mobile)) {
                return u;
            }
        }
        return null;
    }

    private String issueToken(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.id);
        return token;
    }

    private User newUser(String mobile) {
        User u = new User();
        u.id = nextUserId++;
        u.mobile = mobile;
        u.nickname = "用户" + mobile.substring(mobile.length() - 4);
        u.avatar = url(seed.getAsJsonObject("config").get("avatar").getAsString());
        u.createTime = now();
        u.inviteCode = inviteCode(u.id);
        users.put(u.id, u);
        return u;
    }

    // ---------------------------------------------------------------------------- sign-in, account

    private static final Set<String> EVENTS = new HashSet<>(java.util.Arrays.asList("mobilelogin", "resetpwd", "changepwd", "bind"));

    private Reply smsSend(Map<String, String> p) {
        String mobile = arg(p, "mobile");
        String event = arg(p, "event");
        if (!isMobile(mobile)) {
            return fail("请输入正确的手机号");
        }
        if (!EVENTS.contains(event)) {
            return fail("短信类型错误");
        }
        if ((event.equals("resetpwd") || event.equals("changepwd")) && byMobile(mobile) == null) {
            return fail("该手机号未注册");
        }
        Sms s = new Sms();
        s.code = String.format("%06d", random.nextInt(1000000));
        s.time = now();
        sms.put(mobile + "|" + event, s);
        // The code is only printed to standard output and never delivered as a text message,
        // unlike a real SMS verification service; lastSmsCode reads the stored code back so a
        // caller can finish the sign-in.
        System.out.println("[SMS] to " + mobile + " (" + event + "): 验证码 " + s.code);
        return ok("验证码已发送", null);
    }

    /** Checks and spends a code sent to the mobile under one of the events; null when it passes, else the refusal. */
    private Reply useCode(String mobile, String captcha, String... events) {
        long expire = seed.getAsJsonObject("config").get("sms_expire_seconds").getAsLong();
        boolean sent = false, spent = false;
        for (String event : events) {
            Sms s = sms.get(mobile + "|" + event);
            spent |= s != null && s.used;
            if (s == null || s.used) {
                continue;
            }
            sent = true;
            if (s.code.equals(captcha)) {
                if (now() - s.time > expire) {
                    return fail("验证码已过期，请重新获取");
                }
                s.used = true;
                return null;
            }
        }
        return fail(sent ? "验证码错误" : spent ? "验证码已失效，请重新获取" : "请先获取验证码");
    }

    String lastSmsCode(String mobile, String event) {
        Sms s = sms.get(mobile + "|" + event);
        return s == null ? null : s.code;
    }

    private Reply mobileLogin(Map<String, String> p) {
        String mobile = arg(p, "mobile");
        if (!isMobile(mobile)) {
            return fail("请输入正确的手机号");
        }
        Reply refused = useCode(mobile, arg(p, "captcha"), "mobilelogin");
        if (refused != null) {
            return refused;
        }
        User u = byMobile(mobile);
        if (u == null) {
            u = newUser(mobile);
        }
        u.deviceId = arg(p, "device_id");
        return ok("登录成功", obj("token", issueToken(u)));
    }

    private Reply passwordLogin(Map<String, String> p) {
        User u = byMobile(arg(p, "account"));
        if (u == null) {
            return fail("账号不存在");
        }
        if (u.password.isEmpty()) {
            return fail("未设置密码，请用验证码登录或找回密码");
        }
        if (!u.password.equals(arg(p, "password"))) {
            return fail("密码错误");
        }
        u.deviceId = arg(p, "device_id");
        return ok("登录成功", obj("token", issueToken(u)));
    }

    /** WeChat sign-in: the auth code stands for one WeChat identity; an identity no user holds must bind a mobile. */
    private Reply thirdLogin(Map<String, String> p) {
        String code = arg(p, "code");
        if (!"app_weixin".equals(arg(p, "platform")) || code.isEmpty()) {
            return fail("登录参数错误");
        }
        // The openid is derived from the auth code alone, so sending the same code again always
        // yields the same identity. WeChat sign-in instead exchanges the code with WeChat's
        // servers for an access token and the openid, and accepts each code only once.
        String openid = "o" + Places.hex("weixin:" + code).substring(0, 27);
        for (User u : users.values()) {
            if (openid.equals(u.openid)) {
                return ok("登录成功", obj("is_bind", "1", "token", issueToken(u)));
            }
        }
        String pending = UUID.randomUUID().toString().replace("-", "");
        thirdTokens.put(pending, openid);
        return ok("请绑定手机号", obj("is_bind", "0", "token", pending));
    }

    private Reply bindMobile(Map<String, String> p) {
        String openid = thirdTokens.get(arg(p, "token"));
        if (openid == null) {
            return fail("授权已失效，请重新登录");
        }
        String mobile = arg(p, "mobile");
        if (!isMobile(mobile)) {
            return fail("请输入正确的手机号");
        }
        Reply refused = useCode(mobile, arg(p, "captcha"), "bind");
        if (refused != null) {
            return refused;
        }
        User u = byMobile(mobile);
        if (u == null) {
            u = newUser(mobile);
        }
        u.openid = openid;
        thirdTokens.remove(arg(p, "token"));
        return ok("绑定成功", obj("token", issueToken(u)));
    }

    private Map<String, Object> userBean(User u) {
        boolean vip = u.vipEnd > now();
        return obj("id", String.valueOf(u.id), "nickname", u.nickname, "avatar", u.avatar, "mobile", u.mobile,
                "group_id", String.valueOf(u.group),
                "vip", obj("is_vip", vip ? "1" : "0", "vip_group", vip ? u.vipGroup : "", "vip_endtime", u.vipEnd),
                "cdkey_number", String.valueOf(u.cdkeys), "agent_address", u.agentAddress,
                "hot_news", String.valueOf(unread(u)), "location", u.location);
    }

    private Reply userInfo(Map<String, String> p) {
        User u = me(p);
        return u == null ? LOGIN_FIRST : ok("获取成功", userBean(u));
    }

    private Reply logout(Map<String, String> p) {
        tokens.remove(arg(p, "token"));
        return ok("退出成功", null);
    }

    private void revokeTokens(User u) {
        tokens.values().removeIf(id -> id == u.id);
    }

    private Reply resetPassword(Map<String, String> p) {
        String mobile = arg(p, "mobile");
        User u = byMobile(mobile);
        if (u == null) {
            return fail("该手机号未注册");
        }
        String password = arg(p, "newpassword");
        if (password.isEmpty()) {
            return fail("请输入新密码");
        }
        Reply refused = useCode(mobile, arg(p, "captcha"), "resetpwd");
        if (refused != null) {
            return refused;
        }
        u.password = password;
        revokeTokens(u);
        return ok("密码重置成功，请重新登录", null);
    }

    private Reply changePassword(Map<String, String> p) {
        User u = me(p);
        if (u == null) {
            return LOGIN_FIRST;
        }
        if (!u.mobile.equals(arg(p, "mobile"))) {
            return fail("手机号与当前账号不一致");
        }
        String password = arg(p, "newpassword");
        if (password.isEmpty()) {
            return fail("请输入新密码");
        }
        Reply refused = useCode(u.mobile, arg(p, "captcha"), "changepwd");
        if (refused != null) {
            return refused;
        }
        u.password = password;
        revokeTokens(u);
        return ok("密码修改成功，请重新登录", null);
    }

    private Reply setAddress(Map<String, String> p) {
        User u = me(p);
        if (u == null) {
            return LOGIN_FIRST;
        }
        double lon, lat;
        try {
            lon = Double.parseDouble(arg(p, "lon"));
            lat = Double.parseDouble(arg(p, "lat"));
        } catch (NumberFormatException e) {
            return fail("位置信息错误");
        }
        u.location = lon + "," + lat;
        String city = places.nearestCity(lon, lat);
        if (!city.isEmpty()) {
            u.city = city;
        }
        return ok("位置已更新", null);
    }

    // ---------------------------------------------------------------------------------- content

    private Reply protocol(Map<String, String> p) {
        String id = arg(p, "id");
        if (!id.matches("\\d+") || !seed.getAsJsonObject("pages").has(id)) {
            return fail("协议不存在");
        }
        return ok("获取成功", obj("url", baseUrl + "/pages/protocol/" + id + ".html"));
    }

    private Reply page(Map<String, String> p) {
        String type = arg(p, "type");
        if (!type.matches("[a-z_]+") || !seed.getAsJsonObject("pages").has(type)) {
            return fail("页面不存在");
        }
        return ok("获取成功", obj("url", baseUrl + "/pages/" + type + ".html"));
    }

    /** The HTML behind a /pages/ address: protocols, service page, articles; null if none. */
    String page(String path) {
        JsonObject pages = seed.getAsJsonObject("pages");
        String title = null, body = null;
        java.util.regex.Matcher m;
        if ((m = java.util.regex.Pattern.compile("/pages/protocol/(\\d+)\\.html").matcher(path)).matches() && pages.has(m.group(1))) {
            title = pages.getAsJsonObject(m.group(1)).get("title").getAsString();
            body = pages.getAsJsonObject(m.group(1)).get("body").getAsString();
        } else if ((m = java.util.regex.Pattern.compile("/pages/article/(\\d+)\\.html").matcher(path)).matches()) {
            for (JsonElement e : seed.getAsJsonArray("articles")) {
                if (e.getAsJsonObject().get("id").getAsString().equals(m.group(1))) {
                    title = e.getAsJsonObject().get("title").getAsString();
                    body = e.getAsJsonObject().get("content").getAsString();
                }
            }
        } else if ((m = java.util.regex.Pattern.compile("/pages/([a-z_]+)\\.html").matcher(path)).matches() && pages.has(m.group(1))) {
            title = pages.getAsJsonObject(m.group(1)).get("title").getAsString();
            body = pages.getAsJsonObject(m.group(1)).get("body").getAsString();
        }
        if (title == null) {
            return null;
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + html(title) + "</title></head><body><h2>" + html(title) + "</h2><p>" + html(body) + "</p></body></html>";
    }

    private static String html(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private Reply banners() {
        List<Object> list = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("banners")) {
            JsonObject o = e.getAsJsonObject();
            list.add(obj("images", url(o.get("images").getAsString()), "url", url(o.get("url").getAsString())));
        }
        return ok("获取成功", list);
    }

    private Reply articles(Map<String, String> p) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("articles")) {
            list.add(e.getAsJsonObject());
        }
        list.sort((a, b) -> Long.compare(a.get("days_ago").getAsLong(), b.get("days_ago").getAsLong()));
        long now = now();
        Function<JsonObject, Object> row = o -> obj("id", o.get("id").getAsString(), "title", o.get("title").getAsString(),
                "createtime", now - o.get("days_ago").getAsLong() * 86400, "image", url(o.get("image").getAsString()),
                "url", baseUrl + "/pages/article/" + o.get("id").getAsString() + ".html");
        if ("index".equals(arg(p, "type"))) {
            return ok("获取成功", paged(list.subList(0, Math.min(5, list.size())), 1, 5, row));
        }
        return ok("获取成功", paged(list, intArg(p, "page", 1), 10, row));
    }

    /** The paged-list object: total, per_page, current_page (page 0 or less counts as 1), last_page, data. */
    private static <T> Map<String, Object> paged(List<T> rows, int page, int perPage, Function<T, Object> map) {
        page = Math.max(1, page);
        List<Object> data = new ArrayList<>();
        for (int i = (page - 1) * perPage; i < rows.size() && i < page * perPage; i++) {
            data.add(map.apply(rows.get(i)));
        }
        return obj("total", rows.size(), "per_page", perPage, "current_page", page,
                "last_page", Math.max(1, (rows.size() + perPage - 1) / perPage), "data", data);
    }

    private Reply newVipUsers() {
        List<Object> list = new ArrayList<>();
        List<Grant> sorted = new ArrayList<>(grants);
        sorted.sort((a, b) -> Long.compare(b.time, a.time));
        for (Grant g : sorted.subList(0, Math.min(20, sorted.size()))) {
            User u = users.get(g.userId);
            String mobile = u.mobile.substring(0, 3) + "****" + u.mobile.substring(7);
            list.add(obj("id", String.valueOf(u.id), "nickname", u.nickname.charAt(0) + "**", "mobile", mobile,
                    "vip_name", g.vipName, "createtime", g.time, "content", mobile + " 开通了" + g.vipName));
        }
        return ok("获取成功", list);
    }

    private Reply names(String key) {
        List<Object> list = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray(key)) {
            list.add(obj("name", e.getAsString()));
        }
        return ok("获取成功", list);
    }

    private Reply inviteImage() {
        JsonObject o = seed.getAsJsonObject("invite_images");
        return ok("获取成功", obj("agency_invite_img", url(o.get("agency").getAsString()),
                "entrepreneur_invite_img", url(o.get("entrepreneur").getAsString())));
    }

    private void addMessage(Integer userId, String title, String content, long time) {
        Message m = new Message();
        m.id = nextId++;
        m.userId = userId;
        m.title = title;
        m.content = content;
        m.time = time;
        messages.add(m);
    }

    private List<Message> messagesOf(User u) {
        List<Message> list = new ArrayList<>();
        for (Message m : messages) {
            if (m.userId == null || m.userId == u.id) {
                list.add(0, m);
            }
        }
        list.sort((a, b) -> Long.compare(b.time, a.time));
        return list;
    }

    private int unread(User u) {
        int n = 0;
        for (Message m : messagesOf(u)) {
            if (!u.readMessages.contains(m.id)) {
                n++;
            }
        }
        return n;
    }

    private Reply messageList(Map<String, String> p) {
        User u = me(p);
        if (u == null) {
            return LOGIN_FIRST;
        }
        // Listing a page marks its messages read (the 我的 tab badge counts the unread ones).
        return ok("获取成功", paged(messagesOf(u), intArg(p, "page", 1), 10, m -> {
            u.readMessages.add(m.id);
            return obj("id", String.valueOf(m.id), "title", m.title, "createtime", m.time, "content", m.content);
        }));
    }

    private Reply feedback(Map<String, String> p) {
        User u = me(p);
        if (u == null) {
            return LOGIN_FIRST;
        }
        String content = arg(p, "content");
        if (content.isEmpty()) {
            return fail("请输入反馈内容");
        }
        feedback.add(u.id + ": " + content);
        return ok("提交成功", null);
    }

    // --------------------------------------------------------------------- VIP, codes, payment

    /** The seed list under key, each row cut to the given fields, as strings. */
    private List<Object> seedRows(String key, String... fields) {
        List<Object> list = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray(key)) {
            Object[] kv = new Object[fields.length * 2];
            for (int i = 0; i < fields.length; i++) {
                kv[2 * i] = fields[i];
                kv[2 * i + 1] = e.getAsJsonObject().get(fields[i]).getAsString();
            }
            list.add(obj(kv));
        }
        return list;
    }

    private JsonObject rule(String key, String id) {
        for (JsonElement e : seed.getAsJsonArray(key)) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private Reply vipRules(Map<String, String> p) {
        if (me(p) == null) {
            return LOGIN_FIRST;
        }
        return ok("获取成功", seedRows("vip_rules", "id", "name", "describe", "price"));
    }

    private Reply entrepreneurRules(Map<String, String> p) {
        User u = me(p);
        if (u == null) {
            return LOGIN_FIRST;
        }
        if (u.group != 1 && u.group != 2) {
            return fail("仅创业者和代理可用");
        }
        return ok("获取成功", seedRows("entrepreneur_rules", "id", "name"));
    }

    private Reply cdkeyRules(Map<String, String> p) {
        User u = me(p);
        if (u == null) {
            return LOGIN_FIRST;
        }
        if (u.group != 1 && u.group != 2) {
            return fail("仅创业者和代理可用");
        }
        return ok("获取成功", seedRows("cdkey_rules", "id", "name", "cdkey_price", "price", "num"));
    }

    /** Creates an unpaid WeChat order for a VIP plan or a code package and answers the APP-pay parameters. */
    private Reply buy(Map<String, String> p, boolean vip) {
        User u = me(p);
        if (u == null) {
            return LOGIN_FIRST;
        }
        if (!vip && u.group != 1 && u.group != 2) {
            return fail("仅创业者和代理可购买激活码");
        }
        if (!"wechat".equals(arg(p, "type"))) {
            return fail("暂不支持该支付方式");
        }
        JsonObject rule = vip ? rule("vip_rules", arg(p, "vip_rules_id")) : rule("cdkey_rules", arg(p, "cdkey_rules_id"));
        if (rule == null) {
            return fail(vip ? "请选择会员套餐" : "请选择激活码套餐");
        }
        Order o = new Order();
        o.id = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", ++orderSeq);
        o.userId = u.id;
        o.vip = vip;
        o.rule = rule;
        o.amount = new BigDecimal(rule.get("price").getAsString());
        o.time = now();
        orders.put(o.id, o);
        JsonObject config = seed.getAsJsonObject("config");
        Map<String, Object> pay = new java.util.TreeMap<>();
        pay.put("appid", config.get("wechat_appid").getAsString());
        pay.put("partnerid", config.get("wechat_partnerid").getAsString());
        // The prepayid is the local order id. In WeChat Pay it is issued by WeChat when the order
        // is placed there. No payment result ever comes back here: the order stays unpaid, with no
        // VIP, codes or commission granted, until markOrderPaid is called.
        pay.put("prepayid", o.id);
        pay.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
        pay.put("timestamp", String.valueOf(o.time));
        pay.put("package", "Sign=WXPay");
        StringBuilder signed = new StringBuilder();
        for (Map.Entry<String, Object> e : pay.entrySet()) {
            signed.append(signed.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
        }
        pay.put("sign", Places.hex(signed.toString()).toUpperCase());
        return ok("下单成功", pay);
    }

    void markOrderPaid(String orderId) {
        Order o = orders.get(orderId);
        if (o == null) {
            throw new IllegalArgumentException("no order " + orderId);
        }
        if (o.paid) {
            return;
        }
        o.paid = true;
        User u = users.get(o.userId);
        String name = o.rule.get("name").getAsString();
        if (o.vip) {
            extendVip(u, o.rule.get("days").getAsInt(), o.rule.get("vip_group").getAsString(), name);
            u.spentVip = u.spentVip.add(o.amount);
            addMessage(u.id, "会员开通成功", "您已开通" + name + "，有效期至" + day(u.vipEnd) + "。", now());
        } else {
            u.cdkeys += o.rule.get("num").getAsInt();
            u.spentCdkey = u.spentCdkey.add(o.amount);
            addMessage(u.id, "激活码购买成功", "您购买的" + name + "激活码已到账。", now());
        }
        if (u.inviter != null && users.containsKey(u.inviter)) {
            BigDecimal rate = new BigDecimal(seed.getAsJsonObject("config").get("commission_rate").getAsString());
            addMoney(u.inviter, o.vip ? "邀请用户开通会员佣金" : "邀请用户购买激活码佣金",
                    o.amount.multiply(rate).setScale(2, RoundingMode.HALF_UP), now());
        }
    }

    private void extendVip(User u, int days, String group, String vipName) {
        u.vipEnd = Math.max(now(), u.vipEnd) + days * 86400L;
        TreeSet<Integer> groups = new TreeSet<>();
        for (String g : (u.vipGroup + "," + group).split(",")) {
            if (!g.isEmpty()) {
                groups.add(Integer.parseInt(g));
            }
        }
        StringBuilder sb = new StringBuilder();
        for (int g : groups) {
            sb.append(sb.length() == 0 ? "" : ",").append(g);
        }
        u.vipGroup = sb.toString();
        u.vipName = vipName;
        grants.add(grant(u.id, vipName, now()));
    }

    private static Grant grant(int userId, String vipName, long time) {
        Grant g = new Grant();
        g.userId = userId;
        g.vipName = vipName;
        g.time = time;
        return g;
    }

    private static String day(long seconds) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        f.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        return f.format(new Date(seconds * 1000));
    }

    private Reply activate(Map<String, String> p) {
        User u = me(p);
        if (u == null) {
            return LOGIN_FIRST;
        }
        if (u.group != 1 && u.group != 2) {
            return fail("仅创业者和代理可激活会员");
        }
        JsonObject rule = rule("entrepreneur_rules", arg(p, "rules_id"));
        if (rule == null) {
            return fail("请选择到期时间");
        }
        User target = arg(p, "user_id").matches("\\d{1,9}") ? users.get(Integer.parseInt(arg(p, "user_id"))) : null;
        if (target == null) {
            return fail("用户不存在");
        }
        int cost = rule.get("cost").getAsInt();
        if (u.cdkeys < cost) {
            return fail("激活码不足，请先购买激活码");
        }
        u.cdkeys -= cost;
        String vipName = rule.get("vip_name").getAsString();
        extendVip(target, rule.get("days").getAsInt(), rule.get("vip_group").getAsString(), vipName);
        Activation a = new Activation();
        a.by = u.id;
        a.target = target.id;
        a.vipName = vipName;
        a.time = now();
        activations.add(a);
        addMessage(target.id, "会员开通成功", "您已开通" + vipName + "，有效期至" + day(target.vipEnd) + "。", now());
        return ok("激活成功，用户" + target.id + "会员有效期至" + day(target.vipEnd), null);
    }

    // ------------------------------------------------------------ invitations, entrepreneurs, agents

    private Reply shareInfo(Map<String, String> p) {
        User u = me(p);
        if (u == null) {
            return LOGIN_FIRST;
        }
        User inviter = u.inviter == null ? null : users.get(u.inviter);
        return ok("获取成功", obj("code", u.inviteCode, "qrcode", baseUrl + "/static/qrcode/" + u.inviteCode + ".png",
                "is_bind_inviter", inviter == null ? "0" : "1",
                "inviter_nickname", inviter == null ? "" : inviter.nickname,
                "inviter_id", inviter == null ? "" : String.valueOf(inviter.id)));
    }

    private Reply bindInviter(Map<String, String> p) {
        User u = me(p);
        if (u == null) {
            return LOGIN_FIRST;
        }
        if (u.inviter != null) {
            return fail("您已绑定过邀请人");
        }
        User inviter = null;
        for (User other : users.values()) {
            if (other.inviteCode.equalsIgnoreCase(arg(p, "code"))) {
                inviter = other;
            }
        }
        if (inviter == null) {
            return fail("邀请码不存在");
        }
        if (inviter == u) {
            return fail("不能绑定自己的邀请码");
        }
        for (User up = inviter; up != null; up = up.inviter == null ? null : users.get(up.inviter)) {
            if (up.inviter != null && up.inviter == u.id) {
                return fail("不能绑定自己邀请的用户");
            }
        }
        u.inviter = inviter.id;
        u.inviteTime = now();
        return ok("绑定成功", null);
    }

    private Reply children(Map<String, String> p) {
        User u = me(p);
        if (u == null) {
            return LOGIN_FIRST;
        }
        List<User> list = new ArrayList<>();
        for (User c : users.values()) {
            if (c.inviter != null && c.inviter == u.id) {
                list.add(c);
            }
        }
        list.sort((a, b) -> Long.compare(b.inviteTime, a.inviteTime));
        return ok("获取成功", paged(list, intArg(p, "page", 1), 10, c -> obj("id", String.valueOf(c.id),
                "nickname", c.nickname, "group_id", String.valueOf(c.group), "time", c.inviteTime,
                "total_amount", money(c.spentVip.add(c.spentCdkey)))));
    }

    private Reply apply(Map<String, String> p, boolean agent) {
        User u = me(p);
        if (u == null) {
            return LOGIN_FIRST;
        }
        if (arg(p, "name").isEmpty() || arg(p, "wechat").isEmpty() || (agent && arg(p, "address").isEmpty())) {
            return fail("请填写完整信息");
        }
        if (!isMobile(arg(p, "phone"))) {
            return fail("请输入正确的手机号");
        }
        if (u.group == (agent ? 2 : 1)) {
            return fail(agent ? "您已是地区代理" : "您已是创业者");
        }
        for (Application a : applications) {
            if (a.userId == u.id && a.agent == agent && a.pending) {
                return fail("您已提交过申请，请耐心等待审核");
            }
        }
        Application a = new Application();
        a.userId = u.id;
        a.agent = agent;
        a.name = arg(p, "name");
        a.wechat = arg(p, "wechat");
        a.phone = arg(p, "phone");
        a.address = arg(p, "address");
        a.time = now();
        applications.add(a);
        return ok("申请已提交，请等待审核", null);
    }

    void approveApplication(String mobile) {
        User u = byMobile(mobile);
        if (u == null) {
            throw new IllegalArgumentException("no user " + mobile);
        }
        for (Application a : applications) {
            if (a.userId == u.id && a.pending) {
                a.pending = false;
                if (a.agent) {
                    u.group = 2;
                    u.agentAddress = a.address;
                } else if (u.group < 1) {
                    u.group = 1;
                    u.agentAddress = "创业代理";
                }
                addMessage(u.id, "申请审核通过", a.agent ? "您已成为" + a.address + "地区代理。" : "您已成为创业者。", now());
            }
        }
    }

    private Reply agentUsers(Map<String, String> p) {
        User u = me(p);
        if (u == null) {
            return LOGIN_FIRST;
        }
        if (u.group != 2) {
            return fail("仅地区代理可查看");
        }
        String type = arg(p, "type");
        if (!type.matches("[123]")) {
            return fail("类型错误");
        }
        List<User> agents = new ArrayList<>(), vips = new ArrayList<>(), all = new ArrayList<>();
        for (User c : users.values()) {
            if (c == u || !sameCity(c.city, u.agentAddress)) {
                continue;
            }
            all.add(c);
            if (c.group == 1) {
                agents.add(c);
            }
            if (c.vipEnd > now()) {
                vips.add(c);
            }
        }
        List<User> rows = type.equals("1") ? agents : type.equals("2") ? vips : all;
        rows.sort((a, b) -> Long.compare(b.createTime, a.createTime));
        Map<String, Object> page = paged(rows, intArg(p, "page", 1), 10, c -> obj("id", String.valueOf(c.id),
                "time", c.createTime, "phone", c.mobile, "nickname", c.nickname,
                "total_money", money(type.equals("1") ? c.spentCdkey : c.spentVip)));
        page.put("agent_total", String.valueOf(agents.size()));
        page.put("vip_user_total", String.valueOf(vips.size()));
        page.put("user_total", String.valueOf(all.size()));
        return ok("获取成功", page);
    }

    private static boolean sameCity(String a, String b) {
        String x = a.replaceAll("市$", ""), y = b.replaceAll("市$", "");
        return !x.isEmpty() && x.equals(y);
    }

    private Reply entrepreneurUsers(Map<String, String> p) {
        User u = me(p);
        if (u == null) {
            return LOGIN_FIRST;
        }
        if (u.group != 1 && u.group != 2) {
            return fail("仅创业者和代理可查看");
        }
        List<Object> list = new ArrayList<>();
        Set<Integer> seen = new HashSet<>();
        for (int i = activations.size() - 1; i >= 0; i--) {
            Activation a = activations.get(i);
            User t = users.get(a.target);
            if (a.by != u.id || t == null || !seen.add(t.id)) {
                continue;
            }
            // is_end "1" while the membership runs: the row then shows its end date, else offers renewal.
            list.add(obj("id", String.valueOf(t.id), "phone", t.mobile, "nickname", t.nickname, "vip_name", a.vipName,
                    "vip_endtime", t.vipEnd, "is_end", t.vipEnd > now() ? "1" : "0"));
        }
        return ok("获取成功", list);
    }

    // ---------------------------------------------------------------------------------- wallet

    private void addMoney(int userId, String title, BigDecimal amount, long time) {
        Money m = new Money();
        m.userId = userId;
        m.title = title;
        m.money = amount;
        m.time = time;
        moneyLog.add(m);
    }

    private BigDecimal balanceOf(User u) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Money m : moneyLog) {
            if (m.userId == u.id) {
                sum = sum.add(m.money);
            }
        }
        return sum;
    }

    private static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private Reply balance(Map<String, String> p) {
        User u = me(p);
        return u == null ? LOGIN_FIRST : ok("获取成功", money(balanceOf(u)));
    }

    private Reply moneyLog(Map<String, String> p) {
        User u = me(p);
        if (u == null) {
            return LOGIN_FIRST;
        }
        List<Money> list = new ArrayList<>();
        for (Money m : moneyLog) {
            if (m.userId == u.id) {
                list.add(0, m);
            }
        }
        list.sort((a, b) -> Long.compare(b.time, a.time));
        return ok("获取成功", paged(list, intArg(p, "page", 1), 10, m -> obj("title", m.title,
                "money", (m.money.signum() >= 0 ? "+" : "") + money(m.money), "createtime", m.time)));
    }

    private Map<String, Object> accountBean(Account a) {
        return obj("id", a.id, "bankName", a.bankName, "bankCode", a.bankCode, "cardCode", a.cardCode,
                "icon", a.icon, "username", a.username, "mobile", a.mobile);
    }

    private Reply accountList(Map<String, String> p) {
        User u = me(p);
        if (u == null) {
            return LOGIN_FIRST;
        }
        List<Object> list = new ArrayList<>();
        for (Account a : accounts) {
            if (a.userId == u.id) {
                list.add(accountBean(a));
            }
        }
        return ok("获取成功", list);
    }

    private Reply banks() {
        List<Object> list = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("banks")) {
            JsonObject o = e.getAsJsonObject();
            list.add(obj("bankCode", o.get("bankCode").getAsString(), "bankName", o.get("bankName").getAsString(),
                    "icon", url(o.get("icon").getAsString())));
        }
        return ok("获取成功", list);
    }

    private Reply addAccount(Map<String, String> p) {
        User u = me(p);
        if (u == null) {
            return LOGIN_FIRST;
        }
        JsonObject bank = null;
        for (JsonElement e : seed.getAsJsonArray("banks")) {
            if (e.getAsJsonObject().get("bankCode").getAsString().equals(arg(p, "bankCode"))) {
                bank = e.getAsJsonObject();
            }
        }
        if (bank == null) {
            return fail("请选择账户类型");
        }
        if (arg(p, "username").isEmpty() || arg(p, "cardCode").isEmpty()) {
            return fail("请填写完整信息");
        }
        if (!isMobile(arg(p, "mobile"))) {
            return fail("请输入正确的手机号");
        }
        Account a = new Account();
        a.id = String.valueOf(nextId++);
        a.userId = u.id;
        a.username = arg(p, "username");
        a.mobile = arg(p, "mobile");
        a.bankCode = bank.get("bankCode").getAsString();
        a.bankName = bank.get("bankName").getAsString();
        a.icon = url(bank.get("icon").getAsString());
        a.cardCode = arg(p, "cardCode");
        accounts.add(a);
        return ok("绑定成功", accountBean(a));
    }

    private Reply withdraw(Map<String, String> p) {
        User u = me(p);
        if (u == null) {
            return LOGIN_FIRST;
        }
        Account account = null;
        for (Account a : accounts) {
            if (a.id.equals(arg(p, "account_id")) && a.userId == u.id) {
                account = a;
            }
        }
        if (account == null) {
            return fail("请选择提现账户");
        }
        String text = arg(p, "money");
        if (!text.matches("\\d+(\\.\\d{1,2})?") || new BigDecimal(text).signum() <= 0) {
            return fail("请输入正确的提现金额");
        }
        BigDecimal amount = new BigDecimal(text);
        if (amount.compareTo(balanceOf(u)) > 0) {
            return fail("余额不足，当前可提现" + money(balanceOf(u)) + "元");
        }
        Withdrawal w = new Withdrawal();
        w.id = String.valueOf(nextId++);
        w.userId = u.id;
        w.accountId = account.id;
        w.money = amount;
        w.status = "0";
        w.icon = account.icon;
        w.time = now();
        withdrawals.add(w);
        addMoney(u.id, "提现", amount.negate(), w.time);
        return ok("提现申请已提交，请等待审核", null);
    }

    void settleWithdrawal(String withdrawalId, boolean paid) {
        for (Withdrawal w : withdrawals) {
            if (w.id.equals(withdrawalId) && "0".equals(w.status)) {
                w.status = paid ? "1" : "2";
                if (!paid) {
                    addMoney(w.userId, "提现退回", w.money, now());
                }
                addMessage(w.userId, paid ? "提现成功" : "提现被拒绝",
                        "您申请提现的" + money(w.money) + "元" + (paid ? "已到账。" : "未通过审核，已退回余额。"), now());
                return;
            }
        }
        throw new IllegalArgumentException("no pending withdrawal " + withdrawalId);
    }

    private Reply withdrawLog(Map<String, String> p) {
        User u = me(p);
        if (u == null) {
            return LOGIN_FIRST;
        }
        List<Withdrawal> list = new ArrayList<>();
        for (Withdrawal w : withdrawals) {
            if (w.userId == u.id) {
                list.add(0, w);
            }
        }
        list.sort((a, b) -> Long.compare(b.time, a.time));
        return ok("获取成功", paged(list, intArg(p, "page", 1), 10, w -> obj("id", w.id, "money", money(w.money),
                "status", w.status, "icon", w.icon, "time", w.time)));
    }

    // ------------------------------------------------------------------------ trading-area posts

    private static boolean given(String v) {
        return !v.isEmpty() && !"全部".equals(v) && !"全市".equals(v);
    }

    private Map<String, Object> postBean(Post x) {
        return obj("id", String.valueOf(x.id), "title", x.title, "image", x.image, "introduction", x.introduction,
                "province", x.province, "city", x.city, "district", x.district, "address", x.address, "phone", x.phone,
                "createtime", x.time);
    }

    private Reply postList(Map<String, String> p) {
        if (me(p) == null) {
            return LOGIN_FIRST;
        }
        String keyword = arg(p, "keyword"), province = arg(p, "province"), city = arg(p, "city"), district = arg(p, "district");
        List<Post> list = new ArrayList<>();
        for (Post x : posts) {
            if ((!given(keyword) || x.title.contains(keyword) || x.introduction.contains(keyword))
                    && (!given(province) || province.equals(x.province))
                    && (!given(city) || city.equals(x.city))
                    && (!given(district) || district.equals(x.district))) {
                list.add(x);
            }
        }
        list.sort((a, b) -> Long.compare(b.time, a.time));
        return ok("获取成功", paged(list, intArg(p, "page", 1), 10, x -> obj("id", String.valueOf(x.id),
                "title", x.title, "image", x.image, "introduction", x.introduction)));
    }

    private Post post(Map<String, String> p) {
        for (Post x : posts) {
            if (String.valueOf(x.id).equals(arg(p, "id"))) {
                return x;
            }
        }
        return null;
    }

    private Reply postDetail(Map<String, String> p) {
        if (me(p) == null) {
            return LOGIN_FIRST;
        }
        Post x = post(p);
        return x == null ? fail("信息不存在或已删除") : ok("获取成功", postBean(x));
    }

    private Reply myPosts(Map<String, String> p) {
        User u = me(p);
        if (u == null) {
            return LOGIN_FIRST;
        }
        List<Object> list = new ArrayList<>();
        for (int i = posts.size() - 1; i >= 0; i--) {
            if (posts.get(i).owner == u.id) {
                list.add(postBean(posts.get(i)));
            }
        }
        return ok("获取成功", list);
    }

    private Reply savePost(Map<String, String> p, boolean add) {
        User u = me(p);
        if (u == null) {
            return LOGIN_FIRST;
        }
        Post x;
        if (add) {
            if (u.vipEnd <= now()) {
                return fail("开通VIP会员后才能发布信息");
            }
            x = new Post();
        } else {
            x = post(p);
            if (x == null) {
                return fail("信息不存在或已删除");
            }
            if (x.owner != u.id) {
                return fail("只能修改自己发布的信息");
            }
        }
        for (String key : new String[]{"title", "image", "province", "city", "address", "phone", "introduction"}) {
            if (arg(p, key).isEmpty()) {
                return fail("请填写完整信息");
            }
        }
        x.title = arg(p, "title");
        x.image = arg(p, "image");
        x.province = arg(p, "province");
        x.city = arg(p, "city");
        x.district = given(arg(p, "district")) ? arg(p, "district") : "";
        x.address = arg(p, "address");
        x.phone = arg(p, "phone");
        x.introduction = arg(p, "introduction");
        if (add) {
            x.id = nextId++;
            x.owner = u.id;
            x.time = now();
            posts.add(x);
        }
        return ok(add ? "发布成功" : "修改成功", null);
    }

    private Reply deletePost(Map<String, String> p) {
        User u = me(p);
        if (u == null) {
            return LOGIN_FIRST;
        }
        Post x = post(p);
        if (x == null) {
            return fail("信息不存在或已删除");
        }
        if (x.owner != u.id) {
            return fail("只能删除自己发布的信息");
        }
        posts.remove(x);
        return ok("删除成功", null);
    }

    // ----------------------------------------------------------------------------- test helpers

    List<String> feedbackOf(String mobile) {
        User u = byMobile(mobile);
        List<String> list = new ArrayList<>();
        for (String f : feedback) {
            if (u != null && f.startsWith(u.id + ": ")) {
                list.add(f.substring((u.id + ": ").length()));
            }
        }
        return list;
    }

    String createUser(String mobile, String password) {
        User u = byMobile(mobile);
        if (u == null) {
            u = newUser(mobile);
        }
        u.password = password == null ? "" : password;
        return String.valueOf(u.id);
    }

    JsonObject userState(String mobile) {
        User u = byMobile(mobile);
        if (u == null) {
            return null;
        }
        JsonObject o = AppServer.GSON.toJsonTree(userBean(u)).getAsJsonObject();
        o.addProperty("balance", money(balanceOf(u)));
        o.addProperty("city", u.city);
        o.addProperty("inviter_id", u.inviter == null ? "" : String.valueOf(u.inviter));
        o.addProperty("invite_code", u.inviteCode);
        return o;
    }

    void endVip(String mobile) {
        User u = byMobile(mobile);
        if (u == null) {
            throw new IllegalArgumentException("no user " + mobile);
        }
        u.vipEnd = Math.min(u.vipEnd, now() - 1);
    }

    String lastOrderId(String mobile) {
        User u = byMobile(mobile);
        String last = null;
        for (Order o : orders.values()) {
            if (u != null && o.userId == u.id) {
                last = o.id;
            }
        }
        return last;
    }
}
