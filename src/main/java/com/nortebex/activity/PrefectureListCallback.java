/*
 * Handles the answer to the new-goods list request for NewPrefectureActivity. A success parses the
 * body into prefectureList, stores the raw body under the key "newPrefectureActivity", then
 * refreshes the grid. A failure only shows the message.
 */
package com.nortebex.activity;

import android.widget.Toast;

import com.b.a.d.RequestCallBack;
import com.nortebex.utils.UserSession;

/**
 * 新品专区: shows the fresh list and keeps it as the cache shown first on the next visit.
 */
class PrefectureListCallback extends RequestCallBack {

	private final NewPrefectureActivity activity;

	PrefectureListCallback(NewPrefectureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String body) {
		// Parsing comes first, so a body of the wrong shape throws here and skips both the cache
		// write and the refresh.
		activity.prefectureList = activity.jsonParser.fromJson(body, new GoodsPriceListType(activity).getType());
		UserSession.putCache(activity, "newPrefectureActivity", body);
		activity.refreshGridAdapter();
	}

	@Override
	public void onFailure(String message) {
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}
}
