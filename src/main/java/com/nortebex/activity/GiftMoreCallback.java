/*
 * Handles each further gift page through the inherited addPage; a page under 20 rows shows the end
 * footer and keeps loading set, while a full page of 20 clears it.
 */
package com.nortebex.activity;

import android.view.View;

/**
 * 礼品专区的下一页: appended; a short page is the last one.
 */
class GiftMoreCallback extends GiftLoadCallback {

	GiftMoreCallback(GiftAreaActivity activity) {
		super(activity);
	}

	@Override
	public void onSuccess(String body) {
		if (addPage(body) < 20) {
			activity.footerText.setText("没有更多商品了");
			activity.footerView.setVisibility(View.VISIBLE);
		} else {
			activity.loading = false;
		}
	}
}
