/*
 * Main screen holding a MainViewPager with four pages, one per bottom tab. The tabs are kept in
 * page order, so a tab's array index is the page it selects; selectTab moves the pager and marks
 * only that tab as selected. The cart page, index 2, is chosen when an intent carries result
 * toShappingCar, both at creation and when the running screen is started again.
 */
package com.nortebex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.View.OnClickListener;

import com.nortebex.adapter.MainPagerAdapter;
import com.nortebex.baseactivity.BaseApplication;
import com.nortebex.viewutils.MainViewPager;

/*
 * 主界面: 底部标签切换页面 (首页, 分类, 购物车, 我的). Swiping is off, so the pages change only through the tabs.
 */
public class MainActivity extends FragmentActivity implements OnClickListener {

	MainViewPager viewPager;
	private View[] tabs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		BaseApplication.addActivity("MainActivity", this);
		viewPager = (MainViewPager) findViewById(R.id.main_viewpager);
		viewPager.setAdapter(new MainPagerAdapter(getSupportFragmentManager()));
		tabs = new View[] { findViewById(R.id.tab_home), findViewById(R.id.tab_category), findViewById(R.id.tab_cart),
				findViewById(R.id.tab_mine) };
		for (View tab : tabs) {
			tab.setOnClickListener(this);
		}
		// Page 0 is selected first, and the cart check that follows may override it.
		selectTab(0);
		showCartIfAsked(getIntent());
	}

	/*
	 * Started again (singleTask) with result=toShappingCar, e.g. from a goods' cart button.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		showCartIfAsked(intent);
	}

	private void showCartIfAsked(Intent intent) {
		if ("toShappingCar".equals(intent.getStringExtra("result"))) {
			selectTab(2);
		}
	}

	/*
	 * 切换到第index页, and highlights its tab.
	 */
	void selectTab(int index) {
		// Passing false jumps straight to the page without a scroll animation.
		viewPager.setCurrentItem(index, false);
		for (int i = 0; i < tabs.length; i++) {
			tabs[i].setSelected(i == index);
		}
	}

	@Override
	public void onClick(View view) {
		for (int i = 0; i < tabs.length; i++) {
			if (tabs[i] == view) {
				selectTab(i);
			}
		}
	}
}
