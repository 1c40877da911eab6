/*
 * Stores the list passed to show in TemplateFiveActivity.ads and only then calls showAds, so
 * showAds reads the new ads.
 */
package com.nortebex.activity;

import com.nortebex.javabean.AdvertiseManager;

import java.util.List;

/**
 * 模板五的广告列表.
 */
class TemplateFiveAdsCallback extends AdsCallback {

	private final TemplateFiveActivity activity;

	TemplateFiveAdsCallback(TemplateFiveActivity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	void show(List<AdvertiseManager> ads) {
		activity.ads = ads;
		activity.showAds();
	}
}
