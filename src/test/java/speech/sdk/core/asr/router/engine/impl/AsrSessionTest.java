/*
 * Drives AsrSession directly, without a live server. params builds SessionParams whose handler
 * records hits and results in got, and errors in errors. receive pushes a JSON response into the
 * session's listener, as the client would deliver it. One test checks which starts are accepted
 * and which responses reach the handler; the other points the session at a closed loopback port
 * and waits for the client's error.
 */
package speech.sdk.core.asr.router.engine.impl;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.ishumei.smrtasr.SmAsrResponse;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import speech.asr.model.AsrResult;
import speech.asr.model.SessionParams;
import speech.sdk.core.asr.router.AsrRouter;

/** J40: AsrSession's start rules and how it routes responses: hits (pending after the first), misses per match mode, nothing once stopped; the client's errors. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AsrSessionTest {
    /**
     * Hit and result lines in arrival order; the routing test compares the whole list at its end.
     */
    final List<String> got = new ArrayList<>();
    /**
     * A blocking queue, so the error can be awaited with a timeout rather than read at once.
     */
    final BlockingQueue<String> errors = new LinkedBlockingQueue<>();

    SessionParams params(String mode, String... keywords) {
        SessionParams p = new SessionParams();
        p.matchMode = mode;
        p.enableMatch = true;
        p.keywords.addAll(List.of(keywords));
        p.handler = new AsrRouter.ResultHandler() {
            @Override
            public void onHit(AsrResult r, boolean pending) {
                got.add("hit " + r.keyword + " " + r.text + " " + pending);
            }

            @Override
            public void onResult(AsrResult r) {
                got.add("result " + r.keyword + " " + r.text + " " + r.numbers);
            }

            @Override
            public void onError(int errCode, String message) {
                errors.add("error " + errCode);
            }
        };
        return p;
    }

    void receive(AsrSession s, String json) throws Exception {
        s.listener.onReceived("t", "r", new SmAsrResponse(new JSONObject(json)));
    }

    @Test
    public void startRulesAndRouting() throws Exception {
        AsrSession s = new AsrSession();
        s.context = RuntimeEnvironment.getApplication();
        s.organization = "org";
        s.httpUrl = s.wsUrl = "http://127.0.0.1:9/none";
        // With no keywords the start is refused.
        assertEquals(false, s.startSession(params("text")));
        assertEquals(true, s.startSession(params("text", "apple")));
        // A second start while the first session is still open is refused.
        assertEquals(false, s.startSession(params("text", "apple")));

        String hit = "{\"hit\":true,\"text\":\"an apple\",\"matchResults\":[{\"hitItemContent\":\"apple\"}]}";
        receive(s, hit);
        // The same hit again is reported with pending true, where the first one gave false.
        receive(s, hit);
        // A miss in text mode still gives a result, carrying the earlier hit's keyword "apple" and
        // an empty numbers list.
        receive(s, "{\"hit\":false,\"text\":\"pear\"}");
        // A miss with empty text adds nothing to got.
        receive(s, "{\"hit\":false,\"text\":\"\"}");
        // Accepted here although the text session was not stopped, as the expected list below
        // bears out.
        assertEquals(true, s.startSession(params("number", "1")));
        assertEquals(false, s.startSession(params("number", "1")));
        // In number mode the null entry is dropped and the text is empty, giving "result 1  [12]"
        // with two spaces.
        receive(s, "{\"hit\":false,\"numbers\":[{\"number\":12},{\"number\":null}]}");
        // A miss with only text, in number mode, adds nothing.
        receive(s, "{\"hit\":false,\"text\":\"t\"}");
        s.stopSession();
        // After stopSession a hit no longer reaches the handler.
        receive(s, hit);
        s.destroySession();
        assertEquals(List.of("hit apple an apple false", "hit apple an apple true", "result apple pear []",
                "result 1  [12]"), got);
    }

    /** A session whose server can't be reached: the client's error reaches the handler. */
    @Test
    public void clientErrorReachesTheHandler() throws Exception {
        int closed;
        // Binding port 0 and closing the socket leaves a free port that nothing listens on.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        AsrSession s = new AsrSession();
        s.context = RuntimeEnvironment.getApplication();
        s.organization = "org";
        s.httpUrl = s.wsUrl = "http://127.0.0.1:" + closed + "/none";
        assertEquals(true, s.startSession(params("text", "apple")));
        // Waits up to 5 s, since the error may arrive after startSession has returned.
        assertEquals("error 2401", errors.poll(5, TimeUnit.SECONDS));
        s.destroySession();
    }
}
