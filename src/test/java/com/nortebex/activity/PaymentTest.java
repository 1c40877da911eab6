/*
 * Exercises the payment and order-detail screens for orders placed straight through the server's
 * order/submit endpoint, so each test starts from an existing order number instead of walking the
 * cart. order builds the form the confirm screen posts, and payWay opens OrderPayWayActivity for
 * that number with a fixed price. The tests then follow the screens those pages start, checking
 * toasts, intent extras and the server's stored pay state. The @Before hook logs in and saves an
 * address so the form's address id and the details page have data.
 */
package com.nortebex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class PaymentTest extends ShopTestSupport {

	@Before
	public void loggedInWithAnAddress() {
		logIn();
		addAddress();
	}

	/** Places an order through the server's API as the confirm screen does; returns its number. */
	private String order(String... payList) throws Exception {
		// Keys and values alternate: ten pairs for user, token, address, delivery time, online
		// payment, order type and two goods rows (101 × 2, 104 × 1).
		String[] form = { "userName", PHONE, "token", "test-token", "goodsOrder.userAddress.id", "501",
				"goodsOrder.deliveryTime", "明天 09:00-12:00", "payMethod", "zxzf", "goodsOrder.type", "3",
				"orderLists[0].goodsNo", "101", "orderLists[0].number", "2", "orderLists[1].goodsNo", "104", "orderLists[1].number", "1" };
		// Extra key/value pairs from payList are appended after the form;
		// order("payList.userRemain", "64.10") yields 22 strings and pays the whole amount from
		// the balance.
		String[] all = new String[form.length + payList.length];
		System.arraycopy(form, 0, all, 0, form.length);
		System.arraycopy(payList, 0, all, form.length, payList.length);
		// The reply is parsed as JSON and only its orderNo field is read; a reply without that
		// field makes the call throw.
		return JsonParser.parseString(post("order/submit", all)).getAsJsonObject().get("orderNo").getAsString();
	}

	private OrderPayWayActivity payWay(String orderNo) {
		// The price is always "64.10", the total this order shows throughout the class, whatever
		// payList was sent.
		return Robolectric.buildActivity(OrderPayWayActivity.class,
				new Intent().putExtra("price", "64.10").putExtra("orderNo", orderNo)).setup().get();
	}

	@Test
	public void alipayAndWechatStandInsLeaveTheOrderUnpaid() throws Exception {
		String orderNo = order();
		OrderPayWayActivity alipay = payWay(orderNo);
		assertEquals("支付金额: 64.10元", text(alipay, R.id.money));
		// The default option leads to PayActivity; its confirm button reports an incomplete
		// payment and starts a screen with result "unpaid".
		click(alipay, R.id.ensurePay);
		Intent pay = shadowOf(alipay).getNextStartedActivity();
		assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
		PayActivity payActivity = Robolectric.buildActivity(PayActivity.class, pay).setup().get();
		click(payActivity, R.id.pay_confirm);
		assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
		assertEquals("unpaid", shadowOf(payActivity).getNextStartedActivity().getStringExtra("result"));

		OrderPayWayActivity noWechat = payWay(orderNo);
		// The wx option first checks for the com.tencent.mm package; without it a toast asks for
		// another method and nothing is started.
		click(noWechat, R.id.wx);
		click(noWechat, R.id.ensurePay);
		assertEquals("您没有安装微信客户端，请选择其他方式付款", ShadowToast.getTextOfLatestToast());

		PackageInfo wechat = new PackageInfo();
		wechat.packageName = "com.tencent.mm";
		// Registering that package with the shadow package manager lets the same choice go on to
		// the server for a prepay id starting with "wx".
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
		OrderPayWayActivity wx = payWay(orderNo);
		click(wx, R.id.wx);
		click(wx, R.id.ensurePay);
		waitFor(() -> shadowOf(wx).peekNextStartedActivity() != null);
		Intent wxPay = shadowOf(wx).getNextStartedActivity();
		assertTrue(wxPay.getStringExtra("prepayid").startsWith("wx"));
		// WeiXinPayActivity finishes during setup, and the order keeps pay state "1", still
		// unpaid.
		assertTrue(Robolectric.buildActivity(WeiXinPayActivity.class, wxPay).setup().get().isFinishing());
		assertEquals("1", server.shop.orders.get(0).getPayStateId());
	}

	@Test
	public void leavingThePayWayAsksThenShowsTheOrder() throws Exception {
		String orderNo = order();
		OrderPayWayActivity payWay = payWay(orderNo);
		// Back asks first: cancel keeps the screen open, while confirm opens the order by its
		// number and finishes.
		click(payWay, R.id.back);
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cancel).performClick();
		assertTrue(!payWay.isFinishing());
		click(payWay, R.id.back);
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
		assertEquals(orderNo, shadowOf(payWay).getNextStartedActivity().getStringExtra("orderNo"));
		assertTrue(payWay.isFinishing());
	}

	@Test
	public void unpaidOrderDetailsCountDownAndPayNow() throws Exception {
		String orderNo = order();
		// Offline, the payment and buy-again buttons on the details page start no screen.
		network(false);
		OrderDetailsActivity offline = Robolectric.buildActivity(OrderDetailsActivity.class,
				new Intent().putExtra("orderNo", orderNo).putExtra("result", "unpaid")).setup().get();
		click(offline, R.id.payment);
		click(offline, R.id.reBuy);
		assertEquals(null, shadowOf(offline).getNextStartedActivity());
		network(true);
		OrderDetailsActivity details = Robolectric.buildActivity(OrderDetailsActivity.class,
				new Intent().putExtra("orderNo", orderNo).putExtra("result", "unpaid")).setup().get();
		waitFor(() -> details.orderDetails != null);
		// Unpaid orders show the minutes left, counted down on the main looper: idling ten minutes
		// turns 30 into 20. Buy again stays hidden while the order is unpaid.
		assertEquals("未付款（剩余30分钟）", text(details, R.id.distributionState));
		assertEquals("在线支付", text(details, R.id.paymentMethod));
		assertEquals("￥64.10", text(details, R.id.priceTotal));
		assertEquals("张三", text(details, R.id.name));
		assertEquals(2, ((ListView) details.findViewById(R.id.productListing)).getAdapter().getCount());
		assertEquals(View.GONE, details.findViewById(R.id.reBuy).getVisibility());
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMinutes(10));
		assertEquals("未付款（剩余20分钟）", text(details, R.id.distributionState));

		// Paying an unpaid online order reopens the pay-way screen with the order's 64.10.
		click(details, R.id.payment);
		Intent payWay = shadowOf(details).getNextStartedActivity();
		assertEquals(OrderPayWayActivity.class.getName(), payWay.getComponent().getClassName());
		assertEquals("64.10", payWay.getStringExtra("price"));
	}

	@Test
	public void zeroAmountPaysAfterConfirmThenCourierAndBuyAgain() throws Exception {
		// Covering all 64.10 from the balance leaves nothing to pay online, so the payment button
		// asks "确定付款吗" and, once confirmed, the server settles the order with pay state "3".
		String orderNo = order("payList.userRemain", "64.10");
		OrderDetailsActivity details = Robolectric.buildActivity(OrderDetailsActivity.class,
				new Intent().putExtra("orderNo", orderNo)).setup().get();
		waitFor(() -> details.orderDetails != null);
		click(details, R.id.payment);
		AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("确定付款吗", shadowOf(confirm).getMessage().toString());
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> shadowOf(details).peekNextStartedActivity() != null);
		assertEquals("3", server.shop.orders.get(0).getPayStateId());

		// The started intent opens the paid order, whose courier loads separately; waiting on
		// courier means the delivery row is filled before it is read.
		OrderDetailsActivity paid = Robolectric.buildActivity(OrderDetailsActivity.class,
				shadowOf(details).getNextStartedActivity()).setup().get();
		waitFor(() -> paid.courier != null);
		assertEquals("已审核", text(paid, R.id.distributionState));
		assertEquals("王师傅", text(paid, R.id.delivery_name));
		// Tapping the courier row asks before calling; confirming starts ACTION_CALL with a tel:
		// URI for the courier's number.
		click(paid, R.id.deliveryLayout);
		Dialog call = ShadowDialog.getLatestDialog();
		call.findViewById(R.id.dialog_confirm).performClick();
		Intent dial = shadowOf(paid).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, dial.getAction());
		assertEquals("tel:13912345678", dial.getDataString());

		OrderDetailsActivity again = Robolectric.buildActivity(OrderDetailsActivity.class,
				new Intent().putExtra("orderNo", orderNo)).setup().get();
		waitFor(() -> again.orderDetails != null);
		// Buy again puts the order's two goods back in the server cart at their ordered counts,
		// 101 × 2 first, and sends the user to the cart tab.
		click(again, R.id.reBuy);
		waitFor(() -> shadowOf(again).peekNextStartedActivity() != null);
		assertEquals("toShappingCar", shadowOf(again).getNextStartedActivity().getStringExtra("result"));
		assertEquals(2, server.shop.user(PHONE).cart.size());
		assertEquals("2", server.shop.user(PHONE).cart.get(0).getNumber());
	}
}
