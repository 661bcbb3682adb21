package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stands in for the media server: its two playback report routes on 127.0.0.1 and a free port.
 * It checks the access token (401 when wrong), records each start and stop in order and prints
 * it; other routes answer 404.
 */
public final class ServerStandIn {
    private static final Pattern ROUTE = Pattern.compile("/Users/([^/]+)/PlayingItems/([^/]+)");
    private static final Pattern TICKS = Pattern.compile("(?:^|&)positionTicks=(\\d+)");

    /** One report: kind is "start" or "stop"; positionTicks is null when none was sent. */
    public record Report(String kind, String userId, String itemId, Long positionTicks) {
    }

    public final List<Report> reports = new CopyOnWriteArrayList<>();
    private final String token;
    private final HttpServer http;

    public ServerStandIn(String token) throws IOException {
        this.token = token;
        this.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Matcher route = ROUTE.matcher(exchange.getRequestURI().getPath());
        String method = exchange.getRequestMethod();
        int status = 404;
        if (route.matches() && (method.equals("POST") || method.equals("DELETE"))) {
            status = 401;
            if (token.equals(exchange.getRequestHeaders().getFirst("X-Emby-Token"))) {
                String query = exchange.getRequestURI().getQuery();
                Matcher ticks = TICKS.matcher(query == null ? "" : query);
                Report report = new Report(method.equals("POST") ? "start" : "stop", route.group(1), route.group(2),
                        ticks.find() ? Long.valueOf(ticks.group(1)) : null);
                reports.add(report);
                System.out.println("server stand-in: " + report);
                status = 204;
            }
        }
        exchange.sendResponseHeaders(status, -1);
        exchange.close();
    }
}
