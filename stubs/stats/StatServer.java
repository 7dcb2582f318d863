// Stand-in for the stats server that StatReporter reports to, which can't be had here. It answers
// GET /api/stat.php, prints one line for each event with its app_id, user_mask and comment, and
// replies "ok". Start it with `java stubs/stats/StatServer.java <port>` and point the app at it with
// -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=<port>.
package stats;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class StatServer {
    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), System.out);
    }

    /** Starts the server on this machine's loopback; each event it receives is printed to out. */
    public static HttpServer start(int port, PrintStream out) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/stat.php", exchange -> {
            Map<String, String> query = new HashMap<>();
            String raw = exchange.getRequestURI().getRawQuery();
            for (String pair : raw == null ? new String[0] : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
            out.println("app_id=" + query.get("app_id") + " user_mask=" + query.get("user_mask")
                    + " comment=" + query.get("comment"));
            byte[] reply = "ok".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(reply);
            }
        });
        server.start();
        return server;
    }
}
