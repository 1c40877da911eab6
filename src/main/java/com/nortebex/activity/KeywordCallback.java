/*
 * Answer to the recharge order request: the body is a JSON object whose orderNo and totalAmount
 * members, read as strings, go to payByChannel; a failure only shows the message.
 */
package com.nortebex.activity;

import android.widget.Toast;

import com.b.a.d.RequestCallBack;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * 充值订单: hands the new recharge order to the chosen payment.
 */
class KeywordCallback extends RequestCallBack {

	private final OnlineRechargeActivity activity;

	KeywordCallback(OnlineRechargeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String body) {
		JsonObject order = JsonParser.parseString(body).getAsJsonObject();
		activity.payByChannel(order.get("orderNo").getAsString(), order.get("totalAmount").getAsString());
	}

	@Override
	public void onFailure(String message) {
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}
}
