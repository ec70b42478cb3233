/*
 * Stand-in for the app's REST server, which can't be had here: a plain JDK HTTP server on a free
 * 127.0.0.1 port that keeps its records in memory and serves what RestService calls under
 * /api/v1/, plus each record's JPEG picture and page. Started in-process by the tests and the
 * start example.
 */
package ru.elvalia.remainder.stubs;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class RestServerStub {

    private static final Pattern LIKE = Pattern.compile("/api/v1/records/(\\d+)/(like|unlike)");
    private static final Pattern PICTURE = Pattern.compile("/pictures/(\\d+)\\.jpg");
    private static final Pattern PAGE = Pattern.compile("/records/(\\d+)");

    /** One record: its id, the time it was posted and its like count. */
    public static class Record {
        public final long id;
        public final long date;
        public long likes;

        Record(long id, long date, long likes) {
            this.id = id;
            this.date = date;
            this.likes = likes;
        }
    }

    private final Gson gson = new Gson();
    private final Map<Long, Record> records = new LinkedHashMap<>();
    private final List<Map<String, String>> feedback = new ArrayList<>();
    private HttpServer server;
    private int port;

    /**
     * Makes the records 1..count with distinct dates and like counts, each in its own order.
     */
    public RestServerStub(int count) {
        for (long id = 1; id <= count; id++) {
            records.put(id, new Record(id, 1500000000000L + (id * 613 % 1009) * 60000, id * 389 % 1009));
        }
    }

    /**
     * Listens on a free port, or again on the same port after stop().
     */
    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        port = server.getAddress().getPort();
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public String root() {
        return "http://127.0.0.1:" + port;
    }

    /** The base URL the app's RestService takes. */
    public String endpoint() {
        return root() + "/api/v1/";
    }

    public synchronized Record record(long id) {
        return records.get(id);
    }

    /** The feedback received, each with its email and message. */
    public synchronized List<Map<String, String>> feedback() {
        return new ArrayList<>(feedback);
    }

    /** The records in the order a sort value asks for: 0 newest first, 1 most liked first. */
    public synchronized List<Record> sorted(int sort) {
        List<Record> list = new ArrayList<>(records.values());
        list.sort(sort == 1 ? Comparator.comparingLong((Record r) -> -r.likes)
                : Comparator.comparingLong((Record r) -> -r.date));
        return list;
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Matcher like = LIKE.matcher(path);
        Matcher picture = PICTURE.matcher(path);
        Matcher page = PAGE.matcher(path);
        if (path.equals("/api/v1/records")) {
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            int perPage = Integer.parseInt(query.get("per_page"));
            int from = (Integer.parseInt(query.get("page")) - 1) * perPage;
            List<Record> sorted = sorted(Integer.parseInt(query.get("sort")));
            List<Map<String, Object>> data = new ArrayList<>();
            for (Record record : sorted.subList(Math.min(from, sorted.size()), Math.min(from + perPage, sorted.size()))) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", record.id);
                item.put("url", root() + "/pictures/" + record.id + ".jpg");
                item.put("count_likes", record.likes);
                item.put("url_record", root() + "/records/" + record.id);
                data.add(item);
            }
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("success", true);
            body.put("data", data);
            send(exchange, 200, "application/json", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
        } else if (like.matches() && records.containsKey(Long.valueOf(like.group(1)))) {
            records.get(Long.valueOf(like.group(1))).likes += like.group(2).equals("like") ? 1 : -1;
            sendSuccess(exchange);
        } else if (path.equals("/api/v1/feedback") && exchange.getRequestMethod().equals("POST")) {
            JsonObject request = gson.fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class);
            Map<String, String> item = new HashMap<>();
            item.put("email", request.get("email").getAsString());
            item.put("message", request.get("message").getAsString());
            feedback.add(item);
            sendSuccess(exchange);
        } else if (picture.matches() && records.containsKey(Long.valueOf(picture.group(1)))) {
            send(exchange, 200, "image/jpeg", picture(Long.parseLong(picture.group(1))));
        } else if (page.matches() && records.containsKey(Long.valueOf(page.group(1)))) {
            String html = "<html><body><img src=\"/pictures/" + page.group(1) + ".jpg\"></body></html>";
            send(exchange, 200, "text/html", html.getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    /** A small picture in a colour of the record's own. */
    private static byte[] picture(long id) throws IOException {
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB(id * 0.13f % 1, 0.7f, 0.9f);
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", out);
        return out.toByteArray();
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        for (String pair : rawQuery.split("&")) {
            String[] parts = pair.split("=", 2);
            query.put(parts[0], parts.length > 1 ? parts[1] : "");
        }
        return query;
    }

    private void sendSuccess(HttpExchange exchange) throws IOException {
        send(exchange, 200, "application/json", "{\"success\":true}".getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
