/*
 * Replaces the contents of WeeklySpecialActivity.advertises in place rather than the reference,
 * because the adapter holds that same list; a null answer keeps the old items.
 */
package com.nortebex.activity;

import com.nortebex.javabean.AdvertiseManager;

import java.util.List;

/**
 * 每周特价的商品格子: fills the list the grid's adapter holds.
 */
class WeeklySaleCallback extends AdsCallback {

	private final WeeklySpecialActivity activity;

	WeeklySaleCallback(WeeklySpecialActivity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	void show(List<AdvertiseManager> ads) {
		if (ads != null) {
			activity.advertises.clear();
			activity.advertises.addAll(ads);
			activity.adapter.notifyDataSetChanged();
		}
	}
}
