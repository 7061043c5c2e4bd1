/*
 * Splits a TCP byte stream into MessageAction packets framed as a 4-byte little-endian length
 * followed by that many bytes, the first of which is the action type. Bytes that do not yet form a
 * whole packet are stored as a session attribute and placed ahead of the next incoming data.
 */
package qlib.android.mina;

import java.nio.ByteOrder;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolDecoder;
import org.apache.mina.filter.codec.ProtocolDecoderOutput;

public class CharsetDecoder implements ProtocolDecoder {
	static final String BUFFER_CATCH = "buffer_catch";

	/***
	 * 数据包的大小信息编码 小头
	 */
	private int readInt(IoBuffer in) {
		in.order(ByteOrder.LITTLE_ENDIAN);
		return in.getInt();
	}

	public void decode(IoSession session, IoBuffer in,
			ProtocolDecoderOutput out) throws Exception {
		/*
		 * 接收到数据字节，直接分包，包不完整则暂时等待 IoBuffer 持有的字节数组并不静态，可以临时扩容。mina的byte数组留缓冲区
		 */
		IoBuffer target = IoBuffer.allocate(1024);
		target.setAutoExpand(true);
		IoBuffer catchbuff = (IoBuffer) session.removeAttribute(BUFFER_CATCH);
		if (catchbuff == null) {
			target.put(in);
		} else {
			target.put(catchbuff);
			target.put(in);
		}
		target.flip();
		int length = 0;

		// More than four bytes are needed, so a buffer holding only a length field waits for the
		// next call.
		while (target.remaining() > 4) {// 先判断长度的数据是否完整，4为长度的数据
			int index = target.position();
			length = readInt(target);
			// Peeks at the length and rewinds, so an incomplete packet stays whole in the buffer.
			target.position(index);
			if (length > 1024 * 1024) {
				// 超过最大包长度，丢弃缓冲数据
				target.clear();
				throw new IllegalArgumentException(
						"over max data length! length: " + length);
			} else if (length < 1) {
				// 包长度至少包含类型字节，丢弃缓冲数据
				target.clear();
				throw new IllegalArgumentException(
						"invalid data length! length: " + length);
			} else {
				if (target.remaining() - 4 < length) {// 包不完整，等待后续数据
					break;
				}
				readInt(target);
				MessageAction tmsg = new MessageAction();
				tmsg.setActionType(target.get());
				// Example: 03 00 00 00 07 AA BB yields type 7 with payload AA BB. The length
				// counts the type byte, hence length - 1.
				byte[] arr = new byte[length - 1];
				target.get(arr);
				tmsg.setMsgBytes(arr);
				out.write(tmsg);
			}
		}
		// Saves the unread tail, positioned at its first unread byte, for the next decode.
		if (target.hasRemaining())
			session.setAttribute(BUFFER_CATCH, target);
	}

	@Override
	public void dispose(IoSession arg0) throws Exception {

	}

	@Override
	public void finishDecode(IoSession arg0, ProtocolDecoderOutput arg1)
			throws Exception {

	}

}
