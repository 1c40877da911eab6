/*
 * Fills the recharge picker of ChooseRechargeDialogActivity from a JSON array answer.
 */
package com.nortebex.activity;

import android.widget.Toast;

import com.b.a.d.RequestCallBack;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

/**
 * 充值套餐: lists the packages by their text.
 */
class RechargeListCallback extends RequestCallBack {

	private final ChooseRechargeDialogActivity activity;

	RechargeListCallback(ChooseRechargeDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String body) {
		// Each element goes into packages and its money text into the adapter in the same step, so
		// adapter position i matches packages.get(i); an element without money throws and stops
		// the loop.
		for (JsonElement one : JsonParser.parseString(body).getAsJsonArray()) {
			activity.packages.add(one);
			activity.adapter.add(one.getAsJsonObject().get("money").getAsString());
		}
	}

	@Override
	public void onFailure(String message) {
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}
}
