/*
 * Answer to the phone check on the retrieve screen: success opens that screen's confirm dialog
 * through showConfirmDialog, and a failure only shows the server's message as a toast.
 */
package com.nortebex.activity;

import android.widget.Toast;

import com.b.a.d.RequestCallBack;

/**
 * 检查手机号: only a registered phone gets the dialog that offers to send the code.
 */
class GetCodeCallback extends RequestCallBack {

	private final RetrievePhoneActivity activity;

	GetCodeCallback(RetrievePhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String body) {
		activity.showConfirmDialog();
	}

	@Override
	public void onFailure(String message) {
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}
}
