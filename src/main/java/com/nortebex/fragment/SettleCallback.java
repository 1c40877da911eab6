/*
 * Handles the answer to a CartFragment's settle request. onSuccess parses the body as
 * ConfirmOrderData and starts ConfirmOrderActivity with it plus the fragment's settling rows.
 * onFailure toasts the message.
 */
package com.nortebex.fragment;

import android.content.Intent;
import android.widget.Toast;

import com.b.a.d.RequestCallBack;
import com.google.gson.Gson;
import com.nortebex.activity.ConfirmOrderActivity;
import com.nortebex.javabean.ConfirmOrderData;

/**
 * 去结算: opens the confirm screen with the settled rows and the order data the server answers.
 */
class SettleCallback extends RequestCallBack {

	private final CartFragment fragment;

	SettleCallback(CartFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(String body) {
		Intent intent = new Intent(fragment.getActivity(), ConfirmOrderActivity.class);
		// The settling rows are read only when the answer arrives, so fragment.settling must still
		// hold the rows that were sent for settling.
		intent.putExtra("shoppingCarGoods", fragment.settling);
		intent.putExtra("confirmOrderData", new Gson().fromJson(body, ConfirmOrderData.class));
		fragment.startActivity(intent);
	}

	@Override
	public void onFailure(String message) {
		Toast.makeText(fragment.getActivity(), message, Toast.LENGTH_SHORT).show();
	}
}
