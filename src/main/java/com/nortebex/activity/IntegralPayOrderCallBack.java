/*
 * PayOrderCallback for the points order screen; that screen's startBackgroundTask runs after the
 * order details open.
 */
package com.nortebex.activity;

/**
 * 积分兑换成功: shows the order; the points order screen closes a moment later (in the background task).
 */
class IntegralPayOrderCallBack extends PayOrderCallback {

	IntegralPayOrderCallBack(IntegralOrderActivity activity, String orderNo) {
		super(activity, orderNo, activity::startBackgroundTask);
	}
}
