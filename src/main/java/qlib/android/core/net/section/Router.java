/*
 * Routes incoming TCP and UDP messages to handler objects by command number. Each registered
 * command range becomes a Section key in a sorted map, with one map for TCP services and one for
 * UDP services. doRequest builds a single-value Section from the message's command and looks it
 * up, relying on Section's ordering to match the range that contains that command.
 */
package qlib.android.core.net.section;

import java.util.Map;
import java.util.TreeMap;

import org.apache.log4j.Logger;

import qlib.android.core.net.service.Service;
import qlib.android.core.net.service.UdpService;
import qlib.android.message.Message;
import qlib.android.mina.TCPConnect;
import qlib.android.mina.udp.UDPConnect;
import qlib.android.mina.udp.UdpMessage;

/***
 * 命令注册服务
 */
public class Router {
	private final static Logger log = Logger.getLogger(Router.class);
	/**
	 * Shared by every register and doRequest call. A new range whose start falls inside an already
	 * registered range compares equal to it, so put replaces that entry's service.
	 */
	private final static Map<Section, Service> cache_mod = new TreeMap<Section, Service>();
	private final static Map<Section, UdpService> udp_cache_mod = new TreeMap<Section, UdpService>();
	
	
	/**
	 * type picks which of the service's three ranges to register: 0 is the constructor range, and
	 * 1 and 2 are the ranges set by addService and addService1; any other value registers nothing.
	 */
	public static void register(Service s, int type)
	{
		if(type == 0)
		{
			Section section = new Section(s.getStartid(), s.getEndid());
			cache_mod.put(section, s);
		}
		
		if(type == 1)
		{
			Section section = new Section(s.getStartid1(), s.getEndid1());
			cache_mod.put(section, s);
		}
		
		if(type == 2)
		{
			Section section = new Section(s.getStartid2(), s.getEndid2());
			cache_mod.put(section, s);
		}
	}
	
	public static void register(UdpService s)
	{
		Section section = new Section(s.getStartid(), s.getEndid());
		udp_cache_mod.put(section, s);
	}
	
	public static void doRequest(TCPConnect connect, final Message request)throws Exception
	{
		final short cmd = request.getCmd();
		final Section section = new Section(cmd);
		// Example: with 100..199 registered, command 150 compares equal and is found, while 250
		// compares greater and the search moves right.
		Service service = cache_mod.get(section);
		if(service != null){
			service.doRequest(connect, request);
		}else{
			// An unmatched command is only logged, at info level, and the message is dropped.
			if(log.isInfoEnabled())
				log.info("not find service ->command:"+cmd+","+connect.getIoSession().getRemoteAddress());
		}
	}

	public static void doRequest(UDPConnect connect, final UdpMessage request)throws Exception
	{
		final short cmd = request.getCmd();
		final Section section = new Section(cmd);
		UdpService service = udp_cache_mod.get(section);
		if(service != null){
			service.doRequest(connect, request);
		}else{
			if(log.isInfoEnabled())
				log.info("not find UDPservice ->command:"+cmd);
		}
	}
}
