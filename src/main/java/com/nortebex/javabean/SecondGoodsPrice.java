/*
 * Describes one price variant of a goods item, keyed by a price id, with its color, size, two
 * prices, state id and exchange score, all as text.
 */
package com.nortebex.javabean;

public class SecondGoodsPrice {
	private String goodsVar;//商品颜色
	private String goodsSize;//商品的尺寸
	private String goodsPriceId;//商品的一个价格id
	private String discountPrice;//对外价格
	/**
	 * The lowercase p carries into getOriginalprice and setOriginalprice, so bean tools see the
	 * property originalprice, unlike originalPrice in SaleGoods and SecondGoodsShowBean.
	 */
	private String originalprice;//原始价格
	private String goodsStateId;//商品状态编号
	/**
	 * Text like the prices, so it must be parsed before any arithmetic.
	 */
	private String goodsScore;//所能兑换的积分 
	
	public String getDiscountPrice() {
		return discountPrice;
	}
	public String getGoodsPriceId() {
		return goodsPriceId;
	}
	public String getGoodsScore() {
		return goodsScore;
	}
	public String getGoodsSize() {
		return goodsSize;
	}
	public String getGoodsStateId() {
		return goodsStateId;
	}
	public String getGoodsVar() {
		return goodsVar;
	}
	public String getOriginalprice() {
		return originalprice;
	}
	public void setDiscountPrice(String discountPrice) {
		this.discountPrice = discountPrice;
	}
	public void setGoodsPriceId(String goodsPriceId) {
		this.goodsPriceId = goodsPriceId;
	}
	public void setGoodsScore(String goodsScore) {
		this.goodsScore = goodsScore;
	}
	public void setGoodsSize(String goodsSize) {
		this.goodsSize = goodsSize;
	}
	public void setGoodsStateId(String goodsStateId) {
		this.goodsStateId = goodsStateId;
	}
	public void setGoodsVar(String goodsVar) {
		this.goodsVar = goodsVar;
	}
	public void setOriginalprice(String originalprice) {
		this.originalprice = originalprice;
	}
	
	
	
}
