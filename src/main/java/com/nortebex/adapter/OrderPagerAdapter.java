/*
 * Pages the caller's order fragments in list order, one per status tab.
 */
package com.nortebex.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.nortebex.baseactivity.OrderFragment;

import java.util.List;

/**
 * 我的订单的页面, in the order of the status tabs.
 */
public class OrderPagerAdapter extends FragmentPagerAdapter {

	/**
	 * Held by reference, and getItem and getCount read it live, so it returns the caller's own
	 * instances.
	 */
	private final List<OrderFragment> fragments;

	public OrderPagerAdapter(FragmentManager fm, List<OrderFragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
}
