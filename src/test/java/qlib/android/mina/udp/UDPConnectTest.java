/*
 * Sends a UdpMessage through UDPConnect to an EchoServer on loopback and checks both legs. The
 * server's handler records the command and answers with cmd plus 100 and the same params. The
 * client hands the reply to ThreadPoolManager, which delivers it to the UdpService built for 1301
 * to 1309. The server is started, and the client's UDPPortService set on the factory, before
 * getInstance creates the connection. It ends by checking that close with a timeout returns well
 * inside it.
 */
package qlib.android.mina.udp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import qlib.android.core.executor.ThreadPoolManager;
import qlib.android.core.net.service.UdpService;

/** J38: a UDP command through UDPConnect to the library's EchoServer on loopback; the reply is routed to its UdpService. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UDPConnectTest {
    @Test
    public void commandEchoedAndReplyRouted() throws Exception {
        BlockingQueue<UdpMessage> atServer = new LinkedBlockingQueue<>(), routed = new LinkedBlockingQueue<>();
        new UdpService((short) 1301, (short) 1309) {
            @Override
            public void doRequest(UDPConnect connect, UdpMessage request) {
                routed.add(request);
            }
        };
        UDPPortService serverPort = new UDPPortService();
        // Server side: 1205 comes back as 1305, which lies in the UdpService's range of 1301 to
        // 1309.
        serverPort.setPort((c, m) -> {
            atServer.add(m);
            UdpMessage r = new UdpMessage();
            r.setCmd((short) (m.getCmd() + 100));
            r.setParams(m.getParams());
            c.send(r);
        });
        // A throwaway socket on port 0 finds a free port, then releases it for the server.
        DatagramSocket probe = new DatagramSocket(0, InetAddress.getByName("127.0.0.1"));
        int port = probe.getLocalPort();
        probe.close();
        EchoServer server = new EchoServer();
        server.setIP("127.0.0.1");
        server.setPort(port);
        server.setUDPPortService(serverPort);
        // start returns true once the server is up.
        assertEquals(true, server.start());
        UDPPortService clientPort = new UDPPortService();
        clientPort.setPort((c, m) -> ThreadPoolManager.getInstance().doRun(c, m));
        UDPConnectFactory.getFactory().setTransmit(clientPort);
        UDPConnect udp = UDPConnectFactory.getFactory().getInstance("127.0.0.1", port);
        try {
            // Polls isActive up to 250 times at 20 ms intervals, about five seconds, before
            // sending.
            for (int i = 0; i < 250 && !udp.isActive(); i++) Thread.sleep(20);
            UdpMessage m = new UdpMessage();
            m.setCmd((short) 1205);
            m.setParams(new byte[] { 1, 2, 3 });
            udp.send(m);
            UdpMessage got = atServer.poll(5, TimeUnit.SECONDS);
            assertEquals(1205, got.getCmd());
            assertArrayEquals(new byte[] { 1, 2, 3 }, got.getParams());
            UdpMessage reply = routed.poll(5, TimeUnit.SECONDS);
            assertEquals(1305, reply.getCmd());
            assertArrayEquals(new byte[] { 1, 2, 3 }, reply.getParams());

            long closing = System.currentTimeMillis();
            udp.close(10000); // returns once the queued writes are flushed and the session is closed
            // A gap under five seconds shows the 10000 ms timeout was not waited out.
            assertTrue(System.currentTimeMillis() - closing < 5000);
        } finally {
            // The plain close runs even after a failure, here following the timed one.
            udp.close();
            server.close();
        }
    }
}
