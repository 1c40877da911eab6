/*
 * Part of the stand-in shop server: goods detail, stock, cart, favourites, reviews and the goods'
 * detail web page.
 */
package com.nortebex.server;

import com.google.gson.Gson;
import com.nortebex.javabean.GoodsComment;
import com.nortebex.javabean.GoodsDiscuss;
import com.nortebex.javabean.GoodsInfo;
import com.nortebex.javabean.GoodsPrice;
import com.nortebex.javabean.GoodsStore;
import com.nortebex.javabean.RelevanceGoods;
import com.nortebex.javabean.ShoppingCarGoods;
import com.nortebex.server.ShopServer.Form;
import com.nortebex.server.ShopServer.Refused;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

class GoodsEndpoints {

	private static final Gson GSON = new Gson();

	static void register(ShopServer server) {
		Shop shop = server.shop;
		server.route("goods/detail", form -> detail(shop, shop.goods(form.require("goodsPrice.goodsInfo.id")), form));
		server.route("goods/detailByPrice", form -> detail(shop, shop.goodsOfPrice(form.require("keyword")), form));
		server.route("goods/store", form -> {
			GoodsPrice price = price(shop, form.require("goodsStore.goodsPrice.id"));
			GoodsStore store = new GoodsStore();
			store.setId(price.getGoodsPriceId());
			store.setGoodsNumber(price.getGoodsStoreNumber());
			store.setCityStoreNo(form.get("goodsStore.cityStoreNo"));
			return store;
		});
		server.route("cart/add", form -> {
			Account user = loggedIn(shop, form);
			String priceId = price(shop, form.require("cardGoodsLists[0].goodsPrice.id")).getGoodsPriceId();
			int number = form.number("cardGoodsLists[0].goodsNumber", 0);
			if (number < 1) {
				throw new Refused("购买数量不正确");
			}
			addToCart(user, priceId, number);
			return Collections.emptyMap();
		});
		server.route("collect/add", form -> {
			Account user = AccountEndpoints.registered(shop, form.require("userCollect.user.userName"));
			String goodsId = goods(shop, form.require("userCollect.goodsInfo.id")).goodsInfoId;
			if (!user.collects.contains(goodsId)) {
				user.collects.add(goodsId);
			}
			return Collections.emptyMap();
		});
		server.route("collect/cancel", form -> {
			AccountEndpoints.registered(shop, form.require("userName")).collects.remove(form.require("goodsInfoId"));
			return Collections.emptyMap();
		});
		server.route("goods/comments", form -> {
			List<GoodsComment> all = goods(shop, form.require("goodsInfoId")).comments;
			List<GoodsComment> chosen = new ArrayList<>();
			int[] counts = new int[4];
			double sum = 0;
			for (GoodsComment comment : all) {
				int type = type(comment);
				counts[type]++;
				sum += Double.parseDouble(comment.getCommentLevel());
				if (String.valueOf(type).equals(form.get("type")) || form.get("type") == null || form.get("type").isEmpty()) {
					chosen.add(comment);
				}
			}
			List<GoodsComment> page = ShopServer.page(chosen, form);
			GoodsDiscuss discuss = new GoodsDiscuss();
			discuss.setSumScore(all.isEmpty() ? "0" : String.format(Locale.US, "%.1f", sum / all.size()));
			discuss.setFirstComment(String.valueOf(counts[1]));
			discuss.setSecondComment(String.valueOf(counts[2]));
			discuss.setThreeComment(String.valueOf(counts[3]));
			discuss.setCurrentPage(String.valueOf(form.number("page", 1)));
			discuss.setToatalCount(String.valueOf(chosen.size()));
			discuss.setRows(String.valueOf(page.size()));
			discuss.setGoodsComment(page);
			return discuss;
		});
		server.route("goods/page", form -> {
			Goods goods = shop.goodsOfPrice(form.require("priceId"));
			if (goods == null) {
				throw new Refused(404, "商品不存在");
			}
			GoodsPrice price = shop.price(form.get("priceId"));
			return new ShopServer.Page("<html><body><h3>" + goods.goodsInfoName + " " + price.getGoodsSize() + "</h3><p>"
					+ goods.goodsInfoIntro + "</p><img src=\"../images/" + price.getGoodsPriceDeatilPicName()
					+ "\" width=\"100%\"/></body></html>");
		});
	}

	static void addToCart(Account user, String priceId, int number) {
		for (ShoppingCarGoods row : user.cart) {
			if (row.getPriceId().equals(priceId)) {
				row.setNumber(String.valueOf(Integer.parseInt(row.getNumber()) + number));
				return;
			}
		}
		ShoppingCarGoods row = new ShoppingCarGoods();
		row.setPriceId(priceId);
		row.setNumber(String.valueOf(number));
		user.cart.add(row);
	}

	/** 好评 (level 5) is type 1, 中评 (3 and 4) type 2, 差评 (1 and 2) type 3. */
	static int type(GoodsComment comment) {
		int level = (int) Double.parseDouble(comment.getCommentLevel());
		return level >= 5 ? 1 : level >= 3 ? 2 : 3;
	}

	private static GoodsInfo detail(Shop shop, Goods goods, Form form) throws Refused {
		if (goods == null) {
			throw new Refused(404, "商品不存在");
		}
		GoodsInfo info = GSON.fromJson(GSON.toJson(goods), GoodsInfo.class);
		info.setGoodsPriceId(goods.price().getGoodsPriceId());
		info.setDiscountPrice(goods.price().getDiscountPrice());
		info.setGoodsStoreNumber(goods.price().getGoodsStoreNumber());
		Account user = shop.user(form.get("userName") == null ? "" : form.get("userName"));
		info.setUserCollect(user != null && user.collects.contains(goods.goodsInfoId) ? "1" : "0");
		List<RelevanceGoods> related = new ArrayList<>();
		for (String id : goods.relevance) {
			Goods other = shop.goods(id);
			RelevanceGoods row = new RelevanceGoods();
			row.setGoodsInfoId(other.goodsInfoId);
			row.setGoodsName(other.goodsInfoName);
			row.setGoodsPicName(other.goodsInfoPicName);
			row.setGoodsIntro(other.goodsInfoIntro);
			row.setGoodsPriceId(other.price().getGoodsPriceId());
			row.setGooodsDiscountPrice(other.price().getDiscountPrice());
			row.setGoodsScore(other.price().getGoodsScore());
			row.setGoodsSize(other.price().getGoodsSize());
			row.setGoodsVar(other.price().getGoodsVar());
			related.add(row);
		}
		info.setRelevanceGoods(related);
		return info;
	}

	static Goods goods(Shop shop, String goodsInfoId) throws Refused {
		Goods goods = shop.goods(goodsInfoId);
		if (goods == null) {
			throw new Refused(404, "商品不存在");
		}
		return goods;
	}

	static GoodsPrice price(Shop shop, String priceId) throws Refused {
		GoodsPrice price = shop.price(priceId);
		if (price == null) {
			throw new Refused(404, "商品不存在");
		}
		return price;
	}

	/** The user of userName whose login token the form carries. */
	static Account loggedIn(Shop shop, Form form) throws Refused {
		Account user = shop.user(form.require("userName"));
		if (user == null || user.token == null || !user.token.equals(form.get("token"))) {
			throw new Refused(401, "请先登录");
		}
		return user;
	}
}
