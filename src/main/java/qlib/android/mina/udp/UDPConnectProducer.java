package qlib.android.mina.udp;

public class UDPConnectProducer {
    String ip;
    int port;
    protected UDPConnect connect;
    UDPTransmit handler;

    /** 重试连接时间间隙(毫秒) */
    int sleepTime = 100;

    /** 是否正在连接 */
    boolean isRun = false;


    public void setURL(String ip, int port) {
        this.ip = ip;
        this.port = port;
    }

    public void setTransmit(UDPTransmit handler) {
        this.handler = handler;
    }

    /**
     * 数据传输对象
     * 
     * @return UDPTransmit
     */
    public UDPTransmit getTransmit() {
        return handler;
    }

    public String getIp() {
        return ip;
    }

    public int getPort() {
        return port;
    }

    /**
     * 获取UDP连接, 连接失效时重新连接
     * 
     * @return UDPConnect
     */
    public UDPConnect getConnect() {
        // This reconnects only if connect() has run before. Otherwise it returns null. An inactive
        // connection is closed and replaced, or left null if the reconnect fails.
        if (this.connect != null && !connect.isActive()) {
            connect.close();
            this.connect = null;
            this.connect();
        }
        return this.connect;
    }

    /**
     * 获取UCP连接
     */
    public void connect() {
        isRun = true;
        doConnect();
        isRun = false;
    }

    /**
     * 连接处理
     */
    protected void doConnect() {
        try {
            // The factory can return an existing active connection to the same address.
            this.connect =
                    UDPConnectFactory.getFactory().getInstance(ip,
                            port);
            // Setting the handler on a shared connection changes it for every holder of that
            // connection.
            if (handler != null) this.connect.setTransmit(handler);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
