package app.bridge.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One bridge API of the mini-game: ApiHost.call sets host and name, parses the params and
 * executes it; the API answers through callback.
 */
public abstract class ApiBase {
    public ApiHost host;
    public String name;

    public void parseParams(JSONObject params) throws JSONException {
    }

    /** Without an overlay to show on, the call fails. */
    public void execute() {
        JSONObject res = new JSONObject();
        try {
            res.put("errMsg", name + ":fail no overlay");
        } catch (JSONException ignored) {
        }
        callback("fail", res);
    }

    public void callback(String channel, JSONObject res) {
        host.deliver(name, channel, res);
    }
}
