// Stand-in for the app's server: tests of the login check, paging and filtering through HTTP.
package ru.ralvodex.stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.fasterxml.jackson.databind.JsonNode;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class ServerTest {
    private static final String LOGIN = "mutation ($login: String!, $password: String!, $captcha: String!) "
        + "{login (input: { login: $login, password: $password,captcha: $captcha  }) {access_token,expires_at,refresh_token}}";
    private Server server;

    @Before
    public void start() {
        server = Main.start(0);
    }

    @After
    public void stop() {
        server.stop();
    }

    private JsonNode post(String path, String token, Object body) throws Exception {
        HttpRequest.Builder b = HttpRequest.newBuilder(URI.create(server.url() + path))
            .POST(HttpRequest.BodyPublishers.ofByteArray(Store.JSON.writeValueAsBytes(body)));
        if (token != null) b.header("Authorization", "Bearer " + token);
        HttpResponse<String> r = HttpClient.newHttpClient().send(b.build(), HttpResponse.BodyHandlers.ofString());
        return Store.JSON.readTree(r.body());
    }

    private String login(String password) throws Exception {
        JsonNode r = post("/query", null, Map.of("query", LOGIN, "variables", Map.of("login", "alice", "password", password, "captcha", "")));
        return r.path("data").path("login").path("access_token").asText(r.path("errors").path(0).path("message").asText());
    }

    @Test
    public void loginChecksPasswordAndTokenOpensUser() throws Exception {
        assertEquals("errorLoginOrPassword", login("wrong"));
        String token = login("alice123");
        JsonNode user = post("/query", token, Map.of("query", "query {user {login first_name}}"));
        assertEquals("alice", user.path("data").path("user").path("login").asText());
        JsonNode denied = post("/query", "not-a-token", Map.of("query", "query {user {login}}"));
        assertEquals("errorAccessDenied", denied.path("errors").path(0).path("message").asText());
    }

    @Test
    public void partnersArePagedAndFiltered() throws Exception {
        String q = "query ($filter: FilterPartners!, $paging: QueryPaging, $sort: SortPartners!) "
            + "{ partners (filter: $filter, paging: $paging, sort: $sort) {id, name} }";
        JsonNode page2 = post("/query", null, Map.of("query", q, "variables",
            Map.of("filter", Map.of(), "paging", Map.of("count", 2, "page", 2), "sort", Map.of("popularity", "desc"))));
        // views desc: Gadget Point 540, Trip Hotels 410, Urban Wear 320, Step Shoes 150 ...
        assertEquals(2, page2.path("data").path("partners").size());
        assertEquals("Urban Wear", page2.path("data").path("partners").path(0).path("name").asText());
        assertEquals("Step Shoes", page2.path("data").path("partners").path(1).path("name").asText());
        JsonNode food = post("/query", null, Map.of("query", q, "variables",
            Map.of("filter", Map.of("category_id", 3, "search", "grill"), "sort", Map.of())));
        assertEquals(1, food.path("data").path("partners").size());
        assertNotNull(food.path("data").path("partners").path(0).get("id"));
    }

    @Test
    public void promocodesArePagedAndFilteredByActivity() throws Exception {
        String token = login("alice123");
        java.util.function.Function<String, String> codes = query -> {
            var r = HttpRequest.newBuilder(URI.create(server.url() + "/api/v1/app/listPromocodes?" + query)).header("Authorization", "Bearer " + token);
            try {
                return Store.JSON.readTree(HttpClient.newHttpClient().send(r.build(), HttpResponse.BodyHandlers.ofString()).body())
                    .path("data").path("campaigns").findValuesAsText("promocode").toString();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        };
        // running: SPRING20, CASEFREE, SUMMER5 (in seed order); ended: WINTER7
        assertEquals("[CASEFREE]", codes.apply("page=2&count=1&is_active=true"));
        assertEquals("[]", codes.apply("page=2&count=3&is_active=true"));
        assertEquals("[WINTER7]", codes.apply("page=1&count=3&is_active=false"));
    }

    @Test
    public void transferTakesAmountAndCommission() throws Exception {
        String token = login("alice123");
        String t = "mutation transfer($input: InputTransfer!) { transfer(input: $input) { output_method currency amount commission } }";
        JsonNode r = post("/query", token, Map.of("query", t, "variables", Map.of("input",
            Map.of("output_method", "card", "currency", "RUB", "amount", 1000.0, "props", Map.of("card", "4111"), "paypass", "123456"))));
        assertEquals(70.0, r.path("data").path("transfer").path("commission").asDouble(), 0.001);
        JsonNode b = post("/query", token, Map.of("query", "query { balances {currency, balance} }"));
        // 2500 less the amount (the commission comes out of it)
        assertEquals(1500.0, b.path("data").path("balances").path(0).path("balance").asDouble(), 0.001);
    }

    @Test
    public void productSearchFiltersSortsAndPagesFromZeroAndCategoriesCountTheirChildren() throws Exception {
        String q = "query($input: ProductSearchQueryInput!) {searchProducts(input: $input) {totalCount, hasNextPage, data {id}}}";
        JsonNode sale = post("/query", null, Map.of("query", q, "variables", Map.of("input", Map.of("onlySale", true, "sort", "SALE"))));
        assertEquals("[{\"id\":\"p3\"},{\"id\":\"p1\"}]", sale.path("data").path("searchProducts").path("data").toString());
        // Electronics holds Phones and Headphones: p1 27000 (on sale), p2 8000, p4 12000.
        JsonNode cheap = post("/query", null, Map.of("query", q, "variables", Map.of("input",
            Map.of("category", "c1", "priceMax", 13000, "sort", "PRICE_DESC", "pageSize", 1, "pageNumber", 0))));
        assertEquals(2, cheap.path("data").path("searchProducts").path("totalCount").asInt());
        assertEquals(true, cheap.path("data").path("searchProducts").path("hasNextPage").asBoolean());
        assertEquals("p4", cheap.path("data").path("searchProducts").path("data").path(0).path("id").asText());
        JsonNode categories = post("/query", null, Map.of("query", "query {productCategories {count, children {count}}}"));
        assertEquals("[{\"count\":3,\"children\":[{\"count\":2},{\"count\":1}]},{\"count\":1,\"children\":[{\"count\":1}]}]",
            categories.path("data").path("productCategories").toString());
    }
}
