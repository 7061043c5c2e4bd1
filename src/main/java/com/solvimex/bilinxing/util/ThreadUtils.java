/*
 * Runs work on the main thread through one shared Handler on the main looper.
 */
package com.solvimex.bilinxing.util;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static boolean checkUIThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static void postUITask(Runnable task) {
        // Always queues the task, even when already on the main thread, so it runs after the
        // current message.
        MAIN.post(task);
    }

    /** 在主线程时立即执行 */
    public static void runOnUiThread(Runnable task) {
        if (checkUIThread()) {
            task.run();
        } else {
            MAIN.post(task);
        }
    }

    public static void runOnUiThreadDelayed(Runnable task, long delayMillis) {
        MAIN.postDelayed(task, delayMillis);
    }
}
