/*
 * Compares the server's version answer with the installed versionCode of SetUpActivity's own
 * package. It either toasts that the app is current or shows a dialog whose download button opens
 * the returned link; failures toast.
 */
package com.nortebex.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import com.b.a.d.RequestCallBack;
import com.google.gson.Gson;
import com.nortebex.javabean.VersionCode;

/**
 * 版本检查: a newer version on the server is offered for download; otherwise a toast says the app
 * is up to date.
 */
class VersionCheckCallback extends RequestCallBack {

	private final SetUpActivity activity;

	VersionCheckCallback(SetUpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String body) {
		activity.versionCode = new Gson().fromJson(body, VersionCode.class);
		int installed;
		try {
			installed = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			// A package that cannot be found counts as version 0, so any server version above 0 is
			// offered.
			installed = 0;
		}
		// For example, server 12 with installed 11 shows the dialog, while a server version of 11
		// or lower toasts; an apkversion that is not a number throws.
		if (Integer.parseInt(activity.versionCode.getApkversion()) <= installed) {
			Toast.makeText(activity, "已是最新版本", Toast.LENGTH_SHORT).show();
			return;
		}
		new AlertDialog.Builder(activity)
				.setTitle("发现新版本 " + activity.versionCode.getApkversionName())
				.setMessage(activity.versionCode.getApkdescribe() + "\n大小: " + activity.versionCode.getApksize() + "MB")
				.setPositiveButton("下载", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The link is read from activity.versionCode at click time, so an answer
						// stored there later changes which link opens.
						activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.versionCode.getApklink())));
					}
				})
				.setNegativeButton("以后再说", null)
				.show();
	}

	@Override
	public void onFailure(String message) {
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}
}
