/*
 * Handles the first gift-area page. addPage parses the JSON list, creates the adapter on first
 * use, appends the rows, advances currentPage and swaps between the list and the empty view.
 * GiftMoreCallback reuses addPage for later pages, and a failure here clears loading so that a
 * later load can start.
 */
package com.nortebex.activity;

import android.view.View;
import android.widget.Toast;

import com.b.a.d.RequestCallBack;
import com.google.gson.reflect.TypeToken;
import com.nortebex.adapter.GiftAdapter;
import com.nortebex.javabean.GoodsSecondShow;

import java.util.List;

/**
 * 礼品专区第一页: shows the gifts, or the empty view when there are none; the next page follows.
 */
class GiftLoadCallback extends RequestCallBack {

	final GiftAreaActivity activity;

	GiftLoadCallback(GiftAreaActivity activity) {
		this.activity = activity;
	}

	/** Adds the answered page and moves on to the next page number; returns how many rows came. */
	int addPage(String body) {
		List<GoodsSecondShow> page = activity.gson.fromJson(body, new TypeToken<List<GoodsSecondShow>>() {}.getType());
		// The adapter is made once over giftList, so later pages only need to notify it.
		if (activity.giftAdapter == null) {
			activity.giftAdapter = new GiftAdapter(activity, activity.giftList);
			activity.giftListView.setAdapter(activity.giftAdapter);
		}
		activity.giftList.addAll(page);
		activity.giftAdapter.notifyDataSetChanged();
		activity.currentPage++;
		// This is judged on the whole list, not on this page: an empty later page after rows are
		// already shown keeps the list visible.
		boolean empty = activity.giftList.isEmpty();
		activity.noGiftView.setVisibility(empty ? View.VISIBLE : View.GONE);
		activity.giftListView.setVisibility(empty ? View.GONE : View.VISIBLE);
		return page.size();
	}

	@Override
	public void onSuccess(String body) {
		addPage(body);
	}

	@Override
	public void onFailure(String message) {
		activity.loading = false;
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}
}
