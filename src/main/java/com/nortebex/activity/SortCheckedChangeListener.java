/*
 * Maps the checked sort button of SecondClassGoodsActivity to its goodsType code and sends no
 * request itself.
 */
package com.nortebex.activity;

import android.widget.RadioGroup;

/**
 * 排序方式: 销量 1, 价格 2, 上架时间 3. The click that follows sends the request.
 */
class SortCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {

	private final SecondClassGoodsActivity activity;

	SortCheckedChangeListener(SecondClassGoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// An id outside these three leaves goodsType unchanged, because there is no default
		// branch.
		switch (checkedId) {
		case R.id.rb_sales:
			activity.goodsType = 1;
			break;
		case R.id.rb_price:
			activity.goodsType = 2;
			break;
		case R.id.rb_time:
			activity.goodsType = 3;
			break;
		}
	}
}
