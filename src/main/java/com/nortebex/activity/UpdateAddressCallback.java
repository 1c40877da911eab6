/*
 * A FinishCallback for AddAddressActivity that carries the address-updated message.
 */
package com.nortebex.activity;

/**
 * 修改地址的结果: closes the form, so the list shows the change on return.
 */
class UpdateAddressCallback extends FinishCallback {

	UpdateAddressCallback(AddAddressActivity activity) {
		super(activity, "地址修改成功");
	}
}
