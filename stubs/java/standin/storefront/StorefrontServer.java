/*
 * Stand-in for the Shopify Storefront API server: runs the GraphQL queries and mutations that the com.shopify.buy3
 * stand-in sends, with graphql-java on the schema storefront.graphqls, against the shops in storefront-shop.json.
 * New customers, access tokens, addresses and checkouts are kept in memory for the process.
 */
package standin.storefront;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import graphql.ExecutionInput;
import graphql.GraphQL;
import graphql.language.FloatValue;
import graphql.language.IntValue;
import graphql.language.StringValue;
import graphql.schema.Coercing;
import graphql.schema.DataFetcher;
import graphql.schema.DataFetchingEnvironment;
import graphql.schema.GraphQLScalarType;
import graphql.schema.idl.RuntimeWiring;
import graphql.schema.idl.SchemaGenerator;
import graphql.schema.idl.SchemaParser;

/**
 * Executes Storefront API requests for the shops of storefront-shop.json. Every object is a map keyed by the
 * schema's field names; a connection field reads the list its object holds under the field's own name, and keys
 * starting with "_" are the server's own (sort values, passwords, the id index).
 */
@SuppressWarnings("unchecked")
public final class StorefrontServer {
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final String CDN = "https://cdn.stand-in.test/";
    /** The map key each sort key orders by; COLLECTION_DEFAULT, not listed, keeps the list's order. */
    private static final Map<String, String> SORT_FIELDS = pairs("TITLE", "title", "PRICE", "_price", "CREATED", "createdAt", "ID", "_n");
    /** The product key each search filter ("available_for_sale:true") looks at. */
    private static final Map<String, String> SEARCH_FIELDS = pairs("available_for_sale", "availableForSale");
    /** The Storefront's text scalars (Money, DateTime, URL, HTML); Money is written with two decimals. */
    private static final Coercing<Object, Object> TEXT = new Coercing<Object, Object>() {
        @Override
        public Object serialize(Object value) {
            return value instanceof BigDecimal ? ((BigDecimal) value).setScale(2, RoundingMode.HALF_UP).toPlainString() : value.toString();
        }

        @Override
        public Object parseValue(Object input) {
            return input.toString();
        }

        @Override
        public Object parseLiteral(Object input) {
            return input instanceof StringValue ? ((StringValue) input).getValue()
                    : input instanceof FloatValue ? ((FloatValue) input).getValue().toString()
                    : ((IntValue) input).getValue().toString();
        }
    };
    private static Map<String, Map<String, Object>> mShops;
    private static GraphQL mGraphQL;
    private static int mNextId = 9001;

    private StorefrontServer() {
    }

    /**
     * Runs one query or mutation on a shop and returns the JSON response text. An unknown shop or storefront
     * access token gets only a top-level error, as the API's 401 answer.
     */
    public static synchronized String execute(String shopDomain, String accessToken, String graphql) {
        if (mGraphQL == null) {
            load();
        }
        Map<String, Object> shop = mShops.get(shopDomain);
        if (shop == null || !shop.get("_token").equals(accessToken)) {
            return GSON.toJson(map("errors", Collections.singletonList(
                    map("message", "[API] Invalid API key or access token (unrecognized login or wrong password)"))));
        }
        return GSON.toJson(mGraphQL.execute(ExecutionInput.newExecutionInput().query(graphql).root(shop).build()).toSpecification());
    }

    private static void load() {
        Map<String, Object> data = GSON.fromJson(resource("/storefront-shop.json"), Map.class);
        mShops = new HashMap<>();
        for (Map.Entry<String, Object> entry : data.entrySet()) {
            if (entry.getValue() instanceof Map) {
                mShops.put(entry.getKey(), loadShop(entry.getKey(), (Map<String, Object>) entry.getValue()));
            }
        }
        DataFetcher<Object> connection = StorefrontServer::connection;
        DataFetcher<Object> address = StorefrontServer::customerAddress;
        DataFetcher<Object> checkout = StorefrontServer::checkoutUpdate;
        RuntimeWiring.Builder wiring = RuntimeWiring.newRuntimeWiring();
        for (String name : new String[]{"Money", "DateTime", "URL", "HTML"}) {
            wiring.scalar(GraphQLScalarType.newScalar().name(name).coercing(TEXT).build());
        }
        // The customerRecover fetcher in this wiring only checks that the email belongs to a
        // customer and sends nothing, while Shopify emails that customer a link to reset the
        // password.
        wiring.type("Node", type -> type.typeResolver(env -> env.getSchema().getObjectType((String) ((Map<String, Object>) env.getObject()).get("__typename"))))
                .type("QueryRoot", type -> type.dataFetcher("shop", env -> env.getRoot())
                        .dataFetcher("collections", connection)
                        .dataFetcher("node", env -> nodes(env).get(env.getArgument("id")))
                        .dataFetcher("nodes", env -> {
                            List<Object> result = new ArrayList<>();
                            for (Object id : (List<Object>) env.getArgument("ids")) {
                                result.add(nodes(env).get(id));
                            }
                            return result;
                        })
                        .dataFetcher("customer", env -> tokens(env).get(env.getArgument("customerAccessToken")))
                        .dataFetcher("productRecommendations", StorefrontServer::recommendations))
                .type("Shop", type -> type.dataFetcher("products", connection))
                .type("Collection", type -> type.dataFetcher("products", connection))
                .type("Product", type -> type.dataFetcher("images", connection).dataFetcher("variants", connection).dataFetcher("collections", connection))
                .type("Customer", type -> type.dataFetcher("addresses", connection).dataFetcher("orders", connection))
                .type("Order", type -> type.dataFetcher("lineItems", connection))
                .type("Image", type -> type.dataFetcher("transformedSrc", StorefrontServer::transformedSrc))
                .type("Mutation", type -> type.dataFetcher("customerAccessTokenCreate", StorefrontServer::customerAccessTokenCreate)
                        .dataFetcher("customerCreate", StorefrontServer::customerCreate)
                        .dataFetcher("customerRecover", env -> payload(null, null, customer(env, env.getArgument("email")) != null ? null
                                : error("Could not find customer")))
                        .dataFetcher("customerAddressCreate", address)
                        .dataFetcher("customerAddressUpdate", address)
                        .dataFetcher("customerDefaultAddressUpdate", address)
                        .dataFetcher("checkoutCreate", StorefrontServer::checkoutCreate)
                        .dataFetcher("checkoutEmailUpdate", checkout)
                        .dataFetcher("checkoutShippingAddressUpdate", checkout)
                        .dataFetcher("checkoutDiscountCodeApplyV2", checkout)
                        .dataFetcher("checkoutCompleteWithCreditCard", checkout));
        mGraphQL = GraphQL.newGraphQL(new SchemaGenerator().makeExecutableSchema(
                new SchemaParser().parse(resource("/storefront.graphqls")), wiring.build())).build();
    }

    /** Turns one shop of the data file into its served maps, which are also the root (QueryRoot and Shop) of its requests. */
    private static Map<String, Object> loadShop(String domain, Map<String, Object> data) {
        Map<String, Object> shop = (Map<String, Object>) data.get("shop");
        Map<Object, Object> nodes = new HashMap<>();
        shop.put("_domain", domain);
        shop.put("_token", data.get("token"));
        shop.put("_nodes", nodes);
        shop.put("_tokens", new HashMap<String, Object>());
        shop.put("_codes", data.containsKey("discountCodes") ? data.get("discountCodes") : new HashMap<String, Object>());
        for (Map<String, Object> product : list(data, "products")) {
            int id = node(nodes, product, "Product", product.get("id"));
            List<Map<String, Object>> images = new ArrayList<>();
            for (int i = 1; i <= number(product.get("images")); i++) {
                images.add(image(gid("ProductImage", id * 10 + i), "products/" + product.get("handle") + "-" + i, product.get("title")));
            }
            if (!product.containsKey("options")) {
                product.put("options", Collections.singletonList(map("name", "Title", "values", Collections.singletonList("Default Title"))));
            }
            List<Map<String, Object>> options = list(product, "options");
            List<Map<String, Object>> variants = list(product, "variants");
            BigDecimal lowest = null;
            boolean available = false;
            for (int i = 0; i < variants.size(); i++) {
                Map<String, Object> variant = variants.get(i);
                int variantId = node(nodes, variant, "ProductVariant", variant.get("id"));
                // The variants run through the options' value combinations, the last option changing fastest.
                List<Object> selected = new ArrayList<>();
                List<String> values = new ArrayList<>();
                for (int o = options.size() - 1, rest = i; o >= 0; o--) {
                    List<String> optionValues = (List<String>) options.get(o).get("values");
                    values.add(0, optionValues.get(rest % optionValues.size()));
                    selected.add(0, map("name", options.get(o).get("name"), "value", values.get(0)));
                    rest /= optionValues.size();
                }
                BigDecimal price = money(variant.containsKey("price") ? variant.get("price") : product.get("price"));
                int stock = number(variant.get("stock"));
                // A variant that keeps selling when out of stock ("continueSelling") stays for sale, then currently not in stock.
                boolean forSale = stock > 0 || Boolean.TRUE.equals(variant.get("continueSelling"));
                variant.putAll(map("title", String.join(" / ", values), "selectedOptions", selected, "price", price,
                        "compareAtPrice", product.containsKey("compareAtPrice") ? money(product.get("compareAtPrice")) : null,
                        "sku", product.get("handle").toString().toUpperCase() + "-" + variantId, "weight", product.get("weight"),
                        "weightUnit", "KILOGRAMS", "availableForSale", forSale, "currentlyNotInStock", forSale && stock <= 0,
                        "quantityAvailable", stock, "image", images.get(i % images.size()), "product", product));
                lowest = lowest == null || price.compareTo(lowest) < 0 ? price : lowest;
                available |= forSale;
            }
            product.putAll(map("descriptionHtml", "<p>" + product.get("description") + "</p>", "publishedAt", product.get("createdAt"),
                    "updatedAt", product.get("createdAt"), "onlineStoreUrl", "https://" + domain + "/products/" + product.get("handle"),
                    "availableForSale", available, "images", images, "collections", new ArrayList<>(), "_price", lowest));
        }
        for (Map<String, Object> collection : list(data, "collections")) {
            int id = node(nodes, collection, "Collection", collection.get("id"));
            List<Object> products = new ArrayList<>();
            for (Object productId : (List<Object>) collection.get("products")) {
                Map<String, Object> product = (Map<String, Object>) nodes.get(gid("Product", number(productId)));
                products.add(product);
                list(product, "collections").add(collection);
            }
            collection.putAll(map("products", products,
                    "image", collection.containsKey("image") ? image(gid("CollectionImage", id), "collections/" + collection.get("handle"), collection.get("title")) : null));
        }
        for (Map<String, Object> customer : list(data, "customers")) {
            List<Map<String, Object>> addresses = list(customer, "addresses");
            for (Map<String, Object> address : addresses) {
                address(address, map("id", gid("MailingAddress", number(address.get("id")))));
            }
            List<Map<String, Object>> orders = new ArrayList<>();
            for (Map<String, Object> order : list(customer, "orders")) {
                List<Map<String, Object>> lines = new ArrayList<>();
                for (List<Object> item : (List<List<Object>>) order.get("lineItems")) {
                    Map<String, Object> variant = (Map<String, Object>) nodes.get(gid("ProductVariant", number(item.get(0))));
                    lines.add(map("title", ((Map<String, Object>) variant.get("product")).get("title"), "quantity", number(item.get(1)), "variant", variant));
                }
                int id = number(order.get("id"));
                BigDecimal subtotal = sum(lines);
                BigDecimal shipping = money(order.get("shipping"));
                orders.add(map("__typename", "Order", "_n", id, "id", gid("Order", id),
                        "orderNumber", number(order.get("orderNumber")), "phone", customer.get("phone"),
                        "currencyCode", shop.get("currencyCode"), "processedAt", order.get("processedAt"),
                        "customerUrl", "https://" + domain + "/account/orders/" + id, "statusUrl", "https://" + domain + "/orders/" + id + "/authenticate",
                        "subtotalPrice", subtotal, "totalShippingPrice", shipping, "totalTax", money(order.getOrDefault("tax", 0)),
                        "totalRefunded", money(order.getOrDefault("refunded", 0)),
                        "totalPrice", subtotal.add(shipping), "shippingAddress", addresses.get(number(order.get("address"))), "lineItems", lines));
            }
            customer.putAll(map("id", gid("Customer", number(customer.get("id"))), "_password", customer.remove("password"),
                    "displayName", join(customer.get("firstName"), customer.get("lastName")),
                    "defaultAddress", addresses.get(number(customer.get("defaultAddress"))), "orders", orders));
        }
        shop.putAll(map("products", list(data, "products"), "collections", list(data, "collections"), "customers", list(data, "customers")));
        return shop;
    }

    /**
     * A Relay connection over the list the source holds under the field's name: the search query filters it, the
     * sort key and reverse order it, and first/after cut the page. A cursor names its item, so it stays valid
     * whatever the page size.
     */
    private static Object connection(DataFetchingEnvironment env) {
        List<Map<String, Object>> all = new ArrayList<>(list(env.getSource(), env.getFieldDefinition().getName()));
        String query = env.getArgument("query");
        if (query != null) {
            all.removeIf(item -> !matches(item, query));
        }
        // A sort key other than TITLE, PRICE, CREATED or ID, such as BEST_SELLING or RELEVANCE,
        // leaves the list unsorted here, where Shopify orders the products by that key.
        String sortField = SORT_FIELDS.get(env.<String>getArgument("sortKey"));
        if (sortField != null) {
            all.sort((a, b) -> ((Comparable<Object>) a.get(sortField)).compareTo(b.get(sortField)));
        }
        if (Boolean.TRUE.equals(env.getArgument("reverse"))) {
            Collections.reverse(all);
        }
        String after = env.getArgument("after");
        int from = after == null ? 0 : all.size();
        for (int i = 0; after != null && i < all.size(); i++) {
            from = after.equals(cursor(all.get(i), i)) ? i + 1 : from;
        }
        Integer first = env.getArgument("first");
        // With no first argument the whole remaining list is returned, whereas Shopify refuses a
        // connection that is given neither first nor last.
        int to = first == null ? all.size() : Math.min(all.size(), from + first);
        List<Object> edges = new ArrayList<>();
        for (int i = from; i < to; i++) {
            edges.add(map("cursor", cursor(all.get(i), i), "node", all.get(i)));
        }
        return map("edges", edges, "pageInfo", map("hasNextPage", to < all.size()));
    }

    private static String cursor(Map<String, Object> item, int index) {
        return b64("{\"last_id\":\"" + (item.containsKey("id") ? item.get("id") : index) + "\"}");
    }

    /**
     * Shopify search syntax as the app sends it ("red dress AND available_for_sale:true"): every word must occur in
     * the title, type, vendor or tags, and every field:value filter must hold.
     */
    private static boolean matches(Map<String, Object> item, String query) {
        String text = (item.get("title") + " " + item.get("productType") + " " + item.get("vendor") + " " + item.get("tags")).toLowerCase();
        for (String term : query.toLowerCase().split("\\s+")) {
            int colon = term.indexOf(':');
            // Only available_for_sale is understood as a field; any other field filter such as
            // product_type:, vendor: or tag: reads no value and so drops nearly every item, and OR
            // or NOT are taken as words that must occur, while Shopify's search supports all of
            // these.
            if (colon > 0 ? !String.valueOf(item.get(SEARCH_FIELDS.get(term.substring(0, colon)))).toLowerCase().contains(term.substring(colon + 1))
                    : !term.equals("and") && !text.contains(term)) {
                return false;
            }
        }
        return true;
    }

    /** Up to 10 other products for sale that share the product's type or collections, the most shared first. */
    private static Object recommendations(DataFetchingEnvironment env) {
        Map<String, Object> product = (Map<String, Object>) nodes(env).get(env.getArgument("productId"));
        if (product == null || !"Product".equals(product.get("__typename"))) {
            return null;
        }
        List<Map<String, Object>> result = new ArrayList<>();
        for (Map<String, Object> other : list(env.getRoot(), "products")) {
            if (other != product && Boolean.TRUE.equals(other.get("availableForSale")) && shared(product, other) > 0) {
                result.add(other);
            }
        }
        result.sort((a, b) -> shared(product, b) - shared(product, a));
        return result.subList(0, Math.min(10, result.size()));
    }

    private static int shared(Map<String, Object> product, Map<String, Object> other) {
        Set<Object> collections = new HashSet<>();
        for (Map<String, Object> collection : list(product, "collections")) {
            collections.add(collection.get("id"));
        }
        int count = product.get("productType").equals(other.get("productType")) ? 1 : 0;
        for (Map<String, Object> collection : list(other, "collections")) {
            count += collections.contains(collection.get("id")) ? 1 : 0;
        }
        return count;
    }

    /** The image URL with Shopify's size suffix: name_{maxWidth}x{maxHeight}.jpg. */
    private static Object transformedSrc(DataFetchingEnvironment env) {
        String src = (String) ((Map<String, Object>) env.getSource()).get("src");
        Integer width = env.getArgument("maxWidth");
        Integer height = env.getArgument("maxHeight");
        String suffix = (width == null && height == null ? "" : "_" + (width == null ? "" : width) + "x" + (height == null ? "" : height));
        return src.substring(0, src.lastIndexOf('.')) + suffix + src.substring(src.lastIndexOf('.'));
    }

    private static Object customerAccessTokenCreate(DataFetchingEnvironment env) {
        Map<String, Object> input = env.getArgument("input");
        Map<String, Object> customer = customer(env, input.get("email"));
        if (customer == null || !customer.get("_password").equals(input.get("password"))) {
            return payload("customerAccessToken", null, error("Unidentified customer"));
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        // The token stays valid for the life of the process even though expiresAt is returned,
        // while Shopify stops accepting a customer access token after that time.
        tokens(env).put(token, customer);
        return payload("customerAccessToken", map("accessToken", token,
                "expiresAt", Instant.now().plus(14, ChronoUnit.DAYS).truncatedTo(ChronoUnit.SECONDS).toString()), null);
    }

    private static Object customerCreate(DataFetchingEnvironment env) {
        Map<String, Object> input = env.getArgument("input");
        // No check is made here on the email format or on the password, while Shopify refuses a
        // customer whose password is shorter than its minimum length.
        if (customer(env, input.get("email")) != null) {
            return payload("customer", null, error("Email has already been taken"));
        }
        Map<String, Object> customer = map("id", gid("Customer", mNextId++), "email", input.get("email"),
                "displayName", join(input.get("firstName"), input.get("lastName")),
                "_password", input.get("password"), "defaultAddress", null, "addresses", new ArrayList<>(), "orders", new ArrayList<>());
        list(env.getRoot(), "customers").add(customer);
        return payload("customer", customer, null);
    }

    /** customerAddressCreate, customerAddressUpdate and customerDefaultAddressUpdate for the customer of the access token. */
    private static Object customerAddress(DataFetchingEnvironment env) {
        String mutation = env.getFieldDefinition().getName();
        String key = mutation.equals("customerDefaultAddressUpdate") ? "customer" : "customerAddress";
        Map<String, Object> customer = (Map<String, Object>) tokens(env).get(env.getArgument("customerAccessToken"));
        if (customer == null) {
            return payload(key, null, error("Customer access token is invalid"));
        }
        List<Map<String, Object>> addresses = list(customer, "addresses");
        if (mutation.equals("customerAddressCreate")) {
            Map<String, Object> address = address(map("id", gid("MailingAddress", mNextId++)), env.getArgument("address"));
            addresses.add(address);
            return payload(key, address, null);
        }
        Object id = env.containsArgument("id") ? env.getArgument("id") : env.getArgument("addressId");
        for (Map<String, Object> address : addresses) {
            if (address.get("id").equals(id)) {
                if (mutation.equals("customerAddressUpdate")) {
                    return payload(key, address(address, env.getArgument("address")), null);
                }
                customer.put("defaultAddress", address);
                return payload(key, customer, null);
            }
        }
        return payload(key, null, error("Address does not exist"));
    }

    /** A checkout of the cart's variants; a variant that is unknown, or has too little stock and doesn't keep selling, is refused. */
    private static Object checkoutCreate(DataFetchingEnvironment env) {
        Map<String, Object> input = env.getArgument("input");
        String token = UUID.randomUUID().toString().replace("-", "");
        List<Map<String, Object>> items = list(input, "lineItems");
        List<Map<String, Object>> lines = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            Map<String, Object> variant = (Map<String, Object>) nodes(env).get(items.get(i).get("variantId"));
            int quantity = (Integer) items.get(i).get("quantity");
            if (variant == null || !"ProductVariant".equals(variant.get("__typename"))) {
                return payload("checkout", null, error("Variant is invalid"));
            }
            if ((Integer) variant.get("quantityAvailable") < quantity && !Boolean.TRUE.equals(variant.get("continueSelling"))) {
                return payload("checkout", null, error("Not enough items available. Only "
                        + variant.get("quantityAvailable") + " left."));
            }
            lines.add(map("quantity", quantity, "variant", variant));
        }
        Map<String, Object> root = env.getRoot();
        Map<String, Object> checkout = map("__typename", "Checkout", "id", b64("gid://shopify/Checkout/" + token),
                "webUrl", "https://" + root.get("_domain") + "/checkouts/" + token, "email", input.get("email"),
                "lineItems", lines, "_discount", 0);
        nodes(env).put(checkout.get("id"), checkout);
        return payload("checkout", totals(checkout), null);
    }

    /**
     * checkoutEmailUpdate, checkoutShippingAddressUpdate, checkoutDiscountCodeApplyV2 (a code of the data file lowers
     * the totals, another is refused) and checkoutCompleteWithCreditCard, whose payment this stand-in always declines.
     */
    private static Object checkoutUpdate(DataFetchingEnvironment env) {
        Map<String, Object> checkout = (Map<String, Object>) nodes(env).get(env.getArgument("checkoutId"));
        if (checkout == null || !"Checkout".equals(checkout.get("__typename"))) {
            return payload("checkout", null, error("Checkout does not exist"));
        }
        switch (env.getFieldDefinition().getName()) {
            case "checkoutEmailUpdate":
                if (!env.<String>getArgument("email").contains("@")) {
                    return payload("checkout", checkout, error("Email is invalid"));
                }
                checkout.put("email", env.getArgument("email"));
                break;
            case "checkoutShippingAddressUpdate":
                checkout.put("shippingAddress", address(map("id", gid("MailingAddress", mNextId++)), env.getArgument("shippingAddress")));
                break;
            case "checkoutDiscountCodeApplyV2":
                Object percent = ((Map<String, Object>) ((Map<String, Object>) env.getRoot()).get("_codes")).get(env.<String>getArgument("discountCode").toUpperCase());
                if (percent == null) {
                    return payload("checkout", checkout, error("Unable to find a valid discount matching the code entered"));
                }
                checkout.put("_discount", percent);
                totals(checkout);
                break;
            default:
                Map<String, Object> result = payload("checkout", checkout, null);
                result.put("payment", map("id", gid("Payment", mNextId++), "errorMessage", "Your card was declined."));
                return result;
        }
        return payload("checkout", checkout, null);
    }

    /** Sets a checkout's prices from its lines and its discount percentage; no tax and no shipping are charged. */
    private static Map<String, Object> totals(Map<String, Object> checkout) {
        BigDecimal subtotal = sum(list(checkout, "lineItems"));
        BigDecimal total = subtotal.subtract(subtotal.multiply(new BigDecimal(checkout.get("_discount").toString()))
                .divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP));
        checkout.put("totalPrice", total);
        return checkout;
    }

    private static BigDecimal sum(List<Map<String, Object>> lines) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Map<String, Object> line : lines) {
            sum = sum.add(((BigDecimal) ((Map<String, Object>) line.get("variant")).get("price")).multiply(BigDecimal.valueOf((Integer) line.get("quantity"))));
        }
        return sum;
    }

    /** A mutation payload: the result under key, and the error (if any) in each kind of user-error list. */
    private static Map<String, Object> payload(String key, Object value, Map<String, Object> error) {
        List<Object> errors = error == null ? Collections.emptyList() : Collections.singletonList(error);
        Map<String, Object> payload = map("customerUserErrors", errors, "checkoutUserErrors", errors, "userErrors", errors);
        if (key != null) {
            payload.put(key, value);
        }
        return payload;
    }

    private static Map<String, Object> error(String message) {
        return map("message", message);
    }

    private static Map<String, Object> customer(DataFetchingEnvironment env, Object email) {
        for (Map<String, Object> customer : list(env.getRoot(), "customers")) {
            if (customer.get("email").toString().equalsIgnoreCase(email.toString())) {
                return customer;
            }
        }
        return null;
    }

    /** Copies a MailingAddressInput onto an address and names it. */
    private static Map<String, Object> address(Map<String, Object> address, Object input) {
        address.putAll((Map<String, Object>) input);
        address.put("__typename", "MailingAddress");
        address.put("name", join(address.get("firstName"), address.get("lastName")));
        return address;
    }

    private static Map<String, Object> image(String id, String path, Object altText) {
        String src = CDN + path + ".jpg";
        return map("id", id, "src", src, "originalSrc", src, "altText", altText);
    }

    /** Gives a data item its type and global id and indexes it for node/nodes; returns its number. */
    private static int node(Map<Object, Object> nodes, Map<String, Object> item, String type, Object number) {
        int n = number(number);
        item.putAll(map("__typename", type, "_n", n, "id", gid(type, n)));
        nodes.put(item.get("id"), item);
        return n;
    }

    private static Map<Object, Object> nodes(DataFetchingEnvironment env) {
        return (Map<Object, Object>) ((Map<String, Object>) env.getRoot()).get("_nodes");
    }

    private static Map<Object, Object> tokens(DataFetchingEnvironment env) {
        return (Map<Object, Object>) ((Map<String, Object>) env.getRoot()).get("_tokens");
    }

    private static List<Map<String, Object>> list(Object map, String key) {
        Object list = ((Map<String, Object>) map).get(key);
        return list == null ? new ArrayList<>() : (List<Map<String, Object>>) list;
    }

    private static String join(Object first, Object last) {
        return ((first == null ? "" : first) + " " + (last == null ? "" : last)).trim();
    }

    private static String gid(String type, int number) {
        return b64("gid://shopify/" + type + "/" + number);
    }

    private static String b64(String text) {
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    private static int number(Object value) {
        return ((Number) value).intValue();
    }

    private static BigDecimal money(Object value) {
        return new BigDecimal(value.toString()).setScale(2, RoundingMode.HALF_UP);
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private static Map<String, String> pairs(String... keysAndValues) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private static Reader resource(String name) {
        return new InputStreamReader(StorefrontServer.class.getResourceAsStream(name), StandardCharsets.UTF_8);
    }
}
