/*
 * Loads the sale area's goods. addPage parses a SaleGoods list with the activity's Gson and
 * creates the list and adapter on first use. It then appends the page, advances page and switches
 * between the empty view and the list. This onSuccess only adds rows: it neither resets page nor
 * clears goods.
 */
package com.nortebex.activity;

import android.view.View;
import android.widget.Toast;

import com.b.a.d.RequestCallBack;
import com.google.gson.reflect.TypeToken;
import com.nortebex.adapter.GoodsAdapter;
import com.nortebex.javabean.SaleGoods;

import java.util.ArrayList;
import java.util.List;

/**
 * 特卖专区第一页: shows the goods, or the empty view when there are none; the next page follows.
 */
class FirstPageCallback extends RequestCallBack {

	final SaleAreaActivity activity;

	FirstPageCallback(SaleAreaActivity activity) {
		this.activity = activity;
	}

	/** Adds the answered page and moves on to the next page number; returns how many rows came. */
	int addPage(String body) {
		List<SaleGoods> page = activity.gson.fromJson(body, new TypeToken<List<SaleGoods>>() {}.getType());
		// The list and its adapter are created together, so after this block both exist and the
		// adapter holds this list.
		if (activity.goods == null) {
			activity.goods = new ArrayList<SaleGoods>();
			activity.goodsAdapter = new GoodsAdapter(activity, activity.goods);
			activity.saleAreaList.setAdapter(activity.goodsAdapter);
		}
		activity.goods.addAll(page);
		activity.goodsAdapter.notifyDataSetChanged();
		activity.page++;
		boolean empty = activity.goods.isEmpty();
		activity.emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
		activity.saleAreaList.setVisibility(empty ? View.GONE : View.VISIBLE);
		return page.size();
	}

	@Override
	public void onSuccess(String body) {
		addPage(body);
	}

	@Override
	public void onFailure(String message) {
		// On failure, loading is cleared so the page can be requested again, while rows already
		// shown and the page number stay unchanged.
		activity.loading = false;
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}
}
