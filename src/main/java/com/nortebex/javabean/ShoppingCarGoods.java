/*
 * Records one cart entry as a price id and a quantity, both as text. It is Serializable with no
 * declared serialVersionUID, so changing the fields alters the derived one.
 */
package com.nortebex.javabean;

import java.io.Serializable;

@SuppressWarnings("serial")
public class ShoppingCarGoods implements Serializable {

	  private String number;//商品的个数
	  private String  priceId;//商品的价格编号
	public String getNumber() {
		return number;
	}
	public String getPriceId() {
		return priceId;
	}
	public void setNumber(String number) {
		this.number = number;
	}
	public void setPriceId(String priceId) {
		this.priceId = priceId;
	}
	
	
}
