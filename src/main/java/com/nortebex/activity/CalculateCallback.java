/*
 * Parses the server's price calculation into ConfirmOrderActivity.calculateOrder and has the
 * screen redraw its prices. On failure only the message is shown and the old prices stay.
 */
package com.nortebex.activity;

import android.widget.Toast;

import com.b.a.d.RequestCallBack;
import com.google.gson.Gson;
import com.nortebex.javabean.CalculateOrder;

/**
 * 计算价格: shows the prices the server worked out for the chosen options.
 */
class CalculateCallback extends RequestCallBack {

	private final ConfirmOrderActivity activity;

	CalculateCallback(ConfirmOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String body) {
		activity.calculateOrder = new Gson().fromJson(body, CalculateOrder.class);
		// showPriceInfo reads calculateOrder, so the field must be set first.
		activity.showPriceInfo();
	}

	@Override
	public void onFailure(String message) {
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}
}
