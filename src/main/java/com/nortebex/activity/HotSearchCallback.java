/*
 * Answer to the hot search request: the JSON list of HotSearch is stored in the screen's
 * hotSearches field, and only then does showHotSearches run, so it sees the new list; a failure
 * only shows the message.
 */
package com.nortebex.activity;

import android.widget.Toast;

import com.b.a.d.RequestCallBack;
import com.google.gson.reflect.TypeToken;
import com.nortebex.javabean.HotSearch;

import java.util.List;

/**
 * 热门搜索: shows the keywords the server answers.
 */
class HotSearchCallback extends RequestCallBack {

	private final SearchGoodsActivity activity;

	HotSearchCallback(SearchGoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String body) {
		activity.hotSearches = activity.gson.fromJson(body, new TypeToken<List<HotSearch>>() {}.getType());
		activity.showHotSearches();
	}

	@Override
	public void onFailure(String message) {
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}
}
