/*
 * Fixed-size pool: core and maximum are both corePoolSize, and the unbounded LinkedBlockingQueue
 * holds every task that arrives while all threads are busy.
 */
package qlib.android.core.executor;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

@SuppressWarnings({ "rawtypes", "unchecked" })
public class NonOrderedQueuePoolExecutor extends ThreadPoolExecutor
{
	public NonOrderedQueuePoolExecutor(int corePoolSize)
	{
		super(corePoolSize, corePoolSize, 30, TimeUnit.SECONDS, new LinkedBlockingQueue());
	}

	@Override
	public void execute(Runnable command)
	{
		super.execute(command);
	}
}
