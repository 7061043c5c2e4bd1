/*
 * Checks the frame built by MessageAction.getBytes and read back by CharsetDecoder and
 * EchoCharsetDecoder. It also checks how PortService turns decoded frames into JsonMessage objects
 * for its handler. As the asserted bytes show, a frame starts with a 4-byte little-endian count of
 * the bytes after it. In TCP frames those bytes are an action-type byte and the payload. decode
 * pushes one chunk through a decoder into the session's output queue. Reusing one decoder and
 * session lets a frame split across two chunks be completed by the second.
 */
package qlib.android.mina;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Queue;
import java.util.zip.DeflaterOutputStream;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.filter.codec.ProtocolCodecSession;
import org.apache.mina.filter.codec.ProtocolDecoder;
import org.junit.Test;

import qlib.android.mina.udp.EchoCharsetDecoder;
import qlib.android.mina.udp.UdpMessage;

/** J38: the length/type/cmd frame, its decoding across reads, and PortService's dispatch with and without zlib. */
public class FrameCodecTest {
    /**
     * The returned queue belongs to the session, so it accumulates across calls on the same
     * session until polled.
     */
    static Queue<Object> decode(ProtocolDecoder d, ProtocolCodecSession s, byte[] b) throws Exception {
        d.decode(s, IoBuffer.wrap(b), s.getDecoderOutput());
        return s.getDecoderOutputQueue();
    }

    /**
     * Deflates the UTF-8 bytes in zlib format. Closing the stream in the try finishes the deflate
     * before the bytes are taken.
     */
    static byte[] zlib(String s) throws Exception {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(b)) {
            z.write(s.getBytes(StandardCharsets.UTF_8));
        }
        return b.toByteArray();
    }

    @Test
    public void tcpFramesSplitJoinedAndBadLengthsRejected() throws Exception {
        // Count 5 covers the type byte plus four payload bytes. The short cmd 0x1234 is written
        // low byte first as 34 12, ahead of the string.
        byte[] f1 = MessageAction.getBytes((byte) 0, (short) 0x1234, "{}");
        assertArrayEquals(new byte[] { 5, 0, 0, 0, 0, 0x34, 0x12, '{', '}' }, f1);
        byte[] f2 = MessageAction.getBytes((byte) 1, new byte[] { 9, 8 });
        byte[] all = new byte[f1.length + f2.length];
        System.arraycopy(f1, 0, all, 0, f1.length);
        System.arraycopy(f2, 0, all, f1.length, f2.length);

        CharsetDecoder d = new CharsetDecoder();
        ProtocolCodecSession s = new ProtocolCodecSession();
        // This chunk holds all of f1 plus the first 3 of f2's 7 bytes. Only f1 comes out, and the
        // partial header stays buffered.
        Queue<Object> out = decode(d, s, Arrays.copyOf(all, f1.length + 3));
        assertEquals(1, out.size());
        MessageAction a = (MessageAction) out.poll();
        assertEquals(0, a.getActionType());
        assertArrayEquals(new byte[] { 0x34, 0x12, '{', '}' }, a.getMsgBytes());
        // An empty chunk adds nothing, and f1 was already polled, so the queue is empty.
        assertEquals(0, decode(d, s, new byte[0]).size());
        // The rest of f2 joins the 3 buffered bytes and completes the frame.
        a = (MessageAction) decode(d, s, Arrays.copyOfRange(all, f1.length + 3, all.length)).poll();
        assertEquals(1, a.getActionType());
        assertArrayEquals(new byte[] { 9, 8 }, a.getMsgBytes());

        // Declared lengths of 0 and of one byte over 1 MiB both throw IllegalArgumentException.
        // 1024*1024+1 is 0x100001, written as 01 00 10 00.
        for (int len : new int[] { 0, 1024 * 1024 + 1 }) {
            try {
                decode(new CharsetDecoder(), new ProtocolCodecSession(), new byte[] { (byte) len, (byte) (len >> 8), (byte) (len >> 16), 0, 0 });
                fail("length " + len);
            } catch (IllegalArgumentException expected) {
            }
        }
    }

    @Test
    public void udpFrameRoundTrip() throws Exception {
        UdpMessage m = new UdpMessage();
        // -300 is 0xFED4 as a short, written d4 fe. This frame has no type byte: its count 5
        // covers the two cmd bytes and three params.
        m.setCmd((short) -300);
        m.setParams(new byte[] { 7, 7, 7 });
        byte[] frame = MessageAction.getBytes(m.toBytes());
        assertArrayEquals(new byte[] { 5, 0, 0, 0, (byte) 0xd4, (byte) 0xfe, 7, 7, 7 }, frame);
        Queue<Object> out = decode(new EchoCharsetDecoder(), new ProtocolCodecSession(), frame);
        UdpMessage back = ((MessageAction) out.poll()).getUdpMessage();
        assertEquals(-300, back.getCmd());
        assertArrayEquals(new byte[] { 7, 7, 7 }, back.getParams());
    }

    @Test
    public void portServiceDecodesEachMsgKindWithAndWithoutZlib() throws Exception {
        List<JsonMessage> got = new ArrayList<>();
        PortService ps = new PortService();
        // Collects every JsonMessage that PortService dispatches, in order.
        ps.setPort((JsonHandler) (c, m) -> got.add(m));
        String rs = "{\"rs\":[{\"port\":7,\"msg\":{\"a\":\"x\",\"n\":3,\"z\":null}},{\"port\":8,\"msg\":\"42\"},"
                + "{\"port\":9,\"msg\":\"4x\"},{\"port\":10,\"msg\":[{\"k\":1}]}]}";
        ProtocolCodecSession s = new ProtocolCodecSession();
        // The deflated list goes under ACTION_BYTES and a plain one under ACTION_STRING. Both land
        // in one queue and are dispatched in that order.
        decode(new CharsetDecoder(), s, MessageAction.getBytes(MessageAction.ACTION_BYTES, zlib(rs)));
        decode(new CharsetDecoder(), s, MessageAction.getBytes(MessageAction.ACTION_STRING,
                "{\"rs\":[{\"port\":11,\"msg\":5}]}".getBytes(StandardCharsets.UTF_8)));
        for (Object a : s.getDecoderOutputQueue()) ps.transmit(null, (MessageAction) a);

        // Four entries come from the deflated frame and one from the plain frame.
        assertEquals(5, got.size());
        assertEquals(7, got.get(0).getCmd());
        assertEquals("x", got.get(0).getAsJsonObject().getString("a"));
        assertEquals(3, got.get(0).getAsJsonObject().getInt("n"));
        // A JSON null reads as an empty string, and a missing int key reads as 0.
        assertEquals("", got.get(0).getAsJsonObject().getString("z"));
        assertEquals(0, got.get(0).getAsJsonObject().getInt("missing"));
        // The quoted "42" reads back as the number 42, while "4x" is typed RESULT_VALUE_STRING.
        assertEquals(42, got.get(1).getAsNum());
        assertEquals(JsonMessage.RESULT_VALUE_STRING, got.get(2).type());
        assertEquals("4x", got.get(2).getAsString());
        assertEquals(1, got.get(3).getAsJsonArray()[0].getInt("k"));
        assertEquals(11, got.get(4).getCmd());
        assertEquals(5, got.get(4).getAsNum());

        MessageAction plain = new MessageAction();
        plain.setMsgBytes(rs.getBytes(StandardCharsets.UTF_8));
        // Uncompressed bytes read with the ZIP flag give null rather than a parsed object.
        assertNull(plain.getJsonObject(PortService.ZIP));
    }
}
