/*
 * Part of the stand-in shop server: the user's info, nickname, password, balance records,
 * favourites, messages and addresses.
 */
package com.nortebex.server;

import com.google.gson.Gson;
import com.nortebex.javabean.MyMessage;
import com.nortebex.javabean.UserAddress;
import com.nortebex.javabean.UserCollect;
import com.nortebex.javabean.UserInfo;
import com.nortebex.javabean.UserRemain;
import com.nortebex.javabean.UserScore;
import com.nortebex.server.ShopServer.Form;
import com.nortebex.server.ShopServer.Refused;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

class UserEndpoints {

	private static final Gson GSON = new Gson();

	static void register(ShopServer server) {
		Shop shop = server.shop;
		server.route("user/info", form -> {
			Account user = GoodsEndpoints.loggedIn(shop, form);
			UserInfo info = new UserInfo();
			info.setUserNickName(user.userNickName);
			info.setCreatetime(user.createtime);
			UserRemain remain = new UserRemain();
			remain.setUserName(user.userName);
			remain.setRemainMoney(String.format(Locale.US, "%.2f", user.remainMoney));
			info.setUserRemain(remain);
			UserScore score = new UserScore();
			score.setUserName(user.userName);
			score.setUserScore(String.valueOf(user.score));
			info.setUserScore(score);
			return info;
		});
		server.route("user/nickname", form -> {
			String nickname = form.require("userInfo.userNickName");
			if (nickname.length() > 11) {
				throw new Refused("昵称长度过长");
			}
			AccountEndpoints.registered(shop, form.require("userInfo.user.userName")).userNickName = nickname;
			return Collections.emptyMap();
		});
		server.route("user/changePassword", form -> {
			Account user = GoodsEndpoints.loggedIn(shop, form);
			if (!user.password.equals(form.get("oldPassword"))) {
				throw new Refused("原密码错误");
			}
			user.password = form.require("newPassword");
			return Collections.emptyMap();
		});
		server.route("user/balanceRecords", form -> GoodsEndpoints.loggedIn(shop, form).balances);
		server.route("collect/list", form -> {
			Account user = AccountEndpoints.registered(shop, form.require("userName"));
			List<String> newestFirst = new ArrayList<>(user.collects);
			Collections.reverse(newestFirst);
			List<UserCollect> rows = new ArrayList<>();
			for (String id : ShopServer.page(newestFirst, form)) {
				Goods goods = shop.goods(id);
				UserCollect collect = new UserCollect();
				collect.setGoodsInfoId(goods.goodsInfoId);
				collect.setGoodsInfoName(goods.goodsInfoName);
				collect.setGoodsInfoIdPicName(goods.goodsInfoPicName);
				collect.setGoodsInfoCreateTime(goods.goodsInfoCreateTime);
				collect.setGoodsPrice(goods.price());
				rows.add(collect);
			}
			return rows;
		});
		server.route("message/list", form -> {
			Account user = shop.user(form.get("userName") == null ? "" : form.get("userName"));
			List<MyMessage> rows = new ArrayList<>();
			for (MyMessage message : ShopServer.page(shop.messages, form)) {
				MyMessage row = GSON.fromJson(GSON.toJson(message), MyMessage.class);
				row.setIsRead(user != null && user.readMessages.contains(message.getId()) ? "yes" : "no");
				rows.add(row);
			}
			return rows;
		});
		server.route("message/readAll", form -> {
			Account user = AccountEndpoints.registered(shop, form.require("userMessage.userName"));
			for (MyMessage message : shop.messages) {
				if (!user.readMessages.contains(message.getId())) {
					user.readMessages.add(message.getId());
				}
			}
			return Collections.emptyMap();
		});
		server.route("address/list", form -> AccountEndpoints.registered(shop, form.require("keyword")).addresses);
		server.route("address/add", form -> {
			Account user = AccountEndpoints.registered(shop, form.require("userAddress.userInfo.user.userName"));
			UserAddress address = fill(new UserAddress(), form);
			address.setId(String.valueOf(shop.nextId++));
			address.setUserName(user.userName);
			address.setDefaultId(user.addresses.isEmpty() ? "1" : "0");
			address.setCreateTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
			user.addresses.add(address);
			return address;
		});
		server.route("address/update", form -> {
			Account user = AccountEndpoints.registered(shop, form.require("userAddress.userInfo.user.userName"));
			for (UserAddress address : user.addresses) {
				if (address.getId().equals(form.get("userAddress.id"))) {
					return fill(address, form);
				}
			}
			throw new Refused(404, "地址不存在");
		});
	}

	/** The form's address fields; the app sends the phone as userAddress.mobliePhone. */
	private static UserAddress fill(UserAddress address, Form form) throws Refused {
		address.setRealUserName(form.require("userAddress.realUserName"));
		address.setMobilePhone(form.require("userAddress.mobliePhone"));
		address.setProvinceName(form.require("userAddress.provinceName"));
		address.setCityName(form.require("userAddress.cityName"));
		address.setAreaName(form.require("userAddress.areaName"));
		address.setStreetName(form.require("userAddress.streetName"));
		address.setDetailAddress(form.require("userAddress.detailAddress"));
		return address;
	}
}
