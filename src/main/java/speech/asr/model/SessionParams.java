/*
 * Settings for one recognition session; startSession copies language, matching, keywords and extra
 * into the SDK config and keeps handler as callback.
 */
package speech.asr.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SessionParams {
    
    public String language;

    public boolean enableMatch;

    public boolean returnText;

    public String matchMode;

    public List<String> keywords = new ArrayList<>();

    public JSONObject extra;

    public ResultCallback handler;
}
