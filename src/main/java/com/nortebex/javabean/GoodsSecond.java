/*
 * Middle level of the category tree: an id, a name and the GoodsThird list below it, Serializable
 * so it can travel inside a GoodsFirst.
 */
package com.nortebex.javabean;

import java.io.Serializable;
import java.util.List;

/*
 *二级分类JavaBean 
 */
public class GoodsSecond implements Serializable{
//	id	分类id	really
//	goodsSecondName	分类名称	true
//	goodsThird	三级分类信息	true
	private String id;
	private String goodsSecondName;
	private List<GoodsThird> goodsThird;
	public String getGoodsSecondName() {
		return goodsSecondName;
	}
	public List<GoodsThird> getGoodsThird() {
		return goodsThird;
	}
	public String getId() {
		return id;
	}
	public void setGoodsSecondName(String goodsSecondName) {
		this.goodsSecondName = goodsSecondName;
	}
	public void setGoodsThird(List<GoodsThird> goodsThird) {
		this.goodsThird = goodsThird;
	}
	
	
	public void setId(String id) {
		this.id = id;
	}
	@Override
	public String toString() {
		// Prints the GoodsThird list through each element's own toString.
		return "GoodsSecond [id=" + id + ", goodsSecondName=" + goodsSecondName
				+ ", goodsThird=" + goodsThird + "]";
	}
	
	
	
}
