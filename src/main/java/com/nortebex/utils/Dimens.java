/*
 * Sizes for the image caches: memory is an eighth of maxMemory in bytes, and disk is a fixed 20 MB
 * (20971520 bytes).
 */
package com.nortebex.utils;

/**
 * 图片缓存大小.
 */
public class Dimens {

	/**
	 * An eighth of the memory the VM may use.
	 */
	public static int getMemoryCacheSize() {
		return (int) (Runtime.getRuntime().maxMemory() / 8);
	}

	public static int getDiskCacheSize() {
		return 20 * 1024 * 1024;
	}
}
