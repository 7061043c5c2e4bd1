package com.ishumei.smrtasr.log;

import java.util.concurrent.ThreadFactory;

/**
 * The log file's writer thread; a failure in it is logged.
 */
public class LogThreadFactory implements ThreadFactory {
    private final Logger logger;

    public LogThreadFactory(Logger logger) {
        this.logger = logger;
    }

    @Override
    public Thread newThread(Runnable r) {
        Thread t = new Thread(r, "sm-log-thread");
        t.setDaemon(true);
        t.setUncaughtExceptionHandler((th, e) -> logger.error("log thread: " + e));
        return t;
    }
}
