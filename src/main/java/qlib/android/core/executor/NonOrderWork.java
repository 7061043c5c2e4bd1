/*
 * Runnable that passes one TCP connection and its message to Router.doRequest on a pool thread.
 * Any exception is caught and written to the Android log, with the message command shown as the
 * port.
 */
package qlib.android.core.executor;

import android.util.Log;

import qlib.android.core.net.section.Router;
import qlib.android.message.Message;
import qlib.android.mina.TCPConnect;

public class NonOrderWork implements Runnable{
	private TCPConnect connect;
	private Message message;
	
	/**
	 * 无序消息
	 * @param connect
	 * @param message
	 */
	public NonOrderWork(final TCPConnect connect, final Message message) {
        this.connect = connect;
        this.message = message;
    }
	
	@Override
	public void run() {
		try {
			Router.doRequest(this.connect,this.message);
		} catch (Exception e) {
			Log.e("NonOrderWork", "doRequest error, port=" + (int) message.getCmd(), e);
		}
	}
}
