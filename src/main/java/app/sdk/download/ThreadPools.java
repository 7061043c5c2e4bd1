/*
 * Holds one cached thread pool, made when Holder is first loaded and shared by all its users.
 */
package app.sdk.download;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Threads for downloads and installs. */
public class ThreadPools {
    public static class Holder {
        public static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    }
}
