/*
 * Builds every server endpoint URL by appending a fixed path to a base, which url() reads from
 * nortebex.server or else takes from DEFAULT_SERVER. Because the base is read on each call,
 * setting the property changes every URL built afterwards. URLs already built keep the old base.
 * Callers get only strings; no request is made here.
 */
package com.nortebex.utils;

/**
 * 服务器接口地址. The server address is one setting, the system property nortebex.server, read
 * each time a URL is built.
 */
public class ApiUrls {

	/**
	 * Must end with a slash, as must any nortebex.server value, because url() joins base and path
	 * by plain concatenation; without it the base's last segment and the path would run together.
	 */
	public static final String DEFAULT_SERVER = "http://127.0.0.1:8080/";

	/**
	 * With the property unset, url("user/login") is DEFAULT_SERVER followed by user/login; with
	 * the property set to a base B, the result is B + "user/login". Neither part is checked.
	 */
	private static String url(String path) {
		return System.getProperty("nortebex.server", DEFAULT_SERVER) + path;
	}

	// 图片
	public static String getImageBaseUrl() { return url("images/"); }

	// 用户
	public static String loginUrl() { return url("user/login"); }
	public static String getCheckPhoneUrl() { return url("user/checkPhone"); }
	public static String getSendCodeUrl() { return url("sms/send"); }
	public static String getVerifyCodeUrl() { return url("sms/verify"); }
	public static String getResetPasswordUrl() { return url("user/resetPassword"); }
	public static String getRegisterUrl() { return url("user/register"); }
	public static String getUpdateNicknameUrl() { return url("user/nickname"); }
	public static String getUserInfoUrl() { return url("user/info"); }
	public static String getChangePasswordUrl() { return url("user/changePassword"); }
	public static String getBalanceRecordsUrl() { return url("user/balanceRecords"); }
	public static String versionUrl() { return url("version"); }

	// 收货地址
	public static String getAddressListUrl() { return url("address/list"); }
	public static String addAddressUrl() { return url("address/add"); }
	public static String updateAddressUrl() { return url("address/update"); }

	// 广告
	public static String getAdvertiseUrl() { return url("advertise/list"); }

	// 商品
	public static String getGoodsDetailByIdUrl() { return url("goods/detail"); }
	public static String getGoodsDetailByPriceIdUrl() { return url("goods/detailByPrice"); }
	public static String getGoodsStoreUrl() { return url("goods/store"); }
	public static String getGoodsPageUrl() { return url("goods/page"); }
	public static String getGoodsCommentUrl() { return url("goods/comments"); }
	public static String goodsListUrl() { return url("goods/list"); }
	public static String getNewPrefectureUrl() { return url("goods/new"); }
	public static String getCategoryUrl() { return url("goods/categories"); }
	public static String getHotSearchUrl() { return url("search/hot"); }
	/**
	 * searchUrl posts to search/record, while getHotSearchUrl reads search/hot.
	 */
	public static String searchUrl() { return url("search/record"); }
	public static String getSaleAreaUrl() { return url("area/sale"); }
	public static String getGiftAreaUrl() { return url("area/gift"); }

	// 购物车, 收藏, 评论, 消息
	public static String getAddCartUrl() { return url("cart/add"); }
	public static String getCartListUrl() { return url("cart/list"); }
	public static String getCartUpdateUrl() { return url("cart/update"); }
	public static String getSettleUrl() { return url("cart/settle"); }
	public static String getAddCollectUrl() { return url("collect/add"); }
	public static String getCancelCollectUrl() { return url("collect/cancel"); }
	public static String getCollectListUrl() { return url("collect/list"); }
	/**
	 * getCommentListUrl (comment/goodsList) and getGoodsCommentUrl (goods/comments) are two
	 * different paths.
	 */
	public static String getCommentListUrl() { return url("comment/goodsList"); }
	public static String getAddCommentUrl() { return url("comment/add"); }
	public static String getMessageListUrl() { return url("message/list"); }
	public static String getMarkAllReadUrl() { return url("message/readAll"); }

	// 订单
	public static String getCalculateOrderUrl() { return url("order/calculate"); }
	public static String getSubmitOrderUrl() { return url("order/submit"); }
	public static String getPayOrderUrl() { return url("order/pay"); }
	public static String getOrderDetailUrl() { return url("order/detail"); }
	public static String getOrderListUrl() { return url("order/list"); }
	public static String getReBuyUrl() { return url("order/rebuy"); }
	/**
	 * Both WeChat pay URLs, for orders and for recharges, use the wxpay/ prefix rather than their
	 * own group's.
	 */
	public static String getOrderWxPayUrl() { return url("wxpay/order"); }

	// 优惠券, 积分, 充值
	public static String getCouponListUrl() { return url("coupon/list"); }
	public static String getAddCouponUrl() { return url("coupon/add"); }
	public static String getCouponGoodsUrl() { return url("coupon/orderInfo"); }
	public static String getIntegralAreaUrl() { return url("integral/list"); }
	/**
	 * orderDetailUrl points at integral/orderInfo, not the order group; getOrderDetailUrl is the
	 * order/detail one.
	 */
	public static String orderDetailUrl() { return url("integral/orderInfo"); }
	public static String getRechargePackagesUrl() { return url("recharge/packages"); }
	public static String getRechargeOrderUrl() { return url("recharge/order"); }
	public static String getRechargeWxPayUrl() { return url("wxpay/recharge"); }
}
