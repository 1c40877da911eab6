/*
 * Stores the new order number on ConfirmOrderActivity. The order is then either settled on this
 * screen, or passed with its price and number to OrderPayWayActivity while this screen closes.
 */
package com.nortebex.activity;

import android.content.Intent;
import android.widget.Toast;

import com.b.a.d.RequestCallBack;
import com.google.gson.Gson;
import com.nortebex.javabean.GoodsOrder;

/**
 * 提交订单的结果: an amount left to pay online goes to the pay-way screen; nothing left to pay, or
 * cash on delivery, is settled on the server at once.
 */
class SubmitOrderCallback extends RequestCallBack {

	private final ConfirmOrderActivity activity;

	SubmitOrderCallback(ConfirmOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String body) {
		activity.orderNo = new Gson().fromJson(body, GoodsOrder.class).getOrderNo();
		// realMoney is parsed from text on every answer. For example, "0.00" parses to 0 and
		// settles at once, while "12.5" goes to the pay-way screen unless cash on delivery is
		// checked.
		if (activity.huodaoPayCheckBox.isChecked() || Double.parseDouble(activity.realMoney) == 0) {
			activity.refreshOrderStatus();
		} else {
			Intent intent = new Intent(activity, OrderPayWayActivity.class);
			intent.putExtra("price", activity.realMoney);
			intent.putExtra("orderNo", activity.orderNo);
			activity.startActivity(intent);
			activity.finish();
		}
	}

	@Override
	public void onFailure(String message) {
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}
}
