/*
 * Routes each received message by command. Negative commands are control messages: -1 is answered
 * with a ping reply carrying the current time in seconds, and other negative values are ignored.
 * Non-negative commands go to the BytesUDPHandler set through setPort.
 */
package qlib.android.mina.udp;

import org.apache.log4j.Logger;

import qlib.android.mina.MessageAction;

/**
 * UDP端口服务
 *
 */
public class UDPPortService implements UDPTransmit {
    private static final Logger log = Logger.getLogger(UDPPortService.class);

    /** UDP处理通道 */
    protected BytesUDPHandler handlers;

    /**
     * Replaces the handler and returns the previous one.
     */
    public BytesUDPHandler setPort(BytesUDPHandler handlers) {
        BytesUDPHandler oh = this.handlers;
        this.handlers = handlers;
        if (log.isInfoEnabled()) log.info("setUDPHandler, handle= " + handlers);
        return oh;
    }

    /**
     * UDP端口传输
     * 
     * @param udpConnect UDPConnect
     * @param bufferAction MessageAction
     */
    @Override
    public void transmit(UDPConnect udpConnect, MessageAction bufferAction) {
        UdpMessage message = bufferAction.getUdpMessage();
        short cmd = message.getCmd();

        if (cmd < 0) {
            // 收到ping时回应
            if (cmd == -1) {
                udpConnect.ping(-(int) (System.currentTimeMillis() / 1000));
            }
        } else {
            // setPort must have been called before a data message arrives.
            handlers.transmit(udpConnect, message);
        }
    }

    /**
     * 关闭端口对象
     */
    public void close() {}
}
