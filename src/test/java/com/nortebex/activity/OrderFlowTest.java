/*
 * Drives the cart and order screens end to end against the test server that ShopTestSupport
 * exposes as server. The @Before hook logs in and seeds the account's cart with two rows, and
 * confirm() walks from the cart tab to ConfirmOrderActivity. Each test then changes cart counts,
 * discounts or payment options and checks both the rendered text and the server's order, cart and
 * account records. chooseDeliveryTime and submit hold the dialog steps every submission needs, in
 * the order the screen checks them: address, then delivery time, then the confirm dialog.
 */
package com.nortebex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.nortebex.javabean.ShoppingCarGoods;
import com.nortebex.server.Account;
import com.nortebex.utils.cascade.WheelView;
import com.nortebex.viewutils.AddGoodsLinearLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class OrderFlowTest extends ShopTestSupport {

	/**
	 * Server-side account for PHONE; tests read its cart, tickets, gift card and balance fields
	 * directly to see what the screens sent.
	 */
	private Account user;

	@Before
	public void cartWithGoods() {
		logIn();
		user = server.shop.user(PHONE);
		// Two rows, price ids 101 and 107 with two units each, which together make the ￥147.00
		// total that confirm() and the cart test wait for. Calling this hook again reseeds the
		// cart for a second order.
		for (String[] row : new String[][] { { "101", "2" }, { "107", "2" } }) {
			ShoppingCarGoods goods = new ShoppingCarGoods();
			goods.setPriceId(row[0]);
			goods.setNumber(row[1]);
			user.cart.add(goods);
		}
	}


	/** The confirm screen as the cart's settle button opens it. */
	private ConfirmOrderActivity confirm() {
		// The "toShappingCar" extra makes MainActivity open on the cart page, index 2 of its
		// pager, as the cart test asserts.
		MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("result", "toShappingCar")).setup().get();
		ListView rows = (ListView) main.findViewById(R.id.cart_list);
		// The cart loads from the server after setup, so settle is only clicked once both seeded
		// rows are in the adapter.
		waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);
		click(main, R.id.cart_settle);
		waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
		ConfirmOrderActivity confirm = Robolectric.buildActivity(ConfirmOrderActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		// Waiting for the full ￥147.00 means the confirm screen has finished its own load before a
		// test taps anything.
		waitFor(() -> "￥147.00".equals(text(confirm, R.id.priceTotal)));
		return confirm;
	}

	/**
	 * Wheel index 1 of the day picker yields "明天 09:00-12:00"; a submit without a time is refused
	 * with a toast, so every successful submit calls this first.
	 */
	private static void chooseDeliveryTime(ConfirmOrderActivity confirm) {
		click(confirm, R.id.deliveryTimeLayout);
		Dialog dialog = ShadowDialog.getLatestDialog();
		((WheelView) dialog.findViewById(R.id.deliverDay)).setCurrentItem(1);
		dialog.findViewById(R.id.deliverEnter).performClick();
	}

	private static void submit(ConfirmOrderActivity confirm) {
		click(confirm, R.id.submitOrder);
		// The submit button raises a confirmation AlertDialog, and only its positive button sends
		// the order.
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs the work the positive button posts, so callers can then wait
		// for the next started screen.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void cartCountsChangeOnTheServerAndSettleOpensTheConfirmScreen() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("result", "toShappingCar")).setup().get();
		assertEquals(2, main.viewPager.getCurrentItem());
		ListView rows = (ListView) main.findViewById(R.id.cart_list);
		waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);
		// Worked: raising row 0 to 3 and then lowering it three times leaves it at 1, and the
		// total drops from ￥147.00 to ￥134.50, so one unit of row 0 costs ￥12.50 and row 1's two
		// units cost ￥122.00.
		assertEquals("合计：￥147.00", text(main, R.id.cart_total));

		AddGoodsLinearLayout count = (AddGoodsLinearLayout) rows.getAdapter().getView(0, null, rows).findViewById(R.id.cart_count);
		count.getaddImage().performClick();
		// Each plus or minus tap goes to the server; the test waits on the server's cart rather
		// than the label, so the next taps start from the stored count.
		waitFor(() -> "3".equals(user.cart.get(0).getNumber()));
		count.getSubTextView().performClick();
		count.getSubTextView().performClick();
		count.getSubTextView().performClick();
		waitFor(() -> "1".equals(user.cart.get(0).getNumber()));
		assertEquals("合计：￥134.50", text(main, R.id.cart_total));

		// Unchecking row 1 leaves only row 0 in the total, ￥12.50, and in the list handed to the
		// confirm screen.
		rows.getAdapter().getView(1, null, rows).findViewById(R.id.cart_check).performClick();
		assertEquals("合计：￥12.50", text(main, R.id.cart_total));
		click(main, R.id.cart_settle);
		waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(ConfirmOrderActivity.class.getName(), intent.getComponent().getClassName());
		// The settled rows travel as a serializable extra, and only the checked row, 101, is in
		// it.
		@SuppressWarnings("unchecked")
		List<ShoppingCarGoods> settled = (List<ShoppingCarGoods>) intent.getSerializableExtra("shoppingCarGoods");
		assertEquals(1, settled.size());
		assertEquals("101", settled.get(0).getPriceId());
	}

	@Test
	public void pricesFollowCouponGiftCardBalanceAndCashOnDelivery() {
		ConfirmOrderActivity confirm = confirm();
		// Three coupons are held and two are usable for this cart; noAddress stays visible because
		// the account has no saved address yet.
		assertEquals("(共3张,可用2张)", text(confirm, R.id.coupon));
		assertEquals(View.VISIBLE, confirm.findViewById(R.id.noAddress).getVisibility());

		click(confirm, R.id.couponsCheckBox);
		Intent choose = shadowOf(confirm).getNextStartedActivityForResult().intent;
		CouponsChooseActivity chooser = Robolectric.buildActivity(CouponsChooseActivity.class, choose).setup().get();
		ListView coupons = (ListView) chooser.findViewById(R.id.coupons);
		assertEquals("T1003", ((com.nortebex.javabean.UserTickets) coupons.getAdapter().getItem(2)).getTicketNo());
		// Position 2 holds T1003; clicking it leaves the chooser open, while position 0 finishes
		// it with a result that the test hands back to the confirm screen itself.
		coupons.performItemClick(null, 2, 2);
		assertFalse(chooser.isFinishing());
		coupons.performItemClick(null, 0, 0);
		assertTrue(chooser.isFinishing());
		shadowOf(confirm).receiveResult(choose, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());
		// Worked chain: 147.00 minus the chosen coupon gives 127.00, the ￥50.00 gift card then
		// gives 77.00, and the balance covers the remaining ￥77.00 to reach 0.00.
		waitFor(() -> "￥127.00".equals(text(confirm, R.id.priceTotal)));

		click(confirm, R.id.giftCheckBox);
		waitFor(() -> "￥77.00".equals(text(confirm, R.id.priceTotal)));
		assertEquals("已使用￥50.00", text(confirm, R.id.useCashGift));
		click(confirm, R.id.balanceCheckBox);
		waitFor(() -> "￥0.00".equals(text(confirm, R.id.priceTotal)));
		assertEquals("已使用￥77.00", text(confirm, R.id.useBalance));

		// Choosing cash on delivery drops every discount and restores ￥147.00; while it is on,
		// each discount box refuses to stay checked.
		click(confirm, R.id.huodao_pay);
		waitFor(() -> "￥147.00".equals(text(confirm, R.id.priceTotal)));
		assertEquals("已使用￥0.00", text(confirm, R.id.useBalance));
		for (int box : new int[] { R.id.couponsCheckBox, R.id.giftCheckBox, R.id.balanceCheckBox }) {
			click(confirm, box);
			assertFalse(((CheckBox) confirm.findViewById(box)).isChecked());
		}
		// Switching cash on delivery off again lets the gift card apply alone: 147.00 − 50.00 =
		// 97.00.
		click(confirm, R.id.huodao_pay);
		click(confirm, R.id.giftCheckBox);
		waitFor(() -> "￥97.00".equals(text(confirm, R.id.priceTotal)));
	}

	@Test
	public void submitNeedsAnAddressAndATimeThenAnOnlineAmountGoesToPayWay() {
		ConfirmOrderActivity confirm = confirm();
		// With no address, the first submit stops at the address toast before any time check.
		click(confirm, R.id.submitOrder);
		assertEquals("收货地址不能为空", ShadowToast.getTextOfLatestToast());

		// Stores one address on the server, which the picker then lists as its only row.
		addAddress();
		click(confirm, R.id.noAddress);
		Intent pick = shadowOf(confirm).getNextStartedActivityForResult().intent;
		ConfirmOrderAddressManageActivity picker = Robolectric.buildActivity(ConfirmOrderAddressManageActivity.class, pick).setup().get();
		waitFor(() -> picker.addresses != null && picker.addresses.size() == 1);
		// The picker's add button opens AddAddressActivity; the test does not follow it and picks
		// the existing row instead.
		click(picker, R.id.addAddress);
		assertEquals(AddAddressActivity.class.getName(), started(picker));
		picker.addressList.performItemClick(null, 0, 0);
		// The picker launch is still queued among confirm's started screens; clearing it lets the
		// later peek see only the pay-way screen.
		shadowOf(confirm).clearNextStartedActivities();
		shadowOf(confirm).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
		assertEquals("张三", text(confirm, R.id.name));

		click(confirm, R.id.submitOrder);
		assertEquals("请先选择收货时间", ShadowToast.getTextOfLatestToast());
		chooseDeliveryTime(confirm);
		assertEquals("明天 09:00-12:00", text(confirm, R.id.deliveryTime));
		type(confirm, R.id.remarksEditText, "请敲门");
		// With an online amount of 147.00 the server stores the order with pay state "1", keeps
		// the remark with a "PS:" prefix and empties the cart, and the app opens the pay-way
		// screen with that price.
		submit(confirm);
		waitFor(() -> shadowOf(confirm).peekNextStartedActivity() != null);
		Intent payWay = shadowOf(confirm).getNextStartedActivity();
		assertEquals(OrderPayWayActivity.class.getName(), payWay.getComponent().getClassName());
		assertEquals("147.00", payWay.getStringExtra("price"));
		assertEquals("1", server.shop.orders.get(0).getPayStateId());
		assertEquals("PS:请敲门", server.shop.orders.get(0).getBill());
		assertTrue(user.cart.isEmpty());
	}

	@Test
	public void zeroOrCashOnDeliverySettlesOnTheServerAndShowsTheOrder() {
		addAddress();
		// Keeping only ticket T1002 means no coupon lowers the total here, so the gift card alone
		// gives 97.00 and the balance then covers all of it.
		user.tickets.removeIf(ticket -> !"T1002".equals(ticket.getTicketNo()));
		ConfirmOrderActivity confirm = confirm();
		click(confirm, R.id.giftCheckBox);
		waitFor(() -> "￥97.00".equals(text(confirm, R.id.priceTotal)));
		click(confirm, R.id.balanceCheckBox);
		waitFor(() -> "￥0.00".equals(text(confirm, R.id.priceTotal)));
		chooseDeliveryTime(confirm);
		submit(confirm);
		waitFor(() -> shadowOf(confirm).peekNextStartedActivity() != null);
		Intent details = shadowOf(confirm).getNextStartedActivity();
		assertEquals(OrderDetailsActivity.class.getName(), details.getComponent().getClassName());
		// A zero online amount settles on the server: pay state "3", gift card used up, balance
		// down to 103.00 after paying 97.00, and a −97.00 balance record. The app opens
		// OrderDetailsActivity instead of the pay-way screen.
		assertEquals("3", server.shop.orders.get(0).getPayStateId());
		assertEquals(0.0, user.cashGift, 0.001);
		assertEquals(103.0, user.remainMoney, 0.001);
		assertEquals("-97.00", user.balances.get(0).getMoney());

		// Logs in again and reseeds the two rows so that a second order, this time cash on
		// delivery, can be built.
		cartWithGoods();
		ConfirmOrderActivity cod = confirm();
		click(cod, R.id.huodao_pay);
		chooseDeliveryTime(cod);
		submit(cod);
		waitFor(() -> shadowOf(cod).peekNextStartedActivity() != null);
		// Cash on delivery is stored with method "hdfk" and pay state "3" and leaves the 103.00
		// balance untouched.
		assertEquals("hdfk", server.shop.orders.get(0).getPayMethod());
		assertEquals("3", server.shop.orders.get(0).getPayStateId());
		assertEquals(103.0, user.remainMoney, 0.001);
	}
}
