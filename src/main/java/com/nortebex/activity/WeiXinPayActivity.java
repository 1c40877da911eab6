/*
 * Takes payment values from the launching intent, signs them, passes the signed request to wxApi
 * and closes itself, all within onCreate. readIntentExtras runs first, then sendPayRequest fills
 * payRequest, builds the signature through buildSign and calls submitPay. Along the way logBuffer
 * collects the signed text and the resulting signature.
 */
package com.nortebex.activity;

import android.app.Activity;
import android.os.Bundle;

import com.nortebex.baseactivity.BaseApplication;
import com.nortebex.utils.DigestUtils;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class WeiXinPayActivity extends Activity {

	/**
	 * Built during construction from the application context, so it exists before onCreate runs.
	 */
	private final com.d.a.b.g.a_2 wxApi = com.d.a.b.g.c.a(
			BaseApplication.getContext(), null);
	private String appId = null;
	private String partnerId = null;
	private String prepayId = null;
	private String nonceStr = null;

	private com.d.a.b.f.a_2 payRequest;
	private StringBuffer logBuffer;

	/**
	 * Joins each pair as name=value& in list order and then appends the key entry, so the caller's
	 * order fixes the signed text. A null value is appended as "null". The hex digest is
	 * uppercased before it is returned.
	 */
	private String buildSign(final List<NameValuePair> params) {
		final StringBuilder sb = new StringBuilder();
		for (int i = 0; i < params.size(); i++) {
			sb.append(params.get(i).getName());
			sb.append('=');
			sb.append(params.get(i).getValue());
			sb.append('&');
		}
		sb.append("key=");
		sb.append("YOUR_WECHAT_API_KEY");
		logBuffer.append("sign str\n" + sb.toString() + "\n\n");

		final String appSign = DigestUtils.digestHex(sb.toString().getBytes())
				.toUpperCase();
		return appSign;
	}

	private void readIntentExtras() {
		final Bundle extras = this.getIntent().getExtras();
		if (extras != null) {
			appId = extras.getString("appid");
			partnerId = extras.getString("mchid");
			prepayId = extras.getString("prepayid");
			nonceStr = extras.getString("noncestr");
		}
	}

	/**
	 * Whole seconds, truncated: 5999 milliseconds gives 5.
	 */
	private long currentTimestamp() {
		return System.currentTimeMillis() / 1000L;
	}

	private void sendPayRequest() {
		payRequest.c = appId;
		payRequest.d = partnerId;
		payRequest.e = prepayId;
		payRequest.h = "Sign=WXPay";
		payRequest.f = nonceStr;
		payRequest.g = String.valueOf(currentTimestamp());

		// Pairs are added in alphabetical order of their names, and buildSign keeps that order
		// when it joins them.
		final List<NameValuePair> signParams = new LinkedList<NameValuePair>();
		signParams.add(new BasicNameValuePair("appid", payRequest.c));
		signParams.add(new BasicNameValuePair("noncestr", payRequest.f));
		signParams.add(new BasicNameValuePair("package", payRequest.h));
		signParams.add(new BasicNameValuePair("partnerid", payRequest.d));
		signParams.add(new BasicNameValuePair("prepayid", payRequest.e));
		signParams.add(new BasicNameValuePair("timestamp", payRequest.g));

		payRequest.i = buildSign(signParams);
		logBuffer.append("sign\n" + payRequest.i + "\n\n");

		submitPay();
	}

	private void submitPay() {
		wxApi.a("YOUR_WECHAT_APP_ID");
		wxApi.a(payRequest);
		finish();
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		wxApi.a("YOUR_WECHAT_APP_ID");
		readIntentExtras();
		setContentView(R.layout.pay_activity);
		// payRequest and logBuffer must be created before sendPayRequest, which writes to both.
		payRequest = new com.d.a.b.f.a_2();
		logBuffer = new StringBuffer();

		sendPayRequest();

		final String logStr = logBuffer.toString();
		final String desc = DigestUtils.digestHex(logStr.getBytes()).toUpperCase();
	}

}
