/*
 * Parses one points-mall page into integralArea, appends its redemptions to the list built up so
 * far and refreshes the adapter; failures only toast.
 */
package com.nortebex.activity;

import android.view.View;
import android.widget.Toast;

import com.b.a.d.RequestCallBack;
import com.google.gson.Gson;
import com.nortebex.javabean.IntegralArea;

/**
 * 积分商城的一页: added to the list; an empty list shows the empty view.
 */
class RedemptionCallback extends RequestCallBack {

	private final IntegralAreaActivity activity;

	RedemptionCallback(IntegralAreaActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String body) {
		activity.integralArea = new Gson().fromJson(body, IntegralArea.class);
		activity.redemptions.addAll(activity.integralArea.getRedemption());
		activity.redemptionAdapter.notifyDataSetChanged();
		// Checks the accumulated list, so the empty view shows only while no page so far has had
		// items.
		activity.noAreaText.setVisibility(activity.redemptions.isEmpty() ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onFailure(String message) {
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}
}
