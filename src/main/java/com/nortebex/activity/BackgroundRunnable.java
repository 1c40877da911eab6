/*
 * Sleeps 500 ms, then sends an empty message 0 to the handler it was given, and that handler
 * decides what happens next.
 */
package com.nortebex.activity;

import android.os.Handler;

/**
 * Waits a moment after the exchange, then lets the screen's handler close it.
 */
class BackgroundRunnable implements Runnable {

	private final Handler handler;

	BackgroundRunnable(CouponConfirmOrderActivity activity) {
		this(activity.handler);
	}

	BackgroundRunnable(Handler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(500);
		} catch (InterruptedException e) {
			// closes at once
		}
		handler.sendEmptyMessage(0);
	}
}
