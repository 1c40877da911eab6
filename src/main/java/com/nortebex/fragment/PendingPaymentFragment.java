/*
 * OrderFragment tab for unpaid orders: group code "1", and result() returns "unpaid" in place of
 * OrderFragment's own.
 */
package com.nortebex.fragment;

import com.nortebex.baseactivity.OrderFragment;

/**
 * 待付款的订单; their details offer to pay.
 */
public class PendingPaymentFragment extends OrderFragment {

	@Override
	protected String group() {
		return "1";
	}

	@Override
	protected String result() {
		return "unpaid";
	}
}
