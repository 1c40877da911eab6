/*
 * Covers search with hot words and history, the goods list with paging, price and time sorting and
 * category buttons, FlowLayout row geometry, and the new-arrivals cache, all in Robolectric
 * against the shop test server. The expected counts (11 hot words, 24 goods for "精选", 12 in
 * category 1 with 4 in its second button) come from the server's data. Network-backed results are
 * awaited with waitFor; lifecycle and clicks are driven directly.
 */
package com.nortebex.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;

import com.nortebex.javabean.GoodsSecondShow;
import com.nortebex.server.ShopServer;
import com.nortebex.viewutils.FlowLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class CatalogTest extends ShopTestSupport {

	/**
	 * Assumes every child is a Button; any other child fails the cast.
	 */
	private static List<String> chips(View flow) {
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < ((ViewGroup) flow).getChildCount(); i++) {
			texts.add(((Button) ((ViewGroup) flow).getChildAt(i)).getText().toString());
		}
		return texts;
	}

	/**
	 * Discount prices arrive as strings and are parsed for ordering checks.
	 */
	private static List<Double> prices(SecondClassGoodsActivity list) {
		List<Double> prices = new ArrayList<Double>();
		for (GoodsSecondShow goods : list.goodsList) {
			prices.add(Double.parseDouble(goods.getGoodsPrice().getDiscountPrice()));
		}
		return prices;
	}

	@Test
	public void searchWithHotKeywordsAndHistory() {
		ActivityController<SearchGoodsActivity> controller = Robolectric.buildActivity(SearchGoodsActivity.class).setup();
		SearchGoodsActivity search = controller.get();
		View hot = search.findViewById(R.id.search_mFlow);
		waitFor(() -> ((ViewGroup) hot).getChildCount() > 0);
		assertEquals(11, chips(hot).size());
		assertEquals("榴莲", chips(hot).get(0));
		((ViewGroup) hot).getChildAt(0).performClick();
		assertEquals("榴莲", shadowOf(search).getNextStartedActivity().getStringExtra("keyword"));
		// The history row stays hidden while no search has been made.
		assertEquals(View.GONE, search.findViewById(R.id.recordLayout).getVisibility());

		click(search, R.id.search_button);
		assertEquals("请输入关键字搜索", ShadowToast.getTextOfLatestToast());
		// "坚果" is searched twice, so the history shown later lists "芒果" then "坚果" once each,
		// newest first. The input box is emptied after each search.
		for (String keyword : new String[] { "坚果", "芒果", "坚果" }) {
			type(search, R.id.head_shoushuo, keyword);
			click(search, R.id.search_button);
			assertEquals(keyword, shadowOf(search).getNextStartedActivity().getStringExtra("keyword"));
			assertEquals("", text(search, R.id.head_shoushuo));
		}
		// Bringing the activity back to the foreground makes it show the saved history.
		controller.pause().stop().restart().start().resume();
		View history = search.findViewById(R.id.record_mFlow);
		assertEquals(View.VISIBLE, search.findViewById(R.id.recordLayout).getVisibility());
		assertEquals(List.of("芒果", "坚果"), chips(history));
		((ViewGroup) history).getChildAt(1).performClick();
		assertEquals("坚果", shadowOf(search).getNextStartedActivity().getStringExtra("keyword"));

		click(search, R.id.delete_record);
		assertEquals(View.GONE, search.findViewById(R.id.recordLayout).getVisibility());
	}

	@Test
	public void goodsListByKeywordSortsPagesAndOpensGoods() {
		SecondClassGoodsActivity list = Robolectric.buildActivity(SecondClassGoodsActivity.class,
				new Intent().putExtra("keyword", "精选")).setup().get();
		// The first page holds 20 goods and load-more adds the last 4, after which the footer
		// reports no more.
		waitFor(() -> list.goodsList.size() == 20);
		list.onLoadMore();
		waitFor(() -> list.goodsList.size() == 24);
		assertEquals("没有更多商品了", list.footerText.getText().toString());

		// The first price click sorts high to low and the second low to high. The page loaded
		// after sorting keeps the order, as checked against a sorted copy.
		click(list, R.id.rb_price);
		waitFor(() -> list.goodsList.size() == 20 && prices(list).get(0) > prices(list).get(19));
		click(list, R.id.rb_price);
		waitFor(() -> prices(list).get(0) < prices(list).get(19));
		list.onLoadMore();
		waitFor(() -> list.goodsList.size() == 24);
		List<Double> ascending = new ArrayList<Double>(prices(list));
		ascending.sort(null);
		assertEquals(ascending, prices(list));

		click(list, R.id.rb_time);
		// Sorting by time puts the newest goods first.
		waitFor(() -> list.goodsList.size() == 20 && "2015-12-24 09:00:00".equals(list.goodsList.get(0).getGoodsInfoCreateTime()));

		list.adapter.getView(0, null, list.listView).performClick();
		Intent goods = shadowOf(list).getNextStartedActivity();
		assertEquals(list.goodsList.get(0).getGoodsPrice().getGoodsPriceId(), goods.getStringExtra("priceId"));
		click(list, R.id.head_shoushuo);
		assertEquals(SearchGoodsActivity.class.getName(), started(list));
	}

	@Test
	public void categoryPageOpensTheCategoryGoodsWithItsSecondLevelButtons() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		click(main, R.id.tab_category);
		ListView categories = (ListView) main.findViewById(R.id.category_list);
		waitFor(() -> categories.getAdapter().getCount() == 3);
		// Row 0 of the category list opens the goods list with category id "1".
		categories.performItemClick(null, 0, 0);
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals("1", intent.getStringExtra("id"));

		SecondClassGoodsActivity list = Robolectric.buildActivity(SecondClassGoodsActivity.class, intent).setup().get();
		View flow = list.findViewById(R.id.secondgoodsclass_FlowLayout);
		assertEquals(List.of("全部", "进口水果", "国产水果"), chips(flow));
		waitFor(() -> list.goodsList.size() == 12);
		click(list, R.id.rb_price);
		click(list, R.id.rb_price);
		waitFor(() -> prices(list).get(0) < prices(list).get(11));
		// Button 2 narrows the list to 4 goods, still sorted low to high, and only that button
		// turns orange_yellow.
		list.categoryButtons.get(2).performClick();
		waitFor(() -> list.goodsList.size() == 4);
		assertEquals(List.of(10.2, 17.5, 75.6, 82.9), prices(list));
		assertEquals(list.getResources().getColor(R.color.orange_yellow), list.categoryButtons.get(2).getCurrentTextColor());
		assertEquals(list.getResources().getColor(R.color.gray), list.categoryButtons.get(0).getCurrentTextColor());
		list.categoryButtons.get(0).performClick();
		waitFor(() -> list.goodsList.size() == 12);
	}

	@Test
	public void chipRowsStartBelowTheTallestChipAbove() {
		// Width 150 fits two 60-wide chips in the first row, so the third wraps. The first row is
		// as tall as its 50 chip, the third starts at 55, and the height is 55 + 20 = 75.
		FlowLayout flow = new FlowLayout(RuntimeEnvironment.getApplication());
		for (int height : new int[] { 50, 20, 20 }) {
			flow.addView(new View(RuntimeEnvironment.getApplication()), new ViewGroup.LayoutParams(60, height));
		}
		flow.measure(View.MeasureSpec.makeMeasureSpec(150, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		flow.layout(0, 0, 150, flow.getMeasuredHeight());
		assertEquals(55, flow.getChildAt(2).getTop());
		assertEquals(75, flow.getMeasuredHeight());
	}

	@Test
	public void newArrivalsShowTheCacheFirstThenTheFreshList() throws Exception {
		// The first online load shows all 24 goods, and the list is then available to the offline
		// run below.
		NewPrefectureActivity first = Robolectric.buildActivity(NewPrefectureActivity.class).setup().get();
		waitFor(() -> first.prefectureList != null && first.prefectureList.size() == 24);
		assertEquals("2015-12-24 09:00:00", server.shop.goods("23").goodsInfoCreateTime);
		assertEquals("123", first.prefectureList.get(0).getGoodsPriceId());

		// With the server stopped, a toast appears and the 24 cached goods are still shown.
		server.stop();
		NewPrefectureActivity offline = Robolectric.buildActivity(NewPrefectureActivity.class).setup().get();
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals(24, offline.prefectureList.size());

		server = new ShopServer();
		server.start(0);
		// Removing goods "23" makes the fresh list hold 23 items, so the fresh result replaces the
		// cached one.
		server.shop.goods.remove(server.shop.goods("23"));
		NewPrefectureActivity fresh = Robolectric.buildActivity(NewPrefectureActivity.class).setup().get();
		waitFor(() -> fresh.prefectureList.size() == 23);
		GridView grid = (GridView) fresh.findViewById(R.id.grid);
		grid.getAdapter().getView(0, null, grid).performClick();
		assertEquals("111", shadowOf(fresh).getNextStartedActivity().getStringExtra("priceId"));
	}
}
