/*
 * Wraps a user's coupon list together with a count and the owner's name. The stored totalCount
 * string is independent of the list, so getTotalCount need not match getUserTicket().size().
 */
package com.nortebex.javabean;

import java.io.Serializable;
import java.util.List;

//我的优惠券的相关信息实体类
public class UserTicket implements Serializable {
	/** 优惠券数量 */
	private String totalCount;
	private String userName;
	/**
	 * Serializing this object also serializes the list, which only works if the List instance
	 * passed to setUserTicket is serializable; a null list stays null.
	 */
	private List<UserTickets> userTicket;

	public String getTotalCount() {
		return totalCount;
	}

	public String getUserName() {
		return userName;
	}

	public List<UserTickets> getUserTicket() {
		return userTicket;
	}

	public void setTotalCount(String totalCount) {
		this.totalCount = totalCount;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setUserTicket(List<UserTickets> userTicket) {
		this.userTicket = userTicket;
	}
}
