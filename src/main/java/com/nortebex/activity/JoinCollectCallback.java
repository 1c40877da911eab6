/*
 * Answer to the add-to-favourites request on the goods screen: on success the join button hides,
 * the cancel button shows and a toast confirms; on failure only the message shows.
 */
package com.nortebex.activity;

import android.view.View;
import android.widget.Toast;

import com.b.a.d.RequestCallBack;

/**
 * 收藏成功: the cancel button takes the join button's place.
 */
class JoinCollectCallback extends RequestCallBack {

	private final GoodsMessageActivity activity;

	JoinCollectCallback(GoodsMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String body) {
		activity.joinCollectButton.setVisibility(View.GONE);
		activity.cancelCollectButton.setVisibility(View.VISIBLE);
		Toast.makeText(activity, "收藏成功", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onFailure(String message) {
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}
}
