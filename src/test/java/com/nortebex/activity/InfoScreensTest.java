/*
 * Checks that the about and enterprise-procurement screens show their fixed texts and that their
 * back button finishes the activity. No server is involved, so plain RobolectricTestRunner is
 * enough.
 */
package com.nortebex.activity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest {

	/**
	 * Reads a view's text; a ClassCastException here means the id is not a TextView.
	 */
	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void aboutUsShowsItsParagraphsAndBackCloses() {
		AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
		assertTrue(text(about, R.id.advancedInternetTechnology).startsWith("先进的互联网技术："));
		assertTrue(text(about, R.id.perfectDistributionSystem).startsWith("完善的配送体系："));
		assertTrue(text(about, R.id.promptDeliverySpeed).startsWith("送货速度迅速及时："));
		assertTrue(text(about, R.id.supportsVarietyPaymentMethods).contains("微信支付"));
		about.findViewById(R.id.back).performClick();
		assertTrue(about.isFinishing());
	}

	@Test
	public void enterpriseProcurementShowsItsTextAndBackCloses() {
		EnterpriseProcurementActivity enterprise = Robolectric.buildActivity(EnterpriseProcurementActivity.class).setup().get();
		assertTrue(text(enterprise, R.id.enterprise).contains("企业订单专线"));
		enterprise.findViewById(R.id.back).performClick();
		assertTrue(enterprise.isFinishing());
	}
}
