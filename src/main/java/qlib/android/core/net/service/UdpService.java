/*
 * Base for UDP command handlers. The two-argument constructor registers its one range in Router's
 * UDP map when both bounds are non-zero, and Router then calls doRequest for commands inside that
 * range.
 */
package qlib.android.core.net.service;

import qlib.android.core.net.section.Router;
import qlib.android.mina.udp.UDPConnect;
import qlib.android.mina.udp.UdpMessage;

public abstract class UdpService 
{
	protected short startid;
	protected short endid;

	public UdpService(){}

	public UdpService(short sid, short eid)
	{
		this.startid = sid;
		this.endid = eid;
		if(startid != 0 && endid != 0)
			Router.register(this);
	}

	public short getStartid() { return startid; }

	public void setStartid(short startid) {	this.startid = startid; }

	public short getEndid() { return endid; }

	public void setEndid(short endid) {	this.endid = endid;	}

	public abstract void doRequest(UDPConnect connect, final UdpMessage request) throws Exception;
}
