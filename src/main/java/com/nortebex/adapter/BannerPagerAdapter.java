/*
 * Gives one CENTER_CROP ImageView per picture path, loading the base URL plus the path. The
 * default image is used as the placeholder while a picture loads.
 */
package com.nortebex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nortebex.activity.R;
import com.nortebex.utils.ApiUrls;

import java.util.List;

/**
 * 商品图片轮播: one picture per page of the ViewFlow.
 */
public class BannerPagerAdapter extends BeanListAdapter<String> {
	public BannerPagerAdapter(Context context, List<String> pictures) {
		super(context, pictures);
		imageLoader.setLoadingImage(R.drawable.default_image);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The view is built in code rather than from a layout, so row() is not used here and a
		// recycled view must be an ImageView.
		ImageView imageView = convertView == null ? new ImageView(context) : (ImageView) convertView;
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		imageLoader.display(imageView, ApiUrls.getImageBaseUrl() + list.get(position));
		return imageView;
	}
}
