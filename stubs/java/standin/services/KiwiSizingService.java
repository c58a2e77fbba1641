/*
 * Stand-in for Kiwi Sizing's size chart lookup (https://app.kiwisizing.com/size): the shop's first chart in
 * services-data.json that fits the product's id, vendor, type, tags or collections, as html.
 */
package standin.services;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.Map;

/**
 * A chart fits when, for every criterion it lists, one of its values is among the product's (comma separated in the
 * query). No fitting chart gives an empty body.
 */
final class KiwiSizingService implements HttpHandler {
    /** Each chart criterion and the query parameter it is checked against. */
    private static final String[][] CRITERIA = {{"products", "product"}, {"vendors", "vendor"}, {"types", "type"},
            {"tags", "tags"}, {"collections", "collections"}};
    private final JsonObject mCharts = StandInServices.data("kiwi");

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = StandInServices.query(exchange);
        String shop = query.getOrDefault("shop", "");
        if (!exchange.getRequestURI().getPath().equals("/size")) {
            StandInServices.send(exchange, 404, "text/plain", "Not Found");
        } else if (shop.isEmpty()) {
            StandInServices.send(exchange, 400, "text/plain", "Missing shop");
        } else if (!mCharts.has(shop)) {
            StandInServices.send(exchange, 404, "text/plain", "Shop not found");
        } else {
            String html = "";
            for (JsonElement chart : mCharts.getAsJsonArray(shop)) {
                if (html.isEmpty() && fits(chart.getAsJsonObject(), query)) {
                    html = html(chart.getAsJsonObject());
                }
            }
            StandInServices.send(exchange, 200, "text/html; charset=utf-8", html);
        }
    }

    private static boolean fits(JsonObject chart, Map<String, String> query) {
        for (String[] criterion : CRITERIA) {
            boolean found = !chart.has(criterion[0]);
            for (JsonElement value : found ? new JsonArray() : chart.getAsJsonArray(criterion[0])) {
                for (String item : query.getOrDefault(criterion[1], "").split(",")) {
                    found |= item.trim().equalsIgnoreCase(value.getAsString());
                }
            }
            if (!found) {
                return false;
            }
        }
        return true;
    }

    /** The chart as an html table: title, header with the unit, rows and note. */
    private static String html(JsonObject chart) {
        StringBuilder html = new StringBuilder("<div class=\"kiwi-size-chart\"><h3>" + escape(chart.get("title")) + "</h3><table><tr>");
        int column = 0;
        for (JsonElement cell : chart.getAsJsonArray("header")) {
            html.append("<th>").append(escape(cell)).append(column++ > 0 ? " (" + chart.get("unit").getAsString() + ")" : "").append("</th>");
        }
        for (JsonElement row : chart.getAsJsonArray("rows")) {
            html.append("</tr><tr>");
            for (JsonElement cell : row.getAsJsonArray()) {
                html.append("<td>").append(escape(cell)).append("</td>");
            }
        }
        return html.append("</tr></table>").append(chart.has("note") ? "<p>" + escape(chart.get("note")) + "</p>" : "").append("</div>").toString();
    }

    private static String escape(JsonElement text) {
        return text.getAsString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
