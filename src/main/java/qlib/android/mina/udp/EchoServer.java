/*
 * Configures and runs a UDP server on a NioDatagramAcceptor. start adds a codec filter and an
 * ordered executor filter and hands sessions to an EchoSeverHandler wrapping the UDPPortService.
 * It also drops sessions idle for WAIT_TIME seconds, sizes the socket buffers from maxDataLength
 * and binds to ip and port. The setters take effect only if called before start, since start reads
 * them then. close unbinds and disposes the acceptor.
 */
package qlib.android.mina.udp;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.concurrent.ExecutorService;

import org.apache.log4j.Logger;
import org.apache.mina.core.session.ExpiringSessionRecycler;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.filter.executor.ExecutorFilter;
import org.apache.mina.filter.executor.OrderedThreadPoolExecutor;
import org.apache.mina.transport.socket.DatagramSessionConfig;
import org.apache.mina.transport.socket.nio.NioDatagramAcceptor;

public class EchoServer{
    
    /**
     * 65,536 bytes, the default for maxDataLength.
     */
    public static final int MAX_DATA_LENGTH = 1024*64;
    /**
     * Seconds of inactivity before the recycler drops a session: 30 × 1000 = 30,000 ms.
     */
    public static final int WAIT_TIME = 30;

    
    private static Logger logger = Logger.getLogger(EchoServer.class);

	private NioDatagramAcceptor acceptor = new NioDatagramAcceptor();

	UDPPortService handler;    

	String ip;
	int port;
	public void setIP(String i){ip = i;}
	public String getIP(){return ip;}
	public void setPort(int i){port = i;}
	public int getPort(){return port;}


	int maxDataLength = MAX_DATA_LENGTH;
	public void setMaxDataLength(int len){
		maxDataLength = len;
	}
	public int getMaxDataLength(){
		return maxDataLength;
	}
	public UDPPortService getUDPPortService(){
		return handler;
	}
	public void setUDPPortService(UDPPortService h){
		handler = h;
	}

    public boolean start() {

        final ProtocolCodecFilter pcf= new ProtocolCodecFilter(
        		new EchoCharsetCodecFactory());
        
		acceptor.getFilterChain().addLast("codec", pcf);
		
		//常用多线程池
        ExecutorService orderedPool = new OrderedThreadPoolExecutor();
		// Handler work runs on an ordered pool, off the I/O thread; events of one session stay in order.
		ExecutorFilter threadPool= new ExecutorFilter(orderedPool);
		acceptor.getFilterChain().addLast("threadPool", threadPool);

		// A UDPPortService is accepted here as the UDPTransmit the handler needs.
		acceptor.setHandler( new EchoSeverHandler(handler) );
		acceptor.setSessionRecycler(new ExpiringSessionRecycler(WAIT_TIME *1000));

		DatagramSessionConfig dcfg = acceptor.getSessionConfig();
		dcfg.setReceiveBufferSize(maxDataLength);
		dcfg.setSendBufferSize(maxDataLength);

		// start the acceptor
		try {
			// A null ip makes InetSocketAddress throw IllegalArgumentException, which is not
			// caught here; an IOException from bind makes start return false.
			acceptor.bind(new InetSocketAddress(ip, port));
			logger.info("EchoServer start ip:"+ip+",port:"+port);
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
		return true;
		
    }

	/**
	 * Errors from unbind or dispose are swallowed, so close also returns normally after a failed
	 * start.
	 */
	public void close(){
		try{
			acceptor.unbind();
			acceptor.dispose();
		}catch(Exception e){}
		if(logger.isInfoEnabled()){
			logger.info("EchoServer close, "+this);
		}
	}

}
