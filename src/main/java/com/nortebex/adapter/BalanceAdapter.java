/*
 * Binds Balance records to balance_item rows: the order number with the 订单号 label, then the time
 * and money strings exactly as the bean holds them.
 */
package com.nortebex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nortebex.activity.R;
import com.nortebex.javabean.Balance;

import java.util.List;

/**
 * 余额记录: order number, time and amount of each record.
 */
public class BalanceAdapter extends BeanListAdapter<Balance> {

	public BalanceAdapter(Context context, List<Balance> records) {
		super(context, records);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		convertView = row(R.layout.balance_item, convertView, parent);
		// The list is RecordBalanceActivity's records, so new rows appear once the callback has
		// appended to it and called notifyDataSetChanged.
		Balance record = list.get(position);
		((TextView) convertView.findViewById(R.id.balance_order)).setText("订单号：" + record.getOrderno());
		((TextView) convertView.findViewById(R.id.balance_time)).setText(record.getTime());
		((TextView) convertView.findViewById(R.id.balance_money)).setText(record.getMoney());
		return convertView;
	}
}
