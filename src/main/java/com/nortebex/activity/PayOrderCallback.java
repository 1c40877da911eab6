/*
 * Answer to an exchange payment request: success toasts, opens OrderDetailsActivity for orderNo
 * with result paid, then runs closeLater; failure only shows the message. The two-argument
 * constructor uses CouponConfirmOrderActivity.runInBackground as closeLater, while other screens
 * pass their own step.
 */
package com.nortebex.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.b.a.d.RequestCallBack;

/**
 * 兑换成功: shows the order; the confirm screen closes a moment later (in the background step).
 */
class PayOrderCallback extends RequestCallBack {

	private final Activity activity;
	private final String orderNo;
	private final Runnable closeLater;

	PayOrderCallback(CouponConfirmOrderActivity activity, String orderNo) {
		this(activity, orderNo, activity::runInBackground);
	}

	PayOrderCallback(Activity activity, String orderNo, Runnable closeLater) {
		this.activity = activity;
		this.orderNo = orderNo;
		this.closeLater = closeLater;
	}

	@Override
	public void onSuccess(String body) {
		Toast.makeText(activity, "兑换成功", Toast.LENGTH_SHORT).show();
		activity.startActivity(new Intent(activity, OrderDetailsActivity.class).putExtra("orderNo", orderNo).putExtra("result", "paid"));
		// This runs after the details screen is started, so closing is left to the given step.
		closeLater.run();
	}

	@Override
	public void onFailure(String message) {
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}
}
