/*
 * Carries six RongCloud IM Conversation objects in one object, one per named slot. Each slot is
 * null until its setter runs, and the class does no lookup or fallback, so readers must check for
 * null before use.
 */
package com.solvimex.bilinxing.bean;

import io.rong.imlib.model.Conversation;

/**
 * 消息模块首页传递的数据
 */
public class MessageHomePackageBean {
	private Conversation dytz;
	private Conversation gftz;
	/**
	 * 活动消息Conversation
	 */
	private Conversation hdxx;
	private Conversation dzh;
	private Conversation gfgg;
	/**
	 * 公会消息Conversation
	 */
	private Conversation ghxx;

	public Conversation getDytz() {
		return dytz;
	}

	public void setDytz(Conversation dytz) {
		this.dytz = dytz;
	}

	public Conversation getGftz() {
		return gftz;
	}

	public void setGftz(Conversation gftz) {
		this.gftz = gftz;
	}

	public Conversation getHdxx() {
		return hdxx;
	}

	public void setHdxx(Conversation hdxx) {
		this.hdxx = hdxx;
	}

	public Conversation getDzh() {
		return dzh;
	}

	public void setDzh(Conversation dzh) {
		this.dzh = dzh;
	}

	public Conversation getGfgg() {
		return gfgg;
	}

	public void setGfgg(Conversation gfgg) {
		this.gfgg = gfgg;
	}

	public Conversation getGhxx() {
		return ghxx;
	}

	public void setGhxx(Conversation ghxx) {
		this.ghxx = ghxx;
	}
}
