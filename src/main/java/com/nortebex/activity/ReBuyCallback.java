/*
 * Answers the re-buy request from OrderDetailsActivity. On success it toasts and starts
 * MainActivity with the extra result set to "toShappingCar"; on failure it toasts the server
 * message.
 */
package com.nortebex.activity;

import android.content.Intent;
import android.widget.Toast;

import com.b.a.d.RequestCallBack;

/**
 * 再次购买: the goods are back in the cart, which opens.
 */
class ReBuyCallback extends RequestCallBack {

	private final OrderDetailsActivity activity;

	ReBuyCallback(OrderDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String body) {
		Toast.makeText(activity, "已加入购物车", Toast.LENGTH_SHORT).show();
		activity.startActivity(new Intent(activity, MainActivity.class).putExtra("result", "toShappingCar"));
	}

	@Override
	public void onFailure(String message) {
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}
}
