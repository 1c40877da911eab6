/*
 * Answer to the points order submission: success reads orderNo from the GoodsOrder JSON and asks
 * requestPayOrder to pay it; failure re-enables the submit button and shows the message.
 */
package com.nortebex.activity;

import android.widget.Toast;

import com.b.a.d.RequestCallBack;
import com.google.gson.Gson;
import com.nortebex.javabean.GoodsOrder;

/**
 * 积分订单已提交: it is paid with points at once.
 */
class IntegralSubmitOrderCallBack extends RequestCallBack {

	private final IntegralOrderActivity activity;

	IntegralSubmitOrderCallBack(IntegralOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String body) {
		activity.requestPayOrder(new Gson().fromJson(body, GoodsOrder.class).getOrderNo());
	}

	@Override
	public void onFailure(String message) {
		// The button is enabled again so that the order can be submitted once more.
		activity.submitOrderButton.setEnabled(true);
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}
}
