/*
 * Collects one game load's outcome and its named step lists, and serializes them to a single JSON
 * object.
 */
package app.game.sdk.report;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** One game load's outcome and timed steps. */
public class LoadReport {
    public final String event;
    public String gameId;
    public int errorCode;
    public String errorMsg;
    public Boolean coreLoaded;
    public Boolean packageLoaded;
    private final JSONObject steps = new JSONObject();

    public LoadReport(String event) {
        this.event = event;
    }

    /**
     * Putting a list under a name already present replaces the earlier list. A JSONException, as
     * from a null name, is silently ignored.
     */
    public void addSteps(String name, JSONArray list) {
        try {
            steps.put(name, list);
        } catch (JSONException ignored) {
        }
    }

    /**
     * org.json drops a key whose value is null, so an unset gameId, errorMsg, coreLoaded or
     * packageLoaded is left out of the output.
     */
    public JSONObject toJson() throws JSONException {
        return new JSONObject().put("event", event).put("gameId", gameId).put("errorCode", errorCode)
                .put("errorMsg", errorMsg).put("coreLoaded", coreLoaded).put("packageLoaded", packageLoaded)
                .put("steps", steps);
    }
}
