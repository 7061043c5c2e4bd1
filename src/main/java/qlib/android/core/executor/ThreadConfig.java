/*
 * Singleton, built on first getInstance call, that holds three thread-pool sizes. Its defaults are
 * overridden from the "thread" resource bundle. Values are read once, in the constructor, and the
 * setters change only the in-memory copy.
 */
package qlib.android.core.executor;

import java.util.Locale;
import java.util.ResourceBundle;

import org.apache.log4j.Logger;

/**
 * 
 * 读取网络业务逻辑处理的线程数、消息发送的线程数 线程配置信息
 * 
 */
public class ThreadConfig
{
	public static final Logger LOG = Logger.getLogger(ThreadConfig.class);
	// 配置文件名称
	private static String configName = "thread";

	/**
	 * Static because the static getValueAt reads it; init assigns it before any lookup.
	 */
	private static ResourceBundle configInfo = null;

	private int nonOrderedPoolMax = 5; // 无序消息处理线程，默认5

	private int receivePoolMax = 4; // 各接收消息线程池,默认4

	private int sendPoolMax = 10; // 各发送消息线程池,默认10

	private ThreadConfig() {
		init();
	}

	public int getNonOrderedPoolMax() {
		return nonOrderedPoolMax;
	}

	public void setNonOrderedPoolMax(int nonOrderedPoolMax) {
		this.nonOrderedPoolMax = nonOrderedPoolMax;
	}

	public int getReceivePoolMax() {
		return receivePoolMax;
	}

	public void setReceivePoolMax(int receivePoolMax) {
		this.receivePoolMax = receivePoolMax;
	}

	public int getSendPoolMax() {
		return sendPoolMax;
	}

	public void setSendPoolMax(int sendPoolMax) {
		this.sendPoolMax = sendPoolMax;
	}

	/**
	 * 惟一实例
	 * 
	 * @return
	 */
	public static final ThreadConfig getInstance() {
		return SingletonHolder.INSTANCE;
	}

	private static class SingletonHolder {
		private static ThreadConfig INSTANCE = new ThreadConfig();
	}

	/**
	 * Returns the key's integer value, or 0 when the key is missing or not a number. init treats 0
	 * and negative values as absent, so "-3" leaves the default in place.
	 */
	private static int getValueAt(String key) {
		try {
			return Integer.parseInt(configInfo.getString(key));
		} catch (Exception e) {
			e.printStackTrace();
		}

		return 0;
	}

	private void init() {
		try {
			// If the bundle cannot be loaded, the outer catch swallows the failure and all three
			// defaults stay; for example, nonOrderedPoolMax remains 5.
			configInfo = ResourceBundle.getBundle(configName, Locale.CHINESE);
			int nonOrderedPoolMax = getValueAt("nonOrderedPoolMax");
			if (nonOrderedPoolMax > 0) {
				this.nonOrderedPoolMax = nonOrderedPoolMax;
				LOG.warn("nonOrderedPoolMax = " + this.nonOrderedPoolMax);
			}
			int receivePoolMax = getValueAt("receivePoolMax");
			if (receivePoolMax > 0) {
				this.receivePoolMax = receivePoolMax;
				LOG.warn("receivePoolMax = " + this.receivePoolMax);
			}

			int sendPoolMax = getValueAt("sendPoolMax");
			if (sendPoolMax > 0) {
				this.sendPoolMax = sendPoolMax;
				LOG.warn("sendPoolMax = " + this.sendPoolMax);
			}
		} catch (Exception e) {
		}
	}
}
