/*
 * Reuses CouponConfirmHandler unchanged, so the points order screen gets the same message
 * handling.
 */
package com.nortebex.activity;

/**
 * Closes the points order screen once its order is paid.
 */
class IntegralOrderHandler extends CouponConfirmHandler {

	IntegralOrderHandler(IntegralOrderActivity activity) {
		super(activity);
	}
}
