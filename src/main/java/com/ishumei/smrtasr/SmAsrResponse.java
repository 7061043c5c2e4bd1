package com.ishumei.smrtasr;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One message of the server on a session's long link.
 */
public class SmAsrResponse {
    private final JSONObject json;

    public SmAsrResponse(JSONObject json) {
        this.json = json;
    }

    /** "started", "ack", "result" or "finished". */
    public String getType() { return json.optString("type"); }

    public String getText() { return json.optString("text", null); }

    public boolean isHit() { return json.optBoolean("hit"); }

    public JSONArray getMatchResults() { return json.optJSONArray("matchResults"); }

    public JSONArray getNumbers() { return json.optJSONArray("numbers"); }

    @Override
    public String toString() { return json.toString(); }
}
