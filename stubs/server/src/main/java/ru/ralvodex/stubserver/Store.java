// Stand-in for the app's server: its data (seed.json loaded into plain maps) and the state changes.
package ru.ralvodex.stubserver;

import com.fasterxml.jackson.databind.ObjectMapper;
import java.io.IOException;
import java.io.InputStream;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.UUID;

@SuppressWarnings("unchecked")
final class Store {
    static final ObjectMapper JSON = new ObjectMapper();
    static final long TOKEN_SECONDS = 3600;

    /** An error whose key (message) is what the app maps: GraphQL errors[0].message or REST key. */
    static class ApiError extends RuntimeException {
        ApiError(String key) {
            super(key);
        }
    }

    final Map<String, Object> seed;
    final List<Map<String, Object>> users;
    final Map<String, Object[]> accessTokens = new HashMap<>();   // token -> {user, expires}
    final Map<String, Map<String, Object>> refreshTokens = new HashMap<>();
    final Map<String, String> codes = new HashMap<>();            // login or "tx:<id>" -> code sent
    final List<String> pushTokens = new ArrayList<>();
    final List<Map<String, Object>> feedback = new ArrayList<>();
    final Map<Integer, Map<String, Object>> transactions = new HashMap<>();
    private final Random random = new Random();
    String lastCode;

    Store() {
        try (InputStream in = Store.class.getResourceAsStream("/seed.json")) {
            seed = JSON.readValue(in, Map.class);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        users = list(seed.get("users"));
    }

    static List<Map<String, Object>> list(Object o) {
        return o == null ? new ArrayList<>() : (List<Map<String, Object>>) o;
    }

    static Map<String, Object> map(Object o) {
        return (Map<String, Object>) o;
    }

    static double num(Object o) {
        if (o instanceof Number) return ((Number) o).doubleValue();
        return o == null || o.toString().isEmpty() ? 0 : Double.parseDouble(o.toString());
    }

    static Integer intOrNull(Object o) {
        if (o instanceof Number) return ((Number) o).intValue();
        try {
            return o == null ? null : Integer.valueOf(o.toString().trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static String now() {
        return LocalDateTime.now().withNano(0).format(DateTimeFormatter.ISO_LOCAL_DATE_TIME);
    }

    static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    List<Map<String, Object>> table(String name) {
        return list(seed.get(name));
    }

    Map<String, Object> byId(String table, Object id) {
        Integer key = intOrNull(id);
        for (Map<String, Object> row : table(table)) {
            if (Objects.equals(intOrNull(row.get("id")), key)) return row;
        }
        return null;
    }

    Map<String, Object> userByLogin(String login) {
        for (Map<String, Object> u : users) {
            if (login != null && (login.equalsIgnoreCase((String) u.get("login")) || login.equalsIgnoreCase((String) u.get("email")))) return u;
        }
        return null;
    }

    // ---- tokens ----

    Map<String, Object> issueTokens(Map<String, Object> user) {
        String access = UUID.randomUUID().toString().replace("-", "");
        String refresh = UUID.randomUUID().toString().replace("-", "");
        LocalDateTime expires = LocalDateTime.now().plusSeconds(TOKEN_SECONDS).withNano(0);
        accessTokens.put(access, new Object[]{user, expires});
        refreshTokens.put(refresh, user);
        Map<String, Object> t = new LinkedHashMap<>();
        t.put("access_token", access);
        t.put("refresh_token", refresh);
        t.put("expires_at", expires.toString());
        t.put("id", user.get("id"));
        t.put("user_id", user.get("id"));
        return t;
    }

    Map<String, Object> login(String login, String password) {
        Map<String, Object> u = userByLogin(login);
        if (u == null) throw new ApiError("errorLoginNotFound");
        if (!Objects.equals(u.get("password"), password)) throw new ApiError("errorLoginOrPassword");
        return issueTokens(u);
    }

    Map<String, Object> refresh(String refreshToken) {
        Map<String, Object> u = refreshTokens.remove(refreshToken);
        if (u == null) throw new ApiError("errorAccessDenied");
        return issueTokens(u);
    }

    /** The user of an "Authorization: Bearer <token>" header value, or null. */
    Map<String, Object> userOfHeader(String authorization) {
        if (authorization == null || !authorization.startsWith("Bearer ")) return null;
        Object[] t = accessTokens.get(authorization.substring(7).trim());
        if (t == null || ((LocalDateTime) t[1]).isBefore(LocalDateTime.now())) return null;
        return map(t[0]);
    }

    void logout(String authorization) {
        if (authorization != null && authorization.startsWith("Bearer ")) accessTokens.remove(authorization.substring(7).trim());
    }

    String sendCode(String to) {
        lastCode = String.format("%04d", random.nextInt(10000));
        codes.put(to, lastCode);
        System.out.println("[stub-server] code for " + to + ": " + lastCode);
        return lastCode;
    }

    // ---- money ----

    Map<String, Object> balance(Map<String, Object> user, String currency) {
        for (Map<String, Object> b : list(user.get("balances"))) {
            if (currency.equals(b.get("currency"))) return b;
        }
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("currency", currency);
        b.put("available", 0.0);
        b.put("awaiting", 0.0);
        b.put("rejected", 0.0);
        b.put("approved", 0.0);
        b.put("minimum_amount", 0.0);
        list(user.get("balances")).add(b);
        return b;
    }

    /** Adds amount (negative = takes) to the available balance and writes a finances line: a positive sum, its sign in operation_type. */
    void move(Map<String, Object> user, String currency, double amount, String bonusType, String description) {
        Map<String, Object> b = balance(user, currency);
        if (amount < 0 && num(b.get("available")) + amount < -0.0001) throw new ApiError("errorTransferNotEnoughBalance");
        b.put("available", round2(num(b.get("available")) + amount));
        List<Map<String, Object>> fin = list(user.get("finances"));
        Map<String, Object> f = new LinkedHashMap<>();
        f.put("id", fin.stream().mapToInt(x -> intOrNull(x.get("id"))).max().orElse(0) + 1);
        f.put("date", now());
        f.put("operation_type", amount < 0 ? "payment" : "calculation");
        f.put("description", description);
        f.put("currency", currency);
        f.put("bonus_type", bonusType);
        f.put("currency_amount", round2(Math.abs(amount)));
        fin.add(0, f);
    }

    double rate(String from, String to) {
        Map<String, Object> rates = map(seed.get("rates_to_rub"));
        return num(rates.get(from)) / num(rates.get(to));
    }

    /** The withdraw commission of a variant type and currency: fee % plus fixed add. */
    Map<String, Object> withdrawCurrency(String type, String currency) {
        for (Map<String, Object> v : table("withdraw_variants")) {
            if (!type.equalsIgnoreCase((String) v.get("type"))) continue;
            for (Map<String, Object> c : list(v.get("currencies"))) {
                if (currency.equals(c.get("iso"))) return c;
            }
        }
        return null;
    }

    Map<String, Object> transfer(Map<String, Object> user, String method, String currency, double amount, String paypass) {
        if (!Boolean.TRUE.equals(user.get("has_paypass")) || !Objects.equals(user.get("paypass"), paypass)) {
            throw new ApiError("errorTransferPaypassInvalid");
        }
        Map<String, Object> c = withdrawCurrency(method, currency);
        if (c == null) throw new ApiError("errorTransferNotAvailable");
        String status = String.valueOf(user.getOrDefault("cashback_status", "classic"));
        if (amount < num(map(c.get("min_withdraw")).get(status))) throw new ApiError("errorTransferMinAmount");
        // the commission comes out of the amount, as the app's form reckons what is enrolled
        double commission = round2(amount * num(c.get("fee")) + num(c.get("add")));
        if (num(balance(user, currency).get("available")) < amount) throw new ApiError("errorTransferNotEnoughBalance");
        move(user, currency, -amount, "PayOut", "Withdrawal to " + method);
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("output_method", method);
        r.put("currency", currency);
        r.put("amount", amount);
        r.put("commission", commission);
        return r;
    }

    /** A purchase registered from a QR code: a pending order of the partner, with its cashback. */
    Map<String, Object> registerPurchase(Map<String, Object> user, Map<String, Object> partner, double sum) {
        String currency = (String) partner.get("currency");
        double cashback = round2(sum * num(partner.get("cashback_percent")) / 100);
        List<Map<String, Object>> orders = list(user.get("orders"));
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("id", String.valueOf(orders.stream().mapToInt(x -> intOrNull(x.get("id"))).max().orElse(0) + 1));
        o.put("shopName", partner.get("name"));
        o.put("dateTimeOrder", now().replace('T', ' '));
        o.put("amount", String.valueOf(round2(sum)));
        o.put("cashBack", String.valueOf(cashback));
        o.put("currency", currency);
        o.put("status", "pending");
        o.put("process_end_date", LocalDateTime.now().plusDays(30).withNano(0).format(DateTimeFormatter.ISO_LOCAL_DATE_TIME).replace('T', ' '));
        orders.add(0, o);
        Map<String, Object> b = balance(user, currency);
        b.put("awaiting", round2(num(b.get("awaiting")) + cashback));
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("shop_name", partner.get("name"));
        r.put("cashback", cashback);
        r.put("currency", currency);
        return r;
    }
}
