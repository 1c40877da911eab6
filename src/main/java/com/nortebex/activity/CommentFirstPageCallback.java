/*
 * Loads page one of the goods awaiting review. onSuccess clears commentList and sets currentPage
 * to 1. addPage parses a MyComment, appends its goods and advances the page. Then the empty layout
 * or the list is shown. CommentNextPageCallback reuses addPage.
 */
package com.nortebex.activity;

import android.view.View;
import android.widget.Toast;

import com.b.a.d.RequestCallBack;
import com.google.gson.Gson;
import com.nortebex.javabean.MyComment;

/**
 * 待评价商品第一页: the list, or the empty view; the next page is 2.
 */
class CommentFirstPageCallback extends RequestCallBack {

	final MyCommentActivity activity;

	CommentFirstPageCallback(MyCommentActivity activity) {
		this.activity = activity;
	}

	/** Adds the answered page and moves on to the next page number; returns how many rows came. */
	int addPage(String body) {
		// The whole answer is kept in currentComment, not only its rows.
		activity.currentComment = new Gson().fromJson(body, MyComment.class);
		activity.commentList.addAll(activity.currentComment.getGoodsInfo());
		activity.commentAdapter.notifyDataSetChanged();
		activity.currentPage++;
		return activity.currentComment.getGoodsInfo().size();
	}

	@Override
	public void onSuccess(String body) {
		activity.commentList.clear();
		activity.currentPage = 1;
		addPage(body);
		boolean empty = activity.commentList.isEmpty();
		activity.noCommentLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
		activity.commentListView.setVisibility(empty ? View.GONE : View.VISIBLE);
	}

	@Override
	public void onFailure(String message) {
		// A failure clears loading so the page can be asked for again, and keeps the rows already
		// shown.
		activity.loading = false;
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}
}
