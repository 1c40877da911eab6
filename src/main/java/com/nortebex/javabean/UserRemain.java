/*
 * Serializable record of a user's balance: the amount, last time and owner name are plain strings
 * passed through unchanged, with no numeric parsing and no default values.
 */
package com.nortebex.javabean;

import java.io.Serializable;

//我的余额的相关信息实体类
public class UserRemain implements Serializable {
	private String id;
	private String lastTime;
	/**
	 * The money value is kept as text; callers must parse it and cope with null.
	 */
	private String remainMoney;
	private String userName;
	public String getId() {
		return id;
	}
	public String getLastTime() {
		return lastTime;
	}
	public String getRemainMoney() {
		return remainMoney;
	}
	public String getUserName() {
		return userName;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setLastTime(String lastTime) {
		this.lastTime = lastTime;
	}
	public void setRemainMoney(String remainMoney) {
		this.remainMoney = remainMoney;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
}
