/*
 * Stand-in for the game's platform server (a server that cannot be had here): a small HTTP server
 * on this machine, at the channel config's platform_url. It answers JSON
 * {"code": 0, "msg": "...", "data": {...}}:
 * - POST /login/verify {uid, token}: an empty token is refused with LOGIN_REFUSED;
 * - POST /pay/order {cp_order_id, price, product_name, ...}: a new order id, the amount in cents and
 *   a signature computed from the order; an order with no price is refused with ORDER_REFUSED.
 */
package platformserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;

public class PlatformServer {
    public static final int LOGIN_REFUSED = 1001;
    public static final int ORDER_REFUSED = 1002;
    private static final Gson GSON = new Gson();

    public static HttpServer start(String url) throws IOException {
        URI uri = URI.create(url);
        HttpServer server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
        server.createContext("/login/verify", exchange -> handle(exchange, PlatformServer::verifyLogin));
        server.createContext("/pay/order", exchange -> handle(exchange, PlatformServer::createOrder));
        server.start();
        return server;
    }

    private static void handle(HttpExchange exchange, Function<JsonObject, Map<String, Object>> action) throws IOException {
        JsonObject request = GSON.fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class);
        byte[] body = GSON.toJson(action.apply(request)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, Object> verifyLogin(JsonObject request) {
        if (text(request, "token").isEmpty()) {
            return answer(LOGIN_REFUSED, "token is empty", null);
        }
        Map<String, String> data = new HashMap<>();
        data.put("uid", text(request, "uid"));
        return answer(0, "ok", data);
    }

    private static Map<String, Object> createOrder(JsonObject request) {
        BigDecimal price = text(request, "price").isEmpty() ? BigDecimal.ZERO : new BigDecimal(text(request, "price"));
        if (price.signum() <= 0) {
            return answer(ORDER_REFUSED, "price is required", null);
        }
        Map<String, String> data = new HashMap<>();
        String orderId = "P" + UUID.randomUUID().toString().replace("-", "");
        String amount = price.movePointRight(2).toBigInteger().toString();
        data.put("order_id", orderId);
        data.put("amount", amount);
        data.put("signature", sign(orderId, amount, text(request, "product_name")));
        return answer(0, "ok", data);
    }

    /**
     * MD5 of the order id, the amount in cents and the product name, joined by '&'.
     */
    public static String sign(String orderId, String amount, String productName) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5")
                    .digest((orderId + "&" + amount + "&" + productName).getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String text(JsonObject request, String key) {
        return request.has(key) && !request.get(key).isJsonNull() ? request.get(key).getAsString() : "";
    }

    private static Map<String, Object> answer(int code, String msg, Map<String, String> data) {
        Map<String, Object> answer = new HashMap<>();
        answer.put("code", code);
        answer.put("msg", msg);
        answer.put("data", data);
        return answer;
    }
}
