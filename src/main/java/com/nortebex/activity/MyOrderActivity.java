/*
 * Shows the user's orders split across four tabs, pending payment, in delivery, completed and
 * cancelled, each backed by a fragment in a ViewPager. Tab clicks jump the pager to that index,
 * and the page-change callback then recolors the tab titles and underlines so only the selected
 * one uses the highlight color. The index constants tie the fragment order in orderFragments to
 * the switch cases in both onPageSelected and onClick, so all three must change together. On
 * destroy it clears the session and cache.
 */
package com.nortebex.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortebex.adapter.OrderPagerAdapter;
import com.nortebex.baseactivity.BaseApplication;
import com.nortebex.baseactivity.OrderFragment;
import com.nortebex.fragment.CancelledFragment;
import com.nortebex.fragment.CompletedFragment;
import com.nortebex.fragment.DeliveryFragment;
import com.nortebex.fragment.PendingPaymentFragment;
import com.nortebex.utils.SessionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单，订单分类页面
 *
 */
public class MyOrderActivity extends FragmentActivity implements ViewPager.OnPageChangeListener,OnClickListener{

	private LinearLayout pendingPaymentTab;//待付款
	private LinearLayout deliveriesTab;//配送中
	private LinearLayout completedTab;//完成
	private LinearLayout cancelledTab;//已取消
	private TextView paymentText;
	private TextView deliveryText;
	private TextView completeText;
	private TextView cancelText;
	private TextView paymentLineView;//线
	private TextView deliveryLineView;
	private TextView completeLineView;
	private TextView cancelLineView;
	private ViewPager orderPager;
	private ImageView backButton;
	/**
	 * The order of this list is the page order: index 0 is pending payment, through 3 for
	 * cancelled.
	 */
	private List<OrderFragment> orderFragments;
	
	/**
	 * Final fields with constant initializers are compile-time constants, which lets them serve as
	 * case labels in onPageSelected while matching the positions in orderFragments.
	 */
	private final int pendingPaymentIndex = 0;
	private final int deliveriesIndex = 1;
	private final int completedIndex = 2;
	private final int cancelledIndex = 3;
	
	
	//ViewPager绑定监听器
	private void bindPageListener() {
		// Bound only after initViews has set the adapter; setOnPageChangeListener keeps a single
		// listener, replacing any earlier one.
		orderPager.setOnPageChangeListener(this);
	}
	
	/**
	 * 初始化页面控件
	 */
	private void initViews() {
		
		pendingPaymentTab = (LinearLayout) findViewById(R.id.pendingPayment);
		deliveriesTab = (LinearLayout) findViewById(R.id.deliveries);
		completedTab = (LinearLayout) findViewById(R.id.Completed);
		cancelledTab = (LinearLayout) findViewById(R.id.cancelled);
		
		paymentText = (TextView) findViewById(R.id.payment);
		deliveryText = (TextView) findViewById(R.id.delivery);
		completeText = (TextView) findViewById(R.id.complete);
		cancelText = (TextView) findViewById(R.id.cancel);
		
		paymentLineView = (TextView) findViewById(R.id.paymentLine);
		deliveryLineView = (TextView) findViewById(R.id.deliveryLine);
		completeLineView = (TextView) findViewById(R.id.completeLine);
		cancelLineView = (TextView) findViewById(R.id.cancelLine);
		
		orderPager = (ViewPager) findViewById(R.id.order);
		
		backButton = (ImageView) findViewById(R.id.back);
		orderFragments = new ArrayList<OrderFragment>();
		
		PendingPaymentFragment pendingPayment = new PendingPaymentFragment();
		DeliveryFragment deliveries = new DeliveryFragment();
		CompletedFragment completed = new CompletedFragment();
		CancelledFragment cancelled = new CancelledFragment();
		
		orderFragments.add(pendingPayment);
		orderFragments.add(deliveries);
		orderFragments.add(completed);
		orderFragments.add(cancelled);
		
		// The pager adapter gets the fragment list together with the support fragment manager that
		// FragmentActivity provides.
		OrderPagerAdapter pagerAdapter = new OrderPagerAdapter(getSupportFragmentManager(), orderFragments);
		
		orderPager.setAdapter(pagerAdapter);
		
		pendingPaymentTab.setOnClickListener(this);
		deliveriesTab.setOnClickListener(this);
		completedTab.setOnClickListener(this);
		cancelledTab.setOnClickListener(this);
		backButton.setOnClickListener(this);
		
		// Highlights the first tab directly, because the pager starts on page 0 and the page
		// listener is not yet bound when this runs.
		paymentText.setTextColor(getResources().getColor(R.color.order_title_color));
		paymentLineView.setBackgroundResource(R.color.order_title_color);
	}
	
	/**
	 * 重置选中项状态
	 */
	private void resetTabColors(){
		// Every title turns gray and every underline little_gray, so onPageSelected can then color
		// just one.
		paymentText.setTextColor(getResources().getColor(R.color.order_title_gray));
		deliveryText.setTextColor(getResources().getColor(R.color.order_title_gray));
		completeText.setTextColor(getResources().getColor(R.color.order_title_gray));
		cancelText.setTextColor(getResources().getColor(R.color.order_title_gray));
		
		paymentLineView.setBackgroundResource(R.color.little_gray);
		deliveryLineView.setBackgroundResource(R.color.little_gray);
		completeLineView.setBackgroundResource(R.color.little_gray);
		cancelLineView.setBackgroundResource(R.color.little_gray);
	}

	/**
	 * ViewPager监听，左右滑动切换时的监听
	 */

	@Override
	public void onPageScrollStateChanged(int state) {
		
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
		
	}

	@Override
	public void onPageSelected(int index) {
		
		// Resetting first removes the previous tab's highlight; an index outside 0 to 3 falls to
		// the default case and leaves all four gray.
		resetTabColors();
		
		switch (index) {
		case pendingPaymentIndex:
			paymentText.setTextColor(getResources().getColor(R.color.order_title_color));
			paymentLineView.setBackgroundResource(R.color.order_title_color);
			break;
		case deliveriesIndex:
			deliveryText.setTextColor(getResources().getColor(R.color.order_title_color));
			deliveryLineView.setBackgroundResource(R.color.order_title_color);
			break;
		case completedIndex:
			completeText.setTextColor(getResources().getColor(R.color.order_title_color));
			completeLineView.setBackgroundResource(R.color.order_title_color);
			break;
		case cancelledIndex:
			cancelText.setTextColor(getResources().getColor(R.color.order_title_color));
			cancelLineView.setBackgroundResource(R.color.order_title_color);
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.pendingPayment://待付款
			// The false argument jumps without a scroll animation; onPageSelected then updates the
			// tab colors when the page actually changes.
			orderPager.setCurrentItem(pendingPaymentIndex, false);
			break;
		case R.id.deliveries://配送中
			orderPager.setCurrentItem(deliveriesIndex, false);
			break;
		case R.id.Completed://完成
			orderPager.setCurrentItem(completedIndex, false);
			break;
		case R.id.cancelled://已取消
			orderPager.setCurrentItem(cancelledIndex, false);
			break;
		case R.id.back:
			finish();
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myorder);
		
		BaseApplication.addActivity("MyOrderActivity", this);
		
        // initViews must run first so that orderPager exists when bindPageListener uses it.
        initViews();
        bindPageListener();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// Runs after super.onDestroy and clears the session before the cache, both through the
		// application context.
		SessionUtils.clearSession(BaseApplication.getContext());
		SessionUtils.clearCache(BaseApplication.getContext());
	}
	
	/**
	 * Returns true for every key, so all key events are consumed; only Back finishes the activity.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode==KeyEvent.KEYCODE_BACK){
			finish();
		}
		return true;
	}
}
