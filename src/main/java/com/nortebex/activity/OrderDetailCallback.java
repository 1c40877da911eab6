/*
 * Answer to the order detail request: the same body is parsed once into OrderDetails and once as a
 * tree, whose courier member becomes Courier; showOrder always runs, and showCourier runs only
 * when a courier came.
 */
package com.nortebex.activity;

import android.widget.Toast;

import com.b.a.d.RequestCallBack;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.nortebex.javabean.Courier;
import com.nortebex.javabean.OrderDetails;

/**
 * 订单详情: the order, and its courier under "courier" once one is assigned.
 */
class OrderDetailCallback extends RequestCallBack {

	private final OrderDetailsActivity activity;

	OrderDetailCallback(OrderDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String body) {
		Gson gson = new Gson();
		activity.orderDetails = gson.fromJson(body, OrderDetails.class);
		// A missing courier member gives null from get, and Gson turns a null element into a null
		// Courier.
		activity.courier = gson.fromJson(gson.fromJson(body, JsonObject.class).get("courier"), Courier.class);
		activity.showOrder();
		if (activity.courier != null) {
			activity.showCourier();
		}
	}

	@Override
	public void onFailure(String message) {
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}
}
