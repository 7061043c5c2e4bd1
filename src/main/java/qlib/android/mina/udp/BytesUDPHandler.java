package qlib.android.mina.udp;

public interface BytesUDPHandler {

	/**
	 * Callback taking a UDPConnect and a UdpMessage for it.
	 */
	public void transmit(UDPConnect s, UdpMessage message);
	
}
