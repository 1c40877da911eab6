/*
 * Describes one goods item in a sales listing, with state ids, picture, intro, two prices, a price
 * id and a sold count. All values are text with plain accessors and no checks.
 */
package com.nortebex.javabean;

public class SaleGoods {
	/**
	 * id is labelled a sale-state number, while goodsStateId below is a goods-state number; they
	 * are separate fields, and nothing keeps them in step.
	 */
	private String id;//销售状态编号
	private String goodsInfoName;//销售商品名称
	private String goodsInfoPicName;//销售商品图片
	private String goodsInfoIntro;//销售商品介绍
	private String discountPrice;//对外销售价格
	private String goodsStateId;//销售商品状态编号
	/**
	 * Both prices are text, so working out a discount from discountPrice and originalPrice needs
	 * parsing, and nothing guarantees either one is set.
	 */
	private String originalPrice;//原始价格
	private String goodsPriceId;//商品价格表Id
	/**
	 * A count stored as text, so sorting it as a string puts "10" before "9"; parse it first.
	 */
	private String saleNumber;//产品售卖数
	
	public String getDiscountPrice() {
		return discountPrice;
	}
	public String getGoodsInfoIntro() {
		return goodsInfoIntro;
	}
	public String getGoodsInfoName() {
		return goodsInfoName;
	}
	public String getGoodsInfoPicName() {
		return goodsInfoPicName;
	}
	public String getGoodsPriceId() {
		return goodsPriceId;
	}
	public String getGoodsStateId() {
		return goodsStateId;
	}
	public String getId() {
		return id;
	}
	public String getOriginalPrice() {
		return originalPrice;
	}
	public String getSaleNumber() {
		return saleNumber;
	}
	public void setDiscountPrice(String discountPrice) {
		this.discountPrice = discountPrice;
	}
	public void setGoodsInfoIntro(String goodsInfoIntro) {
		this.goodsInfoIntro = goodsInfoIntro;
	}
	public void setGoodsInfoName(String goodsInfoName) {
		this.goodsInfoName = goodsInfoName;
	}
	public void setGoodsInfoPicName(String goodsInfoPicName) {
		this.goodsInfoPicName = goodsInfoPicName;
	}
	public void setGoodsPriceId(String goodsPriceId) {
		this.goodsPriceId = goodsPriceId;
	}
	public void setGoodsStateId(String goodsStateId) {
		this.goodsStateId = goodsStateId;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setOriginalPrice(String originalPrice) {
		this.originalPrice = originalPrice;
	}
	public void setSaleNumber(String saleNumber) {
		this.saleNumber = saleNumber;
	}
	
	
	
	
	
}
