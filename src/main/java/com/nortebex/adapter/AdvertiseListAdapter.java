/*
 * Passes its arguments straight to AdvertiseAdapter, so its rows bind exactly as the parent's do,
 * using the caller's ImageLoader.
 */
package com.nortebex.adapter;

import android.content.Context;

import com.b.a.ImageLoader;
import com.nortebex.javabean.AdvertiseManager;

import java.util.List;

/**
 * 模板三的广告列表.
 */
public class AdvertiseListAdapter extends AdvertiseAdapter {

	public AdvertiseListAdapter(Context context, List<AdvertiseManager> ads, ImageLoader imageLoader) {
		super(context, ads, imageLoader);
	}
}
