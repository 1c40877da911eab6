/*
 * Carries one goods record related to a category: its info id, name, picture, intro, price id,
 * outside price, exchange score, first size and color. Values are stored as text, and toString
 * dumps them all on one line.
 */
package com.nortebex.javabean;

/**
 *  分类接口中的关联商品实体类
 */
public class RelevanceGoods{
	private String  goodsInfoId;//关联商品的编号
	private String  goodsName;//对应关联商品的名称
	private String  goodsPicName;//对应关联商品的图片
	private String  goodsIntro;//对应关联商品介绍
	/**
	 * Kept apart from goodsInfoId above; the two identifiers are set independently, and neither is
	 * checked against the other.
	 */
	private String  goodsPriceId;//对应关联商品价格编号
	/**
	 * The property name follows this field's spelling: JavaBeans tools read getGooodsDiscountPrice
	 * as the property gooodsDiscountPrice, so renaming the field or its accessors changes the key
	 * those tools use.
	 */
	private String  gooodsDiscountPrice;//对应关联商品的对外价格
	private String  goodsScore;//对应关联多商品的兑换积分 
	private String  goodsSize;//对应关联商品的第一个尺码 
	private String  goodsVar;//对应关联商品的颜色
	
	public String getGoodsInfoId() {
		return goodsInfoId;
	}
	public String getGoodsIntro() {
		return goodsIntro;
	}
	public String getGoodsName() {
		return goodsName;
	}
	public String getGoodsPicName() {
		return goodsPicName;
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
	public String getGoodsVar() {
		return goodsVar;
	}
	public String getGooodsDiscountPrice() {
		return gooodsDiscountPrice;
	}
	public void setGoodsInfoId(String goodsInfoId) {
		this.goodsInfoId = goodsInfoId;
	}
	public void setGoodsIntro(String goodsIntro) {
		this.goodsIntro = goodsIntro;
	}
	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}
	public void setGoodsPicName(String goodsPicName) {
		this.goodsPicName = goodsPicName;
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
	public void setGoodsVar(String goodsVar) {
		this.goodsVar = goodsVar;
	}
	public void setGooodsDiscountPrice(String gooodsDiscountPrice) {
		this.gooodsDiscountPrice = gooodsDiscountPrice;
	}
	
	@Override
	public String toString() {
		// Includes all nine fields in declaration order; null values print as null.
		return "RelevanceGoods [goodsInfoId=" + goodsInfoId + ", goodsName="
				+ goodsName + ", goodsPicName=" + goodsPicName
				+ ", goodsIntro=" + goodsIntro + ", goodsPriceId="
				+ goodsPriceId + ", gooodsDiscountPrice=" + gooodsDiscountPrice
				+ ", goodsScore=" + goodsScore + ", goodsSize=" + goodsSize
				+ ", goodsVar=" + goodsVar + "]";
	}


}
