/*
 * Tests the goods detail screen, the goods review list and the goods actions that change server
 * state. open builds GoodsMessageActivity from a key/id pair and waits for the stock text, which
 * only fills in once the goods data has arrived. Cart and favourite actions are checked against
 * the user's records on the server. Actions that need a user first go to LoginActivity until logIn
 * is called.
 */
package com.nortebex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;

import com.nortebex.javabean.ShoppingCarGoods;
import com.nortebex.viewutils.ViewFlow;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

public class GoodsTest extends ShopTestSupport {

	/**
	 * The "result" extra names which extra holds the id, so the same screen can be opened by
	 * "goodsId" or "priceId".
	 */
	private GoodsMessageActivity open(String key, String id) {
		Intent intent = new Intent().putExtra("result", key).putExtra(key, id);
		GoodsMessageActivity goods = Robolectric.buildActivity(GoodsMessageActivity.class, intent).setup().get();
		waitFor(() -> text(goods, R.id.allowance).length() > 0);
		return goods;
	}

	/**
	 * Returns the quantity of the user's cart row with that priceId, or null when there is no such
	 * row.
	 */
	private String cart(String priceId) {
		for (ShoppingCarGoods row : server.shop.user(PHONE).cart) {
			if (row.getPriceId().equals(priceId)) {
				return row.getNumber();
			}
		}
		return null;
	}

	/**
	 * Goods 1 shows price 12.50 against an original 15.00, so the original price stays visible.
	 */
	@Test
	public void openAGoodsByIdWithBannerStockAndRelatedGoods() {
		GoodsMessageActivity goods = open("goodsId", "1");
		assertEquals("泰国金枕榴莲", text(goods, R.id.goodsName));
		assertEquals("泰国金枕榴莲，精选好货，新鲜直达", text(goods, R.id.goodsIntroduce));
		assertEquals("￥12.50", text(goods, R.id.goodPrice));
		assertEquals("￥15.00", text(goods, R.id.goodsDiscountprice));
		assertEquals(View.VISIBLE, goods.findViewById(R.id.goodsDiscountprice).getVisibility());
		assertEquals("规格：200g", text(goods, R.id.goodsStandard));
		assertEquals("余量：50", text(goods, R.id.allowance));

		ViewFlow banner = (ViewFlow) goods.findViewById(R.id.goods_advertising);
		assertEquals(3, banner.getViewsCount());
		assertEquals(0, banner.getSelectedItemPosition());
		// Idling 4.1 seconds of main-looper time must move the banner from item 0 to item 1 on its
		// own.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4100));
		assertEquals(1, banner.getSelectedItemPosition());

		GridView related = (GridView) goods.findViewById(R.id.goodsrecommend_gridview);
		assertEquals(2, related.getAdapter().getCount());
		// Related item 1 must open goods "3" by goodsId.
		related.performItemClick(null, 1, 1);
		Intent next = shadowOf(goods).getNextStartedActivity();
		assertEquals("goodsId", next.getStringExtra("result"));
		assertEquals("3", next.getStringExtra("goodsId"));
	}

	/**
	 * Price 102 is sold out and 103 can be pre-ordered. For price 106 the original price view is
	 * gone, because it equals the selling price.
	 */
	@Test
	public void openByPriceIdShowsStockStatesAndHidesAnEqualOriginalPrice() {
		GoodsMessageActivity soldOut = open("priceId", "102");
		assertEquals("新西兰佳沛奇异果", text(soldOut, R.id.goodsName));
		assertEquals("已售罄", text(soldOut, R.id.allowance));
		assertEquals("可预订", text(open("priceId", "103"), R.id.allowance));
		// Each open waits for its own load, so the three screens are independent.
		assertEquals(View.GONE, open("priceId", "106").findViewById(R.id.goodsDiscountprice).getVisibility());
	}

	/**
	 * Minus at quantity 1 leaves 1. One plus gives 2, and the dialog's plus then confirm gives 3.
	 */
	@Test
	public void changeTheQuantityWithButtonsAndTheNumberDialog() {
		GoodsMessageActivity goods = open("goodsId", "1");
		click(goods, R.id.minus_imageView);
		assertEquals("1", text(goods, R.id.number_edittext));
		click(goods, R.id.add_imageView);
		assertEquals("2", text(goods, R.id.number_edittext));

		click(goods, R.id.number_edittext);
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.add_dialog).performClick();
		dialog.findViewById(R.id.dialog_confirm).performClick();
		assertEquals("3", text(goods, R.id.number_edittext));

		click(goods, R.id.number_edittext);
		dialog = ShadowDialog.getLatestDialog();
		android.widget.EditText count = (android.widget.EditText) dialog.findViewById(R.id.number_dialog);
		// An empty dialog field counts as 0, so plus and minus both land on the minimum of 1.
		for (int button : new int[] { R.id.add_dialog, R.id.minus_dialog }) {
			count.setText("");
			dialog.findViewById(button).performClick();
			assertEquals("1", count.getText().toString());
		}
		// Confirming an empty field sets the screen quantity to 1.
		count.setText("");
		dialog.findViewById(R.id.dialog_confirm).performClick();
		assertEquals("1", text(goods, R.id.number_edittext));
	}

	/**
	 * Quantity 2 of goods 1 must land in cart row 101. Goods 4 refuses 11 with a low-stock toast
	 * but accepts 10. Goods 5 is refused as withdrawn or void.
	 */
	@Test
	public void addToCartFollowsLoginStateAndStock() {
		GoodsMessageActivity goods = open("goodsId", "1");
		click(goods, R.id.joinShoppingCar);
		// While logged out, the add action only starts LoginActivity and sends nothing.
		assertEquals(LoginActivity.class.getName(), started(goods));

		logIn();
		click(goods, R.id.add_imageView);
		click(goods, R.id.joinShoppingCar);
		waitForToast("已加入购物车");
		assertEquals("2", cart("101"));

		GoodsMessageActivity checked = open("goodsId", "4");
		type(checked, R.id.number_edittext, "11");
		click(checked, R.id.joinShoppingCar);
		waitForToast("库存不足");
		type(checked, R.id.number_edittext, "10");
		click(checked, R.id.joinShoppingCar);
		waitForToast("已加入购物车");
		assertEquals("10", cart("104"));

		click(open("goodsId", "5"), R.id.joinShoppingCar);
		waitForToast("该商品已下架或已作废");
	}

	/**
	 * Favouriting swaps the visible button and adds "1" to the server list. A freshly opened
	 * screen reads that state back and shows the cancel button, and cancelling empties the list.
	 */
	@Test
	public void favouriteAndUnfavourite() {
		GoodsMessageActivity goods = open("goodsId", "1");
		click(goods, R.id.joinCollect);
		assertEquals(LoginActivity.class.getName(), started(goods));

		logIn();
		click(goods, R.id.joinCollect);
		waitFor(() -> goods.findViewById(R.id.cancelCollect).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, goods.findViewById(R.id.joinCollect).getVisibility());
		assertEquals(List.of("1"), server.shop.user(PHONE).collects);

		GoodsMessageActivity again = open("goodsId", "1");
		assertEquals(View.VISIBLE, again.findViewById(R.id.cancelCollect).getVisibility());
		click(again, R.id.cancelCollect);
		waitFor(() -> again.findViewById(R.id.joinCollect).getVisibility() == View.VISIBLE);
		assertTrue(server.shop.user(PHONE).collects.isEmpty());
	}

	/**
	 * The cart button returns to MainActivity with a "result" extra that selects its cart page.
	 * The graphic-detail page loads the address built from the "nortebex.server" system property
	 * and the price id.
	 */
	@Test
	public void cartButtonAndGraphicDetailOpenTheirScreens() {
		GoodsMessageActivity goods = open("goodsId", "1");
		click(goods, R.id.shoppingCar);
		Intent cart = shadowOf(goods).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), cart.getComponent().getClassName());
		assertEquals("toShappingCar", cart.getStringExtra("result"));

		click(goods, R.id.goods_message);
		Intent detail = shadowOf(goods).getNextStartedActivity();
		assertEquals("101", detail.getStringExtra("priceId"));
		GoodsMessageWeb web = Robolectric.buildActivity(GoodsMessageWeb.class, detail).setup().get();
		String url = shadowOf((WebView) web.findViewById(R.id.advertise_web)).getLastLoadedUrl();
		assertEquals(System.getProperty("nortebex.server") + "goods/page?priceId=101", url);
	}

	/**
	 * Goods 1 has 25 reviews: 15 good, 5 middle and 5 poor. A page holds 20. Scrolling to row 19
	 * and dragging loads page 2 and marks loading finished, and refresh resets to page 1.
	 */
	@Test
	public void reviewsFilterPageAndRefresh() {
		GoodsDiscussActivity discuss = Robolectric.buildActivity(GoodsDiscussActivity.class,
				new Intent().putExtra("goodId", "1")).setup().get();
		waitFor(() -> discuss.commentList.size() == 20);
		assertEquals("全部(25)", text(discuss, R.id.allDiscuss));
		assertEquals("好评(15)", text(discuss, R.id.goodDiscuss));
		assertEquals("中评(5)", text(discuss, R.id.middleDiscuss));
		assertEquals("差评(5)", text(discuss, R.id.poorDiscuss));
		assertEquals(View.GONE, discuss.noDiscussView.getVisibility());

		// Idling after setSelection lets the list settle on the last row before the drag.
		discuss.discussListView.setSelection(19);
		shadowOf(Looper.getMainLooper()).idle();
		drag(discuss.discussListView, 200, -200);
		waitFor(() -> discuss.commentList.size() == 25);
		waitForSentRequests();
		assertEquals(2, discuss.currentPage);
		assertTrue(discuss.loadFinished);
		discuss.onRefresh();
		waitFor(() -> discuss.commentList.size() == 20);
		assertEquals(1, discuss.currentPage);

		// The filter buttons reload the list: middle gives 5 rows of level "4", poor gives level
		// "2", good gives 15, and the adapter follows the list.
		click(discuss, R.id.middleDiscuss);
		waitFor(() -> discuss.commentList.size() == 5);
		assertEquals("4", discuss.commentList.get(0).getCommentLevel());
		click(discuss, R.id.poorDiscuss);
		waitFor(() -> "2".equals(discuss.commentList.get(0).getCommentLevel()));
		click(discuss, R.id.goodDiscuss);
		waitFor(() -> discuss.commentList.size() == 15);
		assertEquals(15, discuss.discussAdapter.getCount());

		// Goods 2 has no reviews, so its empty view shows.
		GoodsDiscussActivity none = Robolectric.buildActivity(GoodsDiscussActivity.class,
				new Intent().putExtra("goodId", "2")).setup().get();
		waitFor(() -> none.noDiscussView.getVisibility() == View.VISIBLE);
	}
}
