/*
 * Finds the tapped button's category through the button's Integer tag, then reuses the parent's
 * show to reload the goods.
 */
package com.nortebex.activity;

import android.view.View;
import android.widget.Button;

/**
 * 二级分类按钮: the goods of that second-level category (the button's tag is its 1-based place in
 * the list).
 */
class CategoryClickListener extends AllCategoryClickListener {

	private final Button button;

	CategoryClickListener(SecondClassGoodsActivity activity, Button button) {
		super(activity, null);
		this.button = button;
	}

	@Override
	public void onClick(View v) {
		// Tag 1 maps to categoryList index 0; a button with no tag throws when the tag is unboxed.
		show(activity.categoryList.get((Integer) button.getTag() - 1).getId(), button);
	}
}
