/*
 * Builds a payment request from four string extras of the launching intent, signs it, passes it to
 * wxApi, and then closes at once. onCreate calls wxApi.a with the app id, reads the extras, and
 * creates payRequest and logBuffer before calling buildPayRequest. buildPayRequest fills
 * payRequest, gets the sign from buildSign, and ends in registerAndSend.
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

/**
 * 微信充值远程调用  
 *
 */
public class WXRechargeActivity extends Activity {

	/**
	 * This field initializer runs when the activity is constructed, before onCreate, and uses the
	 * application context rather than this activity.
	 */
	private final com.d.a.b.g.a_2 wxApi = com.d.a.b.g.c.a(BaseApplication.getContext(), null);

	private String appId = null;
	private String mchId = null;
	private String prepayId = null;
	private String nonceStr = null;

	private com.d.a.b.f.a_2 payRequest;
	private StringBuffer logBuffer;

	//微信充值安全key
	private static final String WECHAT_PAY_KEY = "YOUR_WECHAT_PAY_KEY";

	/**
	 * 构建sign签名
	 */
	private String buildSign(List<NameValuePair> params) {
		
		// The params are joined as name=value& in list order, with key= and the key appended at
		// the end. For example, params a=1 and b=2 give "a=1&b=2&key=" followed by the key. A null
		// value appends the text "null".
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < params.size(); i++) {
			sb.append(params.get(i).getName());
			sb.append('=');
			sb.append(params.get(i).getValue());
			sb.append('&');
		}
		sb.append("key=");
		sb.append(WECHAT_PAY_KEY);
		this.logBuffer.append("sign str\n" + sb.toString() + "\n\n");
		// The digest's hex text is uppercased before it is used as the sign.
		return DigestUtils.digestHex(sb.toString().getBytes()).toUpperCase();
	}

	// 读取Intent传递的Extra信息
	private void readIntentExtras() {
		// A missing bundle leaves all four values null, and each missing key leaves its own value
		// null.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			this.appId = extras.getString("appid");
			this.mchId = extras.getString("mchid");
			this.prepayId = extras.getString("prepayid");
			this.nonceStr = extras.getString("noncestr");
		}
	}

	private long currentTimeSeconds() {
		// Integer division drops the milliseconds: 123456789 ms becomes 123456 s.
		return System.currentTimeMillis() / 1000;
	}

	// 构建Api所需的支付请求
	private void buildPayRequest() {
		payRequest.c = this.appId;
		payRequest.d = this.mchId;
		payRequest.e = this.prepayId;
		payRequest.h = "Sign=WXPay";
		payRequest.f = this.nonceStr;
		payRequest.g = String.valueOf(currentTimeSeconds());

		// 将参数按名称顺序放入List中
		List<NameValuePair> params = new LinkedList<NameValuePair>();
		params.add(new BasicNameValuePair("appid", payRequest.c));
		params.add(new BasicNameValuePair("noncestr", payRequest.f));
		params.add(new BasicNameValuePair("package", payRequest.h));
		params.add(new BasicNameValuePair("partnerid", payRequest.d));
		params.add(new BasicNameValuePair("prepayid", payRequest.e));
		params.add(new BasicNameValuePair("timestamp", payRequest.g));

		// The sign is computed only after all six values are set. Changing any of them afterwards
		// would leave the sign stale.
		payRequest.i = buildSign(params);
		this.logBuffer.append("sign\n" + payRequest.i + "\n\n");
		registerAndSend();
	}

	// 注册并发送请求
	private void registerAndSend() {
		wxApi.a("YOUR_WECHAT_APP_ID");
		wxApi.a(payRequest);
		// The activity closes immediately after the request is passed on.
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		wxApi.a("YOUR_WECHAT_APP_ID");
		// 从Intent中读取必要的信息
		readIntentExtras();
		// 设置当前的View
		setContentView(R.layout.pay_activity);
		// payRequest and logBuffer must be created before buildPayRequest, which writes to both.
		payRequest = new com.d.a.b.f.a_2();
		logBuffer = new StringBuffer();
		buildPayRequest();
		DigestUtils.digestHex(this.logBuffer.toString().getBytes()).toUpperCase();
	}
}
