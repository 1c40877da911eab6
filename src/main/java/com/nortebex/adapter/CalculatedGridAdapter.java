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
 * 模板七的广告格子.
 */
public class CalculatedGridAdapter extends AdvertiseAdapter {

	public CalculatedGridAdapter(Context context, List<AdvertiseManager> ads, ImageLoader imageLoader) {
		super(context, ads, imageLoader);
	}
}
