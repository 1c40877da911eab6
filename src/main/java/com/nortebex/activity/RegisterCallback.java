/*
 * A FinishCallback for PhoneRegisterActivity that carries the register-success message.
 */
package com.nortebex.activity;

/**
 * 注册结果: the new account can log in now; the screen closes back to the login.
 */
class RegisterCallback extends FinishCallback {

	RegisterCallback(PhoneRegisterActivity activity) {
		super(activity, "注册成功，请登录");
	}
}
