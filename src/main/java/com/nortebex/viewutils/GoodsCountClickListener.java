/*
 * Steps the count shown in goodsNumber up or down by one; the text must parse as an int.
 */
package com.nortebex.viewutils;

import android.view.View;

/**
 * 加减按钮: the "+" button adds one to the count, the "-" button takes one off, never below 1.
 */
class GoodsCountClickListener implements View.OnClickListener {

	private final AddGoodsLinearLayout layout;

	GoodsCountClickListener(AddGoodsLinearLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onClick(View v) {
		int count = Integer.parseInt(layout.goodsNumber.getText().toString());
		// Any view whose tag is not "+" counts as the minus button.
		if ("+".equals(v.getTag())) {
			count++;
		} else if (count > 1) {
			count--;
		}
		layout.goodsNumber.setText(String.valueOf(count));
	}
}
