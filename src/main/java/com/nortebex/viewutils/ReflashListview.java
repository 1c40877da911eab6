/*
 * Extends ListView with pull-to-refresh at the top and a load-more callback at the bottom. A
 * header inflated in initViews is measured and hidden by a negative top padding equal to its own
 * height. While a pull is armed, touch moves feed handlePull, a state machine over normal, pull,
 * release and refreshing, and updateHeader shows each state through padding, arrow animation,
 * progress bar and text. Lifting in the release state calls onRefresh on the RefreshListener, and
 * the caller returns the header to normal with finishRefresh. The view is its own scroll listener
 * and calls onLoadMore when scrolling stops near the end of a long enough list.
 */
package com.nortebex.viewutils;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nortebex.activity.R;

public class ReflashListview extends ListView implements AbsListView.OnScrollListener {

    private int firstVisibleItem;//第一条可见位置索引
    private int lastVisibleItem;//最后一条可见位置索引
    private int totalItemCount;//条目总数
    private int scrollState;//滚动状态
    private int headHeight;//头View的高度
    private int pullDistance;//下拉距离  pullDownY - downY;
    private int downY;//下拉时按下的Y坐标
    private View headView;
    private boolean isPull;
    private View footView;
    private RefreshListener refreshListener;
    /**
     * Current header state, one of the STATE_ constants; it starts at 0, which is STATE_NORMAL.
     */
    int state;
    private TextView headText;
    private ImageView arrowImage;
    private ProgressBar progressBar;
    private RotateAnimation flipUpAnimation;
    private RotateAnimation flipDownAnimation;

    /**
     * Set from canPullRefresh, default true, by the XML constructors; the one-argument constructor
     * leaves it false, so pull-to-refresh stays off there.
     */
    private boolean pullEnabled;
     public final int LOADING_NORMAL=1;
     public final int LOADING_FAILED=2;
     public final int LOADING_NO_MORE=3;
    /**
     * Extra pull beyond the header height, in pixels, needed to reach the release state; the
     * refreshing padding is also derived from it.
     */
    private int pullThreshold=30;

    final int STATE_NORMAL = 0;
    final int STATE_PULL = 1;
    final int STATE_RELEASE = 2;
    final int STATE_REFRESHING = 3;
    /**
     * Minimum number of rows, header and footer excluded, before load-more can fire; read from
     * loadMoreCount, default 20.
     */
    private int loadMoreThreshold=20;


    public ReflashListview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
        TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.ReflashListview);
        pullEnabled=typedArray.getBoolean(R.styleable.ReflashListview_canPullRefresh,true);
        loadMoreThreshold=typedArray.getInt(R.styleable.ReflashListview_loadMoreCount,20);
        typedArray.recycle();
    }
    public ReflashListview(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
        TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.ReflashListview);
        pullEnabled=typedArray.getBoolean(R.styleable.ReflashListview_canPullRefresh,true);
        loadMoreThreshold=typedArray.getInt(R.styleable.ReflashListview_loadMoreCount,20);
        typedArray.recycle();
    }

    public ReflashListview(Context context) {
        super(context);
        initViews(context);
    }

    /**
     * 创建ListView的头View和尾View
     * @param context
     */
    private void initViews(Context context) {
        LayoutInflater mInflater = LayoutInflater.from(context);
        footView = mInflater.inflate(R.layout.listviewfootview, null);
        headView = mInflater.inflate(R.layout.listviewheatview, null);
        measureView(headView);//计算头View的高度,为了隐藏头
        headHeight = headView.getMeasuredHeight();
        setHeaderPadding(-headHeight);//隐藏headview
        addFooterView(footView);//添加footview
        addHeaderView(headView);//添加headview
        // Only the footer's inner layout is hidden, so the footer row itself stays in the list.
        footView.findViewById(R.id.listviewfoot_layout).setVisibility(View.GONE);
        // The list listens to its own scrolling, so a caller that sets another OnScrollListener
        // replaces this one and stops load-more.
        setOnScrollListener(this);
        headText = (TextView)headView.findViewById(R.id.listview_headtext);
        arrowImage = (ImageView)headView.findViewById(R.id.listviewhead_jian);
        progressBar = (ProgressBar)headView.findViewById(R.id.listviewhead_progressbar);
        // Turns the arrow from 0 to 180 degrees about its center over 500 ms; setFillAfter keeps
        // it at the end angle.
        flipUpAnimation = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        flipUpAnimation.setDuration(500);
        flipUpAnimation.setFillAfter(true);
        flipDownAnimation = new RotateAnimation(180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        flipDownAnimation.setDuration(500);
        flipDownAnimation.setFillAfter(true);
    }


    private void handlePull(MotionEvent event){
        if(isPull){//如果是第一项可以见
            // Example: a header 60 high pulled 40 gives -20, leaving 20 pixels of header showing;
            // at 0 it is fully shown.
            int topPadding = pullDistance - headHeight;
            switch(state){
                case STATE_NORMAL:
                    // Any downward move leaves normal; the padding is first applied on the next
                    // move, in the pull state.
                    if(pullDistance > 0){
                        state = STATE_PULL;
                        updateHeader();
                    }
                    break;
                case STATE_PULL:
                    setHeaderPadding(topPadding);
                    System.out.println(pullDistance+" "+(headHeight+pullThreshold));
                    // Example: with header 60 and threshold 30, a pull past 90 switches to
                    // release.
                    if(pullDistance > headHeight+pullThreshold){
                        state = STATE_RELEASE;
                        updateHeader();
                    }
                    break;
                case STATE_RELEASE:
                    // The header padding is not updated in this state, so it stays where it was
                    // when release was reached.
                    if(pullDistance < headHeight+pullThreshold){
                        state = STATE_PULL;
                        updateHeader();
                    }else if(pullDistance <= 0){
                        state = STATE_NORMAL;
                        isPull = false;
                        updateHeader();
                    }
                    break;
            }
        }

    }
    private void measureView(View child) {
        ViewGroup.LayoutParams p = child.getLayoutParams();
        if (p == null) {
            p = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // A parent spec of 0 is UNSPECIFIED with size 0, so only an exact layout width constrains
        // the header.
        int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
        int lpHeight = p.height;
        int childHeightSpec;
        if (lpHeight > 0) {
            childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        child.measure(childWidthSpec, childHeightSpec);
    }
    private void updateHeader(){
        switch(state){
            // Going back to normal resets only the padding and the arrow; the text and progress
            // bar keep their last state until the pull state sets them again.
            case STATE_NORMAL:
                arrowImage.clearAnimation();
                setHeaderPadding(-headHeight);
                break;
            case STATE_PULL:
                arrowImage.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                headText.setText("下拉可以刷新");
                arrowImage.clearAnimation();
                arrowImage.setAnimation(flipDownAnimation);
                break;
            case STATE_RELEASE:
                arrowImage.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                headText.setText("松开可以刷新");
                System.out.println("RELESE");
                arrowImage.clearAnimation();
                arrowImage.setAnimation(flipUpAnimation);
                break;
            case STATE_REFRESHING:
                // With the default threshold this is 20, so the whole header shows with 20 pixels
                // above it.
                setHeaderPadding(pullThreshold-10);
                arrowImage.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                headText.setText("正在刷新...");
                arrowImage.clearAnimation();
                break;
        }

    }
    public void finishRefresh() {
        // Called by the owner once a refresh is done; it resets the state, disarms the pull and
        // hides the header.
        state = STATE_NORMAL;
        isPull = false;
        updateHeader();
    }
    //设置header 布局 上边距
    public void setHeaderPadding(int topPadding) {
        headView.setPadding(
                headView.getPaddingLeft(),
                topPadding,
                headView.getPaddingRight(),
                headView.getPaddingBottom()
        );
        headView.invalidate();
    }


    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        this.totalItemCount = totalItemCount;
        // One past the last visible position, counting the header and footer as rows.
        lastVisibleItem = firstVisibleItem + visibleItemCount ;
        this.firstVisibleItem = firstVisibleItem;
    }

    /**
     * listview滚动监听
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        this.scrollState = scrollState;
        // totalItemCount-2 leaves out the header and footer. The check runs when a scroll comes to
        // rest, so each scroll that ends at the end asks for one more page.
        if(scrollState == SCROLL_STATE_IDLE && totalItemCount-2 >= loadMoreThreshold){//当列表条目数大于loadMoreThreshold时
            if( lastVisibleItem >= totalItemCount-2){//滚动到最后一条时
                // Load-more is not gated by pullEnabled, and a listener must be set by the time
                // this runs.
                refreshListener.onLoadMore();
                updateHeader();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int pullDownY;//下拉时的Y坐标
        switch(ev.getAction()){
            case MotionEvent.ACTION_DOWN://按压事件
                // A pull is armed only when the press lands while the header row, position 0, is
                // first visible.
                if(firstVisibleItem == 0){
                    isPull = true;
                    downY = (int)ev.getY();
                }
                break;
            case MotionEvent.ACTION_UP://此事件一次，而且只有一次
                if(pullEnabled){
                    // A finger lifted in release starts refreshing; one lifted in pull, before the
                    // threshold, hides the header again.
                    if(state == STATE_RELEASE ){
                        state = STATE_REFRESHING;
                        updateHeader();
                        refreshListener.onRefresh();//下拉刷新
                    }else if(state == STATE_PULL){
                        state = STATE_NORMAL;
                        isPull = false;
                        updateHeader();
                    }
                }
                // Lifting always ends the pull, so only a new press at the top arms the next one.
                isPull = false;
            break;
            case MotionEvent.ACTION_MOVE:
                pullDownY = (int)ev.getY();
                // Positive when the finger has moved down since the press; if no pull is armed,
                // downY may be stale, but handlePull ignores it.
                pullDistance = pullDownY - downY;
                if(pullEnabled){
                    handlePull(ev);
                }
                break;
            default:
                break;

        }
        // Every event still goes to ListView, so the list scrolls normally during a pull.
        return super.onTouchEvent(ev);
    }

    /**
     * The parameter shadows the state field, so this changes only the footer, not the header
     * state.
     */
    public void setLoadingStatue(int state){
        switch(state){
            case LOADING_NORMAL:
                footView.findViewById(R.id.listviewfoot_layout).setVisibility(View.GONE);
                break;
            case LOADING_FAILED:
                // Failure and no-more hide the footer's spinner and set its text, but do not make
                // the footer layout visible.
                footView.findViewById(R.id.listview_progressbar).setVisibility(View.GONE);

                ((TextView)footView.findViewById(R.id.listviewpro_text)).setText("加载失败");
                break;
            case LOADING_NO_MORE:
                footView.findViewById(R.id.listview_progressbar).setVisibility(View.GONE);

                ((TextView)footView.findViewById(R.id.listviewpro_text)).setText("没有数据了");
                break;
        }
}

    /**
     * Must be called before a refresh or load-more fires, since both call the listener without a
     * null check.
     */
    public void setUDListener(RefreshListener udListener) {
        this.refreshListener = udListener;
    }
}
