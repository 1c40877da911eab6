/*
 * Part of the stand-in shop server: the cart, settling it into an order, price calculation
 * (coupon first, then gift card, then balance), submitting, paying from balance, gift card and
 * coupon, order details with the courier, buying again and the WeChat prepay stand-in.
 */
package com.nortebex.server;

import com.google.gson.Gson;
import com.nortebex.javabean.CalculateOrder;
import com.nortebex.javabean.ConfirmOrderData;
import com.nortebex.javabean.ConfirmOrderGoodsList;
import com.nortebex.javabean.Courier;
import com.nortebex.javabean.Deliverys;
import com.nortebex.javabean.GoodsOrder;
import com.nortebex.javabean.GoodsPrice;
import com.nortebex.javabean.OrderList;
import com.nortebex.javabean.ShoppingCarGoods;
import com.nortebex.javabean.ShoppingCarGoodsList;
import com.nortebex.javabean.UserAddress;
import com.nortebex.javabean.UserCashGift;
import com.nortebex.javabean.UserRemain;
import com.nortebex.javabean.UserTicket;
import com.nortebex.javabean.UserTickets;
import com.nortebex.javabean.WeiXin;
import com.nortebex.server.ShopServer.Form;
import com.nortebex.server.ShopServer.Refused;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

class OrderEndpoints {

	/** how long an unpaid order waits, in minutes */
	static final int PAY_MINUTES = 30;

	static void register(ShopServer server) {
		Shop shop = server.shop;
		server.route("cart/list", form -> {
			List<ShoppingCarGoodsList> rows = new ArrayList<>();
			for (ShoppingCarGoods item : GoodsEndpoints.loggedIn(shop, form).cart) {
				GoodsPrice price = shop.price(item.getPriceId());
				ShoppingCarGoodsList row = new ShoppingCarGoodsList();
				row.setId(item.getPriceId());
				row.setCheckedId("1");
				row.setGoodsPriceId(item.getPriceId());
				row.setGoodsName(price.getGoodsName());
				row.setGoodsPicName(price.getGoodsPicName());
				row.setDiscountPrice(price.getDiscountPrice());
				row.setGoodsNumber(item.getNumber());
				row.setGoodsStateId(price.getGoodsStateId());
				row.setGoodsStoreNumber(price.getGoodsStoreNumber());
				rows.add(row);
			}
			return rows;
		});
		server.route("cart/update", form -> {
			int number = form.number("goodsNumber", 0);
			if (number < 1) {
				throw new Refused("购买数量不正确");
			}
			for (ShoppingCarGoods item : GoodsEndpoints.loggedIn(shop, form).cart) {
				if (item.getPriceId().equals(form.get("goodsPriceId"))) {
					item.setNumber(String.valueOf(number));
					return Collections.emptyMap();
				}
			}
			throw new Refused(404, "购物车中没有该商品");
		});
		server.route("cart/settle", form -> {
			Account user = GoodsEndpoints.loggedIn(shop, form);
			Map<String, Integer> items = items(shop, form, "pricesId[%d].id", "number[%d]");
			ConfirmOrderData data = new ConfirmOrderData();
			for (UserAddress address : user.addresses) {
				if ("1".equals(address.getDefaultId())) {
					data.setUserAddress(address);
				}
			}
			List<ConfirmOrderGoodsList> rows = new ArrayList<>();
			for (Map.Entry<String, Integer> item : items.entrySet()) {
				Goods goods = shop.goodsOfPrice(item.getKey());
				GoodsPrice price = shop.price(item.getKey());
				ConfirmOrderGoodsList row = new ConfirmOrderGoodsList();
				row.setGoodsInfoId(goods.goodsInfoId);
				row.setGoodsInfoName(goods.goodsInfoName);
				row.setGoodsInfoPicName(price.getGoodsPicName());
				row.setDiscountPrice(price.getDiscountPrice());
				row.setGoodsNumber(String.valueOf(item.getValue()));
				row.setGoodsStoreNumber(price.getGoodsStoreNumber());
				row.setGoodsPriceId(price.getGoodsPriceId());
				rows.add(row);
			}
			data.setOrderList(rows);
			double total = total(shop, items);
			List<UserTickets> coupons = new ArrayList<>();
			for (UserTickets ticket : user.tickets) {
				UserTickets copy = GSON.fromJson(GSON.toJson(ticket), UserTickets.class);
				copy.setIsUse(ticketValue(shop, ticket, items, total) > 0 ? "yes" : "no");
				coupons.add(copy);
			}
			data.setCoupons(coupons);
			UserTicket ticket = new UserTicket();
			ticket.setUserName(user.userName);
			ticket.setTotalCount(String.valueOf(coupons.size()));
			ticket.setUserTicket(coupons);
			data.setUserTicket(ticket);
			UserCashGift gift = new UserCashGift();
			gift.setUserName(user.userName);
			gift.setCashGift(money(user.cashGift));
			data.setUserCashGifts(gift);
			UserRemain remain = new UserRemain();
			remain.setUserName(user.userName);
			remain.setRemainMoney(money(user.remainMoney));
			data.setUserRemain(remain);
			data.setTotalMoney(money(total));
			data.setRealMoney(money(total));
			data.setDeliveryArray(deliveries());
			return data;
		});
		server.route("order/calculate", form -> {
			Account user = GoodsEndpoints.loggedIn(shop, form);
			double[] pay = pay(shop, user, items(shop, form, "pricesId[%d].id", "number[%d]"), form.get("userTicketNo"),
					"1".equals(form.get("userCashGifts")), "1".equals(form.get("userRemain")));
			CalculateOrder calculate = new CalculateOrder();
			calculate.setTotalMoney(money(pay[0]));
			calculate.setUserCashGifts(money(pay[2]));
			calculate.setUserRemain(money(pay[3]));
			calculate.setRealMoney(money(pay[4]));
			calculate.setUserTicketNo(pay[1] > 0 ? form.get("userTicketNo") : "");
			return calculate;
		});
		server.route("order/submit", form -> {
			Account user = GoodsEndpoints.loggedIn(shop, form);
			if ("1".equals(form.get("goodsOrder.type"))) {
				return pointsOrder(shop, user, form);
			}
			Map<String, Integer> items = items(shop, form, "orderLists[%d].goodsNo", "orderLists[%d].number");
			boolean cashOnDelivery = "hdfk".equals(form.get("payMethod"));
			String ticketNo = cashOnDelivery ? null : form.get("payList.userTicketNo");
			double[] pay = pay(shop, user, items, ticketNo, !cashOnDelivery && amount(form, "payList.userCashGifts") > 0,
					!cashOnDelivery && amount(form, "payList.userRemain") > 0);
			if (ticketNo != null && !ticketNo.isEmpty() && pay[1] == 0) {
				throw new Refused("优惠券不可用");
			}
			Order order = newOrder(shop, user, form);
			order.setPayMethod(cashOnDelivery ? "hdfk" : "zxzf");
			order.setTotalPayValue(money(pay[0]));
			order.setRealPayValue(money(pay[4]));
			order.ticketNo = pay[1] > 0 ? ticketNo : null;
			order.cashGiftUsed = pay[2];
			order.remainUsed = pay[3];
			List<OrderList> lines = new ArrayList<>();
			for (Map.Entry<String, Integer> item : items.entrySet()) {
				lines.add(line(shop, order.getOrderNo(), item.getKey(), item.getValue()));
			}
			order.setOrderList(lines);
			Iterator<ShoppingCarGoods> cart = user.cart.iterator();
			while (cart.hasNext()) {
				if (items.containsKey(cart.next().getPriceId())) {
					cart.remove();
				}
			}
			return placed(shop, order);
		});
		server.route("order/pay", form -> {
			Order order = order(shop, GoodsEndpoints.loggedIn(shop, form), form);
			settle(shop, order);
			return Collections.singletonMap("payStateId", order.getPayStateId());
		});
		server.route("order/detail", form -> {
			Order order = order(shop, GoodsEndpoints.loggedIn(shop, form), form);
			expire(order);
			order.setRemaim("1".equals(order.getPayStateId())
					? String.valueOf(Math.max(1, PAY_MINUTES - (System.currentTimeMillis() - order.createdAt) / 60000)) : "null");
			return order;
		});
		server.route("order/rebuy", form -> {
			Account user = AccountEndpoints.registered(shop, form.require("userName"));
			for (Map.Entry<String, Integer> item : items(shop, form, "cardGoodsLists[%d].goodsPrice.id", "cardGoodsLists[%d].goodsNumber").entrySet()) {
				GoodsEndpoints.addToCart(user, item.getKey(), item.getValue());
			}
			return Collections.emptyMap();
		});
		server.route("wxpay/order", form -> {
			AccountEndpoints.registered(shop, form.require("username"));
			order(shop, shop.user(form.get("username")), form.require("out_trade_no"));
			return prepay();
		});
	}

	private static final Gson GSON = new Gson();

	/** A new unpaid order of the form's address, delivery time, remark and type. */
	static Order newOrder(Shop shop, Account user, Form form) throws Refused {
		UserAddress address = null;
		for (UserAddress one : user.addresses) {
			if (one.getId().equals(form.get("goodsOrder.userAddress.id"))) {
				address = one;
			}
		}
		if (address == null) {
			throw new Refused("收货地址不能为空");
		}
		Order order = new Order();
		order.setOrderNo(String.format("DD%d", shop.nextId++));
		order.setUserName(user.userName);
		order.setRealUserName(address.getRealUserName());
		order.setMobilePhone(address.getMobilePhone());
		order.setAddress(address.getProvinceName() + address.getCityName() + address.getAreaName()
				+ address.getStreetName() + address.getDetailAddress());
		order.setDeliveryTime(form.require("goodsOrder.deliveryTime"));
		order.setBill(form.get("goodsOrder.bill"));
		order.setPayMethod("zxzf");
		order.setType(form.get("goodsOrder.type") == null ? "3" : form.get("goodsOrder.type"));
		order.setPostage("0");
		order.createdAt = System.currentTimeMillis();
		order.setOrderTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(order.createdAt)));
		order.setPayStateId("1");
		return order;
	}

	static GoodsOrder placed(Shop shop, Order order) {
		shop.orders.add(0, order);
		GoodsOrder answer = new GoodsOrder();
		answer.setOrderNo(order.getOrderNo());
		answer.setRealPayValue(order.getRealPayValue());
		answer.setPayStateId(order.getPayStateId());
		answer.setType(order.getType());
		return answer;
	}

	/** 积分兑换: the lines are points goods (by redemptionNo), paid with points when settled. */
	static GoodsOrder pointsOrder(Shop shop, Account user, Form form) throws Refused {
		Order order = newOrder(shop, user, form);
		List<OrderList> lines = new ArrayList<>();
		for (int i = 0; form.get("orderLists[" + i + "].goodsNo") != null; i++) {
			com.nortebex.javabean.Redemption redemption = RewardEndpoints.redemption(shop, form.get("orderLists[" + i + "].goodsNo"));
			int number = Math.max(1, form.number("orderLists[" + i + "].number", 1));
			OrderList line = new OrderList();
			line.setOrderNo(order.getOrderNo());
			line.setGoodsNo(redemption.getRedemptionNo());
			line.setGoodsName(redemption.getRedemptionName());
			line.setGoodsSize(redemption.getRedemptionSize());
			line.setGoodsPicName(redemption.getRedemptionPicName());
			line.setSaleScore(redemption.getSaleScore());
			line.setDiscountPrice("0");
			line.setGoodsNumber(String.valueOf(number));
			lines.add(line);
			order.scoreUsed += Integer.parseInt(redemption.getSaleScore()) * number;
		}
		if (order.scoreUsed > user.score) {
			throw new Refused("可用积分不足，无法兑换该商品");
		}
		order.setOrderList(lines);
		order.setTotalPayValue("0.00");
		order.setRealPayValue("0.00");
		return placed(shop, order);
	}

	/** The WeChat prepay stand-in: a fresh prepay id for the order; the WeChat SDK stand-in then answers unpaid. */
	static WeiXin prepay() {
		WeiXin weiXin = new WeiXin();
		weiXin.setAppid("wx-stand-in");
		weiXin.setMchid("1000000001");
		weiXin.setPrepayid("wx" + UUID.randomUUID().toString().replace("-", ""));
		weiXin.setNoncestr(UUID.randomUUID().toString().replace("-", "").substring(0, 16));
		return weiXin;
	}

	/**
	 * Settles an order that needs no online payment (nothing left to pay, or cash on delivery): the
	 * coupon, gift card, balance and points it uses are taken from the account and it goes to 已审核.
	 */
	static void settle(Shop shop, Order order) throws Refused {
		expire(order);
		if (!"1".equals(order.getPayStateId())) {
			throw new Refused("订单状态不能付款");
		}
		if (Double.parseDouble(order.getRealPayValue()) > 0 && !"hdfk".equals(order.getPayMethod())) {
			throw new Refused("订单尚未在线支付");
		}
		Account user = shop.user(order.getUserName());
		if (user.cashGift < order.cashGiftUsed || user.remainMoney < order.remainUsed || user.score < order.scoreUsed) {
			throw new Refused("余额不足");
		}
		user.cashGift -= order.cashGiftUsed;
		user.remainMoney -= order.remainUsed;
		user.score -= order.scoreUsed;
		user.tickets.removeIf(ticket -> ticket.getTicketNo().equals(order.ticketNo));
		if (order.remainUsed > 0) {
			com.nortebex.javabean.Balance record = new com.nortebex.javabean.Balance();
			record.setId(String.valueOf(shop.nextId++));
			record.setOrderno(order.getOrderNo());
			record.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
			record.setMoney("-" + money(order.remainUsed));
			user.balances.add(0, record);
		}
		order.setPayStateId("3");
		order.setPayTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		Courier courier = new Courier();
		courier.setName("王师傅");
		courier.setPhone("13912345678");
		order.courier = courier;
	}

	/** An unpaid order past its 30 minutes is expired (10). */
	static void expire(Order order) {
		if ("1".equals(order.getPayStateId()) && order.createdAt > 0
				&& System.currentTimeMillis() - order.createdAt > PAY_MINUTES * 60000L) {
			order.setPayStateId("10");
		}
	}

	static Order order(Shop shop, Account user, Form form) throws Refused {
		return order(shop, user, form.require("orderNo"));
	}

	static Order order(Shop shop, Account user, String orderNo) throws Refused {
		for (Order order : shop.orders) {
			if (order.getOrderNo().equals(orderNo) && order.getUserName().equals(user.userName)) {
				return order;
			}
		}
		throw new Refused(404, "订单不存在");
	}

	static OrderList line(Shop shop, String orderNo, String priceId, int number) {
		GoodsPrice price = shop.price(priceId);
		OrderList line = new OrderList();
		line.setOrderNo(orderNo);
		line.setGoodsNo(priceId);
		line.setGoodsName(price.getGoodsName());
		line.setDiscountPrice(price.getDiscountPrice());
		line.setGoodsNumber(String.valueOf(number));
		line.setGoodsSize(price.getGoodsSize());
		line.setGoodsPicName(price.getGoodsPicName());
		line.setSaleScore(price.getGoodsScore());
		return line;
	}

	/** The goods lines a form lists under these keys (%d is the index), price id to count. */
	static Map<String, Integer> items(Shop shop, Form form, String idKey, String numberKey) throws Refused {
		Map<String, Integer> items = new LinkedHashMap<>();
		for (int i = 0; form.get(String.format(idKey, i)) != null; i++) {
			String priceId = GoodsEndpoints.price(shop, form.get(String.format(idKey, i))).getGoodsPriceId();
			int number = form.number(String.format(numberKey, i), 0);
			if (number < 1) {
				throw new Refused("购买数量不正确");
			}
			items.merge(priceId, number, Integer::sum);
		}
		if (items.isEmpty()) {
			throw new Refused("请选择商品");
		}
		return items;
	}

	static double total(Shop shop, Map<String, Integer> items) {
		double total = 0;
		for (Map.Entry<String, Integer> item : items.entrySet()) {
			total += Double.parseDouble(shop.price(item.getKey()).getDiscountPrice()) * item.getValue();
		}
		return total;
	}

	/**
	 * What a coupon takes off this order: 满减 (type 1) when the total reaches reachMoney, 代金 (2)
	 * always, 商品券 (3) one unit of its goods when the order holds it; 0 when it does not apply.
	 */
	static double ticketValue(Shop shop, UserTickets ticket, Map<String, Integer> items, double total) {
		switch (ticket.getType()) {
		case "1":
			return total >= Double.parseDouble(ticket.getReachMoney()) ? Double.parseDouble(ticket.getReduceMoney()) : 0;
		case "2":
			return Double.parseDouble(ticket.getReduceMoney());
		case "3":
			return items.containsKey(ticket.getGoodsPriceId()) ? Double.parseDouble(shop.price(ticket.getGoodsPriceId()).getDiscountPrice()) : 0;
		default:
			return 0;
		}
	}

	/** {total, coupon, gift card, balance, left to pay online}: the coupon first, then the gift card, then the balance. */
	static double[] pay(Shop shop, Account user, Map<String, Integer> items, String ticketNo, boolean useGift, boolean useRemain) {
		double total = total(shop, items);
		double ticket = 0;
		for (UserTickets one : user.tickets) {
			if (one.getTicketNo().equals(ticketNo)) {
				ticket = Math.min(total, ticketValue(shop, one, items, total));
			}
		}
		double rest = total - ticket;
		double gift = useGift ? Math.min(user.cashGift, rest) : 0;
		rest -= gift;
		double remain = useRemain ? Math.min(user.remainMoney, rest) : 0;
		rest -= remain;
		return new double[] { total, ticket, gift, remain, rest };
	}

	static double amount(Form form, String name) {
		try {
			return Double.parseDouble(form.get(name));
		} catch (RuntimeException e) {
			return 0;
		}
	}

	static String money(double value) {
		return String.format(Locale.US, "%.2f", value);
	}

	static List<Deliverys> deliveries() {
		List<Deliverys> days = new ArrayList<>();
		for (String day : new String[] { "今天 18:00-20:00", "明天 09:00-12:00", "明天 14:00-18:00", "后天 09:00-18:00" }) {
			Deliverys delivery = new Deliverys();
			delivery.setDelivery(day);
			days.add(delivery);
		}
		return days;
	}
}
