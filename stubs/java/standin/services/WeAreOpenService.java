/*
 * Stand-in for the WeAreOpen store status API (https://wereopen.herokuapp.com/status): tells whether a shop is open
 * now from its opening hours in services-data.json.
 */
package standin.services;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.TextStyle;
import java.util.Locale;

/**
 * Answers GET /status?shopify_domain= with open, message and add_to_cart_and_checkout_message, computed from the
 * shop's hours ("09:00-18:00", several joined by commas, "" for a closed day) at the current time in its zone.
 */
final class WeAreOpenService implements HttpHandler {
    private final JsonObject mShops = StandInServices.data("weareopen");

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String shop = StandInServices.query(exchange).get("shopify_domain");
        if (!exchange.getRequestURI().getPath().equals("/status")) {
            StandInServices.json(exchange, 404, StandInServices.map("error", "Not found"));
        } else if (shop == null || shop.isEmpty()) {
            StandInServices.json(exchange, 400, StandInServices.map("error", "shopify_domain is required"));
        } else if (!mShops.has(shop)) {
            StandInServices.json(exchange, 404, StandInServices.map("error", "Shop not found"));
        } else {
            JsonObject settings = mShops.getAsJsonObject(shop);
            ZonedDateTime now = StandInServices.now().atZone(ZoneId.of(settings.get("timezone").getAsString()));
            String closesAt = null;
            String opensAt = null;
            int day = 0;
            for (; day < 8 && opensAt == null && closesAt == null; day++) {
                ZonedDateTime date = now.plusDays(day);
                String hours = settings.getAsJsonObject("hours").get(date.getDayOfWeek().name()).getAsString();
                for (String period : hours.isEmpty() ? new String[0] : hours.split(",")) {
                    LocalTime from = LocalTime.parse(period.trim().substring(0, 5));
                    LocalTime to = LocalTime.parse(period.trim().substring(6));
                    if (day == 0 && !now.toLocalTime().isBefore(from) && now.toLocalTime().isBefore(to)) {
                        closesAt = to.toString();
                    } else if (opensAt == null && (day > 0 || now.toLocalTime().isBefore(from))) {
                        opensAt = from.toString();
                    }
                }
            }
            if (closesAt != null) {
                StandInServices.json(exchange, 200, StandInServices.map("open", true, "message",
                        String.format(settings.get("open_message").getAsString(), closesAt), "add_to_cart_and_checkout_message", ""));
            } else {
                String when = day == 1 ? "today" : day == 2 ? "tomorrow"
                        : "on " + now.plusDays(day - 1).getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.US);
                StandInServices.json(exchange, 200, StandInServices.map("open", false, "message",
                        String.format(settings.get("closed_message").getAsString(), when, opensAt),
                        "add_to_cart_and_checkout_message", settings.get("closed_checkout_message").getAsString()));
            }
        }
    }
}
