/*
 * Click handler for one hot search button: it reads the button's text at click time and opens
 * SecondClassGoodsActivity with that text as the keyword extra.
 */
package com.nortebex.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

/**
 * 点击热门搜索: searches the keyword on the button.
 */
class HotSearchClickListener implements View.OnClickListener {

	private final SearchGoodsActivity activity;
	private final Button button;

	HotSearchClickListener(SearchGoodsActivity activity, Button button) {
		this.activity = activity;
		this.button = button;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, SecondClassGoodsActivity.class);
		intent.putExtra("keyword", button.getText().toString());
		activity.startActivity(intent);
	}
}
