/*
 * Holds the summary shown for one second-level goods item: an int id, name, number, intro, picture
 * address and two prices.
 */
package com.nortebex.javabean;

public class SecondGoodsShowBean {
	/**
	 * An int, so it defaults to 0 when never set and cannot signal absence with null.
	 */
	private int id;//	二级商品编号
	private String goodsIntro;//对应商品的介绍
	private String goodsName;//对应商品的名称
	private String goodsNo;
	private String goodsPic;//对应商品的图片地址
	  /**
	   * Text, as is originalPrice below; no relation between the two is enforced here.
	   */
	  private String  discountPrice;//对应商品的第一个对外价格
	  private String originalPrice;//原始价格
	public String getDiscountPrice() {
		return discountPrice;
	}
	public String getGoodsIntro() {
		return goodsIntro;
	}
	public String getGoodsName() {
		return goodsName;
	}
	public String getGoodsNo() {
		return goodsNo;
	}
	public String getGoodsPic() {
		return goodsPic;
	}
	public int getId() {
		return id;
	}
	public String getOriginalPrice() {
		return originalPrice;
	}
	public void setDiscountPrice(String discountPrice) {
		this.discountPrice = discountPrice;
	}
	public void setGoodsIntro(String goodsIntro) {
		this.goodsIntro = goodsIntro;
	}
	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}
	public void setGoodsNo(String goodsNo) {
		this.goodsNo = goodsNo;
	}
	public void setGoodsPic(String goodsPic) {
		this.goodsPic = goodsPic;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setOriginalPrice(String originalPrice) {
		this.originalPrice = originalPrice;
	}
	
	
	
	
}
