/*
 * Order page for group "4", cancelled orders, opening details in the default "paid" mode.
 */
package com.nortebex.fragment;

import com.nortebex.baseactivity.OrderFragment;

/**
 * 已取消的订单.
 */
public class CancelledFragment extends OrderFragment {

	@Override
	protected String group() {
		return "4";
	}
}
