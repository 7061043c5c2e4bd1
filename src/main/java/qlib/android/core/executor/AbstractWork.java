package qlib.android.core.executor;

/**
 * A task run by the executors. When queued through OrderedExecutor.addTask it remembers its
 * account's queue, so the pool can start the next task of that queue when this one ends.
 */
public abstract class AbstractWork implements Runnable {
	private TasksQueue<AbstractWork> tasksQueue;

	public TasksQueue<AbstractWork> getTasksQueue() {
		return tasksQueue;
	}

	public void setTasksQueue(TasksQueue<AbstractWork> tasksQueue) {
		this.tasksQueue = tasksQueue;
	}
}
