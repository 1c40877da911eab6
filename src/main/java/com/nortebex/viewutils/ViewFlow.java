/*
 * Builds one child per adapter item and shows one page at a time by scrolling the whole view, with
 * child i laid out at i * width. A drag is detected in onInterceptTouchEvent or onTouchEvent and
 * moves the scroll X directly. On release, snapAfterDrag picks a page and snapToPage animates to
 * it through the Scroller, which computeScroll advances frame by frame. currentPage is the single
 * source for the selected page. Page changes go to the ViewSwitchListener's onSwitched, and every
 * scroll change goes to its onScrolled. Auto flow reposts a runnable on the main looper that moves
 * one page forward each timeSpan and wraps from the last page to the first.
 */
package com.nortebex.viewutils;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Scroller;

/**
 * 横向循环轮播的广告栏. Each adapter item is one full-size page and child i sits at x = i * width,
 * so the scroll X of a resting page is page * width. Moving past the last page wraps to the first
 * and back.
 */
public class ViewFlow extends AdapterView<Adapter> {

	private static final int TOUCH_REST = 0;
	private static final int TOUCH_SCROLLING = 1;
	private static final int SNAP_DURATION = 400;//翻一页的时长
	private static final int LONG_SNAP_DURATION = 600;//跨多页(首尾循环)的时长

	private Adapter adapter;
	private DataSetObserver dataObserver;
	private ViewSwitchListener indicator;
	private Scroller scroller;
	private VelocityTracker velocityTracker;
	private int touchState = TOUCH_REST;
	private float downX;//按下的坐标
	private float downY;
	private float lastMotionX;//上次拖动的X坐标
	private int touchSlop;
	private int minFlingVelocity;
	private int maxFlingVelocity;
	private int currentPage = 0;//当前页
	private int sideBuffer = 2;//两侧保留的页数
	private long timeSpan = 3000;//自动翻页间隔
	private boolean autoFlow = false;
	private final Handler handler = new Handler(Looper.getMainLooper());

	/**
	 * Reposts itself only while autoFlow is true, so clearing the flag ends the loop after at most
	 * one more run.
	 */
	private final Runnable flowRunnable = new Runnable() {
		@Override
		public void run() {
			if (autoFlow) {
				snapToPage(currentPage + 1);
				handler.postDelayed(this, timeSpan);
			}
		}
	};

	public ViewFlow(Context context) {
		super(context);
		init(context);
	}

	public ViewFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		scroller = new Scroller(context);
		ViewConfiguration configuration = ViewConfiguration.get(context);
		touchSlop = configuration.getScaledTouchSlop();
		minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
		maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
	}

	@Override
	public Adapter getAdapter() {
		return adapter;
	}

	/**
	 * 设置适配器, builds one page per item and goes back to page 0.
	 */
	@Override
	public void setAdapter(Adapter adapter) {
		// The old adapter is unregistered first, so its later changes no longer rebuild this view.
		if (this.adapter != null && dataObserver != null) {
			this.adapter.unregisterDataSetObserver(dataObserver);
		}
		this.adapter = adapter;
		if (adapter != null) {
			// One observer is created once and reused for every adapter set afterwards.
			if (dataObserver == null) {
				dataObserver = new DataSetObserver() {
					@Override
					public void onChanged() {
						// A data change rebuilds every page, and setSelection then clamps
						// currentPage to the new count.
						buildChildren();
						setSelection(currentPage);
					}

					@Override
					public void onInvalidated() {
						onChanged();
					}
				};
			}
			adapter.registerDataSetObserver(dataObserver);
		}
		// This also runs for a null adapter, which leaves the view with no children.
		buildChildren();
		setSelection(0);
	}

	private void buildChildren() {
		removeAllViewsInLayout();
		int count = getViewsCount();
		for (int i = 0; i < count; i++) {
			// Passing no convertView means every page is built new; nothing is recycled.
			View child = adapter.getView(i, null, this);
			ViewGroup.LayoutParams params = child.getLayoutParams();
			if (params == null) {
				params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			}
			// addViewInLayout does not request a layout per child; the single requestLayout after
			// the loop covers all of them.
			addViewInLayout(child, -1, params, true);
		}
		requestLayout();
		invalidate();
	}

	@Override
	public View getSelectedView() {
		return currentPage < getChildCount() ? getChildAt(currentPage) : null;
	}

	/**
	 * 直接跳到指定页, no animation. The position is clamped to the pages that exist.
	 */
	@Override
	public void setSelection(int position) {
		int count = getViewsCount();
		// With 3 pages, 5 clamps to 2 and -1 clamps to 0. With no pages, currentPage is 0.
		currentPage = count == 0 ? 0 : Math.max(0, Math.min(position, count - 1));
		scroller.forceFinished(true);
		// Before the first layout the width is 0, so this scrolls to 0; onSizeChanged restores
		// currentPage * width once the size is known.
		scrollTo(currentPage * getWidth(), 0);
		// Listeners are notified even when the page did not change, so a new adapter always
		// reports page 0.
		notifySwitched();
	}

	@Override
	public int getSelectedItemPosition() {
		return getViewsCount() == 0 ? INVALID_POSITION : currentPage;
	}

	/**
	 * 页数, 0 without an adapter.
	 */
	public int getViewsCount() {
		return adapter == null ? 0 : adapter.getCount();
	}

	/**
	 * 两侧保留的页数. Every page is kept as a child anyway, so this is only stored.
	 */
	public void setmSideBuffer(int sideBuffer) {
		this.sideBuffer = sideBuffer;
	}

	public void setFlowIndicator(ViewSwitchListener flowIndicator) {
		indicator = flowIndicator;
		if (indicator != null) {
			indicator.setViewFlow(this);
		}
	}

	/**
	 * 自动翻页间隔(毫秒)
	 */
	public void setTimeSpan(long timeSpan) {
		this.timeSpan = timeSpan;
	}

	/**
	 * 开始自动翻页. Calling it again restarts the wait instead of adding a second timer.
	 */
	public void startAutoFlow() {
		autoFlow = true;
		// Removing before posting keeps at most one pending runnable.
		handler.removeCallbacks(flowRunnable);
		handler.postDelayed(flowRunnable, timeSpan);
	}

	public void stopAutoFlow() {
		autoFlow = false;
		handler.removeCallbacks(flowRunnable);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// autoFlow is cleared here, so a reattached view stays still until startAutoFlow is called
		// again.
		stopAutoFlow();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
		// EXACTLY keeps the given height. AT_MOST uses the tallest page but caps it, so a limit of
		// 300 with a 400-tall page gives 300. UNSPECIFIED uses the tallest page.
		if (heightMode != MeasureSpec.EXACTLY) {
			// 高度不确定时取最高的页
			int tallest = 0;
			for (int i = 0; i < getChildCount(); i++) {
				getChildAt(i).measure(childWidthSpec, heightMeasureSpec);
				tallest = Math.max(tallest, getChildAt(i).getMeasuredHeight());
			}
			height = heightMode == MeasureSpec.AT_MOST ? Math.min(tallest, height) : tallest;
		}
		setMeasuredDimension(width, height);
		// The second pass measures every page at the final height, so all pages fill the same box.
		int childHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(childWidthSpec, childHeightSpec);
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		int width = right - left;
		int height = bottom - top;
		for (int i = 0; i < getChildCount(); i++) {
			// With width 480, child 2 spans x 960 to 1440.
			getChildAt(i).layout(i * width, 0, (i + 1) * width, height);
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// 宽度变化后保持在当前页
		scroller.forceFinished(true);
		// This keeps the view resting on the same page; page 2 moves from 960 to 1440 when the
		// width grows from 480 to 720.
		scrollTo(currentPage * w, 0);
	}

	@Override
	public void computeScroll() {
		// computeScrollOffset is true while the animation runs; postInvalidate asks for the next
		// frame, which calls this method again.
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		}
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (indicator != null) {
			// The indicator sees drag, animation and jump scrolls alike.
			indicator.onScrolled(l, t, oldl, oldt);
		}
	}

	/**
	 * 平滑滚动到指定页, wrapping an index past either end to the other end.
	 */
	private void snapToPage(int page) {
		int count = getViewsCount();
		if (count == 0) {
			return;
		}
		// With 5 pages, -1 becomes (-1 + 5) % 5 = 4 and 5 becomes 0, so stepping past either end
		// wraps.
		page = (page % count + count) % count;
		boolean changed = page != currentPage;
		currentPage = page;
		scroller.forceFinished(true);
		int width = getWidth();
		// dx is measured from the current scroll X, so snapping works from mid-drag or
		// mid-animation.
		int dx = page * width - getScrollX();
		if (dx != 0) {
			// With 4 pages of width 480, going from page 3 to 0 gives dx = -1440, which is more
			// than one width, so it takes 600 ms.
			int duration = Math.abs(dx) > width ? LONG_SNAP_DURATION : SNAP_DURATION;
			scroller.startScroll(getScrollX(), 0, dx, 0, duration);
			invalidate();
		}
		// Snapping back to the same page animates but does not notify.
		if (changed) {
			notifySwitched();
		}
	}

	private void notifySwitched() {
		if (indicator != null && getViewsCount() > 0) {
			indicator.onSwitched(getSelectedView(), currentPage);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (getViewsCount() == 0) {
			return false;
		}
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				downX = lastMotionX = ev.getX();
				downY = ev.getY();
				// 滚动动画中按下则直接接管
				touchState = scroller.isFinished() ? TOUCH_REST : TOUCH_SCROLLING;
				scroller.forceFinished(true);
				break;
			case MotionEvent.ACTION_MOVE:
				checkStartDrag(ev);
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				touchState = TOUCH_REST;
				break;
		}
		// Child views get the events until a drag starts; after that, this view takes them.
		return touchState == TOUCH_SCROLLING;
	}

	/**
	 * A horizontal move past the touch slop starts a drag and keeps the parent from stealing it.
	 */
	private void checkStartDrag(MotionEvent ev) {
		float dx = Math.abs(ev.getX() - downX);
		float dy = Math.abs(ev.getY() - downY);
		// The move must exceed the slop and be more horizontal than vertical. With a slop of 16, a
		// move of 20 across and 5 down starts a drag; a mostly vertical move is left alone.
		if (touchState != TOUCH_SCROLLING && dx > touchSlop && dx > dy) {
			touchState = TOUCH_SCROLLING;
			// lastMotionX is reset to the current x, so the distance already covered does not jump
			// the page.
			lastMotionX = ev.getX();
			if (getParent() != null) {
				getParent().requestDisallowInterceptTouchEvent(true);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (getViewsCount() == 0) {
			return false;
		}
		// One tracker serves one gesture; it is recycled and nulled at up or cancel.
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(ev);
		float x = ev.getX();
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				if (!scroller.isFinished()) {
					scroller.forceFinished(true);
					touchState = TOUCH_SCROLLING;
				}
				downX = lastMotionX = x;
				downY = ev.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				checkStartDrag(ev);
				if (touchState == TOUCH_SCROLLING) {
					// 最多拖过首尾一页
					int width = getWidth();
					int target = getScrollX() + (int) (lastMotionX - x);
					// With 3 pages of width 480, the scroll X stays between -480 and 1440, one
					// page past each end, so snapAfterDrag can wrap from there.
					target = Math.max(-width, Math.min(target, getViewsCount() * width));
					scrollBy(target - getScrollX(), 0);
					lastMotionX = x;
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (touchState == TOUCH_SCROLLING) {
					velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
					// A cancel counts as zero velocity, so it snaps to the nearest page.
					int velocityX = ev.getActionMasked() == MotionEvent.ACTION_UP ? (int) velocityTracker.getXVelocity() : 0;
					snapAfterDrag(velocityX);
				} else if (ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(x - downX) <= touchSlop
						&& getOnItemClickListener() != null && getSelectedView() != null) {
					performItemClick(getSelectedView(), currentPage, adapter.getItemId(currentPage));
				}
				touchState = TOUCH_REST;
				velocityTracker.recycle();
				velocityTracker = null;
				break;
		}
		// Every event is consumed while pages exist, which keeps the later move and up events
		// coming here.
		return true;
	}

	/**
	 * 松手后吸附: a fling goes to the page on its side, otherwise the nearest page wins.
	 */
	private void snapAfterDrag(int velocityX) {
		int width = getWidth();
		if (width == 0) {
			return;
		}
		// Scroll X is at least -width here, so shifting by one width keeps the division non-negative
		// and it rounds down, e.g. -100 with width 480 gives page -1.
		int shifted = getScrollX() + width;
		int page;
		// Width 480 and scroll X 500 give shifted = 980. A rightward fling (positive velocity)
		// gives 980 / 480 - 1 = 1. A leftward fling gives 2. No fling gives (980 + 240) / 480 - 1
		// = 1, the nearest page. From -100, the nearest page is 0 and a rightward fling gives -1,
		// which snapToPage wraps to the last page.
		if (velocityX > minFlingVelocity) {
			page = shifted / width - 1;
		} else if (velocityX < -minFlingVelocity) {
			page = shifted / width;
		} else {
			page = (shifted + width / 2) / width - 1;
		}
		snapToPage(page);
	}
}
