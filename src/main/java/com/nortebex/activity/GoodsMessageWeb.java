/*
 * Web screen for one price's picture-and-text detail: its URL is the goods page URL with the
 * priceId extra appended as a query parameter.
 */
package com.nortebex.activity;

import com.nortebex.utils.ApiUrls;

/**
 * 图文详情: the server's detail page of one price (spec), given as the extra priceId.
 */
public class GoodsMessageWeb extends AdvertiseWebActivity {

	@Override
	String url() {
		return ApiUrls.getGoodsPageUrl() + "?priceId=" + getIntent().getStringExtra("priceId");
	}

	@Override
	String title() {
		return "图文详情";
	}
}
