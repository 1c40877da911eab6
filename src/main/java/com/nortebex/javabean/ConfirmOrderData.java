/*
 * Gathers what the order confirmation needs into one Serializable object: address, goods lines,
 * usable tickets, cash gifts, balance, delivery options and the two amounts. Java serialization of
 * it succeeds only if every referenced type is Serializable too. ConfirmOrderGoodsList and
 * Deliverys are.
 */
package com.nortebex.javabean;

import java.io.Serializable;
import java.util.List;

public class ConfirmOrderData implements Serializable{
//	date	对象
//	userAddress	用户收货地址	Object
//	orderList	商品信息	Array
//	coupons	可用优惠卷	Array
//	 userTicket	可用实物票	Object
//	 userCashGifts	可用抵用券	Object
//	 userRemain	可用余额	Object
//	totalMoney	总金额	string
//	realMoney	实付款	string
//	deliveryArray	可用配送方式	Array

	private UserAddress userAddress;
	private List<ConfirmOrderGoodsList> orderList;
	/**
	 * Typed as a list of UserTickets, while userTicket below uses the singular UserTicket type.
	 */
	private List<UserTickets> coupons;
	private UserTicket userTicket;
	/**
	 * Accessors use the plural name getUserCashGifts and setUserCashGifts while the type is the
	 * singular UserCashGift.
	 */
	private UserCashGift userCashGifts;
	private UserRemain userRemain;
	/**
	 * Both amounts are strings, so no rounding, currency or sum checks happen in this class;
	 * realMoney is not derived from totalMoney here.
	 */
	private String totalMoney;
	private String realMoney;
	private List<Deliverys> deliveryArray;
	
	public List<UserTickets> getCoupons() {
		return coupons;
	}
	public List<Deliverys> getDeliveryArray() {
		return deliveryArray;
	}
	public List<ConfirmOrderGoodsList> getOrderList() {
		return orderList;
	}
	public String getRealMoney() {
		return realMoney;
	}
	public String getTotalMoney() {
		return totalMoney;
	}
	public UserAddress getUserAddress() {
		return userAddress;
	}
	public UserCashGift getUserCashGifts() {
		return userCashGifts;
	}
	public UserRemain getUserRemain() {
		return userRemain;
	}
	public UserTicket getUserTicket() {
		return userTicket;
	}
	public void setCoupons(List<UserTickets> coupons) {
		this.coupons = coupons;
	}
	public void setDeliveryArray(List<Deliverys> deliveryArray) {
		this.deliveryArray = deliveryArray;
	}
	public void setOrderList(List<ConfirmOrderGoodsList> orderList) {
		this.orderList = orderList;
	}
	public void setRealMoney(String realMoney) {
		this.realMoney = realMoney;
	}
	public void setTotalMoney(String totalMoney) {
		this.totalMoney = totalMoney;
	}
	public void setUserAddress(UserAddress userAddress) {
		this.userAddress = userAddress;
	}
	public void setUserCashGifts(UserCashGift userCashGifts) {
		this.userCashGifts = userCashGifts;
	}
	public void setUserRemain(UserRemain userRemain) {
		this.userRemain = userRemain;
	}
	public void setUserTicket(UserTicket userTicket) {
		this.userTicket = userTicket;
	}
}
