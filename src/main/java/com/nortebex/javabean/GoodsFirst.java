/*
 * Top of a three-level category tree. Each GoodsFirst holds its GoodsSecond children, which hold
 * GoodsThird lists. Serializing a whole category needs GoodsThird to be Serializable as well.
 */
package com.nortebex.javabean;

import java.io.Serializable;
import java.util.List;

/*
 * 一级分类
 */
public class GoodsFirst implements Serializable{
//	id	分类id	really
//	goodsFirstName	分类名称	true
//	goodsFirstPicName	图片名称	 true
//	goodsSecond	二级分类信息	 true
	private String id;
	private String goodsFirstName;
	/**
	 * Capitalised field name. The accessors still expose it as goodsFirstPicName, and the setter
	 * assigns it without this.
	 */
	private String GoodsFirstPicName;
	private List<GoodsSecond> goodsSecond;
	public String getGoodsFirstName() {
		return goodsFirstName;
	}
	public String getGoodsFirstPicName() {
		return GoodsFirstPicName;
	}
	public List<GoodsSecond> getGoodsSecond() {
		return goodsSecond;
	}
	public String getId() {
		return id;
	}
	public void setGoodsFirstName(String goodsFirstName) {
		this.goodsFirstName = goodsFirstName;
	}
	public void setGoodsFirstPicName(String goodsFirstPicName) {
		GoodsFirstPicName = goodsFirstPicName;
	}
	public void setGoodsSecond(List<GoodsSecond> goodsSecond) {
		this.goodsSecond = goodsSecond;
	}
	public void setId(String id) {
		this.id = id;
	}
	@Override
	public String toString() {
		return "GoodsFirst [id=" + id + ", goodsFirstName=" + goodsFirstName
				+ ", GoodsFirstPicName=" + GoodsFirstPicName
				+ ", GoodsSecond=" + goodsSecond + "]";
	}
	
}
