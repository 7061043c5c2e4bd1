/*
 * Wraps one MINA datagram session to a remote host and port. open(ip, port) records the target and
 * schedules open() on the shared send executor. open() builds a connector with a codec filter, an
 * ordered executor filter and a ClientUDPHandler bound to this object, waits for the connect, and
 * stores the connector on the session under NSC. send and ping write only while the session is
 * connected, and close the connection once too many write bytes are queued. receive refreshes
 * activeTime and hands messages to the UDPTransmit; close tears down the session and connector.
 */
package qlib.android.mina.udp;

import java.net.InetSocketAddress;
import java.util.concurrent.ExecutorService;

import org.apache.log4j.Logger;
import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.buffer.SimpleBufferAllocator;
import org.apache.mina.core.filterchain.IoFilter;
import org.apache.mina.core.future.ConnectFuture;
import org.apache.mina.core.service.IoConnector;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.filter.executor.ExecutorFilter;
import org.apache.mina.filter.executor.OrderedThreadPoolExecutor;
import org.apache.mina.transport.socket.nio.NioDatagramConnector;

import qlib.android.core.executor.AbstractWork;
import qlib.android.core.executor.ThreadPoolManager;
import qlib.android.mina.MessageAction;

/**
 *
 * UDP连接
 */
public class UDPConnect {
    private static final Logger log = Logger.getLogger(UDPConnect.class);

    /** 最大写流量(字节) */
    private static final int MAX_WRITE_TRAFFIC_BYTES = 600 * 1024;
    /** 最大数据长度(字节) */
    public static final int MAX_DATA_LENGTH = 512 * 1024;

    /** 协议名 */
    public static final String PROTOCOL = "ucp";
    /** 本端连接对象 */
    private static final String udp = "ucpConnect";
    /** Socket连接器 */
    private static final String NSC = "NSC";
    /** UDP会话 */
    IoSession ioSession;
    /** 启始时间 */
    long startTime;
    /** 活动时间 */
    long activeTime;
    /**
     * 处理单元
     */
    UDPTransmit handler;
    /** 用户附加对象 */
    Object source;

    /**
     * Returns the session id when a session exists; without one it falls back to the current time
     * in milliseconds, so two calls can return different values.
     */
    public long getId() {
        if (ioSession != null) {
            return ioSession.getId();
        }
        return System.currentTimeMillis();
    }

    /**
     * 数据传输对象
     * 
     * @return UDPTransmit
     */
    public UDPTransmit getTransmit() {
        return handler;
    }

    public void setTransmit(UDPTransmit handler) {
        this.handler = handler;
    }

    /**
     * 获取附加对象
     * 
     * @return Object
     */
    public Object getSource() {
        return source;
    }

    /**
     * 设置附加对象
     * 
     * @param source - 附加对象
     */
    public void setSource(Object source) {
        this.source = source;
    }

    /**
     * 获取活动时间
     * 
     * @return long
     */
    public long getActiveTime() {
        return activeTime;
    }

    /**
     * 超时时间(毫秒)
     */
    int outTime = 60 * 1000;

    /**
     * 获取UDPClient超时时间
     * 
     * @return int
     */
    public int getTimeout() {
        return outTime;
    }

    /**
     * 获取UDP Session
     * 
     * @return IoSession
     */
    public IoSession getIoSession() {
        return ioSession;
    }

    /**
     * 设置最大数据长度
     * 
     * @param len - 最大数据长度,应该小于{@link #MAX_DATA_LENGTH}
     */
    public void setMaxDataLength(int len) {
        maxDataLength = len;
    }

    /**
     * Checked by send(byte[]) against the raw payload length; setMaxDataLength stores any value as
     * given.
     */
    private int maxDataLength = MAX_DATA_LENGTH;

    /**
     * 获取最大数据长度
     * 
     * @return int
     */
    public int getMaxDataLength() {
        return maxDataLength;
    }

    /** 目标地址 */
    String localAddress;

    /**
     * 获取连接的主机地址
     * 
     * @return String
     */
    public String getLocalAddress() {
        return localAddress;
    }

    /** 目标端口 */
    int localPort;

    /**
     * 获取连接的主机端口
     * 
     * @return int
     */
    public int getLocalPort() {
        return localPort;
    }

    /**
     * 设备远端连接超时时间(毫秒)
     * 
     * @param i int
     */
    public void setTimeout(int i) {
        // The new value is always stored. When a session exists it also updates the connector
        // stored under NSC, so later connect attempts use it.
        outTime = i;
        if (ioSession != null && outTime >= 0) {
            try {
                // The connector exists only after open() has stored it; any failure here is
                // swallowed and outTime still keeps the new value.
                if (ioSession.getAttribute(NSC) != null)
                    ((IoConnector) ioSession.getAttribute(NSC)).setConnectTimeoutMillis(i);

            } catch (Exception ex) {
            }
        }
    }

    /***
     * 复位连接
     * 
     * @param session IoSession
     */
    public void reset(IoSession session) {
        // Acts only for a non-null session with a remote address that differs from the current
        // one; its host, lower-cased, and port become the target, and if that session is already
        // connected the scheduled open() returns at once.
        if (session != null && session.getRemoteAddress()!=null && this.ioSession != session) {
            this.ioSession = session;
            InetSocketAddress remote = (InetSocketAddress) session.getRemoteAddress();
            this.localAddress = remote.getAddress().getHostAddress().toLowerCase();
            this.localPort = remote.getPort();
            ThreadPoolManager.getInstance().getSendExcutor().execute(new AbstractWork() {
                public void run() {
                    open();
                }
            });
        }
    }

    /**
     * 设置目标地址
     * 
     * @param addr String
     * @param port int
     */
    protected void setLocal(String addr, int port) {
        localAddress = addr;
        localPort = port;
    }

    /**
     * UCP启连接
     * 
     * @param ip String
     * @param port int
     */
    public void open(String ip, int port) {
        // Only records the target and schedules open() when there is no connected session; since
        // open() runs on the send executor, the session is not yet available when this method
        // returns.
        if (this.ioSession == null || !this.ioSession.isConnected()) {
            setLocal(ip, port);
            ThreadPoolManager.getInstance().getSendExcutor().execute(new AbstractWork() {
                public void run() {
                    open();
                }
            });
        }
    }

    /**
     * UCP启动
     */
    protected void open() {
        // Rechecked here because several queued open() tasks can run one after another; once a
        // session is connected, later ones do nothing.
        if (this.ioSession != null && this.ioSession.isConnected()) {
            return;
        }
        // Disposes the connector of the previous, disconnected session, which also shuts down its
        // executor, before a new one is built.
        if (this.ioSession != null)
            disposeConnector((IoConnector) this.ioSession.removeAttribute(NSC));
        // These IoBuffer settings are global to MINA, so each open() applies heap buffers from the
        // simple allocator for the whole process.
        IoBuffer.setUseDirectBuffer(false);
        IoBuffer.setAllocator(new SimpleBufferAllocator());

        IoConnector connector = null;
        connector = new NioDatagramConnector();

        connector.setConnectTimeoutMillis(outTime);

        // Order matters: the codec decodes before the executor filter hands events to worker
        // threads, and "threadPool" is the name disposeConnector looks up.
        connector.getFilterChain().addLast("codec",
                new ProtocolCodecFilter(new EchoCharsetCodecFactory()));
        // Each connection gets its own pool of up to 10 threads, which keeps events of one session
        // in order; disposeConnector shuts it down.
        ExecutorService executor = new OrderedThreadPoolExecutor(10);
        connector.getFilterChain().addLast("threadPool", new ExecutorFilter(executor));
        connector.setHandler(new ClientUDPHandler(this));

        // Built from the target stored by setLocal or reset.
        InetSocketAddress socketAddress = new InetSocketAddress(getLocalAddress(), getLocalPort());
        try {
            ConnectFuture future = connector.connect(socketAddress);
            // Blocks the send executor thread until the connect finishes or the timeout set above
            // expires.
            future.awaitUninterruptibly();

            if (future.isDone() && !future.isConnected()) {
                disposeConnector(connector);
                if (log.isInfoEnabled()) {
                    log.warn("future open error:" + getLocalAddress() + ":" + getLocalPort());
                }
            }

            // Linking the connector to the session under NSC lets close and setTimeout reach it
            // later; activeTime starts at the connect time, which starts the idle clock used by
            // UDPConnectFactory.collate.
            this.ioSession = future.getSession();
            ioSession.setAttribute(NSC, connector);
            startTime = System.currentTimeMillis();
            activeTime = startTime;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the executor filter before dispose, then shuts down its ExecutorService so its threads
     * stop; a null connector is ignored.
     */
    private static void disposeConnector(IoConnector connector) {
        if (connector == null)
            return;
        IoFilter filter = connector.getFilterChain().get("threadPool");
        connector.dispose();
        if (filter instanceof ExecutorFilter && ((ExecutorFilter) filter).getExecutor() instanceof ExecutorService)
            ((ExecutorService) ((ExecutorFilter) filter).getExecutor()).shutdown();
    }


    /**
     * 判断是否是活动连接
     * 
     * @return boolean
     */
    public boolean isActive() {
        // True only for a session that exists and is connected; send, ping and the factory's
        // lookups and sweeps depend on it.
        return (ioSession != null && ioSession.isConnected());
    }

    /**
     * 发送数据包
     * 
     * @param data byte[]
     */
    public void send(byte[] data) {
        // Inactive connections, null and empty data are dropped silently; only an oversized
        // payload throws. Example: with the default 512 KB limit, 524,289 bytes throws
        // IllegalArgumentException.
        if (!isActive()) {
            return;
        }
        if (data == null)
            return;
        int len = data.length;
        if (len <= 0)
            return;
        if (len > maxDataLength) {
            throw new IllegalArgumentException(this + " send, data overflow:" + len);
        }
        try {
        	// If more than 600 KB (614,400 bytes) are already queued for writing, the connection
        	// is closed instead of queuing more.
        	long schduleSize = ioSession.getScheduledWriteBytes();
            if (schduleSize > MAX_WRITE_TRAFFIC_BYTES) {
                if (log.isInfoEnabled())
                    log.warn("scheduledWriteBytes:" + schduleSize + " " + this);
                close();
                return;
            }

            // The payload is passed through MessageAction.getBytes and the result written; any
            // exception on the way closes the connection.
            byte[] bs = MessageAction.getBytes(data);
            ioSession.write(bs);
        } catch (Exception e) {
            if (log.isInfoEnabled())
                log.error("send error, len=" + len + " " + this, e);
            close();
        }
    }



    /**
     * 发送UDP消息,异步
     * 
     * @param message UdpMessage
     */
    public void send(final UdpMessage message) {
        // Runs on the send executor so the caller does not block; toBytes() is evaluated there, so
        // the message must not be cleared before the task runs.
        ThreadPoolManager.getInstance().getSendExcutor().execute(new AbstractWork() {
            public void run() {
                send(message.toBytes());
            }
        });
    }

    /**
     * 发送ping消息
     * 
     * @param ts 正数表示发送ping, 负数表示回应ping
     */
    public void ping(int ts) {
        // Uses the same queued-bytes cap as send.
        if (!isActive())
            return;
        try {
            long schduleSize = ioSession.getScheduledWriteBytes();
            if (schduleSize > MAX_WRITE_TRAFFIC_BYTES) {
                if (log.isInfoEnabled())
                    log.warn("scheduledWriteBytes:" + schduleSize + " " + this);
                close();
                return;
            }

            // A positive ts sends command -1 with ts; zero or a negative ts sends command -2 with
            // -ts, so ts = -1000 sends 1000. UDPPortService answers a received -1 this way.
            if (ts > 0) {
            	byte[] bs =MessageAction.getBytes((short) -1, ts);
                ioSession.write(bs);
            } else {
            	byte[] bs =MessageAction.getBytes((short) -2, -ts);
                ioSession.write(bs);
            }
        } catch (Exception e) {
            if (log.isInfoEnabled())
                log.error("send error, ping=" + ts + " " + this, e);
            close();
        }
    }



    /**
     * 接到消息包
     * 
     * @param bufferAction MessageAction
     */
    public void receive(MessageAction bufferAction) {
        // Without a transmit handler the message is dropped and activeTime is not refreshed, so
        // the factory's collate can still time the connection out.
        if (handler == null) return;
        activeTime = System.currentTimeMillis();
        handler.transmit(this, bufferAction);
    }

    /**
     * 关闭UDP连接
     */
    public void close() {
        // Closes without waiting for queued writes.
        close(0);
    }

    /**
     * 关闭UDP连接
     * 
     * @param sessionWait long 如果ssssion空闲，写队列wait时间(毫秒); 0表示不等待, 直接抛弃写队列
     */
    public void close(long sessionWait) {
        try {
            if (this.ioSession != null) {
                this.ioSession.removeAttribute(udp);
                // The wait applies only when sessionWait > 0: queued writes are flushed for up to
                // that time. close(true) then closes at once and discards any writes still queued.
                if (sessionWait > 0) {
                    this.ioSession.close(false);
                    this.ioSession.getCloseFuture().awaitUninterruptibly(sessionWait);
                }
                this.ioSession.close(true);
                // The connector is disposed after the session is closed, which also shuts down its
                // thread pool.
                IoConnector connector = (IoConnector) ioSession.removeAttribute(NSC);
                if (connector != null)
                    disposeConnector(connector);
                Thread.dumpStack();
                // Clearing the session makes isActive false, and a later open(ip, port) builds a
                // new connector.
                this.ioSession = null;
            }
            // The attached source is cleared even when no session exists.
            setSource(null);
        } catch (Exception e) {
            log.error("udp connect close", e);
        }
    }


}
