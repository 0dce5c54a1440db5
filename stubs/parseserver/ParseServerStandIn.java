// Stand-in for the Parse server the app's Parse SDK talks to (the app's hosted back4app server is not used here).
// A small Parse REST server on this machine's loopback address (com.sun.net.httpserver), on a port the
// system picks. It keeps objects per class in memory and answers what the Parse Android SDK 1.17.3 sends:
//   POST <base>/classes/<Class> with {"_method":"GET","where":{...},"limit":n,"skip":n,"order":"..."}  -> query
//   GET  <base>/classes/<Class>?where=...                                                             -> query
//   POST <base>/classes/<Class> with an object's fields                                                -> create
//   GET  <base>/classes/<Class>/<objectId>                                                             -> fetch
// Conditions handled: equality and $regex (what whereContains sends, \Q..\E quoted), $in, $nin, $ne,
// $exists, $gt, $gte, $lt, $lte. Anything else answers an empty result or a Parse error.
// start() sets the system property "parse.server" to its own URL; GreenCode reads the Parse server URL
// from that property, so tests and runs point the app here.
package parseserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.regex.Pattern;

/**
 * Serves Parse REST calls from in-memory lists, with no database and no key or session checks:
 * unlike Parse Server, request headers such as the application id are never read, and there are no
 * users, login, batch, update or delete routes.
 */
public final class ParseServerStandIn {
    public static final String SERVER_PROPERTY = "parse.server";
    private static final String BASE_PATH = "/parse/";

    private static ParseServerStandIn shared;

    private final Map<String, List<JSONObject>> classes = new LinkedHashMap<>();
    private HttpServer server;
    private String url;

    /**
     * One started server per class loader. Parse keeps the server URL it was initialized with for the
     * life of the process, so tests share this one instead of starting a new server each time.
     */
    public static synchronized ParseServerStandIn shared() throws IOException {
        if (shared == null) {
            shared = new ParseServerStandIn();
            shared.start();
        } else {
            System.setProperty(SERVER_PROPERTY, shared.getUrl());
        }
        return shared;
    }

    /** Starts on the loopback address and a free port, and points "parse.server" at it. */
    public synchronized String start() throws IOException {
        if (server != null) return url;
        InetAddress loopback = InetAddress.getLoopbackAddress();
        server = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
        server.createContext(BASE_PATH, this::handle);
        server.start();
        url = "http://" + loopback.getHostAddress() + ":" + server.getAddress().getPort() + BASE_PATH;
        System.setProperty(SERVER_PROPERTY, url);
        return url;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
            if (url != null && url.equals(System.getProperty(SERVER_PROPERTY))) System.clearProperty(SERVER_PROPERTY);
        }
    }

    public synchronized String getUrl() {
        return url;
    }

    /** Stores an object of the given class (e.g. "Noty" with "message" and "type"); returns its objectId. */
    public synchronized String put(String className, Map<String, ?> fields) {
        try {
            return create(className, new JSONObject(new HashMap<>(fields))).getString("objectId");
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public synchronized void clear() {
        classes.clear();
    }

    private JSONObject create(String className, JSONObject fields) throws JSONException {
        JSONObject object = new JSONObject(fields.toString());
        String now = isoDate(new Date());
        object.put("objectId", UUID.randomUUID().toString().replace("-", "").substring(0, 10));
        object.put("createdAt", now);
        object.put("updatedAt", now);
        classes.computeIfAbsent(className, key -> new ArrayList<>()).add(object);
        return object;
    }

    private static String isoDate(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(date);
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        JSONObject response;
        try {
            String path = exchange.getRequestURI().getPath().substring(BASE_PATH.length());
            String[] parts = path.split("/");
            String method = exchange.getRequestMethod();
            JSONObject body = readBody(exchange);
            if (body.has("_method")) method = body.getString("_method");
            if (parts.length >= 2 && parts[0].equals("classes")) {
                String className = parts[1];
                if (parts.length == 2 && method.equalsIgnoreCase("GET")) {
                    JSONObject params = body.length() > 0 ? body : queryParams(exchange.getRequestURI().getRawQuery());
                    response = new JSONObject().put("results", find(className, params));
                } else if (parts.length == 2 && method.equalsIgnoreCase("POST")) {
                    JSONObject created;
                    synchronized (this) {
                        created = create(className, body);
                    }
                    status = 201;
                    response = new JSONObject().put("objectId", created.getString("objectId")).put("createdAt", created.getString("createdAt"));
                } else if (parts.length == 3 && method.equalsIgnoreCase("GET")) {
                    JSONObject found = null;
                    synchronized (this) {
                        for (JSONObject object : classes.getOrDefault(className, new ArrayList<>())) {
                            if (object.optString("objectId").equals(parts[2])) found = object;
                        }
                    }
                    if (found == null) {
                        status = 404;
                        response = error(101, "Object not found.");
                    } else {
                        response = found;
                    }
                } else {
                    // A PUT or DELETE on one object ends here as error 107, where Parse Server
                    // would update or delete it.
                    status = 400;
                    response = error(107, "unsupported request");
                }
            } else if (path.equals("config")) {
                // Always answers with empty config params, where Parse Server returns the config
                // values that were saved.
                response = new JSONObject().put("params", new JSONObject());
            } else {
                status = 404;
                response = error(119, "unsupported path " + path);
            }
        } catch (Exception e) {
            status = 400;
            response = error(107, String.valueOf(e.getMessage()));
        }
        byte[] bytes = response.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JSONObject error(int code, String message) {
        try {
            return new JSONObject().put("code", code).put("error", message);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    private static JSONObject readBody(HttpExchange exchange) throws IOException, JSONException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] chunk = new byte[4096];
            int read;
            while ((read = in.read(chunk)) != -1) buffer.write(chunk, 0, read);
        }
        String text = buffer.toString("UTF-8").trim();
        return text.isEmpty() ? new JSONObject() : new JSONObject(text);
    }

    private static JSONObject queryParams(String rawQuery) throws JSONException, IOException {
        JSONObject params = new JSONObject();
        if (rawQuery == null) return params;
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            String key = URLDecoder.decode(pair.substring(0, eq), "UTF-8");
            String value = URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            params.put(key, value);
        }
        return params;
    }

    private synchronized JSONArray find(String className, JSONObject params) throws JSONException {
        // The SDK sends "where" as JSON text inside the body; a GET query string carries it the same way.
        Object rawWhere = params.opt("where");
        JSONObject where = rawWhere instanceof JSONObject ? (JSONObject) rawWhere
                : rawWhere instanceof String && !((String) rawWhere).isEmpty() ? new JSONObject((String) rawWhere) : null;
        List<JSONObject> matches = new ArrayList<>();
        for (JSONObject object : classes.getOrDefault(className, new ArrayList<>())) {
            if (where == null || matches(object, where)) matches.add(object);
        }
        // Sorts on the string form of each field, so numbers order as text and 10 comes before 9,
        // unlike Parse Server's numeric sort.
        String order = params.optString("order", "");
        if (!order.isEmpty()) {
            String[] keys = order.split(",");
            matches.sort((left, right) -> {
                for (String key : keys) {
                    boolean descending = key.startsWith("-");
                    String field = descending ? key.substring(1) : key;
                    int result = String.valueOf(left.opt(field)).compareTo(String.valueOf(right.opt(field)));
                    if (result != 0) return descending ? -result : result;
                }
                return 0;
            });
        }
        int skip = Math.max(0, params.optInt("skip", 0));
        // A "count" flag is never read, so a count query sent with limit 0 gets an empty results
        // list and no count, unlike Parse Server.
        int limit = params.has("limit") ? params.optInt("limit", 100) : 100;
        JSONArray results = new JSONArray();
        for (int i = skip; i < matches.size() && (limit < 0 || results.length() < limit); i++) {
            results.put(new JSONObject(matches.get(i).toString()));
        }
        return results;
    }

    private static boolean matches(JSONObject object, JSONObject where) throws JSONException {
        Iterator<String> keys = where.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object condition = where.get(key);
            Object value = object.opt(key);
            if (condition instanceof JSONObject && hasOperator((JSONObject) condition)) {
                if (!matchesOperators(value, (JSONObject) condition)) return false;
            } else if (value == null || !String.valueOf(value).equals(String.valueOf(condition))) {
                return false;
            }
        }
        return true;
    }

    private static boolean hasOperator(JSONObject condition) {
        Iterator<String> keys = condition.keys();
        while (keys.hasNext()) {
            if (keys.next().startsWith("$")) return true;
        }
        return false;
    }

    private static boolean matchesOperators(Object value, JSONObject condition) throws JSONException {
        Iterator<String> ops = condition.keys();
        while (ops.hasNext()) {
            String op = ops.next();
            Object operand = condition.get(op);
            switch (op) {
                case "$regex": {
                    int flags = condition.optString("$options", "").contains("i") ? Pattern.CASE_INSENSITIVE : 0;
                    if (value == null || !Pattern.compile(String.valueOf(operand), flags).matcher(String.valueOf(value)).find()) return false;
                    break;
                }
                case "$options":
                    break;
                case "$exists":
                    if ((value != null) != Boolean.TRUE.equals(operand)) return false;
                    break;
                case "$ne":
                    if (value != null && String.valueOf(value).equals(String.valueOf(operand))) return false;
                    break;
                case "$in":
                case "$nin": {
                    boolean found = false;
                    JSONArray list = (JSONArray) operand;
                    for (int i = 0; i < list.length(); i++) {
                        if (value != null && String.valueOf(value).equals(String.valueOf(list.get(i)))) found = true;
                    }
                    if (op.equals("$in") != found) return false;
                    break;
                }
                case "$gt":
                case "$gte":
                case "$lt":
                case "$lte": {
                    // Range operators match numbers only; Parse Server also compares dates and
                    // strings, which always fail here.
                    if (!(value instanceof Number) || !(operand instanceof Number)) return false;
                    double left = ((Number) value).doubleValue();
                    double right = ((Number) operand).doubleValue();
                    boolean ok = op.equals("$gt") ? left > right : op.equals("$gte") ? left >= right
                            : op.equals("$lt") ? left < right : left <= right;
                    if (!ok) return false;
                    break;
                }
                default:
                    return false;
            }
        }
        return true;
    }
}
