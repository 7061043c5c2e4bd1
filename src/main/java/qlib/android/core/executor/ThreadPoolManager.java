/*
 * Singleton that owns the shared executors: an ordered receive pool, a single-thread send
 * executor, a fixed non-ordered pool and one more single-thread executor. Each getter creates its
 * executor on first call and sizes the pools from ThreadConfig. The doRun overloads wrap a TCP or
 * UDP message in a task and queue it on the non-ordered pool.
 */
package qlib.android.core.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import qlib.android.message.Message;
import qlib.android.mina.TCPConnect;
import qlib.android.mina.udp.UDPConnect;
import qlib.android.mina.udp.UdpMessage;

public class ThreadPoolManager {
	private OrderedQueuePoolExecutor recvExcutor = null;
	private ExecutorService sendExcutor = null;
	private ExecutorService nonOrderedQueuePoolExecutor = null;
	private ExecutorService singleExecutor = null;

	private ThreadPoolManager() {
	}

	/**
	 * 惟一实例
	 * 
	 * @return
	 */
	public static final ThreadPoolManager getInstance() {
		return SingletonHolder.INSTANCE;
	}

	private static class SingletonHolder {
		private static ThreadPoolManager INSTANCE = new ThreadPoolManager();
	}

	/**
	 * Synchronized so that concurrent first calls build only one receive pool. Its thread count
	 * comes from receivePoolMax, which defaults to 4.
	 */
	public synchronized OrderedQueuePoolExecutor getRecvExcutor() {
		if (this.recvExcutor == null) {
			// 初始化
			this.recvExcutor = new OrderedQueuePoolExecutor("receive_pool", ThreadConfig.getInstance()
					.getReceivePoolMax(), 50000);
		}
		return recvExcutor;
	}

	public void setRecvExcutor(OrderedQueuePoolExecutor recvExcutor) {
		this.recvExcutor = recvExcutor;
	}

	public synchronized ExecutorService getNonOrderedQueuePoolExecutor() {
		if (this.nonOrderedQueuePoolExecutor == null) {
			// 初始化
			this.nonOrderedQueuePoolExecutor = Executors.newFixedThreadPool(ThreadConfig.getInstance()
					.getNonOrderedPoolMax());
		}
		return nonOrderedQueuePoolExecutor;
	}

	public void setNonOrderedQueuePoolExecutor(ExecutorService nonOrderedQueuePoolExecutor) {
		this.nonOrderedQueuePoolExecutor = nonOrderedQueuePoolExecutor;
	}

	/**
	 * Single-threaded regardless of sendPoolMax, so send tasks run one at a time in submission
	 * order.
	 */
	public synchronized ExecutorService getSendExcutor() {
		if (this.sendExcutor == null) {
			// 初始化
			this.sendExcutor = Executors.newSingleThreadExecutor();
		}
		return sendExcutor;
	}

	public void setSendExcutor(ExecutorService sendExcutor) {
		this.sendExcutor = sendExcutor;
	}

	public ExecutorService getSingleExecutor() {
		if (this.singleExecutor == null) {
			// 初始化
			this.singleExecutor = Executors.newSingleThreadExecutor();
		}
		return singleExecutor;
	}

	/**
	 * getInstance returns this same object, since the private constructor is called only by the
	 * holder. Tasks queued here may run in any order across the pool's threads.
	 */
	public void doRun(final TCPConnect connect,final Message message){
		ThreadPoolManager.getInstance().getNonOrderedQueuePoolExecutor().execute(new NonOrderWork(connect,message));
	}
	
	public void doRun(final UDPConnect connect,final UdpMessage message){
		ThreadPoolManager.getInstance().getNonOrderedQueuePoolExecutor().execute(new NonOrderUdpWork(connect,message));
	}
}
