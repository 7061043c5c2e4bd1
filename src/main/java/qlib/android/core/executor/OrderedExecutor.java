package qlib.android.core.executor;

public interface OrderedExecutor
{
	/**
	 * 用户必须实现此方法，该方法保证同一个用户的消息被串行处理，方法返回true表示添加任务成功，false表示队列添加任务失败
	 * @param accountId
	 * @param task
	 * @return
	 */
	public boolean addTask(long accountId, AbstractWork task);
	
	/**
	 * 获取任务数
	 * @return
	 */
	public int getTaskCounts();
}
