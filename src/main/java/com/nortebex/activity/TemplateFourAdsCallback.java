/*
 * Stores the list passed to show in TemplateFourActivity.ads before calling buildRows, so the rows
 * are built from the new ads.
 */
package com.nortebex.activity;

import com.nortebex.javabean.AdvertiseManager;

import java.util.List;

/**
 * 模板四的广告: the top picture and rows of seven.
 */
class TemplateFourAdsCallback extends AdsCallback {

	private final TemplateFourActivity activity;

	TemplateFourAdsCallback(TemplateFourActivity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	void show(List<AdvertiseManager> ads) {
		activity.ads = ads;
		activity.buildRows();
	}
}
