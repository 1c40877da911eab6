/*
 * Appends a later page of reviews to the shared commentList and refreshes the adapter. A page of
 * fewer than 20 rows marks loading finished and sets the list's no-more state. A failure steps
 * currentPage back by one and sets the failed state.
 */
package com.nortebex.activity;

import android.widget.Toast;

import com.b.a.d.RequestCallBack;
import com.google.gson.Gson;
import com.nortebex.javabean.GoodsComment;
import com.nortebex.javabean.GoodsDiscuss;

import java.util.List;

/**
 * 商品评价的下一页: appended to the list; a short page is the last one.
 */
class DiscussMoreCallback extends RequestCallBack {

	private final GoodsDiscussActivity activity;

	DiscussMoreCallback(GoodsDiscussActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String body) {
		// Needs discussAdapter, which DiscussCallback creates on its first answer.
		List<GoodsComment> page = new Gson().fromJson(body, GoodsDiscuss.class).getGoodsComment();
		activity.commentList.addAll(page);
		activity.discussAdapter.notifyDataSetChanged();
		if (page.size() < 20) {
			activity.loadFinished = true;
			activity.discussListView.setLoadingStatue(activity.discussListView.LOADING_NO_MORE);
		}
	}

	@Override
	public void onFailure(String message) {
		activity.currentPage--;
		activity.discussListView.setLoadingStatue(activity.discussListView.LOADING_FAILED);
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}
}
