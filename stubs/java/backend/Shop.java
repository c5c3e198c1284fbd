// A stand-in for the shop's backend, working in memory: the shop's rules and data (users, login codes, orders, cart, tasks, pay).
package backend;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.*;

public abstract class Shop {
    static final byte[] PNG = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");
    static final int[] MEDAL = {0, 100, 300, 600, 1000, 1500, 2100, 2800, 3600, 4500};
    static final String STORE = "自营旗舰店";

    record Code(String code, long until) {}

    record Task(int id, String title, String sub, int coin, int times, boolean top) {}

    record Reward(Order order, int type, int paymentId) {}

    static final List<Task> TASKS = List.of(new Task(1, "每日签到", "每日签到领贡献值", 10, 1, true),
            new Task(2, "浏览商品", "浏览商品满30秒", 5, 3, false), new Task(3, "分享好友", "分享商品给好友", 10, 1, false));

    static class User {
        int id, coin, role, pid, favorites, coupons, footprints;
        boolean leader, store;
        String mobile, username, nickname, password, avatar, invite, openid, lockTime = "", savings = "0.00";
    }

    static class Product {
        int id;
        String title, price, discount, store;
    }

    static class Item {
        int id, uid, qty;
        Product p;
        boolean check;
    }

    static class Order {
        int uid, status, review;
        boolean member;
        String sn, created, payTime = "";
        BigDecimal price;
        Product p;
        int qty;
    }

    private final SecureRandom rnd = new SecureRandom();
    private final String payKey = hex(16);
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, Code> codes = new HashMap<>();
    private final Map<String, String> wxCodes = new HashMap<>(), vids = new HashMap<>();
    private final List<Product> products = new ArrayList<>();
    private final List<Item> cart = new ArrayList<>();
    private final List<Order> orders = new ArrayList<>();
    private final List<Reward> rewards = new ArrayList<>();
    private final Map<String, Integer> progress = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, Object> once = new HashMap<>();
    private long codeTtl = 5 * 60_000;
    private int seq;
    private String latest, content = "", wxAppId = "YOUR_WX_APP_ID";
    private boolean force;
    boolean smsLog;
    private byte[] apk = new byte[]{0x50, 0x4b, 5, 6, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    protected Shop() {
        for (String n : new String[]{"avatar", "banner1", "task", "goods1", "goods2", "goods3", "goods4"}) files.put(n + ".png", PNG);
        addProduct("坚果礼盒 1kg", "99.00", "89.00");
        addProduct("纯棉四件套", "199.00", "169.00");
        addProduct("保温杯 500ml", "59.00", "49.00");
        addProduct("蓝牙耳机", "299.00", "259.00");
    }

    public abstract String baseUrl();

    // ---- setup for tests and the start runner ----

    public synchronized int addUser(String mobile, String password) {
        if (byMobile(mobile) != null) throw new IllegalArgumentException("mobile taken: " + mobile);
        User u = newUser(mobile, null);
        u.password = password;
        return u.id;
    }

    public synchronized String issueToken(int userId) {
        String t = hex(16);
        tokens.put(t, users.get(userId).id);
        return t;
    }

    public synchronized void setRole(int userId, int role, String lockTime) {
        users.get(userId).role = role;
        users.get(userId).lockTime = lockTime;
    }

    /** What the mine page counts for the user (favourites, coupons, footprints, money saved) and whether they lead a team or own a store. */
    public synchronized void setProfile(int userId, int favorites, int coupons, int footprints, String savings, boolean leader, boolean store) {
        User u = users.get(userId);
        u.favorites = favorites;
        u.coupons = coupons;
        u.footprints = footprints;
        u.savings = savings;
        u.leader = leader;
        u.store = store;
    }

    public synchronized String inviteCode(int userId) {
        return users.get(userId).invite;
    }

    public synchronized String lastCode(String mobile) {
        Code c = codes.get(mobile);
        return c == null ? null : c.code;
    }

    public synchronized void setCodeTtl(long millis) {
        codeTtl = millis;
    }

    public synchronized void registerWechatCode(String code, String openid) {
        wxCodes.put(code, openid);
    }

    public synchronized void setWechatAppId(String appId) {
        wxAppId = appId;
    }

    public synchronized void setLatestVersion(String version, boolean force, String content) {
        latest = version;
        this.force = force;
        this.content = content;
    }

    public synchronized void setLatestVersion(String version, boolean force, String content, byte[] apk) {
        setLatestVersion(version, force, content);
        this.apk = apk;
    }

    public synchronized int addProduct(String title, String price, String discountPrice) {
        return addProduct(STORE, title, price, discountPrice);
    }

    /** A product of the given store: its cart items and orders are listed under that store's name. */
    public synchronized int addProduct(String store, String title, String price, String discountPrice) {
        Product p = new Product();
        p.store = store;
        p.id = products.size() + 1;
        p.title = title;
        p.price = price;
        p.discount = discountPrice;
        products.add(p);
        return p.id;
    }

    public synchronized int addCartItem(int userId, int productId, int quantity) {
        for (Item i : cart) if (i.uid == userId && i.p.id == productId) { i.qty += quantity; return i.id; }
        Item i = new Item();
        i.id = ++seq;
        i.uid = userId;
        i.p = products.get(productId - 1);
        i.qty = quantity;
        cart.add(i);
        return i.id;
    }

    /** status: 0 to pay, 6 to ship, 7 to receive, 5 done, 3/4 after-sale states, 9 refunding, 10 refunded, -1 cancelled. */
    public synchronized String addOrder(int userId, int productId, int quantity, int status) {
        Order o = order(userId, false, products.get(productId - 1).price);
        o.p = products.get(productId - 1);
        o.qty = quantity;
        o.price = new BigDecimal(o.p.price).multiply(BigDecimal.valueOf(quantity));
        o.status = status;
        if (status != 0 && status != -1) o.payTime = o.created;
        return o.sn;
    }

    public synchronized String addMemberOrder(int userId, String price) {
        return order(userId, true, price).sn;
    }

    /** A gift that comes with a member order, listed on its user's page: type 0 text only, 1, 2 or 4 to claim; paymentId the card kind. */
    public synchronized void addReward(String memberOrderSn, int type, int paymentId) {
        for (Order o : orders) if (o.member && o.sn.equals(memberOrderSn)) { rewards.add(new Reward(o, type, paymentId)); return; }
        throw new IllegalArgumentException("no member order " + memberOrderSn);
    }

    public synchronized void completeTask(int userId, int taskId) {
        Task t = TASKS.get(taskId - 1);
        String k = userId + ":" + LocalDate.now() + ":" + taskId;
        int done = progress.getOrDefault(k, 0);
        if (done >= t.times) return;
        progress.put(k, done + 1);
        users.get(userId).coin += t.coin;
    }

    public synchronized void putFile(String name, byte[] bytes) {
        files.put(name, bytes);
    }

    /** The next call to the path gets {code, msg, data: null} instead of its answer: code 0 a failure, code 1 a success with no data. */
    public synchronized void replyOnce(String path, int code, String msg) {
        once.put(path, m("code", code, "msg", msg, "data", null));
    }

    synchronized byte[] apk(String name) {
        return latest != null && name.equals("app-" + latest + ".apk") ? apk : null;
    }

    // ---- endpoints ----

    synchronized Object route(String path, Map<String, String> p, String token) {
        User u = token == null ? null : users.get(tokens.get(token));
        if (once.containsKey(path)) return once.remove(path);
        switch (path) {
            case "/app/normal/config/getDomain": {
                String b = baseUrl();
                return ok("", m("api_domain", b, "pay_domain", b, "shop_domain", b, "h5_domain", b, "download_domain", b, "healthy_domain", b, "check_mode", 0));
            }
            case "/app/normal/config/getAppConfig": return ok("", update(p.get("version")));
            case "/api/Smssend/sendMsg": {
                String mobile = p.get("mobile");
                if (!isMobile(mobile)) return fail("手机号格式不正确");
                codes.put(mobile, new Code(String.format("%06d", rnd.nextInt(1_000_000)), System.currentTimeMillis() + codeTtl));
                if (smsLog) System.out.println("SMS to " + mobile + ": " + codes.get(mobile).code);
                return ok("发送成功", null);
            }
            case "/app/normal/login/mobilelogin": {
                String mobile = p.get("mobile");
                if (!isMobile(mobile)) return fail("手机号格式不正确");
                String e = useCode(mobile, p.get("captcha"));
                if (e != null) return fail(e);
                User x = byMobile(mobile);
                return login(x != null ? x : newUser(mobile, p.get("inviteCode")));
            }
            case "/app/normal/login/login": {
                String a = p.getOrDefault("account", ""), pw = p.get("password");
                if (a.isEmpty() || pw == null || pw.isEmpty()) return fail("请输入账号和密码");
                User x = byMobile(a);
                if (x == null) for (User y : users.values()) if (a.equals(y.username)) x = y;
                if (x == null || x.password == null || !x.password.equals(pw)) return fail("账号或密码不正确");
                return login(x);
            }
            case "/api/user/resetpwd": {
                String mobile = p.get("mobile"), pw = p.getOrDefault("newpassword", "");
                User x = byMobile(mobile);
                if (x == null) return fail("用户不存在");
                if (pw.length() < 6 || pw.length() > 30) return fail("密码长度必须在6-30位之间");
                if (!pw.equals(p.get("repassword"))) return fail("两次输入的密码不一致");
                String e = useCode(mobile, p.get("captcha"));
                if (e != null) return fail(e);
                x.password = pw;
                return ok("重置密码成功", null);
            }
            case "/addons/xshop/Wechatsapp/indexbd": {
                // The authorization code is looked up in the map filled by registerWechatCode and
                // removed, so each code works once; no request goes to WeChat. In the real flow
                // the code is exchanged for an openid through WeChat's own API.
                String openid = p.get("code") == null ? null : wxCodes.remove(p.get("code"));
                if (openid == null) return fail("微信授权失败");
                for (User x : users.values()) if (openid.equals(x.openid)) return ok("登录成功", m("userinfo", userinfo(x), "vid", ""));
                String vid = hex(8);
                vids.put(vid, openid);
                return ok("请绑定手机号", m("userinfo", null, "vid", vid));
            }
            case "/app/normal/login/wechatLogin": {
                String openid = vids.get(p.getOrDefault("vid", "")), mobile = p.get("mobile");
                if (openid == null) return fail("授权已失效，请重新授权");
                if (!isMobile(mobile)) return fail("手机号格式不正确");
                User x = byMobile(mobile);
                if (x != null && x.openid != null && !x.openid.equals(openid)) return fail("该手机号已绑定其他微信");
                String e = useCode(mobile, p.get("captcha"));
                if (e != null) return fail(e);
                if (x == null) x = newUser(mobile, p.get("inviteCode"));
                x.openid = vids.remove(p.get("vid"));
                return login(x);
            }
            case "/app/normal/login/getInviteUser": {
                User x = byInvite(p.get("inviteCode"));
                if (x == null) return fail("邀请码不存在");
                return ok("", m("id", x.id, "avatar", x.avatar, "nickname", x.nickname, "invite_code", x.invite));
            }
            case "/api/user/logout":
                if (token != null) tokens.remove(token);
                return ok("退出成功", null);
            case "/app/user/user/info": return ok("", mine(u));
            case "/addons/xshop/product/getListlike": {
                int page = num(p.get("page"), 1), limit = Math.min(num(p.get("limit"), 20), 50);
                List<Object> l = new ArrayList<>();
                for (int i = (page - 1) * limit; i >= 0 && i < products.size() && l.size() < limit; i++) l.add(product(products.get(i)));
                return ok("", paged(products.size(), limit, page, l));
            }
            case "/addons/epay/order/pay_shop_app": return pay(p.get("out_trade_no"), p, false);
            case "/addons/epay/Payment/pay_shop_app": return pay(p.get("order_sn"), p, true);
            case "/app/order/order/list": return u == null ? relogin() : orders(u, p);
            case "/addons/xshop/cart/list": return u == null ? relogin() : ok("", cartList(u));
            case "/addons/xshop/cart/edit": {
                if (u == null) return relogin();
                int q = num(p.get("quantity"), 0);
                if (q < 1) return fail("数量不正确");
                for (Item i : cart) if (i.uid == u.id && String.valueOf(1000 + i.p.id).equals(p.get("sku_id"))) { i.qty = q; return ok("修改成功", null); }
                return fail("商品不在购物车中");
            }
            case "/addons/xshop/cart/delete":
            case "/addons/xshop/cart/updateStatus": {
                if (u == null) return relogin();
                Set<String> ids = new HashSet<>(Arrays.asList(p.getOrDefault("ids", "").split(",")));
                boolean del = path.endsWith("delete"), hit = false;
                for (Item i : cart) if (i.uid == u.id) hit |= ids.contains(String.valueOf(i.id));
                if (!hit) return fail("请选择购物车商品");
                if (del) cart.removeIf(i -> i.uid == u.id && ids.contains(String.valueOf(i.id)));
                else for (Item i : cart) if (i.uid == u.id) i.check = ids.contains(String.valueOf(i.id));
                return ok(del ? "删除成功" : "操作成功", null);
            }
            case "/api/OutTask/getMyTaskList": return u == null ? relogin() : ok("", tasks(u));
            default: return null;
        }
    }

    private Map<String, Object> update(String v) {
        boolean up = latest != null && compare(v, latest) < 0;
        return m("is_update", up ? 1 : 0, "is_force", up && force ? 1 : 0, "content", up ? content : "",
                "version", latest == null ? v : latest, "url", latest == null ? "" : baseUrl() + "/download/app-" + latest + ".apk");
    }

    static int compare(String a, String b) {
        String[] x = (a == null ? "" : a).split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Integer.compare(i < x.length ? lead(x[i]) : 0, i < y.length ? lead(y[i]) : 0);
            if (c != 0) return c;
        }
        return 0;
    }

    private static int lead(String s) {
        int n = 0;
        for (int i = 0; i < s.length() && Character.isDigit(s.charAt(i)) && n < 100_000_000; i++) n = n * 10 + s.charAt(i) - '0';
        return n;
    }

    private String useCode(String mobile, String captcha) {
        Code c = codes.get(mobile);
        if (c == null || captcha == null || !c.code.equals(captcha.trim())) return "验证码不正确";
        if (System.currentTimeMillis() > c.until) return "验证码已过期";
        codes.remove(mobile);
        return null;
    }

    private User newUser(String mobile, String inviteCode) {
        if (!isMobile(mobile)) throw new IllegalArgumentException("bad mobile: " + mobile);
        User u = new User();
        u.id = users.size() + 1;
        u.mobile = u.username = mobile;
        u.nickname = mobile.substring(0, 3) + "****" + mobile.substring(7);
        u.avatar = baseUrl() + "/files/avatar.png";
        User inviter = byInvite(inviteCode);
        u.pid = inviter == null ? 0 : inviter.id;
        String abc = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        do {
            StringBuilder b = new StringBuilder();
            for (int i = 0; i < 6; i++) b.append(abc.charAt(rnd.nextInt(abc.length())));
            u.invite = b.toString();
        } while (byInvite(u.invite) != null);
        users.put(u.id, u);
        return u;
    }

    private Map<String, Object> login(User u) {
        return ok("登录成功", m("userinfo", userinfo(u)));
    }

    private Map<String, Object> userinfo(User u) {
        String t = hex(16);
        tokens.put(t, u.id);
        return m("id", u.id, "username", u.username, "nickname", u.nickname, "mobile", u.mobile, "avatar", u.avatar, "invite_code", u.invite, "token", t);
    }

    private Map<String, Object> mine(User u) {
        List<Object> banner = List.of(m("image", baseUrl() + "/files/banner1.png", "type", 1));
        if (u == null) return m("userinfo", null, "reward", List.of(), "banner", banner, "orderinfo", null);
        int lv = 1;
        while (lv < 10 && u.coin >= MEDAL[lv]) lv++;
        int end = lv == 10 ? -1 : MEDAL[lv];
        Map<String, Object> medal = m("level", lv, "coin_end", end, "next", end < 0 ? "0" : String.valueOf(end - u.coin),
                "percent", end < 0 ? 100 : (u.coin - MEDAL[lv - 1]) * 100 / (end - MEDAL[lv - 1]));
        int[] n = new int[5];
        String[] states = {"1", "6", "7", "3", "9"};
        for (Order o : orders) for (int i = 0; i < 5; i++) if (!o.member && o.uid == u.id && (i == 4 ? o.status == 9 : inState(o, states[i]))) n[i]++;
        List<Object> gifts = new ArrayList<>();
        for (Reward r : rewards) if (r.order.uid == u.id) gifts.add(m("remark", r.type == 0 ? "会员礼品已领取" : "开通会员赠送礼品，请领取", "type", r.type,
                "payment_id", r.paymentId, "id", orders.indexOf(r.order) + 1, "order_sn", r.order.sn, "price", r.order.price.setScale(2).toPlainString()));
        return m("userinfo", m("id", String.valueOf(u.id), "nickname", u.nickname, "avatar", u.avatar, "mobile", u.mobile, "invite_code", u.invite,
                        "count_favorite", String.valueOf(u.favorites), "count_coupons", String.valueOf(u.coupons), "count_footprint", String.valueOf(u.footprints),
                        "coin", String.valueOf(u.coin), "is_role", u.role, "lock_time", u.lockTime, "ex_price", u.savings, "medal", medal,
                        "is_leader", u.leader ? 1 : 0, "has_store", u.store ? 1 : 0),
                "reward", gifts, "banner", banner,
                "orderinfo", m("pending_payment", n[0], "pending_deliver", n[1], "pending_received", n[2], "pending_review", n[3], "pending_after_sale", n[4]));
    }

    private static boolean inState(Order o, String s) {
        switch (s == null ? "0" : s) {
            case "1": return o.status == 0;
            case "6": return o.status == 6;
            case "7": return o.status == 7;
            case "3": return o.status >= 2 && o.status <= 4 || o.status == 5 && o.review == 0;
            case "4": return o.status == 9 || o.status == 10;
            default: return true;
        }
    }

    private Map<String, Object> orders(User u, Map<String, String> p) {
        int page = num(p.get("page"), 1);
        List<Order> mine = new ArrayList<>();
        for (int i = orders.size() - 1; i >= 0; i--) if (!orders.get(i).member && orders.get(i).uid == u.id && inState(orders.get(i), p.get("state"))) mine.add(orders.get(i));
        List<Object> l = new ArrayList<>();
        for (int i = (page - 1) * 10; i >= 0 && i < mine.size() && l.size() < 10; i++) {
            Order o = mine.get(i);
            l.add(m("store_name", o.p.store, "out_trade_no", o.sn, "create_time", o.created, "order_price", o.price.setScale(2).toPlainString(),
                    "is_pay", o.payTime.isEmpty() ? 0 : 1, "pay_time", o.payTime, "status", o.status, "buyer_review", o.review,
                    "products", List.of(m("sku_image", image(o.p), "title", o.p.title, "attributes", "默认", "price", o.p.price, "quantity", o.qty))));
        }
        return ok("", paged(mine.size(), 10, page, l));
    }

    private List<Object> cartList(User u) {
        Map<String, List<Object>> shops = new LinkedHashMap<>();
        Map<String, Boolean> all = new HashMap<>();
        for (Item i : cart) {
            if (i.uid != u.id) continue;
            all.merge(i.p.store, i.check, Boolean::logicalAnd);
            shops.computeIfAbsent(i.p.store, k -> new ArrayList<>()).add(m("id", i.id, "sku_id", String.valueOf(1000 + i.p.id), "product_id", i.p.id, "title", i.p.title, "image", image(i.p),
                    "price", i.p.price, "attributes", "默认", "quantity", i.qty, "check", i.check));
        }
        List<Object> list = new ArrayList<>();
        shops.forEach((store, items) -> list.add(m("store_name", store, "select_shop", all.get(store), "list", items)));
        return list;
    }

    private Map<String, Object> tasks(User u) {
        List<Object> top = new ArrayList<>(), daily = new ArrayList<>();
        for (Task t : TASKS) {
            int done = progress.getOrDefault(u.id + ":" + LocalDate.now() + ":" + t.id, 0);
            (t.top ? top : daily).add(m("id", t.id, "title", t.title, "icon", baseUrl() + "/files/task.png", "is_do", done >= t.times ? "1" : "0",
                    "btn_open_msg", "去完成", "btn_close_msg", "已完成", "coin", t.coin, "sub_title_1", "", "sub_title", t.sub, "sub_title_2", "",
                    "times", t.times, "do_times", String.valueOf(done)));
        }
        LocalTime now = LocalTime.now();
        return m("coin", String.valueOf(u.coin), "rs_list", List.of(m("title", "置顶任务", "list", top), m("title", "每日任务", "list", daily)),
                "out", m("is_do", "0", "sub_time", String.valueOf(3600 - now.getMinute() * 60 - now.getSecond())));
    }

    private Map<String, Object> pay(String sn, Map<String, String> p, boolean member) {
        Order o = null;
        for (Order x : orders) if (x.member == member && x.sn.equals(sn) && String.valueOf(x.uid).equals(p.get("user_id"))) o = x;
        if (o == null) return m("status", 0, "msg", "订单不存在", "data", null);
        if (o.status != 0) return m("status", 0, "msg", o.status == -1 ? "订单已取消" : "订单已支付", "data", null);
        String type = p.getOrDefault("type", ""), ts = String.valueOf(System.currentTimeMillis() / 1000);
        if (type.isEmpty()) return m("status", 0, "msg", "请选择支付方式", "data", null);
        Map<String, Object> d;
        if ("wechat".equals(type)) {
            // The prepayid is made locally from the time and random hex, not taken from a WeChat
            // Pay unified order call. The MD5 sign over the sorted keys uses payKey, which is
            // drawn at random for each instance rather than being a merchant key, so WeChat Pay
            // cannot check these parameters.
            d = new TreeMap<>(m("appid", wxAppId, "partnerid", "1900000109", "prepayid", "wx" + ts + hex(8), "package", "Sign=WXPay", "noncestr", hex(16), "timestamp", ts));
            StringBuilder s = new StringBuilder();
            d.forEach((k, v) -> s.append(k).append('=').append(v).append('&'));
            d.put("sign", hash("MD5", s + "key=" + payKey).toUpperCase());
        } else {
            String biz = "{\"out_trade_no\":\"" + o.sn + "\",\"total_amount\":\"" + o.price.setScale(2).toPlainString() + "\",\"subject\":\""
                    + (member ? "会员卡" : o.p.title) + "\",\"product_code\":\"QUICK_MSECURITY_PAY\"}";
            String q = "app_id=2021000000000000&biz_content=" + enc(biz) + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&timestamp="
                    + enc(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())) + "&version=1.0";
            // The query claims sign_type=RSA2, but the sign here is Base64 of the hex SHA-256 of
            // the query string. Alipay's RSA2 sign is a SHA256withRSA signature made with the
            // merchant's private key.
            d = m("url", q + "&sign=" + enc(Base64.getEncoder().encodeToString(hash("SHA-256", q).getBytes(StandardCharsets.UTF_8))));
        }
        return m("status", 1, "msg", "success", "data", d);
    }

    // ---- helpers ----

    private Order order(int userId, boolean member, String price) {
        if (!users.containsKey(userId)) throw new IllegalArgumentException("no user " + userId);
        Order o = new Order();
        o.uid = userId;
        o.member = member;
        o.price = new BigDecimal(price);
        o.created = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        o.sn = (member ? "VIP" : "") + o.created.replaceAll("\\D", "") + String.format("%04d", ++seq);
        orders.add(o);
        return o;
    }

    private Map<String, Object> product(Product p) {
        return m("id", p.id, "title", p.title, "image", List.of(image(p)), "price", p.price, "discount_price", p.discount, "store_name", p.store);
    }

    private String image(Product p) {
        return baseUrl() + "/files/goods" + p.id + ".png";
    }

    private static Map<String, Object> paged(int total, int per, int page, List<Object> data) {
        return m("total", total, "per_page", per, "current_page", page, "last_page", Math.max(1, (total + per - 1) / per), "data", data);
    }

    private User byMobile(String mobile) {
        for (User u : users.values()) if (u.mobile.equals(mobile)) return u;
        return null;
    }

    private User byInvite(String code) {
        for (User u : users.values()) if (u.invite.equalsIgnoreCase(code == null ? "" : code.trim())) return u;
        return null;
    }

    private static boolean isMobile(String s) {
        return s != null && s.matches("1\\d{10}");
    }

    private static int num(String s, int def) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    private String hex(int bytes) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < bytes; i++) b.append(String.format("%02x", rnd.nextInt(256)));
        return b.toString();
    }

    private static String hash(String alg, String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance(alg).digest(s.getBytes(StandardCharsets.UTF_8))) b.append(String.format("%02x", x));
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) r.put((String) kv[i], kv[i + 1]);
        return r;
    }

    private static Map<String, Object> ok(String msg, Object data) {
        return m("code", 1, "msg", msg, "data", data);
    }

    private static Map<String, Object> fail(String msg) {
        return m("code", 0, "msg", msg, "data", null);
    }

    private static Map<String, Object> relogin() {
        return m("code", 302, "msg", "请先登录", "data", null);
    }
}
