/*
 * Stand-in for the app's backend server (package cn.eldalio.worktime.api: BaseApi, ConfigApi,
 * ShareApi, TraceApi), for loopback use by the start command and the tests.
 *
 *   java stubs/server/BackendServer.java PORT DATA_DIR
 *
 * It keeps what the app sends as JSON files in DATA_DIR and hands it back: accounts (register and
 * log in a local user; a plain stand-in, no real authentication), remote configs and tips, shared
 * project data for import, cloud backups (kept two months), traces and feedback. Holidays come
 * from holidays.csv beside this file. Purchases (pay/sdkRequest) are recorded as unpaid orders and
 * never become paid; the only way to make a user VIP is the test-only call POST /test/markVip
 * {"uuid":..,"vipDate":..}. Configs (AppTipInfo JSON with a "name", e.g. "jgs") are added with
 * POST /config/save, which the app never calls. Every answer is {"code":0|1,"msg":"...","data":...};
 * code 0 means success.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

public class BackendServer {

    /**
     * Timestamps are stored as text in this zero-padded, fixed-width pattern, so comparing two of
     * them as strings gives their time order. Both pruneBackups and the newest-first sort in
     * /backup/list rely on that.
     */
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /**
     * Each name is backed by DATA_DIR/<name>.json and is the key route uses with store.get. A name
     * not in this list has no entry, so store.get would give null for it.
     */
    private static final String[] COLLECTIONS = {"users", "orders", "configs", "traces", "feedback", "shares", "backups"};

    private final Path dataDir;
    /**
     * Holds each collection name mapped to its list of JSON objects. Request threads share it
     * under the lock on this, and every change is followed by save(name), which rewrites the whole
     * list.
     */
    private final Map<String, List<Object>> store = new LinkedHashMap<>();
    /**
     * Holds one entry per calendar day, expanded from holidays.csv when the server starts. Nothing
     * changes it after that.
     */
    private final List<Map<String, Object>> holidays = new ArrayList<>();

    BackendServer(Path dataDir, Path holidayFile) throws IOException {
        this.dataDir = dataDir;
        Files.createDirectories(dataDir);
        for (String name : COLLECTIONS) {
            Path file = dataDir.resolve(name + ".json");
            // A missing file starts the collection empty. A file holding anything but a JSON array
            // makes asList throw, so the server does not start.
            store.put(name, Files.exists(file) ? asList(new Json(Files.readString(file)).parse()) : new ArrayList<>());
        }
        // Each non-comment line reads "day-or-range,name,kind". A range D1~D3 spanning three days
        // becomes three entries, each with the same name and flags.
        for (String line : Files.readAllLines(holidayFile)) {
            if (line.isBlank() || line.startsWith("#")) continue;
            String[] parts = line.split(",");
            // A single day has no "~", so range has one element and the start and end are the same
            // day.
            String[] range = parts[0].split("~");
            LocalDate day = LocalDate.parse(range[0].trim());
            LocalDate end = LocalDate.parse(range[range.length - 1].trim());
            for (; !day.isAfter(end); day = day.plusDays(1)) {
                // The third column is trimmed and compared exactly. Any value other than "holiday"
                // or "work" leaves both flags false.
                holidays.add(obj("date", day.toString(), "name", parts[1].trim(),
                        "holiday", parts[2].trim().equals("holiday"), "work", parts[2].trim().equals("work")));
            }
        }
    }

    /**
     * Expects args PORT and DATA_DIR. Holiday data is read from holidays.csv in the same folder as
     * the running code's location.
     */
    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(args[0]);
        Path here = Path.of(BackendServer.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        BackendServer backend = new BackendServer(Path.of(args[1]), here.resolveSibling("holidays.csv"));
        // Listens only on the loopback address, and a backlog of 0 lets the system pick its
        // default.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        // HttpServer sends a request to the context with the longest matching path prefix. So
        // /user/resetPassword reaches the HTML page handler, and every other path goes to the JSON
        // handler.
        server.createContext("/", backend::handle);
        server.createContext("/user/resetPassword", backend::resetPassword);
        server.start();
        System.out.println("backend server on http://127.0.0.1:" + port + "/ data " + args[1]);
    }

    /**
     * Every reply is HTTP 200 with the {"code","msg","data"} envelope, so failures show up only as
     * code 1.
     */
    private void handle(HttpExchange exchange) throws IOException {
        Map<String, Object> result;
        try {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // A blank body becomes an empty map. A body that is not a JSON object makes asMap
            // throw IllegalArgumentException, which the catch below turns into a fail reply.
            Map<String, Object> in = body.isBlank() ? new LinkedHashMap<>() : asMap(new Json(body).parse());
            String query = exchange.getRequestURI().getRawQuery();
            if (query != null) {
                for (String pair : query.split("&")) {
                    String[] kv = pair.split("=", 2);
                    // putIfAbsent lets a body field win over a query parameter of the same name.
                    // Query values are always strings, and a key with no "=" maps to "".
                    in.putIfAbsent(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                            kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
                }
            }
            // route reads and writes store and the files under the same lock that resetPassword
            // takes, so two requests never change a collection at once.
            synchronized (this) {
                result = route(exchange.getRequestURI().getPath(), in);
            }
        } catch (RuntimeException e) {
            result = fail("请求错误: " + e.getMessage());
        }
        byte[] out = Json.write(result).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        // The length is taken in UTF-8 bytes, not chars, because the Chinese messages take several
        // bytes per character.
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /** 重置密码网页：账户的 uuid 与绑定的邮箱一致时改为新密码 */
    private void resetPassword(HttpExchange exchange) throws IOException {
        Map<String, String> in = new LinkedHashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        // A GET reads its fields from the query. A POST reads them from the form body instead and
        // ignores the query.
        if ("POST".equals(exchange.getRequestMethod())) raw = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            // Pairs without "=" are dropped here, unlike in handle, which maps them to "".
            if (kv.length == 2) in.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
        }
        String page;
        synchronized (this) {
            // A missing uuid looks up "", which matches no user created by /user/regist.
            Map<String, Object> user = find("users", "uuid", in.getOrDefault("uuid", ""));
            // Any method other than POST gets the form, prefilled with the uuid and email from the
            // query.
            if (!"POST".equals(exchange.getRequestMethod())) {
                page = "<form method='post'><input type='hidden' name='uuid' value='" + esc(in.getOrDefault("uuid", ""))
                        + "'><p>邮箱 <input name='email' value='" + esc(in.getOrDefault("email", "")) + "'></p>"
                        + "<p>新密码 <input name='password' type='password'></p><button>重置密码</button></form>";
            } else if (user == null || str(user, "email").isEmpty() || !str(user, "email").equals(in.get("email"))) {
                // No such user, no bound email and a wrong email all get this same answer.
                page = "<p>邮箱与账户不符</p>";
            } else if (in.getOrDefault("password", "").isEmpty()) {
                page = "<p>新密码不能为空</p>";
            } else {
                // Replaces the stored password in place and persists the users collection before
                // the success page is built.
                user.put("password", in.get("password"));
                save("users");
                page = "<p>密码已重置，请用新密码登录</p>";
            }
        }
        // Wraps whichever message was chosen in a minimal UTF-8 page.
        byte[] out = ("<html><head><meta charset='utf-8'><meta name='viewport' content='width=device-width'></head><body>"
                + page + "</body></html>").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /**
     * Replaces "&" first so the ampersands added by the later replacements are not escaped again.
     * Single quotes are escaped because the form's attribute values use them.
     */
    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("'", "&#39;").replace("<", "&lt;");
    }

    /**
     * Dispatches on the exact request path and returns the reply envelope. A path with no case
     * gets fail.
     */
    private Map<String, Object> route(String path, Map<String, Object> in) throws IOException {
        switch (path) {
            case "/user/regist": {
                // Username and password are required. Email and appType are stored as "" when
                // absent.
                if (str(in, "username").isEmpty() || str(in, "password").isEmpty()) return fail("账号和密码不能为空");
                // Usernames are matched exactly, case included, so two accounts cannot share one.
                if (find("users", "username", str(in, "username")) != null) return fail("账号已存在");
                // vipDate starts empty, and only /test/markVip ever sets it.
                Map<String, Object> user = obj("uuid", newId(), "email", str(in, "email"), "username", str(in, "username"),
                        "appType", str(in, "appType"), "password", str(in, "password"), "vipDate", "");
                store.get("users").add(user);
                save("users");
                // Returns a copy without the password.
                return ok(publicUser(user));
            }
            case "/user/login": {
                Map<String, Object> user = find("users", "username", str(in, "username"));
                // An unknown user and a wrong password give the same failure.
                if (user == null || !str(user, "password").equals(str(in, "password"))) return fail("账号或密码错误");
                // On success, data holds only the uuid string.
                return ok(user.get("uuid"));
            }
            case "/user/info": {
                Map<String, Object> user = find("users", "uuid", str(in, "uuid"));
                return user == null ? fail("用户不存在") : ok(publicUser(user));
            }
            case "/user/bindEmail":
            case "/user/updateUsername": {
                Map<String, Object> user = find("users", "uuid", str(in, "uuid"));
                if (user == null) return fail("用户不存在");
                // Both paths share this code, and the path decides which field is updated.
                String field = path.equals("/user/bindEmail") ? "email" : "username";
                if (str(in, field).isEmpty()) return fail("内容不能为空");
                Map<String, Object> other = find("users", field, str(in, field));
                // Finding the same account again is allowed, so saving an unchanged value
                // succeeds.
                if (other != null && other != user) return fail("已被其他账号使用");
                user.put(field, str(in, field));
                save("users");
                return ok(null);
            }
            case "/user/logoff": {
                Map<String, Object> user = find("users", "uuid", str(in, "uuid"));
                if (user == null) return fail("用户不存在");
                // List.remove compares maps by content, so it drops the first stored map equal to
                // the user found above.
                store.get("users").remove(user);
                save("users");
                return ok(null);
            }
            // Nothing is held per session, so logging out has nothing to clear.
            case "/user/exit":
                return ok(null);
            case "/pay/sdkRequest": {
                // An order needs an existing user. Its status is written as unpaid, and no route
                // changes it.
                if (find("users", "uuid", str(in, "uuid")) == null) return fail("请先登录");
                String orderId = newId();
                store.get("orders").add(obj("orderId", orderId, "uuid", str(in, "uuid"), "appType", str(in, "appType"),
                        "platform", str(in, "platform"), "serviceType", str(in, "serviceType"),
                        "status", "unpaid", "gmtCreate", now()));
                save("orders");
                // data is a query-style string, e.g. out_trade_no=<32-hex
                // id>&service_type=<serviceType>&status=unpaid.
                return ok("out_trade_no=" + orderId + "&service_type=" + str(in, "serviceType") + "&status=unpaid");
            }
            case "/test/markVip": {
                // 仅供测试：把用户标记为会员
                Map<String, Object> user = find("users", "uuid", str(in, "uuid"));
                if (user == null) return fail("用户不存在");
                // An empty vipDate stores the fixed permanent marker instead of a date.
                user.put("vipDate", str(in, "vipDate").isEmpty() ? "永久" : str(in, "vipDate"));
                save("users");
                return ok(publicUser(user));
            }
            case "/festival/list": {
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> day : holidays) {
                    // Days match by the "year-" prefix. A missing year gives the prefix "-", which
                    // no day's date begins with, so the list is empty.
                    if (str(day, "date").startsWith(str(in, "year") + "-")) list.add(day);
                }
                return ok(list);
            }
            case "/config/save":
                // Stores the whole request map. A client-sent uuid replaces any existing item with
                // that uuid.
                return ok(upsert("configs", in).get("uuid"));
            case "/config/list":
                // This is an exact match. A missing name is "", which matches every config without
                // a name field, and /feedback/list behaves the same way for userUuid.
                return ok(filter("configs", "name", str(in, "name")));
            case "/trace/post":
                return ok(upsert("traces", in).get("uuid"));
            case "/feedback/add":
                // isBlank also rejects content that is only whitespace.
                if (str(in, "content").isBlank()) return fail("反馈内容不能为空");
                return ok(upsert("feedback", in).get("uuid"));
            case "/feedback/list":
                return ok(filter("feedback", "userUuid", str(in, "userUuid")));
            case "/share/add": {
                String shareId;
                do {
                    // Draws an 8-digit id from 10000000 to 99999999 and retries until no stored
                    // share uses it.
                    shareId = String.valueOf(ThreadLocalRandom.current().nextInt(10000000, 100000000));
                } while (find("shares", "shareId", shareId) != null);
                // Overwrites any shareId the client sent. The rest of the request map is stored as
                // the share.
                in.put("shareId", shareId);
                upsert("shares", in);
                return ok(shareId);
            }
            case "/share/fetch": {
                // Trims the key so spaces around a pasted key still match.
                Map<String, Object> share = find("shares", "shareId", str(in, "shareId").trim());
                return share == null ? fail("秘钥不存在") : ok(share);
            }
            case "/backup/add":
                // Only requires userUuid to be present; it does not check that such a user exists.
                if (str(in, "userUuid").isEmpty()) return fail("请先登录");
                // Pruning runs before the add, so a new backup is never removed by this call.
                pruneBackups();
                return ok(upsert("backups", in).get("uuid"));
            case "/backup/list": {
                pruneBackups();
                List<Object> list = filter("backups", "userUuid", str(in, "userUuid"));
                // Sorts descending on the gmtCreate strings, newest first, which works because of
                // the TIME pattern.
                list.sort((a, b) -> str(asMap(b), "gmtCreate").compareTo(str(asMap(a), "gmtCreate")));
                return ok(list);
            }
            default:
                return fail("未知接口 " + path);
        }
    }

    // ─── storage ──────────────────────────────────────────────────
    private Map<String, Object> upsert(String name, Map<String, Object> item) throws IOException {
        // Fills uuid and gmtCreate only when absent. A client-given gmtCreate is kept as sent, and
        // its text decides pruning and sort order.
        if (str(item, "uuid").isEmpty()) item.put("uuid", newId());
        if (str(item, "gmtCreate").isEmpty()) item.put("gmtCreate", now());
        // With no match, find gives null and remove(null) removes nothing. With a match, the old
        // copy goes and the new one is added at the end.
        store.get(name).remove(find(name, "uuid", str(item, "uuid")));
        store.get(name).add(item);
        save(name);
        return item;
    }

    /** 云端备份最多保存 2 个月 */
    private void pruneBackups() throws IOException {
        // Any backup whose gmtCreate string sorts before the moment two months back is removed,
        // and the file is rewritten only if something went.
        String limit = LocalDateTime.now().minusMonths(2).format(TIME);
        if (store.get("backups").removeIf(b -> str(asMap(b), "gmtCreate").compareTo(limit) < 0)) save("backups");
    }

    /**
     * Scans the list in order and returns the first match. Values are compared in string form, so
     * a stored Long 5 matches "5".
     */
    private Map<String, Object> find(String name, String key, String value) {
        for (Object item : store.get(name)) {
            if (str(asMap(item), key).equals(value)) return asMap(item);
        }
        return null;
    }

    private List<Object> filter(String name, String key, String value) {
        List<Object> list = new ArrayList<>();
        for (Object item : store.get(name)) {
            if (str(asMap(item), key).equals(value)) list.add(item);
        }
        return list;
    }

    private void save(String name) throws IOException {
        Path tmp = dataDir.resolve(name + ".json.tmp");
        // The full text goes to a .tmp file first. The real file is only touched by the move that
        // replaces it afterwards.
        Files.writeString(tmp, Json.write(store.get(name)));
        Files.move(tmp, dataDir.resolve(name + ".json"), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
    }

    // ─── helpers ──────────────────────────────────────────────────
    private static Map<String, Object> publicUser(Map<String, Object> user) {
        // Copies the top level, so removing the password leaves the stored user intact.
        Map<String, Object> copy = new LinkedHashMap<>(user);
        copy.remove("password");
        return copy;
    }

    private static Map<String, Object> ok(Object data) {
        return obj("code", 0, "msg", "ok", "data", data);
    }

    private static Map<String, Object> fail(String msg) {
        return obj("code", 1, "msg", msg, "data", null);
    }

    /**
     * A random UUID with its dashes removed gives 32 hex characters.
     */
    private static String newId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    private static String str(Map<String, Object> map, String key) {
        // A missing key or a null gives "", and any other value its toString, e.g. Long 0 becomes
        // "0".
        Object value = map.get(key);
        return value == null ? "" : value.toString();
    }

    private static Map<String, Object> obj(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        // Takes arguments in key, value pairs, and insertion order is kept in the reply. An odd
        // count throws ArrayIndexOutOfBoundsException, and a non-String key throws
        // ClassCastException.
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> asMap(Object value) {
        // The IllegalArgumentException reaches handle's catch and becomes a fail reply.
        if (value instanceof Map) return (Map<String, Object>) value;
        throw new IllegalArgumentException("需要 JSON 对象");
    }

    @SuppressWarnings("unchecked")
    private static List<Object> asList(Object value) {
        if (value instanceof List) return (List<Object>) value;
        throw new IllegalArgumentException("需要 JSON 数组");
    }

    /** 最小的 JSON 读写：对象为 LinkedHashMap，数组为 ArrayList，数字为 Long 或 Double */
    static final class Json {
        private final String text;
        /**
         * Holds the read position in text, which each parsing step advances past what it consumed.
         */
        private int pos;

        Json(String text) {
            this.text = text;
        }

        Object parse() {
            Object value = value();
            skipSpace();
            // Anything after the first value other than whitespace is rejected.
            if (pos != text.length()) throw error();
            return value;
        }

        private Object value() {
            skipSpace();
            if (pos >= text.length()) throw error();
            char c = text.charAt(pos);
            if (c == '{') {
                Map<String, Object> map = new LinkedHashMap<>();
                pos++;
                skipSpace();
                // peek consumes the closing brace, so an empty object ends here.
                if (peek('}')) return map;
                do {
                    skipSpace();
                    String key = string();
                    skipSpace();
                    expect(':');
                    // With a repeated key, put keeps the later value.
                    map.put(key, value());
                    skipSpace();
                } while (peek(','));
                expect('}');
                return map;
            }
            if (c == '[') {
                List<Object> list = new ArrayList<>();
                pos++;
                skipSpace();
                if (peek(']')) return list;
                do {
                    list.add(value());
                    skipSpace();
                } while (peek(','));
                expect(']');
                return list;
            }
            if (c == '"') return string();
            // Literals are matched by prefix only, so text such as "trueX" is caught later, as
            // trailing or unexpected input.
            if (text.startsWith("true", pos)) { pos += 4; return true; }
            if (text.startsWith("false", pos)) { pos += 5; return false; }
            if (text.startsWith("null", pos)) { pos += 4; return null; }
            int start = pos;
            while (pos < text.length() && "+-0123456789.eE".indexOf(text.charAt(pos)) >= 0) pos++;
            String number = text.substring(start, pos);
            if (number.isEmpty()) throw error();
            // "12" gives Long 12 and "1.5e3" gives Double 1500.0. An integer of more than 19
            // digits makes parseLong throw.
            return number.matches("-?\\d+") ? (Object) Long.parseLong(number) : (Object) Double.parseDouble(number);
        }

        private String string() {
            expect('"');
            StringBuilder sb = new StringBuilder();
            while (true) {
                if (pos >= text.length()) throw error();
                char c = text.charAt(pos++);
                if (c == '"') return sb.toString();
                if (c != '\\') {
                    sb.append(c);
                    continue;
                }
                // A backslash as the last character makes charAt throw. Escapes such as \" \\ \/
                // fall to the default and keep the escaped character itself.
                char e = text.charAt(pos++);
                switch (e) {
                    case 'n': sb.append('\n'); break;
                    case 't': sb.append('\t'); break;
                    case 'r': sb.append('\r'); break;
                    case 'b': sb.append('\b'); break;
                    case 'f': sb.append('\f'); break;
                    // Takes exactly four hex digits. A surrogate pair arrives as two escapes and
                    // is stored as two chars.
                    case 'u': sb.append((char) Integer.parseInt(text.substring(pos, pos + 4), 16)); pos += 4; break;
                    default: sb.append(e);
                }
            }
        }

        private void skipSpace() {
            while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) pos++;
        }

        /**
         * Consumes the character only when it matches, so callers use it both to test and to step
         * past.
         */
        private boolean peek(char c) {
            if (pos < text.length() && text.charAt(pos) == c) {
                pos++;
                return true;
            }
            return false;
        }

        private void expect(char c) {
            if (!peek(c)) throw error();
        }

        /**
         * Reports the cursor position where parsing stopped.
         */
        private IllegalArgumentException error() {
            return new IllegalArgumentException("JSON 格式错误，位置 " + pos);
        }

        static String write(Object value) {
            StringBuilder sb = new StringBuilder();
            write(sb, value);
            return sb.toString();
        }

        private static void write(StringBuilder sb, Object value) {
            if (value == null || value instanceof Boolean || value instanceof Number) {
                // Numbers are written with toString, so Long 5 gives 5 and Double 2.0 gives 2.0.
                // Parsing back the latter yields a Double again.
                sb.append(value);
            } else if (value instanceof Map) {
                sb.append('{');
                boolean first = true;
                for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                    if (!first) sb.append(',');
                    first = false;
                    // Keys are always written as quoted strings of their toString.
                    write(sb, entry.getKey().toString());
                    sb.append(':');
                    write(sb, entry.getValue());
                }
                sb.append('}');
            } else if (value instanceof List) {
                sb.append('[');
                for (int i = 0; i < ((List<?>) value).size(); i++) {
                    if (i > 0) sb.append(',');
                    write(sb, ((List<?>) value).get(i));
                }
                sb.append(']');
            } else {
                // Every other value, such as a String, is written as its quoted toString.
                sb.append('"');
                for (char c : value.toString().toCharArray()) {
                    if (c == '"' || c == '\\') sb.append('\\').append(c);
                    else if (c == '\n') sb.append("\\n");
                    else if (c == '\r') sb.append("\\r");
                    else if (c == '\t') sb.append("\\t");
                    else if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
                    else sb.append(c);
                }
                sb.append('"');
            }
        }
    }
}
