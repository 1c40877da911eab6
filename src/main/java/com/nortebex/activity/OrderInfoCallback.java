/*
 * Answer to the order info request on the coupon confirm screen: the JSON becomes confirmOrder,
 * then fillViews shows it; a failure only shows the message.
 */
package com.nortebex.activity;

import android.widget.Toast;

import com.b.a.d.RequestCallBack;
import com.google.gson.Gson;
import com.nortebex.javabean.CouponConfirmOrder;

/**
 * 兑换商品的订单信息: the goods, the default address and the delivery days.
 */
class OrderInfoCallback extends RequestCallBack {

	private final CouponConfirmOrderActivity activity;

	OrderInfoCallback(CouponConfirmOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String body) {
		activity.confirmOrder = new Gson().fromJson(body, CouponConfirmOrder.class);
		activity.fillViews();
	}

	@Override
	public void onFailure(String message) {
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}
}
