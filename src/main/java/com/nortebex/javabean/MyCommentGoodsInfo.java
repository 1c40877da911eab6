/*
 * Holds the goods details shown beside a user's comment (name, picture, intro and goods info id),
 * all as text with plain accessors.
 */
package com.nortebex.javabean;

public class MyCommentGoodsInfo {
  
	  /**
	   * Separate from goodsInfoId below; both setters take String, so swapping them compiles
	   * without complaint, and nothing here checks which is which.
	   */
	  private String id;
	  private String goodsName;//商品的Name
	  private String goodsPicName;//商品的pic_name
	  private String goodsIntro;//商品的intro
	  private String goodsInfoId;//商品的infoId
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
	public String getId() {
		return id;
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
	public void setId(String id) {
		this.id = id;
	}
	
	
		
	  
	  	  
}
