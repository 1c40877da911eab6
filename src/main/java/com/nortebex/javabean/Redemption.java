/*
 * Describes one item in the points exchange center: its name, number, intro, size, pictures,
 * details, the score it costs and two stock figures. Values are text, set one by one with no
 * cross-checks.
 */
package com.nortebex.javabean;

//兑换中心的实体类
public class Redemption {

	private String  redemptionName;//兑换名称
	private String  redemptionNo;//兑换商品编号
	private String  redemptionIntro;//兑换商品介绍
	private String  redemptionSize;//兑换商品规格
	private String  redemptionPicName;//兑换商品对应图片
	/**
	 * Text, so comparing it with a user's score needs parsing first; a value that is not a number
	 * fails at that point, not here.
	 */
	private String  saleScore;//对应兑换的积分
	private String  details;//商品详情
	/**
	 * One string holds several pictures; this class does not fix how the names are separated.
	 */
	private String  manyPicsName;//多张图片
    /**
     * storeNumber and goodsStoreNumber below are two separate figures; nothing here compares them
     * or keeps one within the other.
     */
    private String  storeNumber;//库存
    private String  goodsStoreNumber;//兑换商品数量
	public String getDetails() {
		return details;
	}
	public String getGoodsStoreNumber() {
		return goodsStoreNumber;
	}
	public String getManyPicsName() {
		return manyPicsName;
	}
	public String getRedemptionIntro() {
		return redemptionIntro;
	}
	public String getRedemptionName() {
		return redemptionName;
	}
	public String getRedemptionNo() {
		return redemptionNo;
	}
	public String getRedemptionPicName() {
		return redemptionPicName;
	}
	public String getRedemptionSize() {
		return redemptionSize;
	}
	public String getSaleScore() {
		return saleScore;
	}
	public String getStoreNumber() {
		return storeNumber;
	}
	public void setDetails(String details) {
		this.details = details;
	}
	public void setGoodsStoreNumber(String goodsStoreNumber) {
		this.goodsStoreNumber = goodsStoreNumber;
	}
	public void setManyPicsName(String manyPicsName) {
		this.manyPicsName = manyPicsName;
	}
	public void setRedemptionIntro(String redemptionIntro) {
		this.redemptionIntro = redemptionIntro;
	}
	public void setRedemptionName(String redemptionName) {
		this.redemptionName = redemptionName;
	}
	public void setRedemptionNo(String redemptionNo) {
		this.redemptionNo = redemptionNo;
	}
	public void setRedemptionPicName(String redemptionPicName) {
		this.redemptionPicName = redemptionPicName;
	}
	public void setRedemptionSize(String redemptionSize) {
		this.redemptionSize = redemptionSize;
	}
	public void setSaleScore(String saleScore) {
		this.saleScore = saleScore;
	}
	public void setStoreNumber(String storeNumber) {
		this.storeNumber = storeNumber;
	}

	
	
	
}
