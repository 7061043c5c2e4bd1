/*
 * Keeps a process-wide registry of UDPConnect objects, looked up by remote address and port, plus
 * a housekeeping timer. getInstance returns a live registered connection for the address, or
 * creates and registers one that shares the factory's UDPTransmit. loop calls run every runTime
 * milliseconds. run pings live connections every pingTime, and every collateTime it closes
 * connections that are inactive or idle past their timeout. An interval of zero or below disables
 * that task.
 */
package qlib.android.mina.udp;

import java.io.IOException;
import java.nio.channels.Selector;

import org.apache.log4j.Logger;

public class UDPConnectFactory implements Runnable {
    protected static final Logger log = Logger.getLogger(UDPConnectFactory.class);
    protected static UDPConnectFactory factory;

    /** UDP连接数组 */
    UDPConnectArray connectArray = new UDPConnectArray();
    boolean serialExecute;
    /** 数据传输接口 */
    UDPTransmit handler;
    /** 运行时间间隙 */
    public static final int RUN_TIME = 20;
    /** Ping发送时间间隙 */
    public static final int PING_TIME = 20000;
    /** 空闲检查时间间隙 */
    public static final int COLLATE_TIME = 30 * 60 * 1000;

    long lastPingTime;
    long lastCollateTime;
    int runTime = RUN_TIME;
    int pingTime = PING_TIME;
    int collateTime = COLLATE_TIME;
    Selector selector;

    /**
     * Creates the shared instance on the first call and returns the same one afterwards.
     */
    public static UDPConnectFactory getFactory() {
        if (factory == null) factory = new UDPConnectFactory();
        return factory;
    }

    /**
     * 获取连接数量
     * 
     * @return int
     */
    public int size() {
        return connectArray.size();
    }

    /**
     * 获取连接列表
     * 
     * @return UDPConnect[]
     */
    public UDPConnect[] getConnects() {
        return connectArray.getArray();
    }

    /**
     * 获取数据传输对象
     * 
     * @return UDPTransmit
     */
    public UDPTransmit getTransmit() {
        return handler;
    }

    /**
     * 设置数据传输对象
     * 
     * @param handler UDPTransmit
     */
    public void setTransmit(UDPTransmit handler) {
        this.handler = handler;
    }

    /**
     * 获取运行时间间隔
     * 
     * @return int(毫秒)
     */
    public int getRunTime() {
        return runTime;
    }

    /**
     * 设置运行时间间隔
     * 
     * @param i int(毫秒)
     */
    public void setRunTime(int i) {
        runTime = i;
    }

    /**
     * 获取ping时间间隔
     * 
     * @return int
     */
    public int getPingTime() {
        return pingTime;
    }

    /**
     * 设置ping时间间隔
     * 
     * @param pingTime int(毫秒)
     */
    public void setPingTime(int pingTime) {
        this.pingTime = pingTime;
    }

    /**
     * 获取空闲连接检测时间(毫秒)
     * 
     * @return int
     */
    public int getCollateTime() {
        return collateTime;
    }

    /**
     * 设置空闲连接检测时间
     * 
     * @param collateTime int
     */
    public void setCollateTime(int collateTime) {
        this.collateTime = collateTime;
    }

    /**
     * 检查对象地址是否存在
     * 
     * @param ip - 目标ip
     * @param port - 目标端口
     * @return UDPConnect UDP 连接
     */
    public UDPConnect checkInstance(String ip, int port) {
        // Walks a snapshot from the end, so removals do not disturb the loop; the first active
        // entry with an equal address string and port is returned, and inactive entries met before
        // it are closed and removed. A new connection counts as inactive until its asynchronous
        // open() finishes.
        UDPConnect[] array = connectArray.getArray();
        for (int i = array.length - 1; i >= 0; i--) {
            UDPConnect connect = array[i];
            if (!connect.isActive()) {
                connect.close();
                connectArray.remove(connect);
                if (log.isDebugEnabled()) log.debug("checkInstance, connect close, " + connect);
            } else {
                if (connect.getLocalAddress().equals(ip) && connect.getLocalPort() == port)
                    return connect;
            }
        }
        return null;
    }

    /**
     * 获取UDP连接对象
     * 
     * @param ip String
     * @param port int
     * @return UDPConnect
     */
    public UDPConnect getInstance(String ip, int port) {
        UDPConnect connect = checkInstance(ip, port);
        if (connect != null) return connect;

        // Registered while its open() is still pending on the send executor.
        connect = this.openUdpConnect(ip, port);

        connectArray.add(connect);
        return connect;
    }

    /**
     * 创建连接
     * 
     * @param ip - 目标ip
     * @param port - 目标端口
     * @return UDPConnect UDP 连接
     */
    public UDPConnect openUdpConnect(String ip, int port) {
        UDPConnect connect = new UDPConnect();
        connect.setTransmit(this.handler);
        connect.open(ip, port);
        return connect;
    }

    /**
     * 执行线程
     */
    @Override
    public void run() {
        // Each task fires when more than its interval has passed since it last ran; both last-run
        // times start at zero, so the first call runs both.
        long curr = System.currentTimeMillis();
        if (pingTime > 0 && curr - lastPingTime > pingTime) {
            ping(curr);
            lastPingTime = curr;
        }
        // 空闲检查
        if (collateTime > 0 && curr - lastCollateTime > collateTime) {
            collate(curr);
            lastCollateTime = curr;
        }
    }

    /**
     * 执行体
     */
    public void loop() {
        if (log.isInfoEnabled()) log.info("loop, " + this);
        // Never returns and ignores interrupts, so it needs a thread of its own.
        while (true) {
            run();
            try {
                Thread.sleep(runTime);
            } catch (InterruptedException e) {
            }
        }
    }

    /**
     * ping连接对数据
     * 
     * @param curr long
     */
    public void ping(long curr) {
        // Every connection gets the same timestamp in whole seconds, e.g. 20,500 ms becomes 20.
        int ts = (int) (curr / 1000);
        UDPConnect[] array = connectArray.getArray();
        for (int i = array.length - 1; i >= 0; i--) {
            UDPConnect connect = array[i];
            if (connect.isActive()) connect.ping(ts);
        }
    }

    /**
     * 检查超时连接
     * 
     * @param curr - 当前时间
     */
    public void collate(long curr) {
        UDPConnect[] array = connectArray.getArray();
        for (int i = array.length - 1; i >= 0; i--) {
            UDPConnect connect = array[i];
            // Example: with the default 60,000 ms timeout and activeTime 100,000, the connection
            // is closed once curr reaches 160,000.
            if (!connect.isActive() || curr >= connect.getTimeout() + connect.getActiveTime()) {
                connect.close();
                if (log.isDebugEnabled()) log.debug("collate, connect timeout, " + connect);
                connectArray.remove(connect);
                if (connectArray.size() == 0) selector = null;
            }
        }
    }

    /**
     * 关闭所有连接
     */
    public void close() {
        UDPConnect[] array = connectArray.getArray();
        // The list is cleared before the closes, so lookups during shutdown no longer find these
        // connections.
        connectArray.clear();
        for (int i = array.length - 1; i >= 0; i--) {
            UDPConnect connection = array[i];
            connection.close();
        }
        try {
            if (selector != null) selector.close();
            selector = null;
        } catch (IOException ex) {
        }


        if (log.isInfoEnabled()) log.info("close, size=" + array.length + " " + this);
    }

    public String toString() {
        return super.toString() + "[size=" + connectArray.size() + ", serialExecute="
                + serialExecute + ", runTime=" + runTime + ", pingTime=" + pingTime
                + ", collateTime=" + collateTime + "]";
    }




}
