/*
 * show() does the shared work for all category buttons: it stores the keyword, recolours the
 * buttons, empties goodsList and asks for page 1 with the current sortOrder.
 */
package com.nortebex.activity;

import android.view.View;
import android.widget.Button;

/**
 * "全部": the goods of the whole first-level category; highlights the tapped button and reloads
 * from page 1.
 */
class AllCategoryClickListener implements View.OnClickListener {

	final SecondClassGoodsActivity activity;
	private final String categoryId;

	AllCategoryClickListener(SecondClassGoodsActivity activity, String categoryId) {
		this.activity = activity;
		this.categoryId = categoryId;
	}

	@Override
	public void onClick(View v) {
		show(categoryId, v);
	}

	/**
	 * Also called by CategoryClickListener; tapped is the one button drawn orange_yellow, and
	 * every other button in categoryButtons turns gray.
	 */
	void show(String keyword, View tapped) {
		activity.keyword = keyword;
		for (Button button : activity.categoryButtons) {
			button.setTextColor(activity.getResources().getColor(button == tapped ? R.color.orange_yellow : R.color.gray));
		}
		activity.goodsList.clear();
		// The adapter may not exist yet if no page has loaded.
		if (activity.adapter != null) {
			activity.adapter.notifyDataSetChanged();
		}
		// Paging restarts at 1 and loading is marked before loadPage sends the request.
		activity.pageNo = 1;
		activity.loading = true;
		activity.loadPage(activity.sortOrder);
	}
}
