/*
 * Plain record of an id, order number, time and money amount, all kept as strings and set one by
 * one; toString prints all four.
 */
package com.nortebex.javabean;

public class Balance {
	private String id;
	private String orderno;
	private String time;
	/**
	 * Stored as text, so any arithmetic needs the caller to parse it first.
	 */
	private String money;
	public String getId() {
		return id;
	}
	public String getMoney() {
		return money;
	}
	public String getOrderno() {
		return orderno;
	}
	public String getTime() {
		return time;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setMoney(String money) {
		this.money = money;
	}
	public void setOrderno(String orderno) {
		this.orderno = orderno;
	}
	public void setTime(String time) {
		this.time = time;
	}	
	@Override
	public String toString() {
		return "Balance [id=" + id + ", orderno=" + orderno + ", time=" + time
				+ ", money=" + money + "]";
	}
	
	
}
