/*
 * Reuses HotSearchClickListener unchanged for a search-record button of SearchGoodsActivity.
 */
package com.nortebex.activity;

import android.widget.Button;

/**
 * 点击搜索记录: searches that keyword again, as a hot keyword does.
 */
class RecordClickListener extends HotSearchClickListener {

	RecordClickListener(SearchGoodsActivity activity, Button button) {
		super(activity, button);
	}
}
