/*
 * Passes touches to the ViewPager only while scanEnabled is true. It starts false, so swiping is
 * off until setScanScroll(true), and pages change only through setCurrentItem. The other overrides
 * just call the superclass.
 */
package com.nortebex.viewutils;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可开关手势滑动的ViewPager
 */
public class MainViewPager extends ViewPager{

    private boolean scanEnabled = false;

    public MainViewPager(Context context) {
		super(context);
		
	}

	public MainViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		
		// Returning false never takes the gesture away, so children still receive it.
		return scanEnabled ? super.onInterceptTouchEvent(ev) : false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		
		// Returning false leaves the event unconsumed, so no drag starts.
		return scanEnabled ? super.onTouchEvent(ev) : false;
	}

	@Override
	public void setCurrentItem(int item, boolean smoothScroll) {
		super.setCurrentItem(item, smoothScroll);
	}

	@Override
	public void scrollTo(int x, int y) {
		super.scrollTo(x, y);
	}

	@Override
	public void setCurrentItem(int item) {
		super.setCurrentItem(item);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	public void setScanScroll(boolean scanScroll) {
		this.scanEnabled = scanScroll;
	}
}
