/*
 * Pays a submitted coupon order at once by passing the returned order number to
 * CouponConfirmOrderActivity.payOrder.
 */
package com.nortebex.activity;

import android.widget.Toast;

import com.b.a.d.RequestCallBack;
import com.google.gson.Gson;
import com.nortebex.javabean.GoodsOrder;

/**
 * 兑换订单已提交: it is paid with the coupon at once.
 */
class SubmitOrderListener extends RequestCallBack {

	private final CouponConfirmOrderActivity activity;

	SubmitOrderListener(CouponConfirmOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String body) {
		activity.payOrder(new Gson().fromJson(body, GoodsOrder.class).getOrderNo());
	}

	@Override
	public void onFailure(String message) {
		// The submit button is enabled here so another submit is possible after a failure; a
		// success leaves it as it is.
		activity.submitButton.setEnabled(true);
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}
}
