/*
 * Receives the order-list response for one OrderFragment and writes straight into its
 * package-visible fields: orders, adapter and emptyView.
 */
package com.nortebex.baseactivity;

import android.view.View;
import android.widget.Toast;

import com.b.a.d.RequestCallBack;
import com.google.gson.Gson;
import com.nortebex.javabean.MyOrder;

/**
 * 订单列表: the orders of the page's group, or the empty text.
 */
class OrderListCallback extends RequestCallBack {

	private final OrderFragment fragment;

	OrderListCallback(OrderFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(String body) {
		// Clearing and refilling keeps the list instance the adapter already holds, so
		// notifyDataSetChanged shows the new orders.
		fragment.orders.clear();
		fragment.orders.addAll(new Gson().fromJson(body, MyOrder.class).getGoodsOrder());
		fragment.adapter.notifyDataSetChanged();
		// The empty text shows when the response holds no orders and hides otherwise.
		fragment.emptyView.setVisibility(fragment.orders.isEmpty() ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onFailure(String message) {
		// The fragment may be detached when the reply arrives. getActivity then returns null, and
		// no toast is shown.
		if (fragment.getActivity() != null) {
			Toast.makeText(fragment.getActivity(), message, Toast.LENGTH_SHORT).show();
		}
	}
}
