/*
 * Countdown for an unpaid order on OrderDetailsActivity: each tick rewrites the distributionState
 * text, and the finish marks the order expired and hides the payment view.
 */
package com.nortebex.activity;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 未付款倒计时: shows the minutes left to pay in the state line; at the end the order has expired.
 */
class OrderCountDownTimer extends CountDownTimer {

	private final OrderDetailsActivity activity;

	OrderCountDownTimer(OrderDetailsActivity activity, int millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	/**
	 * Minutes are rounded up: 61000 ms left shows 2, 60000 shows 1, and any last part of a minute
	 * shows 1 rather than 0.
	 */
	@Override
	public void onTick(long millisUntilFinished) {
		((TextView) activity.findViewById(R.id.distributionState)).setText("未付款（剩余" + (millisUntilFinished + 59999) / 60000 + "分钟）");
	}

	@Override
	public void onFinish() {
		((TextView) activity.findViewById(R.id.distributionState)).setText("订单已过期");
		activity.findViewById(R.id.payment).setVisibility(android.view.View.GONE);
	}
}
