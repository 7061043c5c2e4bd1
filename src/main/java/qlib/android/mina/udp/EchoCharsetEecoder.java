/*
 * Encodes each outgoing message, which must be a byte[], by copying it unchanged into a new
 * flipped IoBuffer; no length prefix or other framing is added.
 */
package qlib.android.mina.udp;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolEncoder;
import org.apache.mina.filter.codec.ProtocolEncoderOutput;

public class EchoCharsetEecoder implements ProtocolEncoder{

	@Override
	public void dispose(IoSession session) throws Exception {
		
	}

	@Override
	public void encode(IoSession session, Object message,
			ProtocolEncoderOutput out) throws Exception {
		byte[] data = (byte[])message;
		IoBuffer buf = IoBuffer.allocate(data.length);
		buf.put(data);
		buf.flip();
		out.write(buf);
	}

}
