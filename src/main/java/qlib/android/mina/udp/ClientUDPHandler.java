/*
 * MINA handler for the client side of a UDP link, tied to the UDPConnect given at construction.
 * When a session opens it sets a 300-second idle time and sizes the buffers from that UDPConnect's
 * getMaxDataLength. Each message is passed to UDPConnect.receive. On an exception or close, the
 * session is closed, the UDPConnect stored under the ucpConnect attribute is closed, and the
 * connector stored under NSC is disposed.
 */
package qlib.android.mina.udp;

import org.apache.log4j.Logger;
import org.apache.mina.core.service.IoConnector;
import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.transport.socket.DatagramSessionConfig;

import qlib.android.mina.MessageAction;

public class ClientUDPHandler extends IoHandlerAdapter{
    private static final String NSC = "NSC";
    private static final String udp = "ucpConnect";

    
	private static final Logger log = Logger.getLogger(ClientUDPHandler.class);

	UDPConnect connect;
	
	public ClientUDPHandler(UDPConnect c){
		connect = c;
	}
	
    public void sessionCreated(IoSession session) throws Exception {
    }

    public void sessionOpened(IoSession session) throws Exception {

        final DatagramSessionConfig dcfg = (DatagramSessionConfig)session.getConfig();
        dcfg.setBothIdleTime(300); 
        dcfg.setSendBufferSize(connect.getMaxDataLength());
        dcfg.setMaxReadBufferSize(connect.getMaxDataLength());

    }

    public void exceptionCaught(IoSession session, Throwable cause) throws Exception {
        if (log.isInfoEnabled()) {
            log.error("Error..." + ":"+this, cause);
        }
        super.exceptionCaught(session, cause);
        session.close(true);
        UDPConnect s = (UDPConnect)session.getAttribute(udp);
        if(s != null)
        	s.close();
        // Removing NSC before disposing means only the first of exceptionCaught and sessionClosed
        // disposes the connector.
        IoConnector c = (IoConnector)(session.removeAttribute(NSC));
        if(c != null)
        	c.dispose();
    }
    
    public void messageReceived(IoSession session,Object message) throws Exception {
    	// Anything other than a MessageAction throws ClassCastException here.
    	receive(session, (MessageAction)message);
        
    }

	@Override
	public void sessionClosed(IoSession session) throws Exception {
		if(session == null)
			return;
		UDPConnect s = (UDPConnect)session.getAttribute(udp);
		if(s != null)
			s.close();
		session.close(true);
		IoConnector c = (IoConnector)(session.removeAttribute(NSC));
		if(c != null)
			c.dispose();
		
	}

    private void receive(IoSession session, MessageAction message){
		if(session == null)
			return;
    	
    	if(connect != null){
    		connect.receive(message);
    	}
    }
    

}
