/*
 * Finishes the given activity on any message it receives, ignoring the message's what and data.
 */
package com.nortebex.activity;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

/**
 * Closes the exchange screen once its order is paid.
 */
class CouponConfirmHandler extends Handler {

	private final Activity activity;

	CouponConfirmHandler(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.finish();
	}
}
