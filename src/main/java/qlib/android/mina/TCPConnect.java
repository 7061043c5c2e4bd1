/*
 * Client side of one TCP link over Apache MINA. open connects on a worker thread, building a fresh
 * NioSocketConnector with a codec filter and a single-thread event executor, then stores that
 * connector on the session under NSC so setTimeout and close can reach it. The send methods and
 * ping wrap payloads with MessageAction.getBytes and write them only while the session is active.
 * They close the link when the write queue grows too large or a write fails. Incoming actions
 * reach receive, which answers pings itself and passes everything else to the Transmit.
 */
package qlib.android.mina;

import android.util.Log;

import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.buffer.SimpleBufferAllocator;
import org.apache.mina.core.future.ConnectFuture;
import org.apache.mina.core.service.IoConnector;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.filter.executor.ExecutorFilter;
import org.apache.mina.transport.socket.nio.NioSocketConnector;

import qlib.android.core.executor.AbstractWork;
import qlib.android.core.executor.ThreadPoolManager;
import qlib.android.result.MessageResult;

public class TCPConnect {
	
	/**
	 * Null before the first connect and again after close; isActive and open both test it.
	 */
	IoSession ioSession;
	
	/**
	 * Held for callers only; close sets it back to null.
	 */
	Object source;
	
	/**
	 * Host and port that open connects to; reset fills them from an adopted session's remote end,
	 * lowercasing the host.
	 */
	String localAddress;
	int localPort;
	
	/**
	 * While null, receive drops all input, pings included.
	 */
	Transmit handler;
	
	/**
	 * Without a session the id is the current time in milliseconds, so it changes from call to
	 * call.
	 */
	public long getId(){
		if(ioSession != null)
			return ioSession.getId();
		
		return System.currentTimeMillis();
	}
	
	public Transmit getTransmit(){
		return handler;
	}
	
	public void setTransmit(Transmit h){
		handler = h;
	}
	
	public Object getSource() {
		return source;
	}

	public void setSource(Object source) {
		this.source = source;
	}
	
	/**
	 * Limit for the byte-array and string sends, 1 MiB by default; ByteDataMessage sends use
	 * MAX_DATA_RES_LENGTH instead.
	 */
	private int maxDataLength = 1*1024*1024;
	public void setMaxDataLength(int len){
		maxDataLength = len;
	}
	public int getMaxDataLength(){
		return maxDataLength;
	}
	
	public String getLocalAddress() {
		return localAddress;
	}
	public int getLocalPort(){
		return localPort;
	}

	/**
	 * startTime and ok are set once a connect succeeds; activeTime also moves on each open request
	 * and each receive.
	 */
	long startTime;
	long activeTime;
	boolean ok;
	public long getActiveTime(){
		return activeTime;
	}
	public int getTimeout(){
		return outTime;
	}
	/**
	 * Stays -1 until setPing stores a value; nothing in this class measures it.
	 */
	int ping = -1;
	
	public int getPing(){
		return ping;
	}
	
	public void setPing(int ping){
		this.ping = ping;
	}
	
	public static final String PROTOCOL = "tcp";
	
	private static final String NSC = "NSC";
	public static final int MAX_DATA_LENGTH = 1024*1024;
	
	public static final int MAX_DATA_RES_LENGTH = 1024*1024;
	
	/** 写数据最大字节数 */
	private static final int MAX_WRITE_TRAFFIC_BYTES = MAX_DATA_LENGTH * 600/1024;//排队消息最大数据量600K
	/**
	 * Queue cap for send(ByteDataMessage), 1,048,576 bytes, above the 614,400 bytes (1,048,576 ×
	 * 600 / 1024) allowed for the other writes.
	 */
	private static final int MAX_WRITE_TRAFFIC_DATA = MAX_DATA_LENGTH;
	
	/**
	 * Connect timeout in milliseconds: 180,000, three minutes.
	 */
	int outTime = 3*60*1000;
	public IoSession getIoSession(){
		return ioSession;
	}
	
	/**
	 * The value is always stored; once a session exists it is also pushed to the connector stored
	 * under NSC. Exceptions are ignored.
	 */
	public void setTimeout(int timeout){
		outTime = timeout;
		// Negative values are kept in outTime but not pushed to the connector.
		if(ioSession != null && outTime >= 0){
			try{
				if(ioSession.getAttribute(NSC) != null){
					IoConnector c = ((IoConnector)ioSession.getAttribute(NSC));
					c.setConnectTimeoutMillis(timeout);
				}
			}catch(Exception e){
			}
		}
	}
	/**
	 * Adopts a session created elsewhere when it differs from the current one, then runs open on
	 * the send executor; a null session or one without a remote address is ignored.
	 */
	public void reset(final IoSession session, final ConnectArray connectArray){
		if(session != null && session.getRemoteAddress() != null){
			if(ioSession != session){
				ioSession = session;
				InetSocketAddress remote = (InetSocketAddress) ioSession.getRemoteAddress();
				localAddress = remote.getAddress().getHostAddress().toLowerCase();
				localPort = remote.getPort();
				
				ThreadPoolManager.getInstance().getSendExcutor().execute(new AbstractWork(){

					@Override
					public void run() {
						open(connectArray);
					}
					
				});
			}
		}
	}
	protected void setLocal(String ip, int port){
		this.localAddress = ip;
		this.localPort = port;
	}

	/**
	 * Does nothing while connected; otherwise stores the target and connects on the send executor,
	 * so the caller never blocks.
	 */
	public void open(final String ip, final int port, final ConnectArray connectArray){
		if(ioSession != null && ioSession.isConnected()){
			return;
		}
		
		setLocal(ip, port);
		
		ThreadPoolManager.getInstance().getSendExcutor().execute(new AbstractWork(){

			@Override
			public void run() {
				TCPConnect.this.open(connectArray);
			}
			
		});
		// Set when the connect is requested, before it has finished.
		activeTime = System.currentTimeMillis();
		
	}
	/**
	 * Blocking connect; each call builds its own connector and event thread.
	 */
	protected void open(ConnectArray connectArray){
		if(ioSession != null && ioSession.isConnected()){
			return;
		}
		// These IoBuffer settings are static, so they apply to every MINA buffer in the process,
		// not only this link.
		IoBuffer.setUseDirectBuffer(false);
		IoBuffer.setAllocator(new SimpleBufferAllocator());
		
		IoConnector connector = null;
		connector = new NioSocketConnector();
		
		connector.setConnectTimeoutMillis(outTime);
		
		connector.getFilterChain().addLast("codec", new ProtocolCodecFilter(new CharsetCodecFactory()));
			
		// One thread per link runs handler events in arrival order, off the I/O thread;
		// disposeConnector finds it by the name threadPool.
		ExecutorService eventExecutor = Executors.newSingleThreadExecutor();
		ExecutorFilter threadPool = new ExecutorFilter(eventExecutor);
		connector.getFilterChain().addLast("threadPool", threadPool);
		
		connector.setHandler(new ClientMessageHandler(this));
		
		InetSocketAddress address = new InetSocketAddress(getLocalAddress(), getLocalPort());
		
		ConnectFuture future = null;
		try {
			future = connector.connect(address);
			// Blocks for up to outTime milliseconds and ignores interrupts.
			future.awaitUninterruptibly();
			if(future.isDone() && !future.isConnected()){
				connector.dispose();
				eventExecutor.shutdown();
				Log.w("TcpConnect", "future open error:" + getLocalAddress() + ":" + getLocalPort());
			}
			ioSession = future.getSession();
			ioSession.setAttribute(NSC, connector);
			
			activeTime = startTime = System.currentTimeMillis();
			ok = true;
			// The link is added to the array only after its session has been stored.
			connectArray.add(this);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	public boolean isActive(){
		if( ioSession != null && ioSession.isConnected() && !ioSession.isClosing())
			return true;
		return false;
	}
	
	/**
	 * Nothing is sent while inactive or when len is zero or negative. A len above maxDataLength
	 * throws IllegalArgumentException to the caller, because that check sits outside the try.
	 */
	public void send(byte data[],int offset,int len){
		if(!isActive())
			return;
		if(len <= 0)
			return;
		if(len > maxDataLength){
			throw new IllegalArgumentException(this + " send, data overflow:" + len);
		}
		try {
			long scheduledWriteBytes = ioSession.getScheduledWriteBytes();
			// Back-pressure: beyond 614,400 queued bytes the link is closed rather than queueing
			// more.
			if (scheduledWriteBytes > MAX_WRITE_TRAFFIC_BYTES){
				Log.w("TcpConnect", "scheduledWriteBytes:" + scheduledWriteBytes + " " + this);
				close();
				return;
			}

	        // Only a copy of the slice is passed on, so the caller's array is not referenced after
	        // send returns.
	        byte[] d = MessageAction.getBytes(MessageAction.ACTION_BYTES, Arrays.copyOfRange(data, offset, offset + len));
	        ioSession.write(d);
	            
		} catch (Exception e1){
			// Any failure while checking or writing closes the whole link.
			Log.e("TcpConnect", "send error, len=" + len + " " + this, e1);
			close();
		}
	}
	
	/**
	 * Waits up to 50 × 10 ms for ok on the send executor; if the link is still inactive after
	 * that, the message is dropped silently.
	 */
	public void send(final MessageResult message){
		ThreadPoolManager.getInstance().getSendExcutor().execute(new AbstractWork(){

			@Override
			public void run() {
				// wait briefly for the connection to be opened
				for(int i = 0; !ok && i < 50; ++i){
					try {
						Thread.sleep(10);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				send(message.cmd(),message.toString());
			}
		});
	}
	/**
	 * The limit is checked against src.length(), a count of characters, not of encoded bytes.
	 */
	private void send(short cmd, String src){
        if(!isActive())
        	return;
        int len = src.length();
        if(len <= 0)
        	return;
		if(len > maxDataLength){
			throw new IllegalArgumentException(this + " send, data overflow:" + len);
		}
		try {
			long scheduledWriteBytes = ioSession.getScheduledWriteBytes();
			if (scheduledWriteBytes > MAX_WRITE_TRAFFIC_BYTES){
				Log.w("TcpConnect", "scheduledWriteBytes:" + scheduledWriteBytes + " " + this);
				close();
				return;
			}

	        byte[] d = MessageAction.getBytes(MessageAction.ACTION_STRING, cmd, src);
	        ioSession.write(d);
	            
		} catch (Exception e1){
			Log.e("TcpConnect", "send error, len=" + len + " " + this, e1);
			close();
		}
	}
	
	/**
	 * A null or empty result from toBytes sends nothing; the limit here is the fixed
	 * MAX_DATA_RES_LENGTH.
	 */
	public void send(ByteDataMessage message){
		if(!isActive())
			return;
		byte[] data = message.toBytes();
		if(data == null){
			return;
		}
		int len = data.length;
		if(len <= 0)
			return;
        if(len > MAX_DATA_RES_LENGTH){
        	throw new IllegalArgumentException(this + " send, data overflow:" + len);
        }
        try {
            long scheduledWriteBytes = ioSession.getScheduledWriteBytes();
            if (scheduledWriteBytes > MAX_WRITE_TRAFFIC_DATA){
            	Log.w("TcpConnect", "scheduledWriteBytes:" + scheduledWriteBytes + " " + this);
				close();
				return;
            }

            byte[] d = MessageAction.getBytes(MessageAction.ACTION_DATA_BYTES, data);
            ioSession.write(d);
                
        } catch (Exception e1){
        	Log.e("TcpConnect", "send error, len=" + len + " " + this, e1);
			close();
        }
	}
	
	/**
	 * The sign of p picks the frame: positive sends PING with p, while zero or negative sends
	 * PING_BACK with -p.
	 */
	public void ping(int p){
		if(!isActive())
        	return;
		try {
			long scheduledWriteBytes = ioSession.getScheduledWriteBytes();
			if (scheduledWriteBytes > MAX_WRITE_TRAFFIC_BYTES){
				Log.w("TcpConnect", "scheduledWriteBytes:" + scheduledWriteBytes + " " + this);
				close();
				return;
			}
			if(p <= 0){
				byte[] d = MessageAction.getBytes(MessageAction.PING_BACK, -p);
				ioSession.write(d);
			}else{
				byte[] d = MessageAction.getBytes(MessageAction.PING, p);
				ioSession.write(d);
			}
			
		} catch (Exception e1){
			Log.e("TcpConnect", "send error, ping=" + p + " " + this, e1);
			close();
		}
	}
	
	public void receive(MessageAction action){
		if(handler == null)
			return;
		activeTime = System.currentTimeMillis();
		try{
			if(action.getActionType() == MessageAction.PING){
				// Answers with the current time in seconds: at activeTime 5,000,123 ms the
				// argument is -5000, so PING_BACK carries 5000.
				ping(-(int)(activeTime/1000));
				return;
				
			}else if(action.getActionType() == MessageAction.PING_BACK){
				// Replies to this side's own pings stop here and never reach the Transmit.
				return;
			}
            handler.transmit(this, action);
		}catch(Exception e1){
			// Transmit exceptions are logged, not passed back to MINA.
			Log.e("TcpConnect", "receive, " + this, e1);
		}
	}

    /**
     * Closes at once, dropping any queued writes.
     */
    public void close() {
    	close(0);
    }
    /**
     * If timeout > 0, queued writes are flushed for up to that many milliseconds before forcing
     * the close. Clears the session and the source, and logs errors instead of throwing.
     */
    public void close(long timeout) {
        try {
        	if(ioSession != null){
        		ioSession.removeAttribute("tcpConnect");
        		if(timeout > 0){
        			ioSession.close(false);
        			ioSession.getCloseFuture().awaitUninterruptibly(timeout);
        		}
        		// Captured for the log line before the session is closed.
        		SocketAddress addr = ioSession.getRemoteAddress();
            	ioSession.close(true);
            	
                disposeConnector((IoConnector)(ioSession.removeAttribute(NSC)));
                Log.i("TcpConnect", "connect close,ip:" + addr);
                // From here isActive is false and open may connect again.
                ioSession = null;
        	}
        	// Runs even when there was no session.
        	setSource(null);
            
        } catch (Exception e) {
        	Log.w("TcpConnect", "connect close", e);
        }
    }

    /** Disposes a connector made by open and stops its event thread. */
    static void disposeConnector(IoConnector c) {
        if(c == null)
            return;
        // Looked up by the name open gave the filter; a connector without it is still disposed.
        ExecutorFilter f = (ExecutorFilter)c.getFilterChain().get("threadPool");
        c.dispose();
        if(f != null && f.getExecutor() instanceof ExecutorService)
            ((ExecutorService)f.getExecutor()).shutdown();
    }
	
}
