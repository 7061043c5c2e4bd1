package qlib.android.core.executor;

import java.util.LinkedList;

/**
 * Tasks of one key waiting to run one after another. processingCompleted is true while no task
 * of the queue is running; callers lock the queue around these calls.
 */
public class TasksQueue<V> {
	private final LinkedList<V> tasks = new LinkedList<V>();
	private boolean processingCompleted = true;

	public void add(V task) {
		tasks.add(task);
	}

	/** Takes the next task, or null when the queue is empty. */
	public V poll() {
		return tasks.poll();
	}

	public int size() {
		return tasks.size();
	}

	public boolean isProcessingCompleted() {
		return processingCompleted;
	}

	public void setProcessingCompleted(boolean processingCompleted) {
		this.processingCompleted = processingCompleted;
	}
}
