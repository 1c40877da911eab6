/*
 * Holder for one hot-search keyword, kept in a private field behind a getter and setter.
 */
package com.nortebex.javabean;

/**
 * 热门搜索
 */
public class HotSearch {
	private String keyword;//关键字

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}
}
