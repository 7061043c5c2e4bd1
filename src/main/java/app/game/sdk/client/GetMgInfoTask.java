/*
 * Runs on GameSdk's single background thread and makes one HTTP GET for a game's info. It parses
 * the JSON reply into a GameInfo, records the package url with the shared requester, and posts the
 * result or failure to the listener through a handler on the caller's looper. Any exception,
 * including network or parse errors, becomes onFailure(-1, text).
 */
package app.game.sdk.client;

import android.os.Handler;
import android.os.Looper;

import app.game.platform.core.sdk.concurrent.ThreadPools;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

import tech.sud.mgp.core.GameInfo;
import tech.sud.mgp.core.ISudListenerGetMGInfo;

/**
 * Fetches one game's info: GET infoUrl?mgId=&appId=&sandbox= answering
 * {"retCode":0,"data":{mgId, engine, version, url, loadingPic, bigLoadingPic, dynamicConfig}}.
 * The package url is handed to the package requester; the result goes to the listener on the
 * given looper.
 */
public class GetMgInfoTask implements Runnable {
    private final GameSdk sdk;
    private final long mgId;
    private final String appId;
    private final String sandboxPath;
    private final Handler handler;
    private final ISudListenerGetMGInfo listener;

    public GetMgInfoTask(GameSdk sdk, long mgId, String appId, String sandboxPath, Looper looper,
            ISudListenerGetMGInfo listener) {
        this.sdk = sdk;
        this.mgId = mgId;
        this.appId = appId;
        this.sandboxPath = sandboxPath;
        // new Handler(null) throws, so the looper passed in must exist; GameSdk passes the calling
        // thread's looper.
        this.handler = new Handler(looper);
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            // A null sandbox path is sent as empty. For mgId 7 and appId "a b" the query is
            // ?mgId=7&appId=a+b&sandbox=.
            String q = "?mgId=" + mgId + "&appId=" + URLEncoder.encode(appId, "UTF-8")
                    + "&sandbox=" + URLEncoder.encode(sandboxPath == null ? "" : sandboxPath, "UTF-8");
            HttpURLConnection c = (HttpURLConnection) new URL(sdk.infoUrl + q).openConnection();
            JSONObject res;
            try (InputStream in = c.getInputStream()) {
                res = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            } finally {
                c.disconnect();
            }
            // A reply without retCode counts as -1 and is reported as a failure with retMsg.
            if (res.optInt("retCode", -1) != 0) {
                handler.post(() -> listener.onFailure(res.optInt("retCode", -1), res.optString("retMsg")));
                return;
            }
            JSONObject d = res.getJSONObject("data");
            GameInfo info = new GameInfo();
            // mgId is required: getLong throws when it is missing, and the catch reports -1. The
            // other fields fall back to defaults, and the loading pictures become null when
            // absent.
            info.mgId = d.getLong("mgId");
            info.engine = d.optInt("engine");
            info.version = d.optLong("version");
            info.loadingPic = d.optString("loadingPic", null);
            info.bigLoadingPic = d.optString("bigLoadingPic", null);
            info.dynamicConfig = d.optString("dynamicConfig", "");
            // The url is stored before success is posted, so the package stage can find it. A
            // missing url is stored as an empty string.
            ThreadPools.getPool().getRequester().putPackageUrl(info.mgId, d.optString("url"));
            handler.post(() -> listener.onSuccess(info));
        } catch (Exception e) {
            handler.post(() -> listener.onFailure(-1, String.valueOf(e)));
        }
    }
}
