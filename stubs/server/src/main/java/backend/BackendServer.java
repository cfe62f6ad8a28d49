// Stand-in for the app's backend (the real server can't be had): plain JDK HttpServer with fastjson.
// Records come from stubs/server/seed.json, loaded at start; what the app changes is kept for the run.
// Every answer is {"code":"000","message":...,"data":...} computed from the records and the request.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

public class BackendServer {

    /** A handler answers the data of a success, or throws a Refusal. */
    public interface Handler {
        Object handle(Request request) throws Refusal;
    }

    /** A refusal: another code than "000", with its message. */
    public static class Refusal extends Exception {
        public final String code;

        public Refusal(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    public static final String NOT_LOGGED_IN = "401";
    public static final String MEMBERS_ONLY = "403";
    public static final String NO_SUCH_RECORD = "404";
    public static final String BAD_REQUEST = "400";

    private final HttpServer http;
    private final JSONObject records;
    private final Map<String, Handler> routes = new HashMap<>();
    /** token → user id, filled by the login path. */
    public final Map<String, String> tokens = new ConcurrentHashMap<>();

    public BackendServer(int port, String seedFile) throws IOException {
        records = JSON.parseObject(new String(Files.readAllBytes(Paths.get(seedFile)), StandardCharsets.UTF_8));
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        CoreRoutes.register(this);
        HomeRoutes.register(this);
        SupplyRoutes.register(this);
        ReleaseRoutes.register(this);
        InfoRoutes.register(this);
        CardRoutes.register(this);
        CircleRoutes.register(this);
        // generated placeholder pictures: /pic/NAME is a plain PNG whose colour comes from the name
        route("/pic/", r -> new RawFile(png(r.path.hashCode() & 0xFFFFFF), "image/png"));
        // the seed's picture fields hold file names (comma-separated): each becomes its /pic/ address
        for (String table : new String[]{"ads", "supplies", "circles", "videos"}) {
            for (Object o : table(table)) {
                JSONObject row = (JSONObject) o;
                if (row.getString("pic") != null && !row.getString("pic").isEmpty()) {
                    List<String> urls = new ArrayList<>();
                    for (String name : row.getString("pic").split(",")) {
                        urls.add(baseUrl() + "/pic/" + name);
                    }
                    row.put("pic", String.join(",", urls));
                }
            }
        }
    }

    /** Starts on the given loopback port (0: a free one) with the seed file of system property backend.seed. */
    public static BackendServer start(int port) throws IOException {
        BackendServer server = new BackendServer(port, System.getProperty("backend.seed", "stubs/server/seed.json"));
        server.http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend stand-in on " + server.baseUrl());
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://" + http.getAddress().getAddress().getHostAddress() + ":" + port();
    }

    public void stop() {
        http.stop(0);
    }

    /** A route "/name/" (one segment) also serves every path under it that has no route of its own. */
    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** The handler of a path, for a test to wrap. */
    public Handler handler(String path) {
        return routes.get(path);
    }

    /** The records of one table of the seed file (a JSON array), changed in place. */
    public synchronized JSONArray table(String name) {
        JSONArray table = records.getJSONArray(name);
        if (table == null) {
            table = new JSONArray();
            records.put(name, table);
        }
        return table;
    }

    /** The row of a table whose field equals the value (compared as text), or null. */
    public synchronized JSONObject find(String table, String field, Object value) {
        for (Object o : table(table)) {
            JSONObject row = (JSONObject) o;
            if (value != null && String.valueOf(value).equals(row.getString(field))) {
                return row;
            }
        }
        return null;
    }

    /** Like find, but a missing row is a refusal. */
    public JSONObject require(String table, String field, Object value) throws Refusal {
        JSONObject row = find(table, field, value);
        if (row == null) {
            throw new Refusal(NO_SUCH_RECORD, "记录不存在");
        }
        return row;
    }

    /** The next free numeric id of a table (as text). */
    public synchronized String nextId(String table) {
        long max = 0;
        for (Object o : table(table)) {
            try {
                max = Math.max(max, Long.parseLong(((JSONObject) o).getString("id")));
            } catch (NumberFormatException ignored) {
                // ids that are not numbers take no part
            }
        }
        return String.valueOf(max + 1);
    }

    /** Rows whose named fields equal the request's non-empty parameters of the same name. */
    public synchronized List<JSONObject> filter(String table, Request request, String... fields) {
        List<JSONObject> rows = new ArrayList<>();
        for (Object o : table(table)) {
            JSONObject row = (JSONObject) o;
            boolean match = true;
            for (String field : fields) {
                String value = request.param(field);
                if (value != null && !value.isEmpty() && !value.equals(row.getString(field))) {
                    match = false;
                }
            }
            if (match) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** Keeps the rows whose field holds the request's parameter as a substring (an empty one keeps all). */
    public static List<JSONObject> contains(List<JSONObject> rows, Request request, String param, String... fields) {
        String value = request.param(param);
        if (value == null || value.isEmpty()) {
            return rows;
        }
        List<JSONObject> kept = new ArrayList<>();
        for (JSONObject row : rows) {
            for (String field : fields) {
                String text = row.getString(field);
                if (text != null && text.contains(value)) {
                    kept.add(row);
                    break;
                }
            }
        }
        return kept;
    }

    /** A page: zero-based page and size from the request; no size gives all rows. {content, last}. */
    public static JSONObject page(List<JSONObject> rows, Request request) {
        JSONObject page = new JSONObject();
        String sizeParam = request.param("size");
        int size = sizeParam == null || sizeParam.isEmpty() ? Integer.MAX_VALUE : Integer.parseInt(sizeParam);
        String pageParam = request.param("page");
        int number = pageParam == null || pageParam.isEmpty() ? 0 : Integer.parseInt(pageParam);
        long from = Math.min((long) number * size, rows.size());
        long to = Math.min(from + size, rows.size());
        page.put("content", new JSONArray(new ArrayList<Object>(rows.subList((int) from, (int) to))));
        page.put("last", to >= rows.size());
        return page;
    }

    /** Sorts the rows newest first (updateTime), the top ones before the others when asked; answers them. */
    public static List<JSONObject> newest(List<JSONObject> rows, boolean topFirst) {
        Comparator<JSONObject> byTime = Comparator.comparingLong((JSONObject row) -> row.getLongValue("updateTime")).reversed();
        rows.sort(topFirst ? Comparator.comparing((JSONObject row) -> !row.getBooleanValue("top")).thenComparing(byTime) : byTime);
        return rows;
    }

    /** The rows of a table named by the request's ids (comma-separated), which must all be the caller's. */
    public List<JSONObject> own(String table, Request r, String refusal) throws Refusal {
        String userId = r.requireUser().getString("userId");
        List<JSONObject> rows = new ArrayList<>();
        for (String id : String.valueOf(r.param("ids")).split(",")) {
            JSONObject row = require(table, "id", id);
            if (!userId.equals(row.getString("userId"))) {
                throw new Refusal(BAD_REQUEST, refusal);
            }
            rows.add(row);
        }
        return rows;
    }

    /** The owner starts (1) or blocks (0) the rows named by ids; answers how many. */
    public Handler status(String table, int status, String refusal) {
        return r -> {
            List<JSONObject> rows = own(table, r, refusal);
            for (JSONObject row : rows) {
                row.put("status", status);
            }
            return rows.size();
        };
    }

    /** The caller collects (add) or stops collecting the row named by the parameter idParam; field lists the users. */
    public Handler collect(String table, String idParam, String field, boolean add) {
        return r -> {
            String userId = r.requireUser().getString("userId");
            JSONObject row = require(table, "id", r.param(idParam));
            if (row.getJSONArray(field) == null) {
                row.put(field, new JSONArray());
            }
            row.getJSONArray(field).remove(userId);
            if (add) {
                row.getJSONArray(field).add(userId);
            }
            return null;
        };
    }

    /** A report of the row named by the parameter idParam: a non-empty content, with its reportType, is kept in complaints. */
    public Handler complaint(String table, String idParam) {
        return r -> {
            JSONObject me = r.user();
            require(table, "id", r.param(idParam));
            String content = r.param("content");
            if (content == null || content.trim().isEmpty()) {
                throw new Refusal(BAD_REQUEST, "请输入举报内容");
            }
            JSONObject complaint = new JSONObject();
            complaint.put("id", nextId("complaints"));
            complaint.put(idParam, r.param(idParam));
            complaint.put("content", content.trim());
            complaint.put("reportType", r.param("reportType"));
            complaint.put("userId", me == null ? null : me.getString("userId"));
            complaint.put("createTime", System.currentTimeMillis());
            table("complaints").add(complaint);
            return null;
        };
    }

    private static byte[] png(int rgb) {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < 64 * 64; i++) {
            image.setRGB(i % 64, i / 64, rgb);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    private void serve(HttpExchange exchange) throws IOException {
        Request request = new Request(this, exchange);
        JSONObject answer = new JSONObject(true);
        Handler handler = routes.get(request.path);
        if (handler == null) {
            handler = routes.get(request.path.substring(0, request.path.indexOf('/', 1) + 1));
        }
        int status = 200;
        if (handler == null) {
            status = 404;
            answer.put("code", NO_SUCH_RECORD);
            answer.put("message", "no such path");
        } else {
            try {
                Object data;
                synchronized (this) {
                    data = handler.handle(request);
                }
                if (data instanceof RawFile) {
                    byte[] bytes = ((RawFile) data).bytes;
                    exchange.getResponseHeaders().add("Content-Type", ((RawFile) data).type);
                    exchange.sendResponseHeaders(200, bytes.length);
                    try (OutputStream out = exchange.getResponseBody()) {
                        out.write(bytes);
                    }
                    return;
                }
                answer.put("code", "000");
                answer.put("message", "操作成功");
                answer.put("data", data);
            } catch (Refusal refusal) {
                answer.put("code", refusal.code);
                answer.put("message", refusal.getMessage());
            } catch (RuntimeException e) {
                answer.put("code", "500");
                answer.put("message", String.valueOf(e));
            }
        }
        byte[] bytes = JSON.toJSONString(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A file answer (pictures, uploaded files, pages). */
    public static class RawFile {
        final byte[] bytes;
        final String type;

        public RawFile(byte[] bytes, String type) {
            this.bytes = bytes;
            this.type = type;
        }
    }

    /** One request: query and form parameters, the body, and the user of its token. */
    public static class Request {
        private final BackendServer server;
        public final String path;
        public final String contentType;
        public final byte[] body;
        private final Map<String, String> params = new HashMap<>();
        private final String token;

        Request(BackendServer server, HttpExchange exchange) throws IOException {
            this.server = server;
            path = exchange.getRequestURI().getPath();
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            contentType = type == null ? "" : type;
            try (InputStream in = exchange.getRequestBody()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                body = out.toByteArray();
            }
            parse(exchange.getRequestURI().getRawQuery());
            if (contentType.startsWith("application/x-www-form-urlencoded")) {
                parse(new String(body, StandardCharsets.UTF_8));
            }
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            token = auth != null && auth.startsWith("bearer") ? auth.substring("bearer".length()).trim() : null;
        }

        private void parse(String query) throws IOException {
            if (query == null || query.isEmpty()) {
                return;
            }
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                params.put(key, value);
            }
        }

        /** A query or form parameter, null when not sent. */
        public String param(String name) {
            return params.get(name);
        }

        /** The user of the token, or null when the request has none or an unknown one. */
        public JSONObject user() {
            String userId = token == null ? null : server.tokens.get(token);
            return userId == null ? null : server.find("users", "userId", userId);
        }

        /** The user of the token; no user is the refusal "not logged in". */
        public JSONObject requireUser() throws Refusal {
            JSONObject user = user();
            if (user == null) {
                throw new Refusal(NOT_LOGGED_IN, "请先登录");
            }
            return user;
        }

        /** The user of the token, who must be a member. */
        public JSONObject requireMember() throws Refusal {
            JSONObject user = requireUser();
            if (!user.getBooleanValue("member")) {
                throw new Refusal(MEMBERS_ONLY, "该信息仅对会员开放，开通会员后即可查看");
            }
            return user;
        }
    }
}
