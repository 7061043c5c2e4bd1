/*
 * Drives the voice test screen with Robolectric's shadow microphone, which feeds a fixed number of
 * bytes and then reports nothing read. One test records, keeps the recording, ticks the post box,
 * sends it, and checks the next activity along with the upload and post on the backend. Another
 * test points Api.BaseUrl at a port with no listener to make the send fail at two different steps,
 * and each time expects a new toast and a closed loading dialog. A third test swipes the prompt
 * cards away and counts the cards after the refill. The audio source is static shadow state, so
 * the @After clears it before the next test.
 */
package com.solvimex.bilinxing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.api.Api;
import com.solvimex.bilinxing.dialog.LoadingContextDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import start.BackendRule;
import start.Start;

/**
 * The voice test records two seconds from the microphone, sends the recording for analysis, uploads it, posts it
 * as a voice post (box ticked) and opens the result screen.
 */
@RunWith(RobolectricTestRunner.class)
public class J26VoiceTestTest {

    @Rule
    public final BackendRule server = new BackendRule();

    @Before
    public void start() throws Exception {
        server.signIn("5552621", "me");
    }

    @After
    public void stop() {
        ShadowAudioRecord.clearSource();
    }

    @Test
    public void recordAnalyseAndShowResult() throws Exception {
        // 16000 samples a second × 2 bytes × 2 s = 64000. The one-element array lets the anonymous
        // source count down the bytes that are still left.
        int[] left = {64000}; // two seconds of 16 kHz 16-bit sound from the microphone, then silence
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                // Each read takes at most size bytes until the count reaches zero, and after that
                // every read returns 0. For example, reads of 4096 give 15 full reads (61440
                // bytes) and then one of 2560.
                int n = Math.min(size, left[0]);
                left[0] -= n;
                return n;
            }
        });
        MyVoiceActivity activity = Robolectric.buildActivity(MyVoiceActivity.class).setup().get();
        // The first tap starts recording, the sleep lets some audio be read, and the second tap
        // stops it.
        activity.findViewById(R.id.iv_ly).performClick();
        Thread.sleep(300);
        activity.findViewById(R.id.iv_ly).performClick();
        // the recording is kept: the button turns into "start PK"
        Start.await(() -> activity.getString(R.string.kaishipk).contentEquals(((TextView) activity.findViewById(R.id.tv_ly)).getText()));
        activity.findViewById(R.id.voice_check).performClick(); // also post the recording as a voice post
        // With the button now labelled "start PK", this third tap sends the kept recording.
        activity.findViewById(R.id.iv_ly).performClick();
        Application app = RuntimeEnvironment.getApplication();
        Intent[] next = new Intent[1];
        // The assignment inside the lambda keeps the started intent so it can be checked once the
        // wait ends.
        Start.await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertNotNull(next[0]);
        assertEquals(ShowVoicePKActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(1, server.state.uploads);
        Map<String, Object> post = server.state.posts.get(0);
        // The backend stores these fields as strings. A voice time of "2" matches the two seconds
        // the source supplied.
        assertEquals("4", post.get("c_type"));
        assertEquals("2", post.get("c_voice_time"));
        assertTrue(String.valueOf(post.get("c_voice")).endsWith(".wav"));
    }

    /** When the recording can't be sent for analysis, or its upload can't be had after the analysis (the server can't be
     *  reached), the loading dialog closes and a message says so. */
    @Test
    public void aFailedAnalysisUploadClosesTheLoadingDialogWithAMessage() throws Exception {
        int[] left = {64000};
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                int n = Math.min(size, left[0]);
                left[0] -= n;
                return n;
            }
        });
        // Grants the microphone permission explicitly before the screen is built.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        MyVoiceActivity activity = Robolectric.buildActivity(MyVoiceActivity.class).setup().get();
        activity.findViewById(R.id.iv_ly).performClick();
        Thread.sleep(300);
        activity.findViewById(R.id.iv_ly).performClick();
        Start.await(() -> activity.getString(R.string.kaishipk).contentEquals(((TextView) activity.findViewById(R.id.tv_ly)).getText()));
        // Lets the work from the recording finish while the real base URL is still set, so only
        // the send that follows meets the closed port.
        Start.settle();
        Api.BaseUrl = "http://127.0.0.1:1/"; // nothing listens there: the upload fails to connect
        // The toast count is taken as a baseline, because earlier toasts may already have been
        // counted.
        int toasts = ShadowToast.shownToastCount();
        activity.findViewById(R.id.iv_ly).performClick();
        Start.await(() -> ShadowToast.shownToastCount() > toasts);
        assertTrue(ShadowToast.shownToastCount() > toasts);
        assertLoadingClosed();
        // Restores the working URL so the analysis can reach the backend. The switch back to the
        // closed port right after the tap affects the calls made after it, which is how the upload
        // comes to fail.
        Api.BaseUrl = server.baseUrl();
        int again = ShadowToast.shownToastCount();
        activity.findViewById(R.id.iv_ly).performClick(); // the analysis goes out; the upload after it fails to connect
        Api.BaseUrl = "http://127.0.0.1:1/";
        Start.await(() -> ShadowToast.shownToastCount() > again);
        assertTrue(ShadowToast.shownToastCount() > again);
        assertLoadingClosed();
    }

    /**
     * Requires that at least one LoadingContextDialog was shown and that none is still showing.
     * Without the first check, a dialog that never appeared would pass the second check.
     */
    private static void assertLoadingClosed() {
        boolean loading = false;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            loading |= d instanceof LoadingContextDialog;
            assertFalse(d instanceof LoadingContextDialog && d.isShowing());
        }
        assertTrue(loading);
    }

    @Test
    public void swipingToTheLastCardsAddsEachNewPromptOnce() throws Exception {
        // Seven prompts are seeded, and the screen is expected to show all seven as cards first.
        for (int i = 1; i <= 7; i++) {
            server.state.voiceDescriptions.add("prompt " + i);
        }
        MyVoiceActivity activity = Robolectric.buildActivity(MyVoiceActivity.class).setup().get();
        RecyclerView cards = activity.findViewById(R.id.src);
        Start.await(() -> cards.getAdapter().getItemCount() == 7);
        // two swipes to the right leave five cards, and the next seven prompts are fetched
        for (int swipe = 0; swipe < 2; swipe++) {
            // Each swipe is a synthetic gesture that runs from the centre of the cards to 80% of
            // their width to the right over 150 ms. It is dispatched from the root view so it
            // passes through normal touch dispatch. The idle that follows lets the card animation
            // run.
            Rect r = new Rect();
            cards.getGlobalVisibleRect(r);
            float x = r.exactCenterX(), y = r.exactCenterY();
            long t = SystemClock.uptimeMillis();
            View root = cards.getRootView();
            root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x + r.width() * 0.4f, y, 0));
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x + r.width() * 0.8f, y, 0));
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, x + r.width() * 0.8f, y, 0));
            Start.idle(100);
        }
        // Waits for the count to move off 5, then settles so that any further fetch can land. The
        // expected 12 is the 5 remaining cards plus the 7 fetched prompts, so a second add of the
        // same prompts would show up as a larger count.
        Start.await(() -> cards.getAdapter().getItemCount() != 5);
        Start.settle();
        assertEquals(12, cards.getAdapter().getItemCount());
    }
}
