/*
 * Wraps an array for WheelView. getItemsCount treats a null array as empty, and a null element
 * shows as the text "null". The context argument is not kept.
 */
package com.nortebex.utils.cascade;

import android.content.Context;

/**
 * 滚轮数据: the items a WheelView shows, each as String.valueOf(item).
 */
public class ArrayWheelAdapter<T> {

	private final T[] items;

	public ArrayWheelAdapter(Context context, T[] items) {
		this.items = items;
	}

	public int getItemsCount() {
		return items == null ? 0 : items.length;
	}

	/**
	 * "" for an index out of range.
	 */
	public CharSequence getItemText(int index) {
		return index >= 0 && index < getItemsCount() ? String.valueOf(items[index]) : "";
	}
}
