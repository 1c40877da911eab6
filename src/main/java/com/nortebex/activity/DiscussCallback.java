/*
 * Handles the first page of reviews. It parses a GoodsDiscuss and replaces commentList with its
 * comments. It builds the adapter on the first answer and refreshes it after that. It writes the
 * three counts and their sum on the tabs and resets paging. For index 2 it also messages the
 * handler, on success and failure alike.
 */
package com.nortebex.activity;

import android.view.View;
import android.widget.Toast;

import com.b.a.d.RequestCallBack;
import com.google.gson.Gson;
import com.nortebex.adapter.DiscussAdapter;
import com.nortebex.javabean.GoodsDiscuss;

/**
 * 商品评价第一页 (index 1: first load or a tab, 2: pull-to-refresh): replaces the list and the
 * counts on the tabs, and restarts paging.
 */
class DiscussCallback extends RequestCallBack {

	private final GoodsDiscussActivity activity;
	private final int index;

	DiscussCallback(GoodsDiscussActivity activity, int index) {
		this.activity = activity;
		this.index = index;
	}

	@Override
	public void onSuccess(String body) {
		activity.discussSummary = new Gson().fromJson(body, GoodsDiscuss.class);
		activity.commentList.clear();
		activity.commentList.addAll(activity.discussSummary.getGoodsComment());
		// firstLoad makes sure the adapter is created once; later answers reuse it over the same
		// list.
		if (activity.firstLoad) {
			activity.discussAdapter = new DiscussAdapter(activity, activity.commentList);
			activity.discussListView.setAdapter(activity.discussAdapter);
			activity.firstLoad = false;
		} else {
			activity.discussAdapter.notifyDataSetChanged();
		}
		// Counts arrive as strings and must be decimal integers, or parseInt throws; for example,
		// 12, 3 and 1 give 全部(16).
		int good = Integer.parseInt(activity.discussSummary.getFirstComment());
		int middle = Integer.parseInt(activity.discussSummary.getSecondComment());
		int poor = Integer.parseInt(activity.discussSummary.getThreeComment());
		activity.allTab.setText("全部(" + (good + middle + poor) + ")");
		activity.goodTab.setText("好评(" + good + ")");
		activity.middleTab.setText("中评(" + middle + ")");
		activity.poorTab.setText("差评(" + poor + ")");
		activity.noDiscussView.setVisibility(activity.commentList.isEmpty() ? View.VISIBLE : View.GONE);
		activity.currentPage = 1;
		// A first page of fewer than 20 reviews is the last one; for example, 19 sets
		// loadFinished, while 20 allows another page.
		activity.loadFinished = activity.commentList.size() < 20;
		if (index == 2) {
			activity.handler.sendEmptyMessage(0);
		}
	}

	@Override
	public void onFailure(String message) {
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
		// The refresh still ends when loading failed.
		if (index == 2) {
			activity.handler.sendEmptyMessage(0);
		}
	}
}
