/*
 * Draws a row of dots, one per view reported by the attached ViewFlow (or three before one is
 * set), plus one larger active dot whose horizontal position follows the flow's scroll. Colors,
 * fill or stroke style, radius, spacing, growth and the auto-slide delay come from XML attributes;
 * the code-only constructor uses white for both paints and the fixed defaults. The flow drives the
 * view through setViewFlow and onScrolled. Each scroll makes the view visible, starts or restarts
 * an AutoSlideTask when the delay is positive, and stores the offset that onDraw turns into the
 * active dot's position.
 */
package com.nortebex.viewutils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;

import com.nortebex.activity.R;

public class CircleFlowIndicator  extends View implements Animation.AnimationListener, ViewSwitchListener{
    private static final int STYLE_STROKE = 0;
    private static final int STYLE_FILL = 1;
    Animation fadeAnimation;
    private float radius = 4;
    /**
     * Spacing runs from one dot's center to the next: by default 4 + 2 * 4 = 12, leaving a 4-pixel
     * gap between dots 8 wide.
     */
    private float dotSpacing = radius+2 * radius;
    private float highlightGrowth = 0.5f;
    /**
     * Read from the fadeOutDelay attribute; startAutoSlide does nothing unless it is above 0.
     */
    int autoSlideDelay = 0;//自动滑动延时
    private final Paint inactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewFlow viewFlow;
    private AutoSlideTask autoSlideTask;
    /**
     * Scroll offset wrapped into one pass over all views; onDraw scales it by dotSpacing and
     * viewWidth into the active dot's shift.
     */
    private int activeOffset = 0;//滑动横向偏移值
    private int viewWidth = 0;
    public Animation.AnimationListener animationListener = this;
    private boolean autoHide = false;

    public CircleFlowIndicator(Context context) {
        super(context);
        setupPaints(Color.WHITE, Color.WHITE, STYLE_FILL, STYLE_STROKE);
    }

    public CircleFlowIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        
        TypedArray typeArray = context.obtainStyledAttributes(attrs, R.styleable.CircleFlowIndicator);
        int activeType = typeArray.getInt(R.styleable.CircleFlowIndicator_activeType, STYLE_FILL);
        int activeColor = typeArray.getColor(R.styleable.CircleFlowIndicator_activeColor, Color.WHITE);
        int inactiveType = typeArray.getInt(R.styleable.CircleFlowIndicator_inactiveType, STYLE_STROKE);
        int inactiveColor = typeArray.getColor(R.styleable.CircleFlowIndicator_inactiveColor, 0x44FFFFFF);
        // The fallbacks are used as raw pixels without scaling, and the spacing fallback is three
        // times whatever radius was just read.
        radius = typeArray.getDimension(R.styleable.CircleFlowIndicator_radius, 4);
        dotSpacing = typeArray.getDimension(R.styleable.CircleFlowIndicator_spacing, radius + 2 * radius);
        highlightGrowth = typeArray.getDimension(R.styleable.CircleFlowIndicator_highlightGrowth, 0.5f);
        autoSlideDelay=typeArray.getInt(R.styleable.CircleFlowIndicator_fadeOutDelay,0);
        autoHide = typeArray.getBoolean(R.styleable.CircleFlowIndicator_fadeOut, false);
        typeArray.recycle();
        setupPaints(activeColor, inactiveColor, activeType, inactiveType);
    }

    private void setupPaints(int activeColor, int inactiveColor, int activeType, int inactiveType) {
        // An unknown style falls back to stroke for inactive dots and to fill for the active one,
        // matching the attribute defaults.
        switch (inactiveType) {
            case STYLE_FILL:
                inactivePaint.setStyle(Paint.Style.FILL);
                break;
            case STYLE_STROKE:
            default:
                inactivePaint.setStyle(Paint.Style.STROKE);
                break;
        }
        inactivePaint.setColor(inactiveColor);

        switch (activeType) {
            case STYLE_STROKE:
                activePaint.setStyle(Paint.Style.STROKE);
                break;
            case STYLE_FILL:
            default:
                activePaint.setStyle(Paint.Style.FILL);
                break;
        }
        activePaint.setColor(activeColor);
    }

    /**
     * Set fill color of active dot
     * @param color fill color of active dot
     */
    public void setFillColor(int color) {
        activePaint.setColor(color);
        invalidate();
    }

    /**
     * Set border color of inactive dot
     * @param color border color of inactive dot
     */
    public void setStrokeColor(int color) {
        inactivePaint.setColor(color);
        invalidate();
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        // Interface dummy
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Interface dummy
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Same default of three as measureWidth, so the measured width and the dots drawn agree
        // before a flow is attached.
        int count = 3;
        if (viewFlow != null)
            count = viewFlow.getViewsCount();
        float circleOffset = getPaddingLeft() + radius;
        for (int iLoop = 0; iLoop < count; iLoop++) {
            canvas.drawCircle(circleOffset + iLoop * dotSpacing, getPaddingTop() + radius, radius, inactivePaint);
        }
        // draw the selected circle:
        float cx =0;
        if(viewWidth != 0){
            // The float dotSpacing makes this a float division. Example: spacing 12, width 480 and
            // offset 720 give cx = 18, halfway between the second and third dots.
            cx = (activeOffset * dotSpacing / viewWidth);
        }
        // Drawn after the inactive dots so it covers the one at its position, with its radius
        // enlarged by highlightGrowth.
        canvas.drawCircle(circleOffset + cx, getPaddingTop() + radius, radius + highlightGrowth, activePaint);
    }

    /**
     * The view will ask for enough width to make all of your circles
     * spaced apart properly, and for the height of one circle.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
    }

    private int measureWidth(int measureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode == MeasureSpec.EXACTLY) {
            // We were told how big to be
            result = specSize;
        } else {
            int count = 3;
            if (viewFlow != null)
                count = viewFlow.getViewsCount();
            float extraSpace = dotSpacing - 2 * radius;
            // Example with the defaults, three dots and no padding: 3 * 8 + 2 * 4 + 1 = 33 pixels.
            result = (int) (getPaddingLeft() + getPaddingRight() + (count * 2 * radius) + ((count - 1) * extraSpace) + 1);

            if (specMode == MeasureSpec.AT_MOST) {
            	  // Respect AT_MOST value if that was what is called for by
                // measureSpec
                result = Math.min(result, specSize);
            }
        }
        return result;
    }

    private int measureHeight(int measureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode == MeasureSpec.EXACTLY) {
            // We were told how big to be
            result = specSize;
        } else {
            // With radius 4 and no padding this asks for 9 pixels.
            result = (int) (getPaddingTop() + getPaddingBottom() + (radius * 2) + 1);
            if (specMode == MeasureSpec.AT_MOST) {
                // Respect AT_MOST value if that was what is called for by
                // measureSpec
                result = Math.min(result, specSize);
            }
        }
        return result;
    }


    @Override
    public void onScrolled(int h, int v, int oldh, int oldv) {
        setVisibility(View.VISIBLE);
        startAutoSlide();
        // Re-read on every scroll because getWidth is 0 until the flow has been laid out, which
        // may not yet be so when setViewFlow runs.
        viewWidth = viewFlow.getWidth();
        // The product is checked first so the modulo never divides by zero. Example: three views
        // 480 wide span 1440, so h = 1680 wraps to 240, half a spacing past the first dot.
        if(viewFlow.getViewsCount() * viewWidth != 0 ){
            activeOffset = h % (viewFlow.getViewsCount() * viewWidth);
        }else{
            activeOffset = h;
        }

        invalidate();
    }
    
   
    private void startAutoSlide(){
    	if(autoSlideDelay>0){
    		// A task that is still running is restarted rather than a second one being started.
    		if(autoSlideTask!=null && autoSlideTask.isRunning){
    			autoSlideTask.restart();
    		}
    		else{
    			autoSlideTask=new AutoSlideTask(this);
    			autoSlideTask.execute(new Void[]{});
    		}
    	}
    }
    
    @Override
    public void onSwitched(View view, int position) {
    }

    @Override
    public void setViewFlow(ViewFlow view) {
        startAutoSlide();
        this.viewFlow = view;
        // The flow passed in must not be null, since its width is read at once.
        viewWidth = viewFlow.getWidth();
        invalidate();
    }
}
