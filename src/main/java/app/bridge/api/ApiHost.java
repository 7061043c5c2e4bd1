package app.bridge.api;

import android.view.ViewGroup;

import app.bridge.api.interaction.OverlayHost;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Where bridge calls of a game run: the container the feedback overlay is added to, the overlay
 * the interaction APIs show on, and the receiver of every call's result.
 */
public abstract class ApiHost {
    public OverlayHost overlay;
    public ResultListener resultListener;

    /** Gets each result: channel "success", "fail" or "_error" (ads), with its result object. */
    public interface ResultListener {
        void onResult(String api, String channel, JSONObject res);
    }

    public abstract ViewGroup container();

    /** Runs one bridge call: reads its params and executes it. Bad params answer "fail". */
    public void call(String name, ApiBase api, JSONObject params) {
        api.host = this;
        api.name = name;
        try {
            api.parseParams(params);
        } catch (JSONException e) {
            JSONObject res = new JSONObject();
            try {
                res.put("errMsg", name + ":fail " + e.getMessage());
            } catch (JSONException ignored) {
            }
            api.callback("fail", res);
            return;
        }
        api.execute();
    }

    void deliver(String api, String channel, JSONObject res) {
        if (resultListener != null) resultListener.onResult(api, channel, res);
    }
}
