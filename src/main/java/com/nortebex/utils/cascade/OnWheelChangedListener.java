/*
 * Callback type of WheelView; oldValue and newValue are item indexes and may be equal.
 */
package com.nortebex.utils.cascade;

/**
 * 滚轮监听: told whenever a WheelView's current item is set, by a scroll or by setCurrentItem.
 */
public interface OnWheelChangedListener {

	void onChanged(WheelView wheel, int oldValue, int newValue);
}
