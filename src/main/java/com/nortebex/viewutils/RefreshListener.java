/*
 * Callbacks a refreshing list fires on pull-down and on load-more.
 */
package com.nortebex.viewutils;

/**
 * ReflashListview的下拉刷新和加载更多监听.
 */
public interface RefreshListener {
	void onRefresh();

	void onLoadMore();
}
