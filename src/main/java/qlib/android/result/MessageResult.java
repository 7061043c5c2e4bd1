package qlib.android.result;

import com.google.gson.JsonObject;

/**
 * A command and its JSON body, sent by TCPConnect.send as a string frame.
 */
public class MessageResult {
	private final short cmd;
	private final JsonObject body;

	public MessageResult(short cmd, JsonObject body) {
		this.cmd = cmd;
		this.body = body;
	}

	public short cmd() {
		return cmd;
	}

	/** The JSON text of the body. */
	@Override
	public String toString() {
		return body.toString();
	}
}
