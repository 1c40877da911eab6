// Stand-in for the WeChat SDK (the original is not available; billing stand-in): factory for the API object.
package com.d.a.b.g;

import android.content.Context;

public final class c {
	private c() {
	}

	public static a_2 a(Context context, String appId) {
		a_2 api = new a_2();
		api.a(appId);
		return api;
	}
}
