/*
 * An AdvertiseAdapter that builds its own ImageLoader from the context through the three-argument
 * constructor, so no failed-image placeholder is set on it.
 */
package com.nortebex.adapter;

import android.content.Context;

import com.b.a.ImageLoader;
import com.nortebex.javabean.AdvertiseManager;

import java.util.List;

/**
 * 模板五的广告列表, with its own image loader.
 */
public class AdAdapter extends AdvertiseAdapter {

	public AdAdapter(Context context, List<AdvertiseManager> ads) {
		super(context, ads, new ImageLoader(context));
	}
}
