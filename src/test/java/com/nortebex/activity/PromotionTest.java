/*
 * Covers the ad-driven promotion screens: template activities, weekly specials, a collage page, a
 * banner page and two paged goods lists. Each screen fetches its ads or goods from the test server
 * after setup, so every check first waits for an adapter row count, a bitmap or a loaded field. It
 * then follows clicks through the priceId or url extras of the started intent. ads() reads the
 * server's own ad list, so expected link ids come from the same data the screen received.
 */
package com.nortebex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.nortebex.javabean.AdvertiseManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class PromotionTest extends ShopTestSupport {

	/**
	 * Passes the ad position as the "adPositionNo" extra, from which the templates load their ads.
	 */
	private <T extends Activity> T open(Class<T> screen, String position) {
		return Robolectric.buildActivity(screen, new Intent().putExtra("adPositionNo", position)).setup().get();
	}

	private static int rows(Activity activity, int id) {
		AdapterView<?> list = (AdapterView<?>) activity.findViewById(id);
		// Returns -1 until an adapter is set, so waitFor keeps polling instead of failing on a
		// null adapter.
		return list.getAdapter() == null ? -1 : list.getAdapter().getCount();
	}

	private List<AdvertiseManager> ads(String position) {
		// Keeps the server's order, so index n is the nth ad the screen receives for that
		// position.
		return server.shop.advertises.stream().filter(ad -> ad.getLocal().equals(position)).toList();
	}

	@Test
	public void templatesShowTheirAdsAndDefaultPositions() {
		// Templates one, three and four are opened without a position number and still fill their
		// lists; five to seven are given theirs.
		TemplateOneActivity one = open(TemplateOneActivity.class, "");
		waitFor(() -> rows(one, R.id.gridView) == 3);
		ImageView top = (ImageView) one.findViewById(R.id.image_top);
		// The top image counts as loaded only once a BitmapDrawable replaces what the layout set.
		waitFor(() -> top.getDrawable() instanceof BitmapDrawable);

		TemplateThreeActivity three = open(TemplateThreeActivity.class, "");
		waitFor(() -> rows(three, R.id.listView) == 3);
		TemplateFourActivity four = open(TemplateFourActivity.class, "");
		waitFor(() -> rows(four, R.id.templateFour_list) == 1);
		TemplateFiveActivity five = open(TemplateFiveActivity.class, "501");
		waitFor(() -> rows(five, R.id.template_five_listView) == 3);
		TemplateSixActivity six = open(TemplateSixActivity.class, "601");
		waitFor(() -> rows(six, R.id.gridView) == 3);
		TemplateSevenActivity seven = open(TemplateSevenActivity.class, "701");
		waitFor(() -> rows(seven, R.id.gridView) == 3);
	}

	@Test
	public void tooFewAdsCloseTheTemplateWithTheCodesToast() {
		// Positions the server cannot fill close the template; templates one and five show
		// different failure toasts, and four just finishes.
		TemplateOneActivity one = open(TemplateOneActivity.class, "99992");
		waitFor(one::isFinishing);
		assertEquals("获取数据失败，请重新获取", ShadowToast.getTextOfLatestToast());
		TemplateFiveActivity five = open(TemplateFiveActivity.class, "404");
		waitFor(five::isFinishing);
		assertEquals("获取数据失败！", ShadowToast.getTextOfLatestToast());
		TemplateFourActivity four = open(TemplateFourActivity.class, "99992");
		waitFor(four::isFinishing);
	}

	@Test
	public void linkedBannersOpenTheirGoods() {
		TemplateSixActivity six = open(TemplateSixActivity.class, "601");
		waitFor(() -> six.advertises != null);
		// image_top maps to the first ad of position 601; image_below in template seven maps to
		// the third ad of 701.
		click(six, R.id.image_top);
		assertEquals(ads("601").get(0).getLinkId(), shadowOf(six).getNextStartedActivity().getStringExtra("priceId"));

		TemplateSevenActivity seven = open(TemplateSevenActivity.class, "701");
		waitFor(() -> seven.advertises != null);
		click(seven, R.id.image_below);
		assertEquals(ads("701").get(2).getLinkId(), shadowOf(seven).getNextStartedActivity().getStringExtra("priceId"));
	}

	@Test
	public void weeklySpecialOpensGoodsAndWebPages() {
		WeeklySpecialActivity weekly = Robolectric.buildActivity(WeeklySpecialActivity.class).setup().get();
		waitFor(() -> rows(weekly, R.id.grid_sale) == 4);
		AdapterView<?> grid = (AdapterView<?>) weekly.findViewById(R.id.grid_sale);
		// Grid position 0 carries a goods link and opens GoodsMessageActivity; position 3 carries
		// a web link whose url AdvertiseWebActivity loads into its WebView.
		grid.performItemClick(null, 0, 0);
		Intent goods = shadowOf(weekly).getNextStartedActivity();
		assertEquals(GoodsMessageActivity.class.getName(), goods.getComponent().getClassName());
		assertEquals(ads("776").get(0).getLinkId(), goods.getStringExtra("priceId"));

		grid.performItemClick(null, 3, 3);
		Intent web = shadowOf(weekly).getNextStartedActivity();
		assertEquals("https://shop.example/weekly.html", web.getStringExtra("url"));
		AdvertiseWebActivity page = Robolectric.buildActivity(AdvertiseWebActivity.class, web).setup().get();
		assertEquals("https://shop.example/weekly.html", shadowOf((WebView) page.findViewById(R.id.advertise_web)).getLastLoadedUrl());
	}

	@Test
	public void weeklyNewSpecialCollageOpensGoods() {
		WeeklyNewSpecialActivity collage = Robolectric.buildActivity(WeeklyNewSpecialActivity.class).setup().get();
		waitFor(() -> collage.advertises != null);
		// The collage takes ten ads, and below_right_img is wired to the eighth one (index 7) of
		// position 761.
		assertEquals(10, collage.advertises.size());
		click(collage, R.id.below_right_img);
		assertEquals(ads("761").get(7).getLinkId(), shadowOf(collage).getNextStartedActivity().getStringExtra("priceId"));

		// Offline the ads never load, so image taps start nothing, while back still finishes the
		// screen.
		network(false);
		WeeklyNewSpecialActivity offline = Robolectric.buildActivity(WeeklyNewSpecialActivity.class).setup().get();
		click(offline, R.id.top_image);
		assertEquals(null, shadowOf(offline).getNextStartedActivity());
		click(offline, R.id.back);
		assertTrue(offline.isFinishing());
	}

	@Test
	public void doubleTwelveShowsBannerAndListAndItsFooterCloses() {
		DoubleTweleActivity twelve = Robolectric.buildActivity(DoubleTweleActivity.class).setup().get();
		waitFor(() -> rows(twelve, R.id.twele_listView) == 3);
		ImageView banner = (ImageView) twelve.findViewById(R.id.twele_image);
		waitFor(() -> banner.getDrawable() instanceof BitmapDrawable);
		// The footer acts as a close button and finishes the screen.
		click(twelve, R.id.twele_footer);
		assertTrue(twelve.isFinishing());
	}

	@Test
	public void saleAreaPagesAndShowsTheEmptyView() {
		SaleAreaActivity sale = Robolectric.buildActivity(SaleAreaActivity.class).setup().get();
		// The first page of sale goods holds 20; a load-more made offline adds nothing, and the
		// next one online brings the last 4, after which the footer reads "没有更多商品了".
		waitFor(() -> sale.goods != null && sale.goods.size() == 20);
		network(false);
		sale.onLoadMore();
		network(true);
		sale.onLoadMore();
		waitFor(() -> sale.goods.size() == 24);
		assertEquals("没有更多商品了", sale.footerText.getText().toString());
		// A row click opens the goods by that row's price id.
		sale.goodsAdapter.getView(0, null, sale.saleAreaList).performClick();
		assertEquals(sale.goods.get(0).getGoodsPriceId(), shadowOf(sale).getNextStartedActivity().getStringExtra("priceId"));

		// With the server's goods cleared, the empty view shows and the list is hidden.
		server.shop.goods.clear();
		SaleAreaActivity empty = Robolectric.buildActivity(SaleAreaActivity.class).setup().get();
		waitFor(() -> empty.emptyView.getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, empty.saleAreaList.getVisibility());
	}

	@Test
	public void giftAreaPagesAndShowsTheEmptyView() {
		GiftAreaActivity gift = Robolectric.buildActivity(GiftAreaActivity.class).setup().get();
		// The gift area pages the same way: 20, then 2 more after a failed offline attempt, with
		// the footer left visible.
		waitFor(() -> gift.giftList.size() == 20);
		network(false);
		gift.onLoadMore();
		network(true);
		gift.onLoadMore();
		waitFor(() -> gift.giftList.size() == 22);
		assertEquals(View.VISIBLE, gift.footerView.getVisibility());

		server.shop.giftGoods.clear();
		GiftAreaActivity empty = Robolectric.buildActivity(GiftAreaActivity.class).setup().get();
		waitFor(() -> empty.noGiftView.getVisibility() == View.VISIBLE);
	}
}
