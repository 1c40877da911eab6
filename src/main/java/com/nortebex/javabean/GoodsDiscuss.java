/*
 * One page of goods reviews: average score, per-level counts, paging values and the GoodsComment
 * list for the page. All numbers are strings and none are computed here, so the counts need not
 * agree with the list size.
 */
package com.nortebex.javabean;

import java.util.List;

public class GoodsDiscuss {
//	sumScore	平均分
//	firstComment	一级评论量(好评)
//	secondComment 二级评论量(中评)
//	threeComment	三级评论量(差评)
//	goodsComment	评论信息	 string
//	currentPage	当前页
//	toatalCount	总条数
//	rows	这一页的个数
	
	private String sumScore;
	private String firstComment;
	private String secondComment;
	private String threeComment;
	/**
	 * Paging values stay as strings, so moving to the next page means parsing currentPage first.
	 */
	private String currentPage;
	/**
	 * The field is totalCount, but its accessors are getToatalCount and setToatalCount, so bean
	 * introspection sees the property as toatalCount, the spelling in the notes above.
	 */
	private String totalCount;
	private String rows;
	private List<GoodsComment> goodsComment;
	public String getCurrentPage() {
		return currentPage;
	}
	public String getFirstComment() {
		return firstComment;
	}
	public List<GoodsComment> getGoodsComment() {
		return goodsComment;
	}
	public String getRows() {
		return rows;
	}
	public String getSecondComment() {
		return secondComment;
	}
	public String getSumScore() {
		return sumScore;
	}
	public String getThreeComment() {
		return threeComment;
	}
	public String getToatalCount() {
		return totalCount;
	}
	public void setCurrentPage(String currentPage) {
		this.currentPage = currentPage;
	}
	public void setFirstComment(String firstComment) {
		this.firstComment = firstComment;
	}
	public void setGoodsComment(List<GoodsComment> goodsComment) {
		this.goodsComment = goodsComment;
	}
	public void setRows(String rows) {
		this.rows = rows;
	}
	public void setSecondComment(String secondComment) {
		this.secondComment = secondComment;
	}
	public void setSumScore(String sumScore) {
		this.sumScore = sumScore;
	}
	public void setThreeComment(String threeComment) {
		this.threeComment = threeComment;
	}
	public void setToatalCount(String toatalCount) {
		this.totalCount = toatalCount;
	}
	
}
