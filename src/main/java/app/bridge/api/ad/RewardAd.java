/*
 * Rewarded ad module keyed by adUnitId. It accepts the load and show actions, and execute sends
 * error code 1008 through failWith on each call.
 */
package app.bridge.api.ad;

import app.bridge.api.AdModule;

import org.json.JSONException;
import org.json.JSONObject;

public final class RewardAd extends AdBase {
    public RewardAd(String adUnitId) {
        super(adUnitId);
    }

    @Override
    public final boolean handleAction(String action, JSONObject params) {
        // Only load and show return true; any other action name returns false.
        switch (action) {
            case "load":
                return true;
            case "show":
                return true;
            default:
                return false;
        }
    }

    @Override
    public void execute() {
        failWith("没有广告模块", 1008);
    }

    @Override
    public void destroy() {
    }

    public static class RewardAdCreator extends AdModule.AdModuleCreator {
        @Override
        public AdModule create(JSONObject params) {
            try {
                // If adUnitId is absent, getString throws, the stack trace is printed and null is
                // returned instead of a RewardAd.
                String adUnitId = params.getString("adUnitId");
                return new RewardAd(adUnitId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }
    }
}
