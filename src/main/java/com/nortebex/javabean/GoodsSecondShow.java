/*
 * Summary of one goods item in a second-level listing: id, name, picture name, creation time and a
 * single SecondGoodsPrice object, rather than the list of specifications GoodsInfo holds.
 */
package com.nortebex.javabean;

public class GoodsSecondShow {
//	goodsInfoId	商品信息id	number
//	goodsInfoName	商品信息名称	string
//	goodsInfoIdPicName	图片名称	string
//	goodsInfoCreateTime	创建时间	string_
//	goodsPrice	商品信息	Object
	private String goodsInfoId;
	private String goodsInfoName;
	/**
	 * Spelled goodsInfoIdPicName, unlike goodsInfoPicName in GoodsInfo and ConfirmOrderGoodsList.
	 * Its accessors keep this spelling, so bean introspection names the property
	 * goodsInfoIdPicName.
	 */
	private String goodsInfoIdPicName;
	private String goodsInfoCreateTime;
	private SecondGoodsPrice goodsPrice;
	
	public String getGoodsInfoCreateTime() {
		return goodsInfoCreateTime;
	}
	public String getGoodsInfoId() {
		return goodsInfoId;
	}
	public String getGoodsInfoIdPicName() {
		return goodsInfoIdPicName;
	}
	public String getGoodsInfoName() {
		return goodsInfoName;
	}
	public SecondGoodsPrice getGoodsPrice() {
		return goodsPrice;
	}
	public void setGoodsInfoCreateTime(String goodsInfoCreateTime) {
		this.goodsInfoCreateTime = goodsInfoCreateTime;
	}
	public void setGoodsInfoId(String goodsInfoId) {
		this.goodsInfoId = goodsInfoId;
	}
	public void setGoodsInfoIdPicName(String goodsInfoIdPicName) {
		this.goodsInfoIdPicName = goodsInfoIdPicName;
	}
	public void setGoodsInfoName(String goodsInfoName) {
		this.goodsInfoName = goodsInfoName;
	}
	public void setGoodsPrice(SecondGoodsPrice goodsPrice) {
		this.goodsPrice = goodsPrice;
	}	
	
}
