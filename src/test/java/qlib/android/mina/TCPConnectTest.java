/*
 * Runs TCPConnect against a MINA NioSocketAcceptor on a loopback port the system picks. A
 * MessageResult leaves as an ACTION_STRING frame, the server's PING is answered with PING_BACK,
 * and the rs reply is routed by port. The factory gets its PortService before getInstance opens
 * the connection, and routed messages go through ThreadPoolManager. The Service built for 1101 to
 * 1109 receives port 1101, and nothing is routed for 1500. Closing the factory, or closing the
 * server's sessions, shuts down the connection's event executor. A second test feeds PortService
 * malformed entries without a socket.
 */
package qlib.android.mina;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.apache.mina.core.service.IoConnector;
import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.filter.codec.ProtocolCodecSession;
import org.apache.mina.filter.executor.ExecutorFilter;
import org.apache.mina.transport.socket.nio.NioSocketAcceptor;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import qlib.android.core.executor.ThreadPoolManager;
import qlib.android.core.net.service.Service;
import qlib.android.message.Message;
import qlib.android.result.MessageResult;
import start.Start;

/** J38: a command through TCPConnect to a MINA server on loopback; the server's ping is answered and its reply routed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TCPConnectTest {
    /**
     * The session's NSC attribute holds the IoConnector, and its threadPool filter is an
     * ExecutorFilter. Its executor is what the tests watch shut down.
     */
    static ExecutorService events(TCPConnect c) {
        IoConnector connector = (IoConnector) c.getIoSession().getAttribute("NSC");
        return (ExecutorService) ((ExecutorFilter) connector.getFilterChain().get("threadPool")).getExecutor();
    }

    @Test
    public void commandFramedPingAnsweredReplyRouted() throws Exception {
        BlockingQueue<MessageAction> atServer = new LinkedBlockingQueue<>();
        BlockingQueue<JsonMessage> routed = new LinkedBlockingQueue<>();
        // Constructing the Service is enough for port 1101 to reach it; the instance is not kept.
        new Service((short) 1101, (short) 1109) {
            @Override
            public void doRequest(TCPConnect connect, Message request) {
                routed.add((JsonMessage) request);
            }
        };
        NioSocketAcceptor acceptor = new NioSocketAcceptor();
        // The server uses the same CharsetCodecFactory framing, so its handler receives whole
        // MessageAction objects.
        acceptor.getFilterChain().addLast("codec", new ProtocolCodecFilter(new CharsetCodecFactory()));
        acceptor.setHandler(new IoHandlerAdapter() {
            @Override
            public void messageReceived(IoSession s, Object m) {
                MessageAction a = (MessageAction) m;
                atServer.add(a);
                // Only a string command triggers the reply pair: a PING carrying 5, then an rs
                // list with port 1101, which has a service, and port 1500, which has none.
                if (a.getActionType() == MessageAction.ACTION_STRING) {
                    s.write(MessageAction.getBytes(MessageAction.PING, 5));
                    String rs = "{\"rs\":[{\"port\":1101,\"msg\":{\"text\":\"hi\"}},{\"port\":1500,\"msg\":{}}]}";
                    s.write(MessageAction.getBytes(MessageAction.ACTION_STRING, rs.getBytes(StandardCharsets.UTF_8)));
                }
            }
        });
        // Port 0 lets the system pick a free port, which is read back through getLocalAddress.
        acceptor.bind(new InetSocketAddress("127.0.0.1", 0));
        PortService ps = new PortService();
        ps.setPort((JsonHandler) (c, pack) -> ThreadPoolManager.getInstance().doRun(c, pack));
        // Installed before getInstance, so frames the server sends as soon as the connection opens
        // are dispatched through it.
        ConnectFactory.getFactory().setTransmit(ps);
        try {
            TCPConnect tcp = ConnectFactory.getFactory().getInstance("127.0.0.1",
                    ((InetSocketAddress) acceptor.getLocalAddress()).getPort());
            JsonObject body = new JsonObject();
            body.addProperty("name", "q");
            tcp.send(new MessageResult((short) 1100, body));

            // The command's payload is cmd 1100 in its first two bytes, followed by the JSON body
            // as UTF-8 text.
            MessageAction cmd = atServer.poll(5, TimeUnit.SECONDS);
            assertEquals(MessageAction.ACTION_STRING, cmd.getActionType());
            byte[] b = cmd.getMsgBytes();
            assertEquals(1100, BitConverterUtils.getShort(b, 0));
            assertEquals(body, JsonParser.parseString(new String(b, 2, b.length - 2, StandardCharsets.UTF_8)));

            // The client's PING_BACK carries, in its first four bytes, a time in seconds within
            // ten of the test's clock.
            MessageAction pong = atServer.poll(5, TimeUnit.SECONDS);
            assertEquals(MessageAction.PING_BACK, pong.getActionType());
            assertTrue(Math.abs(BitConverterUtils.getInt(pong.getMsgBytes(), 0) - System.currentTimeMillis() / 1000) < 10);

            JsonMessage reply = routed.poll(5, TimeUnit.SECONDS);
            assertEquals(1101, reply.getCmd());
            assertEquals("hi", reply.getAsJsonObject().getString("text"));
            assertEquals(null, routed.poll(300, TimeUnit.MILLISECONDS)); // 1500 has no service

            // Offset 1 and length 2 frame only bytes 2 and 3, sent as ACTION_BYTES.
            tcp.send(new byte[] { 1, 2, 3, 4 }, 1, 2);
            MessageAction slice = atServer.poll(5, TimeUnit.SECONDS);
            assertEquals(MessageAction.ACTION_BYTES, slice.getActionType());
            assertArrayEquals(new byte[] { 2, 3 }, slice.getMsgBytes());

            ExecutorService events = events(tcp);
            // The executor is taken before the close, and the wait polls until it reports
            // shutdown.
            ConnectFactory.getFactory().close();
            Start.await(events::isShutdown);
            assertTrue(events.isShutdown());

            // A new connection from the same factory after close. Its ok flag is awaited before
            // its executor is taken.
            TCPConnect again = ConnectFactory.getFactory().getInstance("127.0.0.1",
                    ((InetSocketAddress) acceptor.getLocalAddress()).getPort());
            Start.await(() -> again.ok);
            ExecutorService againEvents = events(again);
            // Closing every session from the server side also shuts down the client's executor,
            // with no close call on the client.
            acceptor.getManagedSessions().values().forEach(IoSession::closeNow);
            Start.await(againEvents::isShutdown);
            assertTrue(againEvents.isShutdown());
        } finally {
            // Runs even after a failed assertion, so no connection or bound port outlives the
            // test.
            ConnectFactory.getFactory().close();
            acceptor.dispose();
        }
    }

    @Test
    public void portServiceGoesOnPastANullMsgAndAnEntryWithoutPort() throws Exception {
        List<Integer> got = new ArrayList<>();
        PortService ps = new PortService();
        // Records the cmd of each dispatched message.
        ps.setPort((JsonHandler) (c, m) -> got.add((int) m.getCmd()));
        // Port 7 with a null msg and an entry without a port are both skipped. Dispatch still goes
        // on to port 8.
        String rs = "{\"rs\":[{\"port\":7,\"msg\":null},{\"msg\":{}},{\"port\":8,\"msg\":{}}]}";
        ProtocolCodecSession s = new ProtocolCodecSession();
        FrameCodecTest.decode(new CharsetDecoder(), s, MessageAction.getBytes(MessageAction.ACTION_STRING, rs.getBytes(StandardCharsets.UTF_8)));
        // The same list deflated under ACTION_BYTES gives the same single dispatch, so 8 appears
        // twice.
        FrameCodecTest.decode(new CharsetDecoder(), s, MessageAction.getBytes(MessageAction.ACTION_BYTES, FrameCodecTest.zlib(rs)));
        for (Object a : s.getDecoderOutputQueue()) ps.transmit(null, (MessageAction) a);
        assertEquals(Arrays.asList(8, 8), got);
    }
}
