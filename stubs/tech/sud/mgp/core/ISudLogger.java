/* Stand-in for the Sud MGP game SDK's ISudLogger (not available here): where SDK log lines go. */
package tech.sud.mgp.core;

public interface ISudLogger {
    void setLogLevel(int level);

    void log(int level, String tag, String msg);

    void log(int level, String tag, String msg, Throwable tr);
}
