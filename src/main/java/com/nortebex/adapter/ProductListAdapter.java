/*
 * Lists the goods on the confirm-order screen as product_item rows with picture, name, discount
 * price after ￥, and count, so 3 shows "x3". The rows only display.
 */
package com.nortebex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nortebex.activity.R;
import com.nortebex.javabean.ConfirmOrderGoodsList;
import com.nortebex.utils.ApiUrls;

import java.util.List;

/**
 * 确认订单的商品: picture, name, price and count.
 */
public class ProductListAdapter extends BeanListAdapter<ConfirmOrderGoodsList> {

	public ProductListAdapter(Context context, List<ConfirmOrderGoodsList> goods) {
		super(context, goods);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		convertView = row(R.layout.product_item, convertView, parent);
		ConfirmOrderGoodsList goods = list.get(position);
		// The picture URL is the image base URL plus the goods' picture name.
		imageLoader.display(convertView.findViewById(R.id.product_image), ApiUrls.getImageBaseUrl() + goods.getGoodsInfoPicName());
		((TextView) convertView.findViewById(R.id.product_name)).setText(goods.getGoodsInfoName());
		((TextView) convertView.findViewById(R.id.product_price)).setText("￥" + goods.getDiscountPrice());
		((TextView) convertView.findViewById(R.id.product_number)).setText("x" + goods.getGoodsNumber());
		return convertView;
	}
}
