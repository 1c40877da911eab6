/*
 * Dismisses the activity's shared itemDialog and sends no request, so the favourite stays.
 */
package com.nortebex.activity;

import android.view.View;

/**
 * 取消: closes the remove-favourite dialog and keeps the favourite.
 */
class CollectCancelClickListener implements View.OnClickListener {

	private final MyCollectActivity activity;

	CollectCancelClickListener(MyCollectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.itemDialog.dismiss();
	}
}
