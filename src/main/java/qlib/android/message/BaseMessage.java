/*
 * Holds the command number shared by messages; clear resets it to zero.
 */
package qlib.android.message;

/***
 * 消息简单抽象
 * 
 *
 */
public abstract class BaseMessage implements Message{
	
	protected short cmd;
	
	@Override
	public void setCmd(short cmd) {
		this.cmd = cmd;
	}

	@Override
	public short getCmd() {
		return cmd;
	}

	public void clear() {
		cmd = 0;
	}
}
