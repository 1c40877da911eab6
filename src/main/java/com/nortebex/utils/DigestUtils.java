/*
 * Turns bytes into their MD5 digest written as 32 lower-case hex characters, as
 * CacheSizes.encryptPassword uses it.
 */
package com.nortebex.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要.
 */
public class DigestUtils {

	/**
	 * The MD5 digest of the bytes as lower-case hex.
	 */
	public static String digestHex(byte[] data) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(data);
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// b & 0xff gives 0 to 255 and %02x pads to two digits, so byte 10 becomes "0a" and
				// byte -1 becomes "ff".
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
