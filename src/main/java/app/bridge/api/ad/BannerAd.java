/*
 * Banner ad module built from an adUnitId plus a style object. It recognises the style, show and
 * hide actions, and its execute calls failWith with error code 1008 every time.
 */
package app.bridge.api.ad;

import app.bridge.api.AdModule;

import org.json.JSONException;
import org.json.JSONObject;

public final class BannerAd extends AdBase {
    public BannerAd(String adUnitId, int left, int top, int width, int height) {
        super(adUnitId);
    }

    @Override
    public final boolean handleAction(String action, JSONObject params) {
        // The return value marks whether the action name was recognised: true for style, show and
        // hide, and false for anything else.
        switch (action) {
            case "style":
                String prop = params.optString("prop");
                // Only left, top, width and height read a value, and optInt gives 0 when it is
                // missing; other prop names fall through, but the action still returns true.
                switch (prop) {
                    case "left":
                    case "top":
                    case "width":
                    case "height":
                        int value = params.optInt("value");
                        break;
                    default:
                }
                return true;
            case "show":
                return true;
            case "hide":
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

    public static class BannerAdCreator extends AdModule.AdModuleCreator {
        @Override
        public final AdModule create(JSONObject params) {
            try {
                // getString and getJSONObject throw when adUnitId or style is absent, so control
                // lands in the catch and create returns null. Missing style fields default to 0
                // through optInt.
                String adUnitId = params.getString("adUnitId");
                JSONObject style = params.getJSONObject("style");
                return new BannerAd(adUnitId, style.optInt("left"),
                        style.optInt("top"), style.optInt("width"), style.optInt("height"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }
    }
}
