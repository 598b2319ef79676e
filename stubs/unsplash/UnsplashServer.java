// Stand-in for the Unsplash photo service (an outside service that can't be had here), run on
// loopback: `java stubs/unsplash/UnsplashServer.java PORT PHOTO_DIR`. It searches the image files
// in PHOTO_DIR by name (GET /search/photos?query=&page=&per_page=) and serves them
// (GET /photos/NAME). An empty PHOTO_DIR is first filled with a few plain placeholder images.
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves the image files of one directory over HTTP on loopback in the JSON shape of the Unsplash
 * search API. main stores the port and directory in static fields before the server starts, and
 * both handlers read them. search filters the sorted file list from list() by name, pages it and
 * builds the JSON by hand, with every photo URL pointing back to this server's /photos/ context.
 * photo returns the named file's bytes, and both handlers answer through send.
 */
public class UnsplashServer {
    private static File dir;
    private static int port;

    public static void main(String[] args) throws IOException {
        port = Integer.parseInt(args[0]);
        dir = new File(args[1]);
        dir.mkdirs();
        // Only .jpg and .png files count, so a directory holding just other files is still seeded.
        if (list().isEmpty()) seed();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/search/photos", UnsplashServer::search);
        server.createContext("/photos/", UnsplashServer::photo);
        server.start();
        System.out.println("unsplash stand-in on http://127.0.0.1:" + port + "/ photos " + dir);
    }

    /**
     * A null from listFiles, as for an unreadable directory, becomes an empty list; sorting by
     * File's natural order keeps pages stable between requests.
     */
    private static List<File> list() {
        File[] files = dir.listFiles((d, name) -> name.endsWith(".jpg") || name.endsWith(".png"));
        List<File> out = new ArrayList<>(Arrays.asList(files == null ? new File[0] : files));
        out.sort(null);
        return out;
    }

    /**
     * Writes 4 tags × 3 = 12 images of 800x600 named TAG-N.jpg; the oval's left edge moves with N
     * (100, 200, 300), so the three images of a tag differ.
     */
    private static void seed() throws IOException {
        String[] tags = {"风景", "城市", "自然", "简约"};
        Color[] colors = {new Color(0x4A90C2), new Color(0x7A7F8C), new Color(0x45B787), new Color(0xEEE6D8)};
        for (int i = 0; i < tags.length; i++) {
            for (int n = 1; n <= 3; n++) {
                BufferedImage image = new BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB);
                Graphics2D g = image.createGraphics();
                g.setColor(colors[i].darker().darker());
                g.fillRect(0, 0, 800, 600);
                g.setColor(colors[i]);
                g.fillOval(100 * n, 80, 400, 400);
                g.dispose();
                ImageIO.write(image, "jpg", new File(dir, tags[i] + "-" + n + ".jpg"));
            }
        }
    }

    /**
     * Splits on '&' and only the first '=', so "a=b=c" gives a → "b=c" and a bare key maps to "";
     * a repeated key keeps its last value.
     */
    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> map = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw == null) return map;
        for (String pair : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            map.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return map;
    }

    private static void search(HttpExchange exchange) throws IOException {
        Map<String, String> q = query(exchange);
        // A missing query gives "", which every name contains, so all files match; matching
        // ignores case.
        String text = q.getOrDefault("query", "").toLowerCase();
        // Missing or non-numeric values fall back to the defaults, and anything below 1 is raised
        // to 1.
        int page = Math.max(1, parse(q.get("page"), 1));
        int perPage = Math.max(1, parse(q.get("per_page"), 10));
        List<File> hits = new ArrayList<>();
        for (File f : list()) if (f.getName().toLowerCase().contains(text)) hits.add(f);
        StringBuilder json = new StringBuilder("{\"total\":" + hits.size() + ",\"results\":[");
        // With 12 hits, page=2 and per_page=5 this covers indices 5 to 9; a page past the end
        // gives empty results while total still reports 12.
        for (int i = (page - 1) * perPage; i < Math.min(hits.size(), page * perPage); i++) {
            File f = hits.get(i);
            BufferedImage image = ImageIO.read(f);
            // URLEncoder turns spaces into '+', which URLDecoder in photo turns back into spaces.
            String url = "http://127.0.0.1:" + port + "/photos/" + java.net.URLEncoder.encode(f.getName(), StandardCharsets.UTF_8);
            // A comma goes in only after a previous entry's closing '}', never right after the
            // opening '['.
            if (json.charAt(json.length() - 1) == '}') json.append(',');
            // The id is the file name minus a lowercase extension, and width and height come from
            // decoding each file on every request.
            json.append("{\"id\":\"").append(f.getName().replaceAll("\\.[a-z]+$", "")).append("\",\"width\":").append(image.getWidth())
                    .append(",\"height\":").append(image.getHeight()).append(",\"urls\":{\"small\":\"").append(url)
                    .append("\",\"regular\":\"").append(url).append("\"}}");
        }
        send(exchange, 200, "application/json; charset=utf-8", json.append("]}").toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void photo(HttpExchange exchange) throws IOException {
        // The path after "/photos/" is percent-decoded before it is used as a file name.
        String name = URLDecoder.decode(exchange.getRequestURI().getRawPath().substring("/photos/".length()), StandardCharsets.UTF_8);
        File f = new File(dir, name);
        // Names that still contain '/' after decoding, or that are not a regular file in the
        // directory, get a 404.
        if (name.contains("/") || !f.isFile()) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(exchange, 200, name.endsWith(".png") ? "image/png" : "image/jpeg", Files.readAllBytes(f.toPath()));
    }

    /**
     * Integer.parseInt throws NumberFormatException on null as well as on bad text, so both give
     * the fallback.
     */
    private static int parse(String s, int fallback) {
        try {
            return Integer.parseInt(s);
        } catch (Exception e) {
            return fallback;
        }
    }

    /**
     * The full length is declared up front; an empty file would give length 0, which HttpExchange
     * treats as chunked encoding.
     */
    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(body);
        }
        exchange.close();
    }
}
