package com.nortebex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.b.a.a_2;
import com.nortebex.activity.R;
import com.nortebex.javabean.RelevanceGoods;
import com.nortebex.utils.ApiUrls;

import java.util.List;

/**
 * 相关商品: picture, name and price of each related goods.
 */
public class RelevanceGoodsAdapter extends BeanListAdapter<RelevanceGoods> {
	private final a_2 imageLoader;

	public RelevanceGoodsAdapter(Context context, List<RelevanceGoods> goods) {
		super(context, goods);
		imageLoader = new a_2(context);
		imageLoader.a(R.drawable.default_image);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		convertView = row(R.layout.relevance_goods_item, convertView, parent);
		RelevanceGoods item = list.get(position);
		imageLoader.a(convertView.findViewById(R.id.relevance_image), ApiUrls.getImageBaseUrl() + item.getGoodsPicName());
		((TextView) convertView.findViewById(R.id.relevance_name)).setText(item.getGoodsName());
		((TextView) convertView.findViewById(R.id.relevance_price)).setText("￥" + item.getGooodsDiscountPrice());
		return convertView;
	}
}
