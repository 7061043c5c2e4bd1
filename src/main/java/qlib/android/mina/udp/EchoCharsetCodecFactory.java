/*
 * Supplies the codec used by EchoServer. Each call returns a new EchoCharsetEecoder or
 * EchoCharsetDecoder, and the decoder keeps its partial input on the session, not in itself.
 */
package qlib.android.mina.udp;

import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFactory;
import org.apache.mina.filter.codec.ProtocolDecoder;
import org.apache.mina.filter.codec.ProtocolEncoder;

public class EchoCharsetCodecFactory implements ProtocolCodecFactory {

	@Override
	public ProtocolEncoder getEncoder(IoSession session) throws Exception {
		return new EchoCharsetEecoder();
	}

	@Override
	public ProtocolDecoder getDecoder(IoSession session) throws Exception {
		return new EchoCharsetDecoder();
	}

}
