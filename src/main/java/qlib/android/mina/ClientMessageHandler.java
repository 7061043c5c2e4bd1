/*
 * MINA event handler for a client TCP session. It tunes the socket when the session opens and
 * forwards each decoded MessageAction to the TCPConnect passed to its constructor. On an error or
 * a close it shuts the session, the TCPConnect held in the session attribute tcpConnect, and the
 * connector held under NSC.
 */
package qlib.android.mina;

import org.apache.log4j.Logger;
import org.apache.mina.core.service.IoConnector;
import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.transport.socket.SocketSessionConfig;

public class ClientMessageHandler extends IoHandlerAdapter 
{
	private static final Logger log = Logger.getLogger(ClientMessageHandler.class);
	private static final String tcp = "tcpConnect";
	private static final String NSC = "NSC";
	
	TCPConnect connect;
	
	public ClientMessageHandler(TCPConnect connect)
	{
		this.connect = connect;
	}

	public void sessionOpened(IoSession session)throws Exception 
	{	
		SocketSessionConfig scfg = (SocketSessionConfig) session.getConfig();
		scfg.setTcpNoDelay(true);
		scfg.setKeepAlive(true);
		// Idle time is in seconds. The send buffer and maximum read buffer are 1 MiB, the same as
		// the decoder's packet-size cap.
		scfg.setBothIdleTime(300);
		scfg.setSendBufferSize(1024*1024);
		scfg.setMaxReadBufferSize(1024*1024);
	}
	
	@Override
	public void sessionCreated(IoSession arg0) throws Exception {
	}
	
	public void exceptionCaught(IoSession session, Throwable cause) throws Exception 
	{
		if (log.isInfoEnabled()) {
			// Logs at error level, but only when info logging is enabled.
			log.error("Error...:" + this, cause);
		}
		super.exceptionCaught(session, cause);
		session.close(true);
		TCPConnect connect = (TCPConnect)session.getAttribute(tcp);
		if(connect != null)
			connect.close();
		
		IoConnector sc = (IoConnector)session.removeAttribute(NSC);
		// The connector attribute is removed, so a later close event gets null instead of this
		// same connector.
		TCPConnect.disposeConnector(sc);
	}

	@Override
	public void messageReceived(IoSession session, Object message) throws Exception {
		// The cast relies on CharsetDecoder emitting MessageAction objects.
		receive(session, (MessageAction)message);
	}
	
	 public void sessionClosed(IoSession session) throws Exception 
	 { 
		if (session == null)
			return;
		
		 TCPConnect connect = (TCPConnect)session.getAttribute(tcp);
		 if(connect != null)
			connect.close();
		 
		 session.close(true);
		 IoConnector sc = (IoConnector)session.removeAttribute(NSC);
		 TCPConnect.disposeConnector(sc);
	 }
	
	private void receive(IoSession session, MessageAction rm)
	{	
		if(session == null)
			return;
		if(connect != null)
			connect.receive(rm);
	}
}
