/*
 * Puts the ads handed to show into TemplateSevenActivity.advertises, then calls refreshAds so the
 * refresh works on the new list.
 */
package com.nortebex.activity;

import com.nortebex.javabean.AdvertiseManager;

import java.util.List;

/**
 * 模板七的广告.
 */
class TemplateSevenRequestCallback extends AdsCallback {

	private final TemplateSevenActivity activity;

	TemplateSevenRequestCallback(TemplateSevenActivity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	void show(List<AdvertiseManager> ads) {
		activity.advertises = ads;
		activity.refreshAds();
	}
}
