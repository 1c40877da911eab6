package com.nortebex.activity;

/**
 * 新增地址的结果: closes the form, so the list shows the new address on return.
 */
class CreateAddressCallback extends FinishCallback {

	CreateAddressCallback(AddAddressActivity activity) {
		super(activity, "地址添加成功");
	}
}
