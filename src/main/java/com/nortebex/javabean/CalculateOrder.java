/*
 * Holds the money figures of an order calculation as five strings: total, real amount, cash gifts,
 * remaining balance and ticket number. No arithmetic happens here; the values are only stored and
 * read back, and there is no toString.
 */
package com.nortebex.javabean;

public class CalculateOrder {
	private String realMoney;
	private String totalMoney;
	private String userCashGifts;
	private String userRemain;
	private String userTicketNo;
	public String getRealMoney() {
		return realMoney;
	}
	public String getTotalMoney() {
		return totalMoney;
	}
	public String getUserCashGifts() {
		return userCashGifts;
	}
	public String getUserRemain() {
		return userRemain;
	}
	public String getUserTicketNo() {
		return userTicketNo;
	}
	public void setRealMoney(String realMoney) {
		this.realMoney = realMoney;
	}
	public void setTotalMoney(String totalMoney) {
		this.totalMoney = totalMoney;
	}
	public void setUserCashGifts(String userCashGifts) {
		this.userCashGifts = userCashGifts;
	}
	public void setUserRemain(String userRemain) {
		this.userRemain = userRemain;
	}
	public void setUserTicketNo(String userTicketNo) {
		this.userTicketNo = userTicketNo;
	}
	
	
}
