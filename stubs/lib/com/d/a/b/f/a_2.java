// Stand-in for the WeChat SDK (the original is not available; billing stand-in): the pay request.
package com.d.a.b.f;

/** Pay request: c = appId, d = partnerId, e = prepayId, f = nonceStr, g = timeStamp, h = packageValue, i = sign. */
public class a_2 {
	public String c;
	public String d;
	public String e;
	public String f;
	public String g;
	public String h;
	public String i;
}
