/*
 * Stand-in for the callable-functions backend: a local HTTP server that answers a posted
 * {"data": ...} with {"result": ...} from the function registered under the URL's last segment.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

public class FunctionsServer {
    /** The functions by name; each gets the posted data as org.json values. */
    public final Map<String, Function<Object, Object>> functions = new ConcurrentHashMap<>();
    public final HttpServer http;

    public FunctionsServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::answer);
        http.start();
    }

    public String origin() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Function<Object, Object> function = functions.get(path.substring(path.lastIndexOf('/') + 1));
        int code = 200;
        String body;
        try {
            Object data = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).opt("data");
            if (function == null) {
                code = 404;
                body = error("NOT_FOUND", "No function at " + path);
            } else {
                body = new JSONObject().put("result", JSONObject.wrap(function.apply(data == JSONObject.NULL ? null : data))).toString();
            }
        } catch (Exception e) {
            code = 500;
            body = error("INTERNAL", String.valueOf(e.getMessage()));
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static String error(String status, String message) {
        return "{\"error\":{\"status\":\"" + status + "\",\"message\":" + JSONObject.quote(message) + "}}";
    }
}
