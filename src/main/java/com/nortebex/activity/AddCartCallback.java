/*
 * Reports the add-to-cart answer on the goods screen as a short toast: a fixed confirmation on
 * success, or the server's message on failure.
 */
package com.nortebex.activity;

import android.widget.Toast;

import com.b.a.d.RequestCallBack;

/**
 * 加入购物车的结果.
 */
class AddCartCallback extends RequestCallBack {

	private final GoodsMessageActivity activity;

	AddCartCallback(GoodsMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String body) {
		Toast.makeText(activity, "已加入购物车", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onFailure(String message) {
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}
}
