/*
 * Describes one line of a user's order: the goods, its size and picture, a price, an exchange
 * score and the quantity. Every value, including the numeric ones, is held as text, and the
 * setters make no checks.
 */
package com.nortebex.javabean;

/**
 * Description : 用户商品订单信息
 */
public class OrderList {

	private String orderNo;//订单号
	private String goodsName;//商品名称
	/**
	 * A line can carry both a money price here and a score in saleScore; the class does not mark
	 * which one applies, so callers decide.
	 */
	private String discountPrice;//商品价格
	/**
	 * Separate from goodsNumber, which holds a quantity; both setters take String, so swapping
	 * them compiles unnoticed.
	 */
	private String goodsNo;
	private String goodsNumber;//兑换商品数量值
	private String goodsSize;//商品尺码
	private String saleScore;//兑换商品积分
	private String goodsPicName;//商品图片
	 
	public String getDiscountPrice() {
		return discountPrice;
	}
	public String getGoodsName() {
		return goodsName;
	}
	public String getGoodsNo() {
		return goodsNo;
	}
	public String getGoodsNumber() {
		return goodsNumber;
	}
	public String getGoodsPicName() {
		return goodsPicName;
	}
	public String getGoodsSize() {
		return goodsSize;
	}
	public String getOrderNo() {
		return orderNo;
	}
	public String getSaleScore() {
		return saleScore;
	}
	public void setDiscountPrice(String discountPrice) {
		this.discountPrice = discountPrice;
	}
	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}
	public void setGoodsNo(String goodsNo) {
		this.goodsNo = goodsNo;
	}
	public void setGoodsNumber(String goodsNumber) {
		this.goodsNumber = goodsNumber;
	}
	public void setGoodsPicName(String goodsPicName) {
		this.goodsPicName = goodsPicName;
	}
	public void setGoodsSize(String goodsSize) {
		this.goodsSize = goodsSize;
	}
	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}
	public void setSaleScore(String saleScore) {
		this.saleScore = saleScore;
	}
	


	
	
	
}
