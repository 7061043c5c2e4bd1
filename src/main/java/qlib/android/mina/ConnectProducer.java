/*
 * Holds one target address and gets its connection from the shared ConnectFactory, so it reuses an
 * active connection the factory already has for that address. setURL must be called before
 * connect; getConnect replaces a connection that has gone inactive.
 */
package qlib.android.mina;

public class ConnectProducer
{

    int                     sleepTime = 100;
    String                  ip;
    int                     port;
    Transmit                handler;
    protected TCPConnect    connect;
    boolean                 isRun     = false;
    public ConnectProducer()
    {}

    public void setURL(String ip, int port)
    {
        this.ip = ip;
        this.port = port;
    }

    public void setTransmit(Transmit transmit)
    {
        handler = transmit;
    }

    public Transmit getTransmit()
    {
        return handler;
    }

    public String getIp()
    {
        return ip;
    }

    public int getPort()
    {
        return port;
    }

    public TCPConnect getConnect()
    {
        // The connection is null until connect is called. An inactive one is closed and replaced
        // through the factory, or left null if that fails.
        if (connect != null && !connect.isActive())
        {
            connect.close();
            connect = null;
            connect();
        }
        return connect;
    }

    public void connect()
    {
        // isRun is true only while doConnect runs; doConnect catches its own exceptions, so the
        // reset always happens.
        isRun = true;
        doConnect();
        isRun = false;
    }

    protected void doConnect()
    {
        try
        {
            // If the factory throws, the stack trace is printed and connect keeps its earlier
            // value, which is null when reached from getConnect.
            connect =
                ConnectFactory.getFactory().getInstance(ip, port);
            if (handler != null)
            {
                connect.setTransmit(handler);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

}
