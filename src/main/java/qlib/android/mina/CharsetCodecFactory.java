/*
 * Supplies MINA with a new encoder and decoder on each call. Neither keeps fields, because the
 * decoder stores its partial-packet state in a session attribute.
 */
package qlib.android.mina;

import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFactory;
import org.apache.mina.filter.codec.ProtocolDecoder;
import org.apache.mina.filter.codec.ProtocolEncoder;

/**
 * 只是简单的处理字节，发送和接收时处理字节码
 */
public class CharsetCodecFactory implements ProtocolCodecFactory {
	@Override
	public ProtocolEncoder getEncoder(IoSession session) throws Exception {
		return new CharsetEecoder();
	}

	@Override
	public ProtocolDecoder getDecoder(IoSession session) throws Exception {
		return new CharsetDecoder();
	}
}
