/*
 * Part of the stand-in shop server: the category tree, hot keywords, search hits, goods lists
 * (category or text, sorted, paged) and new arrivals.
 */
package com.nortebex.server;

import com.google.gson.Gson;
import com.nortebex.javabean.GoodsFirst;
import com.nortebex.javabean.GoodsPrice;
import com.nortebex.javabean.GoodsSecond;
import com.nortebex.javabean.GoodsSecondShow;
import com.nortebex.javabean.HotSearch;
import com.nortebex.javabean.SecondGoodsPrice;
import com.nortebex.server.ShopServer.Form;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class CatalogEndpoints {

	private static final Gson GSON = new Gson();

	static void register(ShopServer server) {
		Shop shop = server.shop;
		Map<String, Integer> hits = new HashMap<>();
		server.route("goods/categories", form -> shop.categories);
		server.route("search/hot", form -> {
			List<HotSearch> hot = new ArrayList<>(shop.hotSearches);
			hot.sort(Comparator.comparing((HotSearch h) -> -hits.getOrDefault(h.getKeyword(), 0)));
			return hot;
		});
		server.route("search/record", form -> {
			String keyword = form.require("keyword");
			hits.merge(keyword, 1, Integer::sum);
			if (shop.hotSearches.stream().noneMatch(h -> h.getKeyword().equals(keyword))) {
				HotSearch hot = new HotSearch();
				hot.setKeyword(keyword);
				shop.hotSearches.add(hot);
			}
			return Collections.emptyMap();
		});
		server.route("goods/list", form -> {
			List<Goods> found = find(shop, form.get("keyword") == null ? "" : form.get("keyword"));
			found.sort(order(form));
			List<GoodsSecondShow> rows = new ArrayList<>();
			for (Goods goods : ShopServer.page(found, form)) {
				rows.add(show(goods));
			}
			return rows;
		});
		server.route("goods/new", form -> {
			List<Goods> all = new ArrayList<>(shop.goods);
			all.sort(Comparator.comparing((Goods g) -> g.goodsInfoCreateTime).reversed());
			List<GoodsPrice> rows = new ArrayList<>();
			for (Goods goods : ShopServer.page(all, form)) {
				rows.add(goods.price());
			}
			return rows;
		});
	}

	/** keyword: a first-level category id, a second-level one, or text in the name or intro. */
	static List<Goods> find(Shop shop, String keyword) {
		List<String> seconds = new ArrayList<>();
		for (GoodsFirst first : shop.categories) {
			for (GoodsSecond second : first.getGoodsSecond()) {
				if (first.getId().equals(keyword) || second.getId().equals(keyword)) {
					seconds.add(second.getId());
				}
			}
		}
		List<Goods> found = new ArrayList<>();
		for (Goods goods : shop.goods) {
			if (seconds.isEmpty() ? goods.goodsInfoName.contains(keyword) || goods.goodsInfoIntro.contains(keyword)
					: seconds.contains(goods.secondId)) {
				found.add(goods);
			}
		}
		return found;
	}

	/** type 1 sales, 2 price, 3 time; up 0 descending, 1 ascending. */
	static Comparator<Goods> order(Form form) {
		Comparator<Goods> order;
		switch (form.number("type", 1)) {
		case 2:
			order = Comparator.comparing((Goods g) -> Double.parseDouble(g.price().getDiscountPrice()));
			break;
		case 3:
			order = Comparator.comparing((Goods g) -> g.goodsInfoCreateTime);
			break;
		default:
			order = Comparator.comparing((Goods g) -> g.saleNumber);
		}
		return form.number("up", 0) == 1 ? order : order.reversed();
	}

	static GoodsSecondShow show(Goods goods) {
		GoodsSecondShow show = new GoodsSecondShow();
		show.setGoodsInfoId(goods.goodsInfoId);
		show.setGoodsInfoName(goods.goodsInfoName);
		show.setGoodsInfoIdPicName(goods.goodsInfoPicName);
		show.setGoodsInfoCreateTime(goods.goodsInfoCreateTime);
		show.setGoodsPrice(GSON.fromJson(GSON.toJson(goods.price()), SecondGoodsPrice.class));
		return show;
	}
}
