/*
 * Writes log messages to android.util.Log and drops any message whose level is below logLevel.
 */
package speech.sdk.core.log;

import android.util.Log;

import tech.sud.mgp.base.ThreadUtils;
import tech.sud.mgp.core.ISudLogger;

public class AndroidLogger implements ISudLogger {

    /**
     * 日志级别
     */
    public int logLevel = Log.DEBUG;

    @Override
    public void log(int level, String tag, String msg) {
        ThreadUtils.checkUIThread();
        // Each branch needs an exact level match and logLevel at or below that level. With
        // logLevel WARN (5), a DEBUG (3) call is dropped and an ERROR (6) call prints. A level
        // outside VERBOSE to ASSERT prints nothing.
        if (Log.VERBOSE == level && logLevel <= Log.VERBOSE) {
            Log.v(tag, msg);
        } else if (Log.DEBUG == level && logLevel <= Log.DEBUG) {
            Log.d(tag, msg);
        } else if (Log.INFO == level && logLevel <= Log.INFO) {
            Log.i(tag, msg);
        } else if (Log.WARN == level && logLevel <= Log.WARN) {
            Log.w(tag, msg);
        } else if (Log.ERROR == level && logLevel <= Log.ERROR
                || Log.ASSERT == level && logLevel <= Log.ASSERT) {
            // ASSERT messages share this branch and are written with Log.e.
            Log.e(tag, msg);
        }
    }

    @Override
    public void log(int level, String tag, String msg, Throwable tr) {
        // Same filtering as the overload above, with the throwable passed on to Log.
        if (Log.VERBOSE == level && logLevel <= Log.VERBOSE) {
            Log.v(tag, msg, tr);
        } else if (Log.DEBUG == level && logLevel <= Log.DEBUG) {
            Log.d(tag, msg, tr);
        } else if (Log.INFO == level && logLevel <= Log.INFO) {
            Log.i(tag, msg, tr);
        } else if (Log.WARN == level && logLevel <= Log.WARN) {
            Log.w(tag, msg, tr);
        } else if (Log.ERROR == level && logLevel <= Log.ERROR
                || Log.ASSERT == level && logLevel <= Log.ASSERT) {
            Log.e(tag, msg, tr);
        }
    }

    @Override
    public void setLogLevel(int level) {
        logLevel = level;
    }
}
