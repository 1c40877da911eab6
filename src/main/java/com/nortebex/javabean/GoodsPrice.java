/*
 * One goods specification with names, prices, stock, purchase limits, state and pictures, all as
 * strings. Two fields differ only in case, originalPrice and originalprice. Two stock identifiers,
 * goodsStoreId and goodsStoreNo, sit beside the stock count goodsStoreNumber. Every setter stores
 * its argument as given, with no checks or conversions.
 */
package com.nortebex.javabean;

public class GoodsPrice {
//	goodsPriceId	商品型号id	string
//	goodsName	型号名称	string
//	originalPrice	原价	string
//	discountPrice	现价	string
//	goodsStoreNumber	库存数量	string
//	goodsPicName	规格图标	string
//	goodsScore	商品积分	string
//	goodsVar	商品变化量 string
//	minPurchase	最少购买量	string
//	maxPurchase	最大购买量	string
//	goodsStateId	状态	string
//	goodsSize	规格大小	string
//	goodsPriceManyPicaName	规格多图	string
//	goodsPriceDeatilPicName	规格描述	string
//	goodsStoreId	商品库存id	string
//	originalprice	现价AND原价	{"goodsOldPrice":"90","goodsNewPrice":"80"}
	
	private String goodsPriceId;
	private String goodsName;
	/**
	 * Differs from originalprice below only by the capital P. Each has its own getter and setter,
	 * getOriginalPrice and getOriginalprice, so bean introspection sees two separate properties.
	 */
	private String originalPrice;
	private String discountPrice;
	private String goodsStoreNumber;
	private String goodsPicName;
	private String goodsScore;
	/**
	 * Stored as given, with no parsing or range check.
	 */
	private String goodsVar;
	/**
	 * Minimum and maximum purchase are strings and are never compared here, so minPurchase may be
	 * larger than maxPurchase, or either may be null.
	 */
	private String minPurchase;
	private String maxPurchase;
	private String goodsStateId;
	private String goodsSize;
	private String goodsPriceManyPicaName;
	private String goodsPriceDeatilPicName;
	private String goodsStoreId;
	/**
	 * Not among the annotated keys above, and kept apart from goodsStoreId and goodsStoreNumber,
	 * with accessors of its own.
	 */
	private String goodsStoreNo;
	/**
	 * The notes describe this key as an object holding both prices. With the sample there,
	 * goodsOldPrice 90 and goodsNewPrice 80 both sit inside this one String, and nothing here
	 * splits them.
	 */
	private String originalprice;

	public String getDiscountPrice() {
		return discountPrice;
	}
	public String getGoodsName() {
		return goodsName;
	}
	public String getGoodsPicName() {
		return goodsPicName;
	}
	public String getGoodsPriceDeatilPicName() {
		return goodsPriceDeatilPicName;
	}
	public String getGoodsPriceId() {
		return goodsPriceId;
	}
	public String getGoodsPriceManyPicaName() {
		return goodsPriceManyPicaName;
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
	public String getGoodsStoreId() {
		return goodsStoreId;
	}
	public String getGoodsStoreNo() {
		return goodsStoreNo;
	}
	public String getGoodsStoreNumber() {
		return goodsStoreNumber;
	}
	public String getGoodsVar() {
		return goodsVar;
	}
	public String getMaxPurchase() {
		return maxPurchase;
	}
	public String getMinPurchase() {
		return minPurchase;
	}
	public String getOriginalPrice() {
		return originalPrice;
	}
	public String getOriginalprice() {
		return originalprice;
	}
	public void setDiscountPrice(String discountPrice) {
		this.discountPrice = discountPrice;
	}
	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}
	public void setGoodsPicName(String goodsPicName) {
		this.goodsPicName = goodsPicName;
	}
	public void setGoodsPriceDeatilPicName(String goodsPriceDeatilPicName) {
		this.goodsPriceDeatilPicName = goodsPriceDeatilPicName;
	}
	public void setGoodsPriceId(String goodsPriceId) {
		this.goodsPriceId = goodsPriceId;
	}
	public void setGoodsPriceManyPicaName(String goodsPriceManyPicaName) {
		this.goodsPriceManyPicaName = goodsPriceManyPicaName;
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
	public void setGoodsStoreId(String goodsStoreId) {
		this.goodsStoreId = goodsStoreId;
	}
	public void setGoodsStoreNo(String goodsStoreNo) {
		this.goodsStoreNo = goodsStoreNo;
	}
	public void setGoodsStoreNumber(String goodsStoreNumber) {
		this.goodsStoreNumber = goodsStoreNumber;
	}
	public void setGoodsVar(String goodsVar) {
		this.goodsVar = goodsVar;
	}
	public void setMaxPurchase(String maxPurchase) {
		this.maxPurchase = maxPurchase;
	}
	public void setMinPurchase(String minPurchase) {
		this.minPurchase = minPurchase;
	}
	public void setOriginalPrice(String originalPrice) {
		this.originalPrice = originalPrice;
	}
	public void setOriginalprice(String originalprice) {
		this.originalprice = originalprice;
	}
	
}
