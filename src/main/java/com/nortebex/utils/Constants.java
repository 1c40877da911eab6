package com.nortebex.utils;

/**
 * 常量.
 */
public class Constants {

	/**
	 * 图片缓存目录, relative to the app's cache directory.
	 */
	public static final String imageCachePath = "images";
}
