package qlib.android.core.executor;

/**
 * For tasks that need no per-account ordering, unlike OrderedExecutor.
 */
public interface NonOrderedExecutor
{
	/**
	 * 在无需保证线程顺序的情况下使用该方法
	 * @param task
	 */
	public void execute(Runnable task);
}
