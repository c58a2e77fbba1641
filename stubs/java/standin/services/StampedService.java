/*
 * Stand-in for the stamped.io API (https://stamped.io/api): rating badges, review list and review creation, on the
 * reviews of a ReviewStore.
 */
package standin.services;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import standin.services.ReviewStore.Review;

import java.io.IOException;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Reads name the shop by storeUrl, a new review by its store hash (sId), both with the shop's public apiKey.
 * Only published reviews are shown.
 */
final class StampedService implements HttpHandler {
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("MM/dd/yyyy");
    private final ReviewStore mReviews = new ReviewStore();
    private final JsonObject mShops = StandInServices.data("stamped").getAsJsonObject("shops");

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = StandInServices.query(exchange);
        boolean post = "POST".equals(exchange.getRequestMethod());
        Map<String, String> form = post && path.equals("/api/reviews3") ? StandInServices.params(StandInServices.body(exchange)) : null;
        JsonObject badges = post && path.equals("/api/widget/badges") ? JsonParser.parseString(StandInServices.body(exchange)).getAsJsonObject() : null;
        String shop = badges != null ? shop(StandInServices.text(badges.get("storeUrl")), null, StandInServices.text(badges.get("apiKey")))
                : shop(query.get("storeUrl"), query.get("sId"), query.get("apiKey"));
        List<Object> answer = new ArrayList<>();
        if (form == null && badges == null && !path.equals("/api/widget/reviews")) {
            StandInServices.json(exchange, 404, StandInServices.map("message", "Not found"));
        } else if (shop == null) {
            StandInServices.json(exchange, 401, StandInServices.map("message", "Invalid API key or store"));
        } else if (badges != null && !badges.has("productIds")) {
            StandInServices.json(exchange, 400, StandInServices.map("message", "productIds is required"));
        } else if (badges != null) {
            for (JsonElement id : badges.getAsJsonArray("productIds")) {
                String productId = StandInServices.text(id.getAsJsonObject().get("productId"));
                List<Review> reviews = mReviews.find(shop, productId, true);
                answer.add(StandInServices.map("productId", productId,
                        "rating", Math.round(ReviewStore.average(reviews) * 100) / 100.0, "count", reviews.size()));
            }
            StandInServices.json(exchange, 200, answer);
        } else if (form == null) {
            // One page ("take" reviews) of the product's reviews rated at least minRating.
            List<Review> reviews = mReviews.find(shop, query.get("productId"), true);
            reviews.removeIf(review -> review.mRating < Integer.parseInt(query.getOrDefault("minRating", "1")));
            int page = Math.max(1, Integer.parseInt(query.getOrDefault("page", "1")));
            for (Review review : ReviewStore.page(reviews, page, Math.max(1, Integer.parseInt(query.getOrDefault("take", "5"))))) {
                answer.add(review(review));
            }
            StandInServices.json(exchange, 200, StandInServices.map("data", answer, "page", page, "total", reviews.size()));
        } else {
            String missing = null;
            for (String field : new String[] {"reviewMessage", "reviewRating", "email", "author", "productId"}) {
                missing = StandInServices.text(form.get(field)) == null ? field : missing;
            }
            int rating = missing == null && form.get("reviewRating").matches("[1-5]") ? Integer.parseInt(form.get("reviewRating")) : 0;
            if (rating == 0) {
                StandInServices.json(exchange, 400, StandInServices.map("message", missing != null ? missing + " is required"
                        : "reviewRating must be 1 to 5"));
            } else {
                StandInServices.json(exchange, 200, review(mReviews.add(shop, form.get("productId"), form.get("author"), form.get("email"),
                        rating, form.get("reviewTitle"), form.get("reviewMessage"), null, "ok")));
            }
        }
    }

    /** The shop with this url or store hash whose public key is apiKey, or null. */
    private String shop(String storeUrl, String storeHash, String apiKey) {
        for (Map.Entry<String, JsonElement> shop : mShops.entrySet()) {
            JsonObject keys = shop.getValue().getAsJsonObject();
            if ((shop.getKey().equals(storeUrl) || keys.get("storeHash").getAsString().equals(storeHash))
                    && keys.get("apiKey").getAsString().equals(apiKey)) {
                return shop.getKey();
            }
        }
        return null;
    }

    private static Map<String, Object> review(Review review) {
        return StandInServices.map("id", review.mId, "productId", review.mProductId, "author", review.mAuthor,
                "reviewTitle", review.mTitle, "reviewMessage", review.mBody, "reviewRating", review.mRating,
                "reviewDate", DATE.format(review.mCreatedAt));
    }
}
