/*
 * Checks MainActivity's bottom tabs: each tab moves the pager to its page and marks itself as
 * selected. Entries on the mine and home pages start their screens. Only started intents are
 * checked; the target screens are never built.
 */
package com.nortebex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Returns the class name of the next intent the activity started; each call consumes that
	 * intent.
	 */
	private static String started(Activity activity) {
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void tabsSwitchPagesAndEntriesOpenTheirScreens() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals(0, main.viewPager.getCurrentItem());
		assertTrue(main.findViewById(R.id.tab_home).isSelected());

		// The mine tab is page 3. The looper must idle before the pager's position is read.
		main.findViewById(R.id.tab_mine).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(3, main.viewPager.getCurrentItem());
		assertTrue(main.findViewById(R.id.tab_mine).isSelected());
		assertFalse(main.findViewById(R.id.tab_home).isSelected());
		main.findViewById(R.id.mine_about).performClick();
		assertEquals(AboutUsActivity.class.getName(), started(main));

		main.findViewById(R.id.tab_home).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, main.viewPager.getCurrentItem());
		main.findViewById(R.id.home_enterprise).performClick();
		assertEquals(EnterpriseProcurementActivity.class.getName(), started(main));
	}
}
