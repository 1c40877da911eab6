/*
 * Puts the ads handed to show into TemplateThreeActivity.advertises, then calls refreshAds so the
 * refresh works on the new list.
 */
package com.nortebex.activity;

import com.nortebex.javabean.AdvertiseManager;

import java.util.List;

/**
 * 模板三的广告.
 */
class TemplateThreeRequestCallback extends AdsCallback {

	private final TemplateThreeActivity activity;

	TemplateThreeRequestCallback(TemplateThreeActivity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	void show(List<AdvertiseManager> ads) {
		activity.advertises = ads;
		activity.refreshAds();
	}
}
