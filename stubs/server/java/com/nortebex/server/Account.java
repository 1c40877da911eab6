/*
 * Part of the stand-in shop server: one user's account.
 */
package com.nortebex.server;

import com.nortebex.javabean.Balance;
import com.nortebex.javabean.ShoppingCarGoods;
import com.nortebex.javabean.UserAddress;
import com.nortebex.javabean.UserTickets;

import java.util.ArrayList;
import java.util.List;

public class Account {
	public String userName;
	/** MD5 hex of the password, as the app sends it. */
	public String password;
	public String token;
	public String userNickName = "";
	public String createtime;
	/** 购物车 */
	public List<ShoppingCarGoods> cart = new ArrayList<>();
	/** 收藏: goodsInfoIds, newest last */
	public List<String> collects = new ArrayList<>();
	/** 余额 and its records, newest first */
	public double remainMoney;
	public List<Balance> balances = new ArrayList<>();
	/** 礼品卡 */
	public double cashGift;
	/** 优惠券 (a used one is removed) */
	public List<UserTickets> tickets = new ArrayList<>();
	/** 积分 */
	public int score;
	/** ids of the messages this user has read */
	public List<Integer> readMessages = new ArrayList<>();
	/** ids of the order lines this user has reviewed */
	public List<String> reviewed = new ArrayList<>();
	/** 收货地址 */
	public List<UserAddress> addresses = new ArrayList<>();
}
