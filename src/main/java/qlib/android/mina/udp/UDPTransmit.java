package qlib.android.mina.udp;

import qlib.android.mina.MessageAction;

/**
 * 
 * UDP 数据传输接口
 * 
 */
public interface UDPTransmit {

    /**
     * UDP数据传输
     * @param connect UDPConnect
     * @param bufferAction MessageAction
     */
    public void transmit(UDPConnect connect, MessageAction bufferAction);


}
