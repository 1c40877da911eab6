/*
 * Checks the password form on the device and sends it only when every check passes. Both password
 * fields must be non-empty, and the new password must be 6 to 16 characters and equal to the
 * repeat. The request carries the stored user name and token, with both passwords passed through
 * CacheSizes.encryptPassword. FinishCallback closes the screen on success. With no network the
 * error dialog shows instead. Back closes the screen, and onDestroy clears the session and the
 * cache.
 */
package com.nortebex.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.b.a.HttpRequest;
import com.nortebex.baseactivity.BaseApplication;
import com.nortebex.utils.ApiUrls;
import com.nortebex.utils.CacheSizes;
import com.nortebex.utils.NetworkChecker;
import com.nortebex.utils.NetworkErrorDialog;
import com.nortebex.utils.SessionUtils;
import com.nortebex.utils.UserSession;

/**
 * 修改密码: the old password and a new one of 6 to 16 characters, typed twice the same.
 */
public class ChangePasswordActivity extends Activity implements View.OnClickListener {

	private EditText oldPasswordEdit, newPasswordEdit, rePasswordEdit;
	private NetworkChecker networkChecker;
	private NetworkErrorDialog networkErrorDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.change_password);
		BaseApplication.addActivity("ChangePasswordActivity", this);
		networkChecker = new NetworkChecker(this);
		networkErrorDialog = new NetworkErrorDialog(this);
		oldPasswordEdit = (EditText) findViewById(R.id.oldPassword);
		newPasswordEdit = (EditText) findViewById(R.id.password);
		rePasswordEdit = (EditText) findViewById(R.id.rePassword);
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.finish).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.finish:
			String newPassword = newPasswordEdit.getText().toString();
			// Only the old and new fields are checked for emptiness here; an empty repeat field
			// fails the equality check below.
			if (oldPasswordEdit.getText().length() == 0 || newPassword.length() == 0) {
				Toast.makeText(this, "密码不能为空！", Toast.LENGTH_SHORT).show();
			} else if (newPassword.length() < 6 || newPassword.length() > 16) {
				Toast.makeText(this, "密码长度为6到16位！", Toast.LENGTH_SHORT).show();
			} else if (!newPassword.equals(rePasswordEdit.getText().toString())) {
				Toast.makeText(this, "两次输入的密码不一致！", Toast.LENGTH_SHORT).show();
			} else if (networkChecker.isNetworkAvailable()) {
				com.b.a.d.RequestParams params = new com.b.a.d.RequestParams();
				params.addParam("userName", UserSession.getUserName(this));
				params.addParam("token", UserSession.getToken(this));
				// Only the old and new passwords are sent, each encrypted; the repeat field is
				// used only for the check.
				params.addParam("oldPassword", CacheSizes.encryptPassword(oldPasswordEdit.getText().toString()));
				params.addParam("newPassword", CacheSizes.encryptPassword(newPassword));
				new HttpRequest().send(com.b.a.d.b.HttpMethod.POST, ApiUrls.getChangePasswordUrl(), params, new FinishCallback(this, "密码修改成功"));
			} else {
				networkErrorDialog.show();
			}
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		// Every key press is consumed, not only back.
		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		SessionUtils.clearSession(BaseApplication.getContext());
		SessionUtils.clearCache(BaseApplication.getContext());
	}
}
