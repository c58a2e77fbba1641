/*
 * Stand-in for the judge.me API (https://judge.me/api/v1): preview badge, product lookup, review list and review
 * creation, on the reviews of a ReviewStore and the shop's catalogue in storefront-shop.json.
 */
package standin.services;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import standin.services.ReviewStore.Review;

import java.io.IOException;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Reads need the shop's api_token. judge.me numbers a shop's products itself (first_product_id on, in catalogue
 * order) and finds one by that id, else by its Shopify id (external_id).
 */
final class JudgeMeService implements HttpHandler {
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxxx");
    private static final String PRODUCTS = "/api/v1/products/";
    private final ReviewStore mReviews = new ReviewStore();
    private final JsonObject mData = StandInServices.data("judgeme");

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = StandInServices.query(exchange);
        String shop = query.get("shop_domain");
        JsonElement token = mData.getAsJsonObject("tokens").get(String.valueOf(shop));
        if ("POST".equals(exchange.getRequestMethod()) && path.equals("/api/v1/reviews")) {
            create(exchange, JsonParser.parseString(StandInServices.body(exchange)).getAsJsonObject());
        } else if (token == null || !token.getAsString().equals(query.get("api_token"))) {
            StandInServices.json(exchange, 401, StandInServices.map("error", "Unauthorized"));
        } else if (path.equals("/api/v1/reviews")) {
            String productId = query.containsKey("product_id") ? id(product(shop, query.get("product_id"), null)) : null;
            int page = Math.max(1, Integer.parseInt(query.getOrDefault("page", "1")));
            int perPage = Math.max(1, Integer.parseInt(query.getOrDefault("per_page", "10")));
            List<Object> items = new ArrayList<>();
            for (Review review : ReviewStore.page(mReviews.find(shop, productId, false), page, perPage)) {
                items.add(StandInServices.map("id", review.mId, "title", review.mTitle, "body", review.mBody,
                        "rating", review.mRating, "product_external_id", Long.parseLong(review.mProductId),
                        "reviewer", StandInServices.map("name", review.mAuthor, "email", review.mEmail),
                        "curated", review.mCurated, "published", review.isPublished(), "created_at", DATE.format(review.mCreatedAt)));
            }
            StandInServices.json(exchange, 200, StandInServices.map("current_page", page, "per_page", perPage, "reviews", items));
        } else if (path.equals("/api/v1/widgets/preview_badge") || path.startsWith(PRODUCTS)) {
            String id = path.startsWith(PRODUCTS) ? path.substring(PRODUCTS.length()) : "";
            JsonObject product = product(shop, id, query.get("external_id"));
            if (product == null) {
                StandInServices.json(exchange, 404, StandInServices.map("error", "Product not found"));
            } else if (id.isEmpty()) {
                List<Review> reviews = mReviews.find(shop, id(product), true);
                int count = reviews.size();
                String badge = String.format(Locale.US, "<div style='display:none' class='jdgm-prev-badge' data-average-rating='%.2f'"
                        + " data-number-of-reviews='%d' data-number-of-questions='0'> <span class='jdgm-prev-badge__text'> %d %s </span> </div>",
                        ReviewStore.average(reviews), count, count, count == 1 ? "review" : "reviews");
                StandInServices.json(exchange, 200, StandInServices.map("product_external_id", Long.parseLong(id(product)), "badge", badge));
            } else {
                StandInServices.json(exchange, 200, StandInServices.map("product", StandInServices.map("id", product.get("judgeme_id"),
                        "handle", product.get("handle"), "external_id", product.get("id"), "title", product.get("title"))));
            }
        } else {
            StandInServices.json(exchange, 404, StandInServices.map("error", "Not found"));
        }
    }

    /** The shop's product with its judge.me id added, found as the class comment says; null when none fits. */
    private JsonObject product(String shop, String id, String externalId) {
        JsonArray catalogue = StandInServices.catalogue(shop);
        for (int i = 0; catalogue != null && i < catalogue.size(); i++) {
            JsonObject product = catalogue.get(i).getAsJsonObject().deepCopy();
            product.addProperty("judgeme_id", mData.get("first_product_id").getAsInt() + i);
            if (id.matches("\\d+") ? id.equals(product.get("judgeme_id").getAsString())
                    : id(product).equals(externalId)) {
                return product;
            }
        }
        return null;
    }

    /** The Shopify id of a product; a missing product has none, so the review list of "product_id" is empty. */
    private static String id(JsonObject product) {
        return product == null ? "" : product.get("id").getAsString();
    }

    /** Creates a published review of the product whose Shopify id is "id", in the shop named by "url". */
    private void create(HttpExchange exchange, JsonObject json) throws IOException {
        Map<String, String> body = new HashMap<>();
        for (Map.Entry<String, JsonElement> field : json.entrySet()) {
            body.put(field.getKey(), StandInServices.text(field.getValue()));
        }
        String shop = body.get("url");
        JsonObject product = mData.getAsJsonObject("tokens").has(String.valueOf(shop)) ? product(shop, "", body.get("id")) : null;
        String missing = body.get("name") == null ? "name" : body.get("email") == null ? "email" : body.get("body") == null ? "body" : null;
        String rating = String.valueOf(body.get("rating"));
        if (product == null) {
            StandInServices.json(exchange, 404, StandInServices.map("error", "Shop or product not found"));
        } else if (missing != null || !rating.matches("[1-5]")) {
            StandInServices.json(exchange, 422, StandInServices.map("error", missing != null ? missing + " is required" : "rating must be 1 to 5"));
        } else {
            mReviews.add(shop, id(product), body.get("name"), body.get("email"), Integer.parseInt(rating), body.get("title"), body.get("body"), null, "ok");
            StandInServices.json(exchange, 201, StandInServices.map("message", "Review successfully created"));
        }
    }
}
