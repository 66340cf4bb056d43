// Stand-in for the app's backend and the third-party hosts it calls (not the real services): one
// in-memory HTTP server on loopback answers every host the app names (api, static pages, object
// storage, WeChat/QQ OAuth, the payment notify). State lives in memory (users, tokens, SMS codes,
// products, orders, agreements, models, tasks, events) and uploads on disk in a temp dir; every
// answer is computed from the requests. Envelopes: BaseBean {data, code, msg, status, version} and
// BasePageBean {data[], code, message, status, version, page_index, page_size, size, total_page};
// success is code "200". The login token is read from the request's User-Token header.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.Color;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServer {
    public static final String BUCKET = "photosprite";
    /** Credits a new user starts with (also NEW_USER_GIVE_MODEL_COUNT in config/app). */
    public static final int NEW_USER_CREDITS = 3;
    static final int MIN_NUM = 3, MAX_NUM = 10;
    /** The product (id) offered to a new user on the pre-VIP page: isPreSub in order/items. */
    static final int PRE_SUB_PRODUCT = 1;
    /** Headers the login token is read from: the app's User-Token, and the usual alternatives. */
    static final String[] TOKEN_HEADERS = {"User-Token", "token", "accessToken", "Authorization"};
    static final long TOKEN_TTL = 30L * 24 * 3600;
    static final long DAY_MS = 24L * 3600 * 1000;

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer http;
    private final ExecutorService pool;
    private final Path storage;
    private long nextId = 1000;

    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, User> identities = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, String[]> oauthTokens = new HashMap<>(); // token -> {kind, openid, unionid}
    private final List<Product> products = new ArrayList<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Map<Long, Model> models = new LinkedHashMap<>();
    private final Map<Long, Task> tasks = new LinkedHashMap<>();
    private final List<Category> categories = new ArrayList<>();
    private final List<Map<String, String>> events = new ArrayList<>();

    // ---- state records -------------------------------------------------------------------
    static final class User {
        String id, name = "", avatar = "", gender = "", city = "", email, password, phone;
        long created = System.currentTimeMillis(), vipBegin, vipEnd;
        int credits = NEW_USER_CREDITS;
        final List<Map<String, Object>> agreements = new ArrayList<>();
        boolean isVip() { return vipEnd > System.currentTimeMillis(); }
    }

    record Product(int id, String productId, int goodType, String title, float price, int dayNum, int count, boolean autoSub, boolean hot) { }

    static final class Order {
        String orderId, payType, prepayId; User user; Product product; int payItem, status; long created, paid;
    }

    static final class Model {
        long id, taskId, created, lastUse; String userId, coverImg; int status;
    }

    static final class Task {
        long id, featureId, modelId, parentTaskId, created; int type, change, step; boolean failed; String userId, coverImg;
        List<String> images = new ArrayList<>(), results = new ArrayList<>();
        Map<String, String> hd = new HashMap<>();
        List<Task> subtasks = new ArrayList<>(); // a trained mirror's sample pictures, one template each
    }

    record Feature(int id, int cateId, String title, boolean vip, int num, double denoising) { }

    record Category(int id, String title, boolean vip, int homePosition, List<Feature> features) { }

    // ---- life cycle ----------------------------------------------------------------------
    private StubServer(int port) throws IOException {
        storage = Files.createTempDirectory("stub-server");
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        seedCatalog();
    }

    /** Starts a server on a free loopback port. */
    public static StubServer start() {
        return start(0);
    }

    public static StubServer start(int port) {
        try {
            StubServer s = new StubServer(port);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** e.g. "http://127.0.0.1:PORT/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public static void main(String[] args) {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(s.baseUrl());
    }

    // ---- accessors for tests -------------------------------------------------------------
    /** While set, config/banner answers an empty list (the operator has no banners up). */
    public volatile boolean noBanners;

    /** The SMS code last issued for a mobile number, or null. */
    public synchronized String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    /** Stats events received (app/event), each with its fields (event, ext, and the common ones). */
    public synchronized List<Map<String, String>> events() {
        List<Map<String, String>> copy = new ArrayList<>();
        for (Map<String, String> e : events) copy.add(new LinkedHashMap<>(e));
        return copy;
    }

    /** Credits left for a user id, or -1 when there is no such user. */
    public synchronized int credits(String userId) {
        User u = users.get(userId);
        return u == null ? -1 : u.credits;
    }

    /** The user id a login token belongs to, or null. */
    public synchronized String userIdOf(String token) {
        return tokens.get(token);
    }

    /** Status of an order (0 pending, 1 paid), or null when unknown. */
    public synchronized Integer orderStatus(String orderId) {
        Order o = orders.get(orderId);
        return o == null ? null : o.status;
    }

    /** A QQ access token for an openid, as the QQ sign-in would hand the app (graph.qq.com checks it). */
    public synchronized String qqToken(String openid) {
        return issueOAuthToken("qq", openid, openid);
    }

    // ---- plumbing ------------------------------------------------------------------------
    static final class Req {
        String method, path, token;
        final Map<String, String> params = new HashMap<>();
        JsonObject json = new JsonObject();
        byte[] body;
        String p(String k) { String v = params.get(k); return v == null ? "" : v; }
        long l(String k) { try { return Long.parseLong(p(k).trim()); } catch (NumberFormatException e) { return 0; } }
        int i(String k) { return (int) l(k); }
    }

    record Resp(int status, String type, byte[] body) {
        static Resp json(String s) { return new Resp(200, "application/json; charset=utf-8", s.getBytes(StandardCharsets.UTF_8)); }
        static Resp text(int st, String type, String s) { return new Resp(st, type + "; charset=utf-8", s.getBytes(StandardCharsets.UTF_8)); }
    }

    /** Thrown to answer with an error envelope. */
    static final class Fail extends RuntimeException {
        final String code;
        Fail(String code, String msg) { super(msg); this.code = code; }
    }

    private void handle(HttpExchange ex) throws IOException {
        Resp resp;
        try {
            Req r = parse(ex);
            if (r.method.equals("PUT") || r.path.startsWith(BUCKET + "/") || r.path.startsWith("static/")
                    || r.path.endsWith(".html")) {
                resp = files(r);
            } else {
                synchronized (this) {
                    resp = route(r);
                }
            }
        } catch (Fail f) {
            resp = Resp.json(envelope(null, f.code, f.getMessage()));
        } catch (RuntimeException e) {
            resp = Resp.json(envelope(null, "500", String.valueOf(e)));
        }
        ex.getResponseHeaders().set("Content-Type", resp.type());
        boolean head = ex.getRequestMethod().equals("HEAD");
        ex.sendResponseHeaders(resp.status(), head ? -1 : resp.body().length);
        try (OutputStream out = ex.getResponseBody()) {
            if (!head) out.write(resp.body());
        }
    }

    private Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod().toUpperCase();
        URI uri = ex.getRequestURI();
        String path = uri.getPath() == null ? "" : uri.getPath();
        while (path.startsWith("/")) path = path.substring(1);
        while (path.endsWith("/")) path = path.substring(0, path.length() - 1);
        r.path = path;
        parseForm(uri.getRawQuery(), r.params);
        r.body = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase();
        if (!r.method.equals("PUT") && r.body.length > 0) {
            String text = new String(r.body, StandardCharsets.UTF_8).trim();
            if (type.contains("json") || text.startsWith("{")) {
                JsonElement el = JsonParser.parseString(text);
                if (el.isJsonObject()) {
                    r.json = el.getAsJsonObject();
                    for (Map.Entry<String, JsonElement> e : r.json.entrySet()) {
                        if (e.getValue().isJsonPrimitive()) r.params.put(e.getKey(), e.getValue().getAsString());
                    }
                }
            } else if (type.contains("form") || text.contains("=")) {
                parseForm(text, r.params);
            }
        }
        for (String h : TOKEN_HEADERS) {
            String v = ex.getRequestHeaders().getFirst(h);
            if (v != null && v.startsWith("Bearer ")) v = v.substring(7);
            if (v != null && !v.isBlank()) {
                r.token = v.trim();
                break;
            }
        }
        return r;
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private String envelope(Object data, String code, String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("data", data);
        m.put("code", code);
        m.put("msg", msg);
        m.put("status", "200".equals(code) ? "success" : "fail");
        m.put("version", 1);
        return gson.toJson(m);
    }

    private Resp ok(Object data) {
        return Resp.json(envelope(data, "200", "success"));
    }

    private Resp page(List<?> list) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("data", list);
        m.put("code", "200");
        m.put("message", "success");
        m.put("status", "success");
        m.put("version", 1);
        m.put("page_index", 1);
        m.put("page_size", list.size());
        m.put("size", String.valueOf(list.size()));
        m.put("total_page", 1);
        return Resp.json(gson.toJson(m));
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static String date(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
    }

    private synchronized long newId() {
        return ++nextId;
    }

    private String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return HexFormat.of().formatHex(b);
    }

    static String sha256(String s) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private User requireUser(Req r) {
        String id = r.token == null ? null : tokens.get(r.token);
        User u = id == null ? null : users.get(id);
        if (u == null) throw new Fail("401", "请先登录");
        return u;
    }

    private static void require(boolean ok, String code, String msg) {
        if (!ok) throw new Fail(code, msg);
    }

    private Resp route(Req r) {
        switch (r.path) {
            case "config/app": return ok(appConfig());
            case "config/banner": return page(noBanners ? List.of() : banners());
            case "config/features": return page(homeData());
            case "config/feature": return ok(templateBean(r.i("id")));
            case "user/login": return ok(login(r));
            case "user/smsCode": return smsCode(r);
            case "user/mine": return ok(userInfo(requireUser(r), r.token));
            case "user/close": return closeUser(r);
            case "v4/aidraw/pay/ali/agreement": return agreement(r);
            case "v4/aidraw/pay/ali/agreementDel": return agreementDel(r);
            case "order/items": return ok(productList(r));
            case "order/create": return ok(createOrder(r));
            case "order/info": return ok(orderInfo(r));
            case "pay/notify": return payNotify(r);
            case "task/hs/uploadToken": return ok(uploadToken());
            case "task/submit": return ok(submit(r));
            case "task/info": return ok(taskInfo(r));
            case "task/list": return taskList(r);
            case "task/del": return taskDel(r);
            case "task/model": return modelList(r);
            case "task/model/del": return modelDel(r);
            case "task/super": return ok(superResolution(r));
            case "app/event": return event(r);
            case "sns/oauth2/access_token": return wxAccessToken(r);
            case "sns/userinfo": return wxUserInfo(r);
            case "oauth2.0/token": return qqAccessToken(r);
            case "user/get_user_info": return qqUserInfo(r);
            default: return new Resp(404, "application/json; charset=utf-8",
                    envelope(null, "404", "no such path: " + r.path).getBytes(StandardCharsets.UTF_8));
        }
    }

    // ---- config --------------------------------------------------------------------------
    private String img(String name) {
        return baseUrl() + "static/img/" + name + ".png";
    }

    private Map<String, Object> appConfig() {
        Map<String, Object> control = map("faceMinSize", 80, "face_detect", 1, "face_height", 0, "face_width", 0,
                "height", 512, "max_num", MAX_NUM, "min_num", MIN_NUM, "name", "mirror", "need_cut", true, "width", 512);
        List<Object> examples = new ArrayList<>();
        for (String t : new String[]{"good_front", "bad_side", "bad_blur", "bad_group"}) {
            examples.add(map("title", t, "url", img("example_" + t)));
        }
        Map<String, Object> model = map("Models", "mirror_v1", "banner", List.of(img("mirror_banner_1"), img("mirror_banner_2")),
                "cmdName", "train", "control", control, "des", "上传一张正脸照和" + MIN_NUM + "-" + MAX_NUM + "张补充照片",
                "examples", examples, "id", 1,
                "pendingPageImages", List.of(img("pending_1"), img("pending_2"), img("pending_3")),
                "tips", List.of("正脸清晰", "光线充足", "不要遮挡面部"), "workType", "mirror");
        return map("Complimentary_fuzzy_switch", "true", "Digital_avatar_material", gson.toJson(model),
                "Digital_avatar_payment", "true", "AOS_watermark", "1", "AOS_number", "0",
                "NEW_USER_GIVE_MODEL_COUNT", String.valueOf(NEW_USER_CREDITS),
                "aosShareQRCodeUrl", img("share_qrcode"),
                "AOS_retain", gson.toJson(map("productid", "vip_quarter", "title", "再考虑一下", "describe", "季度会员限时优惠",
                        "confirm", "立即购买", "cancel", "残忍离开", "display", true)),
                "AOS_manager", "1", "AOS_subSelect", "0");
    }

    private List<Object> banners() {
        List<Object> list = new ArrayList<>();
        String[][] b = {{"1", "制作数字分身", "PhotoPortray://digitalMake"}, {"2", "用户协议", baseUrl() + "app/UserAgreement.html"}};
        for (String[] x : b) {
            list.add(map("id", x[0], "imgHeight", "360", "imgWidth", "750", "linkUrl", img("banner_" + x[0]),
                    "params", "", "preImg", img("banner_" + x[0]), "serverUrl", x[2], "title", x[1], "type", "1"));
        }
        return list;
    }

    private void seedCatalog() {
        String[][] cats = {{"热门写真", "1", "0"}, {"古风", "1", "1"}, {"职业照", "2", "0"}, {"二次元", "2", "1"}};
        int cid = 100, fid = 1000;
        for (String[] c : cats) {
            List<Feature> fs = new ArrayList<>();
            cid++;
            for (int k = 1; k <= 3; k++) {
                fid++;
                fs.add(new Feature(fid, cid, c[0] + k, "1".equals(c[2]) && k > 1, 2 + k % 2, (4 + k) / 10.0));
            }
            categories.add(new Category(cid, c[0], "1".equals(c[2]), Integer.parseInt(c[1]), fs));
        }
        products.add(new Product(1, "vip_month_auto", 0, "连续包月", 1800, 31, 0, true, true));
        products.add(new Product(2, "vip_quarter", 0, "季度会员", 4500, 92, 0, false, false));
        products.add(new Product(3, "vip_year", 0, "年度会员", 9800, 365, 0, false, false));
        products.add(new Product(4, "count_5", 1, "5次生成", 600, 0, 5, false, true));
        products.add(new Product(5, "count_20", 1, "20次生成", 1800, 0, 20, false, false));
    }

    private Feature feature(long id) {
        for (Category c : categories) for (Feature f : c.features()) if (f.id() == id) return f;
        return null;
    }

    private List<Object> homeData() {
        Map<Integer, List<Object>> byPos = new LinkedHashMap<>();
        for (Category c : categories) {
            List<Object> children = new ArrayList<>();
            for (Feature f : c.features()) {
                children.add(map("id", f.id(), "isVip", f.vip(), "title", f.title(), "coverImg", img("feature_" + f.id()),
                        "fid", f.cateId(), "denoisingStrength", f.denoising(), "num", f.num(),
                        "referUrl", img("refer_" + f.id()), "maskUrl", img("mask_" + f.id()), "status", 1));
            }
            byPos.computeIfAbsent(c.homePosition(), k -> new ArrayList<>()).add(map("id", c.id(), "isVip", c.vip(),
                    "title", c.title(), "coverImg", img("category_" + c.id()), "cateId", String.valueOf(c.id()), "children", children));
        }
        List<Object> list = new ArrayList<>();
        byPos.forEach((pos, cs) -> list.add(map("title", pos == 1 ? "热门" : "更多风格", "homePosition", pos, "children", cs)));
        return list;
    }

    private Map<String, Object> templateBean(int id) {
        for (Category c : categories) {
            if (c.id() != id) continue;
            List<Object> children = new ArrayList<>();
            int sort = 0;
            for (Feature f : c.features()) {
                children.add(map("autoModel", true, "coverImg", img("feature_" + f.id()), "denoisingStrength", f.denoising(),
                        "extends", "", "fid", c.id(), "id", f.id(), "isVip", f.vip(), "maskUrl", img("mask_" + f.id()),
                        "num", f.num(), "prompt", f.title(), "referUrl", img("refer_" + f.id()), "size", map("h", 512, "w", 512),
                        "sort", ++sort, "status", 1, "title", f.title(), "type", 2));
            }
            return map("cateId", c.id(), "children", children, "coverImg", img("category_" + c.id()), "id", c.id(),
                    "isVip", c.vip(), "size", map("h", 512, "w", 512), "sort", c.id() - 100, "status", 1, "title", c.title());
        }
        throw new Fail("404", "模板不存在");
    }

    // ---- users ---------------------------------------------------------------------------
    private User newUser(String identity) {
        User u = new User();
        u.id = String.valueOf(newId());
        u.name = "用户" + u.id;
        users.put(u.id, u);
        identities.put(identity, u);
        return u;
    }

    private Map<String, Object> login(Req r) {
        int type = r.i("loginType");
        User current = r.token == null ? null : users.get(tokens.get(r.token));
        String identity;
        switch (type) {
            case 3, 4 -> {
                require(!r.p("openId").isEmpty(), "-10001", "缺少openId");
                identity = (type == 3 ? "qq:" : "wx:") + r.p("openId");
            }
            case 5 -> {
                String email = r.p("email").trim().toLowerCase();
                require(email.contains("@"), "-10001", "邮箱格式错误");
                require(!r.p("password").isEmpty(), "-10001", "请输入密码");
                identity = "email:" + email;
                User known = identities.get(identity);
                require(known == null || known.password.equals(sha256(r.p("password"))), "-10002", "密码错误");
            }
            case 6 -> {
                String phone = r.p("phone").trim();
                require(!phone.isEmpty(), "-10001", "缺少手机号");
                String code = smsCodes.get(phone);
                require(code != null && code.equals(r.p("code").trim()), "-10003", "验证码错误");
                smsCodes.remove(phone);
                identity = "phone:" + phone;
                User owner = identities.get(identity);
                if (current != null) { // binding: the phone moves to the signed-in user
                    require(owner == null || owner == current, "-10004", "该手机号已绑定其他账号");
                    if (current.phone != null) identities.remove("phone:" + current.phone);
                    current.phone = phone;
                    identities.put(identity, current);
                    return loginInfo(current, r.token, false);
                }
            }
            case 8 -> {
                require(!r.p("deviceId").isEmpty(), "-10001", "缺少deviceId");
                identity = "device:" + r.p("deviceId");
            }
            default -> throw new Fail("-10001", "不支持的登录方式: " + r.p("loginType"));
        }
        User u = identities.get(identity);
        boolean register = u == null;
        if (register) {
            u = newUser(identity);
            if (type == 5) {
                u.email = identity.substring(6);
                u.password = sha256(r.p("password"));
                u.name = u.email.substring(0, u.email.indexOf('@'));
            }
            if (type == 6) u.phone = identity.substring(6);
        }
        if (!r.p("name").isEmpty()) u.name = r.p("name");
        if (!r.p("image").isEmpty()) u.avatar = r.p("image");
        if (!r.p("gender").isEmpty()) u.gender = r.p("gender");
        if (!r.p("city").isEmpty()) u.city = r.p("city");
        String token = randomHex(16);
        tokens.put(token, u.id);
        return loginInfo(u, token, register);
    }

    private Map<String, Object> loginInfo(User u, String token, boolean register) {
        return map("register", register, "user", map("id", u.id, "accessToken", token, "expiresIn", TOKEN_TTL),
                "umeng", map("alias", u.id, "aliasType", "photosprite_uid"), "givePop", register);
    }

    private Resp smsCode(Req r) {
        String mobile = r.p("mobile").trim();
        require(mobile.matches("1\\d{10}"), "-10004", "手机号格式错误");
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(mobile, code);
        return ok(null);
    }

    private Map<String, Object> userInfo(User u, String token) {
        boolean vip = u.isVip();
        Map<String, Object> vipInfo = map("status", vip ? "1" : "0",
                "begin", u.vipBegin == 0 ? "" : date(u.vipBegin), "beginUnix", u.vipBegin == 0 ? "" : String.valueOf(u.vipBegin / 1000),
                "end", u.vipEnd == 0 ? "" : date(u.vipEnd), "endUnix", u.vipEnd == 0 ? "" : String.valueOf(u.vipEnd / 1000));
        return map("isMobile", u.phone != null, "mobile", u.phone == null ? "" : u.phone,
                "user", map("id", u.id, "avatar", u.avatar, "name", u.name, "created", date(u.created),
                        "accessToken", token, "expiresIn", String.valueOf(TOKEN_TTL)),
                "vip", vipInfo, "credits", u.credits);
    }

    private Resp closeUser(Req r) {
        User u = requireUser(r);
        users.remove(u.id);
        tokens.values().removeIf(u.id::equals);
        identities.values().removeIf(x -> x == u);
        tasks.values().removeIf(t -> t.userId.equals(u.id));
        models.values().removeIf(m -> m.userId.equals(u.id));
        return ok(null);
    }

    private Resp agreement(Req r) {
        User u = requireUser(r);
        return ok(u.agreements.isEmpty() ? null : u.agreements.get(u.agreements.size() - 1));
    }

    private Resp agreementDel(Req r) {
        User u = requireUser(r);
        boolean removed = u.agreements.removeIf(a -> a.get("agreementNo").equals(r.p("agreementNo")));
        require(removed, "404", "未找到签约");
        return ok(null);
    }

    // ---- products, orders, payment -------------------------------------------------------
    private List<Object> productList(Req r) {
        int goodType = r.params.containsKey("goodType") ? r.i("goodType") : 0;
        List<Object> list = new ArrayList<>();
        for (Product p : products) {
            if (p.goodType() != goodType) continue;
            Map<String, Object> desc = map("Renewal", p.autoSub(), "remind", p.autoSub(), "button", p.autoSub() ? "立即开通 自动续费" : "立即购买",
                    "detail", map("time1", map("date", "0", "describe", "今日开通"),
                            "time2", map("date", String.valueOf(Math.max(p.dayNum() - 1, 0)), "describe", "到期前1天提醒"),
                            "time3", map("date", String.valueOf(p.dayNum()), "describe", p.autoSub() ? "自动续费" : "会员到期"),
                            "time4", map("date", String.valueOf(p.dayNum() * 2), "describe", p.autoSub() ? "再次续费" : "")));
            String d = p.goodType() == 0 ? p.dayNum() + "天会员" : p.count() + "次生成";
            list.add(map("id", p.id(), "title", p.title(), "subTitle", d, "price", p.price(), "originPrice", Math.round(p.price() * 1.5f),
                    "dayNum", p.goodType() == 0 ? p.dayNum() : p.count(), "desc", d, "popText", p.hot() ? "推荐" : "",
                    "productId", p.productId(), "isAutoSub", p.autoSub(), "isHot", p.hot(),
                    "accord", p.autoSub() ? "《自动续费服务协议》" : "", "descJson", gson.toJson(desc), "isPreSub", p.id() == PRE_SUB_PRODUCT,
                    "desc2", String.format("¥%.2f", p.price() / 100), "retentionPopup", p.autoSub() ? List.of("首月特惠", "随时可取消") : List.of()));
        }
        return list;
    }

    private Product product(String productId, int id) {
        for (Product p : products) if (p.productId().equals(productId)) return p;
        for (Product p : products) if (p.id() == id) return p;
        return null;
    }

    private Map<String, Object> createOrder(Req r) {
        User u = requireUser(r);
        Product p = product(r.p("productId"), r.i("payItem"));
        require(p != null, "404", "商品不存在");
        String payType = r.p("payType");
        require(payType.equals("alipay") || payType.equals("wx"), "-10001", "不支持的支付方式");
        Order o = new Order();
        o.orderId = "PS" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + newId();
        o.user = u;
        o.product = p;
        o.payType = payType;
        o.payItem = r.i("payItem");
        o.created = System.currentTimeMillis();
        orders.put(o.orderId, o);
        String amount = String.format("%.2f", p.price() / 100);
        String notify = baseUrl() + "pay/notify";
        if (payType.equals("alipay")) {
            String biz = gson.toJson(map("out_trade_no", o.orderId, "total_amount", amount, "subject", p.title(),
                    "product_code", p.autoSub() ? "CYCLE_PAY_AUTH" : "QUICK_MSECURITY_PAY"));
            String unsigned = "app_id=stub_app&method=alipay.trade.app.pay&charset=utf-8&timestamp=" + date(o.created).replace(' ', '+')
                    + "&biz_content=" + URLEncoder.encode(biz, StandardCharsets.UTF_8) + "&notify_url=" + notify
                    + "&out_trade_no=" + o.orderId + "&total_amount=" + amount;
            // The string claims sign_type=RSA2, but its sign is only the SHA-256 hex digest of the
            // unsigned part. Alipay's RSA2 sign is a Base64 SHA256withRSA signature made with the
            // merchant's private key, so the Alipay SDK would not accept this order string as a
            // real payment.
            return map("orderId", o.orderId, "alipay", unsigned + "&sign_type=RSA2&sign=" + sha256(unsigned), "wx", null);
        }
        String ts = String.valueOf(o.created / 1000), nonce = randomHex(8), prepay = "wx" + randomHex(12);
        o.prepayId = prepay;
        // paySign here is a SHA-256 hex digest of the order id, prepay id, nonce and timestamp.
        // The appId and mchid are fixed values. WeChat Pay expects a signature made with the
        // merchant's key over its own set of fields, so this payload cannot start a real WeChat
        // payment; it only carries the prepay id that pay/notify later matches.
        Map<String, Object> wx = map("timeStamp", ts, "appId", "stub_wx_app", "outTradeNo", o.orderId, "mchid", "1900000001",
                "paySign", sha256(o.orderId + prepay + nonce + ts), "prepayId", prepay, "nonceStar", nonce);
        return map("orderId", o.orderId, "alipay", "", "wx", wx);
    }

    private Map<String, Object> orderInfo(Req r) {
        Order o = orders.get(r.p("orderId"));
        require(o != null, "404", "订单不存在");
        return map("orderId", o.orderId, "status", o.status, "message", o.status == 1 ? "支付成功" : "待支付");
    }

    private Resp payNotify(Req r) {
        String id = r.params.containsKey("out_trade_no") ? r.p("out_trade_no") : r.p("orderId");
        Order o = orders.get(id);
        // WeChat Pay's notify names the prepay id it handed out for the order.
        for (Order w : orders.values()) if (o == null && r.p("prepay_id").equals(w.prepayId)) o = w;
        if (o == null) return Resp.text(404, "text/plain", "fail");
        if (o.status == 0) {
            o.status = 1;
            o.paid = System.currentTimeMillis();
            User u = o.user;
            Product p = o.product;
            if (p.goodType() == 0) {
                if (!u.isVip()) u.vipBegin = o.paid;
                u.vipEnd = Math.max(u.vipEnd, o.paid) + p.dayNum() * DAY_MS;
                if (p.autoSub()) {
                    u.agreements.add(map("agreementNo", "AG" + o.orderId.substring(2), "productId", p.productId(),
                            "title", p.title(), "price", p.price(), "payType", o.payType, "orderId", o.orderId,
                            "createTime", date(o.paid), "endTime", date(u.vipEnd), "status", 1));
                }
            } else {
                u.credits += p.count();
            }
        }
        return Resp.text(200, "text/plain", "success");
    }

    // ---- storage -------------------------------------------------------------------------
    private Map<String, Object> uploadToken() {
        String base = baseUrl().substring(0, baseUrl().length() - 1);
        return map("accessToken", "AK" + randomHex(8), "bucket", BUCKET, "domain", base + "/" + BUCKET,
                "endpoint", base, "region", "cn-stub", "secretKey", randomHex(16), "stToken", randomHex(24));
    }

    private Path file(String key) {
        Path p = storage.resolve(key).normalize();
        require(p.startsWith(storage) && !key.isEmpty(), "400", "bad key");
        return p;
    }

    /** Stores bytes under the bucket and answers its URL. */
    private String store(String key, byte[] bytes) {
        try {
            Path p = file(key);
            Files.createDirectories(p.getParent());
            Files.write(p, bytes);
            return baseUrl() + BUCKET + "/" + key;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The bytes a URL of this server stands for (stored upload or generated image), or null. */
    private byte[] fetch(String url) {
        String path = URI.create(url.replace(" ", "%20")).getPath();
        if (path == null) return null;
        if (path.startsWith("/" + BUCKET + "/")) {
            try {
                Path p = file(path.substring(BUCKET.length() + 2));
                return Files.exists(p) ? Files.readAllBytes(p) : null;
            } catch (IOException | Fail e) {
                return null;
            }
        }
        if (path.startsWith("/static/img/")) return StubImages.png(StubImages.placeholder(path, 360, 480));
        return null;
    }

    private Resp files(Req r) throws IOException {
        if (r.path.startsWith(BUCKET + "/")) {
            String key = r.path.substring(BUCKET.length() + 1);
            if (r.method.equals("PUT") || r.method.equals("POST")) {
                store(key, r.body);
                return Resp.text(200, "text/plain", "");
            }
            Path p = file(key);
            if (!Files.exists(p)) return Resp.text(404, "text/plain", "NoSuchKey");
            return new Resp(200, contentType(key), Files.readAllBytes(p));
        }
        if (r.path.startsWith("static/img/") && r.path.endsWith(".png")) {
            return new Resp(200, "image/png", StubImages.png(StubImages.placeholder(r.path, 360, 480)));
        }
        if (r.path.endsWith(".html")) {
            String name = r.path.substring(r.path.lastIndexOf('/') + 1, r.path.length() - 5);
            String title = switch (name) {
                case "UserAgreement" -> "用户协议";
                case "PrivacyPolicy" -> "隐私政策";
                case "Renew" -> "自动续费服务协议";
                default -> null;
            };
            if (title != null) {
                return Resp.text(200, "text/html", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                        + "</title></head><body><h1>" + title + "</h1><p>" + r.path + "</p></body></html>");
            }
        }
        return Resp.text(404, "text/plain", "not found");
    }

    static String contentType(String key) {
        String k = key.toLowerCase();
        if (k.endsWith(".png")) return "image/png";
        if (k.endsWith(".jpg") || k.endsWith(".jpeg")) return "image/jpeg";
        if (k.endsWith(".webp")) return "image/webp";
        return "application/octet-stream";
    }

    // ---- tasks and models ----------------------------------------------------------------
    private Map<String, Object> submit(Req r) {
        User u = requireUser(r);
        int type = r.i("type");
        Task t = new Task();
        t.userId = u.id;
        t.type = type;
        t.created = System.currentTimeMillis();
        if (type == 1) {
            t.coverImg = r.p("coverImg");
            require(!t.coverImg.isEmpty(), "400", "缺少正脸照");
            if (r.json.has("image") && r.json.get("image").isJsonArray()) {
                r.json.getAsJsonArray("image").forEach(e -> t.images.add(e.getAsString()));
            }
            require(t.images.size() >= MIN_NUM && t.images.size() <= MAX_NUM, "400",
                    "补充照片需要" + MIN_NUM + "-" + MAX_NUM + "张");
        } else if (type == 2) {
            t.featureId = r.l("featureId");
            t.modelId = r.l("modelId");
            t.parentTaskId = r.l("taskId");
            t.change = r.i("change");
            require(feature(t.featureId) != null, "404", "模板不存在");
            Model m = models.get(t.modelId);
            require(m != null && m.userId.equals(u.id), "404", "数字分身不存在");
            require(m.status == 1, "-10006", "数字分身尚未完成");
            t.coverImg = m.coverImg;
            m.lastUse = t.created;
        } else {
            throw new Fail("400", "不支持的任务类型");
        }
        require(u.credits > 0, "-10005", "次数不足");
        u.credits--;
        t.id = newId();
        tasks.put(t.id, t);
        if (type == 1) {
            Model m = new Model();
            m.id = newId();
            m.taskId = t.id;
            m.userId = u.id;
            m.coverImg = t.coverImg;
            m.created = t.created;
            m.lastUse = t.created;
            models.put(m.id, m);
            t.modelId = m.id;
        }
        return map("taskId", t.id);
    }

    private Task userTask(User u, long id) {
        Task t = tasks.get(id);
        require(t != null && t.userId.equals(u.id), "404", "任务不存在");
        return t;
    }

    private static int statusOf(Task t) {
        return t.failed ? -1 : t.step >= 3 ? 1 : t.step == 2 ? 2 : 0;
    }

    private Map<String, Object> taskInfo(Req r) {
        User u = requireUser(r);
        Task t = userTask(u, r.l("taskId"));
        if (t.step < 3 && ++t.step == 3) finish(t);
        Model m = t.type == 1 ? models.get(t.modelId) : null;
        if (m != null) m.status = statusOf(t);
        return taskJson(t, u);
    }

    /** The stand-in for the AI work: tinted copies of the uploaded pictures, stored and served. */
    private void finish(Task t) {
        List<String> sources = new ArrayList<>();
        Color color;
        float strength;
        if (t.type == 1) {
            sources.add(t.coverImg);
            sources.addAll(t.images);
            color = StubImages.colorOf("model" + t.modelId);
            strength = 0.15f;
        } else {
            Feature f = feature(t.featureId);
            for (int i = 0; i < f.num(); i++) sources.add(t.coverImg);
            color = StubImages.colorOf("feature" + t.featureId);
            strength = t.change == 2 ? 0.12f : t.change == 1 ? 0.25f : 0.35f;
        }
        for (int i = 0; i < sources.size(); i++) {
            java.awt.image.BufferedImage src = StubImages.read(fetch(sources.get(i)));
            // the work can't be done without its main picture: the task fails
            if (src == null && i == 0) { t.failed = true; return; }
            if (src == null) src = StubImages.placeholder(sources.get(i), 360, 480);
            float s = Math.min(0.9f, strength + 0.05f * i);
            t.results.add(store("result/task" + t.id + "_" + i + ".png", StubImages.png(StubImages.tint(src, color, s))));
        }
        // A trained mirror comes with samples in a free (1001) and a VIP (1005) template, shown on its result page.
        for (long fid : t.type == 1 ? new long[]{1001, 1005} : new long[0]) {
            Task s = new Task();
            s.id = newId(); s.userId = t.userId; s.type = 2; s.featureId = fid; s.modelId = t.modelId;
            s.coverImg = t.coverImg; s.created = t.created; s.step = 3; s.parentTaskId = t.id;
            finish(s);
            t.subtasks.add(s);
        }
    }

    private Map<String, Object> taskJson(Task t, User u) {
        int status = statusOf(t);
        Feature f = t.type == 2 ? feature(t.featureId) : null;
        boolean lock = f != null && f.vip() && !u.isVip();
        Map<String, Object> feature = f == null ? null : map("title", f.title(), "id", f.id(), "coverImg", img("feature_" + f.id()),
                "denoisingStrength", f.denoising(), "extends", "", "fid", f.cateId(), "isVip", f.vip(), "negativePrompt", "",
                "num", f.num(), "prompt", f.title(), "referUrl", img("refer_" + f.id()), "size", map("h", 512, "w", 512),
                "sort", f.id() % 100, "status", 1);
        Map<String, Object> result = null;
        if (status == 1) {
            List<Object> images = new ArrayList<>();
            for (String url : t.results) images.add(map("url", url, "overResolution", t.hd.getOrDefault(url, ""), "isLock", lock));
            result = map("coverImg", t.results.isEmpty() ? t.coverImg : t.results.get(0), "image", images);
        }
        int waiting = Math.max(0, 2 - t.step);
        return map("taskId", t.id, "type", t.type, "lock", lock, "status", status,
                "message", status == 1 ? "已完成" : status == 2 ? "生成中" : "排队中",
                "waitNum", (long) waiting, "waitTime", (long) (3 - Math.min(t.step, 3)) * 10,
                "feature", feature, "result", result,
                "params", map("featureId", t.type == 2 ? t.featureId : null, "modelId", t.modelId, "image", t.images, "coverImg", t.coverImg, "change", t.change),
                "subtask", t.subtasks.stream().map(s -> taskJson(s, u)).toList());
    }

    private Resp taskList(Req r) {
        User u = requireUser(r);
        List<Task> mine = new ArrayList<>();
        for (Task t : tasks.values()) {
            if (t.userId.equals(u.id) && (!r.params.containsKey("taskType") || t.type == r.i("taskType"))) mine.add(t);
        }
        mine.sort(Comparator.comparingLong((Task t) -> t.id).reversed());
        List<Object> list = new ArrayList<>();
        for (Task t : mine) list.add(taskJson(t, u));
        return page(list);
    }

    private Resp taskDel(Req r) {
        User u = requireUser(r);
        tasks.remove(userTask(u, r.l("id")).id);
        return ok(null);
    }

    private Resp modelList(Req r) {
        User u = requireUser(r);
        List<Object> list = new ArrayList<>();
        List<Model> mine = new ArrayList<>();
        for (Model m : models.values()) if (m.userId.equals(u.id)) mine.add(m);
        Collections.reverse(mine);
        for (Model m : mine) {
            list.add(map("coverImg", m.coverImg, "created", date(m.created), "id", m.id, "taskId", m.taskId,
                    "status", m.status, "lastUseTime", date(m.lastUse)));
        }
        return page(list);
    }

    private Resp modelDel(Req r) {
        User u = requireUser(r);
        Model m = models.get(r.l("id"));
        require(m != null && m.userId.equals(u.id), "404", "数字分身不存在");
        models.remove(m.id);
        return ok(null);
    }

    private Map<String, Object> superResolution(Req r) {
        User u = requireUser(r);
        Task t = userTask(u, r.l("taskId"));
        String url = r.p("url");
        require(t.results.contains(url), "404", "图片不属于该任务");
        String hd = t.hd.get(url);
        if (hd == null) {
            java.awt.image.BufferedImage src = StubImages.read(fetch(url));
            require(src != null, "404", "图片不存在");
            hd = store("result/task" + t.id + "_" + t.results.indexOf(url) + "_hd.png", StubImages.png(StubImages.scale(src, 2)));
            t.hd.put(url, hd);
        }
        return map("url", hd);
    }

    private Resp event(Req r) {
        require(!r.p("event").isEmpty(), "400", "缺少event");
        events.add(new LinkedHashMap<>(r.params));
        return ok(null);
    }

    // ---- WeChat and QQ OAuth -------------------------------------------------------------
    private String issueOAuthToken(String kind, String openid, String unionid) {
        String token = kind + randomHex(16);
        oauthTokens.put(token, new String[]{kind, openid, unionid});
        return token;
    }

    private Resp wxAccessToken(Req r) {
        String code = r.p("code");
        // WeChat's sns/oauth2/access_token also requires the app secret and accepts each code only
        // once. This stub checks only that code and appid are present and that grant_type is
        // authorization_code. The same appid and code always give the same openid, and the same
        // code gives the same unionid, so a code can be replayed.
        if (code.isEmpty() || r.p("appid").isEmpty() || !"authorization_code".equals(r.p("grant_type"))) {
            return Resp.json(gson.toJson(map("errcode", 40029, "errmsg", "invalid code")));
        }
        String openid = "o" + sha256(r.p("appid") + ":" + code).substring(0, 24);
        String unionid = "u" + sha256("union:" + code).substring(0, 24);
        String token = issueOAuthToken("wx", openid, unionid);
        return Resp.json(gson.toJson(map("access_token", token, "expires_in", 7200, "refresh_token", randomHex(16),
                "openid", openid, "scope", "snsapi_userinfo", "unionid", unionid)));
    }

    private Resp wxUserInfo(Req r) {
        String[] t = oauthTokens.get(r.p("access_token"));
        if (t == null || !t[0].equals("wx") || !t[1].equals(r.p("openid"))) {
            return Resp.json(gson.toJson(map("errcode", 40001, "errmsg", "invalid credential, access_token is invalid")));
        }
        // The nickname is "微信用户" followed by characters 1 to 6 of the openid, and headimgurl is a
        // generated placeholder on this server. Sex, province, city and country are fixed, unlike
        // WeChat, which returns the signed-in user's own profile.
        return Resp.json(gson.toJson(map("openid", t[1], "nickname", "微信用户" + t[1].substring(1, 7), "sex", 1,
                "province", "广东", "city", "深圳", "country", "中国", "headimgurl", img("wx_" + t[1]),
                "privilege", List.of(), "unionid", t[2])));
    }

    private Resp qqAccessToken(Req r) {
        String code = r.p("code");
        // QQ's oauth2.0/token also needs client_id, client_secret and redirect_uri, and answers
        // url-encoded text unless fmt=json is sent. This stub checks only code, always answers
        // JSON, and includes the openid in that answer.
        if (code.isEmpty()) return Resp.json(gson.toJson(map("error", 100019, "error_description", "code is empty")));
        // The openid is the first 32 hex characters of SHA-256 over "qq:" plus the code,
        // upper-cased. Because of this, the same code always signs in the same QQ identity.
        String openid = sha256("qq:" + code).substring(0, 32).toUpperCase();
        return Resp.json(gson.toJson(map("access_token", issueOAuthToken("qq", openid, openid), "expires_in", 7776000, "openid", openid)));
    }

    private Resp qqUserInfo(Req r) {
        String[] t = oauthTokens.get(r.p("access_token"));
        if (t == null || !t[0].equals("qq") || !t[1].equals(r.p("openid")) || r.p("oauth_consumer_key").isEmpty()) {
            return Resp.json(gson.toJson(map("ret", -1, "msg", "client request's parameters are invalid, invalid openid or token")));
        }
        // The nickname is "QQ用户" followed by the first six characters of the openid, and the
        // gender is always "男". Only two avatar fields are given, both generated placeholders,
        // whereas QQ returns the user's real profile with more fields.
        return Resp.json(gson.toJson(map("ret", 0, "msg", "", "nickname", "QQ用户" + t[1].substring(0, 6), "gender", "男",
                "figureurl_qq_1", img("qq_" + t[1]), "figureurl_qq_2", img("qq_" + t[1] + "_2"))));
    }
}
