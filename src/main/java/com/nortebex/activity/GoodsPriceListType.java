/*
 * Gson type token carrying the full generic type List<GoodsPrice>, which a plain class literal
 * cannot express.
 */
package com.nortebex.activity;

import com.google.gson.reflect.TypeToken;
import com.nortebex.javabean.GoodsPrice;

import java.util.List;

/**
 * Gson的类型: List<GoodsPrice>.
 */
class GoodsPriceListType extends TypeToken<List<GoodsPrice>> {

	GoodsPriceListType(NewPrefectureActivity activity) {
	}
}
