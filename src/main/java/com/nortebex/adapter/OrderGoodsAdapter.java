/*
 * Shows each line of an order as an order_goods_item row: picture, name, size, discount price
 * after ￥, and count prefixed with "x", so 2 becomes "x2". The rows only display and have no click
 * handling.
 */
package com.nortebex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nortebex.activity.R;
import com.nortebex.javabean.OrderList;
import com.nortebex.utils.ApiUrls;

import java.util.List;

/**
 * 订单的商品: picture, name, size, price and count of each line.
 */
public class OrderGoodsAdapter extends BeanListAdapter<OrderList> {

	public OrderGoodsAdapter(Context context, List<OrderList> lines) {
		super(context, lines);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		convertView = row(R.layout.order_goods_item, convertView, parent);
		OrderList line = list.get(position);
		// The picture URL is the image base URL followed by the line's picture name.
		imageLoader.display(convertView.findViewById(R.id.order_goods_image), ApiUrls.getImageBaseUrl() + line.getGoodsPicName());
		((TextView) convertView.findViewById(R.id.order_goods_name)).setText(line.getGoodsName());
		((TextView) convertView.findViewById(R.id.order_goods_size)).setText(line.getGoodsSize());
		((TextView) convertView.findViewById(R.id.order_goods_price)).setText("￥" + line.getDiscountPrice());
		((TextView) convertView.findViewById(R.id.order_goods_number)).setText("x" + line.getGoodsNumber());
		return convertView;
	}
}
