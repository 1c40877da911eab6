/*
 * BackgroundRunnable given the points order screen's handler, which is read once when this task is
 * built.
 */
package com.nortebex.activity;

/**
 * Waits a moment after the exchange, then lets the points order screen's handler close it.
 */
class IntegralOrderTask extends BackgroundRunnable {

	IntegralOrderTask(IntegralOrderActivity activity) {
		super(activity.handler);
	}
}
