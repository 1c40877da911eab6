/*
 * Detail record for one goods item: identity, creation time, name, intro, a specification id with
 * its discount price and stock, a picture name and the collect flag, plus lists of related goods
 * and of GoodsPrice specifications. Several keys in the notes above have no field here, such as
 * originalPrice, goodsStoreId, goodsStateId, goodsName, goodsScore and the specification picture
 * names. Values under those keys are not held by this class.
 */
package com.nortebex.javabean;

import java.util.List;

public class GoodsInfo {
//	goodsInfoId
//			商品id
//			string
//	goodsInfoCreateTime
//			商品时间
//			string
//	goodsInfoName
//			商品名称
//			string
//	goodsInfoIntro
//			商品介绍
//			string
//	goodsPriceId
//			商品规格id
//			string
//	originalPrice
//			原价
//			string
//	discountPrice
//			折扣
//			string
//	goodsStoreId
//			商品库存id
//			string
//	goodsStoreNumber
//			商品库存
//			string
//	goodsStateId
//			商品状态id
//			string
//	goodsInfoPicName
//			商品图片
//			string
//	goodsName
//			商品型号
//			string
//	goodsScore
//			商品积分
//			string
//	userCollect
//			用户是否收藏(1为未收藏,2为已收藏)
//			string
//	goodsPriceManyPicaName
//			商品规格描述图标
//			string
//	goodsPriceDeatilPicName
//			商品规格描述
//			string
//	RelevanceGoods
//			关联商品
//			Array
//	goodsPrice
//			商品规格信息
//			Array
	
	private String goodsInfoId;
	private String goodsInfoCreateTime;
	private String goodsInfoName;
	private String goodsInfoIntro;
	private String goodsPriceId;
	private String discountPrice;
	private String goodsStoreNumber;
	private String goodsInfoPicName;
	/**
	 * Kept as the raw string. The notes give 1 for not collected and 2 for collected; any other
	 * value is stored unchanged.
	 */
	private String userCollect;
	/**
	 * Named relevanceGoods, while the notes spell the key RelevanceGoods with a capital R.
	 */
	private List<RelevanceGoods> relevanceGoods;
	/**
	 * List of GoodsPrice specifications. goodsPriceId, discountPrice and goodsStoreNumber above
	 * are separate fields, and nothing here keeps them in step with any entry of this list.
	 */
	private List<GoodsPrice> goodsPrice;
	
	public String getDiscountPrice() {
		return discountPrice;
	}
	public String getGoodsInfoCreateTime() {
		return goodsInfoCreateTime;
	}
	public String getGoodsInfoId() {
		return goodsInfoId;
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
	public List<GoodsPrice> getGoodsPrice() {
		return goodsPrice;
	}
	public String getGoodsPriceId() {
		return goodsPriceId;
	}
	public String getGoodsStoreNumber() {
		return goodsStoreNumber;
	}
	public List<RelevanceGoods> getRelevanceGoods() {
		return relevanceGoods;
	}
	public String getUserCollect() {
		return userCollect;
	}
	public void setDiscountPrice(String discountPrice) {
		this.discountPrice = discountPrice;
	}
	public void setGoodsInfoCreateTime(String goodsInfoCreateTime) {
		this.goodsInfoCreateTime = goodsInfoCreateTime;
	}
	public void setGoodsInfoId(String goodsInfoId) {
		this.goodsInfoId = goodsInfoId;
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
	public void setGoodsPrice(List<GoodsPrice> goodsPrice) {
		this.goodsPrice = goodsPrice;
	}
	public void setGoodsPriceId(String goodsPriceId) {
		this.goodsPriceId = goodsPriceId;
	}
	public void setGoodsStoreNumber(String goodsStoreNumber) {
		this.goodsStoreNumber = goodsStoreNumber;
	}
	public void setRelevanceGoods(List<RelevanceGoods> relevanceGoods) {
		this.relevanceGoods = relevanceGoods;
	}
	public void setUserCollect(String userCollect) {
		this.userCollect = userCollect;
	}
	
	
}
