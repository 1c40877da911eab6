/*
 * Serializable holder for a user's cash-gift record, with the amount and last time kept as raw
 * strings and passed through the accessors unchanged, so any numeric or date handling belongs to
 * the caller.
 */
package com.nortebex.javabean;

import java.io.Serializable;

/**
 * 用户代金券*/
public class UserCashGift implements Serializable {
	/**
	 * The amount is stored as text; parse it before use and allow for null.
	 */
	private String cashGift;
	private String id;
	private String lastTime;
	private String userName;

	public String getCashGift() {
		return cashGift;
	}

	public String getId() {
		return id;
	}

	public String getLastTime() {
		return lastTime;
	}

	public String getUserName() {
		return userName;
	}

	public void setCashGift(String cashGift) {
		this.cashGift = cashGift;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setLastTime(String lastTime) {
		this.lastTime = lastTime;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
}
