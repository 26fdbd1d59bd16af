/*
 * Stand-in for the app's API server, on this machine (the app's setting api_server points here).
 * It answers the config it was started with and the account's VIP days; no payment reaches it, so
 * those stay 0 unless a test sets them. Anything else is 404.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class ApiServer {
    public static final int PORT = 18080;
    public static volatile String config = "{}";
    public static volatile int vipDays = 0;
    private static HttpServer server;

    public static synchronized void start(String configJson) throws IOException {
        config = configJson;
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("localhost", PORT), 0);
            server.createContext("/", ApiServer::answer);
            server.start();
        }
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = path.equals("/config") ? config
                : path.equals("/user/account") ? "{\"vipDays\":" + vipDays + "}" : null;
        byte[] bytes = (body != null ? body : "").getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(body != null ? 200 : 404, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
