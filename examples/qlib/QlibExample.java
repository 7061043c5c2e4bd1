/*
 * Runs three round trips as a Robolectric test. A TCP request goes to a MINA acceptor, and its
 * reply is routed by command number to HelloService. A UDP command goes to an EchoServer, and its
 * reply is routed to EchoUdpService. A table and row are written through the SQLite kit and read
 * back, along with one preference. Each service's doRequest counts down a latch that run waits on
 * for up to 10 s, printing whether it fired. Servers bind loopback ports, and each transport is
 * closed before the next one starts.
 */
package qlib;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.BasicConfigurator;
import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.transport.socket.nio.NioSocketAcceptor;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import qlib.android.core.executor.ThreadPoolManager;
import qlib.android.core.net.service.Service;
import qlib.android.core.net.service.UdpService;
import qlib.android.data.AndroidKit;
import qlib.android.data.SQLiteDao;
import qlib.android.data.SQLiteKit;
import qlib.android.data.SharedPreferencesKit;
import qlib.android.data.SqlInfo;
import qlib.android.message.Message;
import qlib.android.mina.BitConverterUtils;
import qlib.android.mina.CharsetCodecFactory;
import qlib.android.mina.ConnectFactory;
import qlib.android.mina.JsonHandler;
import qlib.android.mina.JsonMessage;
import qlib.android.mina.MessageAction;
import qlib.android.mina.PortService;
import qlib.android.mina.TCPConnect;
import qlib.android.mina.udp.EchoServer;
import qlib.android.mina.udp.UDPConnect;
import qlib.android.mina.udp.UDPConnectFactory;
import qlib.android.mina.udp.UDPPortService;
import qlib.android.mina.udp.UdpMessage;
import qlib.android.result.MessageResult;

/**
 * qlib.android example: a TCP command and its routed reply, a UDP command and its routed reply
 * (both against MINA servers on loopback ports started here), and a row through the SQLite kit.
 * Runs itself under Robolectric (android.util.Log and SQLite need it).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class QlibExample {
    /**
     * The server answers with port = cmd + 1, so the reply to CMD_HELLO (100) carries 101, which
     * is the start of HelloService's range.
     */
    static final short CMD_HELLO = 100, CMD_HELLO_REPLY = 101;
    /**
     * Each latch is counted down once by its service and awaited once in run. Being static, they
     * are not reset if the test runs twice in one JVM.
     */
    static final CountDownLatch tcpDone = new CountDownLatch(1), udpDone = new CountDownLatch(1);

    /** Gets the replies 101..109 from Router. */
    static class HelloService extends Service {
        HelloService() { super(CMD_HELLO_REPLY, (short) 109); }

        @Override
        public void doRequest(TCPConnect connect, Message request) {
            JsonMessage m = (JsonMessage) request;
            System.out.println("TCP reply routed to HelloService: cmd=" + m.getCmd() + " text="
                    + m.getAsJsonObject().getString("text"));
            // Releasing the latch lets run print true and go on to close the TCP side.
            tcpDone.countDown();
        }
    }

    /** Gets the UDP replies 201..209 from Router. */
    static class EchoUdpService extends UdpService {
        EchoUdpService() { super((short) 201, (short) 209); }

        @Override
        public void doRequest(UDPConnect connect, UdpMessage request) {
            // The params are the bytes the echo handler copied from the request, so this prints
            // the original ping-data text.
            System.out.println("UDP reply routed to EchoUdpService: cmd=" + request.getCmd() + " data="
                    + new String(request.getParams(), StandardCharsets.UTF_8));
            udpDone.countDown();
        }
    }

    /** Test server: answers a string frame (cmd + JSON) with {"rs":[{"port":cmd+1,"msg":...}]}. */
    static class TcpServerHandler extends IoHandlerAdapter {
        @Override
        public void messageReceived(IoSession session, Object message) {
            // The codec hands over MessageAction frames. The first two bytes are the command, read
            // by BitConverterUtils, and the rest is UTF-8 JSON. A frame shorter than two bytes
            // makes the String constructor throw.
            MessageAction a = (MessageAction) message;
            byte[] b = a.getMsgBytes();
            short cmd = BitConverterUtils.getShort(b, 0);
            JsonObject req = JsonParser.parseString(new String(b, 2, b.length - 2, StandardCharsets.UTF_8)).getAsJsonObject();
            System.out.println("TCP server got type=" + a.getActionType() + " cmd=" + cmd + " body=" + req);
            JsonObject msg = new JsonObject();
            msg.addProperty("text", "hello " + req.get("name").getAsString());
            JsonObject entry = new JsonObject();
            // With cmd 100, port is 101, the number the reply is routed by.
            entry.addProperty("port", cmd + 1);
            entry.add("msg", msg);
            JsonArray rs = new JsonArray();
            rs.add(entry);
            JsonObject all = new JsonObject();
            all.add("rs", rs);
            // The reply goes out as a string-type frame holding the whole rs envelope, with no
            // command prefix of its own.
            session.write(MessageAction.getBytes(MessageAction.ACTION_STRING, all.toString().getBytes(StandardCharsets.UTF_8)));
        }
    }

    @Test
    public void run() throws Exception {
        // Gives log4j a console appender, so library logging has somewhere to go.
        BasicConfigurator.configure();
        String host = InetAddress.getLoopbackAddress().getHostAddress();
        // The services are built and never stored, so they can only take effect through their
        // constructors. Both are built before any request is sent.
        new HelloService();
        new EchoUdpService();

        // TCP
        NioSocketAcceptor acceptor = new NioSocketAcceptor();
        // Server-side frames pass through the CharsetCodecFactory codec, which yields the
        // MessageAction objects that TcpServerHandler casts to.
        acceptor.getFilterChain().addLast("codec", new ProtocolCodecFilter(new CharsetCodecFactory()));
        acceptor.setHandler(new TcpServerHandler());
        // Port 0 binds a free port, and getLocalAddress gives the real port afterwards.
        acceptor.bind(new InetSocketAddress(host, 0));
        int tcpPort = ((InetSocketAddress) acceptor.getLocalAddress()).getPort();
        System.out.println("TCP server on " + host + ":" + tcpPort);

        PortService ps = new PortService();
        // The cast sets the lambda's target type to JsonHandler. Each incoming packet is passed,
        // with its connection, to ThreadPoolManager.doRun.
        ps.setPort((JsonHandler) (connect, pack) -> ThreadPoolManager.getInstance().doRun(connect, pack));
        ConnectFactory.getFactory().setTransmit(ps);
        TCPConnect tcp = ConnectFactory.getFactory().getInstance(host, tcpPort);
        JsonObject body = new JsonObject();
        body.addProperty("name", "qlib");
        tcp.send(new MessageResult(CMD_HELLO, body));
        // Prints false if no reply was routed within 10 s; the test continues either way.
        System.out.println("TCP reply routed: " + tcpDone.await(10, TimeUnit.SECONDS));
        ConnectFactory.getFactory().close();
        acceptor.dispose();
        System.out.println("TCP closed");

        // UDP: EchoServer answers each command with cmd+100 and the same data.
        UDPPortService serverPort = new UDPPortService();
        serverPort.setPort((c, m) -> {
            System.out.println("UDP server got cmd=" + m.getCmd());
            UdpMessage r = new UdpMessage();
            // The cast truncates the int sum to a short, so a command above 32667 would wrap to a
            // negative value.
            r.setCmd((short) (m.getCmd() + 100));
            r.setParams(m.getParams());
            c.send(r);
        });
        // A datagram socket is opened on port 0 and closed again only to learn a free port number
        // for the EchoServer.
        java.net.DatagramSocket probe = new java.net.DatagramSocket(0, InetAddress.getLoopbackAddress());
        int udpPort = probe.getLocalPort();
        probe.close();
        EchoServer server = new EchoServer();
        server.setIP(host);
        server.setPort(udpPort);
        server.setUDPPortService(serverPort);
        System.out.println("UDP server on " + host + ":" + udpPort + " started=" + server.start());

        UDPPortService clientPort = new UDPPortService();
        // On the client side, received UDP messages go to ThreadPoolManager.doRun with their
        // connection, as TCP packets do.
        clientPort.setPort((c, m) -> ThreadPoolManager.getInstance().doRun(c, m));
        UDPConnectFactory.getFactory().setTransmit(clientPort);
        UDPConnect udp = UDPConnectFactory.getFactory().getInstance(host, udpPort);
        UdpMessage um = new UdpMessage();
        um.setCmd((short) 101);
        um.setParams("ping-data".getBytes(StandardCharsets.UTF_8));
        // Waits up to 50 × 20 ms = 1 s for the connection to become active, then sends whether or
        // not it did.
        for (int i = 0; i < 50 && !udp.isActive(); i++) Thread.sleep(20);
        udp.send(um);
        System.out.println("UDP reply routed: " + udpDone.await(10, TimeUnit.SECONDS));
        udp.close();
        server.close();
        System.out.println("UDP closed");

        // SQLite kit: the table comes from the version-1 SqlInfo, the row from SQLiteKit.execute.
        Application app = RuntimeEnvironment.getApplication();
        AndroidKit.init(app);
        // Version 1 matches the single SqlInfo set next. "MS.DD" is passed as given.
        SQLiteDao dao = new SQLiteDao(app, "MS.DD", null, 1);
        dao.setSqlInfo(new SqlInfo[] { new SqlInfo(1, "create table demo (id integer primary key, name text)") });
        // Opening and closing a writable database once creates the database, and with it the demo
        // table, before SQLiteKit runs the insert.
        dao.getWritableDatabase().close();
        new SQLiteKit().execute("insert into demo (id, name) values (1, 'qlib row')");
        SQLiteDatabase db = dao.getReadableDatabase();
        // try-with-resources closes the cursor. When no row has id 1, moveToFirst is false and
        // null is printed.
        try (Cursor c = db.rawQuery("select name from demo where id = ?", new String[] { "1" })) {
            System.out.println("SQLite row read back: " + (c.moveToFirst() ? c.getString(0) : null));
        }
        db.close();
        SharedPreferencesKit.write("user", "qlib");
        // The values read back are joined with commas for printing.
        System.out.println("Preferences read back: " + String.join(",", SharedPreferencesKit.read("user")));
    }

    /**
     * Lets the example run as a plain program: failures print their stack traces, and the exit
     * status is 0 only when the test passed.
     */
    public static void main(String[] args) {
        org.junit.runner.Result r = JUnitCore.runClasses(QlibExample.class);
        r.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
