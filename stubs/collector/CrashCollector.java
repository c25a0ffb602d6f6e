package collector;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the crash collector, a server that can't be had here: a small HTTP server on the
 * loopback address that keeps each POSTed report, answers 200, and 400 for an empty body.
 * By hand: {@code java stubs/collector/CrashCollector.java 8080} prints each report it gets.
 */
public class CrashCollector {
    private final HttpServer server;
    private final BlockingQueue<String> reports = new LinkedBlockingQueue<>();
    private final boolean print;

    public CrashCollector(int port, boolean print) throws IOException {
        this.print = print;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::receive);
        server.start();
    }

    private void receive(HttpExchange exchange) throws IOException {
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        int status = !"POST".equals(exchange.getRequestMethod()) ? 405 : body.isEmpty() ? 400 : 200;
        if (status == 200) {
            reports.add(body);
            if (print) {
                System.out.println(body);
            }
        }
        exchange.sendResponseHeaders(status, -1);
        exchange.close();
    }

    /**
     * The address that the app info's "upload_url" names.
     */
    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/report";
    }

    /**
     * The next report received, waiting up to the timeout; null when none came.
     */
    public String nextReport(long timeoutMillis) throws InterruptedException {
        return reports.poll(timeoutMillis, TimeUnit.MILLISECONDS);
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        CrashCollector collector = new CrashCollector(args.length > 0 ? Integer.parseInt(args[0]) : 8080, true);
        System.out.println("Crash collector at " + collector.getUrl());
    }
}
