/*
 * Drives a real-time speech recognition session on an SmRtAsrClient and turns its responses into
 * AsrResult objects for the router. startSession builds the client lazily from the credential
 * fields and skips the restart when the keyword list is unchanged. Otherwise it stops any running
 * session and starts a new one with a config built from SessionParams. The listener drops events
 * unless started is true; it then passes hits to onHit and selected non-hits to onResult on the
 * callback, which is cast to AsrRouter.ResultHandler. stopSession and resetState clear the
 * per-session state, and destroySession also drops the client so the next start rebuilds it.
 */
package speech.sdk.core.asr.router.engine.impl;

import android.content.Context;

import com.ishumei.smrtasr.SessionConfig;
import com.ishumei.smrtasr.SmAsrResponse;
import com.ishumei.smrtasr.SmAsrSessionListener;
import com.ishumei.smrtasr.SmRtAsrClient;

import speech.asr.model.AsrResult;
import speech.sdk.core.asr.router.engine.model.ResultCallback;
import speech.asr.model.SessionController;
import speech.asr.model.SessionParams;
import speech.sdk.core.asr.router.AsrRouter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tech.sud.mgp.base.ThreadUtils;
import tech.sud.mgp.logger.SudLogger;

public class AsrSession implements SessionController  {

    public final static String TAG = "SudMGP do";

    public final SmAsrSessionListener listener = new SmAsrSessionListener() {

        @Override
        public void onError(String taskId, String requestId, int errCode, String message) {
            SudLogger.i(TAG, "onError errCode = " + errCode + " message = " + message);
            if (!started) {
                return;
            }
            // Error codes and messages are forwarded unchanged; callback must be an
            // AsrRouter.ResultHandler or the cast throws.
            if (callback != null) {
                AsrRouter.ResultHandler handler = (AsrRouter.ResultHandler) callback;
                handler.onError(errCode, message);
            }
        }

        @Override
        public void onReceived(String taskId, String requestId, SmAsrResponse readResponse) {
            if (!started) {
                return;
            }
            AsrResult asrResult = new AsrResult();
            // 获取match结果
            if (matchMode.equals("number")) {
                JSONArray array = readResponse.getNumbers();
                if (null != array) {
                    try {
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object = array.getJSONObject(i);
                            if (!object.isNull("number")) {
                                int number =  object.getInt("number");
                                asrResult.numbers.add(number);
                            }
                        }
                    } catch (JSONException e){
                        e.printStackTrace();
                    }
                }
            }
            // On a hit the keywords come from each non-empty hitItemContent in the match results.
            if (readResponse.isHit()) {
                JSONArray array = readResponse.getMatchResults();
                if (null != array) {
                    try {
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object = array.getJSONObject(i);
                            if (!object.isNull("hitItemContent")) {
                                String keyWord =  object.getString("hitItemContent");
                                if (!keyWord.isEmpty()) {
                                    asrResult.keywords.add(keyWord);
                                }
                            }
                        }
                    } catch (JSONException e){
                        e.printStackTrace();
                    }
                }
            } else {
                // Without a hit the session's configured keywords are copied, so keywords ["open",
                // "close"] give keyword "open" on every non-hit result.
                asrResult.keywords.addAll(previousKeywords);
            }
            asrResult.hit = readResponse.isHit();
            if (asrResult.keywords.size() > 0) {
                asrResult.keyword = asrResult.keywords.get(0);
            } else {
                asrResult.keyword = "";
            }
            String text = readResponse.getText();
            if (text != null) {
                asrResult.text = text;
            } else {
                asrResult.text = "";
            }
            asrResult.source = matchMode;
            if (callback != null) {
                // Each hit passes the pending value from before it and then sets pending to true,
                // so the first hit after startSession reports false and later hits report true
                // until a stop or restart clears it.
                if (readResponse.isHit()) {
                    SudLogger.i(TAG, "命中： keyWord = " + asrResult.keyword + " text = " + asrResult.text);
                    ((AsrRouter.ResultHandler) callback).onHit(asrResult, pending);
                    setPending(AsrSession.this, true);
                } else {
                    // A non-hit is delivered only when number mode found at least one number or
                    // text mode has non-empty text; in any other mode non-hits are never reported.
                    if ((matchMode.equals("number") && asrResult.numbers.size() > 0) ||
                            (matchMode.equals("text") && !asrResult.text.isEmpty())) {
                        SudLogger.i(TAG, "没有命中： keyWord = " + asrResult.keyword + " text = " + asrResult.text);
                        ((AsrRouter.ResultHandler) callback).onResult(asrResult);
                    }
                }
            }
        }
    };

    public Context context;

    /**
     * The credential and endpoint fields are read only when the client is built, so they must be
     * set before the first startSession or before the first start after destroySession.
     */
    public String organization;

    public String accessKey;

    public String appId;

    public String wsUrl;

    public String httpUrl;

    public boolean started = false;

    public boolean pending = false;

    /**
     * Created on the first start and reused by later sessions until destroySession clears it.
     */
    public SmRtAsrClient client = null;

    public ResultCallback callback = null;

    public byte[] audioBuffer = new byte[12800];

    public String matchMode = "";

    public int numberCount = 0;

    /**
     * Keywords of the running session; they are compared on the next start and copied into non-hit
     * results.
     */
    public List<String> previousKeywords = new ArrayList<>();


    public boolean startSession(SessionParams param) {
        // Off the main thread this only logs an error and carries on.
        if (!ThreadUtils.checkUIThread()) {
            SudLogger.e(TAG, "Please call on UI or Main thread");
        }
        // Matching needs at least one keyword; this returns false before the client is touched.
        if (param.keywords.size() <= 0 && param.enableMatch) {
            return false;
        }
        if (client == null) {
            try {
                SmRtAsrClient.AsrOption option = new SmRtAsrClient.AsrOption();
                option.setOrganization(organization);
                option.setAccessKey(accessKey);
                option.setAppId(appId);
                option.setWsUrl(wsUrl);
                option.setHttpUrl(httpUrl);
                client = SmRtAsrClient.create(context, option);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        if (client == null) {
            return false;
        }
        //关键词未变化时不重新开始会话
        if (started && previousKeywords.size() == param.keywords.size()) {
            // List.equals is order-sensitive: with ["a", "b"] running, a start with ["b", "a"]
            // restarts, while identical keywords return false even if language or matchMode
            // changed.
            if(previousKeywords.equals(param.keywords)) {
                return false;
            }
        }
        // Stopping must come before the new keywords are copied, because resetState clears
        // previousKeywords and callback.
        if (started) {
            stopSession();
        }
        previousKeywords.clear();
        previousKeywords.addAll(param.keywords);
        callback = param.handler;
        SudLogger.i(TAG, "startSession ："+ param.keywords);
        SessionConfig config = new SessionConfig();
        config.setLanguage(param.language);
        config.setEnableMatch(param.enableMatch);
        config.setMatchMode(param.matchMode);
        config.setKeywords(param.keywords);
        config.setReturnText(param.returnText);
        // compareTo requires param.matchMode to be non-null; only number mode asks the service to
        // return numbers.
        if (param.matchMode.compareTo("number") == 0) {
            config.setReturnNumbers(true);
        } else {
            config.setReturnNumbers(false);
        }
        config.setExtra(param.extra);
        config.setListener(listener);

        client.startSession(config);
        // The mode and the started flag are set after client.startSession; the listener ignores
        // any response while started is false.
        matchMode = param.matchMode;
        started = true;
        pending = false;
        numberCount = 0;
        return true;
    }

    /**
     * Static helper called from the listener's anonymous class; it returns the value it stored.
     */
    public static boolean setPending(AsrSession session, boolean pending) {
        session.pending = pending;
        return pending;
    }

    public void destroySession() {
        if (!ThreadUtils.checkUIThread()) {
            SudLogger.e(TAG, "Please call on UI or Main thread");
        }
        // Destroying the client and nulling it forces the next startSession to build a new one.
        SmRtAsrClient cl = client;
        if (cl == null) {
            return;
        }
        cl.destroy();
        client = null;
        SudLogger.i(TAG, "client.destroy()");
        resetState();
    }

    public void stopSession() {
        if (!ThreadUtils.checkUIThread()) {
            SudLogger.e(TAG, "Please call on UI or Main thread");
        }
        // Without a running session nothing is stopped and state is left as it is.
        if (!started) {
            return;
        }
        SmRtAsrClient cl = client;
        if (cl != null) {
            cl.stopSession();
            SudLogger.i(TAG, "stopSession");
        }
        resetState();
    }

    public final void resetState() {

        // Clearing previousKeywords lets the next startSession run even with the same keywords,
        // and setting started to false makes the listener ignore late responses.
        callback = null;
        started = false;
        pending = false;
        numberCount = 0;
        previousKeywords.clear();
    }
}
