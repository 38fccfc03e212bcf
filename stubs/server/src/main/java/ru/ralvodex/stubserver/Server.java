// Stand-in for the app's server: HTTP on 127.0.0.1 (JDK HttpServer) for /query and the REST paths the app calls.
package ru.ralvodex.stubserver;

import static ru.ralvodex.stubserver.Store.intOrNull;
import static ru.ralvodex.stubserver.Store.list;
import static ru.ralvodex.stubserver.Store.map;
import static ru.ralvodex.stubserver.Store.num;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

@SuppressWarnings("unchecked")
public final class Server {
    private final HttpServer http;
    private final Store store = new Store();
    private final Gql gql = new Gql(store);
    private final List<Map<String, Object>> queries = new ArrayList<>();

    private Server(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static Server start(int port) {
        try {
            return new Server(port);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void stop() {
        http.stop(0);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** http://127.0.0.1:PORT (no trailing slash). */
    public String url() {
        return "http://127.0.0.1:" + port();
    }

    /** The last code "sent" by SMS (phone confirmation, password restore, payment confirmation). */
    public String lastSentCode() {
        return store.lastCode;
    }

    /** Sets the notice ServiceRequest answers: state "none", "info" or "critical"; link null or title_link and link. */
    public void serviceNotice(String state, String title, String text, Map<String, Object> link) {
        Map<String, Object> n = new LinkedHashMap<>();
        n.put("state", state);
        n.put("title_text", title);
        n.put("text", text);
        n.put("link", link);
        store.seed.put("service", n);
    }

    /** The push tokens the app has registered (POST push) and not unregistered. */
    public List<String> pushTokens() {
        return store.pushTokens;
    }

    /** The variables of each GraphQL query received, in order (an empty map for a query without). */
    public List<Map<String, Object>> queries() {
        synchronized (store) {
            return new ArrayList<>(queries);
        }
    }

    /** Adds a running campaign [name] with the text promocode [code], a copy of the seed's first campaign. */
    public void addPromocode(String name, String code) {
        synchronized (store) {
            Map<String, Object> c = new LinkedHashMap<>(store.table("campaigns").get(0));
            c.put("id", store.table("campaigns").stream().mapToInt(x -> intOrNull(x.get("id"))).max().getAsInt() + 1);
            c.put("name", name);
            c.put("promocode", code);
            store.table("campaigns").add(c);
        }
    }

    /** Adds an industry [name] that has no categories of its own, placed after the seed's. */
    public void addIndustry(String name) {
        synchronized (store) {
            Map<String, Object> i = new LinkedHashMap<>(store.table("industries").get(0));
            int id = store.table("industries").stream().mapToInt(x -> intOrNull(x.get("id"))).max().getAsInt() + 1;
            i.put("id", id);
            i.put("name", name);
            i.put("placement_index", id);
            i.put("categories", new ArrayList<>());
            store.table("industries").add(i);
        }
    }

    /** The orders of the user [login], newest first (a purchase registered from a QR code goes on top). */
    public List<Map<String, Object>> orders(String login) {
        return (List<Map<String, Object>>) store.userByLogin(login).get("orders");
    }

    private record Reply(int status, Object body) {
    }

    private static Reply ok(Object body) {
        return new Reply(200, body);
    }

    /** REST error body the app's SwitipsErrorConverter reads: key, texts (msgUser, shown to the person, from the seed's rest_errors) and errors (the key, as the V2 error model reads them). */
    private Reply error(int status, String key) {
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("key", key);
        e.put("msgTitle", "Error");
        e.put("msgUser", map(store.seed.get("rest_errors")).getOrDefault(key, key));
        e.put("msgDev", key);
        e.put("errors", List.of(key));
        return new Reply(status, e);
    }

    private void handle(HttpExchange x) throws IOException {
        Reply reply;
        try {
            byte[] body = x.getRequestBody().readAllBytes();
            synchronized (store) {
                reply = route(x, body);
            }
        } catch (Store.ApiError e) {
            reply = error(400, e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = error(500, "internalServerError");
        }
        byte[] out = reply.body() == null ? new byte[0]
            : reply.body() instanceof byte[] b ? b : Store.JSON.writeValueAsBytes(reply.body());
        x.getResponseHeaders().set("Content-Type", reply.body() instanceof byte[] ? "image/png" : "application/json; charset=utf-8");
        x.sendResponseHeaders(reply.status(), out.length == 0 ? -1 : out.length);
        if (out.length > 0) x.getResponseBody().write(out);
        x.close();
    }

    private Reply route(HttpExchange x, byte[] body) throws IOException {
        String path = x.getRequestURI().getPath();
        String method = x.getRequestMethod();
        Map<String, Object> user = store.userOfHeader(x.getRequestHeaders().getFirst("Authorization"));
        if (path.matches("/images/[\\w-]+\\.png")) {
            // the pictures the seed names by path (an image promocode's bar, the partners' logos)
            try (var in = Server.class.getResourceAsStream(path)) {
                return in == null ? error(404, "notFound") : ok(in.readAllBytes());
            }
        }
        if (path.equals("/query") || path.endsWith("/query")) {
            Map<String, Object> req = Store.JSON.readValue(body, Map.class);
            queries.add(req.get("variables") == null ? Map.of() : (Map<String, Object>) req.get("variables"));
            Gql.Ctx ctx = new Gql.Ctx(user, header(x, "Application-Latitude"), header(x, "Application-Longitude"), origin(x));
            return ok(gql.execute((String) req.get("query"), (Map<String, Object>) req.get("variables"), ctx));
        }
        Map<String, Object> json = body.length > 0 && !isMultipart(x) ? Store.JSON.readValue(body, Map.class) : Map.of();
        Map<String, String> form = isMultipart(x) ? multipart(x, body) : Map.of();
        Map<String, String> q = query(x.getRequestURI().getRawQuery());
        int demo = path.indexOf("/api/v1/app/demo/");
        if (demo >= 0) return demo(method, path.substring(demo + "/api/v1/app/demo/".length()), json);
        int v1 = path.indexOf("/api/v1/app/");
        if (v1 >= 0) return v1(x, method, path.substring(v1 + "/api/v1/app/".length()), user, json, form, q);
        if (path.startsWith("/rest/v1/")) return backend(method, path.substring("/rest/v1/".length()), user, json);
        if (path.equals("/analytics/transaction")) return ok("ok");
        int v2 = path.indexOf("/app/v2/");
        if (v2 >= 0) return v2(x, method, path.substring(v2 + "/app/v2/".length()), user, json, form);
        return error(404, "notFound");
    }

    /** Where the client reached this server: the origin of the pictures it serves itself. */
    private static String origin(HttpExchange x) {
        return "http://" + x.getRequestHeaders().getFirst("Host");
    }

    private static Double header(HttpExchange x, String name) {
        String v = x.getRequestHeaders().getFirst(name);
        try {
            return v == null ? null : Double.valueOf(v);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null) return q;
        for (String kv : raw.split("&")) {
            String[] p = kv.split("=", 2);
            q.put(URLDecoder.decode(p[0], StandardCharsets.UTF_8), p.length > 1 ? URLDecoder.decode(p[1], StandardCharsets.UTF_8) : "");
        }
        return q;
    }

    private static boolean isMultipart(HttpExchange x) {
        String ct = x.getRequestHeaders().getFirst("Content-Type");
        return ct != null && ct.startsWith("multipart/");
    }

    /** Text parts of a multipart body by name (file parts give their file name). */
    private static Map<String, String> multipart(HttpExchange x, byte[] body) {
        String ct = x.getRequestHeaders().getFirst("Content-Type");
        String boundary = "--" + ct.substring(ct.indexOf("boundary=") + 9).replace("\"", "");
        Map<String, String> parts = new LinkedHashMap<>();
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String headers = part.substring(0, split);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) continue;
            String value = part.substring(split + 4).replaceAll("\r\n$", "");
            parts.put(name.group(1), file.find() ? file.group(1)
                : new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
        return parts;
    }

    private static Map<String, Object> need(Map<String, Object> user) {
        if (user == null) throw new Unauthorized();
        return user;
    }

    private static final class Unauthorized extends Store.ApiError {
        Unauthorized() {
            super("tokenInvalid");
        }
    }

    // ---- V1 /api/v1/app/... ----

    private Reply v1(HttpExchange x, String method, String path, Map<String, Object> user, Map<String, Object> json,
                     Map<String, String> form, Map<String, String> q) {
        try {
            return v1Authorized(x, path, user, json, form, q);
        } catch (Unauthorized e) {
            return error(401, "tokenInvalid");
        }
    }

    private Reply v1Authorized(HttpExchange x, String path, Map<String, Object> user, Map<String, Object> json,
                               Map<String, String> form, Map<String, String> q) {
        switch (path) {
            case "auth/refresh", "NewAccessToken": {
                Map<String, Object> t = store.refresh((String) json.get("refresh_token"));
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("key", null);
                r.put("access_token", t.get("access_token"));
                r.put("access_token_time", t.get("expires_at"));
                r.put("refresh_token", t.get("refresh_token"));
                return ok(r);
            }
            case "RestorePassword": {
                Map<String, Object> u = store.userByLogin((String) json.get("login_email"));
                if (u == null) u = store.users.stream().filter(v -> json.get("login_email") != null && json.get("login_email").equals(v.get("phone"))).findFirst().orElse(null);
                if (u == null) return error(400, "errorLoginNotFound");
                store.sendCode("restore:" + u.get("login"));
                return ok(Map.of("user", List.of(Map.of("login", u.get("login")))));
            }
            case "SendVerificationCode":
                return Objects.equals(store.codes.get("restore:" + json.get("login")), json.get("verification_code"))
                    ? ok(null) : error(400, "WrongCode");
            case "SetNewPassword": {
                Map<String, Object> u = store.userByLogin((String) json.get("login"));
                if (u == null) return error(400, "errorLoginNotFound");
                if (!Objects.equals(store.codes.get("restore:" + u.get("login")), json.get("verification_code"))) return error(400, "WrongCode");
                if (!Objects.equals(json.get("password"), json.get("confirm_password"))) return error(400, "errorPasswordsMissmatch");
                u.put("password", json.get("password"));
                store.codes.remove("restore:" + u.get("login"));
                return ok(null);
            }
            case "ServiceRequest":
                return ok(store.seed.get("service"));
            case "Logout":
                store.logout(x.getRequestHeaders().getFirst("Authorization"));
                return ok(null);
            case "getShopsForWebExtensions":
                return ok(Map.of("shops", store.table("partners").stream().filter(p -> Boolean.TRUE.equals(p.get("online"))).map(p -> {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("partner_id", String.valueOf(p.get("id")));
                    m.put("partner_name", p.get("name"));
                    m.put("slug", p.get("slug"));
                    m.put("website", p.get("website"));
                    m.put("show_url", p.get("website"));
                    m.put("goto_url", p.get("referral_link"));
                    m.put("percent", String.valueOf(p.get("cashback_percent")));
                    m.put("cashback", String.valueOf(p.get("cashback_percent")));
                    m.put("cashbackAmount", String.valueOf(p.get("cashback_amount")));
                    return m;
                }).toList()));
            case "listPromocodes": {
                // is_active: the codes of running campaigns, or (false) of ended ones; page counts from 1
                Map<String, Object> paging = new LinkedHashMap<>();
                q.forEach((k, v) -> paging.put(k, intOrNull(v)));
                return ok(Map.of("data", Map.of("campaigns", Gql.page(store.table("campaigns").stream()
                    .filter(c -> c.get("promocode") != null && Gql.running(c) != "false".equals(q.get("is_active")))
                    .map(c -> campaignRest(c, origin(x))).toList(), paging))));
            }
            case "profileCities":
                return ok(Map.of("cities", store.table("cities").stream()
                    .filter(c -> q.get("country_id") == null || Objects.equals(intOrNull(q.get("country_id")), c.get("country_id")))
                    .map(c -> Map.of("id", String.valueOf(c.get("id")), "name", c.get("name"))).toList()));
            default:
                break;
        }
        if (path.startsWith("getShop/") && path.endsWith("/actions")) {
            Integer id = intOrNull(path.substring(8, path.length() - 8));
            return ok(Map.of("data", Map.of("campaigns", store.table("campaigns").stream()
                .filter(c -> Objects.equals(c.get("partner_id"), id)).map(c -> campaignRest(c, origin(x))).toList())));
        }
        Map<String, Object> u = need(user);
        switch (path) {
            case "Balance/v2":
                return ok(balancesV1(u));
            case "getOrders":
                return ok(Map.of("orders", u.get("orders")));
            case "getCashVouchers":
                return ok(Map.of("vouchers", u.get("vouchers")));
            case "getPaymentCommissions":
                return ok(Map.of("PaymentCommissions", store.seed.get("commissions")));
            case "urlForRequest": {
                String id = String.valueOf(1000 + list(map(u.get("cards")).get("requested")).size());
                return ok(Map.of("requestid", id, "claimurl", "https://switips.example/cards/claim/" + id));
            }
            case "getPromocodes": {
                // id: the action (campaign) whose promocode is asked for; shop_id: any action of that partner
                Integer shop = intOrNull(q.get("shop_id")), action = intOrNull(q.get("id"));
                return ok(store.table("campaigns").stream().filter(c -> c.get("promocode") != null)
                    .filter(c -> shop == null || shop.equals(c.get("partner_id")))
                    .filter(c -> action == null || action.equals(c.get("id"))).findFirst()
                    // an image code: the address of its picture, served here, with the code as its text
                    .map(c -> Map.of("type_promocode", c.get("promocode_type"), "promocode_text", c.get("promocode"), "promocode",
                        c.get("promocode_image") == null ? c.get("promocode") : origin(x) + c.get("promocode_image")))
                    .orElse(null));
            }
            case "addShopToFavourites", "removeShopFromFavourites": {
                Map<String, Object> p = store.byId("partners", json.get("id"));
                if (p == null) return error(400, "shopNotFound");
                List<Integer> favs = (List<Integer>) (List<?>) u.get("favourites");
                favs.remove(intOrNull(p.get("id")));
                if (path.startsWith("add")) favs.add(intOrNull(p.get("id")));
                return ok(null);
            }
            case "profileNewPassword":
                if (!Objects.equals(json.get("password"), json.get("confirm_password"))) return error(400, "errorPasswordsMissmatch");
                u.put("password", json.get("password"));
                return ok(null);
            case "SecuritySettingsPassword":
                return Objects.equals(u.get("password"), json.get("password")) ? ok(null) : error(400, "badCredentials");
            case "CheckTimePayPassword":
                return ok(null);
            case "SetNewPayPass":
                if (!Objects.equals(json.get("paypass"), json.get("confirm_paypass"))) return error(400, "errorPasswordsMissmatch");
                u.put("paypass", json.get("paypass"));
                u.put("has_paypass", true);
                return ok(null);
            case "sendFeedback":
                if (form.getOrDefault("description", "").isBlank()) return error(400, "emptyMessage");
                store.feedback.add(new LinkedHashMap<>(Map.of("login", u.get("login"), "parts", form)));
                System.out.println("[stub-server] feedback from " + u.get("login") + ": " + form.get("title"));
                return ok(null);
            case "sendQRCode":
                return ok(qrPurchase(u, (String) json.get("dataqrcode"), null, null));
            default:
                return error(404, "notFound");
        }
    }

    /** Balance/v2: balances2 list plus one entry per currency key (RUB, USD ...). */
    private Map<String, Object> balancesV1(Map<String, Object> u) {
        Map<String, Object> r = new LinkedHashMap<>();
        List<Map<String, Object>> all = new ArrayList<>();
        for (Map<String, Object> b : list(u.get("balances"))) {
            Map<String, Object> nm = new LinkedHashMap<>();
            nm.put("available_balance", String.valueOf(b.get("available")));
            nm.put("awaiting_balance", String.valueOf(b.get("awaiting")));
            nm.put("rejected_balance", String.valueOf(b.get("rejected")));
            nm.put("approved_balance", String.valueOf(b.get("approved")));
            nm.put("currency", b.get("currency"));
            nm.put("minimum_amount", String.valueOf(b.get("minimum_amount")));
            all.add(nm);
            r.put((String) b.get("currency"), nm);
        }
        r.put("balances2", all);
        return r;
    }

    /** A campaign for the REST lists: the partner written out whole. */
    private Map<String, Object> campaignRest(Map<String, Object> c, String origin) {
        Map<String, Object> r = new LinkedHashMap<>(c);
        Map<String, Object> p = new LinkedHashMap<>(store.byId("partners", c.get("partner_id")));
        p.put("logo", origin + p.get("logo"));
        p.put("category", store.byId("industries", p.get("industry_id")));
        r.put("partner", p);
        return r;
    }

    /**
     * Registers a purchase from a receipt QR text (t=...&s=SUM&fn=...): the shop is the partner given, or
     * the first partner that accepts QR scans.
     */
    private Map<String, Object> qrPurchase(Map<String, Object> u, String qr, Object partnerId, Object shopId) {
        if (qr == null || !qr.contains("s=")) throw new Store.ApiError("formatQRCodeInvalid");
        double sum = num(query(qr).get("s"));
        Map<String, Object> partner = partnerId != null ? store.byId("partners", partnerId) : null;
        if (partner == null && shopId != null && store.byId("shops", shopId) != null) {
            partner = store.byId("partners", store.byId("shops", shopId).get("partner_id"));
        }
        if (partner == null) {
            partner = store.table("partners").stream().filter(p -> Boolean.TRUE.equals(p.get("is_qr_scan"))).findFirst().orElseThrow();
        }
        Map<String, Object> r = store.registerPurchase(u, partner, sum);
        return Map.of("shop_name", r.get("shop_name"), "cash_back", String.valueOf(r.get("cashback")), "currency", r.get("currency"));
    }

    // ---- Demo /api/v1/app/demo/... : the seed's demo user, no token ----

    private Reply demo(String method, String path, Map<String, Object> json) {
        Map<String, Object> u = store.userByLogin((String) store.seed.get("demo_login"));
        switch (path) {
            case "getCashVouchers":
                return ok(Map.of("vouchers", u.get("vouchers")));
            case "getPaymentCommissions":
                return ok(Map.of("PaymentCommissions", store.seed.get("commissions")));
            case "getOrders":
                return ok(Map.of("orders", u.get("orders")));
            case "getProfileDetails": {
                Map<String, Object> p = new LinkedHashMap<>(u);
                p.keySet().removeAll(List.of("password", "paypass", "favourites", "balances", "finances", "orders", "vouchers", "cards"));
                p.put("city", store.byId("cities", u.get("city_id")));
                p.put("country", store.byId("countries", u.get("country_id")));
                return ok(Map.of("user", p));
            }
            case "Balance/v2":
                return ok(balancesV1(u));
            case "NewTransfer": {
                String m = String.valueOf(json.get("output_method"));
                String cur = String.valueOf(json.get("currency"));
                double amount = num(json.get("amount"));
                Map<String, Object> c = store.withdrawCurrency(m, cur);
                if (c == null) return error(400, "errorTransferNotAvailable");
                double commission = Store.round2(amount * num(c.get("fee")) + num(c.get("add")));
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("credited_amount", String.valueOf(Store.round2(amount - commission)));
                r.put("additional_amount", String.valueOf(commission));
                r.put("additional_rate", String.valueOf(c.get("fee")));
                r.put("output_method", m);
                return ok(r);
            }
            default:
                return error(404, "notFound");
        }
    }

    // ---- V2 .../app/v2/... ----

    private Reply v2(HttpExchange x, String method, String path, Map<String, Object> user, Map<String, Object> json, Map<String, String> form) {
        switch (path) {
            case "cities": {
                List<Map<String, Object>> cities = store.table("cities").stream().map(c -> {
                    Map<String, Object> r = new LinkedHashMap<>(c);
                    r.replaceAll((k, v) -> v == null ? null : String.valueOf(v));
                    return r;
                }).toList();
                return ok(Map.of("status", 200, "data", Map.of("cities", cities), "meta", Map.of("total", cities.size())));
            }
            default:
                break;
        }
        if (user == null) return error(401, "tokenInvalid");
        switch (path) {
            case "push": {
                String device = (String) json.get("device_id");
                store.pushTokens.remove(device);
                if (method.equals("POST")) store.pushTokens.add(device);
                return ok(null);
            }
            case "qrs": {
                Map<String, Object> r = qrPurchase(user, form.get("qr"), blankToNull(form.get("partner_id")), blankToNull(form.get("shop_id")));
                return ok(Map.of("status", 200, "data", Map.of("shop_name", r.get("shop_name"), "cashback", num(r.get("cash_back")), "currency", r.get("currency"))));
            }
            case "balance/convert": {
                String from = (String) json.get("accountFrom"), to = (String) json.get("accountTo");
                double amount = num(json.get("amount"));
                double rate = store.rate(from, to);
                double dst = Store.round2(amount * rate);
                boolean onlyCalculation = !Boolean.FALSE.equals(json.get("onlyCalculation"));
                if (!onlyCalculation) {
                    store.move(user, from, -amount, "ConvertOut", "Convert to " + to);
                    store.move(user, to, dst, "ConvertIn", "Convert from " + from);
                }
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("srcAmount", amount);
                d.put("dstAmount", dst);
                d.put("srcAccount", from);
                d.put("dstAccount", to);
                d.put("rate", rate);
                d.put("onlyCalculation", onlyCalculation);
                return ok(Map.of("status", 200, "data", d));
            }
            default:
                return error(404, "notFound");
        }
    }

    private static Object blankToNull(String s) {
        return s == null || s.isBlank() ? null : s;
    }

    // ---- Backend /rest/v1/... ----

    private Reply backend(String method, String path, Map<String, Object> user, Map<String, Object> json) {
        if (user == null) return error(401, "tokenInvalid");
        switch (path) {
            case "user/external-payments/payment-receiver":
                return ok(Map.of("body", store.seed.get("payment_receivers")));
            case "user/external-payments/payment": {
                double amount = num(json.get("amount"));
                Map<String, Object> receiver = receiver(intOrNull(json.get("receiverId")));
                if (receiver == null) return error(400, "receiverNotFound");
                double commission = Store.round2(amount * num(receiver.get("commissionPercent")) / 100);
                Map<String, Object> tx = new LinkedHashMap<>();
                tx.put("id", store.transactions.size() + 1);
                tx.put("needConfirm", !Boolean.TRUE.equals(json.get("fakePayment")));
                tx.put("status", Boolean.TRUE.equals(json.get("fakePayment")) ? "WAIT_PROCESSING" : "WAIT_CONFIRM");
                tx.put("addInfo", receiver.get("displayTitle"));
                tx.put("payAmount", amount);
                tx.put("commission", commission);
                tx.put("totalAmount", Store.round2(amount + commission));
                if (!Boolean.TRUE.equals(json.get("fakePayment"))) {
                    if (num(store.balance(user, "RUB").get("available")) < amount + commission) return error(400, "errorTransferNotEnoughBalance");
                    store.transactions.put((Integer) tx.get("id"), new LinkedHashMap<>(Map.of("tx", tx, "user", user)));
                    store.sendCode("tx:" + tx.get("id"));
                }
                return ok(Map.of("body", tx));
            }
            case "transactions/confirm", "transactions/resending-confirm-code": {
                Map<String, Object> t = store.transactions.get(intOrNull(json.get("transactionId")));
                if (t == null || t.get("user") != user) return error(400, "transactionNotFound");
                Map<String, Object> tx = map(t.get("tx"));
                if (!"WAIT_CONFIRM".equals(tx.get("status"))) return error(400, "confirmNotNeeded");
                if (path.endsWith("resending-confirm-code")) {
                    store.sendCode("tx:" + tx.get("id"));
                    return ok(null);
                }
                if (!Objects.equals(store.codes.get("tx:" + tx.get("id")), json.get("confirmCode"))) return error(400, "invalidConfirmCode");
                store.move(user, "RUB", -num(tx.get("totalAmount")), "PayOut", "Payment: " + tx.get("addInfo"));
                tx.put("status", "SUCCESS");
                tx.put("needConfirm", false);
                return ok(null);
            }
            default:
                return error(404, "notFound");
        }
    }

    private Map<String, Object> receiver(Integer id) {
        for (Map<String, Object> cat : list(map(store.seed.get("payment_receivers")).get("categoryList"))) {
            for (Map<String, Object> r : list(cat.get("receiverList"))) {
                if (Objects.equals(intOrNull(r.get("id")), id)) return r;
            }
        }
        return null;
    }
}
