/*
 * Keeps one shared registry of TCP connections and hands out an active connection that matches an
 * address and port, opening and registering a new one when none matches. Upkeep runs from loop,
 * which calls run and then sleeps runTime ms, over and over; run starts ping and collate once
 * their intervals have passed. Inactive connections are closed and removed both during lookup and
 * during collate. getInstance does lookup-then-open under lock, while ping, collate and close walk
 * the array without taking it.
 */
package qlib.android.mina;

import java.io.IOException;
import java.nio.channels.Selector;

import org.apache.log4j.Logger;

public class ConnectFactory implements Runnable
{
    protected final static Logger log = Logger.getLogger(ConnectFactory.class);
    /**
     * Milliseconds loop sleeps between passes; PING_TIME is 20,000 ms and COLLATE_TIME is
     * 1,800,000 ms (30 minutes).
     */
    public static final int RUN_TIME = 20;
    public static final int PING_TIME = 1000 * 20;
    public static final int COLLATE_TIME = 1000 * 60 * 30;
    protected static ConnectFactory factory;
    /**
     * Creates the shared instance on first call and returns the same one afterwards.
     */
    public static ConnectFactory getFactory()
    {
        if (factory == null)
        {
            factory = new ConnectFactory();
        }
        return factory;
    }
    /**
     * Both start at 0, so the first run call fires ping and collate whenever their intervals are
     * positive.
     */
    long lastPingTime;
    long lastCollateTime;
    ConnectArray connectArray = new ConnectArray();
    boolean serialExecute;
    Selector selector;
    Transmit handler;
    int runTime = RUN_TIME;
    int pingTime = PING_TIME;
    int collateTime = COLLATE_TIME;
    Object lock = new Object();
    boolean isRun = true;
    public int size()
    {
        return connectArray.size();
    }
    public TCPConnect[] getConnects()
    {
        return connectArray.getArray();
    }

    public Transmit getTransmit()
    {
        return handler;
    }

    public void setTransmit(Transmit t)
    {
        handler = t;
    }

    public int getRunTime()
    {
        return runTime;
    }

    public void setRunTime(int runTime)
    {
        this.runTime = runTime;
    }

    public int getPingTime()
    {
        return pingTime;
    }

    public void setPingTime(int pingTime)
    {
        this.pingTime = pingTime;
    }

    public int getCollateTime()
    {
        return collateTime;
    }

    public void setCollateTime(int collateTime)
    {
        this.collateTime = collateTime;
    }

    public boolean isRun()
    {
        return isRun;
    }

    public void setIsRun(boolean isRun)
    {
        this.isRun = isRun;
    }

    /**
     * Scans from the end of the array, closing and removing each inactive connection it passes,
     * and returns the first active one whose local address and port match. Scanning stops at that
     * match, so inactive entries not yet reached stay until a later scan or collate.
     */
    public TCPConnect checkInstance(String ip, int port)
    {
        TCPConnect[] ca = connectArray.getArray();
        for (int i = ca.length - 1; i >= 0; i--)
        {
            TCPConnect c = ca[i];
            if (!c.isActive())
            {
                c.close();
                connectArray.remove(c);
                if (log.isDebugEnabled())
                {
                    log.debug("checkInstance, connect close, " + c);
                }
            }
            else if (c.getLocalAddress().equals(ip) && c.getLocalPort() == port)
            {
                return c;
            }
        }
        return null;
    }

    /**
     * Holding lock across lookup and open keeps two callers for the same address from each opening
     * a connection; a new connection is registered only here.
     */
    public TCPConnect getInstance(String ip, int port)
    {
        synchronized (lock)
        {
            TCPConnect c = checkInstance(ip, port);
            if (c != null)
            {
                return c;
            }
            c = openTcpConnect(ip, port);
            connectArray.add(c);
            return c;
        }
    }

    /**
     * The handler is set before open so the connection has it from the start; this method does not
     * add the connection to the registry.
     */
    public TCPConnect openTcpConnect(String ip, int port)
    {
        TCPConnect c = new TCPConnect();
        c.setTransmit(handler);
        c.open(ip, port, connectArray);
        return c;
    }

    @Override
    public void run()
    {
        // A pingTime or collateTime of zero or less turns that task off. Example: pingTime 20000,
        // lastPingTime 100000 and now 120001 give a gap of 20001 > 20000, so ping runs and
        // lastPingTime becomes 120001.
        long nowTime = System.currentTimeMillis();
        if (pingTime > 0 && nowTime - lastPingTime > pingTime)
        {
            ping(nowTime);
            lastPingTime = nowTime;
        }
        if (collateTime > 0 && nowTime - lastCollateTime > collateTime)
        {
            collate(nowTime);
            lastCollateTime = nowTime;
        }
    }

    /**
     * Never returns; when isRun is false the pass is skipped but sleeping goes on, and interrupts
     * are ignored.
     */
    public void loop()
    {
        if (log.isInfoEnabled())
        {
            log.info("loop, " + this);
        }
        while (true)
        {
            if (isRun)
            {
                run();
            }
            try
            {
                Thread.sleep(runTime);
            }
            catch (InterruptedException ex)
            {}
        }
    }

    public void ping(long nowTime)
    {
        TCPConnect[] ca = connectArray.getArray();
        for (int i = ca.length - 1; i >= 0; i--)
        {
            TCPConnect c = ca[i];
            if (c.isActive())
            {
                // Passes the current time in whole seconds, cast to int.
                c.ping((int) (nowTime / 1000));
            }
        }
    }

    public void collate(long nowTime)
    {
        TCPConnect[] ca = connectArray.getArray();
        for (int i = ca.length - 1; i >= 0; i--)
        {
            TCPConnect c = ca[i];
            // A connection goes when inactive or once now reaches timeout + activeTime. Example:
            // timeout 60000 and activeTime 1000000 remove it from now = 1060000 on.
            if (!c.isActive() || nowTime >= (c.getTimeout() + c.getActiveTime()))
            {
                c.close();
                if (log.isDebugEnabled())
                {
                    log.debug("collate, connect timeout, " + c);
                }
                connectArray.remove(c);
                if (connectArray.size() == 0)
                {
                    // The selector reference is dropped once the registry is empty.
                    selector = null;
                }
            }
        }
    }

    /**
     * The registry is cleared before each connection is closed, then the selector is closed; an
     * IOException from that is ignored.
     */
    public void close()
    {
        TCPConnect[] ca = connectArray.getArray();
        connectArray.clear();
        for (int i = ca.length - 1; i >= 0; i--)
        {
            ca[i].close();
        }
        try
        {
            if (selector != null)
            {
                selector.close();
            }
            selector = null;
        }
        catch (IOException e)
        {}
        if (log.isInfoEnabled())
        {
            log.info("close, size=" + ca.length + " " + this);
        }
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder(super.toString());
        sb.append("[").append("size=").append(connectArray.size()).append(", serialExecute=").append(serialExecute).append(
                ", runTime=").append(runTime).append(", pingTime=").append(pingTime)
                .append(", collateTime=").append(collateTime).append("]");
        return sb.toString();
    }
}
