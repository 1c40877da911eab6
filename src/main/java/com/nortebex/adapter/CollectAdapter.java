/*
 * Fills goods_item rows from the user's favourites, with the discount price shown after a ￥ sign.
 * A tap opens the goods detail screen by goods id. The click listener is set again on every bind,
 * so a reused row always opens the favourite now bound to it.
 */
package com.nortebex.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nortebex.activity.GoodsMessageActivity;
import com.nortebex.activity.R;
import com.nortebex.javabean.UserCollect;
import com.nortebex.utils.ApiUrls;

import java.util.List;

/**
 * 我的收藏: picture, name and price of each favourite; a tap opens the goods.
 */
public class CollectAdapter extends BeanListAdapter<UserCollect> {

	public CollectAdapter(Context context, List<UserCollect> collects) {
		super(context, collects);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		convertView = row(R.layout.goods_item, convertView, parent);
		// Declared final so the click listener captures this row's favourite.
		final UserCollect collect = list.get(position);
		imageLoader.display(convertView.findViewById(R.id.goods_image), ApiUrls.getImageBaseUrl() + collect.getGoodsInfoIdPicName());
		((TextView) convertView.findViewById(R.id.goods_name)).setText(collect.getGoodsInfoName());
		((TextView) convertView.findViewById(R.id.goods_price)).setText("￥" + collect.getGoodsPrice().getDiscountPrice());
		convertView.setLongClickable(true);
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, GoodsMessageActivity.class);
				// "result" names the extra that holds the id. Here it is goodsId, while
				// PrefectureAdapter.openGoods sends priceId to the same screen.
				intent.putExtra("result", "goodsId");
				intent.putExtra("goodsId", collect.getGoodsInfoId());
				context.startActivity(intent);
			}
		});
		return convertView;
	}
}
