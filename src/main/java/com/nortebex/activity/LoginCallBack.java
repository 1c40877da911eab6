/*
 * Answer to the login request: the token member of the JSON body is saved together with the typed
 * username through UserSession, then a toast shows and the screen finishes.
 */
package com.nortebex.activity;

import android.widget.Toast;

import com.b.a.d.RequestCallBack;
import com.nortebex.utils.UserSession;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录结果: saves the login with the token the server answers and closes the login screen.
 */
class LoginCallBack extends RequestCallBack {

	private final LoginActivity activity;

	LoginCallBack(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String body) {
		try {
			String token = new JSONObject(body).getString("token");
			UserSession.saveLogin(activity, activity.usernameEditText.getText().toString(), token);
		} catch (JSONException e) {
			// A body without a token ends here as a failure, so nothing is saved and the screen
			// stays open.
			onFailure("登录失败");
			return;
		}
		Toast.makeText(activity, "登录成功", Toast.LENGTH_SHORT).show();
		activity.finish();
	}

	@Override
	public void onFailure(String message) {
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}
}
