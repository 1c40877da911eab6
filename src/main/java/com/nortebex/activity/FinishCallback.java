/*
 * Shared result handler for form requests; subclasses only fix the success text.
 */
package com.nortebex.activity;

import android.app.Activity;
import android.widget.Toast;

import com.b.a.d.RequestCallBack;

/**
 * A form's request: success shows its message and closes the screen; failure shows the server's
 * message and keeps it open.
 */
class FinishCallback extends RequestCallBack {

	private final Activity activity;
	private final String done;

	FinishCallback(Activity activity, String done) {
		this.activity = activity;
		this.done = done;
	}

	@Override
	public void onSuccess(String body) {
		// The toast uses the activity as context and is shown before finish closes the screen.
		Toast.makeText(activity, done, Toast.LENGTH_SHORT).show();
		activity.finish();
	}

	@Override
	public void onFailure(String message) {
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}
}
