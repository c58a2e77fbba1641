/*
 * Stand-in for the style filter search service (style_filter_url in the shop settings, here
 * http://127.0.0.1:18082/api/search): ranks the products of the api key's shop in storefront-shop.json by how many of
 * the requested filter options they have.
 */
package standin.services;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * GET /api/search?option=value,value...&amp;page=&amp;page_size= with the key in X-API-KEY. An option names a variant
 * option (Color, Size, Material); a product's score is the share of the options its best variant has. Products
 * with a score are paged best first, in the sort order among equal scores. Also:
 * q (words the title, type, vendor or tags must hold), p (a price range "min-max"), sort (name, reverseName,
 * lowToHigh, highToLow, newToOld, oldToNew) and mode (pid, the only result form).
 */
final class StyleFilterService implements HttpHandler {
    private static final Map<String, Comparator<JsonObject>> SORTS = new HashMap<>();
    private final JsonObject mData = StandInServices.data("stylefilter");

    static {
        Comparator<JsonObject> title = Comparator.comparing(product -> product.get("title").getAsString());
        Comparator<JsonObject> price = Comparator.comparingDouble(product -> product.get("price").getAsDouble());
        Comparator<JsonObject> created = Comparator.comparing(product -> product.get("createdAt").getAsString());
        SORTS.put("name", title);
        SORTS.put("reverseName", title.reversed());
        SORTS.put("lowToHigh", price);
        SORTS.put("highToLow", price.reversed());
        SORTS.put("newToOld", created.reversed());
        SORTS.put("oldToNew", created);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        JsonElement shop = mData.getAsJsonObject("keys").get(String.valueOf(exchange.getRequestHeaders().getFirst("X-API-KEY")));
        Map<String, String> query = StandInServices.query(exchange);
        Map<String, List<String>> options = new HashMap<>();
        String unknown = null;
        for (Map.Entry<String, String> param : query.entrySet()) {
            JsonElement option = mData.getAsJsonObject("options").get(param.getKey());
            if (option != null) {
                options.put(option.getAsString(), Arrays.asList(param.getValue().toLowerCase().split("\\s*,\\s*")));
            } else if (!param.getKey().matches("page|page_size|mode|q|p|sort")) {
                unknown = param.getKey();
            }
        }
        int page = Integer.parseInt(query.getOrDefault("page", "1"));
        int size = Integer.parseInt(query.getOrDefault("page_size", mData.get("page_size").getAsString()));
        List<Map<String, Object>> results = new ArrayList<>();
        int bestMatch = 0;
        String[] range = query.containsKey("p") ? query.get("p").split("-") : null;
        List<JsonObject> products = new ArrayList<>();
        for (JsonElement product : shop == null ? new JsonArray() : StandInServices.catalogue(shop.getAsString())) {
            if (hasWords(product.getAsJsonObject(), query.getOrDefault("q", ""))) {
                products.add(product.getAsJsonObject());
            }
        }
        products.sort(SORTS.getOrDefault(query.get("sort"), (a, b) -> 0));
        for (JsonObject product : products) {
            Map<String, Object> result = match(product, options);
            double price = (double) ((Map<String, Object>) result.get("product")).get("price");
            if (range != null && (price < Double.parseDouble(range[0]) || price > Double.parseDouble(range[1]))) {
                continue;
            }
            bestMatch += (double) result.get("score") == 1 ? 1 : 0;
            if ((double) result.get("score") > 0) {
                results.add(result);
            }
        }
        results.sort((a, b) -> Double.compare((double) b.get("score"), (double) a.get("score")));
        if (shop == null) {
            StandInServices.json(exchange, 403, StandInServices.map("detail", "Invalid API key."));
        } else if (unknown != null) {
            StandInServices.json(exchange, 400, StandInServices.map("detail", "Unknown filter option: " + unknown));
        } else if (page < 1 || size < 1 || (page > 1 && (page - 1) * size >= results.size())) {
            StandInServices.json(exchange, 404, StandInServices.map("detail", "Invalid page."));
        } else {
            StandInServices.json(exchange, 200, StandInServices.map(
                    "counts", StandInServices.map("best_match", bestMatch, "total", results.size()),
                    "next", page * size < results.size() ? pageUrl(exchange, page + 1) : null,
                    "previous", page > 1 ? pageUrl(exchange, page - 1) : null,
                    "results", results.subList((page - 1) * size, Math.min(results.size(), page * size))));
        }
    }

    private static boolean hasWords(JsonObject product, String words) {
        String text = (product.get("title") + " " + product.get("productType") + " " + product.get("vendor") + " "
                + product.get("tags")).toLowerCase();
        for (String word : words.toLowerCase().trim().split("\\s+")) {
            if (!text.contains(word)) {
                return false;
            }
        }
        return true;
    }

    /**
     * The product's result with its best variant: the one with the most options, in stock before sold out. A
     * variant takes its product's option values in order, the first option changing slowest.
     */
    private static Map<String, Object> match(JsonObject product, Map<String, List<String>> options) {
        JsonArray variants = product.getAsJsonArray("variants");
        JsonArray productOptions = product.has("options") ? product.getAsJsonArray("options") : new JsonArray();
        JsonObject best = null;
        int bestCount = -1;
        for (int i = 0; i < variants.size(); i++) {
            JsonObject variant = variants.get(i).getAsJsonObject().deepCopy();
            int rest = i;
            for (int k = productOptions.size() - 1; k >= 0; k--) {
                JsonArray values = productOptions.get(k).getAsJsonObject().getAsJsonArray("values");
                variant.add(productOptions.get(k).getAsJsonObject().get("name").getAsString(), values.get(rest % values.size()));
                rest /= values.size();
            }
            int count = variant.get("stock").getAsInt() > 0 ? 1 : 0;
            for (Map.Entry<String, List<String>> option : options.entrySet()) {
                JsonElement have = variant.get(option.getKey());
                count += have != null && option.getValue().contains(have.getAsString().toLowerCase()) ? 2 : 0;
            }
            if (count > bestCount) {
                best = variant;
                bestCount = count;
            }
        }
        JsonElement price = best.has("price") ? best.get("price") : product.get("price");
        JsonElement compareAt = best.has("compareAtPrice") ? best.get("compareAtPrice") : product.get("compareAtPrice");
        return StandInServices.map("product", StandInServices.map("front_img_src", product.has("images") && product.get("images").getAsInt() > 0
                        ? "https://cdn.stand-in.test/products/" + product.get("handle").getAsString() + "-1.jpg" : null,
                "productId", product.get("id").getAsString(), "productName", product.get("title").getAsString(),
                "variantsId", best.get("id").getAsString(),
                "original_price", (compareAt != null ? compareAt : price).getAsDouble(), "price", price.getAsDouble()),
                "score", options.isEmpty() ? 1.0 : (double) (bestCount / 2) / options.size());
    }

    /** This request's url with another page number. */
    private static String pageUrl(HttpExchange exchange, int page) {
        String rawQuery = exchange.getRequestURI().getRawQuery();
        StringBuilder url = new StringBuilder("http://").append(exchange.getRequestHeaders().getFirst("Host"))
                .append(exchange.getRequestURI().getPath()).append('?');
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            url.append(pair.startsWith("page=") ? "" : pair + "&");
        }
        return url.append("page=").append(page).toString();
    }
}
