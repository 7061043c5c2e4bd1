/*
 * Gives each ad module a shared way to report failure: failWith puts a message and code into JSON
 * and sends it as an "_error" callback.
 */
package app.bridge.api.ad;

import app.bridge.api.AdModule;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AdBase extends AdModule {
    public AdBase(String adUnitId) {

    }

    public final void failWith(String errMsg, int errCode) {
        JSONObject res = new JSONObject();
        try {
            res.put("errMsg", errMsg);
            res.put("errCode", errCode);
        } catch (JSONException ignored) {
        }
        callback("_error", res);
    }
}
