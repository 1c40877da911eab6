/*
 * Base BaseAdapter over a list the caller owns: count and items come straight from the list, and
 * ids are positions. row() inflates a layout only when no recycled view is given. The two-argument
 * constructor makes its own ImageLoader with a failed-image placeholder; the three-argument one
 * keeps the caller's loader unchanged.
 */
package com.nortebex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.b.a.ImageLoader;
import com.nortebex.activity.R;

import java.util.List;

/**
 * 列表适配器的公共部分: a list of beans, one row each; subclasses fill the row.
 */
public abstract class BeanListAdapter<T> extends BaseAdapter {

	protected final Context context;
	/**
	 * Held by reference and not copied, so callers change this list and then call
	 * notifyDataSetChanged to show the change.
	 */
	protected final List<T> list;
	/** Shows the rows' pictures, a grey placeholder where one fails. */
	protected final ImageLoader imageLoader;

	protected BeanListAdapter(Context context, List<T> list) {
		this(context, list, new ImageLoader(context));
		imageLoader.setFailedImage(R.drawable.default_image);
	}

	/** With the screen's own image loader. */
	protected BeanListAdapter(Context context, List<T> list, ImageLoader imageLoader) {
		this.context = context;
		this.list = list;
		this.imageLoader = imageLoader;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public T getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/** The row view to fill: the recycled one, else a new one from the layout. */
	protected View row(int layout, View convertView, ViewGroup parent) {
		return convertView != null ? convertView : LayoutInflater.from(context).inflate(layout, parent, false);
	}
}
