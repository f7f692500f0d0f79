// Stand-in for the promo-list server (a public file host that can't be had here): a small HTTP
// server on 127.0.0.1 that serves the files under stubs/promo/files. In text files "{base}" reads
// as this server's own URL, so the list can name the images it serves.
package promo;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class PromoServer {

    private PromoServer() {
    }

    /** Starts the server on a free port and returns its base URL, e.g. "http://127.0.0.1:40123/". */
    public static String start(File root) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        server.createContext("/", exchange -> {
            File file = new File(root, exchange.getRequestURI().getPath());
            if (!file.isFile()) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            byte[] body = Files.readAllBytes(file.toPath());
            if (file.getName().endsWith(".png")) {
                exchange.getResponseHeaders().set("Content-Type", "image/png");
            } else {
                exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
                body = new String(body, StandardCharsets.UTF_8).replace("{base}", base).getBytes(StandardCharsets.UTF_8);
            }
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.setExecutor(null);
        server.start();
        return base;
    }
}
