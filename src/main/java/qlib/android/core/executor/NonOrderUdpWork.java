/*
 * Wraps one UDP connection and its message as a Runnable so a pool thread can pass them to
 * Router.doRequest. Any exception is caught and logged together with the connection and the
 * message, so it never propagates out of run.
 */
package qlib.android.core.executor;

import org.apache.log4j.Logger;

import qlib.android.core.net.section.Router;
import qlib.android.mina.udp.UDPConnect;
import qlib.android.mina.udp.UdpMessage;

public class NonOrderUdpWork implements Runnable {
	public static final Logger log = Logger.getLogger(NonOrderUdpWork.class);
	private UDPConnect connect;
	private UdpMessage message;
	
	/**
	 * 无序消息
	 * @param connect
	 * @param message
	 */
	public NonOrderUdpWork(final UDPConnect connect, final UdpMessage message) {
        this.connect = connect;
        this.message = message;
    }
	
	@Override
	public void run() {
		try {
			Router.doRequest(this.connect,this.message);
		} catch (Exception e) {
			log.error("NonOrderWork error", e);
			log.error("connect:" + this.connect);
			log.error("message:"+this.message);
		}
	}
}
