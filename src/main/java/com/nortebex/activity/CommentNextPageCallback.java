/*
 * Appends a later page through addPage. For example, 20 rows clear loading for the next request,
 * while 19 show the 没有更多了 footer and leave loading set.
 */
package com.nortebex.activity;

import android.view.View;

/**
 * 待评价商品的下一页: appended; a short page is the last one.
 */
class CommentNextPageCallback extends CommentFirstPageCallback {

	CommentNextPageCallback(MyCommentActivity activity) {
		super(activity);
	}

	@Override
	public void onSuccess(String body) {
		if (addPage(body) < 20) {
			activity.footerText.setText("没有更多了");
			activity.footerView.setVisibility(View.VISIBLE);
		} else {
			activity.loading = false;
		}
	}
}
