/*
 * Parses the user's tickets into CouponsActivity.coupons and shows the empty layout or the list.
 * It then installs both the adapter and a click listener. Only tickets of type "3" react to taps:
 * they open CouponConfirmOrderActivity with the ticket number and goods price id, and other
 * tickets do nothing.
 */
package com.nortebex.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.b.a.d.RequestCallBack;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nortebex.adapter.CouponAdapter;
import com.nortebex.javabean.UserTickets;

import java.util.List;

/**
 * 我的优惠券: the list, or the empty view; a goods coupon (type 3) opens its exchange order.
 */
class CouponListCallback extends RequestCallBack {

	private final CouponsActivity activity;

	CouponListCallback(CouponsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String body) {
		activity.coupons = new Gson().fromJson(body, new TypeToken<List<UserTickets>>() {}.getType());
		boolean empty = activity.coupons.isEmpty();
		activity.noCouponsLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
		activity.couponsList.setVisibility(empty ? View.GONE : View.VISIBLE);
		activity.couponsList.setAdapter(new CouponAdapter(activity, activity.coupons));
		// A new listener is set on every success; it reads activity.coupons when tapped, so it
		// sees the latest parsed list.
		activity.couponsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				UserTickets ticket = activity.coupons.get(position);
				// The constant comes first in equals, so a null type simply fails the test.
				if ("3".equals(ticket.getType())) {
					activity.startActivity(new Intent(activity, CouponConfirmOrderActivity.class)
							.putExtra("ticketNo", ticket.getTicketNo()).putExtra("priceId", ticket.getGoodsPriceId()));
				}
			}
		});
	}

	@Override
	public void onFailure(String message) {
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}
}
