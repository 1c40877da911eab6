/*
 * Part of the stand-in shop server: coupons (list, add by number and password, the goods-coupon
 * order), the points area and its orders, and balance recharge (packages, recharge orders and the
 * WeChat prepay stand-in).
 */
package com.nortebex.server;

import com.google.gson.Gson;
import com.nortebex.javabean.CouponConfirmOrder;
import com.nortebex.javabean.GoodsInfo;
import com.nortebex.javabean.IntegralArea;
import com.nortebex.javabean.IntegralConfirmOrder;
import com.nortebex.javabean.Redemption;
import com.nortebex.javabean.UserAddress;
import com.nortebex.javabean.UserScore;
import com.nortebex.javabean.UserTicket;
import com.nortebex.javabean.UserTickets;
import com.nortebex.server.ShopServer.Refused;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

class RewardEndpoints {

	/** A coupon card not yet added to an account: its number, password, kind and what it gives. */
	static class CouponCard {
		String ticketNo;
		String password;
		String type;
		/** 礼品卡 (type 2): the amount it adds */
		double cashGift;
		/** 优惠券 (type 1) and 兑换券 (type 3): the coupon it adds */
		UserTickets ticket;
		boolean used;
	}

	/** A recharge package: its key, its text and what it costs. */
	static class RechargePackage {
		String keyWord;
		String money;
		double amount;
	}

	private static final String[] CARD_KEYS = { "", "produceTicketDiscount", "produceTicket", "produceTicketGifts" };

	static void register(ShopServer server) {
		Shop shop = server.shop;
		server.route("coupon/list", form -> AccountEndpoints.registered(shop, form.require("userName")).tickets);
		server.route("coupon/add", form -> {
			Account user = AccountEndpoints.registered(shop, form.require("userTicket.userInfo.user.userName"));
			String type = form.require("type");
			int kind = "1".equals(type) ? 1 : "2".equals(type) ? 2 : "3".equals(type) ? 3 : 0;
			if (kind == 0) {
				throw new Refused("优惠券类型不正确");
			}
			String number = form.require(CARD_KEYS[kind] + ".ticketNo");
			String password = form.require(CARD_KEYS[kind] + ".ticketPassword");
			for (CouponCard card : shop.couponCards) {
				if (card.ticketNo.equals(number) && card.password.equals(password) && card.type.equals(type)) {
					if (card.used) {
						throw new Refused("该券已被使用");
					}
					card.used = true;
					if (card.ticket == null) {
						user.cashGift += card.cashGift;
					} else {
						user.tickets.add(card.ticket);
					}
					return Collections.emptyMap();
				}
			}
			throw new Refused("卡号或密码错误");
		});
		server.route("coupon/orderInfo", form -> {
			Account user = GoodsEndpoints.loggedIn(shop, form);
			Goods goods = shop.goodsOfPrice(form.require("goodsPrice.id"));
			UserTickets ticket = ticket(user, form.require("ticketNo"));
			if (goods == null || !"3".equals(ticket.getType()) || !goods.price().getGoodsPriceId().equals(ticket.getGoodsPriceId())) {
				throw new Refused("该券不能兑换此商品");
			}
			CouponConfirmOrder order = new CouponConfirmOrder();
			order.setUserAddress(defaultAddress(user));
			UserTicket tickets = new UserTicket();
			tickets.setUserName(user.userName);
			tickets.setTotalCount("1");
			tickets.setUserTicket(Collections.singletonList(ticket));
			order.setUserTickets(tickets);
			order.setTotalMoney(goods.price().getDiscountPrice());
			order.setRealMOney("0.00");
			GoodsInfo info = GSON.fromJson(GSON.toJson(goods), GoodsInfo.class);
			info.setGoodsPriceId(goods.price().getGoodsPriceId());
			info.setDiscountPrice(goods.price().getDiscountPrice());
			order.setGoodsInfo(info);
			order.setDeliveryArray(OrderEndpoints.deliveries());
			return order;
		});
		server.route("integral/list", form -> {
			IntegralArea area = new IntegralArea();
			area.setCurrentPage(String.valueOf(form.number("page", 1)));
			area.setRows(String.valueOf(shop.redemptions.size()));
			area.setTotalCount(String.valueOf(shop.redemptions.size()));
			area.setRedemption(ShopServer.page(shop.redemptions, form));
			return area;
		});
		server.route("integral/orderInfo", form -> {
			Account user = GoodsEndpoints.loggedIn(shop, form);
			Redemption redemption = redemption(shop, form.require("redemptions[0].redemptionNo"));
			IntegralConfirmOrder order = new IntegralConfirmOrder();
			UserScore score = new UserScore();
			score.setUserName(user.userName);
			score.setUserScore(String.valueOf(user.score));
			order.setUserScore(score);
			order.setUserAddress(defaultAddress(user));
			order.setRedemptionList(Collections.singletonList(redemption));
			order.setDeliveryArray(OrderEndpoints.deliveries());
			order.setRealScore(redemption.getSaleScore());
			order.setTotalScore(redemption.getSaleScore());
			return order;
		});
		server.route("recharge/packages", form -> shop.rechargePackages);
		server.route("recharge/order", form -> {
			Account user = AccountEndpoints.registered(shop, form.require("username"));
			for (RechargePackage one : shop.rechargePackages) {
				if (one.keyWord.equals(form.get("keyword"))) {
					Map<String, String> order = new HashMap<>();
					order.put("orderNo", "CZ" + shop.nextId++);
					order.put("totalAmount", OrderEndpoints.money(one.amount));
					order.put("userName", user.userName);
					shop.recharges.add(order);
					return order;
				}
			}
			throw new Refused("请先选择充值金额");
		});
		server.route("wxpay/recharge", form -> {
			for (Map<String, String> order : shop.recharges) {
				if (order.get("orderNo").equals(form.get("out_trade_no")) && order.get("userName").equals(form.get("username"))) {
					return OrderEndpoints.prepay();
				}
			}
			throw new Refused(404, "充值订单不存在");
		});
	}

	private static final Gson GSON = new Gson();

	static Redemption redemption(Shop shop, String redemptionNo) throws Refused {
		for (Redemption redemption : shop.redemptions) {
			if (redemption.getRedemptionNo().equals(redemptionNo)) {
				return redemption;
			}
		}
		throw new Refused(404, "兑换商品不存在");
	}

	static UserTickets ticket(Account user, String ticketNo) throws Refused {
		for (UserTickets ticket : user.tickets) {
			if (ticket.getTicketNo().equals(ticketNo)) {
				return ticket;
			}
		}
		throw new Refused("优惠券不存在");
	}

	static UserAddress defaultAddress(Account user) {
		for (UserAddress address : user.addresses) {
			if ("1".equals(address.getDefaultId())) {
				return address;
			}
		}
		return null;
	}
}
