/*
 * Describes one favourited goods entry, made of four String fields plus a nested GoodsPrice
 * reference, all set and read through plain accessors with no checks. It does not implement
 * Serializable.
 */
package com.nortebex.javabean;

//用户收藏中一个商品的相关信息实体类
public class UserCollect {
	/**收藏的商品的创建时间*/
	private String goodsInfoCreateTime;
	/**收藏的商品的唯一标识*/
	private String goodsInfoId;
	private String goodsInfoIdPicName;
	private String goodsInfoName;
	/**
	 * The getter returns the same reference that was set, so changes made through it show up in
	 * this entry; it stays null until setGoodsPrice is called.
	 */
	private GoodsPrice goodsPrice;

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

	public GoodsPrice getGoodsPrice() {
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

	public void setGoodsPrice(GoodsPrice goodsPrice) {
		this.goodsPrice = goodsPrice;
	}
}
