/*
 * Places children left to right in rows and starts a new row when a child's right edge would reach
 * the width limit. It leaves a 10-pixel gap between children and 5 pixels between rows. onMeasure
 * computes every child's rectangle and stores it in childRects keyed by the view. onLayout only
 * copies those rectangles, so each layout depends on the measure before it, and a child with no
 * entry is not placed.
 */
package com.nortebex.viewutils;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.Hashtable;

public class FlowLayout extends RelativeLayout {
	
	Hashtable<View,ChildBounds> childRects = new Hashtable<View,ChildBounds>();
	
	public FlowLayout(Context context) {
		super(context);
	}

	public FlowLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FlowLayout(Context context, AttributeSet attrs, int decStyleAttr) {
		super(context, attrs, decStyleAttr);
	}

	int currentLeft;
	int currentRight;
	int currentTop;
	int totalHeight;
	
	/**
	 * Sums the widths of the separate children just before index count, plus 10 after each.
	 * Example: widths 100 and 80 give computeLeft(2, 2) = (0 + 100 + 10) + 80 + 10 = 200.
	 */
	public int computeLeft(int separate, int count){
		if(separate > 0){
		    return computeLeft(separate - 1, count - 1) + getChildAt(count - 1).getMeasuredWidth() + 10;
		}else{
		    return 0;
		}
	}
	public int getPosition(){
		Log.i("yxx", totalHeight+"1");
		return totalHeight;
	}
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		int count = getChildCount();
		for(int i = 0 ;i < count ;i++){
		    View child = getChildAt(i);
		    ChildBounds childRect = childRects.get(child);
		    if(childRect != null){
			    child.layout(childRect.left,childRect.top,childRect.right,childRect.bottom);
		    }else{
			    Log.i("MyLayout", "error");
            }
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int widthLimit = MeasureSpec.getSize(widthMeasureSpec);

		currentLeft = 0;
		currentRight = 0;
		currentTop = 0;
		totalHeight = 0;

		int count = getChildCount();
		
		//当前子组件行首索引
		int start = 0;
		
		for(int i = 0 ;i < count ;i++){
		    ChildBounds bounds = new ChildBounds(this);
		    View child = getChildAt(i);
		    currentLeft = computeLeft(i - start, i);
		    currentRight = currentLeft + child.getMeasuredWidth();
		    // The >= means a child ending exactly at the limit also wraps; computeLeft with 0 then
		    // puts it at left 0.
		    if(currentRight >= widthLimit){
		        currentLeft = computeLeft(i - i, i);
		        currentRight = currentLeft + child.getMeasuredWidth();
		        // totalHeight is the lowest bottom so far, so the new row starts 5 below the tallest
		        // child of the previous row.
		        currentTop = totalHeight+5;
		        start = i;
		    }
		    totalHeight = Math.max(totalHeight, currentTop + child.getMeasuredHeight());
		    bounds.left = currentLeft;
		    bounds.top = currentTop;
		    bounds.right = currentRight;
		    // The bottom is the running maximum, so a child shorter than an earlier one in its row
		    // is laid out down to that lower bottom.
		    bounds.bottom = totalHeight;
		    childRects.put(child, bounds);
		}
        setMeasuredDimension(widthMeasureSpec, totalHeight);
	}
}
