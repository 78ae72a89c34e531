// Stand-in for the app's web servers: answers the JSON lists and placeholder images the app fetches,
// both as http://127.0.0.1:<port>/www/... and as an HTTP proxy for http://files.example/www/...
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Properties;

import javax.imageio.ImageIO;

/**
 * Serves /www/.../name.php from data/www/.../name.json, and each image listed in
 * data/images.properties as a solid image of its colour. Anything else is 404. The data folder is
 * stubs/server/data under the working directory, or the system property stub.data.
 */
public class StubServer {

    /** Starts the server on 127.0.0.1 (port 0 picks a free one); stop it with stop(0). */
    public static HttpServer start(int port) throws IOException {
        final Path data = Paths.get(System.getProperty("stub.data", "stubs/server/data"));
        final Properties images = new Properties();
        try (InputStream in = Files.newInputStream(data.resolve("images.properties"))) {
            images.load(in);
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            try {
                answer(exchange, data, images);
            } finally {
                exchange.close();
            }
        });
        server.start();
        return server;
    }

    static void answer(HttpExchange exchange, Path data, Properties images) throws IOException {
        // A proxy request carries the whole URL; only its path picks the answer.
        String path = exchange.getRequestURI().getPath().substring(1);
        byte[] body = null;
        String type = null;
        String colour = images.getProperty(path);
        if (colour != null) {
            boolean png = path.endsWith(".png");
            int size = png ? 96 : 480;
            BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
            int rgb = Color.decode(colour).getRGB();
            for (int y = 0; y < size; y++)
                for (int x = 0; x < size; x++)
                    image.setRGB(x, y, rgb);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, png ? "png" : "jpg", out);
            body = out.toByteArray();
            type = png ? "image/png" : "image/jpeg";
        } else if (path.endsWith(".php")) {
            Path file = data.resolve(path.substring(0, path.length() - 4) + ".json");
            if (Files.isRegularFile(file)) {
                body = Files.readAllBytes(file);
                type = "application/json; charset=utf-8";
            }
        }
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** java stubs/server/StubServer.java PORT — prints the port it listens on. */
    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.getAddress().getPort());
    }
}
