/*
 * Binds related goods to relevance_goods_item rows with a picture from the image base URL plus its
 * picture name, the name, and the discount price after ￥. No click handling is set on the rows.
 */
package com.nortebex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nortebex.activity.R;
import com.nortebex.javabean.RelevanceGoods;
import com.nortebex.utils.ApiUrls;

import java.util.List;

/**
 * 相关商品: picture, name and price of each related goods.
 */
public class RelevanceGoodsAdapter extends BeanListAdapter<RelevanceGoods> {
	public RelevanceGoodsAdapter(Context context, List<RelevanceGoods> goods) {
		super(context, goods);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		convertView = row(R.layout.relevance_goods_item, convertView, parent);
		RelevanceGoods item = list.get(position);
		imageLoader.display(convertView.findViewById(R.id.relevance_image), ApiUrls.getImageBaseUrl() + item.getGoodsPicName());
		((TextView) convertView.findViewById(R.id.relevance_name)).setText(item.getGoodsName());
		((TextView) convertView.findViewById(R.id.relevance_price)).setText("￥" + item.getGooodsDiscountPrice());
		return convertView;
	}
}
