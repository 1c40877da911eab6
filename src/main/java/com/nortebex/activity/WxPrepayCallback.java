/*
 * Parses the prepay answer into OrderPayWayActivity.weiXin, then calls startWxPay, which therefore
 * sees the new order; failures toast the message.
 */
package com.nortebex.activity;

import android.widget.Toast;

import com.b.a.d.RequestCallBack;
import com.google.gson.Gson;
import com.nortebex.javabean.WeiXin;

/**
 * 微信预支付: hands the prepay order to the WeChat pay screen.
 */
class WxPrepayCallback extends RequestCallBack {

	private final OrderPayWayActivity activity;

	WxPrepayCallback(OrderPayWayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String body) {
		activity.weiXin = new Gson().fromJson(body, WeiXin.class);
		activity.startWxPay();
	}

	@Override
	public void onFailure(String message) {
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}
}
