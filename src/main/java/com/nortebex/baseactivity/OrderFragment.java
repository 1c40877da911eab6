/*
 * Base page for the order tabs. onCreateView wires a ListView to an OrderListAdapter over the
 * shared orders list. Every onResume posts a request for the first 20 orders of group(), and
 * OrderListCallback then refills that list and toggles the empty text. Subclasses choose the
 * group, and through result() the mode the details screen opens in. A tap opens
 * OrderDetailsActivity with the order number.
 */
package com.nortebex.baseactivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.b.a.HttpRequest;
import com.nortebex.activity.OrderDetailsActivity;
import com.nortebex.activity.R;
import com.nortebex.adapter.OrderListAdapter;
import com.nortebex.javabean.GoodsOrder;
import com.nortebex.utils.ApiUrls;
import com.nortebex.utils.UserSession;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单的一页: the user's orders of one status group; a tap opens the order's details.
 */
public abstract class OrderFragment extends Fragment implements AdapterView.OnItemClickListener {

	/**
	 * Package-visible so OrderListCallback can write to it. It is only cleared and refilled, never
	 * replaced, so the adapter and onItemClick always see the same list.
	 */
	List<GoodsOrder> orders = new ArrayList<GoodsOrder>();
	OrderListAdapter adapter;
	TextView emptyView;

	/** 订单类型: 1 待付款, 2 配送中, 3 完成, 4 已取消 */
	protected abstract String group();

	/** What the details screen shows: "unpaid" with the pay button, "paid" without. */
	protected String result() {
		// Groups that do not override this open their details as "paid".
		return "paid";
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.order_list, container, false);
		emptyView = (TextView) view.findViewById(R.id.noOrder);
		ListView list = (ListView) view.findViewById(R.id.orderList);
		adapter = new OrderListAdapter(getActivity(), orders);
		list.setAdapter(adapter);
		list.setOnItemClickListener(this);
		return view;
	}

	@Override
	public void onResume() {
		// Runs on every resume, so coming back from the details screen reloads the page.
		super.onResume();
		com.b.a.d.RequestParams params = new com.b.a.d.RequestParams();
		params.addParam("userName", UserSession.getUserName(getActivity()));
		params.addParam("token", UserSession.getToken(getActivity()));
		params.addParam("type", group());
		// Always page 1 with 20 rows, so orders after the twentieth are not loaded.
		params.addParam("page", "1");
		params.addParam("rows", "20");
		new HttpRequest().send(com.b.a.d.b.HttpMethod.POST, ApiUrls.getOrderListUrl(), params, new OrderListCallback(this));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes orders directly because the adapter shows that same list in order.
		startActivity(new Intent(getActivity(), OrderDetailsActivity.class)
				.putExtra("orderNo", orders.get(position).getOrderNo()).putExtra("result", result()));
	}
}
