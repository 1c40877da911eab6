/*
 * Tests the order list tabs, the list of goods still to review, and the review form. The order
 * tabs are pager fragments found by the FragmentPagerAdapter tag "android:switcher:<pager
 * id>:<page>". Each order page loads its own status group, so every list is awaited after its tab
 * is shown. A submitted review is then checked on the server, on the goods review list and in the
 * pending-review count.
 */
package com.nortebex.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.TextView;

import com.nortebex.javabean.GoodsComment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class MyOrderCommentTest extends ShopTestSupport {

	/**
	 * The fragment exists only once its page has been created, so callers idle the looper after
	 * switching tabs before calling this.
	 */
	private static ListView orders(MyOrderActivity activity, int page) {
		return (ListView) activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.order + ":" + page)
				.getView().findViewById(R.id.orderList);
	}

	/**
	 * The selected title shows in order_title_color and the others in order_title_gray.
	 */
	private static int titleColor(MyOrderActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getCurrentTextColor();
	}

	/**
	 * Page 0 holds one unpaid order, DD9001. Page 1 holds two paid orders, the first DD9002. Pages
	 * 2 and 3 hold one order each. Tab clicks and direct pager moves both recolor the titles.
	 */
	@Test
	public void myOrdersTabsListEachStatusGroupAndOpenDetails() {
		logIn();
		MyOrderActivity activity = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
		int selected = activity.getResources().getColor(R.color.order_title_color);
		int gray = activity.getResources().getColor(R.color.order_title_gray);
		assertEquals(selected, titleColor(activity, R.id.payment));
		ListView pending = orders(activity, 0);
		waitFor(() -> pending.getAdapter().getCount() == 1);
		pending.performItemClick(null, 0, 0);
		Intent unpaid = shadowOf(activity).getNextStartedActivity();
		assertEquals("DD9001", unpaid.getStringExtra("orderNo"));
		assertEquals("unpaid", unpaid.getStringExtra("result"));

		click(activity, R.id.deliveries);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(selected, titleColor(activity, R.id.delivery));
		assertEquals(gray, titleColor(activity, R.id.payment));
		ListView delivery = orders(activity, 1);
		waitFor(() -> delivery.getAdapter().getCount() == 2);
		delivery.performItemClick(null, 0, 0);
		Intent paid = shadowOf(activity).getNextStartedActivity();
		assertEquals("DD9002", paid.getStringExtra("orderNo"));
		assertEquals("paid", paid.getStringExtra("result"));

		((ViewPager) activity.findViewById(R.id.order)).setCurrentItem(2);
		// Moving the pager without a tab click must still recolor the titles.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(selected, titleColor(activity, R.id.complete));
		ListView completed = orders(activity, 2);
		waitFor(() -> completed.getAdapter().getCount() == 1);
		click(activity, R.id.cancelled);
		shadowOf(Looper.getMainLooper()).idle();
		ListView cancelled = orders(activity, 3);
		waitFor(() -> cancelled.getAdapter().getCount() == 1);
		assertEquals(selected, titleColor(activity, R.id.cancel));
	}

	/**
	 * 22 goods await review, 20 on the first page. As in the favourites test, a load-more with the
	 * network off must not keep the next one from bringing the last 2.
	 */
	@Test
	public void myCommentsPageAndOpenTheReviewForm() {
		logIn();
		MyCommentActivity comments = Robolectric.buildActivity(MyCommentActivity.class).setup().get();
		waitFor(() -> comments.commentList.size() == 20);
		network(false);
		comments.onLoadMore();
		network(true);
		comments.onLoadMore();
		waitFor(() -> comments.commentList.size() == 22);
		assertEquals("没有更多了", comments.footerText.getText().toString());
		// Row 0 opens the review form with its goods id, comment id and name.
		comments.commentAdapter.getView(0, null, comments.commentListView).performClick();
		Intent review = shadowOf(comments).getNextStartedActivity();
		assertEquals("1", review.getStringExtra("goodsId"));
		assertEquals("DD9004-0", review.getStringExtra("CommentId"));
		assertEquals("泰国金枕榴莲", review.getStringExtra("goodsName"));
	}

	/**
	 * The form checks in order: review text, description rating, then service-attitude rating. The
	 * middle rating gives level "4". The saved review appears first among goods 2's reviews and is
	 * counted under middle.
	 */
	@Test
	public void writeAReviewThatShowsOnTheGoodsReviews() {
		logIn();
		Intent intent = new Intent().putExtra("goodsId", "2").putExtra("CommentId", "DD9004-1")
				.putExtra("goodsName", "新西兰佳沛奇异果").putExtra("goodsIntro", "精选").putExtra("picName", "pic1.png");
		EvaluationGoods review = Robolectric.buildActivity(EvaluationGoods.class, intent).setup().get();
		assertEquals("新西兰佳沛奇异果", text(review, R.id.goodsName));
		click(review, R.id.save);
		assertEquals("商品评价不能为空", ShadowToast.getTextOfLatestToast());
		type(review, R.id.userDescription, "很甜，下次再买");
		click(review, R.id.save);
		assertEquals("描述相符不能为0", ShadowToast.getTextOfLatestToast());
		((RatingBar) review.findViewById(R.id.description)).setProgress(5);
		((RatingBar) review.findViewById(R.id.logisticsService)).setProgress(4);
		click(review, R.id.save);
		assertEquals("服务态度不能为0", ShadowToast.getTextOfLatestToast());
		((RatingBar) review.findViewById(R.id.serviceAttitude)).setProgress(3);
		((RadioButton) review.findViewById(R.id.middleevaluate)).performClick();
		click(review, R.id.save);
		waitFor(review::isFinishing);

		GoodsComment saved = server.shop.goods("2").comments.get(0);
		assertEquals("4", saved.getCommentLevel());
		assertEquals(PHONE, saved.getUser());
		GoodsDiscussActivity discuss = Robolectric.buildActivity(GoodsDiscussActivity.class,
				new Intent().putExtra("goodId", "2")).setup().get();
		waitFor(() -> discuss.commentList.size() == 1);
		assertEquals("很甜，下次再买", discuss.commentList.get(0).getCommentContent());
		assertEquals("中评(1)", text(discuss, R.id.middleDiscuss));

		MyCommentActivity comments = Robolectric.buildActivity(MyCommentActivity.class).setup().get();
		waitFor(() -> comments.currentComment != null);
		// The total count reads "21", one fewer than the 22 rows the previous test pages through,
		// after reviewing DD9004-1.
		assertEquals("21", comments.currentComment.getTotalCount());
	}
}
