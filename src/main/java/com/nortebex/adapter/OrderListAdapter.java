/*
 * Binds each order to an order_item row: number, time, paid amount, a summary of all its goods
 * lines, and the first line's picture. Taps are handled by the hosting ListView in OrderFragment,
 * not here.
 */
package com.nortebex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nortebex.activity.R;
import com.nortebex.javabean.GoodsOrder;
import com.nortebex.javabean.OrderList;
import com.nortebex.utils.ApiUrls;

import java.util.List;

/**
 * 订单: number, time, amount and goods of each order, with the first goods' picture.
 */
public class OrderListAdapter extends BeanListAdapter<GoodsOrder> {

	public OrderListAdapter(Context context, List<GoodsOrder> orders) {
		super(context, orders);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		convertView = row(R.layout.order_item, convertView, parent);
		GoodsOrder order = list.get(position);
		StringBuilder goods = new StringBuilder();
		// Lines are joined with "、" and each ends with its count, so lines A×2 and B×1 give "A
		// x2、B x1".
		for (OrderList line : order.getOrderList()) {
			goods.append(goods.length() == 0 ? "" : "、").append(line.getGoodsName()).append(" x").append(line.getGoodsNumber());
		}
		imageLoader.display(convertView.findViewById(R.id.order_image), ApiUrls.getImageBaseUrl() + order.getOrderList().get(0).getGoodsPicName());
		((TextView) convertView.findViewById(R.id.order_number)).setText("订单编号：" + order.getOrderNo());
		((TextView) convertView.findViewById(R.id.order_time)).setText(order.getOrderTime());
		((TextView) convertView.findViewById(R.id.order_money)).setText("￥" + order.getRealPayValue());
		((TextView) convertView.findViewById(R.id.order_goods)).setText(goods);
		return convertView;
	}
}
