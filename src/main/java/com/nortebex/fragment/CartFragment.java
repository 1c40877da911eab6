/*
 * Shopping-cart tab. onResume loads the user's rows through CartListCallback, or clears them when
 * logged out, and showRows redraws the list and the checked total. changeCount saves one row's
 * count and redraws at once. onClick either opens login or posts the checked rows for settlement,
 * collecting them in settling for SettleCallback. CartAdapter gets this fragment, so its rows can
 * call back into showRows and changeCount.
 */
package com.nortebex.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.b.a.HttpRequest;
import com.nortebex.activity.LoginActivity;
import com.nortebex.activity.R;
import com.nortebex.adapter.CartAdapter;
import com.nortebex.javabean.ShoppingCarGoods;
import com.nortebex.javabean.ShoppingCarGoodsList;
import com.nortebex.utils.ApiUrls;
import com.nortebex.utils.CacheSizes;
import com.nortebex.utils.UserSession;

import java.util.ArrayList;
import java.util.List;

/*
 * 购物车: the user's cart rows with their counts; the checked rows are settled into an order.
 */
public class CartFragment extends Fragment implements OnClickListener {

	/**
	 * Shared with CartAdapter and CartListCallback, and refilled in place, never replaced.
	 */
	List<ShoppingCarGoodsList> rows = new ArrayList<ShoppingCarGoodsList>();
	CartAdapter adapter;
	/**
	 * Kept for showRows and onResume, which both run after onCreateView has set it.
	 */
	View view;
	/** the rows being settled, handed on to the confirm screen */
	ArrayList<ShoppingCarGoods> settling;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.main_cart, container, false);
		adapter = new CartAdapter(getActivity(), rows, this);
		((ListView) view.findViewById(R.id.cart_list)).setAdapter(adapter);
		view.findViewById(R.id.cart_login).setOnClickListener(this);
		view.findViewById(R.id.cart_settle).setOnClickListener(this);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// The login button shows only while logged out.
		boolean loggedIn = UserSession.isLoggedIn(getActivity());
		view.findViewById(R.id.cart_login).setVisibility(loggedIn ? View.GONE : View.VISIBLE);
		if (loggedIn) {
			new HttpRequest().send(com.b.a.d.b.HttpMethod.POST, ApiUrls.getCartListUrl(), userParams(), new CartListCallback(this));
		} else {
			// Clearing when logged out drops any rows left from an earlier session.
			rows.clear();
			showRows();
		}
	}

	/**
	 * Base params every cart request starts from; each caller adds its own fields.
	 */
	com.b.a.d.RequestParams userParams() {
		com.b.a.d.RequestParams params = new com.b.a.d.RequestParams();
		params.addParam("userName", UserSession.getUserName(getActivity()));
		params.addParam("token", UserSession.getToken(getActivity()));
		return params;
	}

	/** Shows the rows (or the empty text) and the total of the checked ones. */
	public void showRows() {
		adapter.notifyDataSetChanged();
		view.findViewById(R.id.cart_empty).setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
		double total = 0;
		for (ShoppingCarGoodsList row : rows) {
			// Only rows whose checkedId is exactly "1" count. Checked rows 12.50 × 2 and 3.00 × 1
			// give 28.0, which CacheSizes.formatPrice formats. A non-numeric price or count
			// throws.
			if ("1".equals(row.getCheckedId())) {
				total += Double.parseDouble(row.getDiscountPrice()) * Integer.parseInt(row.getGoodsNumber());
			}
		}
		((TextView) view.findViewById(R.id.cart_total)).setText("合计：￥" + CacheSizes.formatPrice(total));
	}

	/** Saves a row's new count on the server. */
	public void changeCount(ShoppingCarGoodsList row) {
		// The row must already hold its new count; that count is sent here and used again by
		// showRows.
		com.b.a.d.RequestParams params = userParams();
		params.addParam("goodsPriceId", row.getGoodsPriceId());
		params.addParam("goodsNumber", row.getGoodsNumber());
		// list is false, so a successful save leaves rows untouched and only a failure shows a
		// toast.
		new HttpRequest().send(com.b.a.d.b.HttpMethod.POST, ApiUrls.getCartUpdateUrl(), params, new CartListCallback(this, false));
		// Redrawn before the reply arrives, so the total shows the new count right away, even if
		// the save fails later.
		showRows();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.cart_login) {
			startActivity(new Intent(getActivity(), LoginActivity.class));
			return;
		}
		// Any click other than the login button is treated as settle.
		settling = new ArrayList<ShoppingCarGoods>();
		com.b.a.d.RequestParams params = userParams();
		for (ShoppingCarGoodsList row : rows) {
			if ("1".equals(row.getCheckedId())) {
				// The index is read before the add, so the first checked row becomes
				// pricesId[0].id and number[0], the next [1], and so on with no gaps.
				params.addParam("pricesId[" + settling.size() + "].id", row.getGoodsPriceId());
				params.addParam("number[" + settling.size() + "]", row.getGoodsNumber());
				ShoppingCarGoods goods = new ShoppingCarGoods();
				goods.setPriceId(row.getGoodsPriceId());
				goods.setNumber(row.getGoodsNumber());
				settling.add(goods);
			}
		}
		// With nothing checked, only a toast is shown and no request goes out.
		if (settling.isEmpty()) {
			Toast.makeText(getActivity(), "请选择要结算的商品", Toast.LENGTH_SHORT).show();
		} else {
			new HttpRequest().send(com.b.a.d.b.HttpMethod.POST, ApiUrls.getSettleUrl(), params, new SettleCallback(this));
		}
	}
}
