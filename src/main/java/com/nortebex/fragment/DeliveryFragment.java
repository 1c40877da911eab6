/*
 * OrderFragment tab for orders in delivery; group() supplies the code "2".
 */
package com.nortebex.fragment;

import com.nortebex.baseactivity.OrderFragment;

/**
 * 配送中的订单.
 */
public class DeliveryFragment extends OrderFragment {

	@Override
	protected String group() {
		return "2";
	}
}
