package app.bridge.api;

import org.json.JSONObject;

/**
 * An ad the game created (banner, interstitial, reward): it takes the game's actions on it and
 * reports through callback.
 */
public abstract class AdModule extends ApiBase {
    /** false: the action is not one of this ad's. */
    public abstract boolean handleAction(String action, JSONObject params);

    public abstract void destroy();

    /** Makes the ad from the game's create params; null when they are incomplete. */
    public abstract static class AdModuleCreator {
        public abstract AdModule create(JSONObject params);
    }
}
