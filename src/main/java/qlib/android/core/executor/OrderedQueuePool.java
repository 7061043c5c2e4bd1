/*
 * Maps each key to its own TasksQueue and creates the queue on first request. One ReentrantLock
 * guards both get-or-create and removal, so two threads asking for the same new key receive the
 * same queue.
 */
package qlib.android.core.executor;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class OrderedQueuePool<K, V>
{
	final Lock lock = new ReentrantLock();
	Map<K, TasksQueue<V>> map = new HashMap<K, TasksQueue<V>>();

	public TasksQueue<V> getTasksQueue(K key)
	{	
		lock.lock();
		try
		{
			TasksQueue<V> queue = map.get(key);
			if(null == queue)
			{	
				queue = new TasksQueue<V>();
				map.put(key, queue);
			}
			return queue;
		}
		finally
		{	
			lock.unlock();
		}
	}
	
	public Map<K, TasksQueue<V>> getTasksQueues()
	{
        return map;  
	}

	public void removeTasksQueue(K key)
	{
		lock.lock();
		try
		{
			map.remove(key);
		}
		finally
		{
			lock.unlock();
		}
	}
}
