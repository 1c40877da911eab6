/*
 * Binds each first-level category to a category_item row. The row shows its picture, loaded from
 * the image base URL plus its picture name, its name, and all its second-level names joined into
 * one line.
 */
package com.nortebex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nortebex.activity.R;
import com.nortebex.javabean.GoodsFirst;
import com.nortebex.javabean.GoodsSecond;
import com.nortebex.utils.ApiUrls;

import java.util.List;

/**
 * 一级分类: picture, name and the names of its second-level categories.
 */
public class CategoryAdapter extends BeanListAdapter<GoodsFirst> {
	public CategoryAdapter(Context context, List<GoodsFirst> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		convertView = row(R.layout.category_item, convertView, parent);
		GoodsFirst category = list.get(position);
		imageLoader.display(convertView.findViewById(R.id.category_image), ApiUrls.getImageBaseUrl() + category.getGoodsFirstPicName());
		((TextView) convertView.findViewById(R.id.category_name)).setText(category.getGoodsFirstName());
		// The separator goes only between entries, because the first append adds "". Seconds A, B
		// and C give "A / B / C", and an empty second-level list leaves the line blank.
		StringBuilder seconds = new StringBuilder();
		for (GoodsSecond second : category.getGoodsSecond()) {
			seconds.append(seconds.length() == 0 ? "" : " / ").append(second.getGoodsSecondName());
		}
		((TextView) convertView.findViewById(R.id.category_seconds)).setText(seconds);
		return convertView;
	}
}
