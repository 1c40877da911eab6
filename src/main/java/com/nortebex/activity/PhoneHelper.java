/*
 * Answer to a send-code request for a given code button: success toasts and starts a 60 second
 * timer, stepping each second, that writes the seconds left on the button and ends with 重新获取.
 */
package com.nortebex.activity;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;
import android.widget.Toast;

import com.b.a.d.RequestCallBack;

/**
 * 发送验证码的结果: once the code is sent, the code button counts down 60 seconds and then offers
 * 重新获取.
 */
class PhoneHelper extends RequestCallBack {

	private final Context context;
	private final TextView codeButton;

	PhoneHelper(Context context, TextView codeButton) {
		this.context = context;
		this.codeButton = codeButton;
	}

	@Override
	public void onSuccess(String body) {
		Toast.makeText(context, "验证码已发送", Toast.LENGTH_SHORT).show();
		new CountDownTimer(60000, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				// Seconds use integer division, so 59500 ms left shows 59; PhoneRegisterActivity
				// ignores code clicks while this label shows.
				codeButton.setText(millisUntilFinished / 1000 + "秒后重新获取");
			}

			@Override
			public void onFinish() {
				codeButton.setText("重新获取");
			}
		}.start();
	}

	@Override
	public void onFailure(String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}
}
