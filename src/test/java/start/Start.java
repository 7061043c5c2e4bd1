package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.BackendServer;

import io.reactivex.Scheduler;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start: the backend stand-in on a loopback port, then, under Robolectric (the Android host here),
 * the app from its manifest: its launcher activity and the screens it opens. Prints each screen's class
 * and shown texts and writes a PNG of the last one. Usage: Start [png path, default target/start.png]
 */
public class Start {

    /** How many screens the start follows at most. */
    static final int MAX_SCREENS = 6;

    public static void main(String[] args) throws Exception {
        BackendServer backend = BackendServer.start(0);
        System.setProperty("bilinxing.base_url", backend.baseUrl());
        System.setProperty("start.png", args.length > 0 ? args[0] : "target/start.png");
        System.out.println("backend: " + backend.baseUrl());
        Result result = JUnitCore.runClasses(Run.class);
        for (Failure f : result.getFailures()) {
            System.out.println(f.getTrace());
        }
        backend.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** The host's part, as one Robolectric run. */
    @RunWith(RobolectricTestRunner.class)
    @Config(sdk = 35)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Run {
        @Test
        public void start() throws Exception {
            createProviders();
            Activity last = follow(launch(), MAX_SCREENS);
            png(last, new File(System.getProperty("start.png", "target/start.png")));
        }
    }

    /** Points the app at the backend stand-in (the setting Api.BaseUrl reads, and Api itself if loaded). */
    public static void useBackend(String baseUrl) throws Exception {
        System.setProperty("bilinxing.base_url", baseUrl);
        Class.forName("com.solvimex.bilinxing.api.Api", true, Start.class.getClassLoader()).getField("BaseUrl").set(null, baseUrl);
    }

    /**
     * Clears the static state that outlives a test: ButterKnife's click guard (it re-opens by a post to the main
     * looper, and a post still queued when an earlier test ended is dropped) and the app-wide loading dialog (one
     * left from an earlier test's screen can't be dismissed).
     */
    public static void resetStatics() throws Exception {
        java.lang.reflect.Field guard = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        guard.setAccessible(true);
        guard.setBoolean(null, true);
        java.lang.reflect.Field loading = Class.forName("com.solvimex.bilinxing.helper.loading.LoadingDialog").getDeclaredField("sDialog");
        loading.setAccessible(true);
        loading.set(null, null);
    }

    /** The app's io tasks (its requests, Rx subscribeOn io) started and not yet at their end, their answers handed to the main looper. */
    private static final AtomicInteger REQUESTS = new AtomicInteger();

    static {
        Scheduler io = Schedulers.io();
        Scheduler counted = Schedulers.from(task -> {
            REQUESTS.incrementAndGet();
            io.scheduleDirect(() -> {
                try {
                    task.run();
                } finally {
                    REQUESTS.decrementAndGet();
                }
            });
        });
        RxJavaPlugins.setIoSchedulerHandler(s -> counted);
    }

    /**
     * Lets the screens' own work end before a test leaves or destroys one: runs the main looper until no request
     * of the app is in flight and nothing is due, moving its clock on to the delayed posts due within 3 s;
     * for at most 10 s of the wall clock.
     */
    public static void settle() {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        long until = SystemClock.uptimeMillis() + 3000, end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            main.idle();
            long next = main.getNextScheduledTaskTime().toMillis();
            if (REQUESTS.get() > 0) {
                java.util.concurrent.locks.LockSupport.parkNanos(5_000_000);
            } else if (next == 0 || next > until) {
                return;
            } else {
                main.idleFor(Duration.ofMillis(next - SystemClock.uptimeMillis()));
            }
        }
    }

    /** Runs the main looper until done holds, for at most 15 s of the wall clock (a busy machine answers slowly). */
    public static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end && !done.getAsBoolean(); ) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** As await, moving the main looper's clock on by ms each round (for what also waits on that clock). */
    public static void await(long ms, java.util.function.BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end && !done.getAsBoolean(); ) {
            idle(ms);
        }
    }

    /**
     * Creates the manifest's content providers, as a device does when it starts the app's process. First the native
     * graphics' buffer classes are looked up once, on the main thread: looked up first from the picture loader's
     * threads (two pictures decoded at once) the look-up can fail and abort the JVM.
     */
    @SuppressWarnings("unchecked")
    public static void createProviders() throws Exception {
        android.graphics.Bitmap.createBitmap(1, 1, android.graphics.Bitmap.Config.ARGB_8888).copyPixelsToBuffer(java.nio.ByteBuffer.allocate(4));
        Application app = RuntimeEnvironment.getApplication();
        android.content.pm.PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(),
                android.content.pm.PackageManager.GET_PROVIDERS | android.content.pm.PackageManager.GET_META_DATA);
        for (android.content.pm.ProviderInfo p : info.providers == null ? new android.content.pm.ProviderInfo[0] : info.providers) {
            Robolectric.buildContentProvider((Class<? extends android.content.ContentProvider>) Class.forName(p.name, true, Start.class.getClassLoader())).create(p);
        }
    }

    /** Starts the manifest's launcher activity. */
    public static Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return open(intent);
    }

    /** Builds, shows and runs the activity the intent names. */
    @SuppressWarnings("unchecked")
    public static Activity open(Intent intent) throws Exception {
        Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName(), true, Start.class.getClassLoader());
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    /**
     * Prints the screen, waits for the next activity it opens and goes on there, up to max screens.
     * Returns the last screen.
     */
    public static Activity follow(Activity screen, int max) throws Exception {
        for (int i = 1; ; i++) {
            Intent next = waitNext(screen, 3000);
            print(screen);
            if (next == null || i >= max) {
                return screen;
            }
            screen = open(next);
        }
    }

    /** Runs the main looper (and its clock) until an activity is started or ms of waiting pass. */
    public static Intent waitNext(Activity screen, long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        do {
            idle(100);
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next == null) {
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            if (next != null && next.getComponent() != null) {
                return next;
            }
        } while (System.currentTimeMillis() < end);
        return null;
    }

    /** Asserts each view is shown, has a size and lies whole inside the start's 320x470 window. */
    public static void inWindow(View... views) {
        for (View v : views) {
            Rect r = new Rect();
            boolean in = v.isShown() && v.getGlobalVisibleRect(r) && r.width() == v.getWidth() && r.height() == v.getHeight()
                    && r.width() > 0 && r.height() > 0 && r.right <= 320 && r.bottom <= 470;
            org.junit.Assert.assertTrue(v + " " + r, in);
        }
    }

    /** The text (a TextView) shows whole on one line: not wrapped, not cut short. */
    public static boolean whole(View v) {
        TextView t = (TextView) v;
        return t.getLayout() != null && t.getLineCount() == 1 && t.getLayout().getEllipsisCount(0) == 0
                && t.getLayout().getLineWidth(0) <= t.getWidth() - t.getTotalPaddingLeft() - t.getTotalPaddingRight();
    }

    /** Scrolls the view's scrolling parents at once so the view is whole on the screen, as a user's finger does. */
    public static void scrollIntoView(View v) throws InterruptedException {
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
        idle(100);
    }

    /** A touch (down and up) at the view's centre, dispatched to its window's root. */
    public static void touch(View v) throws InterruptedException {
        Rect r = new Rect();
        v.getGlobalVisibleRect(r);
        long t = SystemClock.uptimeMillis();
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, r.exactCenterX(), r.exactCenterY(), 0));
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, r.exactCenterX(), r.exactCenterY(), 0));
        idle(100);
    }

    /** A finger's pull down from near the top of the view by 150 px, dispatched to its window's root; the looper is not run. */
    public static void pull(View v) {
        Rect r = new Rect();
        v.getGlobalVisibleRect(r);
        float x = r.exactCenterX(), y = r.top + 10;
        long t = SystemClock.uptimeMillis();
        View root = v.getRootView();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 5; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x, y + 30 * i, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + 150, 0));
    }

    /** Asserts the view lies whole inside the window (inWindow), then touches it at its centre. */
    public static void touchInWindow(View v) throws InterruptedException {
        inWindow(v);
        touch(v);
    }

    /** Asserts the views lie whole inside the window (inWindow) and no two of them overlap. */
    public static void apart(View... views) {
        inWindow(views);
        Rect[] at = new Rect[views.length];
        for (int i = 0; i < views.length; i++) {
            views[i].getGlobalVisibleRect(at[i] = new Rect());
            for (int j = 0; j < i; j++) {
                org.junit.Assert.assertFalse(views[i] + " on " + views[j] + ": " + at[i] + " " + at[j], Rect.intersects(at[i], at[j]));
            }
        }
    }

    /** Opens the next screen that the screen starts (waiting up to 3 s); fails when none starts. */
    public static Activity openNext(Activity screen) throws Exception {
        Intent i = waitNext(screen, 3000);
        org.junit.Assert.assertNotNull(i);
        return open(i);
    }

    /** Scrolls v into its screen, touches it and opens the screen it starts, its answers settled. */
    public static Activity tap(Activity screen, View v) throws Exception {
        scrollIntoView(v);
        touchInWindow(v);
        Activity next = openNext(screen);
        settle();
        return next;
    }

    /** Asserts each view lies below (down) or right of (across) the one before it. */
    public static void inOrder(boolean down, View... views) {
        for (int i = 1; i < views.length; i++) {
            Rect a = at(views[i - 1]), b = at(views[i]);
            org.junit.Assert.assertTrue(a + " then " + b, down ? a.bottom <= b.top : a.right <= b.left);
        }
    }

    /** The view's place in its window, whole (clipped or not). */
    public static Rect at(View v) {
        int[] xy = new int[2];
        v.getLocationInWindow(xy);
        return new Rect(xy[0], xy[1], xy[0] + v.getWidth(), xy[1] + v.getHeight());
    }

    /** The TextView with the text that is on the screen (a pager's pages beside it are not), or null. */
    public static View onScreen(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown() && v.getGlobalVisibleRect(new Rect())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = onScreen(((ViewGroup) v).getChildAt(i), text);
            if (f != null) {
                return f;
            }
        }
        return null;
    }

    /** The simple name of the next screen the screen starts (waiting up to 3 s), or "none". */
    public static String nextName(Activity screen) throws InterruptedException {
        Intent i = waitNext(screen, 3000);
        return i == null ? "none" : i.getComponent().getShortClassName().replaceAll(".*\\.", "");
    }

    /** Runs what is due on the main looper, moves its clock on by ms, and gives other threads time. */
    public static void idle(long ms) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        Thread.sleep(20);
    }

    public static void print(Activity screen) {
        System.out.println("screen: " + screen.getClass().getName());
        for (String t : texts(screen)) {
            System.out.println("  " + t);
        }
    }

    /** The texts of the shown TextViews, in view-tree order. */
    public static List<String> texts(Activity screen) {
        List<String> out = new ArrayList<>();
        walk(screen.getWindow().getDecorView(), out);
        return out;
    }

    private static void walk(View v, List<String> out) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                walk(g.getChildAt(i), out);
            }
        }
    }

    /** The first shown TextView below v (in view-tree order) whose text is text, or null. */
    public static View find(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) {
                return f;
            }
        }
        return null;
    }

    /** The last fragment of the list (the one added latest) that is of the type, or null. */
    public static <T> T find(List<androidx.fragment.app.Fragment> fragments, Class<T> type) {
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (type.isInstance(fragments.get(i))) {
                return type.cast(fragments.get(i));
            }
        }
        return null;
    }

    /** Clicks v, or the nearest of its parents that takes clicks if v does not. */
    public static void click(View v) {
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /** The row the list's adapter draws for a position: a holder it creates and binds, outside the list's layout. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static View row(androidx.recyclerview.widget.RecyclerView list, int position) {
        androidx.recyclerview.widget.RecyclerView.Adapter adapter = list.getAdapter();
        androidx.recyclerview.widget.RecyclerView.ViewHolder h = adapter.onCreateViewHolder(list, adapter.getItemViewType(position));
        adapter.onBindViewHolder(h, position);
        return h.itemView;
    }

    /** The row the list shows with the text in it, or null while it shows none. */
    public static View shownRow(androidx.recyclerview.widget.RecyclerView list, String text) {
        View v = find(list, text);
        return v == null ? null : list.findContainingViewHolder(v).itemView;
    }

    /** Draws the screen's decor view into a PNG file. */
    public static void png(Activity screen, File file) throws Exception {
        png(screen.getWindow().getDecorView(), file);
    }

    /** Draws a window's root view (a screen's or a dialog's) into a PNG file; laid out on the display first when it has no size. */
    public static void png(View v, File file) throws Exception {
        if (v.getWidth() == 0 || v.getHeight() == 0) {
            android.util.DisplayMetrics m = v.getResources().getDisplayMetrics();
            v.measure(View.MeasureSpec.makeMeasureSpec(m.widthPixels, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(m.heightPixels, View.MeasureSpec.EXACTLY));
            v.layout(0, 0, m.widthPixels, m.heightPixels);
        }
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(bitmap));
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (FileOutputStream os = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("png: " + file.getPath() + " (" + v.getWidth() + "x" + v.getHeight() + ")");
    }
}
