/*
 * Holds WeChat prepay values: app id, merchant number, prepay session id and nonce string. Each is
 * a private String behind a getter and setter with no checks, so any may be null while unset.
 */
package com.nortebex.javabean;

/**
 * 微信预支付信息
 */
public class WeiXin {
	private String appid;
	private String mchid;//商户号
	private String prepayid;//预支付交易会话标识
	private String noncestr;//随机字符串

	public String getAppid() {
		return appid;
	}

	public void setAppid(String appid) {
		this.appid = appid;
	}

	public String getMchid() {
		return mchid;
	}

	public void setMchid(String mchid) {
		this.mchid = mchid;
	}

	public String getPrepayid() {
		return prepayid;
	}

	public void setPrepayid(String prepayid) {
		this.prepayid = prepayid;
	}

	public String getNoncestr() {
		return noncestr;
	}

	public void setNoncestr(String noncestr) {
		this.noncestr = noncestr;
	}
}
