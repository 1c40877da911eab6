/*
 * Pairs a second-level category id with its name.
 */
package com.nortebex.javabean;

public class SecondGoodsName {

	/**
	 * An int, so an unset id reads as 0 rather than null.
	 */
	private int id;//商品的二级分类编号号
	private String goodsSecondName;//二级分类名称
	public String getGoodsSecondName() {
		return goodsSecondName;
	}
	public int getId() {
		return id;
	}
	public void setGoodsSecondName(String goodsSecondName) {
		this.goodsSecondName = goodsSecondName;
	}
	public void setId(int id) {
		this.id = id;
	}
	
	
	
}
