/*
 * Parses the stock answer as a GoodsStore and passes its goods number, unchanged, to
 * GoodsMessageActivity.showStock; failures toast the server message.
 */
package com.nortebex.activity;

import android.widget.Toast;

import com.b.a.d.RequestCallBack;
import com.google.gson.Gson;
import com.nortebex.javabean.GoodsStore;

/**
 * 剩余库存: shows the stock the server answers.
 */
class StockCallback extends RequestCallBack {

	private final GoodsMessageActivity activity;

	StockCallback(GoodsMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String body) {
		activity.showStock(new Gson().fromJson(body, GoodsStore.class).getGoodsNumber());
	}

	@Override
	public void onFailure(String message) {
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}
}
