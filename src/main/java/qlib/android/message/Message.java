package qlib.android.message;

/***
 * 抽象消息
 * 
 *
 */

public interface Message {
	/***
	 * 消息命令
	 * @param cmd
	 */
	public void setCmd(short cmd);
	
	/**
	 * Router chooses the handler from this command id.
	 */
	public short getCmd();
	
	/***
	 * message字节化
	 * @return
	 */
	public byte[] toBytes();
	
}
