/*
 * Checks fresh stock before GoodsMessageActivity adds to the cart, comparing it with the count
 * typed in numberEdit.
 */
package com.nortebex.activity;

import android.widget.Toast;

import com.b.a.d.RequestCallBack;
import com.google.gson.Gson;
import com.nortebex.javabean.GoodsStore;

/**
 * 查询库存后加入购物车: only when the stock covers the chosen count.
 */
class StockStatusCallback extends RequestCallBack {

	private final GoodsMessageActivity activity;

	StockStatusCallback(GoodsMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String body) {
		int stock = Integer.parseInt(new Gson().fromJson(body, GoodsStore.class).getGoodsNumber());
		// For example, stock 5 with count 3 adds to the cart, while stock 2 with count 3, or stock
		// 0, shows 库存不足. A stock or count that is not a number throws NumberFormatException.
		if (stock > 0 && stock >= Integer.parseInt(activity.numberEdit.getText().toString())) {
			activity.addCartItem();
		} else {
			Toast.makeText(activity, "库存不足", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onFailure(String message) {
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}
}
