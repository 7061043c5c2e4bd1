/* Stand-in for the Sud MGP game SDK's ThreadUtils (not available here): the main thread. */
package tech.sud.mgp.base;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void postUITask(Runnable task) {
        MAIN.post(task);
    }

    public static boolean checkUIThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
