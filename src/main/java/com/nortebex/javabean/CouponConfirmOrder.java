/*
 * Confirmation data for a ticket-based order: address, one UserTicket, one GoodsInfo, delivery
 * options and the two amounts. Unlike ConfirmOrderData it is not Serializable. The real amount's
 * accessors are spelled getRealMOney and setRealMOney, so bean introspection names that property
 * realMOney.
 */
package com.nortebex.javabean;

import java.util.List;

public class CouponConfirmOrder {
	   private UserAddress userAddress;
	   private UserTicket userTickets;
	   private String totalMoney;
	   private String realMOney;
	   private GoodsInfo goodsInfo;
	   private List<Deliverys> deliveryArray;
	public List<Deliverys> getDeliveryArray() {
		return deliveryArray;
	}
	public GoodsInfo getGoodsInfo() {
		return goodsInfo;
	}
	public String getRealMOney() {
		return realMOney;
	}
	public String getTotalMoney() {
		return totalMoney;
	}
	public UserAddress getUserAddress() {
		return userAddress;
	}
	public UserTicket getUserTickets() {
		return userTickets;
	}
	public void setDeliveryArray(List<Deliverys> deliveryArray) {
		this.deliveryArray = deliveryArray;
	}
	public void setGoodsInfo(GoodsInfo goodsInfo) {
		this.goodsInfo = goodsInfo;
	}
	public void setRealMOney(String realMOney) {
		this.realMOney = realMOney;
	}
	public void setTotalMoney(String totalMoney) {
		this.totalMoney = totalMoney;
	}
	public void setUserAddress(UserAddress userAddress) {
		this.userAddress = userAddress;
	}
	public void setUserTickets(UserTicket userTickets) {
		this.userTickets = userTickets;
	}
	@Override
	public String toString() {
		// deliveryArray is left out of this text.
		return "CouponConfirmOrder [userAddress=" + userAddress
				+ ", userTickets=" + userTickets + ", totalMoney="
				+ totalMoney + ", realMOney=" + realMOney + ", goodsInfo="
				+ goodsInfo + "]";
	}
	
}
