/*
 * Tests coupons, points redemptions and recharge against the logged-in account set up in @Before.
 * Coupons are added through CouponsAddActivity and checked on the server account. A goods coupon
 * and a points redemption each lead to an order screen that is opened offline, then without an
 * address, then with one, and is submitted twice to show that only one order results. Recharge
 * picks a package from a chooser started for result and then tries both payment routes, neither of
 * which changes the balance.
 */
package com.nortebex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.ListView;
import android.widget.RadioButton;

import com.nortebex.server.Account;
import com.nortebex.utils.cascade.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class RewardTest extends ShopTestSupport {

	/**
	 * Server account for PHONE, read and changed directly by the tests.
	 */
	private Account user;

	@Before
	public void loggedIn() {
		logIn();
		user = server.shop.user(PHONE);
	}


	/**
	 * Picks day index 2 on the delivery wheel and confirms; the order screens refuse a submit
	 * until a day is set.
	 */
	private static void chooseDay(Activity screen) {
		click(screen, R.id.deliveryTimeLayout);
		Dialog dialog = ShadowDialog.getLatestDialog();
		((WheelView) dialog.findViewById(R.id.deliverDay)).setCurrentItem(2);
		dialog.findViewById(R.id.deliverEnter).performClick();
	}

	/**
	 * Selects the coupon kind, fills number and password and saves; the kind must match the code,
	 * since a YH number under cashGift gets the same toast as a wrong password.
	 */
	private void addCoupon(CouponsAddActivity add, int kind, String number, String password) {
		((RadioButton) add.findViewById(kind)).performClick();
		type(add, R.id.couponNumber, number);
		type(add, R.id.couponPassword, password);
		click(add, R.id.save);
	}

	@Test
	public void couponListAndAddingTheThreeKinds() {
		CouponsActivity coupons = Robolectric.buildActivity(CouponsActivity.class).setup().get();
		ListView list = (ListView) coupons.findViewById(R.id.coupons);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
		click(coupons, R.id.add);
		assertEquals(CouponsAddActivity.class.getName(), started(coupons));

		CouponsAddActivity add = Robolectric.buildActivity(CouponsAddActivity.class).setup().get();
		click(add, R.id.save);
		// Empty fields are rejected with a toast before any request.
		assertEquals("优惠券编号或密码不能为空", ShadowToast.getTextOfLatestToast());
		addCoupon(add, R.id.discount, "YH2015001", "000000");
		waitForToast("卡号或密码错误");
		addCoupon(add, R.id.cashGift, "YH2015001", "888888");
		waitForToast("卡号或密码错误");
		addCoupon(add, R.id.discount, "YH2015001", "888888");
		waitFor(add::isFinishing);
		// A valid discount coupon is appended after the three held tickets, at index 3.
		assertEquals("YH2015001", user.tickets.get(3).getTicketNo());

		CouponsAddActivity gift = Robolectric.buildActivity(CouponsAddActivity.class).setup().get();
		addCoupon(gift, R.id.cashGift, "LP2015001", "666666");
		waitFor(gift::isFinishing);
		// The gift card code raises the account's cash gift to 150.00; redeeming the same code
		// again answers "该券已被使用".
		assertEquals(150.0, user.cashGift, 0.001);
		CouponsAddActivity again = Robolectric.buildActivity(CouponsAddActivity.class).setup().get();
		addCoupon(again, R.id.cashGift, "LP2015001", "666666");
		waitForToast("该券已被使用");

		CouponsAddActivity voucher = Robolectric.buildActivity(CouponsAddActivity.class).setup().get();
		addCoupon(voucher, R.id.exchangeVoucher, "DH2015001", "123123");
		waitFor(voucher::isFinishing);
		CouponsActivity after = Robolectric.buildActivity(CouponsActivity.class).setup().get();
		ListView more = (ListView) after.findViewById(R.id.coupons);
		// The discount coupon and the exchange voucher each add a row, 3 + 2 = 5; the gift card
		// only raises the cash gift.
		waitFor(() -> more.getAdapter() != null && more.getAdapter().getCount() == 5);
	}

	@Test
	public void goodsCouponOrderPaysWithTheCoupon() {
		CouponsActivity coupons = Robolectric.buildActivity(CouponsActivity.class).setup().get();
		ListView list = (ListView) coupons.findViewById(R.id.coupons);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
		// Ticket 0 opens nothing, while T1003 at position 2 is a goods coupon that opens its order
		// screen for price id 113.
		list.performItemClick(null, 0, 0);
		assertNull(shadowOf(coupons).getNextStartedActivity());
		list.performItemClick(null, 2, 2);
		Intent intent = shadowOf(coupons).getNextStartedActivity();
		assertEquals("T1003", intent.getStringExtra("ticketNo"));
		assertEquals("113", intent.getStringExtra("priceId"));

		network(false);
		// This screen is opened offline, given a day and then dropped without submitting.
		chooseDay(Robolectric.buildActivity(CouponConfirmOrderActivity.class, intent).setup().get());
		network(true);
		CouponConfirmOrderActivity noAddress = Robolectric.buildActivity(CouponConfirmOrderActivity.class, intent).setup().get();
		waitFor(() -> noAddress.confirmOrder != null);
		// A submit checks the address first, then the delivery time.
		click(noAddress, R.id.submitOrder);
		assertEquals("收货地址不能为空", ShadowToast.getTextOfLatestToast());

		addAddress();
		CouponConfirmOrderActivity order = Robolectric.buildActivity(CouponConfirmOrderActivity.class, intent).setup().get();
		waitFor(() -> order.confirmOrder != null);
		assertEquals("每日坚果", text(order, R.id.goodDescription));
		assertEquals("张三", text(order, R.id.name));
		click(order, R.id.submitOrder);
		assertEquals("配送时间不能为空", ShadowToast.getTextOfLatestToast());
		chooseDay(order);
		int placed = server.shop.orders.size();
		// Two submits still add one order: type "2", paid ("3") by the coupon, which leaves the
		// account's tickets; the finished screen opens that order by its number.
		tap(order, R.id.submitOrder);
		tap(order, R.id.submitOrder);
		waitFor(order::isFinishing);
		// Waiting for sent requests gives the second submit its chance to reach the server before
		// orders are counted.
		waitForSentRequests();
		assertEquals(placed + 1, server.shop.orders.size());
		assertEquals("2", server.shop.orders.get(0).getType());
		assertEquals("3", server.shop.orders.get(0).getPayStateId());
		assertTrue(user.tickets.stream().noneMatch(ticket -> "T1003".equals(ticket.getTicketNo())));
		assertEquals(server.shop.orders.get(0).getOrderNo(), shadowOf(order).getNextStartedActivity().getStringExtra("orderNo"));
	}

	@Test
	public void pointsAreaPagesAndPointsOrdersCheckThePointsHeld() {
		ActivityController<IntegralAreaActivity> controller = Robolectric.buildActivity(IntegralAreaActivity.class).setup();
		IntegralAreaActivity area = controller.get();
		waitFor(() -> area.redemptions.size() == 20);
		ListView rows = (ListView) area.findViewById(R.id.integralArea);
		// Drags start 10 pixels into the second row; dragging down while scrolled to row 10 brings
		// no new entries, so the list stays at 20.
		float y = rows.getChildAt(1).getTop() + 10;
		drag(rows, y, -60);
		rows.setSelection(10);
		shadowOf(Looper.getMainLooper()).idle();
		drag(rows, y, 300);
		waitForSentRequests();
		assertEquals(20, area.redemptions.size());
		rows.setSelection(0);
		shadowOf(Looper.getMainLooper()).idle();
		// The same drag from the top of the list brings it to 25 entries.
		drag(rows, y, 300);
		waitFor(() -> area.redemptions.size() == 25);
		// Row 5 is JF005, which needs more points than the user holds.
		rows.performItemClick(null, 5, 5);
		Intent tooDear = shadowOf(area).getNextStartedActivity();
		assertEquals("JF005", tooDear.getStringExtra("redemptionNo"));

		network(false);
		// Cycles the activity through stop and restart while offline, then drags up; the assertion
		// holds when every adapter row has a child view.
		controller.pause().stop().restart().start().resume();
		shadowOf(Looper.getMainLooper()).idle();
		drag(rows, y, -300);
		assertEquals(rows.getAdapter().getCount(), rows.getChildCount());
		chooseDay(Robolectric.buildActivity(IntegralOrderActivity.class, tooDear).setup().get());
		network(true);

		addAddress();
		IntegralOrderActivity expensive = Robolectric.buildActivity(IntegralOrderActivity.class, tooDear).setup().get();
		waitFor(() -> expensive.confirmOrder != null);
		// Available 500 points against 600 required: the submit stops at the points toast.
		assertEquals("500", text(expensive, R.id.availableIntegral));
		assertEquals("600", text(expensive, R.id.requiredIntegral));
		chooseDay(expensive);
		click(expensive, R.id.submitOrder);
		assertEquals("可用积分不足，无法兑换该商品", ShadowToast.getTextOfLatestToast());

		IntegralOrderActivity order = Robolectric.buildActivity(IntegralOrderActivity.class,
				new Intent().putExtra("redemptionNo", "JF004")).setup().get();
		waitFor(() -> order.confirmOrder != null);
		chooseDay(order);
		// Raising the score to 1000 lets JF004 through; two submits make one order of type "1",
		// and the score falls to 500.
		user.score = 1000;
		int placed = server.shop.orders.size();
		tap(order, R.id.submitOrder);
		tap(order, R.id.submitOrder);
		waitFor(order::isFinishing);
		waitForSentRequests();
		assertEquals(placed + 1, server.shop.orders.size());
		assertEquals(500, user.score);
		assertEquals("1", server.shop.orders.get(0).getType());
		assertEquals("3", server.shop.orders.get(0).getPayStateId());
	}

	@Test
	public void rechargeChoosesAPackageAndThePaymentStandInsAnswerUnpaid() {
		OnlineRechargeActivity recharge = Robolectric.buildActivity(OnlineRechargeActivity.class).setup().get();
		click(recharge, R.id.next);
		assertEquals("请先选择充值金额", ShadowToast.getTextOfLatestToast());
		// The package chooser is started for result; position 1 returns keyWord R100, which the
		// test delivers back itself.
		click(recharge, R.id.rechargeMoneyLayout);
		Intent choose = shadowOf(recharge).getNextStartedActivityForResult().intent;
		ChooseRechargeDialogActivity chooser = Robolectric.buildActivity(ChooseRechargeDialogActivity.class, choose).setup().get();
		ListView packages = (ListView) chooser.findViewById(R.id.recharge_list);
		waitFor(() -> packages.getAdapter().getCount() == 3);
		packages.performItemClick(null, 1, 1);
		assertEquals("R100", shadowOf(chooser).getResultIntent().getStringExtra("keyWord"));
		shadowOf(recharge).receiveResult(choose, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());
		// Clears the chooser launch from the started list so the next peek sees only the payment
		// screen.
		shadowOf(recharge).clearNextStartedActivities();
		assertEquals("充100元送5元", text(recharge, R.id.rechargeMoney));

		click(recharge, R.id.next);
		waitFor(() -> shadowOf(recharge).peekNextStartedActivity() != null);
		Intent alipay = shadowOf(recharge).getNextStartedActivity();
		assertEquals(AlipayRechargeActivity.class.getName(), alipay.getComponent().getClassName());
		// The 100.00 package opens AlipayRechargeActivity; its confirm button reports an
		// incomplete payment, starts nothing and leaves the balance at 200.00.
		assertEquals("100.00", alipay.getStringExtra("price"));
		AlipayRechargeActivity pay = Robolectric.buildActivity(AlipayRechargeActivity.class, alipay).setup().get();
		click(pay, R.id.pay_confirm);
		assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(pay).getNextStartedActivity());
		assertEquals(200.0, user.remainMoney, 0.001);

		((RadioButton) recharge.findViewById(R.id.wxzf)).performClick();
		// With wxzf selected, next checks for the com.tencent.mm package: without it a toast
		// appears, and once it is installed WXRechargeActivity opens and finishes during setup.
		click(recharge, R.id.next);
		assertEquals("您没有安装微信客户端，请选择其他方式付款", ShadowToast.getTextOfLatestToast());
		PackageInfo wechat = new PackageInfo();
		wechat.packageName = "com.tencent.mm";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
		click(recharge, R.id.next);
		waitFor(() -> shadowOf(recharge).peekNextStartedActivity() != null);
		Intent wx = shadowOf(recharge).getNextStartedActivity();
		assertEquals(WXRechargeActivity.class.getName(), wx.getComponent().getClassName());
		assertTrue(Robolectric.buildActivity(WXRechargeActivity.class, wx).setup().get().isFinishing());
	}

	@Test
	public void leavingTheRechargeAsksFirst() {
		OnlineRechargeActivity recharge = Robolectric.buildActivity(OnlineRechargeActivity.class).setup().get();
		// Back asks "确认放弃充值?" first, and confirming finishes the recharge screen.
		click(recharge, R.id.back);
		assertEquals("确认放弃充值?", ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_content)).getText().toString());
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
		assertTrue(recharge.isFinishing());
	}
}
