/*
 * Answer to the points order detail request: the JSON becomes confirmOrder on
 * IntegralOrderActivity, and bindOrderData then shows it; a failure only shows the server message.
 */
package com.nortebex.activity;

import android.widget.Toast;

import com.b.a.d.RequestCallBack;
import com.google.gson.Gson;
import com.nortebex.javabean.IntegralConfirmOrder;

/**
 * 积分兑换的订单信息: points held and needed, the default address and the delivery days.
 */
class IntegralOrderDetailCallBack extends RequestCallBack {

	private final IntegralOrderActivity activity;

	IntegralOrderDetailCallBack(IntegralOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String body) {
		// This is stored before bindOrderData, which is called right after.
		activity.confirmOrder = new Gson().fromJson(body, IntegralConfirmOrder.class);
		activity.bindOrderData();
	}

	@Override
	public void onFailure(String message) {
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}
}
