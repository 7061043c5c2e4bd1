/*
 * toBytes writes the command into the first 2 bytes through BitConverterUtils and copies the
 * payload after it.
 */
package qlib.android.mina.udp;

import qlib.android.message.BaseMessage;
import qlib.android.mina.BitConverterUtils;

/**
 * UDP消息
 * 
 * 
 */
public class UdpMessage extends BaseMessage{
    private byte[] bytes;

    public void setParams(byte[] bytes) {
        this.bytes = bytes;
    }

    public byte[] getParams() {
        return this.bytes;
    }

    public byte[] toBytes() {
        // Example: a 5-byte payload gives 7 bytes; a null payload fails here.
        byte[] result = new byte[2 + this.bytes.length];
        BitConverterUtils.toArray(cmd, result, 0);
        System.arraycopy(bytes, 0, result, 2, bytes.length);
        return result;
    }
    
    public void clear(){
        super.clear();
        bytes = null;
    }

}
