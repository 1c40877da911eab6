/*
 * One coupon record made up of a validity window, money thresholds, type data and an availability
 * flag, all kept as strings. Accessors pass values through unchanged, and toString builds a
 * one-line summary. Fields are declared on both sides of toString, which Java allows because field
 * declaration order does not limit access from methods.
 */
package com.nortebex.javabean;

import java.io.Serializable;

/**
 * 我的优惠券的相关信息实体类
 */
public class UserTickets implements Serializable {
	/**消费多少金额可以使用*/
	private String consumerMoney;
	/**生效时间*/
	private String beginTime;
	/** 创建时间*/	
	private String createTime;
	/** 失效时间*/
	private String endTime;
	/** 当前优惠券是否可用(1可用;0不可用)*/
	private String isUse;
	private String goodsPriceId;
	/**
	 * reachMoney and reduceMoney are stored separately from consumerMoney; nothing here relates
	 * them to each other or checks that they are numeric.
	 */
	private String reachMoney;
	private String reduceMoney;
	@Override
	public String toString() {
		// The summary covers id, times, type fields, value, reach/reduce money and goodsPriceId,
		// but leaves out consumerMoney and isUse, so a logged coupon does not show its spend
		// threshold or whether it is usable.
		return "UserTickets [id=" + id + ", createTime=" + createTime
				+ ", type=" + type + ", ticketNo=" + ticketNo + ", beginTime="
				+ beginTime + ", endTime=" + endTime + ", typeName=" + typeName
				+ ", typeIntro=" + typeIntro + ", value=" + value
				+ ", reachMoney=" + reachMoney + ", reduceMoney=" + reduceMoney
				+ ", goodsPriceId=" + goodsPriceId + "]";
	}

	/**优惠券编号*/
	private String id;
	private String ticketNo;
	private String type;
	/**当前优惠券描述*/
	private String typeIntro;
	/**当前优惠券名字*/
	private String typeName;
	private String value;
	/**
	 * Begin and end times are plain strings and are never compared with the current time here, so
	 * any expiry check belongs to callers.
	 */
	public String getBeginTime() {
		return beginTime;
	}
	public String getConsumerMoney() {
		return consumerMoney;
	}
	public String getCreateTime() {
		return createTime;
	}
	public String getEndTime() {
		return endTime;
	}
	public String getGoodsPriceId() {
		return goodsPriceId;
	}
	public String getId() {
		return id;
	}
	public String getIsUse() {
		return isUse;
	}
	public String getReachMoney() {
		return reachMoney;
	}
	public String getReduceMoney() {
		return reduceMoney;
	}
	public String getTicketNo() {
		return ticketNo;
	}
	public String getType() {
		return type;
	}
	public String getTypeIntro() {
		return typeIntro;
	}
	public String getTypeName() {
		return typeName;
	}
	public String getValue() {
		return value;
	}
	public void setBeginTime(String beginTime) {
		this.beginTime = beginTime;
	}
	public void setConsumerMoney(String consumerMoney) {
		this.consumerMoney = consumerMoney;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	public void setGoodsPriceId(String goodsPriceId) {
		this.goodsPriceId = goodsPriceId;
	}
	public void setId(String id) {
		this.id = id;
	}
	/**
	 * Any string is stored, including null or values other than "1" and "0".
	 */
	public void setIsUse(String isUse) {
		this.isUse = isUse;
	}
	public void setReachMoney(String reachMoney) {
		this.reachMoney = reachMoney;
	}
	public void setReduceMoney(String reduceMoney) {
		this.reduceMoney = reduceMoney;
	}
	public void setTicketNo(String ticketNo) {
		this.ticketNo = ticketNo;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setTypeIntro(String typeIntro) {
		this.typeIntro = typeIntro;
	}
	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}
	public void setValue(String value) {
		this.value = value;
	}
}
