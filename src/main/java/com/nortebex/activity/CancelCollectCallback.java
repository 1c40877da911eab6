/*
 * Runs after the server confirms the favourite is removed. It swaps the goods screen's cancel
 * button for the join button and confirms with a toast. A failure leaves both buttons as they
 * were.
 */
package com.nortebex.activity;

import android.view.View;
import android.widget.Toast;

import com.b.a.d.RequestCallBack;

/**
 * 取消收藏成功: the join button comes back.
 */
class CancelCollectCallback extends RequestCallBack {

	private final GoodsMessageActivity activity;

	CancelCollectCallback(GoodsMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String body) {
		// Only one of the two buttons is visible at a time.
		activity.cancelCollectButton.setVisibility(View.GONE);
		activity.joinCollectButton.setVisibility(View.VISIBLE);
		Toast.makeText(activity, "已取消收藏", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onFailure(String message) {
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}
}
