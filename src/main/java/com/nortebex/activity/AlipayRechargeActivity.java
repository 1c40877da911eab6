/*
 * Inherits the whole payment flow from PayActivity and does nothing when paid is reported.
 */
package com.nortebex.activity;

/**
 * 支付宝充值 of a recharge order (extras price and orderNo): as the order payment, but the recharge
 * screen shows again afterwards.
 */
public class AlipayRechargeActivity extends PayActivity {

	@Override
	void paid(boolean paid) {
	}
}
