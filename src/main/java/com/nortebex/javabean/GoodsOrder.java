/*
 * One order in an order list: id, time, number, payment state, paid amount, type and its OrderList
 * items. Every scalar value is kept as a string.
 */
package com.nortebex.javabean;

import java.util.List;

public class GoodsOrder {
//	id	订单id	number
//	orderTime	订单时间	string
//	orderNo	订单编号	string
//	payStateId	订单状态	string
//	realPayValue	支付金额	string
//	type	商品类型	string
//	orderList	商品列表	Array
	
	private String id;
	private String orderTime;
	private String orderNo;
	/**
	 * Payment state is a string, and nothing here restricts it to a known set of values.
	 */
	private String payStateId;
	private String realPayValue;
	private String type;
	/**
	 * Stays null until setOrderList is called, since no default list is created.
	 */
	private List<OrderList> orderList;
	public String getId() {
		return id;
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
	public String getPayStateId() {
		return payStateId;
	}
	public String getRealPayValue() {
		return realPayValue;
	}
	public String getType() {
		return type;
	}
	public void setId(String id) {
		this.id = id;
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
	public void setPayStateId(String payStateId) {
		this.payStateId = payStateId;
	}
	public void setRealPayValue(String realPayValue) {
		this.realPayValue = realPayValue;
	}
	public void setType(String type) {
		this.type = type;
	}
	
}
