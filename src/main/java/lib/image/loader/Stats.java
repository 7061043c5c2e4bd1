/*
 * The counters are atomic because hits and misses are bumped on the caller's thread and downloads
 * and failures on executor threads; toString gives e.g. hits=3 misses=1 downloads=1 failures=0.
 */
package lib.image.loader;

import java.util.concurrent.atomic.AtomicInteger;

/** Counts memory hits, misses, network fetches and failures. */
public class Stats {
    final MemoryCache cache;
    public final AtomicInteger hits = new AtomicInteger();
    public final AtomicInteger misses = new AtomicInteger();
    public final AtomicInteger downloads = new AtomicInteger();
    public final AtomicInteger failures = new AtomicInteger();

    public Stats(MemoryCache cache) {
        this.cache = cache;
    }

    @Override
    public String toString() {
        return "hits=" + hits + " misses=" + misses + " downloads=" + downloads + " failures=" + failures;
    }
}
