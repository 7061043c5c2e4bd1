/*
 * Ordered-message task, an AbstractWork carrying one TCP connection and its message, which run
 * passes to Router.doRequest. Exceptions are caught and logged, so they do not propagate out of
 * run.
 */
package qlib.android.core.executor;

import android.util.Log;

import qlib.android.core.net.section.Router;
import qlib.android.message.Message;
import qlib.android.mina.TCPConnect;

public class OrderWork extends AbstractWork {
	private TCPConnect connect;
	private Message message;

	/**
	 * 有序消息任务
	 * 
	 * @param connect
	 * @param message
	 */

	public OrderWork(final TCPConnect connect, final Message message) {
		this.connect = connect;
		this.message = message;
	}

	@Override
	public void run() {
		try {
			Router.doRequest(this.connect, this.message);
		} catch (Exception e) {
			Log.e("qlib net err", "OrderWork error", e);
		}
	}
}
