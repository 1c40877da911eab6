package com.nortebex.activity;

import android.widget.Toast;

import com.b.a.d.RequestCallBack;

/**
 * 注册结果: the new account can log in now; the screen closes back to the login.
 */
class RegisterCallback extends RequestCallBack {

	private final PhoneRegisterActivity activity;

	RegisterCallback(PhoneRegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String body) {
		Toast.makeText(activity, "注册成功，请登录", Toast.LENGTH_SHORT).show();
		activity.finish();
	}

	@Override
	public void onFailure(String message) {
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}
}
