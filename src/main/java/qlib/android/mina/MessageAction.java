/*
 * Builds length-prefixed frames and decodes received payloads. Each static getBytes overload
 * writes a 4-byte length that counts the bytes after the prefix, then an optional type, command
 * and data. An instance holds an action type and payload bytes. It reads them as JSON
 * (zlib-compressed or not), as a byte-data message or as a UDP message.
 */
package qlib.android.mina;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.UnsupportedEncodingException;

import qlib.android.mina.udp.UdpMessage;
import qlib.android.util.ZlibUtils;

public class MessageAction implements Cloneable {
    private byte            actionType;

    private byte[]          msgBytes;

    // Actions
    public static final byte ACTION_STRING = 0x00;
    public static final byte ACTION_OBJECT = 0x02;
    public static final byte ACTION_OBJECT_MARK = 0x03;
    public static final byte ACTION_BYTES = 0x01;
    public static final byte ACTION_DATA_BYTES = 0x04;
    // action type is ping & pingback
    public static final byte PING = (byte) 0xff;
    public static final byte PING_BACK = (byte) 0xfe;
    public static final int reflect_code = 0;

    /**
     * 组包
     * @param type byte
     * @param cmd short
     * @param data String
     * @return byte[]
     */
    public static byte[] getBytes(byte type, short cmd, String data)
    {
        byte[] arr = data.getBytes();
        int index = 0;
        int allLen = arr.length + 7;

        byte[] all = new byte[allLen];

        // len
        BitConverterUtils.toArray(allLen - 4, all, index);
        index += 4;

        // type
        all[index++] = type;

        // cmd
        BitConverterUtils.toArray(cmd, all, index);
        index += 2;

        // bytes of data
        System.arraycopy(arr, 0, all, index, arr.length);
        return all;
    }
    /**
     * A fixed 9-byte buffer: length 5 at offset 0, type at offset 4 and cmd at offset 5, each
     * written by the BitConverterUtils overload chosen for its type.
     */
    public static byte[] getBytes(byte type, int cmd)
    {
        int allLen = 9;
        byte[] all = new byte[allLen];
        // len
        BitConverterUtils.toArray(5, all, 0);

        // type
        BitConverterUtils.toArray(type, all, 4);
        // cmd
        BitConverterUtils.toArray(cmd, all, 5);

        return all;
    }
    /**
     * A 10-byte frame with no type byte: length 6 at offset 0, cmd at 4, data at 6.
     */
    public static byte[] getBytes(short cmd, int data)
    {
        int allLen = 10;
        byte[] all = new byte[allLen];
        // len
        BitConverterUtils.toArray(6, all, 0);

        // cmd
        BitConverterUtils.toArray(cmd, all, 4);

        // data
        BitConverterUtils.toArray(data, all, 6);

        return all;
    }

    /**
     * Frame is length(4), type(1), data, so the prefix is data.length + 1.
     */
    public static byte[] getBytes(byte type, byte[] data)
    {
        int index = 0;
        int allLen = data.length + 5;

        byte[] all = new byte[allLen];

        // len
        BitConverterUtils.toArray(allLen - 4, all, index);
        index += 4;

        // type
        all[index++] = type;

        // bytes of data
        System.arraycopy(data, 0, all, index, data.length);
        return all;
    }

    /**
     * Only the length prefix and the data; the prefix equals data.length.
     */
    public static byte[] getBytes(byte[] data)
    {
        int index = 0;
        int allLen = data.length + 4;

        byte[] all = new byte[allLen];

        // len
        BitConverterUtils.toArray(allLen - 4, all, index);
        index += 4;

        // bytes of data
        System.arraycopy(data, 0, all, index, data.length);
        return all;
    }

    public byte getActionType() {
        return actionType;
    }

    public void setActionType(byte actionType) {
        this.actionType = actionType;
    }

    public byte[] getMsgBytes() {
        return msgBytes;
    }

    public void setMsgBytes(byte[] msgBytes) {
        this.msgBytes = msgBytes;
    }

    /**
     * An uncompress value of 1 zlib-inflates the bytes first; they are then read as UTF-8. Any
     * failure (bad zlib data, not JSON, not an object) prints the stack and returns null.
     */
    public JsonObject getJsonObject(int uncompress) {
        JsonParser parser = new JsonParser();
        try {
            byte[] bb = msgBytes;
            if (uncompress == 1) {
                bb = ZlibUtils.decompress(bb);
            }
            return parser.parse(new String(bb, "utf-8")).getAsJsonObject();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Layout: cmd short at 0, type at 2, data length int at 3, data from 7, and the rest as a
     * UTF-8 name. Example: 20 bytes with length 8 give data in bytes 7–14 and a 5-byte name in
     * 15–19. Fewer than 7 bytes or a length outside 0..size-7 give null.
     */
    public ByteDataMessage getByteDataMessage() {
        if (msgBytes != null) {
            if (msgBytes.length < 7) {
                return null;
            }
            int msgLen = BitConverterUtils.getInt(msgBytes, 3);
            if (msgLen < 0 || msgLen > msgBytes.length - 7) {
                return null;
            }
            ByteDataMessage d = new ByteDataMessage();
            d.setCmd(BitConverterUtils.getShort(msgBytes, 0));
            d.setType(msgBytes[2]);
            byte bb[] = new byte[msgLen];
            System.arraycopy(msgBytes, 7, bb, 0, msgLen);
            d.set(bb);
            byte[] nb = new byte[msgBytes.length - 7 - msgLen];
            System.arraycopy(msgBytes, 7 + msgLen, nb, 0, nb.length);
            try {
                d.setName(new String(nb, "utf-8"));
            }
            catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            return d;
        }
        return null;
    }

    /**
     * cmd short at offset 0, and everything after it becomes the params. At least two bytes are
     * needed, or the array allocation throws.
     */
    public UdpMessage getUdpMessage() {
        if (msgBytes != null) {
            UdpMessage d = new UdpMessage();
            d.setCmd(BitConverterUtils.getShort(msgBytes, 0));
            byte bb[] = new byte[msgBytes.length - 2];
            System.arraycopy(msgBytes, 2, bb, 0, bb.length);
            d.setParams(bb);
            return d;
        }
        return null;
    }
}
