/*
 * Fills a CategoryFragment's category list from a server answer. onSuccess parses the body into
 * GoodsFirst items, swaps them into the fragment's list and redraws its adapter. onFailure toasts
 * the message while the fragment still has an activity.
 */
package com.nortebex.fragment;

import android.widget.Toast;

import com.b.a.d.RequestCallBack;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nortebex.javabean.GoodsFirst;

import java.util.List;

/**
 * 分类列表: shows the category tree the server answers.
 */
class CategoryListCallback extends RequestCallBack {

	private final CategoryFragment fragment;

	CategoryListCallback(CategoryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(String body) {
		// The anonymous TypeToken subclass keeps the List<GoodsFirst> element type, which erasure
		// would otherwise lose.
		List<GoodsFirst> categories = new Gson().fromJson(body, new TypeToken<List<GoodsFirst>>() {}.getType());
		fragment.categories.clear();
		fragment.categories.addAll(categories);
		fragment.adapter.notifyDataSetChanged();
	}

	@Override
	public void onFailure(String message) {
		if (fragment.getActivity() != null) {
			Toast.makeText(fragment.getActivity(), message, Toast.LENGTH_SHORT).show();
		}
	}
}
