/*
 * Binds each of the user's tickets to a coupon_item row: name, value after ￥, rule and the
 * begin-to-end dates. Unusable ones are faded.
 */
package com.nortebex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nortebex.activity.R;
import com.nortebex.javabean.UserTickets;

import java.util.List;

/**
 * 优惠券: name, value, rule and dates of each coupon; one that cannot be used is greyed out.
 */
public class CouponAdapter extends BeanListAdapter<UserTickets> {

	public CouponAdapter(Context context, List<UserTickets> tickets) {
		super(context, tickets);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		convertView = row(R.layout.coupon_item, convertView, parent);
		UserTickets ticket = list.get(position);
		((TextView) convertView.findViewById(R.id.coupon_name)).setText(ticket.getTypeName());
		((TextView) convertView.findViewById(R.id.coupon_value)).setText("￥" + ticket.getValue());
		((TextView) convertView.findViewById(R.id.coupon_rule)).setText(ticket.getTypeIntro());
		((TextView) convertView.findViewById(R.id.coupon_time)).setText(ticket.getBeginTime() + " 至 " + ticket.getEndTime());
		// Only the exact string "no" makes a coupon unusable. Null or any other value counts as
		// usable, so "yes" shows 可用 at full alpha.
		boolean usable = !"no".equals(ticket.getIsUse());
		((TextView) convertView.findViewById(R.id.coupon_state)).setText(usable ? "可用" : "不可用");
		// Alpha is set in both branches because a reused row may still carry 0.4 from an earlier
		// unusable coupon.
		convertView.setAlpha(usable ? 1f : 0.4f);
		return convertView;
	}
}
