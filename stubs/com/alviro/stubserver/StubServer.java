/*
 * Stand-in for the app's backend HTTP server, which can't be had. This file is the HTTP side:
 * it binds 127.0.0.1, reads query/form/multipart/JSON parameters, writes the JSON replies, the
 * captcha PNG, stored files and HTML pages. The state and every endpoint's rules are in Backend;
 * the seed data is seed.txt beside it. Run: java -cp target/classes com.alviro.stubserver.StubServer <port>
 */
package com.alviro.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

public final class StubServer {

    private static final Pattern JSON_PAIR =
            Pattern.compile("\"(\\w+)\"\\s*:\\s*(?:\"((?:[^\"\\\\]|\\\\.)*)\"|([^,}\\s]+))");
    /** Seven-segment masks of the digits 0-9 (bit 0 = top, then clockwise, bit 6 = middle). */
    private static final int[] SEGMENTS = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};

    private final Backend backend = new Backend();
    private HttpServer http;

    public static void main(String[] args) throws IOException {
        int port = new StubServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stand-in server listening on http://127.0.0.1:" + port);
    }

    /** Binds 127.0.0.1 on the port (0 = any free port), loads the seed and returns the port. */
    public synchronized int start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        int actual = http.getAddress().getPort();
        backend.load("http://127.0.0.1:" + actual);
        http.createContext("/", this::serve);
        http.start();
        return actual;
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
        }
    }

    /**
     * Test hook: the last code issued for a key, i.e. the SMS code sent to a phone number or the
     * text drawn on the captcha image of a captcha id (the newUserId reply). Null if none.
     */
    public String code(String phoneOrCaptchaId) {
        return backend.code(phoneOrCaptchaId);
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            while (path.endsWith("?")) path = path.substring(0, path.length() - 1);
            Map<String, String> params = new HashMap<>();
            form(params, exchange.getRequestURI().getRawQuery());
            byte[] body = read(exchange.getRequestBody());
            String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            Object[] file = null;
            if (type.startsWith("multipart/")) {
                file = multipart(params, body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
            } else if (type.contains("json")) {
                json(params, new String(body, StandardCharsets.UTF_8));
            } else {
                form(params, new String(body, StandardCharsets.UTF_8));
            }
            if (params.containsKey("json")) json(params, params.get("json"));
            String tokenHeader = exchange.getRequestHeaders().getFirst("tokenId");
            if (tokenHeader != null && !params.containsKey("tokenId")) params.put("tokenId", tokenHeader);

            if (path.startsWith("/api/") || path.startsWith("/File/") || path.equals("/app/users/logout")) {
                send(exchange, 200, "application/json; charset=utf-8",
                        json(backend.api(path, params, file)).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/Code/VerificationCode")) {
                String code = backend.captcha(params.get("userid"));
                if (code == null) send(exchange, 404, "text/plain", "unknown captcha id".getBytes(StandardCharsets.UTF_8));
                else send(exchange, 200, "image/png", png(code.length() * 22 + 12, 40, 0xF2F2F2, code, 0x1E5AA8));
            } else if (path.startsWith("/files/")) {
                byte[] bytes = backend.file(path);
                if (bytes == null) send(exchange, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
                else send(exchange, 200, contentType(path), bytes);
            } else {
                String html = backend.page(path, params);
                send(exchange, html == null ? 404 : 200, "text/html; charset=utf-8",
                        (html == null ? "<html><body>404</body></html>" : html).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void form(Map<String, String> into, String text) throws UnsupportedEncodingException {
        if (text == null) return;
        for (String pair : text.split("&")) {
            if (pair.startsWith("?")) pair = pair.substring(1);
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** Reads the flat key/value pairs of a JSON object; nested values are not needed here. */
    private static void json(Map<String, String> into, String text) {
        Matcher pair = JSON_PAIR.matcher(text);
        while (pair.find()) {
            String value = pair.group(2) != null ? pair.group(2).replace("\\\"", "\"").replace("\\\\", "\\") : pair.group(3);
            if (!"null".equals(value)) into.put(pair.group(1), value);
        }
    }

    /** Puts the text fields into params and returns the first file part as {name, bytes}. */
    private static Object[] multipart(Map<String, String> into, byte[] body, String boundary) {
        Object[] file = null;
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            String content = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            Matcher fileName = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (fileName.find()) {
                if (file == null) file = new Object[]{fileName.group(1), content.getBytes(StandardCharsets.ISO_8859_1)};
            } else if (name.find()) {
                into.put(name.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        return file;
    }

    private static String contentType(String path) {
        String lower = path.toLowerCase();
        if (lower.endsWith(".png")) return "image/png";
        if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) return "image/jpeg";
        if (lower.endsWith(".mp4")) return "video/mp4";
        return "application/octet-stream";
    }

    /** A PNG filled with one colour, with the digits of {@code digits} drawn as plain bars. */
    static byte[] png(int width, int height, int background, String digits, int foreground) {
        System.setProperty("java.awt.headless", "true");
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < width; x++) for (int y = 0; y < height; y++) image.setRGB(x, y, background);
        for (int i = 0; i < digits.length(); i++) {
            int mask = SEGMENTS[digits.charAt(i) - '0'];
            int x0 = 8 + i * 22, y0 = 6 + (i % 2) * 2, w = 14, h = 26, t = 3;
            int[][] bars = {{x0, y0, w, t}, {x0 + w - t, y0, t, h / 2}, {x0 + w - t, y0 + h / 2, t, h / 2},
                    {x0, y0 + h - t, w, t}, {x0, y0 + h / 2, t, h / 2}, {x0, y0, t, h / 2}, {x0, y0 + h / 2 - 1, w, t}};
            for (int segment = 0; segment < 7; segment++) {
                if ((mask & (1 << segment)) == 0) continue;
                for (int x = bars[segment][0]; x < bars[segment][0] + bars[segment][2]; x++)
                    for (int y = bars[segment][1]; y < bars[segment][1] + bars[segment][3]; y++) image.setRGB(x, y, foreground);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** Writes maps, collections, strings, numbers, booleans and null as JSON. */
    static String json(Object value) {
        StringBuilder out = new StringBuilder();
        write(out, value);
        return out.toString();
    }

    private static void write(StringBuilder out, Object value) {
        if (value == null || value instanceof Number || value instanceof Boolean) {
            out.append(value);
        } else if (value instanceof Map) {
            out.append('{');
            String sep = "";
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                out.append(sep);
                write(out, String.valueOf(e.getKey()));
                out.append(':');
                write(out, e.getValue());
                sep = ",";
            }
            out.append('}');
        } else if (value instanceof Collection) {
            out.append('[');
            String sep = "";
            for (Object item : (Collection<?>) value) {
                out.append(sep);
                write(out, item);
                sep = ",";
            }
            out.append(']');
        } else {
            out.append('"');
            for (char c : value.toString().toCharArray()) {
                if (c == '"' || c == '\\') out.append('\\').append(c);
                else if (c < 0x20) out.append(String.format("\\u%04x", (int) c));
                else out.append(c);
            }
            out.append('"');
        }
    }
}
