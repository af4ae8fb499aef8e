package localserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the app's two servers, the app API and the sign-in server of
 * cn.mitanor.catsup.configure.RequestUrl, which can't be had here. One small HTTP server on
 * loopback answers both, keeping its state in memory and computing every answer from what was
 * stored or sent.
 *
 * It speaks the app's protocol: app answers are the envelope {"key": base64 AES key, "info":
 * base64 AES/ECB/PKCS5Padding of {"code", "message", "result"}} (200 ok, 401 login invalid, any
 * other code with a message); the token answer is plain {"access_token": ...}. Parameters come from
 * the query string, a form body or multipart parts. Verification codes are "sent" by printing them
 * on the console, the stand-in for SMS.
 *
 * Tests start one in-process with {@link #shared()}, which also points RequestUrl at it through the
 * system properties catsup.app.url, catsup.signin.url and catsup.socket.host, and starts the game
 * screen's time service.
 */
public class LocalServer {

    /** What an endpoint answers: the result object (null for none), or a refusal. */
    public interface Endpoint {
        Object answer(Call call);
    }

    /** A refused call: its code and the message the app shows. */
    public static class Refusal extends RuntimeException {
        final int code;

        public Refusal(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static final int PAGE_SIZE = 10;

    /** One request: its parameters, uploaded files and signed-in user. */
    public class Call {
        final Map<String, String> params = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        String token;

        public String param(String name) {
            return params.get(name);
        }

        /** The parameter, refused with message when missing or blank. */
        public String require(String name, String message) {
            String value = params.get(name);
            if (value == null || value.trim().isEmpty()) {
                throw new Refusal(400, message);
            }
            return value;
        }

        public int intParam(String name, int otherwise) {
            try {
                return Integer.parseInt(params.get(name));
            } catch (RuntimeException e) {
                return otherwise;
            }
        }

        /** The page of items that currentPage (from 1) asks for. */
        public <T> List<T> page(List<T> items) {
            int from = Math.max(intParam("currentPage", 1) - 1, 0) * PAGE_SIZE;
            return items.subList(Math.min(from, items.size()), Math.min(from + PAGE_SIZE, items.size()));
        }

        public byte[] file(String part) {
            return files.get(part);
        }

        /** The user of the bearer token; 401 when it is missing or unknown. */
        public User user() {
            User user = users.byToken(token);
            if (user == null) {
                throw new Refusal(401, "登录信息无效");
            }
            return user;
        }
    }

    private static LocalServer shared;
    private static final Gson gson = new Gson();
    static final SecureRandom random = new SecureRandom();

    private final HttpServer http;
    private final Map<String, Endpoint> app = new ConcurrentHashMap<>();
    private final Map<String, Endpoint> plain = new ConcurrentHashMap<>();
    private final Map<String, Endpoint> pages = new ConcurrentHashMap<>();
    private final Map<String, byte[]> pictures = new ConcurrentHashMap<>();
    public final Users users = new Users();
    public final Help help;
    public final Games games;
    /** The newest version of the app, and the oldest that may still be used. */
    public volatile String latestVersion = "1.0";
    public volatile String requiredVersion = "1.0";

    public LocalServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        SignIn.register(this);
        help = new Help(this);
        new Accounts(this);
        games = new Games(this);
        new Addresses(this);
        new BaskOrders(this);
        new Home(this);
        new Details(this);
        new MySessions(this);
        new Casual(this);
        http.start();
    }

    /** The server of this process, started on a free port, with RequestUrl pointed at it. */
    public static synchronized LocalServer shared() throws IOException {
        if (shared == null) {
            shared = new LocalServer(0);
            String base = "http://127.0.0.1:" + shared.port();
            System.setProperty("catsup.app.url", base);
            System.setProperty("catsup.signin.url", base);
            System.setProperty("catsup.socket.host", "127.0.0.1");
            TimeService.start();
            System.out.println("[local server] " + base);
        }
        return shared;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** An app endpoint, answered in the envelope. */
    void app(String path, Endpoint endpoint) {
        app.put(path, endpoint);
    }

    /** A sign-in endpoint answered as plain JSON. */
    void plain(String path, Endpoint endpoint) {
        plain.put(path, endpoint);
    }

    void page(String path, String title, String body) {
        page(path, call -> html(title, body));
    }

    /** A web page made for each call: the endpoint answers its HTML. */
    void page(String path, Endpoint endpoint) {
        pages.put(path, endpoint);
    }

    static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                + "</title></head><body><h1>" + title + "</h1>" + body + "</body></html>";
    }

    /** A PNG picture served at path. */
    void picture(String path, byte[] png) {
        pictures.put(path, png);
    }

    /** The address of path on this server. */
    String url(String path) {
        return "http://127.0.0.1:" + port() + path;
    }

    static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) {
            s.append(String.format("%02x", x));
        }
        return s.toString();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            Call call = read(exchange);
            Endpoint endpoint = pages.get(path);
            if (endpoint != null) {
                send(exchange, "text/html; charset=utf-8", (String) endpoint.answer(call));
                return;
            }
            if (pictures.containsKey(path)) {
                send(exchange, "image/png", pictures.get(path));
                return;
            }
            endpoint = plain.get(path);
            if (endpoint != null) {
                try {
                    send(exchange, "application/json; charset=utf-8", gson.toJson(endpoint.answer(call)));
                } catch (Refusal refusal) {
                    sendEnvelope(exchange, refusal.code, refusal.getMessage(), null);
                }
                return;
            }
            endpoint = app.get(path);
            if (endpoint == null) {
                sendEnvelope(exchange, 404, "接口不存在: " + path, null);
                return;
            }
            try {
                sendEnvelope(exchange, 200, "成功", endpoint.answer(call));
            } catch (Refusal refusal) {
                sendEnvelope(exchange, refusal.code, refusal.getMessage(), null);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            sendEnvelope(exchange, 500, "服务器错误", null);
        }
    }

    private Call read(HttpExchange exchange) throws IOException {
        Call call = new Call();
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        if (auth != null && auth.startsWith("Bearer ")) {
            call.token = auth.substring("Bearer ".length());
        }
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            parseForm(query, call.params);
        }
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), call.params);
        } else if (type != null && type.startsWith("multipart/form-data")) {
            Multipart.parse(body, type.substring(type.indexOf("boundary=") + "boundary=".length()), call.params, call.files);
        }
        return call;
    }

    private static void parseForm(String form, Map<String, String> into) throws IOException {
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void sendEnvelope(HttpExchange exchange, int code, String message, Object result) throws IOException {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("message", message);
        if (result != null) {
            answer.add("result", gson.toJsonTree(result));
        }
        JsonObject envelope = new JsonObject();
        try {
            byte[] key = new byte[16];
            random.nextBytes(key);
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
            byte[] info = cipher.doFinal(answer.toString().getBytes(StandardCharsets.UTF_8));
            envelope.addProperty("key", Base64.getEncoder().encodeToString(key));
            envelope.addProperty("info", Base64.getEncoder().encodeToString(info));
        } catch (Exception e) {
            throw new IOException(e);
        }
        send(exchange, "application/json; charset=utf-8", envelope.toString());
    }

    private static void send(HttpExchange exchange, String type, String text) throws IOException {
        send(exchange, type, text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
