/*
 * Server-side MINA handler that gives each UDP session its own UDPConnect. When a UDPTransmit was
 * supplied, sessionOpened creates the UDPConnect, stores it under the ucpConnect attribute and
 * resets it with the session. messageReceived then forwards each MessageAction to it. On an
 * exception or close, the UDPConnect is closed, the attribute removed and the session closed.
 */
package qlib.android.mina.udp;

import org.apache.log4j.Logger;
import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IoSession;

import qlib.android.mina.MessageAction;

public class EchoSeverHandler extends IoHandlerAdapter{
    private static final String udp = "ucpConnect";

	private static Logger log = Logger.getLogger(EchoSeverHandler.class);

	UDPTransmit handler;
	
	public EchoSeverHandler(UDPTransmit h){
		handler = h;
	}
	
    public void sessionCreated(IoSession session) throws Exception {
		
    }
    
    public void sessionOpened(IoSession session) throws Exception {
        log.info("open session: "+session.getRemoteAddress());
		// Without a UDPTransmit no UDPConnect is made, so messages for this session are dropped.
		if(handler != null){
			UDPConnect c = new UDPConnect();
			c.setTransmit(handler);
			session.setAttribute(udp, c);
	        session.getConfig().setBothIdleTime(300); // 300秒是5分钟

			c.reset(session);
		}
		
    }
    
    public void exceptionCaught(IoSession session, Throwable cause) throws Exception {
    	super.exceptionCaught(session, cause);
		if(session == null)
			return;
		UDPConnect s = (UDPConnect)session.getAttribute(udp);
		if(s != null){
			s.close();
			// Removing the attribute stops a later sessionClosed from closing the same UDPConnect
			// again.
			session.removeAttribute(udp);
		}
		session.close(true);
    }
    
    /**
     * Events of one session run in order on the ordered pool, so sessionOpened has stored the
     * UDPConnect by now when a UDPTransmit was given. Without one it retries once after 10 ms and
     * drops the message.
     */
    public void messageReceived(IoSession session,Object message) throws Exception {
		MessageAction action = (MessageAction)message;
		if(session == null)
			return;
		UDPConnect s = (UDPConnect)session.getAttribute(udp);
		if(s == null){
			Thread.sleep(10);
			s = (UDPConnect)session.getAttribute(udp);
		}
		if(s != null)
			s.receive(action);
    }
    
    public void sessionClosed(IoSession session) throws Exception {
		if(session == null)
			return;
		
		UDPConnect s = (UDPConnect)session.getAttribute(udp);
		if(s != null){
			s.close();
			// Cleared for the same reason as in exceptionCaught, so this UDPConnect is closed only
			// once.
			session.removeAttribute(udp);
		}
		super.sessionClosed(session);
		session.close(true);
        if (log.isDebugEnabled()) {
            log.debug("close session: "+session.getRemoteAddress());
        }
    }
    
}
