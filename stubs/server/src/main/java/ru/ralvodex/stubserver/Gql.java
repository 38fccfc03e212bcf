// Stand-in for the app's server: the GraphQL endpoint (schema.graphqls executed by graphql-java over the Store).
package ru.ralvodex.stubserver;

import static ru.ralvodex.stubserver.Store.intOrNull;
import static ru.ralvodex.stubserver.Store.list;
import static ru.ralvodex.stubserver.Store.map;
import static ru.ralvodex.stubserver.Store.num;

import graphql.ExecutionInput;
import graphql.ExecutionResult;
import graphql.GraphQL;
import graphql.GraphqlErrorBuilder;
import graphql.execution.DataFetcherExceptionHandler;
import graphql.execution.DataFetcherExceptionHandlerResult;
import graphql.schema.Coercing;
import graphql.schema.DataFetcher;
import graphql.schema.DataFetchingEnvironment;
import graphql.schema.GraphQLScalarType;
import graphql.schema.idl.RuntimeWiring;
import graphql.schema.idl.SchemaGenerator;
import graphql.schema.idl.SchemaParser;
import graphql.schema.idl.TypeRuntimeWiring;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.concurrent.CompletableFuture;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

@SuppressWarnings("unchecked")
final class Gql {
    /** Per request: the signed-in user (or null), the location headers and the served origin (http://host:port). */
    record Ctx(Map<String, Object> user, Double lat, Double lng, String origin) {
    }

    private final Store store;
    private final GraphQL graphQL;

    Gql(Store store) {
        this.store = store;
        var reader = new InputStreamReader(Gql.class.getResourceAsStream("/schema.graphqls"), StandardCharsets.UTF_8);
        var types = new SchemaParser().parse(reader);
        // a category's (or industry's) partners, as the list that the category opens
        DataFetcher<Long> shopTotal = e -> store.table("partners").stream()
            .filter(partnerFilter(Map.of("category_id", intOrNull(src(e).get("id"))), ctx(e))).count();
        RuntimeWiring wiring = RuntimeWiring.newRuntimeWiring()
            .scalar(passThrough("Time")).scalar(passThrough("JSON")).scalar(passThrough("Hstore")).scalar(passThrough("Upload"))
            .type(query()).type(mutation())
            .type(TypeRuntimeWiring.newTypeWiring("User")
                .dataFetcher("city", e -> store.byId("cities", src(e).get("city_id")))
                .dataFetcher("country", e -> store.byId("countries", src(e).get("country_id"))))
            .type(TypeRuntimeWiring.newTypeWiring("Country")
                .dataFetcher("cities", e -> store.table("cities").stream()
                    .filter(c -> Objects.equals(c.get("country_id"), src(e).get("id"))).map(c -> withDistance(c, ctx(e))).toList()))
            .type(TypeRuntimeWiring.newTypeWiring("Partner")
                .dataFetcher("logo", e -> ctx(e).origin() + src(e).get("logo")) // the seed names the picture by path
                .dataFetcher("is_favourite", e -> ctx(e).user() != null && favourites(ctx(e).user()).contains(intOrNull(src(e).get("id"))))
                .dataFetcher("have_campaigns", e -> campaignsOf(src(e)).findAny().isPresent())
                .dataFetcher("have_gold_campaigns", e -> campaignsOf(src(e)).anyMatch(c -> Boolean.TRUE.equals(c.get("is_gold"))))
                .dataFetcher("countries", e -> ((List<?>) src(e).get("country_ids")).stream().map(id -> store.byId("countries", id)).toList())
                .dataFetcher("shops", e -> shopsOf(src(e)).map(s -> withDistance(s, ctx(e))).toList())
                .dataFetcher("category", e -> store.byId("industries", src(e).get("industry_id"))))
            .type(TypeRuntimeWiring.newTypeWiring("Industry").dataFetcher("total_shop", shopTotal))
            .type(TypeRuntimeWiring.newTypeWiring("Category").dataFetcher("total_shop", shopTotal))
            .type(TypeRuntimeWiring.newTypeWiring("Shop")
                .dataFetcher("partner", e -> store.byId("partners", src(e).get("partner_id"))))
            .type(TypeRuntimeWiring.newTypeWiring("Campaign")
                .dataFetcher("partner", e -> store.byId("partners", src(e).get("partner_id"))))
            .type(TypeRuntimeWiring.newTypeWiring("Mentor")
                .dataFetcher("posts", e -> posts(Map.of("mentor_id", src(e).get("id")), Map.of("novelty", "desc")))
                .dataFetcher("channels_count", e -> productsOf(src(e)).filter(p -> "channel".equals(p.get("product_class"))).count())
                .dataFetcher("products_count", e -> productsOf(src(e)).filter(p -> "goods".equals(p.get("product_class"))).count()))
            .type(TypeRuntimeWiring.newTypeWiring("UserProduct")
                .dataFetcher("product", e -> store.byId("mentor_products", src(e).get("product_id"))))
            .build();
        graphQL = GraphQL.newGraphQL(new SchemaGenerator().makeExecutableSchema(types, wiring))
            .defaultDataFetcherExceptionHandler(new KeyErrors()).build();
    }

    Map<String, Object> execute(String query, Map<String, Object> variables, Ctx ctx) {
        ExecutionResult r = graphQL.execute(ExecutionInput.newExecutionInput().query(query)
            .variables(variables == null ? Map.of() : variables).localContext(ctx).graphQLContext(Map.of("ctx", ctx)).build());
        return r.toSpecification();
    }

    /** Errors thrown as Store.ApiError keep their key as the message (the app matches it exactly). */
    private static final class KeyErrors implements DataFetcherExceptionHandler {
        @Override
        public CompletableFuture<DataFetcherExceptionHandlerResult> handleException(
            graphql.execution.DataFetcherExceptionHandlerParameters p) {
            Throwable t = p.getException();
            String message = t instanceof Store.ApiError ? t.getMessage() : "internalServerError: " + t;
            var error = GraphqlErrorBuilder.newError().message(message).path(p.getPath()).location(p.getSourceLocation()).build();
            return CompletableFuture.completedFuture(DataFetcherExceptionHandlerResult.newResult(error).build());
        }
    }

    private static GraphQLScalarType passThrough(String name) {
        return GraphQLScalarType.newScalar().name(name).coercing(new Coercing<Object, Object>() {
            @Override
            public Object serialize(Object o) {
                return o;
            }

            @Override
            public Object parseValue(Object o) {
                return o;
            }

            @Override
            public Object parseLiteral(Object o) {
                return o instanceof graphql.language.StringValue s ? s.getValue() : null;
            }
        }).build();
    }

    private static Map<String, Object> src(DataFetchingEnvironment e) {
        return e.getSource();
    }

    private static Ctx ctx(DataFetchingEnvironment e) {
        return e.getGraphQlContext().get("ctx");
    }

    private static Map<String, Object> arg(DataFetchingEnvironment e, String name) {
        Map<String, Object> m = e.getArgument(name);
        return m == null ? Map.of() : m;
    }

    private static Map<String, Object> me(DataFetchingEnvironment e) {
        Map<String, Object> u = ctx(e).user();
        if (u == null) throw new Store.ApiError("errorAccessDenied");
        return u;
    }

    // ---- Query ----

    private TypeRuntimeWiring.Builder query() {
        return TypeRuntimeWiring.newTypeWiring("Query")
            .dataFetcher("user", Gql::me)
            .dataFetcher("partners", e -> page(partners(e), arg(e, "paging")))
            .dataFetcher("partners_count", e -> partners(e).size())
            .dataFetcher("shops", e -> page(shops(e), arg(e, "paging")))
            .dataFetcher("shops_count", e -> shops(e).size())
            .dataFetcher("campaigns", e -> page(campaigns(e), arg(e, "paging")))
            .dataFetcher("campaigns_count", e -> campaigns(e).size())
            .dataFetcher("industries", e -> store.table("industries").stream()
                .sorted(Comparator.comparingInt(i -> intOrNull(i.get("placement_index")))).toList())
            .dataFetcher("countries", this::countries)
            .dataFetcher("cities", this::cities)
            .dataFetcher("geo", this::geo)
            .dataFetcher("finances", e -> page(finances(e), arg(e, "paging")))
            .dataFetcher("finances_summary", this::financesSummary)
            .dataFetcher("finances_month_summary", this::financesMonthSummary)
            .dataFetcher("balances", this::balances)
            // orders and vouchers (receipts) share one id space; the app asks both screens' steps here
            .dataFetcher("order_tracking", e -> java.util.stream.Stream.concat(list(me(e).get("orders")).stream(), list(me(e).get("vouchers")).stream())
                .filter(o -> Objects.equals(intOrNull(o.get("id")), e.getArgument("id"))).findFirst()
                .map(o -> o.get("tracking")).orElse(null))
            .dataFetcher("cards", e -> me(e).get("cards"))
            .dataFetcher("google_pay_pass", this::googlePayPass)
            .dataFetcher("withdraw_variants", e -> store.table("withdraw_variants"))
            .dataFetcher("locales", this::locales)
            .dataFetcher("hubs", this::hubs)
            .dataFetcher("posts", e -> page(posts(arg(e, "filter"), arg(e, "sort")), arg(e, "paging")))
            .dataFetcher("mentors", this::mentors)
            .dataFetcher("products", this::mentorProducts)
            .dataFetcher("my_products", this::myProducts)
            .dataFetcher("searchProducts", this::searchProducts)
            .dataFetcher("product", e -> marketProduct(e.getArgument("id")))
            .dataFetcher("productCategories", e -> store.table("product_categories").stream().map(this::withCount).toList())
            .dataFetcher("favourites", e -> Map.of("products", favouriteProducts(me(e)).stream()
                .map(this::marketProduct).filter(Objects::nonNull).map(this::searchProduct).toList()));
    }

    static <T> List<T> page(List<T> all, Map<String, Object> paging) {
        int count = paging.get("count") == null ? all.size() : (Integer) paging.get("count");
        int page = paging.get("page") == null ? 1 : Math.max(1, (Integer) paging.get("page"));
        int from = Math.min(all.size(), (page - 1) * count);
        return all.subList(from, Math.min(all.size(), from + count));
    }

    private static boolean contains(Object haystack, Object needle) {
        return haystack != null && haystack.toString().toLowerCase().contains(needle.toString().toLowerCase());
    }

    /** Flags given in a filter must equal the row's flag; absent (null) flags do not filter. */
    private static Predicate<Map<String, Object>> flags(Map<String, Object> f, String... names) {
        return row -> {
            for (String n : names) {
                if (f.get(n) != null && !f.get(n).equals(Boolean.TRUE.equals(row.get(n)))) return false;
            }
            return true;
        };
    }

    private List<Integer> favourites(Map<String, Object> user) {
        return (List<Integer>) (List<?>) user.get("favourites");
    }

    private Stream<Map<String, Object>> campaignsOf(Map<String, Object> partner) {
        return store.table("campaigns").stream().filter(c -> Objects.equals(c.get("partner_id"), partner.get("id")));
    }

    private Stream<Map<String, Object>> shopsOf(Map<String, Object> partner) {
        return store.table("shops").stream().filter(s -> Objects.equals(s.get("partner_id"), partner.get("id")));
    }

    private static Map<String, Object> withDistance(Map<String, Object> row, Ctx ctx) {
        Map<String, Object> copy = new LinkedHashMap<>(row);
        // whole metres, as the app reads them
        if (ctx.lat() != null && row.get("lat") != null) copy.put("distance", Math.round(km(ctx.lat(), ctx.lng(), num(row.get("lat")), num(row.get("lng"))) * 1000));
        return copy;
    }

    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return Math.round(6371 * 2 * Math.asin(Math.sqrt(a)) * 100) / 100.0;
    }

    /** Partner filter shared by partners, shops and campaigns (their partner). */
    private Predicate<Map<String, Object>> partnerFilter(Map<String, Object> f, Ctx ctx) {
        Predicate<Map<String, Object>> p = flags(f, "online", "offline", "is_vip", "exclusive", "is_cobrand_paid", "is_qr_scan", "is_gold", "is_switplanet");
        Integer category = (Integer) f.get("category_id");
        List<Integer> categories = (List<Integer>) f.get("category_ids");
        Integer country = (Integer) f.get("country_id");
        Integer city = (Integer) f.get("city_id");
        return p.and(x -> category == null || categoryIds(x).contains(category))
            .and(x -> categories == null || categories.isEmpty() || categories.stream().anyMatch(categoryIds(x)::contains))
            .and(x -> country == null || list(x.get("country_ids")).contains(country))
            .and(x -> city == null || shopsOf(x).anyMatch(s -> city.equals(s.get("city_id"))))
            .and(x -> !Boolean.TRUE.equals(f.get("favourites")) || ctx.user() != null && favourites(ctx.user()).contains(intOrNull(x.get("id"))))
            .and(x -> f.get("favourites") == null || Boolean.TRUE.equals(f.get("favourites")) || ctx.user() == null
                || !favourites(ctx.user()).contains(intOrNull(x.get("id"))));
    }

    /** A partner is in its industry and in every category of that industry. */
    private List<Integer> categoryIds(Map<String, Object> partner) {
        Map<String, Object> industry = store.byId("industries", partner.get("industry_id"));
        List<Integer> ids = new ArrayList<>(List.of(intOrNull(partner.get("industry_id"))));
        list(industry.get("categories")).forEach(c -> ids.add(intOrNull(c.get("id"))));
        return ids;
    }

    private List<Map<String, Object>> partners(DataFetchingEnvironment e) {
        Map<String, Object> f = arg(e, "filter");
        Map<String, Object> sort = arg(e, "sort");
        Ctx ctx = ctx(e);
        Stream<Map<String, Object>> s = store.table("partners").stream()
            .filter(partnerFilter(f, ctx))
            .filter(x -> f.get("id") == null || f.get("id").equals(x.get("id")))
            .filter(x -> f.get("slug") == null || f.get("slug").equals(x.get("slug")))
            .filter(x -> f.get("website") == null || contains(x.get("website"), f.get("website")))
            .filter(x -> f.get("search") == null || contains(x.get("name"), f.get("search")))
            .filter(x -> !Boolean.TRUE.equals(f.get("promocodes")) || campaignsOf(x).anyMatch(c -> c.get("promocode") != null));
        Comparator<Map<String, Object>> c = sortBy(sort, Map.of(
            "popularity", x -> num(x.get("views")),
            "cashback", x -> num(x.get("cashback_percent")),
            "novelty", x -> num(x.get("id")),
            "nearby", x -> shopsOf(x).mapToDouble(sh -> ctx.lat() == null ? 0 : km(ctx.lat(), ctx.lng(), num(sh.get("lat")), num(sh.get("lng")))).min().orElse(1e9)));
        return c == null ? s.toList() : s.sorted(c).toList();
    }

    private static Comparator<Map<String, Object>> sortBy(Map<String, Object> sort, Map<String, java.util.function.ToDoubleFunction<Map<String, Object>>> keys) {
        for (var entry : sort.entrySet()) {
            if (entry.getValue() == null || !keys.containsKey(entry.getKey())) continue;
            Comparator<Map<String, Object>> c = Comparator.comparingDouble(keys.get(entry.getKey()));
            return "desc".equals(entry.getValue()) ? c.reversed() : c;
        }
        return null;
    }

    private List<Map<String, Object>> shops(DataFetchingEnvironment e) {
        Map<String, Object> f = arg(e, "filter");
        Ctx ctx = ctx(e);
        Predicate<Map<String, Object>> partnerOk = partnerFilter(new LinkedHashMap<>(f) {{
            remove("city_id");
        }}, ctx);
        Object search = f.get("search") != null ? f.get("search") : f.get("name");
        Stream<Map<String, Object>> s = store.table("shops").stream()
            .filter(x -> partnerOk.test(store.byId("partners", x.get("partner_id"))))
            .filter(x -> f.get("id") == null || f.get("id").equals(x.get("id")))
            .filter(x -> f.get("ids") == null || ((List<Integer>) f.get("ids")).contains(intOrNull(x.get("id"))))
            .filter(x -> f.get("partner_id") == null || f.get("partner_id").equals(x.get("partner_id")))
            .filter(x -> f.get("city_id") == null || f.get("city_id").equals(x.get("city_id")))
            .filter(x -> f.get("partner_slug") == null || f.get("partner_slug").equals(store.byId("partners", x.get("partner_id")).get("slug")))
            .filter(x -> f.get("address") == null || contains(x.get("address"), f.get("address")))
            .filter(x -> search == null || contains(x.get("name"), search) || contains(store.byId("partners", x.get("partner_id")).get("name"), search))
            .filter(x -> f.get("min_lat") == null || num(x.get("lat")) >= num(f.get("min_lat")))
            .filter(x -> f.get("max_lat") == null || num(x.get("lat")) <= num(f.get("max_lat")))
            .filter(x -> f.get("min_lng") == null || num(x.get("lng")) >= num(f.get("min_lng")))
            .filter(x -> f.get("max_lng") == null || num(x.get("lng")) <= num(f.get("max_lng")))
            .map(x -> withDistance(x, ctx));
        Comparator<Map<String, Object>> c = sortBy(arg(e, "sort"), Map.of("nearby", x -> x.get("distance") == null ? 0 : num(x.get("distance"))));
        return c == null ? s.toList() : s.sorted(c).toList();
    }

    private List<Map<String, Object>> campaigns(DataFetchingEnvironment e) {
        Map<String, Object> f = arg(e, "filter");
        Predicate<Map<String, Object>> partnerOk = partnerFilter(f, ctx(e));
        Stream<Map<String, Object>> s = store.table("campaigns").stream().filter(Gql::running)
            .filter(x -> partnerOk.test(store.byId("partners", x.get("partner_id"))))
            .filter(x -> f.get("partner_id") == null || f.get("partner_id").equals(x.get("partner_id")))
            .filter(x -> f.get("search") == null || contains(x.get("name"), f.get("search"))
                || contains(store.byId("partners", x.get("partner_id")).get("name"), f.get("search")));
        Comparator<Map<String, Object>> c = sortBy(arg(e, "sort"), Map.of(
            "popularity", x -> num(x.get("views")),
            "novelty", x -> epoch(x.get("start_date")),
            "ending", x -> epoch(x.get("end_date"))));
        return c == null ? s.toList() : s.sorted(c).toList();
    }

    /** A campaign that has not ended. */
    static boolean running(Map<String, Object> campaign) {
        return epoch(campaign.get("end_date")) >= java.time.LocalDateTime.now().toEpochSecond(java.time.ZoneOffset.UTC);
    }

    private static double epoch(Object isoDateTime) {
        return isoDateTime == null ? Double.MAX_VALUE : java.time.LocalDateTime.parse(isoDateTime.toString()).toEpochSecond(java.time.ZoneOffset.UTC);
    }

    private List<Map<String, Object>> countries(DataFetchingEnvironment e) {
        Map<String, Object> f = arg(e, "filter");
        List<Integer> ids = (List<Integer>) f.get("ids");
        Stream<Map<String, Object>> s = store.table("countries").stream()
            .filter(x -> ids == null || ids.contains(intOrNull(x.get("id"))))
            .filter(x -> f.get("search") == null || contains(x.get("name"), f.get("search")) || contains(x.get("name_en"), f.get("search")))
            .filter(x -> !Boolean.TRUE.equals(f.get("registration_partner_available")) || Boolean.TRUE.equals(x.get("registration_partner_available")))
            .filter(x -> !Boolean.TRUE.equals(f.get("lifestyle")) || store.table("mentors").stream().anyMatch(m -> Objects.equals(m.get("country_id"), x.get("id"))));
        if (Boolean.TRUE.equals(f.get("sort_by_number_partners"))) {
            s = s.sorted(Comparator.comparingLong((Map<String, Object> x) -> store.table("partners").stream()
                .filter(p -> list(p.get("country_ids")).contains(x.get("id"))).count()).reversed());
        } else if (arg(e, "sort").get("name") != null) {
            Comparator<Map<String, Object>> c = Comparator.comparing(x -> x.get("name").toString());
            s = s.sorted("desc".equals(arg(e, "sort").get("name")) ? c.reversed() : c);
        }
        return page(s.toList(), arg(e, "paging"));
    }

    private List<Map<String, Object>> cities(DataFetchingEnvironment e) {
        Map<String, Object> f = arg(e, "filter");
        Stream<Map<String, Object>> s = store.table("cities").stream()
            .filter(x -> f.get("country_id") == null || f.get("country_id").equals(x.get("country_id")))
            .filter(x -> f.get("search") == null || contains(x.get("name"), f.get("search")) || contains(x.get("name_national"), f.get("search")))
            .map(x -> withDistance(x, ctx(e)));
        if (arg(e, "sort").get("name") != null) {
            Comparator<Map<String, Object>> c = Comparator.comparing(x -> x.get("name").toString());
            s = s.sorted("desc".equals(arg(e, "sort").get("name")) ? c.reversed() : c);
        }
        return page(s.toList(), arg(e, "paging"));
    }

    /** The city nearest to the location headers; without them the user's city, else the first. */
    private Map<String, Object> geo(DataFetchingEnvironment e) {
        Ctx ctx = ctx(e);
        Map<String, Object> city;
        if (ctx.lat() != null) {
            city = store.table("cities").stream().min(Comparator.comparingDouble(
                c -> km(ctx.lat(), ctx.lng(), num(c.get("lat")), num(c.get("lng"))))).orElseThrow();
        } else if (ctx.user() != null && ctx.user().get("city_id") != null) {
            city = store.byId("cities", ctx.user().get("city_id"));
        } else {
            city = store.table("cities").get(0);
        }
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("city", city);
        r.put("country", store.byId("countries", city.get("country_id")));
        return r;
    }

    private List<Map<String, Object>> finances(DataFetchingEnvironment e) {
        Map<String, Object> f = arg(e, "filter");
        String from = (String) f.get("date_from"), to = (String) f.get("date_to");
        Stream<Map<String, Object>> s = list(me(e).get("finances")).stream()
            .filter(x -> f.get("currency") == null || f.get("currency").equals(x.get("currency")))
            .filter(x -> f.get("bonus_type") == null || f.get("bonus_type").equals(x.get("bonus_type")))
            .filter(x -> from == null || x.get("date").toString().compareTo(from.replace("Z", "")) >= 0)
            .filter(x -> to == null || x.get("date").toString().compareTo(to.replace("Z", "")) <= 0);
        Comparator<Map<String, Object>> newestFirst = Comparator.comparing((Map<String, Object> x) -> x.get("date").toString()).reversed();
        boolean asc = "asc".equals(arg(e, "sort").get("novelty"));
        return s.sorted(asc ? newestFirst.reversed() : newestFirst).toList();
    }

    private Map<String, Object> financesSummary(DataFetchingEnvironment e) {
        List<Map<String, Object>> rows = finances(e);
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("payment", Store.round2(rows.stream().filter(x -> "payment".equals(x.get("operation_type"))).mapToDouble(x -> num(x.get("currency_amount"))).sum()));
        r.put("calculation", Store.round2(rows.stream().filter(x -> "calculation".equals(x.get("operation_type"))).mapToDouble(x -> num(x.get("currency_amount"))).sum()));
        Object currency = arg(e, "filter").get("currency");
        r.put("balance", currency == null ? 0 : num(store.balance(me(e), currency.toString()).get("available")));
        return r;
    }

    private List<Map<String, Object>> financesMonthSummary(DataFetchingEnvironment e) {
        Map<String, List<Map<String, Object>>> byMonth = finances(e).stream()
            .collect(Collectors.groupingBy(x -> x.get("date").toString().substring(0, 7), TreeMap::new, Collectors.toList()));
        List<Map<String, Object>> out = new ArrayList<>();
        byMonth.forEach((month, rows) -> {
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("month", month + "-01T00:00:00");
            r.put("payment", Store.round2(rows.stream().filter(x -> "payment".equals(x.get("operation_type"))).mapToDouble(x -> num(x.get("currency_amount"))).sum()));
            r.put("calculation", Store.round2(rows.stream().filter(x -> "calculation".equals(x.get("operation_type"))).mapToDouble(x -> num(x.get("currency_amount"))).sum()));
            out.add(r);
        });
        return out;
    }

    private List<Map<String, Object>> balances(DataFetchingEnvironment e) {
        Map<String, Object> user = me(e);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> b : list(user.get("balances"))) {
            List<Map<String, Object>> fin = list(user.get("finances")).stream().filter(x -> b.get("currency").equals(x.get("currency"))).toList();
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("currency", b.get("currency"));
            r.put("balance", b.get("available"));
            r.put("sum_in", Store.round2(fin.stream().filter(x -> "calculation".equals(x.get("operation_type"))).mapToDouble(x -> num(x.get("currency_amount"))).sum()));
            r.put("sum_out", Store.round2(fin.stream().filter(x -> "payment".equals(x.get("operation_type"))).mapToDouble(x -> num(x.get("currency_amount"))).sum()));
            out.add(r);
        }
        return out;
    }

    private Map<String, Object> googlePayPass(DataFetchingEnvironment e) {
        Map<String, Object> user = me(e);
        user.putIfAbsent("gpay_token", java.util.UUID.randomUUID().toString());
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("token", user.get("gpay_token"));
        r.put("url", "https://pay.google.com/gp/v/save/" + user.get("gpay_token"));
        return r;
    }

    private Map<String, Object> locales(DataFetchingEnvironment e) {
        List<String> names = e.getArgument("names"), langs = e.getArgument("langs");
        Map<String, Object> out = new LinkedHashMap<>();
        map(store.seed.get("translations")).forEach((group, byLang) -> {
            if (names != null && !names.contains(group)) return;
            Map<String, Object> l = new LinkedHashMap<>();
            map(byLang).forEach((lang, texts) -> {
                if (langs == null || langs.contains(lang)) l.put(lang, texts);
            });
            out.put(group, l);
        });
        return out;
    }

    // ---- Lifestyle ----

    private Comparator<Map<String, Object>> sorted(Map<String, Object> sort, String name, Comparator<Map<String, Object>> c) {
        return sort.get(name) == null ? null : "desc".equals(sort.get(name)) ? c.reversed() : c;
    }

    private static Stream<Map<String, Object>> sort(Stream<Map<String, Object>> s, Comparator<Map<String, Object>> c) {
        return c == null ? s : s.sorted(c);
    }

    /** An empty or absent id list does not filter. */
    private static boolean in(Object ids, Object id) {
        return ids == null || ((List<?>) ids).isEmpty() || ((List<?>) ids).contains(intOrNull(id));
    }

    private Map<String, Object> mentorOf(Map<String, Object> row) {
        return store.byId("mentors", row.get("mentor_id"));
    }

    private Stream<Map<String, Object>> productsOf(Map<String, Object> mentor) {
        return store.table("mentor_products").stream().filter(p -> Objects.equals(p.get("mentor_id"), mentor.get("id")));
    }

    private List<Map<String, Object>> hubs(DataFetchingEnvironment e) {
        Map<String, Object> f = arg(e, "filter");
        Object search = f.get("search") != null ? f.get("search") : f.get("name");
        Stream<Map<String, Object>> s = store.table("hubs").stream()
            .filter(x -> f.get("id") == null || f.get("id").equals(x.get("id")))
            .filter(x -> search == null || contains(x.get("name"), search));
        return page(sort(s, sorted(arg(e, "sort"), "name", Comparator.comparing(x -> x.get("name").toString()))).toList(), arg(e, "paging"));
    }

    private List<Map<String, Object>> posts(Map<String, Object> f, Map<String, Object> sort) {
        Stream<Map<String, Object>> s = store.table("posts").stream()
            .filter(x -> f.get("mentor_id") == null || f.get("mentor_id").equals(x.get("mentor_id")))
            .filter(x -> f.get("hub_id") == null || f.get("hub_id").equals(x.get("hub_id")))
            .filter(x -> in(f.get("country_ids"), mentorOf(x).get("country_id")))
            .filter(x -> f.get("search") == null || contains(x.get("title"), f.get("search")) || contains(x.get("post"), f.get("search")));
        return sort(s, sorted(sort, "novelty", Comparator.comparing(x -> x.get("published_at").toString()))).toList();
    }

    private List<Map<String, Object>> mentors(DataFetchingEnvironment e) {
        Map<String, Object> f = arg(e, "filter");
        Stream<Map<String, Object>> s = store.table("mentors").stream()
            .filter(x -> f.get("id") == null || f.get("id").equals(x.get("id")))
            .filter(x -> f.get("hub_id") == null || list(x.get("hub_ids")).contains(f.get("hub_id")))
            .filter(x -> in(f.get("country_ids"), x.get("country_id")))
            .filter(x -> f.get("name") == null || contains(x.get("name"), f.get("name")))
            .filter(x -> f.get("nickname") == null || contains(x.get("nickname"), f.get("nickname")))
            .filter(x -> f.get("search") == null || contains(x.get("name"), f.get("search")) || contains(x.get("nickname"), f.get("search")));
        return page(sort(s, sorted(arg(e, "sort"), "rating", Comparator.comparingDouble(x -> num(x.get("rating"))))).toList(), arg(e, "paging"));
    }

    private List<Map<String, Object>> mentorProducts(DataFetchingEnvironment e) {
        Map<String, Object> f = arg(e, "filter");
        List<String> classes = (List<String>) f.get("product_class");
        Stream<Map<String, Object>> s = store.table("mentor_products").stream()
            .filter(x -> f.get("mentor_id") == null || f.get("mentor_id").equals(x.get("mentor_id")))
            .filter(x -> classes == null || classes.contains(x.get("product_class")))
            .filter(x -> in(f.get("country_ids"), mentorOf(x).get("country_id")));
        return page(sort(s, sorted(arg(e, "sort"), "novelty", Comparator.comparingDouble(x -> num(x.get("id"))))).toList(), arg(e, "paging"));
    }

    private List<Map<String, Object>> myProducts(DataFetchingEnvironment e) {
        Map<String, Object> f = arg(e, "filter");
        Stream<Map<String, Object>> s = list(me(e).get("my_products")).stream()
            .filter(x -> f.get("products_ids") == null || ((List<?>) f.get("products_ids")).contains(intOrNull(x.get("product_id"))))
            .filter(x -> f.get("product_class") == null
                || f.get("product_class").equals(store.byId("mentor_products", x.get("product_id")).get("product_class")))
            .filter(x -> f.get("mentor_id") == null
                || f.get("mentor_id").equals(store.byId("mentor_products", x.get("product_id")).get("mentor_id")));
        return page(sort(s, sorted(arg(e, "sort"), "novelty", Comparator.comparingDouble(x -> num(x.get("id"))))).toList(), arg(e, "paging"));
    }

    // ---- Marketplace ----

    private Map<String, Object> marketProduct(Object id) {
        return store.table("market_products").stream().filter(p -> p.get("id").equals(id)).findFirst().orElse(null);
    }

    private static double offerPrice(Map<String, Object> offer) {
        Map<String, Object> price = map(offer.get("price"));
        return num(price.get("sale") != null ? price.get("sale") : price.get("amount"));
    }

    /** A search row: the product with its prices, best sale and offer count taken from its offers. */
    private Map<String, Object> searchProduct(Map<String, Object> p) {
        Map<String, Object> r = new LinkedHashMap<>(p);
        List<Map<String, Object>> offers = list(p.get("offers"));
        r.put("priceMin", offers.stream().mapToDouble(Gql::offerPrice).min().orElse(0));
        r.put("priceMax", offers.stream().mapToDouble(Gql::offerPrice).max().orElse(0));
        r.put("totalOffers", offers.size());
        r.put("currency", offers.isEmpty() ? null : map(offers.get(0).get("price")).get("currency"));
        r.put("productSlug", p.get("slug"));
        offers.stream().filter(o -> map(o.get("price")).get("salePercent") != null)
            .max(Comparator.comparingDouble(o -> num(map(o.get("price")).get("salePercent")))).ifPresent(o -> {
                r.put("bestSale", map(o.get("price")).get("sale"));
                r.put("bestSalePercent", map(o.get("price")).get("salePercent"));
            });
        return r;
    }

    /** The category with this id and every category under it. */
    private List<String> categoryTree(List<Map<String, Object>> nodes, String id, boolean under) {
        List<String> out = new ArrayList<>();
        for (Map<String, Object> n : nodes) {
            boolean hit = under || n.get("id").equals(id);
            if (hit) out.add((String) n.get("id"));
            out.addAll(categoryTree(list(n.get("children")), id, hit));
        }
        return out;
    }

    private boolean inCategories(Map<String, Object> p, List<String> categories) {
        return categories.stream().anyMatch(c -> categoryTree(store.table("product_categories"), c, false).contains(p.get("category_id")));
    }

    private Map<String, Object> withCount(Map<String, Object> category) {
        Map<String, Object> r = new LinkedHashMap<>(category);
        r.put("count", store.table("market_products").stream().filter(p -> inCategories(p, List.of((String) category.get("id")))).count());
        r.put("children", list(category.get("children")).stream().map(this::withCount).toList());
        return r;
    }

    private Map<String, Object> searchProducts(DataFetchingEnvironment e) {
        Map<String, Object> in = arg(e, "input");
        List<String> categories = in.get("category") != null ? List.of((String) in.get("category")) : (List<String>) in.get("categories");
        Stream<Map<String, Object>> s = store.table("market_products").stream()
            .filter(p -> categories == null || categories.isEmpty() || inCategories(p, categories))
            .filter(p -> in.get("search") == null || contains(p.get("name"), in.get("search")) || contains(p.get("brand"), in.get("search")))
            .map(this::searchProduct)
            .filter(flags(in, "active"))
            .filter(p -> !Boolean.TRUE.equals(in.get("onlyEco")) || Boolean.TRUE.equals(p.get("ecoProduct")))
            .filter(p -> !Boolean.TRUE.equals(in.get("onlySale")) || num(p.get("bestSalePercent")) > 0)
            .filter(p -> !Boolean.TRUE.equals(in.get("onlyWithImage")) || p.get("image") != null)
            .filter(p -> in.get("priceMin") == null || num(p.get("priceMin")) >= num(in.get("priceMin")))
            .filter(p -> in.get("priceMax") == null || num(p.get("priceMin")) <= num(in.get("priceMax")));
        Comparator<Map<String, Object>> c = switch (String.valueOf(in.get("sort"))) {
            case "PRICE_ASC" -> Comparator.comparingDouble(p -> num(p.get("priceMin")));
            case "PRICE_DESC" -> Comparator.comparingDouble((Map<String, Object> p) -> num(p.get("priceMin"))).reversed();
            case "POPULARITY" -> Comparator.comparingDouble((Map<String, Object> p) -> num(p.get("totalReviews"))).reversed();
            case "CASHBACK" -> Comparator.comparingDouble((Map<String, Object> p) -> num(map(p.get("cashback")).get("classic"))).reversed();
            case "SALE" -> Comparator.comparingDouble((Map<String, Object> p) -> num(p.get("bestSalePercent"))).reversed();
            default -> null;
        };
        List<Map<String, Object>> all = sort(s, c).toList();
        int size = in.get("pageSize") == null ? 20 : (Integer) in.get("pageSize");
        int number = in.get("pageNumber") == null ? 0 : Math.max(0, (Integer) in.get("pageNumber"));
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("id", "search");
        r.put("page", number);
        r.put("pageSize", size);
        r.put("totalCount", all.size());
        r.put("hasNextPage", (long) (number + 1) * size < all.size());
        r.put("priceMin", (int) Math.floor(all.stream().mapToDouble(p -> num(p.get("priceMin"))).min().orElse(0)));
        r.put("priceMax", (int) Math.ceil(all.stream().mapToDouble(p -> num(p.get("priceMax"))).max().orElse(0)));
        r.put("data", all.subList(Math.min(all.size(), number * size), Math.min(all.size(), (number + 1) * size)));
        return r;
    }

    private List<String> favouriteProducts(Map<String, Object> user) {
        return (List<String>) user.computeIfAbsent("favourite_products", k -> new ArrayList<String>());
    }

    private Map<String, Object> favoriteProduct(DataFetchingEnvironment e) {
        String id = e.getArgument("productId");
        if (marketProduct(id) == null) throw new Store.ApiError("errorProductNotFound");
        List<String> favs = favouriteProducts(me(e));
        favs.remove(id);
        if (Boolean.TRUE.equals(e.getArgument("isFavorite"))) favs.add(id);
        return Map.of("products", List.copyOf(favs));
    }

    // ---- Mutation ----

    private TypeRuntimeWiring.Builder mutation() {
        return TypeRuntimeWiring.newTypeWiring("Mutation")
            .dataFetcher("login", e -> store.login((String) arg(e, "input").get("login"), (String) arg(e, "input").get("password")))
            .dataFetcher("refresh", e -> store.refresh((String) arg(e, "input").get("refresh_token")))
            .dataFetcher("register", this::register)
            .dataFetcher("user", this::updateUser)
            .dataFetcher("confirm_phone", this::confirmPhone)
            .dataFetcher("partners_add_favourite", e -> favourite(e, true))
            .dataFetcher("partners_del_favourite", e -> favourite(e, false))
            .dataFetcher("favorite", this::favoriteProduct)
            .dataFetcher("transfer", e -> {
                Map<String, Object> in = arg(e, "input");
                return store.transfer(me(e), (String) in.get("output_method"), (String) in.get("currency"), num(in.get("amount")), (String) in.get("paypass"));
            });
    }

    private Map<String, Object> favourite(DataFetchingEnvironment e, boolean add) {
        Map<String, Object> partner = store.byId("partners", arg(e, "input").get("id"));
        if (partner == null) throw new Store.ApiError("errorPartnerNotFound");
        List<Integer> favs = favourites(me(e));
        Integer id = intOrNull(partner.get("id"));
        favs.remove(id);
        if (add) favs.add(id);
        return partner;
    }

    private Map<String, Object> register(DataFetchingEnvironment e) {
        Map<String, Object> in = arg(e, "input");
        String login = (String) in.get("login");
        if (login == null || login.length() < 3) throw new Store.ApiError("errorRegisterLoginTooShort");
        if (store.userByLogin(login) != null) throw new Store.ApiError("errorRegisterLoginExist");
        if (in.get("email") != null && store.userByLogin((String) in.get("email")) != null) throw new Store.ApiError("errorRegisterEmailExist");
        if (in.get("invited_login") != null && store.userByLogin((String) in.get("invited_login")) == null) {
            throw new Store.ApiError("errorRegisterInviterNotFound");
        }
        if (in.get("password") == null || in.get("password").toString().length() < 6) throw new Store.ApiError("errorPasswordFormat");
        Map<String, Object> u = new LinkedHashMap<>();
        u.put("id", store.users.stream().mapToInt(x -> intOrNull(x.get("id"))).max().orElse(0) + 1);
        u.put("uid", java.util.UUID.randomUUID().toString());
        u.put("login", login);
        u.put("email", in.get("email"));
        u.put("password", in.get("password"));
        u.put("invited_login", in.get("invited_login"));
        u.put("sex", in.get("gender"));
        u.put("country_id", in.get("register_country_id"));
        u.put("locale", "en");
        u.put("cashback_status", "classic");
        u.put("has_paypass", false);
        u.put("referral_link", "https://switips.example/r/" + login);
        u.put("approved_orders", 0);
        u.put("declined_orders", 0);
        for (String k : new String[]{"favourites", "balances", "finances", "orders", "vouchers"}) u.put(k, new ArrayList<>());
        u.put("cards", store.seed.get("new_user_cards"));
        store.users.add(u);
        return store.issueTokens(u);
    }

    private Map<String, Object> updateUser(DataFetchingEnvironment e) {
        Map<String, Object> u = me(e);
        Map<String, Object> in = arg(e, "input");
        if (in.get("country_id") != null && store.byId("countries", in.get("country_id")) == null) throw new Store.ApiError("errorCountryNotFound");
        if (in.get("city_id") != null && store.byId("cities", in.get("city_id")) == null) throw new Store.ApiError("errorCityNotFound");
        if (in.get("invited_login") != null) {
            Map<String, Object> inviter = store.userByLogin((String) in.get("invited_login"));
            if (inviter == null) throw new Store.ApiError("errorInvitedUserNotFound");
            if (inviter == u) throw new Store.ApiError("errorInvitedUserIncorrect");
        }
        if (in.get("new_password") != null) {
            if (!Objects.equals(u.get("password"), in.get("old_password"))) throw new Store.ApiError("errorOldPassword");
            if (!in.get("new_password").equals(in.get("new_password_confirmation"))) throw new Store.ApiError("errorPasswordsMissmatch");
            if (in.get("new_password").toString().length() < 6) throw new Store.ApiError("errorPasswordFormat");
            u.put("password", in.get("new_password"));
        }
        if (in.get("unconfirmed_phone") != null) {
            boolean taken = store.users.stream().anyMatch(x -> x != u && in.get("unconfirmed_phone").equals(x.get("phone")));
            if (taken) throw new Store.ApiError("errorPhoneExists");
            store.sendCode("phone:" + u.get("login"));
        }
        for (String k : new String[]{"login", "first_name", "last_name", "country_id", "city_id", "locale", "birth_date", "sex",
            "cashback_industries", "codeword", "codedate", "unconfirmed_phone", "unconfirmed_email", "invited_login"}) {
            if (in.containsKey(k) && in.get(k) != null) u.put(k, in.get(k));
        }
        return u;
    }

    private Map<String, Object> confirmPhone(DataFetchingEnvironment e) {
        Map<String, Object> u = me(e);
        Object code = arg(e, "input").get("code");
        if (u.get("unconfirmed_phone") == null) throw new Store.ApiError("errorConfirmPhoneEmpty");
        if (code == null) {
            // no code: (re)send one to the unconfirmed phone
            store.sendCode("phone:" + u.get("login"));
            return u;
        }
        if (code.toString().isEmpty()) throw new Store.ApiError("errorConfirmPhoneEmptyCode");
        if (!code.equals(store.codes.get("phone:" + u.get("login")))) throw new Store.ApiError("errorConfirmPhoneWrongCode");
        u.put("phone", u.remove("unconfirmed_phone"));
        store.codes.remove("phone:" + u.get("login"));
        return u;
    }
}
