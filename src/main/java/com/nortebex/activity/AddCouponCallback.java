/*
 * Reuses FinishCallback, so a successful add toasts 添加成功 and closes the form.
 */
package com.nortebex.activity;

/**
 * 添加优惠券的结果: the list shows it on return.
 */
class AddCouponCallback extends FinishCallback {

	AddCouponCallback(CouponsAddActivity activity) {
		super(activity, "添加成功");
	}
}
