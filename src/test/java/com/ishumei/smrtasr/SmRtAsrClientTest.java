/*
 * Runs SmRtAsrClient against an RtAsrServer on a free loopback port, with the listener's callbacks
 * collected in a queue that is read with a 5 s timeout. In one session the client sends two
 * 3200-byte audio chunks, stops, and sees started, two acks and finished. The error test checks
 * that create returns null for a bad option. It also checks that a closed port gives 2401, a wrong
 * path gives 1902, and audio posted after destroy gives no event.
 */
package com.ishumei.smrtasr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import sidelib.speech.RtAsrServer;

/** J40: a recognition session against the loopback stand-in server, and the client's error paths. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SmRtAsrClientTest {
    /**
     * The callbacks may arrive on other threads. The blocking queue keeps them in order and lets
     * next() wait for them.
     */
    final BlockingQueue<String> events = new LinkedBlockingQueue<>();

    /**
     * Builds a client with fixed credentials and the given HTTP and WebSocket addresses. create
     * returns null for a rejected option, as errorPaths shows.
     */
    SmRtAsrClient client(String httpUrl, String wsUrl) {
        SmRtAsrClient.AsrOption option = new SmRtAsrClient.AsrOption();
        option.setOrganization("org");
        option.setAccessKey("key");
        option.setHttpUrl(httpUrl);
        option.setWsUrl(wsUrl);
        return SmRtAsrClient.create(RuntimeEnvironment.getApplication(), option);
    }

    SessionConfig config() {
        SessionConfig config = new SessionConfig();
        config.setLanguage("zh");
        config.setMatchMode("text");
        config.setListener(new SmAsrSessionListener() {
            @Override
            public void onError(String taskId, String requestId, int errCode, String message) {
                events.add("error " + errCode);
            }

            @Override
            public void onReceived(String taskId, String requestId, SmAsrResponse r) {
                // An ack is logged as the bare type. Other responses add their toString, which the
                // finished check compares as JSON text.
                events.add(r.getType() + ("ack".equals(r.getType()) ? "" : " " + r));
            }
        });
        return config;
    }

    String next() throws InterruptedException {
        // Returns null if no event arrives within 5 s, which makes the string checks that follow
        // fail.
        return events.poll(5, TimeUnit.SECONDS);
    }

    @Test
    public void sessionOpenedAudioAcceptedAndClosed() throws Exception {
        RtAsrServer server = new RtAsrServer(0);
        // Both URLs share the host, the port and RtAsrServer.PATH; only the scheme differs.
        String base = "127.0.0.1:" + server.port() + RtAsrServer.PATH;
        SmRtAsrClient client = client("http://" + base, "ws://" + base);
        try {
            client.startSession(config());
            client.postAudio(new byte[3200]);
            client.postAudio(new byte[3200]);
            client.stopSession();
            // started carries extra text after the type, so only its prefix is checked. Each
            // 3200-byte chunk gets one ack, and finished counts all 6400 bytes, with empty text
            // and no hit.
            assertTrue(next().startsWith("started "));
            assertEquals("ack", next());
            assertEquals("ack", next());
            assertEquals("finished {\"type\":\"finished\",\"bytes\":6400,\"text\":\"\",\"hit\":false}", next());
        } finally {
            client.destroy();
            server.close();
        }
    }

    @Test
    public void errorPaths() throws Exception {
        SmRtAsrClient.AsrOption bad = new SmRtAsrClient.AsrOption();
        bad.setOrganization("a b");
        // An organization containing a space makes create return null.
        assertNull(SmRtAsrClient.create(RuntimeEnvironment.getApplication(), bad));
        bad.setOrganization("org");
        bad.setHttpUrl("");
        // create still returns null once the organization is fixed, when the HTTP URL is empty and
        // no access key or WebSocket URL is set.
        assertNull(SmRtAsrClient.create(RuntimeEnvironment.getApplication(), bad));

        int closed;
        // Binding port 0 and then closing the socket leaves a port number with nothing listening
        // on it, so the first client cannot connect.
        try (ServerSocket s = new ServerSocket(0)) {
            closed = s.getLocalPort();
        }
        RtAsrServer server = new RtAsrServer(0);
        List<String> got = new ArrayList<>();
        try {
            SmRtAsrClient client = client("http://127.0.0.1:" + closed + "/s", "ws://127.0.0.1:" + closed + "/s");
            client.startSession(config());
            got.add(next());
            // The live server with a path other than RtAsrServer.PATH gives a different error code
            // from the closed port.
            client = client("http://127.0.0.1:" + server.port() + "/other", "ws://127.0.0.1:" + server.port() + "/other");
            client.startSession(config());
            got.add(next());
            client.destroy();
            // After destroy, posted audio produces no callback within 300 ms.
            client.postAudio(new byte[1]);
            assertNull(events.poll(300, TimeUnit.MILLISECONDS));
        } finally {
            server.close();
        }
        assertEquals(List.of("error 2401", "error 1902"), got);
    }
}
