/*
 * Answer to the goods detail request: the loading dialog is dismissed on both outcomes, and on
 * success the JSON becomes goodsInfo before bindGoodsData runs.
 */
package com.nortebex.activity;

import android.widget.Toast;

import com.b.a.d.RequestCallBack;
import com.google.gson.Gson;
import com.nortebex.javabean.GoodsInfo;

/**
 * 商品详情: binds the goods the server answers.
 */
class GoodsDetailCallback extends RequestCallBack {

	private final GoodsMessageActivity activity;

	GoodsDetailCallback(GoodsMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String body) {
		activity.loadingDialog.dismiss();
		// This is set first, since bindGoodsData is called right after to show it.
		activity.goodsInfo = new Gson().fromJson(body, GoodsInfo.class);
		activity.bindGoodsData();
	}

	@Override
	public void onFailure(String message) {
		activity.loadingDialog.dismiss();
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}
}
