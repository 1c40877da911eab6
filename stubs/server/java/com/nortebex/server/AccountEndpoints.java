/*
 * Part of the stand-in shop server: login, registration with the SMS stand-in, password reset and
 * the version record.
 */
package com.nortebex.server;

import com.nortebex.server.ShopServer.Refused;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.UUID;

class AccountEndpoints {

	private static final SecureRandom RANDOM = new SecureRandom();

	static void register(ShopServer server) {
		Shop shop = server.shop;
		server.route("user/login", form -> {
			Account user = registered(shop, form.require("user.userName"));
			if (!user.password.equals(form.require("user.password"))) {
				throw new Refused("密码错误");
			}
			user.token = UUID.randomUUID().toString();
			return Collections.singletonMap("token", user.token);
		});
		server.route("user/checkPhone", form -> {
			registered(shop, form.require("keyword"));
			return Collections.emptyMap();
		});
		server.route("sms/send", form -> {
			String phone = form.require("mobilePhone");
			if ("1".equals(form.get("type")) && shop.user(phone) != null) {
				throw new Refused("该手机号已注册");
			}
			if ("2".equals(form.get("type"))) {
				registered(shop, phone);
			}
			String code = String.format("%06d", RANDOM.nextInt(1000000));
			shop.smsCodes.put(phone, code);
			System.out.println("[SMS stand-in] code for " + phone + ": " + code);
			return Collections.emptyMap();
		});
		server.route("sms/verify", form -> {
			checkCode(shop, form.require("mobilePhone"), form.get("autoCode"));
			return Collections.emptyMap();
		});
		server.route("user/resetPassword", form -> {
			Account user = registered(shop, form.require("user.userName"));
			checkCode(shop, user.userName, form.get("SMSCode"));
			user.password = form.require("newPassword");
			shop.smsCodes.remove(user.userName);
			return Collections.emptyMap();
		});
		server.route("user/register", form -> {
			String phone = form.require("mobilePhone");
			if (shop.user(phone) != null) {
				throw new Refused("该手机号已注册");
			}
			checkCode(shop, phone, form.get("autoCode"));
			Account user = new Account();
			user.userName = phone;
			user.password = form.require("user.password");
			user.createtime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
			shop.users.add(user);
			shop.smsCodes.remove(phone);
			return Collections.emptyMap();
		});
		server.route("version", form -> shop.version);
	}

	static Account registered(Shop shop, String phone) throws Refused {
		Account user = shop.user(phone);
		if (user == null) {
			throw new Refused("该手机号未注册");
		}
		return user;
	}

	private static void checkCode(Shop shop, String phone, String code) throws Refused {
		if (code == null || !code.equals(shop.smsCodes.get(phone))) {
			throw new Refused("验证码错误");
		}
	}
}
