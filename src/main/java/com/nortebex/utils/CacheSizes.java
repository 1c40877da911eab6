/*
 * Static helpers with no shared state. They cover phone and number checks by full-string regex
 * match, password hashing through DigestUtils, two-decimal price text, the recursive byte size of
 * a directory under the app's cache directory reported in MB, and an installed-package test.
 */
package com.nortebex.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.nortebex.baseactivity.BaseApplication;

import java.io.File;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 工具方法: 格式校验, 金额格式, 缓存大小.
 */
public class CacheSizes {

	private static final Pattern PHONE = Pattern.compile("1[3-9]\\d{9}");
	/**
	 * Matches whole strings such as "12", "-3" or "0.5"; "1.", ".5", "+1" and exponents fail, and
	 * isNumeric gives false for null.
	 */
	private static final Pattern NUMBER = Pattern.compile("-?\\d+(\\.\\d+)?");

	/**
	 * 手机号: eleven digits, starting with 13 to 19.
	 */
	public static boolean isValidPhone(CharSequence phone) {
		return phone != null && PHONE.matcher(phone).matches();
	}

	public static boolean isNumeric(String text) {
		return text != null && NUMBER.matcher(text).matches();
	}

	/**
	 * 密码加密: the MD5 hex of the password, as the server stores it.
	 */
	public static String encryptPassword(String password) {
		// getBytes uses the platform default charset, so non-ASCII passwords hash from that
		// encoding; a null password throws.
		return DigestUtils.digestHex(password.getBytes());
	}

	/**
	 * Two decimals, e.g. 12.5 becomes "12.50".
	 */
	public static String formatPrice(double value) {
		return String.format(Locale.US, "%.2f", value);
	}

	/**
	 * The size in MB of all files below the directory (relative to the app's cache directory), as
	 * a number text.
	 */
	public static String getSize(String dir) {
		// Example: 3 MB of files, that is 3145728 bytes, gives "3.0", and a missing directory
		// gives "0.0"; the text is not rounded.
		return String.valueOf(sizeOf(new File(BaseApplication.getContext().getCacheDir(), dir)) / (1024.0 * 1024.0));
	}

	private static long sizeOf(File file) {
		File[] children = file.listFiles();
		if (children == null) {
			// listFiles returns null for a plain file, a missing path or an unreadable directory;
			// only a plain file adds its length.
			return file.isFile() ? file.length() : 0;
		}
		long size = 0;
		for (File child : children) {
			size += sizeOf(child);
		}
		return size;
	}

	public static boolean isAppInstalled(Context context, String packageName) {
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
