/*
 * Confirm action of a dialog: deletes the image cache directory under the app's cache dir, then
 * reads the cache size again and shows it in megabytes on the settings screen.
 */
package com.nortebex.activity;

import android.content.DialogInterface;

import com.nortebex.utils.CacheSizes;
import com.nortebex.utils.Constants;

import java.io.File;

/**
 * 清理缓存: deletes the image cache and shows its new size.
 */
class ClearCacheListener implements DialogInterface.OnClickListener {

	private final SetUpActivity activity;

	ClearCacheListener(SetUpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		delete(new File(activity.getCacheDir(), Constants.imageCachePath));
		activity.cacheSizeText.setText(CacheSizes.formatPrice(Double.parseDouble(CacheSizes.getSize(Constants.imageCachePath))) + "MB");
	}

	/**
	 * Deletes depth-first, because File.delete fails on a non-empty directory; listFiles returns
	 * null for a plain file or a missing path, which ends the recursion.
	 */
	private static void delete(File file) {
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				delete(child);
			}
		}
		file.delete();
	}
}
