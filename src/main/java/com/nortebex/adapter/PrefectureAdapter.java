/*
 * Binds GoodsPrice items to prefecture_item cells, and a tap opens the goods detail by price id.
 * openGoods is package-visible, so GoodsAdapter sends its taps through the same path.
 */
package com.nortebex.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nortebex.activity.GoodsMessageActivity;
import com.nortebex.activity.R;
import com.nortebex.javabean.GoodsPrice;
import com.nortebex.utils.ApiUrls;

import java.util.List;

/**
 * 新品专区的格子: picture, name and price; a tap opens the goods by its price id.
 */
public class PrefectureAdapter extends BeanListAdapter<GoodsPrice> {
	public PrefectureAdapter(Context context, List<GoodsPrice> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		convertView = row(R.layout.prefecture_item, convertView, parent);
		final GoodsPrice price = list.get(position);
		imageLoader.display(convertView.findViewById(R.id.prefecture_image), ApiUrls.getImageBaseUrl() + price.getGoodsPicName());
		((TextView) convertView.findViewById(R.id.prefecture_name)).setText(price.getGoodsName());
		((TextView) convertView.findViewById(R.id.prefecture_price)).setText("￥" + price.getDiscountPrice());
		// price is final, so each listener opens the cell it was bound with.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openGoods(context, price.getGoodsPriceId());
			}
		});
		return convertView;
	}

	/** Opens the goods detail of this price id. */
	static void openGoods(Context context, String priceId) {
		// "result" set to "priceId" tells GoodsMessageActivity which extra holds the id;
		// CollectAdapter sends "goodsId" instead.
		Intent intent = new Intent(context, GoodsMessageActivity.class);
		intent.putExtra("result", "priceId");
		intent.putExtra("priceId", priceId);
		context.startActivity(intent);
	}
}
