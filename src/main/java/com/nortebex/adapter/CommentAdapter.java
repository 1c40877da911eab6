/*
 * Lists goods the user can still review, reusing goods_item with the intro text in the price
 * field. A tap starts EvaluationGoods with everything that form reads. The listener is rebound on
 * each bind, so it carries the goods of the current row.
 */
package com.nortebex.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nortebex.activity.EvaluationGoods;
import com.nortebex.activity.R;
import com.nortebex.javabean.MyCommentGoodsInfo;
import com.nortebex.utils.ApiUrls;

import java.util.List;

/**
 * 待评价的商品: picture, name and intro; a tap opens the review form for it.
 */
public class CommentAdapter extends BeanListAdapter<MyCommentGoodsInfo> {

	public CommentAdapter(Context context, List<MyCommentGoodsInfo> goods) {
		super(context, goods);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		convertView = row(R.layout.goods_item, convertView, parent);
		final MyCommentGoodsInfo goods = list.get(position);
		imageLoader.display(convertView.findViewById(R.id.goods_image), ApiUrls.getImageBaseUrl() + goods.getGoodsPicName());
		((TextView) convertView.findViewById(R.id.goods_name)).setText(goods.getGoodsName());
		((TextView) convertView.findViewById(R.id.goods_price)).setText(goods.getGoodsIntro());
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Sends both the goods id and this record's id (CommentId), plus name, intro and
				// picture name, so the form has the goods details without another lookup.
				Intent intent = new Intent(context, EvaluationGoods.class);
				intent.putExtra("goodsId", goods.getGoodsInfoId());
				intent.putExtra("CommentId", goods.getId());
				intent.putExtra("goodsName", goods.getGoodsName());
				intent.putExtra("goodsIntro", goods.getGoodsIntro());
				intent.putExtra("picName", goods.getGoodsPicName());
				context.startActivity(intent);
			}
		});
		return convertView;
	}
}
