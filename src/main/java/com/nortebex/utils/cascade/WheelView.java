/*
 * Draws and scrolls a list picker. onMeasure sizes it to the widest item plus one row height and
 * to visibleItems rows. onDraw paints the rows around currentItem shifted by offset, and
 * onTouchEvent turns drags into offset changes and, on release, into one setCurrentItem call.
 * offset is the pixel distance the rows are dragged from rest. It is bounded so the middle row
 * stays on an item, and it returns to 0 whenever the current item is set.
 */
package com.nortebex.utils.cascade;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器: a vertical picker showing visibleItems rows (default 5) with the current item in
 * the middle row. Dragging moves the rows; on release it snaps to the nearest item (a fling may
 * move several) and sets it as the current item; a tap moves nothing. Every setCurrentItem tells
 * all changing listeners, even when the index stays the same.
 */
public class WheelView extends View {

	private static final int CURRENT_COLOR = Color.parseColor("#333333");
	private static final int OTHER_COLOR = Color.parseColor("#999999");

	private final List<OnWheelChangedListener> listeners = new ArrayList<OnWheelChangedListener>();
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint linePaint = new Paint();
	private ArrayWheelAdapter<?> adapter;
	private int visibleItems = 5;
	private int currentItem;
	private int rowHeight;
	private int touchSlop;
	private float offset;
	private float lastY;
	/**
	 * Sum of absolute moves in one gesture, compared with touchSlop to tell a tap from a drag.
	 */
	private float dragDistance;
	private VelocityTracker velocityTracker;

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		rowHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
		textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
		textPaint.setTextAlign(Paint.Align.CENTER);
		linePaint.setColor(Color.parseColor("#dddddd"));
		linePaint.setStrokeWidth(Math.max(1, getResources().getDisplayMetrics().density));
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		listeners.add(listener);
	}

	/**
	 * 设置数据: the current item goes back to 0, without telling the listeners.
	 */
	public void setViewAdapter(ArrayWheelAdapter<?> adapter) {
		this.adapter = adapter;
		currentItem = 0;
		offset = 0;
		invalidate();
		requestLayout();
	}

	/**
	 * 可见行数, made odd so one row sits in the middle.
	 */
	public void setVisibleItems(int count) {
		// Example: 4 becomes 5, 5 stays 5, and 0 or a negative becomes 1.
		visibleItems = Math.max(1, count) | 1;
		requestLayout();
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/**
	 * 设置当前项: clamped into the adapter's range; always calls onChanged(this, old, new) on every
	 * listener.
	 */
	public void setCurrentItem(int index) {
		int old = currentItem;
		// With no adapter or an empty one, getCount() - 1 is -1 and the clamp yields 0.
		currentItem = Math.max(0, Math.min(index, getCount() - 1));
		offset = 0;
		invalidate();
		// Iterates a copy so a listener may add listeners during its callback without breaking the
		// loop.
		for (OnWheelChangedListener l : new ArrayList<OnWheelChangedListener>(listeners)) {
			l.onChanged(this, old, currentItem);
		}
	}

	private int getCount() {
		return adapter == null ? 0 : adapter.getItemsCount();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float textWidth = 0;
		for (int i = 0; i < getCount(); i++) {
			textWidth = Math.max(textWidth, textPaint.measureText(adapter.getItemText(i).toString()));
		}
		// One row height is added as horizontal room beside the widest text.
		int width = (int) textWidth + rowHeight + getPaddingLeft() + getPaddingRight();
		int height = visibleItems * rowHeight + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float centerY = getHeight() / 2f;
		float centerX = getWidth() / 2f;
		// Example with rowHeight 40 and currentItem 5: offset 50 rounds to shift 1, so item 4 is
		// the highlighted middle, drawn 10 px below the centre.
		int shift = Math.round(offset / rowHeight);
		int middle = currentItem - shift;
		Paint.FontMetrics fm = textPaint.getFontMetrics();
		// Moves the baseline so that the text's vertical centre sits on y.
		float baseline = -(fm.ascent + fm.descent) / 2f;
		// One extra row on each side, so rows that are partly scrolled in are drawn too.
		int half = visibleItems / 2 + 1;
		for (int i = middle - half; i <= middle + half; i++) {
			if (i < 0 || i >= getCount()) {
				continue;
			}
			float y = centerY + (i - currentItem) * rowHeight + offset;
			textPaint.setColor(i == middle ? CURRENT_COLOR : OTHER_COLOR);
			canvas.drawText(adapter.getItemText(i).toString(), centerX, y + baseline, textPaint);
		}
		canvas.drawLine(0, centerY - rowHeight / 2f, getWidth(), centerY - rowHeight / 2f, linePaint);
		canvas.drawLine(0, centerY + rowHeight / 2f, getWidth(), centerY + rowHeight / 2f, linePaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || getCount() == 0) {
			return super.onTouchEvent(event);
		}
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				lastY = event.getY();
				dragDistance = 0;
				if (getParent() != null) {
					getParent().requestDisallowInterceptTouchEvent(true);
				}
				break;
			case MotionEvent.ACTION_MOVE:
				// dy is measured from the previous event, not the down point. For the clamp below,
				// with 10 items, currentItem 2 and rowHeight 40, offset stays within -280..80, so
				// the middle row reaches item 9 at most and item 0 at least.
				float dy = event.getY() - lastY;
				lastY = event.getY();
				dragDistance += Math.abs(dy);
				// Keep the middle position between the first and the last item.
				offset = Math.max((currentItem - getCount() + 1) * rowHeight, Math.min(currentItem * rowHeight, offset + dy));
				invalidate();
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				velocityTracker.computeCurrentVelocity(1000);
				// Velocity in px per second times 0.15 gives extra pixels of travel, so 1000 px/s
				// adds 150 px, close to 4 rows at rowHeight 40; a cancel adds none.
				float fling = event.getActionMasked() == MotionEvent.ACTION_UP ? velocityTracker.getYVelocity() * 0.15f : 0;
				velocityTracker.recycle();
				velocityTracker = null;
				// touchSlop is the platform's scaled move below which a gesture is not a drag.
				// Otherwise it snaps: offset 70 with no fling rounds to 2 rows, so currentItem 5
				// becomes 3, and setCurrentItem clamps the result and resets offset.
				if (dragDistance < touchSlop) {
					// A tap changes nothing.
					offset = 0;
					invalidate();
					if (event.getActionMasked() == MotionEvent.ACTION_UP) {
						performClick();
					}
				} else {
					// Moving the finger down shows earlier items.
					setCurrentItem(currentItem - Math.round((offset + fling) / rowHeight));
				}
				break;
			default:
				break;
		}
		return true;
	}
}
