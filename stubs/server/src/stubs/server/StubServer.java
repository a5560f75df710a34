// Stand-in for the app's web server (README "Server stand-in"): a small working replacement that
// serves the login page, the token exchange and the API routes the app's Retrofit services call,
// on a local port, with real in-memory storage seeded from stubs/server/seed.json.
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubServer {
    /** Path of the token exchange, under the login service's base URL (…/launchpad/). */
    public static final String TOKEN_PATH = "/launchpad/v1/token.json";
    public static final String LOGIN_PATH = "/launchpad/login";
    public static final String SIGN_UP_PATH = "/launchpad/v1/signup.json";

    final Store store;
    final Shaper shaper;
    private final HttpServer http;
    private final List<Route> routes = new ArrayList<>();

    private StubServer(HttpServer http, Path dir) throws IOException {
        this.http = http;
        this.store = new Store(Files.readString(dir.resolve("seed.json")));
        // A seeded image file without bytes gets a small solid PNG drawn here, so that seed.json stays text.
        for (Map<String, Object> f : store.table("files").values()) {
            if (f.containsKey("data") || !String.valueOf(f.get("originalName")).endsWith(".png")) continue;
            java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(16, 16, java.awt.image.BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics2D g = image.createGraphics();
            g.setColor(new java.awt.Color(0x0B7A75));
            g.fillRect(0, 0, 16, 16);
            g.dispose();
            java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
            javax.imageio.ImageIO.write(image, "png", png);
            f.put("data", png.toByteArray());
            f.put("size", (long) png.size());
        }
        @SuppressWarnings("unchecked")
        Map<String, Object> schema = (Map<String, Object>) Store.JSON.fromJson(Files.readString(dir.resolve("models.json")));
        this.shaper = new Shaper(schema);
        new Api(this).register();
        http.createContext("/", this::serve);
    }

    /** Starts a server on 127.0.0.1:port (0 = a free port), data from the folder that holds seed.json and models.json. */
    public static StubServer start(int port, Path dir) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        StubServer server = new StubServer(http, dir);
        http.start();
        return server;
    }

    /** Starts with the data of stubs/server, found from the working directory. */
    public static StubServer start(int port) throws IOException {
        return start(port, dataDir());
    }

    static Path dataDir() {
        Path p = Path.of("").toAbsolutePath();
        while (p != null && !Files.exists(p.resolve("stubs/server/seed.json"))) p = p.getParent();
        if (p == null) throw new IllegalStateException("stubs/server/seed.json not found above the working directory");
        return p.resolve("stubs/server");
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base URL the app's API calls go to (installation apiEndPoint and url). */
    public String baseUrl() {
        return "http://localhost:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        // the port: the first argument, else -Dstubs.server.port (for mvn exec:java, whose exec.args the build's own exec steps read), else 8080
        StubServer s = start(Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("stubs.server.port", "8080")));
        System.out.println("Server stand-in on " + s.baseUrl() + " (login page " + s.baseUrl().replaceAll("/$", "") + LOGIN_PATH + ")");
    }

    // ---- routing ----

    interface Handler {
        Object handle(Call c) throws Exception;
    }

    private record Route(String method, Pattern pattern, List<String> names, boolean open, Handler handler) {
    }

    /** Adds a route; {name} segments become path parameters. Open routes need no token. */
    void on(String method, String path, boolean open, Handler h) {
        List<String> names = new ArrayList<>();
        Matcher m = Pattern.compile("\\{(\\w+)}").matcher(path);
        StringBuilder re = new StringBuilder();
        int last = 0;
        while (m.find()) {
            re.append(Pattern.quote(path.substring(last, m.start()))).append("([^/]+)");
            names.add(m.group(1));
            last = m.end();
        }
        re.append(Pattern.quote(path.substring(last)));
        routes.add(new Route(method, Pattern.compile(re.toString()), names, open, h));
    }

    void on(String method, String path, Handler h) {
        on(method, path, false, h);
    }

    /** A reply other than a 200 with a JSON body. */
    record Reply(int status, String contentType, byte[] body, Map<String, String> headers) {
        static Reply json(int status, Object body) {
            return new Reply(status, "application/json; charset=utf-8", Store.JSON.toJson(body).getBytes(StandardCharsets.UTF_8), new LinkedHashMap<>());
        }

        static Reply error(int status, String message) {
            Map<String, Object> e = new LinkedHashMap<>();
            e.put("message", message);
            e.put("code", String.valueOf(status));
            e.put("MESSAGE", message);
            e.put("STATUS", "Error");
            e.put("errors", List.of(Map.of("id", String.valueOf(status), "code", String.valueOf(status), "title", message, "detail", message, "message", message)));
            return json(status, e);
        }

        static Reply redirect(String location) {
            return new Reply(302, "text/plain", new byte[0], new LinkedHashMap<>(Map.of("Location", location)));
        }
    }

    /** One request: path and query parameters, the parsed body, the signed-in user. */
    static final class Call {
        final String method;
        final Map<String, String> path = new LinkedHashMap<>();
        final Map<String, String> query;
        final HttpExchange exchange;
        final byte[] raw;
        final Map<String, String> headers = new LinkedHashMap<>();
        Object body;
        long me;

        Call(HttpExchange ex, byte[] raw) {
            this.exchange = ex;
            this.method = ex.getRequestMethod();
            this.raw = raw;
            this.query = form(ex.getRequestURI().getRawQuery());
        }

        String q(String name) {
            String v = query.get(name);
            return v == null || v.isEmpty() ? null : v;
        }

        boolean flag(String name) {
            String v = q(name);
            return v != null && (v.equalsIgnoreCase("true") || v.equalsIgnoreCase("yes") || v.equals("1"));
        }

        long p(String name) {
            return Long.parseLong(path.get(name));
        }

        @SuppressWarnings("unchecked")
        Map<String, Object> body(String key) {
            Map<String, Object> b = body instanceof Map ? (Map<String, Object>) body : new LinkedHashMap<>();
            if (key == null) return b;
            Object inner = b.get(key);
            if (!(inner instanceof Map)) throw new BadRequest("body lacks \"" + key + "\"");
            return (Map<String, Object>) inner;
        }

        String host() {
            String h = exchange.getRequestHeaders().getFirst("Host");
            return h != null ? h : "localhost:" + exchange.getLocalAddress().getPort();
        }

        String base() {
            return "http://" + host() + "/";
        }
    }

    static final class BadRequest extends RuntimeException {
        final int status;

        BadRequest(String message) {
            this(400, message);
        }

        BadRequest(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    static Map<String, String> form(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
            String v = i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8);
            out.merge(k, v, (a, b) -> a + "," + b);
        }
        return out;
    }

    static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    private void serve(HttpExchange ex) throws IOException {
        Reply reply;
        Map<String, String> extra = new LinkedHashMap<>();
        try (InputStream in = ex.getRequestBody()) {
            Call c = new Call(ex, in.readAllBytes());
            reply = dispatch(c);
            extra = c.headers;
        } catch (BadRequest e) {
            reply = Reply.error(e.status, e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.error(500, String.valueOf(e));
        }
        reply.headers().forEach(ex.getResponseHeaders()::set);
        extra.forEach(ex.getResponseHeaders()::set);
        ex.getResponseHeaders().set("Content-Type", reply.contentType());
        boolean empty = reply.body().length == 0 || ex.getRequestMethod().equals("HEAD");
        ex.sendResponseHeaders(reply.status(), empty ? -1 : reply.body().length);
        if (!empty) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(reply.body());
            }
        }
        ex.close();
    }

    private Reply dispatch(Call c) throws Exception {
        String path = c.exchange.getRequestURI().getRawPath();
        boolean pathFound = false;
        for (Route r : routes) {
            Matcher m = r.pattern.matcher(path);
            if (!m.matches()) continue;
            pathFound = true;
            if (!r.method.equals(c.method)) continue;
            for (int i = 0; i < r.names.size(); i++) c.path.put(r.names.get(i), URLDecoder.decode(m.group(i + 1), StandardCharsets.UTF_8));
            if (!r.open) {
                String auth = c.exchange.getRequestHeaders().getFirst("Authorization");
                Long user = auth != null && auth.startsWith("Bearer ") ? store.tokens.get(auth.substring(7).trim()) : null;
                if (user == null) return Reply.error(401, "Unauthorized: a valid Bearer token is required");
                c.me = user;
            }
            String type = c.exchange.getRequestHeaders().getFirst("Content-Type");
            if (c.raw.length > 0 && (type == null || type.contains("json"))) {
                c.body = Store.normalize(Store.JSON.fromJson(new String(c.raw, StandardCharsets.UTF_8)));
            }
            Object result;
            synchronized (store) {
                result = r.handler.handle(c);
            }
            if (result instanceof Reply) return (Reply) result;
            return Reply.json(200, result == null ? Map.of("STATUS", "OK") : result);
        }
        return Reply.error(pathFound ? 405 : 404, (pathFound ? "Method not allowed: " : "Not found: ") + c.method + " " + path);
    }

    static String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
