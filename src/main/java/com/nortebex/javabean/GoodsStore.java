/*
 * Holds one row pairing an exchange goods number with a region store number under an id. The
 * fields are plain text, set and read through accessors with no checks.
 */
package com.nortebex.javabean;

//兑换中心兑换商品关联库存表
public class GoodsStore {

	 //id,goodsNumber,cityStoreNo
	 private String id;
	 private String goodsNumber;
	 private String cityStoreNo;//地区编号
	public String getCityStoreNo() {
		return cityStoreNo;
	}
	public String getGoodsNumber() {
		return goodsNumber;
	}
	public String getId() {
		return id;
	}
	public void setCityStoreNo(String cityStoreNo) {
		this.cityStoreNo = cityStoreNo;
	}
	public void setGoodsNumber(String goodsNumber) {
		this.goodsNumber = goodsNumber;
	}
	public void setId(String id) {
		this.id = id;
	}
}
