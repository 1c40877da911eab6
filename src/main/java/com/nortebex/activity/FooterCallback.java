/*
 * Fills DoubleTweleActivity.advertises in place with the answered ads and installs a new
 * AdvertiseAdapter that uses the activity's imageLoader. After a failure the list is null, so the
 * list and adapter stay as they were.
 */
package com.nortebex.activity;

import com.nortebex.adapter.AdvertiseAdapter;
import com.nortebex.javabean.AdvertiseManager;

import java.util.List;

/**
 * 双十二的广告列表 (above the footer picture).
 */
class FooterCallback extends AdsCallback {

	private final DoubleTweleActivity activity;

	FooterCallback(DoubleTweleActivity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	void show(List<AdvertiseManager> ads) {
		if (ads != null) {
			activity.advertises.clear();
			activity.advertises.addAll(ads);
			activity.advertiseAdapter = new AdvertiseAdapter(activity, activity.advertises, activity.imageLoader);
			activity.advertiseList.setAdapter(activity.advertiseAdapter);
		}
	}
}
