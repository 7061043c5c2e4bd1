/*
 * Collects a session's settings through setters and turns them into the JSON that opening the
 * session sends; the listener is kept apart and never goes into that JSON.
 */
package com.ishumei.smrtasr;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Settings of one recognition session and the listener that gets its responses.
 */
public class SessionConfig {
    private String language;
    private boolean enableMatch;
    private String matchMode;
    private List<String> keywords = new ArrayList<>();
    private boolean returnText;
    private boolean returnNumbers;
    private JSONObject extra;
    private SmAsrSessionListener listener;

    public void setLanguage(String language) { this.language = language; }

    public void setEnableMatch(boolean enableMatch) { this.enableMatch = enableMatch; }

    public void setMatchMode(String matchMode) { this.matchMode = matchMode; }

    public void setKeywords(List<String> keywords) { this.keywords = keywords; }

    public void setReturnText(boolean returnText) { this.returnText = returnText; }

    public void setReturnNumbers(boolean returnNumbers) { this.returnNumbers = returnNumbers; }

    public void setExtra(JSONObject extra) { this.extra = extra; }

    public void setListener(SmAsrSessionListener listener) { this.listener = listener; }

    public SmAsrSessionListener getListener() { return listener; }

    /** The session's settings as sent to the server when the session is opened. */
    public JSONObject toJson() throws JSONException {
        JSONObject o = new JSONObject();
        // The language is sent under the key "lang". With org.json a null value removes the key,
        // so an unset language or matchMode is left out.
        o.put("lang", language);
        o.put("enableMatch", enableMatch);
        o.put("matchMode", matchMode);
        // keywords starts as an empty list, giving an empty array when never set.
        o.put("keywords", new JSONArray(keywords));
        o.put("returnText", returnText);
        o.put("returnNumbers", returnNumbers);
        // extra is nested as one object, and only when set.
        if (extra != null) o.put("extra", extra);
        return o;
    }
}
