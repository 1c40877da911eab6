/*
 * Puts the ads handed to show into TemplateOneActivity.advertises, then calls refreshAds so the
 * refresh uses them.
 */
package com.nortebex.activity;

import com.nortebex.javabean.AdvertiseManager;

import java.util.List;

/**
 * 模板一的广告.
 */
class TemplateOneRequestCallback extends AdsCallback {

	private final TemplateOneActivity activity;

	TemplateOneRequestCallback(TemplateOneActivity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	void show(List<AdvertiseManager> ads) {
		activity.advertises = ads;
		activity.refreshAds();
	}
}
