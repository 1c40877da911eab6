package com.nortebex.viewutils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class CalculateHeightGridview extends GridView{

	public CalculateHeightGridview(Context context) {
		super(context);
	}

	public CalculateHeightGridview(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CalculateHeightGridview(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	// 以最大高度测量，使全部条目展开显示
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// MAX_VALUE >> 2 is the largest size a spec can hold, so the grid measures every row.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
	
}
