/*
 * On a successful code check it opens RetrieveSetPasswordActivity with the phone and code as the
 * extras username and SMSCode; failures toast.
 */
package com.nortebex.activity;

import android.content.Intent;
import android.widget.Toast;

import com.b.a.d.RequestCallBack;

/**
 * 验证码校验: a right code opens the new-password screen with the phone and the code.
 */
class VerifyPhoneCallback extends RequestCallBack {

	private final RetrievePhoneActivity activity;

	VerifyPhoneCallback(RetrievePhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String body) {
		Intent intent = new Intent(activity, RetrieveSetPasswordActivity.class);
		// Both fields are read when the answer arrives, so whatever they hold at that moment is
		// what gets passed on.
		intent.putExtra("username", activity.usernameInput.getText().toString());
		intent.putExtra("SMSCode", activity.securityCodeInput.getText().toString());
		activity.startActivity(intent);
	}

	@Override
	public void onFailure(String message) {
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}
}
