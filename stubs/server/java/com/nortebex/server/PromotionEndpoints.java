/*
 * Part of the stand-in shop server: ads per position, the sale area and the gift area.
 */
package com.nortebex.server;

import com.nortebex.javabean.AdvertiseManager;
import com.nortebex.javabean.GoodsSecondShow;
import com.nortebex.javabean.SaleGoods;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class PromotionEndpoints {

	static void register(ShopServer server) {
		Shop shop = server.shop;
		server.route("advertise/list", form -> {
			List<AdvertiseManager> ads = new ArrayList<>();
			for (AdvertiseManager ad : shop.advertises) {
				if (ad.getLocal().equals(form.get("local")) && ad.getStateId().equals(form.get("stateId"))) {
					ads.add(ad);
				}
			}
			return ads;
		});
		server.route("area/sale", form -> {
			List<Goods> bySales = new ArrayList<>(shop.goods);
			bySales.sort(Comparator.comparing((Goods g) -> -g.saleNumber));
			List<SaleGoods> rows = new ArrayList<>();
			for (Goods goods : ShopServer.page(bySales, form)) {
				SaleGoods row = new SaleGoods();
				row.setId(goods.goodsInfoId);
				row.setGoodsInfoName(goods.goodsInfoName);
				row.setGoodsInfoPicName(goods.goodsInfoPicName);
				row.setGoodsInfoIntro(goods.goodsInfoIntro);
				row.setDiscountPrice(goods.price().getDiscountPrice());
				row.setOriginalPrice(goods.price().getOriginalPrice());
				row.setGoodsStateId(goods.price().getGoodsStateId());
				row.setGoodsPriceId(goods.price().getGoodsPriceId());
				row.setSaleNumber(String.valueOf(goods.saleNumber));
				rows.add(row);
			}
			return rows;
		});
		server.route("area/gift", form -> {
			List<GoodsSecondShow> rows = new ArrayList<>();
			for (String id : ShopServer.page(shop.giftGoods, form)) {
				rows.add(CatalogEndpoints.show(shop.goods(id)));
			}
			return rows;
		});
	}
}
