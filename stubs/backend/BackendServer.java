/* Stand-in for the app's backend server (not available here): a loopback HTTP server that answers the paths
   of com.solvimex.bilinxing.api.ApiConstant in the {code, msg, data} envelope from the state in BackendState;
   while state.maintenance is set, every path answers the maintenance notice. */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solvimex.bilinxing.api.ResponseListener;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class BackendServer {

    private static final Gson GSON = new Gson();

    public final BackendState state = new BackendState();
    private final HttpServer server;

    private BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        state.baseUrl = baseUrl();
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
        String caller = ex.getRequestHeaders().getFirst("user_id");
        BackendState.Reply r;
        synchronized (state) {
            r = state.maintenance != null
                    ? new BackendState.Reply(ResponseListener.CODE_MAINTENANCE, state.maintenance, JsonNull.INSTANCE)
                    : state.answer(path, p, caller == null ? "" : caller);
        }
        Map<String, Object> env = new LinkedHashMap<>();
        env.put("code", r.code);
        env.put("msg", r.msg);
        env.put("data", r.data == null ? new JsonObject() : r.data);
        byte[] out = GSON.toJson(env).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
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
