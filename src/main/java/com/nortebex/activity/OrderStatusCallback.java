/*
 * Answer to the order settlement on ConfirmOrderActivity: success shows a toast and sends an empty
 * message 0 to the screen's handler, which takes the next step; failure shows the message.
 */
package com.nortebex.activity;

import android.widget.Toast;

import com.b.a.d.RequestCallBack;

/**
 * 订单结算的结果: the settled order is shown (through the screen's handler).
 */
class OrderStatusCallback extends RequestCallBack {

	private final ConfirmOrderActivity activity;

	OrderStatusCallback(ConfirmOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String body) {
		Toast.makeText(activity, "下单成功", Toast.LENGTH_SHORT).show();
		activity.handler.sendEmptyMessage(0);
	}

	@Override
	public void onFailure(String message) {
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}
}
