package qlib.android.mina;

public interface Transmit {

	/**
	 * Receives every message from TCPConnect.receive except ping types -1 and -2.
	 */
	public void transmit(TCPConnect connect, MessageAction action);
	
}
