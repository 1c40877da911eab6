/*
 * Part of the stand-in shop server: the shop's state in memory, seeded from seed.json (beans of
 * the app, so that the JSON keys are the app's field names). Tests read and set it directly.
 */
package com.nortebex.server;

import com.google.gson.Gson;
import com.nortebex.javabean.AdvertiseManager;
import com.nortebex.javabean.GoodsFirst;
import com.nortebex.javabean.GoodsPrice;
import com.nortebex.javabean.HotSearch;
import com.nortebex.javabean.MyMessage;
import com.nortebex.javabean.Redemption;
import com.nortebex.javabean.VersionCode;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Shop {

	/** 最新版本 */
	public VersionCode version;
	/** 用户 */
	public List<Account> users = new ArrayList<>();
	/** 商品 */
	public List<Goods> goods = new ArrayList<>();
	/** 分类 */
	public List<GoodsFirst> categories = new ArrayList<>();
	/** 热门搜索 */
	public List<HotSearch> hotSearches = new ArrayList<>();
	/** 广告, per position (local) */
	public List<AdvertiseManager> advertises = new ArrayList<>();
	/** 礼品专区: goodsInfoIds */
	public List<String> giftGoods = new ArrayList<>();
	/** 消息, newest first; isRead is per user */
	public List<MyMessage> messages = new ArrayList<>();
	/** 订单, newest first */
	public List<Order> orders = new ArrayList<>();
	/** 优惠券卡 not yet added to an account */
	public List<RewardEndpoints.CouponCard> couponCards = new ArrayList<>();
	/** 积分兑换商品 */
	public List<Redemption> redemptions = new ArrayList<>();
	/** 充值套餐 and the recharge orders made */
	public List<RewardEndpoints.RechargePackage> rechargePackages = new ArrayList<>();
	public List<java.util.Map<String, String>> recharges = new ArrayList<>();
	/** The next id for a new record (address, order, ...) */
	public int nextId = 1000;
	/** The SMS stand-in's last code per phone. */
	public final Map<String, String> smsCodes = new HashMap<>();

	public Account user(String userName) {
		for (Account user : users) {
			if (user.userName.equals(userName)) {
				return user;
			}
		}
		return null;
	}

	public Goods goods(String goodsInfoId) {
		for (Goods one : goods) {
			if (one.goodsInfoId.equals(goodsInfoId)) {
				return one;
			}
		}
		return null;
	}

	/** The goods that has this price id. */
	public Goods goodsOfPrice(String priceId) {
		for (Goods one : goods) {
			for (GoodsPrice price : one.goodsPrice) {
				if (price.getGoodsPriceId().equals(priceId)) {
					return one;
				}
			}
		}
		return null;
	}

	public GoodsPrice price(String priceId) {
		Goods one = goodsOfPrice(priceId);
		if (one != null) {
			for (GoodsPrice price : one.goodsPrice) {
				if (price.getGoodsPriceId().equals(priceId)) {
					return price;
				}
			}
		}
		return null;
	}

	static Shop seed() {
		try (Reader in = new InputStreamReader(Shop.class.getResourceAsStream("/seed.json"), StandardCharsets.UTF_8)) {
			return new Gson().fromJson(in, Shop.class);
		} catch (java.io.IOException e) {
			throw new IllegalStateException("seed.json", e);
		}
	}
}
