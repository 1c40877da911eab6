/*
 * On any message, calls finishRefresh on the activity's review list, ignoring the message's
 * content.
 */
package com.nortebex.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Closes the review list's pull-to-refresh header once a refresh has answered.
 */
class DiscussHandler extends Handler {

	private final GoodsDiscussActivity activity;

	DiscussHandler(GoodsDiscussActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.discussListView.finishRefresh();
	}
}
