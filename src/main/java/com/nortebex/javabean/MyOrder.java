/*
 * Wraps one page of GoodsOrder entries with the total count, page count and current page, all
 * stored as text.
 */
package com.nortebex.javabean;

import java.util.List;

public class MyOrder {

private String totalCount;//总共
private String rows;//页数
private String currentPage;//当前页
/**
 * The getter returns this same list, not a copy, and the list is null until setGoodsOrder is
 * called.
 */
private List<GoodsOrder> goodsOrder;
public String getCurrentPage() {
	return currentPage;
}
public List<GoodsOrder> getGoodsOrder() {
	return goodsOrder;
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
public void setGoodsOrder(List<GoodsOrder> goodsOrder) {
	this.goodsOrder = goodsOrder;
}
public void setRows(String rows) {
	this.rows = rows;
}
public void setTotalCount(String totalCount) {
	this.totalCount = totalCount;
}


	
	
}
