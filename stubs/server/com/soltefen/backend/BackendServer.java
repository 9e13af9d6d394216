// Stand-in for the app's backend server: an in-memory HTTP server on 127.0.0.1 for the tests and AppStart.
package com.soltefen.backend;

import com.google.gson.*;
import com.sun.net.httpserver.*;
import java.io.*;
import java.net.*;
import java.security.SecureRandom;
import java.util.*;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Serves all paths through one synchronized handler on a loopback port chosen by the system, and
 * keeps users, tokens, WeChat logins and SMS codes only in memory, so all state ends with the
 * process. Each request merges query and form-body parameters, with body values replacing query
 * values of the same name, and dispatch then picks the action from the path. A refusal is answered
 * with code 1 and its message, a success with code 0 and the data, both with HTTP status 200. The
 * public addUser, credit and lastCode methods let callers seed and read this state directly.
 */
public class BackendServer {
    public int latestVersionCode, minVersionCode;
    public String qqGroups = "712345678,823456789";
    private final Gson gson = new Gson();
    private final SecureRandom rnd = new SecureRandom();
    private final List<User> users = new ArrayList<>();
    private final Map<String, User> tokens = new HashMap<>(), wxUsers = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final HttpServer server;
    private int nextAccountId = 1;

    private static class User {
        int id;
        String phone, password, payPassword, nickname, inviteCode;
        double balance, todayReward, totalReward;
        User referee, operator;
        final List<Map<String, Object>> accounts = new ArrayList<>();
        final LinkedList<Map<String, Object>> withdrawals = new LinkedList<>();
    }

    private static class Refused extends RuntimeException {
        Refused(String msg) { super(msg); }
    }

    private BackendServer(int latest, int min) throws IOException {
        latestVersionCode = latest;
        minVersionCode = min;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static BackendServer start(int latestVersionCode, int minVersionCode) {
        try {
            return new BackendServer(latestVersionCode, minVersionCode);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String url() { return "http://127.0.0.1:" + server.getAddress().getPort() + "/"; }

    public synchronized void addUser(String phone, String password, String refereePhone) {
        newUser(phone, null, password, refereePhone == null ? null : byPhone(refereePhone));
    }

    public synchronized String inviteCode(String phone) { return byPhone(phone).inviteCode; }

    public synchronized void credit(String phone, double amount) {
        User u = byPhone(phone);
        u.balance += amount;
        u.todayReward += amount;
        u.totalReward += amount;
    }

    public synchronized String lastCode(String phone, String type) { return smsCodes.get(phone + "|" + type); }

    private synchronized void handle(HttpExchange ex) throws IOException {
        Map<String, Object> answer = map("code", 0, "msg", "", "data", null);
        try {
            Map<String, String> p = new HashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), p);
            parseForm(new String(ex.getRequestBody().readAllBytes(), UTF_8), p);
            answer.put("data", dispatch(ex.getRequestURI().getPath().substring(1), p, ex.getRequestHeaders().getFirst("token")));
        } catch (Refused r) {
            answer.put("code", 1);
            answer.put("msg", r.getMessage());
        }
        byte[] body = gson.toJson(answer).getBytes(UTF_8);
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static void parseForm(String s, Map<String, String> into) {
        if (s != null) for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i), v = i < 0 ? "" : pair.substring(i + 1);
            into.put(URLDecoder.decode(k, UTF_8), URLDecoder.decode(v, UTF_8));
        }
    }

    private Object dispatch(String path, Map<String, String> p, String token) {
        User me = null, u;
        if (path.startsWith("user/") && !path.matches("user/(login|wxLogin|register|resetPassword)")) {
            me = token == null ? null : tokens.get(token);
            if (me == null) throw new Refused("用户身份过期,请重新登录!");
        }
        String phone = str(p, "phone"), type = str(p, "type"), password = str(p, "password");
        Map<String, Object> a;
        switch (path) {
            case "user/login":
                u = byPhone(str(p, "account"));
                check(u != null && password.equals(u.password), "账号或密码错误");
                return signIn(u);
            case "user/wxLogin":
                return signIn(wxUsers.computeIfAbsent(str(p, "code"), k -> newUser(null, k, null, null)));
            case "sms/send":
                if (type.equals("register")) check(byPhone(phone) == null, "该手机号已注册");
                else check(byPhone(phone) != null, "该手机号未注册");
                String sms = String.format("%06d", rnd.nextInt(1000000));
                smsCodes.put(phone + "|" + type, sms);
                // The code is only printed to standard output and kept in smsCodes; no message is
                // sent, so callers read it back through lastCode.
                System.out.println("[SMS] " + phone + ": " + sms + " (" + type + ")");
                return null;
            case "user/register":
                String refPhone = str(p, "refereePhone"), invite = str(p, "inviteCode");
                checkCode(phone, "register", p);
                User ref = null;
                if (!refPhone.isEmpty()) check((ref = byPhone(refPhone)) != null, "推荐人不存在");
                else if (!invite.isEmpty()) check((ref = byInvite(invite)) != null, "邀请码不存在");
                smsCodes.remove(phone + "|register");
                return signIn(newUser(phone, null, password, ref));
            case "user/resetPassword":
                checkCode(phone, type, p);
                u = byPhone(phone);
                smsCodes.remove(phone + "|" + type);
                if (type.equals("pay")) u.payPassword = password;
                else u.password = password;
                return null;
            case "app/version":
                int n = Integer.parseInt(p.get("versionCode"));
                return map("updateStatus", n < minVersionCode ? 1 : n < latestVersionCode ? 2 : 0,
                        "versionName", "2.0", "content", "版本 2.0 更新",
                        "downloadUrl", url() + "download/app.apk");
            case "app/qqGroups":
                return qqGroups;
            case "user/info":
                return json(me, token);
            case "user/invitees":
                List<Object> list = new ArrayList<>();
                for (User x : users) if (x.referee == me) list.add(json(x, null));
                return list;
            case "user/bindOperator":
                check((u = byInvite(str(p, "inviteCode"))) != null, "邀请码不存在");
                me.operator = u;
                return null;
            case "user/accounts":
                return me.accounts;
            case "user/addAccount":
                String mode = str(p, "mode"), username = str(p, "username");
                check(!username.isEmpty() && !phone.isEmpty(), "请填写完整的账户信息");
                me.accounts.add(a = map("id", nextAccountId++, "mode", mode, "username", username, "phone", phone));
                return a;
            case "user/deleteAccount":
                me.accounts.remove(account(me, p.get("id")));
                return null;
            case "user/withdraw":
                check((a = account(me, p.get("accountId"))) != null, "请选择提现账户");
                check(me.payPassword != null && me.payPassword.equals(p.get("payPassword")), "支付密码错误");
                String text = str(p, "amount");
                check(text.matches("\\d{1,9}(\\.\\d{1,2})?") && Double.parseDouble(text) > 0, "提现金额不正确");
                double amount = Double.parseDouble(text);
                check(amount <= me.balance + 1e-9, "余额不足");
                me.balance -= amount;
                me.withdrawals.addFirst(map("amount", money(amount), "mode", a.get("mode"), "username",
                        a.get("username"), "phone", a.get("phone"), "time", String.format("%tF %<tT", new Date())));
                return null;
            case "user/withdrawals":
                return me.withdrawals;
            default:
                throw new Refused("not found");
        }
    }

    private static void check(boolean ok, String msg) { if (!ok) throw new Refused(msg); }

    private void checkCode(String phone, String type, Map<String, String> p) {
        check(Objects.equals(smsCodes.get(phone + "|" + type), p.getOrDefault("code", "-")), "验证码错误");
    }

    private static String str(Map<String, String> p, String k) { return p.getOrDefault(k, ""); }

    private static String money(double d) { return String.format(Locale.ROOT, "%.2f", d); }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private User byPhone(String ph) { return users.stream().filter(u -> ph.equals(u.phone)).findFirst().orElse(null); }

    private User byInvite(String c) { return users.stream().filter(u -> u.inviteCode.equals(c)).findFirst().orElse(null); }

    private static Map<String, Object> account(User u, String id) {
        return u.accounts.stream().filter(a -> a.get("id").equals(Integer.valueOf(id))).findFirst().orElse(null);
    }

    private User newUser(String phone, String wx, String password, User referee) {
        User u = new User();
        u.id = users.size() + 1;
        u.phone = phone;
        u.password = password;
        u.referee = referee;
        u.nickname = phone != null ? "用户" + phone.substring(Math.max(0, phone.length() - 4)) : "微信用户" + wx;
        do u.inviteCode = String.format("%06d", rnd.nextInt(1000000)); while (byInvite(u.inviteCode) != null);
        users.add(u);
        return u;
    }

    private Map<String, Object> signIn(User u) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, u);
        return json(u, token);
    }

    private Map<String, Object> json(User u, String token) {
        return map("id", u.id, "token", token, "phone", u.phone, "nickname", u.nickname,
                "level", "1", "balance", money(u.balance),
                "inviter", u.referee == null ? "" : u.referee.nickname,
                "operator", u.operator == null ? "" : u.operator.nickname, "inviteCode", u.inviteCode,
                "todayReward", money(u.todayReward), "totalCommission", "0.00", "guessedQty", "0",
                "guessedReward", "0.00", "totalReward", money(u.totalReward),
                "inviteCount", (int) users.stream().filter(x -> x.referee == u).count());
    }
}
