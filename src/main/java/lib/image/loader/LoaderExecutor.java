/*
 * Core and maximum are both 3 with an unbounded queue, so at most three tasks run and the rest
 * wait; idle threads end after 30 s.
 */
package lib.image.loader;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** Three threads for fetching and decoding images. */
public class LoaderExecutor extends ThreadPoolExecutor {
    public LoaderExecutor() {
        super(3, 3, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
        allowCoreThreadTimeOut(true);
    }
}
