// Stands in for the app's backend (/xly/webcloud/...): configs, accounts and tokens, feature
// amounts and use counts, feedback, products and orders, and the tokens of the AI services.
// Envelope {code, message, data}: 0 = success, 900 = token invalid, 1 = refused with a message.
// Payment is a stand-in: an order stays PENDING unless ReplacementServer.markPaid is called.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

final class Backend {
    static final int OK = 0;
    static final int REFUSED = 1;
    static final int TOKEN_INVALID = 900;
    private static final String FEATURE = "AI_TOOL_AMOUNT";
    private static final Pattern PHONE = Pattern.compile("1\\d{10}");

    private final ReplacementServer server;
    private final SecureRandom random = new SecureRandom();
    private final byte[] jwtSecret = new byte[32];
    private final Map<String, String> configs = new LinkedHashMap<>();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Map<String, String[]> smsCodes = new HashMap<>();      // phone -> {code, expiry ms}
    private final List<Map<String, Object>> feedbacks = new ArrayList<>();
    final Map<String, long[]> sunoTokens = new HashMap<>();             // token -> {expiry ms}
    final Map<String, Long> baiduTokens = new HashMap<>();              // token -> expiry ms
    private int nextUserId = 10001;
    private int orderSeq;

    static final class User {
        String userId;
        String userName;
        String password;       // null for accounts made by one-key login
        final Map<String, Integer> amounts = new LinkedHashMap<>();
        final Map<String, Integer> useCounts = new LinkedHashMap<>();
    }

    static final class Order {
        String orderNo;
        String userId;
        String payStatus = "PENDING";
        String payType;
        JsonObject product;
        long createTime;
    }

    Backend(ReplacementServer server) {
        this.server = server;
        random.nextBytes(jwtSecret);
        for (Map.Entry<String, JsonElement> e : server.settings.getAsJsonObject("configs").entrySet()) {
            configs.put(e.getKey(), e.getValue().getAsString());
        }
    }

    static Map<String, Object> envelope(int code, String message, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("message", message);
        m.put("data", data);
        return m;
    }

    private static Map<String, Object> ok(Object data) {
        return envelope(OK, "success", data);
    }

    private static Map<String, Object> refuse(String message) {
        return envelope(REFUSED, message, null);
    }

    private static Map<String, Object> tokenInvalid() {
        return envelope(TOKEN_INVALID, "登录已失效，请重新登录", null);
    }

    void handle(String path, ReplacementServer.Call call) throws Exception {
        JsonObject body = call.json();
        Object reply;
        synchronized (this) {
            reply = route(path, body, call);
        }
        call.sendJson(200, reply);
    }

    private Object route(String path, JsonObject b, ReplacementServer.Call call) throws Exception {
        switch (path) {
            case "/config/configs":
                return ok(new LinkedHashMap<>(configs));
            case "/user/register_secure":
                return register(decoded(b, "userName"), decoded(b, "password"));
            case "/user/send_register_sms_code":
                return sendSms(str(b, "phone"));
            case "/user/register_by_sms_code_secure":
                return registerBySms(decoded(b, "phone"), decoded(b, "password"), str(b, "smsCode"));
            case "/user/login_secure":
                return login(decoded(b, "userName"), decoded(b, "password"));
            case "/user/login":
                return login(str(b, "userName"), str(b, "password"));
            case "/user/alyun_mobile_oneclick_login":
                return oneClickLogin(str(b, "accessToken"), decoded(b, "encryptKey"));
            case "/user/refresh_token":
                return refresh(str(b, "refreshToken"), decoded(b, "encryptKey"));
            case "/user/change_password":
                return changePassword(str(b, "account"), str(b, "oldPassword"), str(b, "newPassword"), str(b, "confirmPassword"));
            case "/user/find_user_password_by_order":
                return resetByOrder(str(b, "orderNo"), str(b, "verifyKey"));
            case "/product/list":
                return ok(products(str(b, "feature")));
            default:
                break;
        }
        User user = userOf(call.header("token"));
        if (user == null) {
            return tokenInvalid();
        }
        switch (path) {
            case "/user/delete_user_by_self":
                return deleteUser(user, str(b, "password"));
            case "/user/user_features":
                return ok(features(user));
            case "/user/cutdown_feature_amout":
                return cutdown(user, str(b, "feature"), b.has("amount") ? b.get("amount").getAsInt() : 0);
            case "/user/add_free_use_count": {
                String feature = str(b, "feature");
                if (feature.isEmpty()) {
                    return refuse("功能不能为空");
                }
                int count = user.useCounts.merge(feature, 1, Integer::sum);
                return ok(count);
            }
            case "/user/free_use_count": {
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map.Entry<String, Integer> e : user.useCounts.entrySet()) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("feature", e.getKey());
                    m.put("count", e.getValue());
                    list.add(m);
                }
                return ok(list);
            }
            case "/feedback/addfeedback":
                return feedback(user, str(b, "category"), str(b, "content"), str(b, "contact"));
            case "/order/confirm_order":
                return confirmOrder(user, b.has("productId") && !b.get("productId").isJsonNull() ? b.get("productId").getAsLong() : -1,
                        str(b, "payType"));
            case "/order/order_status": {
                Order o = orders.get(str(b, "orderNo"));
                return o == null || !o.userId.equals(user.userId) ? refuse("订单不存在") : ok(orderVO(o));
            }
            case "/order/myorders": {
                List<Object> list = new ArrayList<>();
                for (Order o : orders.values()) {
                    if (o.userId.equals(user.userId)) {
                        list.add(0, orderVO(o));
                    }
                }
                return ok(list);
            }
            case "/baiduyun/access_token":
                return ok(baiduToken());
            case "/suno/create_token": {
                String token = "suno-" + hex(16);
                long ttl = server.setting("sunoTokenSeconds", 3600);
                sunoTokens.put(token, new long[]{System.currentTimeMillis() + ttl * 1000});
                Map<String, Object> vo = new LinkedHashMap<>();
                vo.put("token", token);
                vo.put("expireTime", ttl);
                vo.put("createTimeMillis", System.currentTimeMillis());
                return ok(vo);
            }
            default:
                return envelope(404, "接口不存在: /xly/webcloud" + path, null);
        }
    }

    // ---- accounts ----

    private Object register(String userName, String password) {
        if (userName == null || password == null) {
            return refuse("参数格式错误");
        }
        if (userName.trim().isEmpty() || password.isEmpty()) {
            return refuse("用户名和密码不能为空");
        }
        if (users.containsKey(userName)) {
            return refuse("用户名已存在");
        }
        newUser(userName, password);
        return ok(null);
    }

    private User newUser(String userName, String password) {
        User u = new User();
        u.userId = String.valueOf(nextUserId++);
        u.userName = userName;
        u.password = password;
        u.amounts.put(FEATURE, server.setting("newUserAmount", 0));
        users.put(userName, u);
        return u;
    }

    private Object sendSms(String phone) {
        if (!PHONE.matcher(phone).matches()) {
            return refuse("手机号格式不正确");
        }
        if (users.containsKey(phone)) {
            return refuse("该手机号已注册");
        }
        String code = String.format("%04d", random.nextInt(10000));
        long expiry = System.currentTimeMillis() + server.setting("smsCodeSeconds", 300) * 1000L;
        smsCodes.put(phone, new String[]{code, String.valueOf(expiry)});
        // The code is only printed to standard output and never sent by text message; tests read
        // it back through smsCode.
        System.out.println("SMS code for " + phone + ": " + code);
        return ok(null);
    }

    private Object registerBySms(String phone, String password, String smsCode) {
        if (phone == null || password == null) {
            return refuse("参数格式错误");
        }
        String[] sent = smsCodes.get(phone);
        if (sent == null || !sent[0].equals(smsCode) || Long.parseLong(sent[1]) < System.currentTimeMillis()) {
            return refuse("验证码错误或已过期");
        }
        if (password.isEmpty()) {
            return refuse("密码不能为空");
        }
        if (users.containsKey(phone)) {
            return refuse("该手机号已注册");
        }
        smsCodes.remove(phone);
        newUser(phone, password);
        return ok(null);
    }

    private Object login(String userName, String password) {
        if (userName == null || password == null) {
            return refuse("参数格式错误");
        }
        User u = users.get(userName);
        if (u == null || u.password == null || !u.password.equals(password)) {
            return refuse("用户名或密码错误");
        }
        return ok(loginVO(u, ""));
    }

    private Object oneClickLogin(String sdkToken, String aesKey) throws Exception {
        if (aesKey == null || aesKey.isEmpty()) {
            return refuse("参数格式错误");
        }
        if (sdkToken.trim().isEmpty()) {
            return refuse("一键登录失败，请使用其他方式登录");
        }
        // The carrier would tell the number behind the SDK token; here a token that carries an
        // 11-digit number stands for that number, any other token for a fixed 199 number of its own.
        Matcher m = PHONE.matcher(sdkToken);
        String phone = m.find() ? m.group()
                : "199" + String.format("%08d", Math.floorMod((long) sdkToken.hashCode() * 2654435761L, 100000000L));
        User u = users.get(phone);
        if (u == null) {
            u = newUser(phone, null);
        }
        return ok(loginVO(u, aes(jwt(u, "refresh", server.setting("refreshTokenSeconds", 2592000)), aesKey)));
    }

    private Object refresh(String encrypted, String aesKey) throws Exception {
        if (aesKey == null || aesKey.isEmpty()) {
            return refuse("参数格式错误");
        }
        String refreshToken;
        try {
            refreshToken = unaes(encrypted, aesKey);
        } catch (Exception e) {
            return envelope(TOKEN_INVALID, "刷新令牌无效", null);
        }
        User u = userOfJwt(refreshToken, "refresh");
        if (u == null) {
            return envelope(TOKEN_INVALID, "刷新令牌无效或已过期", null);
        }
        return ok(loginVO(u, aes(jwt(u, "refresh", server.setting("refreshTokenSeconds", 2592000)), aesKey)));
    }

    private Object changePassword(String account, String oldPassword, String newPassword, String confirm) {
        User u = users.get(account);
        if (u == null || u.password == null || !u.password.equals(oldPassword)) {
            return refuse("账号或原密码错误");
        }
        if (newPassword.isEmpty()) {
            return refuse("新密码不能为空");
        }
        if (!newPassword.equals(confirm)) {
            return refuse("两次输入的新密码不一致");
        }
        u.password = newPassword;
        return ok(null);
    }

    private Object resetByOrder(String orderNo, String newPassword) {
        Order o = orders.get(orderNo);
        User u = o == null ? null : userById(o.userId);
        if (u == null || !"PAID".equals(o.payStatus)) {
            return refuse("订单号不存在或未支付");
        }
        if (newPassword.isEmpty()) {
            return refuse("新密码不能为空");
        }
        u.password = newPassword;
        Map<String, Object> vo = new LinkedHashMap<>();
        vo.put("userName", u.userName);
        return ok(vo);
    }

    private Object deleteUser(User u, String password) {
        boolean oneKey = u.password == null;
        if (oneKey ? !password.isEmpty() && !password.equals(u.userName) : !u.password.equals(password)) {
            return refuse("密码错误");
        }
        users.remove(u.userName);
        orders.values().removeIf(o -> o.userId.equals(u.userId));
        return ok(null);
    }

    private Map<String, Object> loginVO(User u, String encryptedRefreshToken) {
        Map<String, Object> vo = new LinkedHashMap<>();
        vo.put("userName", u.userName);
        vo.put("userId", u.userId);
        vo.put("token", jwt(u, "access", server.setting("accessTokenSeconds", 7200)));
        vo.put("encryptedRefreshToken", encryptedRefreshToken);
        vo.put("configs", new LinkedHashMap<>(configs));
        vo.put("userFeatures", features(u));
        return vo;
    }

    private List<Map<String, Object>> features(User u) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<String, Integer> e : u.amounts.entrySet()) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("feature", e.getKey());
            m.put("amount", e.getValue());
            list.add(m);
        }
        return list;
    }

    private Object cutdown(User u, String feature, int amount) {
        Integer have = u.amounts.get(feature);
        if (have == null) {
            return refuse("未购买该功能");
        }
        if (amount < 0) {
            return refuse("扣减数量不正确");
        }
        if (have < amount) {
            return refuse("积分不足，当前余额" + have + "，需要" + amount);
        }
        u.amounts.put(feature, have - amount);
        return ok(features(u));
    }

    private Object feedback(User u, String category, String content, String contact) {
        if (content.trim().isEmpty()) {
            return refuse("反馈内容不能为空");
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userName", u.userName);
        m.put("category", category);
        m.put("content", content);
        m.put("contact", contact);
        m.put("createTime", System.currentTimeMillis());
        feedbacks.add(m);
        return ok(null);
    }

    // ---- products and orders ----

    private List<JsonObject> products(String feature) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : server.settings.getAsJsonArray("products")) {
            JsonObject p = e.getAsJsonObject();
            if (feature.isEmpty() || !p.has("feature") || feature.equals(p.get("feature").getAsString())) {
                list.add(p);
            }
        }
        return list;
    }

    private Object confirmOrder(User u, long productId, String payType) {
        JsonObject product = null;
        for (JsonObject p : products("")) {
            if (p.get("id").getAsLong() == productId) {
                product = p;
            }
        }
        if (product == null) {
            return refuse("商品不存在");
        }
        if (!"ALIPAY_APP".equals(payType) && !"WXPAY_APP".equals(payType)) {
            return refuse("不支持的支付方式");
        }
        Order o = new Order();
        o.createTime = System.currentTimeMillis();
        o.orderNo = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(o.createTime))
                + String.format("%04d", ++orderSeq % 10000) + String.format("%02d", random.nextInt(100));
        o.userId = u.userId;
        o.payType = payType;
        o.product = product;
        orders.put(o.orderNo, o);
        Map<String, Object> vo = new LinkedHashMap<>();
        vo.put("orderNo", o.orderNo);
        if ("ALIPAY_APP".equals(payType)) {
            // The order string carries the fixed signature "stub" and few fields, so unlike a
            // server-signed Alipay order string it would not be accepted by the real Alipay SDK.
            vo.put("orderInfo", "out_trade_no=" + o.orderNo + "&total_amount=" + product.get("price").getAsString()
                    + "&subject=" + FEATURE + "&sign=stub");
        } else {
            vo.put("appId", configs.getOrDefault("wxappId", ""));
            // partnerId and sign are fixed text, whereas WeChat Pay needs a real merchant id and a
            // signature over the other fields and would refuse this request.
            vo.put("partnerId", "stub");
            vo.put("prepayId", "prepay-" + o.orderNo);
            vo.put("packageValue", "Sign=WXPay");
            vo.put("nonceStr", hex(8));
            vo.put("timeStamp", String.valueOf(o.createTime / 1000));
            vo.put("sign", "stub");
        }
        return ok(vo);
    }

    private Map<String, Object> orderVO(Order o) {
        Map<String, Object> vo = new LinkedHashMap<>();
        vo.put("orderNo", o.orderNo);
        vo.put("payStatus", o.payStatus);
        vo.put("payType", o.payType);
        vo.put("price", o.product.get("price"));
        vo.put("productFeature", ReplacementServer.GSON.toJson(o.product.get("productFeatures")));
        vo.put("createTime", o.createTime);
        return vo;
    }

    synchronized boolean markPaid(String orderNo) {
        Order o = orders.get(orderNo);
        User u = o == null ? null : userById(o.userId);
        if (u == null || !"PENDING".equals(o.payStatus)) {
            return false;
        }
        o.payStatus = "PAID";
        String feature = o.product.has("feature") ? o.product.get("feature").getAsString() : FEATURE;
        for (JsonElement e : o.product.getAsJsonArray("productFeatures")) {
            u.amounts.merge(feature, e.getAsJsonObject().get("amount").getAsInt(), Integer::sum);
        }
        return true;
    }

    // ---- tokens ----

    synchronized String baiduToken() {
        long exp = System.currentTimeMillis() / 1000 + server.setting("baiduTokenSeconds", 2592000);
        String token = "24." + hex(16) + ".2592000." + exp + "." + (100000 + random.nextInt(900000)) + "-" + (10000000 + random.nextInt(90000000));
        baiduTokens.put(token, exp * 1000);
        return token;
    }

    synchronized boolean sunoTokenValid(String token) {
        long[] t = token == null ? null : sunoTokens.get(token);
        return t != null && t[0] > System.currentTimeMillis();
    }

    synchronized boolean baiduTokenValid(String token) {
        Long exp = token == null ? null : baiduTokens.get(token);
        return exp != null && exp > System.currentTimeMillis();
    }

    synchronized String config(String key) {
        return configs.getOrDefault(key, "");
    }

    synchronized List<String> censorWords() {
        List<String> words = new ArrayList<>();
        JsonArray arr = server.settings.getAsJsonArray("censorWords");
        if (arr != null) {
            arr.forEach(e -> words.add(e.getAsString()));
        }
        return words;
    }

    private String jwt(User u, String type, long ttlSeconds) {
        long now = System.currentTimeMillis() / 1000;
        Map<String, Object> payload = new LinkedHashMap<>();
        payload.put("sub", u.userName);
        payload.put("uid", u.userId);
        payload.put("typ", type);
        payload.put("iat", now);
        payload.put("exp", now + ttlSeconds);
        payload.put("jti", hex(8));
        Base64.Encoder enc = Base64.getUrlEncoder().withoutPadding();
        String head = enc.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8));
        String body = enc.encodeToString(ReplacementServer.GSON.toJson(payload).getBytes(StandardCharsets.UTF_8));
        return head + "." + body + "." + enc.encodeToString(hmac(head + "." + body));
    }

    private User userOf(String token) {
        return userOfJwt(token, "access");
    }

    private User userOfJwt(String token, String type) {
        if (token == null) {
            return null;
        }
        String[] parts = token.split("\\.");
        if (parts.length != 3) {
            return null;
        }
        try {
            byte[] sig = Base64.getUrlDecoder().decode(parts[2]);
            if (!java.security.MessageDigest.isEqual(sig, hmac(parts[0] + "." + parts[1]))) {
                return null;
            }
            JsonObject p = ReplacementServer.GSON.fromJson(
                    new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8), JsonObject.class);
            if (!type.equals(p.get("typ").getAsString()) || p.get("exp").getAsLong() * 1000 < System.currentTimeMillis()) {
                return null;
            }
            User u = users.get(p.get("sub").getAsString());
            return u != null && u.userId.equals(p.get("uid").getAsString()) ? u : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private byte[] hmac(String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(jwtSecret, "HmacSHA256"));
            return mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** AES/ECB/PKCS5Padding, key and result in standard Base64, as the app's AesCipher. */
    private static String aes(String text, String keyBase64) throws Exception {
        Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
        c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Base64.getDecoder().decode(keyBase64), "AES"));
        return Base64.getEncoder().encodeToString(c.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }

    private static String unaes(String encrypted, String keyBase64) throws Exception {
        Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
        c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Base64.getDecoder().decode(keyBase64), "AES"));
        return new String(c.doFinal(Base64.getDecoder().decode(encrypted)), StandardCharsets.UTF_8);
    }

    // ---- helpers ----

    private static String str(JsonObject b, String key) {
        JsonElement e = b.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** A field the app sent through CodecUtils.encode (standard Base64 of UTF-8); null when not decodable. */
    private static String decoded(JsonObject b, String key) {
        try {
            return new String(Base64.getDecoder().decode(str(b, key)), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private User userById(String userId) {
        for (User u : users.values()) {
            if (u.userId.equals(userId)) {
                return u;
            }
        }
        return null;
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    // ---- test hooks ----

    synchronized String smsCode(String phone) {
        String[] sent = smsCodes.get(phone);
        return sent == null ? null : sent[0];
    }

    synchronized void putConfig(String key, String value) {
        configs.put(key, value);
    }

    synchronized List<Map<String, Object>> feedbacks() {
        return new ArrayList<>(feedbacks);
    }

    synchronized Map<String, Integer> amounts(String userName) {
        User u = users.get(userName);
        return u == null ? null : new LinkedHashMap<>(u.amounts);
    }
}
