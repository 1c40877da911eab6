/*
 * Part of the stand-in shop server: one goods with its prices (specs), stock, related goods and
 * reviews. Its field names are those of the app's GoodsInfo, so a copy through Gson makes the answer.
 */
package com.nortebex.server;

import com.nortebex.javabean.GoodsComment;
import com.nortebex.javabean.GoodsPrice;

import java.util.ArrayList;
import java.util.List;

public class Goods {
	public String goodsInfoId;
	public String goodsInfoName;
	public String goodsInfoIntro;
	public String goodsInfoPicName;
	public String goodsInfoCreateTime;
	/** 二级分类 */
	public String secondId;
	/** 销量 */
	public int saleNumber;
	/** goodsInfoIds of the related goods */
	public List<String> relevance = new ArrayList<>();
	/** 规格, with the stock in goodsStoreNumber */
	public List<GoodsPrice> goodsPrice = new ArrayList<>();
	public List<GoodsComment> comments = new ArrayList<>();

	public GoodsPrice price() {
		return goodsPrice.get(0);
	}
}
