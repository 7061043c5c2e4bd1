/*
 * Base for TCP command handlers that register with Router under up to three command ranges. The
 * constructor registers the first range, and addService and addService1 each register one more,
 * but only when both bounds are non-zero. Subclasses supply doRequest, which Router calls for any
 * command inside a registered range.
 */
package qlib.android.core.net.service;

import qlib.android.core.net.section.Router;
import qlib.android.message.Message;
import qlib.android.mina.TCPConnect;

public abstract class Service 
{
	protected short startid;
	protected short endid;
	
	protected short startid1;
	protected short endid1;
	
	protected short startid2;
	protected short endid2;
	
	public Service(){}
	
	public Service(short sid, short eid)
	{
		this.startid = sid;
		this.endid = eid;
		
		// Registration happens inside the base constructor, so Router holds this instance before
		// any subclass constructor body has run.
		if(startid != 0 && endid != 0)
			Router.register(this, 0);
	}
	
	/***
	 * 添加服务的命令段
	 */
	public void addService(short sid, short eid)
	{
		this.startid1 = sid;
		this.endid1 = eid;
		
		if(startid1 != 0 && endid1 != 0)
			Router.register(this, 1);
	}
	
	public void addService1(short sid, short eid)
	{
		this.startid2 = sid;
		this.endid2 = eid;
		
		if(startid2 != 0 && endid2 != 0)
			Router.register(this, 2);
	}
	
	public short getStartid() {	return startid;	}
	
	public short getStartid1() { return startid1; }
	
	public short getStartid2() { return startid2; }

	/**
	 * Changing a bound after registration does not move the Router entry, whose key was built when
	 * register ran.
	 */
	public void setStartid(short startid) {	this.startid = startid; }
	
	public short getEndid() { return endid;	}
	
	public short getEndid1() { return endid1; }
	
	public short getEndid2() { return endid2; }
	
	public void setEndid(short endid) {	this.endid = endid;	}
	
	public abstract void doRequest(TCPConnect connect, final Message request) throws Exception;
}
