/*
 * Handles later pages of the goods list on SecondClassGoodsActivity. addPage parses the JSON list,
 * appends it to goodsList, and either creates the adapter or notifies it, returning the row count.
 * onSuccess advances pageNo before adding and treats a page under 20 rows as the last one.
 * GoodsRefreshCallback reuses addPage for page one.
 */
package com.nortebex.activity;

import android.widget.Toast;

import com.b.a.d.RequestCallBack;
import com.google.gson.reflect.TypeToken;
import com.nortebex.adapter.GoodsAdapter;
import com.nortebex.javabean.GoodsSecondShow;

import java.util.List;

/**
 * 商品列表的下一页: appended to the list; a short page is the last one.
 */
class GoodsMoreCallback extends RequestCallBack {

	final SecondClassGoodsActivity activity;

	GoodsMoreCallback(SecondClassGoodsActivity activity) {
		this.activity = activity;
	}

	/** Adds the answered page to the list and shows it; returns how many rows came. */
	int addPage(String body) {
		List<GoodsSecondShow> page = activity.gson.fromJson(body, new TypeToken<List<GoodsSecondShow>>() {}.getType());
		activity.goodsList.addAll(page);
		if (activity.adapter == null) {
			activity.adapter = new GoodsAdapter(activity, activity.goodsList);
			activity.listView.setAdapter(activity.adapter);
		} else {
			activity.adapter.notifyDataSetChanged();
		}
		return page.size();
	}

	@Override
	public void onSuccess(String body) {
		activity.pageNo++;
		if (addPage(body) < 20) {
			activity.footerText.setText("没有更多商品了");
		} else {
			// A full page clears loading so the next page may be asked for; a short page leaves
			// loading set.
			activity.loading = false;
		}
	}

	@Override
	public void onFailure(String message) {
		activity.loading = false;
		activity.footerText.setText("加载失败");
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}
}
