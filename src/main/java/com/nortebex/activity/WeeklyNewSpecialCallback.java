/*
 * Stores the ads and loads their images on WeeklyNewSpecialActivity only when at least ten
 * arrived. A null or shorter list toasts a failure and finishes the screen before anything is
 * stored.
 */
package com.nortebex.activity;

import android.widget.Toast;

import com.nortebex.javabean.AdvertiseManager;

import java.util.List;

/**
 * 每周新品: the collage needs ten pictures; with fewer the page closes.
 */
class WeeklyNewSpecialCallback extends AdsCallback {

	private final WeeklyNewSpecialActivity activity;

	WeeklyNewSpecialCallback(WeeklyNewSpecialActivity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	void show(List<AdvertiseManager> ads) {
		if (ads == null || ads.size() < 10) {
			Toast.makeText(activity, "获取数据失败！", Toast.LENGTH_SHORT).show();
			activity.finish();
			return;
		}
		activity.advertises = ads;
		activity.loadAdImages();
	}
}
