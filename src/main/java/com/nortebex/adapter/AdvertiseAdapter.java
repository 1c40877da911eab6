/*
 * Binds each AdvertiseManager to an advertise_item row, showing the image base URL plus its
 * picName through the loader the caller supplies; subclasses only choose that loader.
 */
package com.nortebex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.b.a.ImageLoader;
import com.nortebex.activity.R;
import com.nortebex.javabean.AdvertiseManager;
import com.nortebex.utils.ApiUrls;

import java.util.List;

/**
 * 广告: one ad picture per cell or row, loaded with the screen's image loader.
 */
public class AdvertiseAdapter extends BeanListAdapter<AdvertiseManager> {

	public AdvertiseAdapter(Context context, List<AdvertiseManager> ads, ImageLoader imageLoader) {
		super(context, ads, imageLoader);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		convertView = row(R.layout.advertise_item, convertView, parent);
		// The URL is built by plain concatenation, so picName has to be a path relative to the
		// image base URL.
		imageLoader.display(convertView.findViewById(R.id.advertise_image), ApiUrls.getImageBaseUrl() + list.get(position).getPicName());
		return convertView;
	}
}
