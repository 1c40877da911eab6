/*
 * Supplies the four main-screen fragments by page position: home, category, cart, mine.
 */
package com.nortebex.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.nortebex.fragment.CartFragment;
import com.nortebex.fragment.CategoryFragment;
import com.nortebex.fragment.HomeFragment;
import com.nortebex.fragment.MineFragment;

/**
 * MainActivity的页面, in the order of its tabs.
 */
public class MainPagerAdapter extends FragmentPagerAdapter {

	public MainPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		// Builds a new fragment on each call; FragmentPagerAdapter asks for one only when a page
		// has none yet. Position 3, and anything past it, falls to MineFragment.
		switch (position) {
		case 0:
			return new HomeFragment();
		case 1:
			return new CategoryFragment();
		case 2:
			return new CartFragment();
		default:
			return new MineFragment();
		}
	}

	@Override
	public int getCount() {
		// Must match the cases above and the number of tabs.
		return 4;
	}
}
