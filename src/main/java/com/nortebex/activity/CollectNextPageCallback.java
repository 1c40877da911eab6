/*
 * Appends a later page through addPage. For example, 20 rows clear loading for the next request,
 * while 19 show the no-more footer and leave loading set.
 */
package com.nortebex.activity;

import android.view.View;

/**
 * 我的收藏的下一页: appended; a short page is the last one.
 */
class CollectNextPageCallback extends CollectFirstPageCallback {

	CollectNextPageCallback(MyCollectActivity activity) {
		super(activity);
	}

	@Override
	public void onSuccess(String body) {
		if (addPage(body) < 20) {
			activity.footerText.setText("没有更多收藏了");
			activity.footerView.setVisibility(View.VISIBLE);
		} else {
			activity.loading = false;
		}
	}
}
