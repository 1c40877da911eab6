/*
 * Handles the first goods page: the list is emptied before addPage so old rows vanish, the end
 * footer is hidden, and the loading dialog is dismissed on success and on failure alike.
 */
package com.nortebex.activity;

import android.view.View;

/**
 * 商品列表第一页: replaces the list; the next page is 2.
 */
class GoodsRefreshCallback extends GoodsMoreCallback {

	GoodsRefreshCallback(SecondClassGoodsActivity activity) {
		super(activity);
	}

	@Override
	public void onSuccess(String body) {
		activity.goodsList.clear();
		addPage(body);
		activity.pageNo = 2;
		activity.footerView.setVisibility(View.GONE);
		activity.loadingDialog.dismiss();
	}

	@Override
	public void onFailure(String message) {
		activity.loadingDialog.dismiss();
		super.onFailure(message);
	}
}
