package com.nortebex.activity;

import android.widget.Toast;

import com.b.a.d.RequestCallBack;
import com.nortebex.baseactivity.BaseApplication;

/**
 * 重置密码结果: closes both steps of the retrieve-password flow.
 */
class ResetPasswordCallback extends RequestCallBack {

	private final RetrieveSetPasswordActivity activity;

	ResetPasswordCallback(RetrieveSetPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String body) {
		Toast.makeText(activity, "密码修改成功，请重新登录", Toast.LENGTH_SHORT).show();
		BaseApplication.finishActivity("RetrievePhoneActivity");
		activity.finish();
	}

	@Override
	public void onFailure(String message) {
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}
}
