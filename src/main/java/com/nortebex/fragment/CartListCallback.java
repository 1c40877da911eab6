/*
 * Handles cart responses for CartFragment. The list flag decides whether a success replaces the
 * rows (cart load) or is ignored (count update). A failure always toasts while the fragment is
 * attached.
 */
package com.nortebex.fragment;

import android.widget.Toast;

import com.b.a.d.RequestCallBack;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nortebex.javabean.ShoppingCarGoodsList;

import java.util.List;

/**
 * 购物车列表 (or, for a count change, only its failure message).
 */
class CartListCallback extends RequestCallBack {

	private final CartFragment fragment;
	private final boolean list;

	CartListCallback(CartFragment fragment) {
		this(fragment, true);
	}

	CartListCallback(CartFragment fragment, boolean list) {
		this.fragment = fragment;
		this.list = list;
	}

	@Override
	public void onSuccess(String body) {
		if (list) {
			// The TypeToken keeps the element type, which erasure would lose with a plain
			// List.class. The body must be a JSON array of cart rows.
			List<ShoppingCarGoodsList> rows = new Gson().fromJson(body, new TypeToken<List<ShoppingCarGoodsList>>() {}.getType());
			// Refilled in place so CartAdapter keeps its list instance.
			fragment.rows.clear();
			fragment.rows.addAll(rows);
			fragment.showRows();
		}
	}

	@Override
	public void onFailure(String message) {
		// A detached fragment has no activity, so the toast is skipped.
		if (fragment.getActivity() != null) {
			Toast.makeText(fragment.getActivity(), message, Toast.LENGTH_SHORT).show();
		}
	}
}
