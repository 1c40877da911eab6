/*
 * Parses the server's JSON address list into the screen's addresses field, then shows either the
 * empty layout or the list, never both, and gives the list a new adapter over the parsed
 * addresses.
 */
package com.nortebex.activity;

import android.view.View;
import android.widget.Toast;

import com.b.a.d.RequestCallBack;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nortebex.adapter.AddressAdapter;

/**
 * 选择收货地址的列表, or the empty view when there are none.
 */
class AddressListCallback extends RequestCallBack {

	private final ConfirmOrderAddressManageActivity activity;

	AddressListCallback(ConfirmOrderAddressManageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String body) {
		// The TypeToken keeps the UserAddress element type for Gson; the parsed list replaces any
		// earlier one, and the adapter below reads it.
		activity.addresses = new Gson().fromJson(body, new TypeToken<java.util.List<com.nortebex.javabean.UserAddress>>() {}.getType());
		boolean empty = activity.addresses.isEmpty();
		activity.noAddressLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
		activity.addressList.setVisibility(empty ? View.GONE : View.VISIBLE);
		// The adapter is set even for an empty list, so rows from an earlier answer are replaced.
		activity.addressList.setAdapter(new AddressAdapter(activity, activity.addresses));
	}

	@Override
	public void onFailure(String message) {
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}
}
