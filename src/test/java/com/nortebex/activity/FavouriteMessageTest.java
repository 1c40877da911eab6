/*
 * Tests, on Robolectric against the shop server held by ShopTestSupport, the favourites list
 * (paging, opening a goods, removing with a confirm dialog), the messages list with mark-all-read,
 * and the message detail screen. Each test builds an activity, then uses waitFor to poll until the
 * server's answers have reached the activity's lists. It then checks both the screen and the
 * server's per-user state reached through server.shop.user(PHONE). Removal always goes through the
 * same confirm dialog, so answer checks the dialog's prompt before pressing a button.
 */
package com.nortebex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.nortebex.javabean.MyMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

public class FavouriteMessageTest extends ShopTestSupport {

	/**
	 * Adds ids "1" to count to the logged-in user's favourites on the server, then builds the
	 * activity, so its first load already sees them. With count 22 the first page holds 20 rows,
	 * newest first, so row 0 is "22".
	 */
	private MyCollectActivity favourites(int count) {
		List<String> collects = server.shop.user(PHONE).collects;
		for (int i = 1; i <= count; i++) {
			collects.add(String.valueOf(i));
		}
		return Robolectric.buildActivity(MyCollectActivity.class).setup().get();
	}

	/**
	 * Calls the long-click handler directly and then answers the dialog it opens. Positions count
	 * the list header as 0, so with two favourites, 1 and 2 are the rows and 3 is the footer.
	 */
	private static void longPress(MyCollectActivity activity, int position, int button) {
		activity.onItemLongClick(null, null, position, position);
		answer(button);
	}

	/**
	 * Takes the most recent dialog, so it must run right after the action that opened it; the
	 * prompt check proves the dialog is the remove confirmation and not an older one.
	 */
	private static void answer(int button) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("确定取消收藏该商品吗？", ((android.widget.TextView) dialog.findViewById(R.id.dialog_content)).getText().toString());
		dialog.findViewById(button).performClick();
	}

	/**
	 * The first load-more runs with the network off; the second, with it back on, must still bring
	 * the last 2 of 22 rows, after which the footer reports that there is nothing more.
	 */
	@Test
	public void favouritesPageOpenAndRemoveWithConfirm() {
		logIn();
		MyCollectActivity collect = favourites(22);
		waitFor(() -> collect.collectList.size() == 20);
		assertEquals("22", collect.collectList.get(0).getGoodsInfoId());
		network(false);
		collect.onLoadMore();
		network(true);
		collect.onLoadMore();
		waitFor(() -> collect.collectList.size() == 22);
		assertEquals("没有更多收藏了", collect.footerText.getText().toString());

		collect.collectAdapter.getView(0, null, MyCollectActivity.collectListView).performClick();
		Intent goods = shadowOf(collect).getNextStartedActivity();
		assertEquals("22", goods.getStringExtra("goodsId"));

		// A picture coming in re-lays the list, which unpresses the row, so all are in first.
		waitFor(() -> {
			for (int i = 0; i < MyCollectActivity.collectListView.getChildCount(); i++) {
				ImageView picture = (ImageView) MyCollectActivity.collectListView.getChildAt(i).findViewById(R.id.goods_image);
				if (picture != null && !(picture.getDrawable() instanceof BitmapDrawable)) {
					return false;
				}
			}
			return true;
		});
		// Holds a finger down on child 1, the first data row below the header. Idling the looper
		// for one second lets the long-press fire and open the dialog.
		touch(MyCollectActivity.collectListView, MotionEvent.ACTION_DOWN, MyCollectActivity.collectListView.getChildAt(1).getTop() + 10);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		answer(R.id.dialog_cancel);
		// Cancel leaves the server's list at 22.
		assertEquals(22, server.shop.user(PHONE).collects.size());
		// Confirming at position 1 removes the first row, "22", so 21 rows remain with "21" now on
		// top, and the server keeps 21 as well.
		longPress(collect, 1, R.id.dialog_confirm);
		waitFor(() -> collect.collectList.size() == 21);
		assertEquals("21", collect.collectList.get(0).getGoodsInfoId());
		assertEquals(21, server.shop.user(PHONE).collects.size());
	}

	/**
	 * Positions 0 (header) and 3 (footer, past 2 rows) change nothing. Position 2 removes row
	 * index 1, which is "1", leaving only "2". Removing the last row then shows the empty view.
	 */
	@Test
	public void longPressOnTheHeaderOrFooterRemovesNothing() {
		logIn();
		MyCollectActivity collect = favourites(2);
		waitFor(() -> collect.collectList.size() == 2);
		longPress(collect, 0, R.id.dialog_confirm);
		longPress(collect, 3, R.id.dialog_confirm);
		longPress(collect, 2, R.id.dialog_confirm);
		waitFor(() -> collect.collectList.size() == 1);
		assertEquals(List.of("2"), server.shop.user(PHONE).collects);

		longPress(collect, 1, R.id.dialog_confirm);
		waitFor(() -> collect.collectList.isEmpty());
		assertEquals(View.VISIBLE, collect.findViewById(R.id.noCollect).getVisibility());
	}

	/**
	 * The first page holds 20 of 23 messages. One load-more brings the other 3 and leaves
	 * currentPage at 2. Mark-all-read must flag all 23, on screen and on the server, and a freshly
	 * opened screen then hides the button.
	 */
	@Test
	public void messagesPageMarkAllReadAndOpen() {
		logIn();
		// Clearing the read set first makes the mark-all-read button show when the list loads.
		server.shop.user(PHONE).readMessages.clear();
		MyMessageActivity messages = Robolectric.buildActivity(MyMessageActivity.class).setup().get();
		waitFor(() -> messages.messageList.size() == 20);
		assertEquals(View.VISIBLE, messages.allReadButton.getVisibility());
		messages.onLoadMore();
		waitFor(() -> messages.messageList.size() == 23);
		assertEquals(2, (int) messages.currentPage);

		click(messages, R.id.allRead);
		waitFor(() -> messages.messageList.stream().allMatch(m -> "yes".equals(m.getIsRead())));
		assertEquals(23, server.shop.user(PHONE).readMessages.size());
		MyMessageActivity allRead = Robolectric.buildActivity(MyMessageActivity.class).setup().get();
		waitFor(() -> allRead.messageList.size() == 20);
		assertEquals(View.GONE, allRead.allReadButton.getVisibility());

		// Clicking row 0 must pass that same message, by id, as the serializable "message" extra.
		messages.messageAdapter.getView(0, null, (AdapterView<?>) messages.findViewById(R.id.message)).performClick();
		MyMessage opened = (MyMessage) shadowOf(messages).getNextStartedActivity().getSerializableExtra("message");
		assertEquals(messages.messageList.get(0).getId(), opened.getId());
	}

	/**
	 * Without logIn the list still loads, but the mark-all-read button stays hidden.
	 */
	@Test
	public void markAllReadIsHiddenWhenLoggedOut() {
		MyMessageActivity messages = Robolectric.buildActivity(MyMessageActivity.class).setup().get();
		waitFor(() -> messages.messageList.size() == 20);
		assertEquals(View.GONE, messages.allReadButton.getVisibility());
	}

	/**
	 * Looks the message up in the server's own list by id; get() throws if that id is missing.
	 */
	private MessageDetailActivity detail(int id) {
		MyMessage message = server.shop.messages.stream().filter(m -> m.getId() == id).findFirst().get();
		return Robolectric.buildActivity(MessageDetailActivity.class, new Intent().putExtra("message", message)).setup().get();
	}

	/**
	 * Message 1 leads to a goods by priceId 101. Message 12 opens TemplateSixActivity, which then
	 * loads 4 advertises. Message 23 makes the detail screen finish as soon as it is set up.
	 */
	@Test
	public void messageDetailGoesToGoodsOrTemplateOrCloses() {
		MessageDetailActivity goods = detail(1);
		assertEquals("您关注的商品降价了（第1条）", text(goods, R.id.text));
		click(goods, R.id.immediately);
		Intent toGoods = shadowOf(goods).getNextStartedActivity();
		assertEquals("priceId", toGoods.getStringExtra("result"));
		assertEquals("101", toGoods.getStringExtra("priceId"));

		MessageDetailActivity template = detail(12);
		assertEquals(View.VISIBLE, template.findViewById(R.id.immediately).getVisibility());
		click(template, R.id.immediately);
		Intent toTemplate = shadowOf(template).getNextStartedActivity();
		assertEquals(TemplateSixActivity.class.getName(), toTemplate.getComponent().getClassName());
		TemplateSixActivity six = Robolectric.buildActivity(TemplateSixActivity.class, toTemplate).setup().get();
		waitFor(() -> six.advertises != null && six.advertises.size() == 4);

		assertTrue(detail(23).isFinishing());
	}
}
