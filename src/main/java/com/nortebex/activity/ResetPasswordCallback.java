/*
 * A FinishCallback for RetrieveSetPasswordActivity that carries the password-changed message.
 */
package com.nortebex.activity;

import com.nortebex.baseactivity.BaseApplication;

/**
 * 重置密码结果: closes both steps of the retrieve-password flow.
 */
class ResetPasswordCallback extends FinishCallback {

	ResetPasswordCallback(RetrieveSetPasswordActivity activity) {
		super(activity, "密码修改成功，请重新登录");
	}

	@Override
	public void onSuccess(String body) {
		// The activity registered as "RetrievePhoneActivity" is finished before the superclass
		// handles the success.
		BaseApplication.finishActivity("RetrievePhoneActivity");
		super.onSuccess(body);
	}
}
