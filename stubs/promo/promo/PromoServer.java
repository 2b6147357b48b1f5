// Stand-in for the promotion server behind R.string.url_ads and R.string.url_plus_one, which
// can't be had here: a small HTTP server on the host and port those URLs name (127.0.0.1). The
// url_ads path answers a POST with catalogue.json beside this file, /img/ serves the images the
// catalogue names from img/, and the url_plus_one path records the posted package_name and
// answers {"status":"true"}.
package promo;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PromoServer implements Closeable {
    private static final Path DIR = Paths.get(System.getProperty("basedir", "."), "stubs", "promo", "promo");

    /** The package names posted to the url_plus_one path, in order. */
    public final List<String> plusOnes = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    public PromoServer(String adsUrl, String plusOneUrl) throws IOException {
        URI ads = URI.create(adsUrl);
        server = HttpServer.create(new InetSocketAddress(ads.getHost(), ads.getPort()), 0);
        server.createContext(ads.getPath(), exchange -> {
            if (!"POST".equals(exchange.getRequestMethod())) {
                send(exchange, 405, "text/plain", new byte[0]);
                return;
            }
            exchange.getRequestBody().readAllBytes();
            send(exchange, 200, "application/json", Files.readAllBytes(DIR.resolve("catalogue.json")));
        });
        server.createContext(URI.create(plusOneUrl).getPath(), exchange -> {
            String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            for (String field : form.split("&")) {
                String[] pair = field.split("=", 2);
                if (pair.length == 2 && pair[0].equals("package_name")) {
                    plusOnes.add(URLDecoder.decode(pair[1], StandardCharsets.UTF_8));
                }
            }
            send(exchange, 200, "application/json", "{\"status\":\"true\"}".getBytes(StandardCharsets.UTF_8));
        });
        server.createContext("/img/", exchange -> {
            Path file = DIR.resolve("img").resolve(Paths.get(exchange.getRequestURI().getPath()).getFileName());
            if (Files.isRegularFile(file)) {
                send(exchange, 200, "image/png", Files.readAllBytes(file));
            } else {
                send(exchange, 404, "text/plain", new byte[0]);
            }
        });
        server.start();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        // One request a connection: a test's next server on the same port gets no stale connection.
        exchange.getResponseHeaders().set("Connection", "close");
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
