/*
 * Wraps one page of comment-goods entries with its paging counters, each kept as text, so callers
 * must parse before comparing or computing.
 */
package com.nortebex.javabean;

import java.util.List;

public class MyComment {
private String totalCount;//总共
private String rows;//总页数
private String currentPage;//当前页数
/**
 * The getter returns this list by reference, so a caller's changes affect this bean; it is null
 * until set.
 */
private List<MyCommentGoodsInfo> goodsInfo;
public String getCurrentPage() {
	return currentPage;
}
public List<MyCommentGoodsInfo> getGoodsInfo() {
	return goodsInfo;
}
public String getRows() {
	return rows;
}
public String getTotalCount() {
	return totalCount;
}
public void setCurrentPage(String currentPage) {
	this.currentPage = currentPage;
}
public void setGoodsInfo(List<MyCommentGoodsInfo> goodsInfo) {
	this.goodsInfo = goodsInfo;
}
public void setRows(String rows) {
	this.rows = rows;
}
public void setTotalCount(String totalCount) {
	this.totalCount = totalCount;
}



}
