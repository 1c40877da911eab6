/*
 * Shows each points-exchange item in a redemption_item row: picture from the image base URL plus
 * its picture name, the name, and the score followed by 积分, so 500 gives "500积分". Rows carry no
 * click handling.
 */
package com.nortebex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nortebex.activity.R;
import com.nortebex.javabean.Redemption;
import com.nortebex.utils.ApiUrls;

import java.util.List;

/**
 * 积分商品: picture, name and points of each.
 */
public class RedemptionAdapter extends BeanListAdapter<Redemption> {

	public RedemptionAdapter(Context context, List<Redemption> redemptions) {
		super(context, redemptions);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		convertView = row(R.layout.redemption_item, convertView, parent);
		Redemption redemption = list.get(position);
		imageLoader.display(convertView.findViewById(R.id.redemption_image), ApiUrls.getImageBaseUrl() + redemption.getRedemptionPicName());
		((TextView) convertView.findViewById(R.id.redemption_name)).setText(redemption.getRedemptionName());
		((TextView) convertView.findViewById(R.id.redemption_score)).setText(redemption.getSaleScore() + "积分");
		return convertView;
	}
}
