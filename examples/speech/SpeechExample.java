/*
 * Runs one speech recognition session as a Robolectric test, against an RtAsrServer started on a
 * local port. It builds a client whose HTTP and WebSocket URLs both point at that server. The
 * session's listener prints every event and releases latches on "started", "finished" or an error.
 * writeWav produces a 44-byte header plus a 440 Hz tone. run skips the header, posts the PCM in
 * chunks, stops the session and waits up to 10 s for it to finish.
 */
package speech;

import android.app.Application;

import com.ishumei.smrtasr.SessionConfig;
import com.ishumei.smrtasr.SmAsrResponse;
import com.ishumei.smrtasr.SmAsrSessionListener;
import com.ishumei.smrtasr.SmRtAsrClient;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import sidelib.speech.RtAsrServer;

/**
 * speech example: a recognition session against the loopback stand-in server (stubs/sidelib/speech),
 * posting a 1 s 440 Hz tone from a WAV file it writes, printing every session event. The server's
 * host and port come from the settings speech.asr.host and speech.asr.port (default: loopback,
 * any free port). Runs itself under Robolectric (Handler threads and android.util.Log need it).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class SpeechExample {

    /** 16 kHz, 16-bit mono PCM WAV of a sine tone. */
    static File writeWav(File f, int millis) throws Exception {
        // n is the sample count: 1000 ms gives 16000 samples, which is 32000 bytes of PCM.
        int rate = 16000, n = rate * millis / 1000;
        ByteArrayOutputStream pcm = new ByteArrayOutputStream();
        for (int i = 0; i < n; i++) {
            // An amplitude of 8000 stays well inside the 16-bit range of ±32767. Each sample is
            // written low byte first, as WAV PCM is little-endian.
            short v = (short) (Math.sin(2 * Math.PI * 440 * i / rate) * 8000);
            pcm.write(v & 0xff);
            pcm.write((v >> 8) & 0xff);
        }
        byte[] d = pcm.toByteArray();
        // Fields in order: RIFF size (36 + data bytes), fmt chunk size 16, format 1 (PCM), 1
        // channel, sample rate, byte rate rate × 2, block align 2, 16 bits, then the data size.
        // For 1000 ms that is data 32000 and RIFF size 32036.
        java.nio.ByteBuffer h = java.nio.ByteBuffer.allocate(44).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        h.put("RIFF".getBytes()).putInt(36 + d.length).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1)
                .putShort((short) 1).putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes()).putInt(d.length);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(h.array());
            out.write(d);
        }
        return f;
    }

    @Test
    public void run() throws Exception {
        // Port 0 makes the server take a free port, which is read back through port().
        RtAsrServer server = new RtAsrServer(Integer.getInteger("speech.asr.port", 0));
        // The host is used only in the URLs; the server is created without it.
        String host = System.getProperty("speech.asr.host", InetAddress.getLoopbackAddress().getHostAddress());
        String base = host + ":" + server.port() + RtAsrServer.PATH;
        System.out.println("stand-in server at " + base);

        Application app = RuntimeEnvironment.getApplication();
        SmRtAsrClient.AsrOption option = new SmRtAsrClient.AsrOption();
        option.setOrganization("example-org");
        option.setAccessKey("example-key");
        // HTTP and WebSocket share the same host, port and PATH, and differ only in scheme.
        option.setHttpUrl("http://" + base);
        option.setWsUrl("ws://" + base);
        SmRtAsrClient client = SmRtAsrClient.create(app, option);
        System.out.println("client created, sdk " + client.getSdkVersion());

        CountDownLatch started = new CountDownLatch(1), finished = new CountDownLatch(1);
        SessionConfig config = new SessionConfig();
        config.setLanguage("zh");
        config.setMatchMode("text");
        config.setReturnText(true);
        config.setListener(new SmAsrSessionListener() {
            @Override
            public void onError(String taskId, String requestId, int errCode, String message) {
                System.out.println("listener onError " + errCode + " " + message);
                // An error releases both latches, so neither await blocks for the full 10 s.
                started.countDown();
                finished.countDown();
            }

            @Override
            public void onReceived(String taskId, String requestId, SmAsrResponse r) {
                System.out.println("listener onReceived " + r.getType() + " request=" + requestId + " " + r);
                // Only the "started" and "finished" types release a latch; other response types
                // are just printed.
                if ("started".equals(r.getType())) started.countDown();
                if ("finished".equals(r.getType())) finished.countDown();
            }
        });
        client.startSession(config);
        // Audio is posted once "started" arrives, or after 10 s without it.
        System.out.println("session opened: " + started.await(10, TimeUnit.SECONDS));

        File wav = writeWav(new File(app.getCacheDir(), "tone.wav"), 1000);
        byte[] all = Files.readAllBytes(wav.toPath());
        System.out.println("posting " + (all.length - 44) + " bytes of PCM from " + wav);
        // Starts after the 44-byte header. 6400 bytes is 200 ms of 16 kHz 16-bit mono audio, so
        // 32000 bytes of PCM make five full chunks. Math.min trims the last chunk when the length
        // is not a multiple of 6400.
        for (int off = 44; off < all.length; off += 6400) {
            client.postAudio(Arrays.copyOfRange(all, off, Math.min(all.length, off + 6400)));
        }
        // The session is stopped only after the last chunk is posted; the "finished" event is
        // awaited afterwards.
        client.stopSession();
        System.out.println("session closed: " + finished.await(10, TimeUnit.SECONDS));
        // The client is destroyed before the server closes.
        client.destroy();
        server.close();
    }

    /**
     * Lets the example run as a plain program: failures print their stack traces, and the exit
     * status is 0 only when the test passed.
     */
    public static void main(String[] args) {
        org.junit.runner.Result r = JUnitCore.runClasses(SpeechExample.class);
        r.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
