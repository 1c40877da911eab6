/*
 * Answer to the nickname update: on success the edited nickname goes back to the caller as the
 * nickName extra with RESULT_OK and the screen closes; a failure only shows the message.
 */
package com.nortebex.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.b.a.d.RequestCallBack;

/**
 * 修改昵称的结果: hands the new nickname back to the account screen.
 */
class NicknameUpdateCallback extends RequestCallBack {

	private final NicknameActivity activity;

	NicknameUpdateCallback(NicknameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String body) {
		Toast.makeText(activity, "昵称修改成功", Toast.LENGTH_SHORT).show();
		activity.setResult(Activity.RESULT_OK, new Intent().putExtra("nickName", activity.nicknameEdit.getText().toString()));
		activity.finish();
	}

	@Override
	public void onFailure(String message) {
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}
}
