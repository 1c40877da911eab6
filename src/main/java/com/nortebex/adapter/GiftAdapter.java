/*
 * Gift-area list that uses GoodsAdapter's rows and taps unchanged, fed with GoodsSecondShow items.
 */
package com.nortebex.adapter;

import android.content.Context;

import com.nortebex.javabean.GoodsSecondShow;

import java.util.List;

/**
 * 礼品专区: goods rows as in the goods lists.
 */
public class GiftAdapter extends GoodsAdapter {

	public GiftAdapter(Context context, List<GoodsSecondShow> gifts) {
		super(context, gifts);
	}
}
