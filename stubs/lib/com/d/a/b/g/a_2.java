// Stand-in for the WeChat SDK (the original is not available; billing stand-in): the API object. There is no WeChat here, so payments always answer unpaid.
package com.d.a.b.g;

import android.util.Log;

public class a_2 {
	private static final String TAG = "WXApi";

	private String appId;

	/** Registers the app: remembers the id and returns true. */
	public boolean a(String appId) {
		this.appId = appId;
		return true;
	}

	/** Sends a pay request: there is no WeChat here, so nothing is shown and the answer is always unpaid. */
	public boolean a(com.d.a.b.f.a_2 request) {
		Log.w(TAG, "WeChat is not available (app id " + appId + "): the payment was not made");
		return false;
	}
}
