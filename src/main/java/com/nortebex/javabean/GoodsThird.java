/*
 * Carries a third-level category id and name. With no declared serialVersionUID, adding or
 * renaming fields changes the derived one and breaks reading older serialized copies.
 */
package com.nortebex.javabean;

import java.io.Serializable;

@SuppressWarnings("serial")
public class GoodsThird implements Serializable {

private String id;   //三级分类编号id
private String goodsThirdName;  //三级分类名称
public String getGoodsThirdName() {
	return goodsThirdName;
}
public String getId() {
	return id;
}
public void setGoodsThirdName(String goodsThirdName) {
	this.goodsThirdName = goodsThirdName;
}
public void setId(String id) {
	this.id = id;
}

}
