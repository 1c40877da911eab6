/*
 * Binds UserAddress rows for the address list. Each row shows name and phone, a detail line marked
 * as default when defaultId is "1", and an edit button. The button starts AddAddressActivity with
 * the address fields as extras.
 */
package com.nortebex.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nortebex.activity.AddAddressActivity;
import com.nortebex.activity.R;
import com.nortebex.javabean.UserAddress;

import java.util.List;

/**
 * 收货地址: name, phone and address of each row; its edit button opens the form filled with it.
 */
public class AddressAdapter extends BeanListAdapter<UserAddress> {

	public AddressAdapter(Context context, List<UserAddress> addresses) {
		super(context, addresses);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		convertView = row(R.layout.address_item, convertView, parent);
		final UserAddress address = list.get(position);
		// Province, city and area joined by single spaces, for example "A B C". It is used both in
		// the detail line and as the shippingAddress extra.
		final String region = address.getProvinceName() + " " + address.getCityName() + " " + address.getAreaName();
		((TextView) convertView.findViewById(R.id.address_name)).setText(address.getRealUserName() + "  " + address.getMobilePhone());
		((TextView) convertView.findViewById(R.id.address_detail)).setText(
				("1".equals(address.getDefaultId()) ? "[默认] " : "") + region + " " + address.getStreetName() + " " + address.getDetailAddress());
		// A new listener is set on every bind and replaces the recycled view's old one, so the
		// button always edits the address now shown.
		convertView.findViewById(R.id.address_edit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				bundle.putString("addressId", address.getId());
				bundle.putString("name", address.getRealUserName());
				bundle.putString("phone", address.getMobilePhone());
				bundle.putString("shippingAddress", region);
				bundle.putString("provinceString", address.getProvinceName());
				bundle.putString("cityString", address.getCityName());
				bundle.putString("areaString", address.getAreaName());
				bundle.putString("streetName", address.getStreetName());
				bundle.putString("detailAddress", address.getDetailAddress());
				context.startActivity(new Intent(context, AddAddressActivity.class).putExtras(bundle));
			}
		});
		return convertView;
	}
}
