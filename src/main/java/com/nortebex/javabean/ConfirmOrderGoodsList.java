/*
 * One goods line of an order confirmation, Serializable so it can travel inside ConfirmOrderData.
 * Ids, price, quantity and stock are all strings, so comparing quantity with stock means parsing
 * both first.
 */
package com.nortebex.javabean;

import java.io.Serializable;

public class ConfirmOrderGoodsList implements Serializable{
//	goodsInfoId	商品id	int
//	goodsInfoName	商品名称	string
//	goodsInfoPicName	商品图片	 string
//	discountPrice	商品金额	very
//	goodsNumber	商品数量	int
//	goodsStoreNumber	商品库存	int
//	goodsPriceId	商品规格id	int
	private String goodsInfoId;
	private String goodsInfoName;
	private String goodsInfoPicName;
	/**
	 * The notes give this key the type very; here it is stored as a string like every other field.
	 */
	private String discountPrice;
	/**
	 * Quantity and stock are separate fields, and nothing here keeps goodsNumber at or below
	 * goodsStoreNumber or rejects zero or negative text.
	 */
	private String goodsNumber;
	private String goodsStoreNumber;
	/**
	 * Shares its name with the goodsPriceId fields of GoodsInfo and GoodsPrice.
	 */
	private String goodsPriceId;
	public String getDiscountPrice() {
		return discountPrice;
	}
	public String getGoodsInfoId() {
		return goodsInfoId;
	}
	public String getGoodsInfoName() {
		return goodsInfoName;
	}
	public String getGoodsInfoPicName() {
		return goodsInfoPicName;
	}
	public String getGoodsNumber() {
		return goodsNumber;
	}
	public String getGoodsPriceId() {
		return goodsPriceId;
	}
	public String getGoodsStoreNumber() {
		return goodsStoreNumber;
	}
	public void setDiscountPrice(String discountPrice) {
		this.discountPrice = discountPrice;
	}
	public void setGoodsInfoId(String goodsInfoId) {
		this.goodsInfoId = goodsInfoId;
	}
	public void setGoodsInfoName(String goodsInfoName) {
		this.goodsInfoName = goodsInfoName;
	}
	public void setGoodsInfoPicName(String goodsInfoPicName) {
		this.goodsInfoPicName = goodsInfoPicName;
	}
	public void setGoodsNumber(String goodsNumber) {
		this.goodsNumber = goodsNumber;
	}
	public void setGoodsPriceId(String goodsPriceId) {
		this.goodsPriceId = goodsPriceId;
	}
	public void setGoodsStoreNumber(String goodsStoreNumber) {
		this.goodsStoreNumber = goodsStoreNumber;
	}
}
