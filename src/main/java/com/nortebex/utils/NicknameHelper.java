/*
 * Holds only the Context passed to its constructor and has no other state or methods.
 */
package com.nortebex.utils;

import android.content.Context;

/**
 * 昵称界面的帮助类: holds the screen it was made for.
 */
public class NicknameHelper {

	private final Context context;

	public NicknameHelper(Context context) {
		this.context = context;
	}
}
