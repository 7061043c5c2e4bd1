/* Stand-in for the app's backend server (not available here): a loopback HTTP server that answers the paths
   of com.solvimex.bilinxing.api.ApiConstant in the {code, msg, data} envelope from the state in BackendState;
   while state.maintenance is set, every path answers the maintenance notice. It serves files at files/...: what the users
   uploaded (a PUT there, or the upload form's post with its key) and the data file's pictures and animations (files/operator/). */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solvimex.bilinxing.api.ResponseListener;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer {

    private static final Gson GSON = new Gson();
    /** writes the envelope, its data JSON null kept (null fields inside the data are left out by GSON, as before) */
    private static final Gson ENVELOPE = new GsonBuilder().serializeNulls().create();
    /** where the files are served, and the data file's own files among them */
    private static final String FILES = "files/", OPERATOR_FILES = "files/operator/";

    public final BackendState state;
    private final HttpServer server;

    private BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        state = new BackendState(baseUrl());
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts on the given port (0: any free port) of the loopback interface. */
    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port);
    }

    /** The base URL the app's Api.BaseUrl setting should take, ending in "/". */
    public String baseUrl() {
        InetSocketAddress a = server.getAddress();
        return "http://" + a.getAddress().getHostAddress() + ":" + a.getPort() + "/";
    }

    public void stop() {
        state.stop();
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        parseQuery(ex.getRequestURI().getRawQuery(), p);
        byte[] in = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (in.length > 0 && type.contains("json")) {
            JsonElement body = JsonParser.parseString(new String(in, StandardCharsets.UTF_8));
            if (body.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : body.getAsJsonObject().entrySet()) {
                    p.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                }
            }
        } else if (in.length > 0 && type.contains("form") && !type.contains("multipart")) {
            parseQuery(new String(in, StandardCharsets.UTF_8), p);
        } else {
            p.put(BackendState.BODY_LENGTH, String.valueOf(in.length));
        }
        String path = ex.getRequestURI().getPath().substring(1);
        if (path.startsWith(FILES)) {
            file(ex, path, in);
            return;
        }
        String caller = ex.getRequestHeaders().getFirst("user_id");
        Map<String, byte[]> parts = type.contains("multipart") ? parts(in, type) : Map.of();
        BackendState.Reply r;
        synchronized (state) {
            if (path.equals(BackendState.UPLOAD) && parts.containsKey("key") && parts.containsKey("file")) {
                state.files.put(new String(parts.get("key"), StandardCharsets.UTF_8), parts.get("file"));
            }
            r = state.maintenance != null
                    ? new BackendState.Reply(ResponseListener.CODE_MAINTENANCE, state.maintenance, JsonNull.INSTANCE)
                    : state.answer(path, p, caller == null ? "" : caller);
        }
        // an answer without data (null) gets {}; one whose data is JSON null (JsonNull: "none") gets null
        JsonObject env = new JsonObject();
        env.addProperty("code", r.code);
        if (r.msg != null) {
            env.addProperty("msg", r.msg);
        }
        env.add("data", r.data == null ? new JsonObject() : GSON.toJsonTree(r.data));
        byte[] out = ENVELOPE.toJson(env).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** A file: a PUT or POST stores the bytes at its path; a GET (HEAD) answers what was stored there, or the data file's file. */
    private void file(HttpExchange ex, String path, byte[] in) throws IOException {
        byte[] out;
        boolean store = "PUT".equals(ex.getRequestMethod()) || "POST".equals(ex.getRequestMethod());
        synchronized (state) {
            if (store) {
                state.files.put(path, in);
            }
            out = store ? new byte[0] : state.files.get(path);
        }
        if (out == null && path.startsWith(OPERATOR_FILES)) {
            try (InputStream r = BackendServer.class.getResourceAsStream("/backend/operator/" + path.substring(OPERATOR_FILES.length()))) {
                out = r == null ? null : r.readAllBytes();
            }
        }
        String type = URLConnection.guessContentTypeFromName(path);
        ex.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        // chunked (no length given): a download that knows the length checks free space, which the JVM host reports as none
        ex.sendResponseHeaders(out == null ? 404 : 200, head || out == null || out.length == 0 ? -1 : 0);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(head || out == null ? new byte[0] : out);
        }
    }

    /** A multipart form's parts by name: their bytes. */
    private static Map<String, byte[]> parts(byte[] body, String type) {
        Map<String, byte[]> parts = new HashMap<>();
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        if (!b.find()) {
            return parts;
        }
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote("--" + b.group(1)))) {
            int head = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head < 0 ? "" : part.substring(0, head));
            if (name.find() && part.endsWith("\r\n")) {
                parts.put(name.group(1), part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
            }
        }
        return parts;
    }

    private static void parseQuery(String q, Map<String, String> p) {
        if (q == null || q.isEmpty()) {
            return;
        }
        for (String kv : q.split("&")) {
            int i = kv.indexOf('=');
            String k = i < 0 ? kv : kv.substring(0, i);
            String v = i < 0 ? "" : kv.substring(i + 1);
            p.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }
}
