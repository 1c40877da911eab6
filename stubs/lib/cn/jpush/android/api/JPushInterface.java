// Stand-in for the JPush SDK (the original is not available): there is no push service here; it only remembers the flags.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
	private static boolean debugMode;
	private static boolean initialized;

	public static void setDebugMode(boolean enabled) {
		debugMode = enabled;
	}

	public static void init(Context context) {
		initialized = true;
	}
}
