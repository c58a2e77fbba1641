/*
 * Stand-in for the web services the extensions call (judge.me, stamped.io, Kiwi Sizing, WeAreOpen, style filter) and
 * for push notification images: HTTPS on 127.0.0.1:443 by Host header, HTTP on 127.0.0.1:18082.
 */
package standin.services;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.time.Instant;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/** Starts the servers and holds what the services share. */
public final class StandInServices {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    private static JsonObject sData;
    private static JsonObject sStorefront;

    /**
     * Starts the servers once per JVM (a system property marks it, as test class loaders may load this class again),
     * from a daemon thread, so that every server thread is a daemon and ends with the JVM.
     */
    public static void start() {
        synchronized (System.getProperties()) {
            if (System.getProperty("standin.services.started") != null) {
                return;
            }
            Map<String, HttpHandler> hosts = new HashMap<>();
            hosts.put("judge.me", new JudgeMeService());
            hosts.put("stamped.io", new StampedService());
            hosts.put("app.kiwisizing.com", new KiwiSizingService());
            hosts.put("wereopen.herokuapp.com", new WeAreOpenService());
            HttpHandler styleFilter = new StyleFilterService();
            Exception[] failure = new Exception[1];
            Thread starter = new Thread(() -> {
                try {
                    Executor executor = Executors.newCachedThreadPool(task -> {
                        Thread thread = new Thread(task, "standin-services");
                        thread.setDaemon(true);
                        return thread;
                    });
                    HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
                    https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
                    https.createContext("/", exchange -> handle(hosts.get(String.valueOf(
                            exchange.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "")), exchange));
                    https.setExecutor(executor);
                    https.start();
                    HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 18082), 0);
                    http.createContext("/api/search", exchange -> handle(styleFilter, exchange));
                    http.createContext("/images/", StandInServices::image);
                    http.setExecutor(executor);
                    http.start();
                } catch (Exception e) {
                    failure[0] = e;
                }
            });
            starter.setDaemon(true);
            starter.start();
            try {
                starter.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            if (failure[0] != null) {
                throw new IllegalStateException("stand-in services did not start", failure[0]);
            }
            System.setProperty("standin.services.started", "true");
        }
    }

    private static SSLContext sslContext() throws Exception {
        char[] password = "standin-pass".toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        keyStore.load(StandInServices.class.getResourceAsStream("/standin-tls.p12"), password);
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keyStore, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keyManagers.getKeyManagers(), null, null);
        return context;
    }

    /** Runs a service; an unknown host gets 404. */
    private static void handle(HttpHandler service, HttpExchange exchange) throws IOException {
        if (service == null) {
            send(exchange, 404, "text/plain", "Not Found");
        } else {
            service.handle(exchange);
        }
    }

    /** GET /images/<name>.png: a 64 x 64 PNG in a colour taken from the name. */
    private static void image(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/images/".length());
        if (!name.matches("[\\w-]+\\.png")) {
            send(exchange, 404, "text/plain", "Not Found");
            return;
        }
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int[] pixels = new int[64 * 64];
        Arrays.fill(pixels, name.hashCode() & 0xffffff);
        image.setRGB(0, 0, 64, 64, pixels, 0, 64);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        send(exchange, 200, "image/png", png.toByteArray());
    }

    /** The section of services-data.json for one service. */
    static synchronized JsonObject data(String section) {
        sData = sData != null ? sData : resource("/services-data.json");
        return sData.getAsJsonObject(section);
    }

    /** The products of a shop in storefront-shop.json, or null for a shop it does not hold. */
    static synchronized JsonArray catalogue(String shop) {
        sStorefront = sStorefront != null ? sStorefront : resource("/storefront-shop.json");
        JsonElement shopData = sStorefront.get(String.valueOf(shop));
        return shopData == null ? null : shopData.getAsJsonObject().getAsJsonArray("products");
    }

    private static JsonObject resource(String name) {
        return JsonParser.parseReader(new InputStreamReader(StandInServices.class.getResourceAsStream(name), StandardCharsets.UTF_8))
                .getAsJsonObject();
    }

    /** Now, or the instant in the system property standin.now (ISO-8601) with which a test fixes the clock. */
    static Instant now() {
        String fixed = System.getProperty("standin.now");
        return fixed == null ? Instant.now() : Instant.parse(fixed);
    }

    static Map<String, String> query(HttpExchange exchange) {
        return params(exchange.getRequestURI().getRawQuery());
    }

    /** The decoded name=value pairs (first value of each) of a query string or url-encoded form. */
    static Map<String, String> params(String encoded) {
        Map<String, String> params = new LinkedHashMap<>();
        try {
            for (String pair : encoded == null || encoded.isEmpty() ? new String[0] : encoded.split("&")) {
                int eq = pair.indexOf('=');
                String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                if (!params.containsKey(name)) {
                    params.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return params;
    }

    static String body(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        InputStream in = exchange.getRequestBody();
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    static void json(HttpExchange exchange, int status, Object body) throws IOException {
        send(exchange, status, "application/json; charset=utf-8", GSON.toJson(body));
    }

    static void send(HttpExchange exchange, int status, String type, Object body) throws IOException {
        byte[] bytes = body instanceof byte[] ? (byte[]) body : ((String) body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The text of a JSON or form value, null when it is absent or empty. */
    static String text(Object value) {
        String text = value instanceof JsonElement && !((JsonElement) value).isJsonNull() ? ((JsonElement) value).getAsString()
                : value instanceof String ? (String) value : null;
        return text == null || text.isEmpty() ? null : text;
    }

    /** A JSON object of the name/value pairs given in turn. */
    static Map<String, Object> map(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }
}
