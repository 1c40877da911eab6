/*
 * Weekly-special grid that is AdvertiseAdapter unchanged, with the ImageLoader passed in by the
 * caller and no click handling of its own.
 */
package com.nortebex.adapter;

import android.content.Context;

import com.b.a.ImageLoader;
import com.nortebex.javabean.AdvertiseManager;

import java.util.List;

/**
 * 每周特价的商品格子; the screen handles the taps.
 */
public class WeeklySpecialAdapter extends AdvertiseAdapter {

	public WeeklySpecialAdapter(Context context, List<AdvertiseManager> ads, ImageLoader imageLoader) {
		super(context, ads, imageLoader);
	}
}
