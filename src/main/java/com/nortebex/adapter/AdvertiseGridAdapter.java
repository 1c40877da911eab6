/*
 * Passes its arguments straight to AdvertiseAdapter, so its cells bind exactly as the parent's do,
 * using the caller's ImageLoader.
 */
package com.nortebex.adapter;

import android.content.Context;

import com.b.a.ImageLoader;
import com.nortebex.javabean.AdvertiseManager;

import java.util.List;

/**
 * 模板一的广告格子.
 */
public class AdvertiseGridAdapter extends AdvertiseAdapter {

	public AdvertiseGridAdapter(Context context, List<AdvertiseManager> ads, ImageLoader imageLoader) {
		super(context, ads, imageLoader);
	}
}
