// Stand-in for the app's HTTP/image library (the original is not available): short-name alias of RequestParams.
package com.b.a.d;

public class f extends RequestParams {
	public void a(String name, String value) {
		addParam(name, value);
	}
}
