// Small working replacement for the app's promo server (JDK only), serving what the app's
// Retrofit interface modelservice declares, on 127.0.0.1:
//   GET  /getdata?package_name=X  -> 200 with the promo JSON in <dataDir>/X.json (read per
//                                    request); 404 if there is no such file or no parameter.
//   POST /postdwn (form body package_name=X) -> 200 with X's new post count (kept in memory);
//                                    400 without the parameter.
// Anything else answers 404 (405 for a known path with the wrong method).
// Standalone, from the project root: java stubs/server/promo/PromoServer.java [port]  (8090)
package promo;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public final class PromoServer {

    public static final int DEFAULT_PORT = 8090;

    private final HttpServer server;
    private final Path dataDir;
    private final Map<String, Integer> postCounts = new HashMap<String, Integer>();

    private PromoServer(int port, Path dataDir) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    serve(exchange);
                } finally {
                    exchange.close();
                }
            }
        });
        server.start();
    }

    /** Starts on the port (0 = any free port) with data from stubs/server/promo/data. */
    public static PromoServer start(int port) {
        return start(port, Paths.get("stubs", "server", "promo", "data"));
    }

    public static PromoServer start(int port, Path dataDir) {
        try {
            return new PromoServer(port, dataDir);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** How many POST /postdwn requests named this package so far. */
    public synchronized int postCount(String packageName) {
        Integer count = postCounts.get(packageName);
        return count == null ? 0 : count;
    }

    public void stop() {
        server.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        if (path.equals("/getdata")) {
            if (!method.equals("GET")) {
                reply(exchange, 405, "method not allowed");
                return;
            }
            String pkg = parseForm(exchange.getRequestURI().getRawQuery()).get("package_name");
            Path file = pkg == null || !pkg.matches("[A-Za-z0-9_][A-Za-z0-9_.]*")
                    ? null : dataDir.resolve(pkg + ".json");
            if (file == null || !Files.isRegularFile(file)) {
                reply(exchange, 404, "no promo data for package");
                return;
            }
            reply(exchange, 200, new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
        } else if (path.equals("/postdwn")) {
            if (!method.equals("POST")) {
                reply(exchange, 405, "method not allowed");
                return;
            }
            String pkg = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).get("package_name");
            if (pkg == null || pkg.isEmpty()) {
                reply(exchange, 400, "missing package_name");
                return;
            }
            int count;
            synchronized (this) {
                count = postCount(pkg) + 1;
                postCounts.put(pkg, count);
            }
            reply(exchange, 200, String.valueOf(count));
        } else {
            reply(exchange, 404, "not found");
        }
    }

    private static Map<String, String> parseForm(String encoded) throws IOException {
        Map<String, String> params = new HashMap<String, String>();
        if (encoded == null || encoded.isEmpty()) {
            return params;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return params;
    }

    private static void reply(HttpExchange exchange, int status, String text) throws IOException {
        byte[] body = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        PromoServer server = start(port);
        System.out.println("PromoServer on http://localhost:" + server.port() + "/ serving "
                + server.dataDir.toAbsolutePath());
    }
}
