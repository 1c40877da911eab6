/*
 * Turns the balance answer into Balance objects, appends them to the screen's records and notifies
 * the adapter. It shows the empty view only when this answer held no records; failures toast the
 * message.
 */
package com.nortebex.activity;

import android.view.View;
import android.widget.Toast;

import com.b.a.d.RequestCallBack;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nortebex.javabean.Balance;

import java.util.List;

/**
 * 余额记录: shows the records, or the empty view when there are none.
 */
class RecordBalanceCallback extends RequestCallBack {

	private final RecordBalanceActivity activity;

	RecordBalanceCallback(RecordBalanceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String body) {
		List<Balance> records = new Gson().fromJson(body, new TypeToken<List<Balance>>() {}.getType());
		activity.records.addAll(records);
		activity.adapter.notifyDataSetChanged();
		// Tests this answer's list rather than activity.records, so the empty view reflects only
		// what the server just returned.
		activity.emptyView.setVisibility(records.isEmpty() ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onFailure(String message) {
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}
}
