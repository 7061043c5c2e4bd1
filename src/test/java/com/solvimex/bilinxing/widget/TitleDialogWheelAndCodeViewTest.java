/*
 * Drives three widgets on a Robolectric-built activity and logs what their callbacks report into
 * the shared events list, which each test compares in order. The dialog is shown through the
 * fragment manager, and the main looper is idled so its view exists before lookups. The wheel gets
 * synthetic touch events through drag, and the test waits for the pick callback. The code view has
 * text appended to its EditText child, and its change and finish callbacks are checked.
 */
package com.solvimex.bilinxing.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.solvimex.bilinxing.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import start.Start;

/** The title dialog shows its texts and calls its listeners; the wheel picks the row scrolled to; the code view reports the typed code. */
@RunWith(RobolectricTestRunner.class)
public class TitleDialogWheelAndCodeViewTest {

    /**
     * Callback log in arrival order. JUnit builds a fresh instance for each test, so every test
     * starts with it empty.
     */
    private final List<String> events = new ArrayList<>();

    @Test
    public void titleDialogShowsTextsAndCallsItsListeners() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BaisTitleDialog dialog = new BaisTitleDialog();
        dialog.setTvContent("head");
        dialog.setContes2("body");
        dialog.setYesOnclickListener("ok", true, () -> events.add("yes"));
        dialog.setNoOnclickListener("cancel", true, () -> events.add("no"));
        dialog.show(activity.getSupportFragmentManager());
        // show commits the fragment asynchronously. Idling the main looper runs that commit, so
        // getView returns the inflated layout instead of null.
        shadowOf(Looper.getMainLooper()).idle();
        View root = dialog.getView();
        assertEquals("head", ((TextView) root.findViewById(R.id.title)).getText().toString());
        assertEquals("body", ((TextView) root.findViewById(R.id.content)).getText().toString());
        // tv_z carries the yes text and listener, and tv_y carries the no ones.
        TextView yes = root.findViewById(R.id.tv_z);
        TextView no = root.findViewById(R.id.tv_y);
        assertEquals("ok", yes.getText().toString());
        assertEquals("cancel", no.getText().toString());
        // Each click runs its listener once, so the log holds yes then no in click order.
        yes.performClick();
        no.performClick();
        assertEquals(Arrays.asList("yes", "no"), events);
    }

    /**
     * Sends one touch event at x 10 and the given y straight to onTouchEvent, then returns it to
     * the MotionEvent pool.
     */
    private static void drag(LoopView view, int action, float y) {
        long t = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(t, t, action, 10, y, 0);
        view.onTouchEvent(e);
        e.recycle();
    }

    @Test
    public void loopViewPicksTheRowScrolledTo() throws InterruptedException {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LoopView wheel = new LoopView(activity);
        wheel.setArrayList(Arrays.asList("a", "b", "c", "d", "e"));
        wheel.setListener(item -> events.add("picked " + item));
        // One row's scroll distance in pixels is the spacing factor times the row height. Every
        // drag below is measured in this span.
        int span = (int) (wheel.spacingFactor * wheel.rowHeight);
        // two rows and a third of one up, then let go: the wheel snaps back onto the third row
        drag(wheel, MotionEvent.ACTION_DOWN, 1000);
        // Finger down at 1000, then up 2⅓ spans at the same y as the release, so no extra travel
        // happens on lift.
        drag(wheel, MotionEvent.ACTION_MOVE, 1000 - 2 * span - span / 3f);
        drag(wheel, MotionEvent.ACTION_UP, 1000 - 2 * span - span / 3f);
        // The pick comes only after the snap, so the test waits for the log to fill. The callback
        // gets index 2, which is row c.
        Start.await(() -> !events.isEmpty());
        assertEquals(Arrays.asList("picked 2"), events);
        assertEquals("c", wheel.getCurrentItemValue());
        // upwards past the start of a looping list wraps to its end
        drag(wheel, MotionEvent.ACTION_DOWN, 1000);
        // Dragging down three spans from index 2 passes 1 and 0 and wraps to index 4, the last of
        // the five rows.
        drag(wheel, MotionEvent.ACTION_MOVE, 1000 + 3 * span);
        drag(wheel, MotionEvent.ACTION_UP, 1000 + 3 * span);
        Start.await(() -> events.size() >= 2);
        assertEquals("picked 4", events.get(1));
    }

    @Test
    public void codeViewReportsTheTypedCode() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        VerificationCodeView code = new VerificationCodeView(activity);
        code.setOnCodeChangeListener((text, count) -> events.add(count + ":" + text));
        code.setOnCodeFinishListener(text -> events.add("done " + text));
        // Keeps the last EditText among the children. A child of another type leaves the earlier
        // match in place.
        EditText input = null;
        for (int i = 0; i < code.getChildCount(); i++) {
            input = code.getChildAt(i) instanceof EditText ? (EditText) code.getChildAt(i) : input;
        }
        // Five digits report a change with count 5 and no finish.
        input.append("12345");
        assertEquals(Arrays.asList("5:12345"), events);
        // The sixth digit reports 6:123456 and then the finish. The seventh leaves no event, so
        // the code stops at six.
        input.append("67");
        assertEquals(Arrays.asList("5:12345", "6:123456", "done 123456"), events);
    }
}
