/*
 * Gathers what a points-exchange order confirmation needs: the user's score, the delivery address,
 * the items being exchanged, the allowed delivery options and the score totals. No logic links
 * these values; each field is filled through its setter and read back unchanged.
 */
package com.nortebex.javabean;

import java.util.List;

//积分兑换提交订单
public class IntegralConfirmOrder {
	
     private UserScore userScore;//用户积分
     private UserAddress userAddress;//用户地址
     private List<Redemption> redemptionList;//兑换商品的集合
     private List<Deliverys> deliveryArray;//支持的配送方式
     /**
      * Both score figures are text and neither is computed from redemptionList here, so whoever
      * fills this bean must keep them consistent with the items.
      */
     private String realScore;//实付积分
	private String totalScore;//总共的实付积分
 	public List<Deliverys> getDeliveryArray() {
		return deliveryArray;
	}
	public String getRealScore() {
		return realScore;
	}
	public List<Redemption> getRedemptionList() {
		return redemptionList;
	}
	public String getTotalScore() {
		return totalScore;
	}
	public UserAddress getUserAddress() {
		return userAddress;
	}
	public UserScore getUserScore() {
		return userScore;
	}
	public void setDeliveryArray(List<Deliverys> deliveryArray) {
		this.deliveryArray = deliveryArray;
	}
	public void setRealScore(String realScore) {
		this.realScore = realScore;
	}
	public void setRedemptionList(List<Redemption> redemptionList) {
		this.redemptionList = redemptionList;
	}
	public void setTotalScore(String totalScore) {
		this.totalScore = totalScore;
	}
	public void setUserAddress(UserAddress userAddress) {
		this.userAddress = userAddress;
	}
	public void setUserScore(UserScore userScore) {
		this.userScore = userScore;
	}
	
}
