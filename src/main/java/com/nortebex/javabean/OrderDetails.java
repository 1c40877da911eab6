/*
 * Holds the full view of one order: the buyer, order and payment identifiers, amounts, times,
 * contact and address data, notes, and the list of ordered lines. Every scalar is text, so nothing
 * here parses amounts or dates. Fields are set independently, and no setter checks another.
 */
package com.nortebex.javabean;

import java.util.List;

public class OrderDetails {

	/**
	 * Three identifiers live side by side here: id, orderNo and payOrderNo. Each has its own
	 * accessor pair, and none is derived from another.
	 */
	private String id;
	private String userName;//用户名称
	private String orderNo;//订单的编号
	private String payStateId;//支付状态
	/**
	 * This and the other time fields, payTime and deliveryTime, are kept as raw strings whose
	 * format this class never fixes or checks.
	 */
	private String orderTime;//下单时间
	private String totalPayValue;//总的支付金额
	/**
	 * Text like totalPayValue above; nothing here computes one from the other or from postage, so
	 * any difference must be worked out by the caller after parsing.
	 */
	private String realPayValue;//真实支付了多少
	private String gift;//满减送之类的
	private String bill;//是否需要发票
	/**
	 * type and payMethod below are both labelled as payment method, yet they are two separate
	 * fields, and setting one leaves the other untouched.
	 */
	private String type;//支付方式
	private String postage;//运费
	private String payTime;//支付时间
	private String mobilePhone;//电话
	private String address;//地址
	/**
	 * remaim and remain are distinct fields with distinct accessors; writing one never changes the
	 * other, so mapped data must use each spelling exactly as it stands.
	 */
	private String remaim;//快递说明
	private String remain;//留言
	private String realUserName;//联系人
	private String payOrderNo;//第三方id;
	private String deliveryTime;//配送时间
	private String payMethod;//支付方式
	/**
	 * Null until setOrderList runs; the getter returns the stored list itself.
	 */
	private List<OrderList> orderList;
	
	public String getAddress() {
		return address;
	}
	public String getBill() {
		return bill;
	}
	public String getDeliveryTime() {
		return deliveryTime;
	}
	public String getGift() {
		return gift;
	}
	public String getId() {
		return id;
	}
	public String getMobilePhone() {
		return mobilePhone;
	}
	public List<OrderList> getOrderList() {
		return orderList;
	}
	public String getOrderNo() {
		return orderNo;
	}
	public String getOrderTime() {
		return orderTime;
	} 
	public String getPayMethod() {
		return payMethod;
	}
	public String getPayOrderNo() {
		return payOrderNo;
	}
	public String getPayStateId() {
		return payStateId;
	}
	public String getPayTime() {
		return payTime;
	}
	public String getPostage() {
		return postage;
	}
	public String getRealPayValue() {
		return realPayValue;
	}
	public String getRealUserName() {
		return realUserName;
	}
	public String getRemaim() {
		return remaim;
	}
	public String getRemain() {
		return remain;
	}
	public String getTotalPayValue() {
		return totalPayValue;
	}
	public String getType() {
		return type;
	}

	public String getUserName() {
		return userName;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public void setBill(String bill) {
		this.bill = bill;
	}
	public void setDeliveryTime(String deliveryTime) {
		this.deliveryTime = deliveryTime;
	}
	public void setGift(String gift) {
		this.gift = gift;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setMobilePhone(String mobilePhone) {
		this.mobilePhone = mobilePhone;
	}
	public void setOrderList(List<OrderList> orderList) {
		this.orderList = orderList;
	}
	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}
	public void setOrderTime(String orderTime) {
		this.orderTime = orderTime;
	}
	public void setPayMethod(String payMethod) {
		this.payMethod = payMethod;
	}
	public void setPayOrderNo(String payOrderNo) {
		this.payOrderNo = payOrderNo;
	}
	public void setPayStateId(String payStateId) {
		this.payStateId = payStateId;
	}
	public void setPayTime(String payTime) {
		this.payTime = payTime;
	}
	public void setPostage(String postage) {
		this.postage = postage;
	}
	public void setRealPayValue(String realPayValue) {
		this.realPayValue = realPayValue;
	}
	public void setRealUserName(String realUserName) {
		this.realUserName = realUserName;
	}
	public void setRemaim(String remaim) {
		this.remaim = remaim;
	}
	public void setRemain(String remain) {
		this.remain = remain;
	}
	public void setTotalPayValue(String totalPayValue) {
		this.totalPayValue = totalPayValue;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	
	
	
	
}
