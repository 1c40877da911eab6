/*
 * Shows the first ad of the answered list as the DoubleTweleActivity banner, loading its image
 * from the image base URL plus the picture name.
 */
package com.nortebex.activity;

import com.nortebex.javabean.AdvertiseManager;
import com.nortebex.utils.ApiUrls;

import java.util.List;

/**
 * 双十二的横幅图片.
 */
class BannerCallback extends AdsCallback {

	private final DoubleTweleActivity activity;

	BannerCallback(DoubleTweleActivity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	void show(List<AdvertiseManager> ads) {
		// A null list after a failure, or an empty list, leaves the banner untouched.
		if (ads != null && !ads.isEmpty()) {
			activity.adjustBannerHeight();
			activity.imageLoader.display(activity.bannerImage, ApiUrls.getImageBaseUrl() + ads.get(0).getPicName());
		}
	}
}
