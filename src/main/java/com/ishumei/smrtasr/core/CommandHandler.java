/*
 * Keeps the connection state, the options, one OkHttp client and at most one session socket, and
 * touches it only from handleMessage, so commands run one at a time in the order sent. Command 1
 * must precede 2, since start reads option and http. Because start blocks this looper on the HTTP
 * call, audio sent meanwhile waits and goes out on the new socket. Socket callbacks run on
 * OkHttp's threads and reach the listener with their own session's ids.
 */
package com.ishumei.smrtasr.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ishumei.smrtasr.SessionConfig;
import com.ishumei.smrtasr.SmAsrResponse;
import com.ishumei.smrtasr.SmAsrSessionListener;
import com.ishumei.smrtasr.SmRtAsrClient;

import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

import org.json.JSONObject;

/**
 * Runs the client's commands in order on the command thread: 1 set options, 2 start a session
 * (HTTP POST to httpUrl opens it, then a WebSocket to wsUrl?requestId= carries it), 3 post audio
 * (binary frame), 4 stop (text frame {"type":"end"}; the server answers "finished" and closes),
 * 5 destroy. Server messages reach the session's listener as SmAsrResponse.
 */
public class CommandHandler extends Handler {
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private SmRtAsrClient.AsrOption option;
    private OkHttpClient http;
    /**
     * The socket of the current session; null before the first start, after stop or destroy, and
     * when starting failed.
     */
    private WebSocket socket;

    public CommandHandler(Looper looper) {
        super(looper);
    }

    public void sendCommand(int what, Object obj) {
        sendMessage(obtainMessage(what, obj));
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                option = (SmRtAsrClient.AsrOption) msg.obj;
                // The client is made once and kept when options are set again.
                if (http == null) http = new OkHttpClient();
                break;
            case 2:
                start((SessionConfig) msg.obj);
                break;
            case 3:
                // Audio with no open session is logged as 2301 and dropped, including audio sent
                // after stop.
                if (socket == null) {
                    LogHolder.logger.error("2301, no session for audio");
                } else {
                    socket.send(ByteString.of((byte[]) msg.obj));
                }
                break;
            case 4:
                // Stop sends the end frame without closing; clearing the field makes further audio
                // drop, while the old socket stays open until the server closes and onClosing
                // answers.
                if (socket != null) socket.send("{\"type\":\"end\"}");
                socket = null;
                break;
            case 5:
                // Destroy drops the socket with no close frame and frees the client's threads and
                // idle connections; until command 1 remakes the client, a start ends in the 2401
                // error path.
                if (socket != null) socket.cancel();
                socket = null;
                if (http != null) {
                    http.dispatcher().executorService().shutdown();
                    http.connectionPool().evictAll();
                }
                http = null;
                break;
        }
    }

    private void start(SessionConfig config) {
        SmAsrSessionListener listener = config.getListener();
        // Each start gets a new taskId, sent to the server and passed with every event of this
        // session.
        String taskId = UUID.randomUUID().toString();
        if (socket != null) socket.close(1000, "restart");
        socket = null;
        try {
            JSONObject body = new JSONObject();
            body.put("organization", option.getOrganization());
            body.put("accessKey", option.getAccessKey());
            body.put("appId", option.getAppId());
            body.put("taskId", taskId);
            body.put("data", config.toJson());
            Request post = new Request.Builder().url(option.getHttpUrl())
                    .post(RequestBody.create(JSON, body.toString())).build();
            JSONObject res;
            try (Response r = http.newCall(post).execute()) {
                res = new JSONObject(r.body().string());
            }
            String requestId = res.optString("requestId");
            // The session goes on only when the reply's code is 1100; any other code goes to
            // onError with the reply's message and no socket opens.
            if (res.optInt("code") != 1100) {
                if (listener != null) listener.onError(taskId, requestId, res.optInt("code"), res.optString("message"));
                return;
            }
            // The requestId is added as a query parameter: with '?' already in wsUrl it follows
            // '&', otherwise '?'.
            String url = option.getWsUrl() + (option.getWsUrl().contains("?") ? "&" : "?") + "requestId=" + requestId;
            socket = http.newWebSocket(new Request.Builder().url(url).build(), new WebSocketListener() {
                @Override
                public void onMessage(WebSocket webSocket, String text) {
                    try {
                        if (listener != null) listener.onReceived(taskId, requestId, new SmAsrResponse(new JSONObject(text)));
                    } catch (Exception e) {
                        LogHolder.logger.error("bad message: " + text);
                    }
                }

                @Override
                public void onClosing(WebSocket webSocket, int code, String reason) {
                    webSocket.close(1000, null);
                }

                @Override
                public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                    if (listener != null) listener.onError(taskId, requestId, 2401, String.valueOf(t));
                }
            });
        } catch (Exception e) {
            // Covers JSON, network and missing option or client errors; requestId is null because
            // it may not be known yet.
            LogHolder.logger.error("2401, startSession: " + e);
            if (listener != null) listener.onError(taskId, null, 2401, String.valueOf(e));
        }
    }
}
