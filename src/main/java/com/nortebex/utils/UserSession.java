/*
 * Static access to login and cache data in two private SharedPreferences files. Every call opens
 * the file afresh, and writes use commit, so they are on disk when the call returns.
 */
package com.nortebex.utils;

import android.content.Context;
import android.text.TextUtils;

/**
 * 登录信息. The login is kept in the SharedPreferences file "nortebex" under "username" and
 * "token"; cached server answers are kept in the file "nortebex_cache".
 */
public class UserSession {

	public static final String PREFS = "nortebex";
	public static final String CACHE = "nortebex_cache";

	public static String getUserName(Context context) {
		// Returns "" when no login was saved, which isLoggedIn reads as logged out; a saved token
		// alone never counts.
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("username", "");
	}

	public static String getToken(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("token", "");
	}

	/**
	 * 保存登录: the user name and the token the server answered.
	 */
	public static void saveLogin(Context context, String userName, String token) {
		context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
				.putString("username", userName).putString("token", token).commit();
	}

	public static boolean isLoggedIn(Context context) {
		// Example: after saveLogin(context, "", token) the user still counts as logged out.
		return !TextUtils.isEmpty(getUserName(context));
	}

	/**
	 * The cached answer saved under this key, or "" when there is none.
	 */
	public static String getCache(Context context, String key) {
		return context.getSharedPreferences(CACHE, Context.MODE_PRIVATE).getString(key, "");
	}

	/**
	 * Saves a server answer under this key for getCache.
	 */
	public static void putCache(Context context, String key, String json) {
		context.getSharedPreferences(CACHE, Context.MODE_PRIVATE).edit().putString(key, json).commit();
	}
}
