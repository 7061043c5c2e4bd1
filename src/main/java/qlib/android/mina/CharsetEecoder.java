/*
 * Writes each outgoing message, which must be a byte array, to the session unchanged and adds no
 * framing.
 */
package qlib.android.mina;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolEncoder;
import org.apache.mina.filter.codec.ProtocolEncoderOutput;

public class CharsetEecoder implements ProtocolEncoder {
	@Override
	public void encode(IoSession session, Object message,
			ProtocolEncoderOutput out) throws Exception {
		byte[] d = (byte[]) message;
		IoBuffer buffer = IoBuffer.allocate(d.length);
		buffer.put(d);
		// Flip sets position 0 and the limit to the data length, so the written buffer exposes
		// exactly these bytes.
		buffer.flip();
		out.write(buffer);
	}

	@Override
	public void dispose(IoSession session) throws Exception {

	}
}
