/*
 * On any message, opens OrderDetailsActivity for the activity's orderNo with result set to paid,
 * then finishes the confirm screen so it leaves the back stack.
 */
package com.nortebex.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

/**
 * Opens the details of the order just placed and closes the confirm screen.
 */
class ConfirmOrderHandler extends Handler {

	private final ConfirmOrderActivity activity;

	ConfirmOrderHandler(ConfirmOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		Intent intent = new Intent(activity, OrderDetailsActivity.class);
		intent.putExtra("orderNo", activity.orderNo);
		intent.putExtra("result", "paid");
		activity.startActivity(intent);
		activity.finish();
	}
}
