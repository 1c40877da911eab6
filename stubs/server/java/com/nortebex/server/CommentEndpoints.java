/*
 * Part of the stand-in shop server: the user's orders by status group, the goods of completed
 * orders still to review, and saving a review (it then shows in the goods' reviews).
 */
package com.nortebex.server;

import com.nortebex.javabean.GoodsComment;
import com.nortebex.javabean.GoodsOrder;
import com.nortebex.javabean.MyComment;
import com.nortebex.javabean.MyCommentGoodsInfo;
import com.nortebex.javabean.MyOrder;
import com.nortebex.javabean.OrderList;
import com.nortebex.server.ShopServer.Form;
import com.nortebex.server.ShopServer.Refused;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

class CommentEndpoints {

	/** payStateIds of each status group: 1 待付款, 2 配送中, 3 完成, 4 已取消 */
	static final List<List<String>> GROUPS = Arrays.asList(Arrays.asList("1"),
			Arrays.asList("2", "3", "4", "5", "41", "42", "43", "44", "45", "46"), Arrays.asList("6"), Arrays.asList("7", "8", "10"));

	static void register(ShopServer server) {
		Shop shop = server.shop;
		server.route("order/list", form -> {
			Account user = GoodsEndpoints.loggedIn(shop, form);
			int group = form.number("type", 0);
			if (group < 1 || group > GROUPS.size()) {
				throw new Refused("订单类型不正确");
			}
			List<GoodsOrder> found = new ArrayList<>();
			for (Order order : shop.orders) {
				OrderEndpoints.expire(order);
				if (order.getUserName().equals(user.userName) && GROUPS.get(group - 1).contains(order.getPayStateId())) {
					GoodsOrder row = new GoodsOrder();
					row.setId(order.getOrderNo());
					row.setOrderNo(order.getOrderNo());
					row.setOrderTime(order.getOrderTime());
					row.setPayStateId(order.getPayStateId());
					row.setRealPayValue(order.getRealPayValue());
					row.setType(order.getType());
					row.setOrderList(order.getOrderList());
					found.add(row);
				}
			}
			MyOrder answer = new MyOrder();
			answer.setTotalCount(String.valueOf(found.size()));
			answer.setRows(String.valueOf(pages(found.size(), form)));
			answer.setCurrentPage(String.valueOf(form.number("page", 1)));
			answer.setGoodsOrder(ShopServer.page(found, form));
			return answer;
		});
		server.route("comment/goodsList", form -> {
			List<MyCommentGoodsInfo> toReview = toReview(shop, AccountEndpoints.registered(shop, form.require("userName")));
			MyComment answer = new MyComment();
			answer.setTotalCount(String.valueOf(toReview.size()));
			answer.setRows(String.valueOf(pages(toReview.size(), form)));
			answer.setCurrentPage(String.valueOf(form.number("page", 1)));
			answer.setGoodsInfo(ShopServer.page(toReview, form));
			return answer;
		});
		server.route("comment/add", form -> {
			Account user = AccountEndpoints.registered(shop, form.require("goodsComment.user"));
			String recordId = form.require("goodsComment.id");
			MyCommentGoodsInfo record = null;
			for (MyCommentGoodsInfo one : toReview(shop, user)) {
				if (one.getId().equals(recordId)) {
					record = one;
				}
			}
			if (record == null || !record.getGoodsInfoId().equals(form.get("goodsComment.goodsInfo.id"))) {
				throw new Refused("该商品不能评价");
			}
			int level = form.number("goodsComment.commentLevel", 0);
			if (level < 1 || level > 5) {
				throw new Refused("评价等级不正确");
			}
			GoodsComment comment = new GoodsComment();
			comment.setId(recordId);
			comment.setUser(user.userName);
			comment.setCommentLevel(String.valueOf(level));
			comment.setCommentContent(form.require("goodsComment.commentContent"));
			comment.setCreateTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
			shop.goods(record.getGoodsInfoId()).comments.add(0, comment);
			user.reviewed.add(recordId);
			return Collections.emptyMap();
		});
	}

	static int pages(int count, Form form) {
		int rows = Math.max(1, form.number("rows", 20));
		return (count + rows - 1) / rows;
	}

	/** Each goods line of the user's completed orders not yet reviewed; its id is orderNo-line. */
	static List<MyCommentGoodsInfo> toReview(Shop shop, Account user) {
		List<MyCommentGoodsInfo> records = new ArrayList<>();
		for (Order order : shop.orders) {
			if (order.getUserName().equals(user.userName) && "6".equals(order.getPayStateId())) {
				for (int i = 0; i < order.getOrderList().size(); i++) {
					OrderList line = order.getOrderList().get(i);
					String id = order.getOrderNo() + "-" + i;
					Goods goods = shop.goodsOfPrice(line.getGoodsNo());
					if (goods != null && !user.reviewed.contains(id)) {
						MyCommentGoodsInfo record = new MyCommentGoodsInfo();
						record.setId(id);
						record.setGoodsInfoId(goods.goodsInfoId);
						record.setGoodsName(goods.goodsInfoName);
						record.setGoodsPicName(goods.goodsInfoPicName);
						record.setGoodsIntro(goods.goodsInfoIntro);
						records.add(record);
					}
				}
			}
		}
		return records;
	}
}
