/*
 * Puts the ads handed to show into TemplateSixActivity.advertises, then calls refreshAds so the
 * refresh uses them.
 */
package com.nortebex.activity;

import com.nortebex.javabean.AdvertiseManager;

import java.util.List;

/**
 * 模板六的广告.
 */
class TemplateSixRequestCallback extends AdsCallback {

	private final TemplateSixActivity activity;

	TemplateSixRequestCallback(TemplateSixActivity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	void show(List<AdvertiseManager> ads) {
		activity.advertises = ads;
		activity.refreshAds();
	}
}
