/*
 * Shows the first ad's picture as the weekly-special title image, adjusting the title height
 * first. A null or empty list leaves the title untouched.
 */
package com.nortebex.activity;

import com.nortebex.javabean.AdvertiseManager;
import com.nortebex.utils.ApiUrls;

import java.util.List;

/**
 * 每周特价的标题图片.
 */
class WeeklyAdCallback extends AdsCallback {

	private final WeeklySpecialActivity activity;

	WeeklyAdCallback(WeeklySpecialActivity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	void show(List<AdvertiseManager> ads) {
		if (ads != null && !ads.isEmpty()) {
			activity.adjustTitleHeight();
			activity.imageLoader.display(activity.titleImage, ApiUrls.getImageBaseUrl() + ads.get(0).getPicName());
		}
	}
}
