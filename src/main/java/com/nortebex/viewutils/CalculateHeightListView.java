/*
 * Replaces the height spec with an AT_MOST spec of the largest size that can be encoded, while
 * passing the width spec through unchanged.
 */
package com.nortebex.viewutils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class CalculateHeightListView extends ListView {

	public CalculateHeightListView(Context context) {
		super(context);
	}

	public CalculateHeightListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CalculateHeightListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	// 以最大高度测量，使全部条目展开显示
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The top two bits of a MeasureSpec hold the mode, so MAX_VALUE >> 2 is the largest size
		// it can carry intact.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
