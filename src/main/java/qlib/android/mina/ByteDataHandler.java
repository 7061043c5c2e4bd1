package qlib.android.mina;

/***
 * 消息执行回调
 */
public interface ByteDataHandler 
{
	
	/***
	 * 数据包通过这里，通知上层应用
	 * @param connect
	 * @param request
	 */
	public void transmit(TCPConnect connect, ByteDataMessage request);

}
