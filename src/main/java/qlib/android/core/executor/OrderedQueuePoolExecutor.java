package qlib.android.core.executor;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.Logger;

/**
 * Runs tasks of different accounts in parallel and tasks of one account in the order added:
 * only one task of an account's queue is in the pool at a time.
 */
public class OrderedQueuePoolExecutor extends ThreadPoolExecutor implements OrderedExecutor
{
	private static final Logger log = Logger.getLogger(OrderedQueuePoolExecutor.class);
	private final OrderedQueuePool<Long, AbstractWork> pool = new OrderedQueuePool<Long, AbstractWork>();
	private final String name;
	private final int maxQueueSize;

	public OrderedQueuePoolExecutor(String name, int corePoolSize, int maxQueueSize)
	{
		super(corePoolSize, corePoolSize, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
		this.name = name;
		this.maxQueueSize = maxQueueSize;
	}

	@Override
	public boolean addTask(long accountId, AbstractWork task)
	{
		TasksQueue<AbstractWork> queue = pool.getTasksQueue(accountId);
		synchronized (queue)
		{
			// A full queue refuses the task.
			if (maxQueueSize > 0 && queue.size() >= maxQueueSize)
			{
				log.warn(name + " queue full, account " + accountId);
				return false;
			}
			task.setTasksQueue(queue);
			queue.add(task);
			if (queue.isProcessingCompleted())
			{
				queue.setProcessingCompleted(false);
				execute(queue.poll());
			}
		}
		return true;
	}

	/** Starts the next task of the finished task's queue, if any. */
	@Override
	protected void afterExecute(Runnable r, Throwable t)
	{
		super.afterExecute(r, t);
		TasksQueue<AbstractWork> queue = ((AbstractWork) r).getTasksQueue();
		if (queue == null)
			return;
		synchronized (queue)
		{
			AbstractWork next = queue.poll();
			if (next == null)
				queue.setProcessingCompleted(true);
			else
				execute(next);
		}
	}

	@Override
	public int getTaskCounts()
	{
		int count = 0;
		for (TasksQueue<AbstractWork> queue : pool.getTasksQueues().values())
			count += queue.size();
		return count;
	}
}
