/*
 * Binds either SaleGoods or GoodsSecondShow items to goods_item rows. getView takes the price id,
 * picture, name and both prices from whichever type it finds. It then fills the same views and
 * routes every tap through PrefectureAdapter.openGoods by price id. The original price appears
 * struck through only when it differs from the current price.
 */
package com.nortebex.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nortebex.activity.R;
import com.nortebex.javabean.GoodsSecondShow;
import com.nortebex.javabean.SaleGoods;
import com.nortebex.utils.ApiUrls;

import java.util.List;

/**
 * 商品列表: rows of GoodsSecondShow (goods lists) or SaleGoods (sale area), each with picture,
 * name, price and struck original price; a tap opens the goods.
 */
public class GoodsAdapter extends BeanListAdapter<Object> {
	/**
	 * The unchecked cast lets one adapter accept either element list. Items are only read through
	 * list.get, and getView checks their type row by row.
	 */
	@SuppressWarnings("unchecked")
	public GoodsAdapter(Context context, List<?> goods) {
		super(context, (List<Object>) goods);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		convertView = row(R.layout.goods_item, convertView, parent);
		Object item = list.get(position);
		final String priceId;
		String picture, name, price, original;
		// Anything that is not SaleGoods is cast to GoodsSecondShow, so any third element type
		// would throw ClassCastException.
		if (item instanceof SaleGoods) {
			SaleGoods sale = (SaleGoods) item;
			priceId = sale.getGoodsPriceId();
			picture = sale.getGoodsInfoPicName();
			name = sale.getGoodsInfoName();
			price = sale.getDiscountPrice();
			original = sale.getOriginalPrice();
		} else {
			GoodsSecondShow goods = (GoodsSecondShow) item;
			priceId = goods.getGoodsPrice().getGoodsPriceId();
			picture = goods.getGoodsInfoIdPicName();
			name = goods.getGoodsInfoName();
			price = goods.getGoodsPrice().getDiscountPrice();
			original = goods.getGoodsPrice().getOriginalprice();
		}
		imageLoader.display(convertView.findViewById(R.id.goods_image), ApiUrls.getImageBaseUrl() + picture);
		((TextView) convertView.findViewById(R.id.goods_name)).setText(name);
		((TextView) convertView.findViewById(R.id.goods_price)).setText("￥" + price);
		TextView originalText = (TextView) convertView.findViewById(R.id.goods_original_price);
		// Equal prices blank the struck field, so "99" and "99" show nothing, while "99" and "129"
		// show ￥129 struck.
		originalText.setText(price.equals(original) ? "" : "￥" + original);
		// Applied on every bind, so reused rows also get the strike.
		originalText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PrefectureAdapter.openGoods(context, priceId);
			}
		});
		return convertView;
	}
}
