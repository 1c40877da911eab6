/*
 * Answer to the address list request: the JSON list replaces the contents of the screen's
 * addresses list, the adapter is notified, and then either the empty state or the list is shown.
 */
package com.nortebex.activity;

import android.view.View;
import android.widget.Toast;

import com.b.a.d.RequestCallBack;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nortebex.javabean.UserAddress;

import java.util.List;

/**
 * 收货地址列表: shows the user's addresses, or the empty view when there are none.
 */
class LoadAddressesCallback extends RequestCallBack {

	private final AddressManageActivity activity;

	LoadAddressesCallback(AddressManageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String body) {
		List<UserAddress> addresses = new Gson().fromJson(body, new TypeToken<List<UserAddress>>() {}.getType());
		// The list is cleared and refilled in place, so the list object the screen holds stays the
		// same while its rows change.
		activity.addresses.clear();
		activity.addresses.addAll(addresses);
		activity.addressAdapter.notifyDataSetChanged();
		if (addresses.isEmpty()) {
			activity.showEmptyState();
		} else {
			activity.emptyLayout.setVisibility(View.GONE);
			activity.addressList.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onFailure(String message) {
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}
}
