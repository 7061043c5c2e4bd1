/*
 * Splits incoming bytes into frames: a four-byte little-endian length, then that many bytes, each
 * payload emitted as a MessageAction. Bytes from an incomplete frame are parked on the session
 * under BUFFER_CATCH and placed ahead of the next input.
 */
package qlib.android.mina.udp;

import java.nio.ByteOrder;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolDecoder;
import org.apache.mina.filter.codec.ProtocolDecoderOutput;

import qlib.android.mina.MessageAction;

public class EchoCharsetDecoder implements
		ProtocolDecoder {
	final static String BUFFER_CATCH = "buffer_catch";

	private int readInt(IoBuffer in) {
		in.order(ByteOrder.LITTLE_ENDIAN);
		return in.getInt();
	}
    public void decode(IoSession session, IoBuffer in,
            ProtocolDecoderOutput out) throws Exception {
        IoBuffer buff = IoBuffer.allocate(1024);
        buff.setAutoExpand(true);
        
        IoBuffer c = (IoBuffer)session.removeAttribute(BUFFER_CATCH);
        if(c == null)
        	buff.put(in);
        else{
        	buff.put(c);
        	buff.put(in);
        }
		buff.flip();
		while (buff.remaining() > 4) {
			boolean flag = false;
			int start = buff.position();
			int dataLen = readInt(buff);
			// The length is only peeked; moving the position back keeps an incomplete frame whole
			// for the next call.
			buff.position(start);
			// A negative length or one above 524,288 bytes drops the buffered bytes and throws.
			if (dataLen < 0 || dataLen > 512*1024) {// negative or over max length
				buff.clear();
				throw new IllegalArgumentException("over max data length! length: "+dataLen);
			}
			
			// Example: with 9 bytes remaining and a length of 5, 9 - 4 = 5 is enough, so one frame
			// is emitted; with 8 bytes it waits for more.
			if(buff.remaining()-4 >= dataLen){
				flag = true;
				readInt(buff);
				// 已经是完整的内容包了
				MessageAction action = new MessageAction();
				byte data[] = new byte[dataLen];
				buff.get(data);
				action.setMsgBytes(data);
				out.write(action);
			}
			
			if(!flag)
				break;
		}
		
		// keep the incomplete remainder for the next call
		if(buff.hasRemaining())
			session.setAttribute(BUFFER_CATCH, buff);
		
    }

	@Override
	public void dispose(IoSession session) throws Exception {
		
	}

	@Override
	public void finishDecode(IoSession session, ProtocolDecoderOutput out)
			throws Exception {
		
	}



}
