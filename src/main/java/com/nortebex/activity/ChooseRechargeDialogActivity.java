/*
 * Lists recharge packages fetched from the server and returns the chosen one to the caller as a
 * result. RechargeListCallback answers the request and fills packages and adapter. A row's
 * position must match the element at the same index in packages, because a tap reads money and
 * keyWord from that element.
 */
package com.nortebex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.b.a.HttpRequest;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择充值金额: the server's recharge packages; a tap returns its text (money) and key (keyWord).
 */
public class ChooseRechargeDialogActivity extends android.app.Activity implements AdapterView.OnItemClickListener {

	/**
	 * Raw JSON elements; each must be an object with string money and keyWord fields, or the tap
	 * throws.
	 */
	List<JsonElement> packages = new ArrayList<JsonElement>();
	/**
	 * Created empty here; rows appear only when the request answers.
	 */
	ArrayAdapter<String> adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.choose_recharge);
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
		ListView list = (ListView) findViewById(R.id.recharge_list);
		list.setAdapter(adapter);
		list.setOnItemClickListener(this);
		new HttpRequest().send(com.b.a.d.b.HttpMethod.POST, com.nortebex.utils.ApiUrls.getRechargePackagesUrl(), new RechargeListCallback(this));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent data = new Intent();
		data.putExtra("money", packages.get(position).getAsJsonObject().get("money").getAsString());
		data.putExtra("keyWord", packages.get(position).getAsJsonObject().get("keyWord").getAsString());
		// RESULT_OK with both extras; backing out leaves the default canceled result and no data.
		setResult(RESULT_OK, data);
		finish();
	}
}
