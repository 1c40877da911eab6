/*
 * A dialog button listener that calls ConfirmOrderActivity.submitOrder whatever button index it
 * receives.
 */
package com.nortebex.activity;

import android.content.DialogInterface;

/**
 * 确认提交订单.
 */
class SubmitConfirmListener implements DialogInterface.OnClickListener {

	private final ConfirmOrderActivity activity;

	SubmitConfirmListener(ConfirmOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.submitOrder();
	}
}
