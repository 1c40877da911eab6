/*
 * OrderFragment tab for completed orders; group() supplies the code "3".
 */
package com.nortebex.fragment;

import com.nortebex.baseactivity.OrderFragment;

/**
 * 已完成的订单.
 */
public class CompletedFragment extends OrderFragment {

	@Override
	protected String group() {
		return "3";
	}
}
