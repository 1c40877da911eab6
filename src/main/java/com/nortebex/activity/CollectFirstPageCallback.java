/*
 * Loads page one of the favourites. onSuccess resets collectList and currentPage to 1, then
 * addPage parses the page, appends it and advances currentPage to 2. CollectNextPageCallback
 * reuses addPage for later pages.
 */
package com.nortebex.activity;

import android.view.View;
import android.widget.Toast;

import com.b.a.d.RequestCallBack;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nortebex.javabean.UserCollect;

import java.util.List;

/**
 * 我的收藏第一页: shows the favourites, or the empty view when there are none; the next page is 2.
 */
class CollectFirstPageCallback extends RequestCallBack {

	final MyCollectActivity activity;

	CollectFirstPageCallback(MyCollectActivity activity) {
		this.activity = activity;
	}

	/** Adds the answered page to the list; returns how many rows came. */
	int addPage(String body) {
		List<UserCollect> page = new Gson().fromJson(body, new TypeToken<List<UserCollect>>() {}.getType());
		activity.collectList.addAll(page);
		activity.collectAdapter.notifyDataSetChanged();
		// currentPage always names the next page to request.
		activity.currentPage++;
		return page.size();
	}

	@Override
	public void onSuccess(String body) {
		activity.collectList.clear();
		activity.currentPage = 1;
		addPage(body);
		if (activity.collectList.isEmpty()) {
			MyCollectActivity.showEmptyView();
		}
	}

	@Override
	public void onFailure(String message) {
		// loading is cleared so a later request can retry; the footer hides and the rows already
		// shown stay.
		activity.loading = false;
		activity.footerView.setVisibility(View.GONE);
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}
}
