/*
 * Holds one shopping-cart entry as nine plain String fields, read and written only through paired
 * getters and setters. The accessors do no parsing, apply no defaults and run no checks, so each
 * field stays null until its setter runs. Unlike several sibling beans in this package, it does
 * not implement Serializable.
 */
package com.nortebex.javabean;

//购物车中一个商品的相关实体类
public class ShoppingCarGoodsList {

	/**
	 * Stored exactly as given; what its values mean is decided by the code that sets and reads it.
	 */
	private String checkedId;
	/**
	 * The price is kept as text, so callers must parse it before any arithmetic and must handle
	 * null or malformed values themselves.
	 */
	private String discountPrice;
	private String goodsName;
	/**
	 * This count is held as a String, and nothing here makes sure it is numeric.
	 */
	private String goodsNumber;
	private String goodsPicName;
	private String goodsPriceId;
	private String goodsStateId;
	private String goodsStoreNumber;
	private String id;

	public String getCheckedId() {
		return checkedId;
	}

	public String getDiscountPrice() {
		return discountPrice;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public String getGoodsNumber() {
		return goodsNumber;
	}

	public String getGoodsPicName() {
		return goodsPicName;
	}

	public String getGoodsPriceId() {
		return goodsPriceId;
	}

	public String getGoodsStateId() {
		return goodsStateId;
	}

	public String getGoodsStoreNumber() {
		return goodsStoreNumber;
	}

	public String getId() {
		return id;
	}

	public void setCheckedId(String checkedId) {
		this.checkedId = checkedId;
	}

	public void setDiscountPrice(String discountPrice) {
		this.discountPrice = discountPrice;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public void setGoodsNumber(String goodsNumber) {
		this.goodsNumber = goodsNumber;
	}

	public void setGoodsPicName(String goodsPicName) {
		this.goodsPicName = goodsPicName;
	}

	public void setGoodsPriceId(String goodsPriceId) {
		this.goodsPriceId = goodsPriceId;
	}

	public void setGoodsStateId(String goodsStateId) {
		this.goodsStateId = goodsStateId;
	}

	public void setGoodsStoreNumber(String goodsStoreNumber) {
		this.goodsStoreNumber = goodsStoreNumber;
	}

	public void setId(String id) {
		this.id = id;
	}
	
}
