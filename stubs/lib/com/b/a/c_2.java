// Stand-in for the app's HTTP/image library (the original is not available): short-name alias of HttpRequest.
package com.b.a;

import com.b.a.d.RequestCallBack;
import com.b.a.d.RequestParams;
import com.b.a.d.b.HttpMethod;

public class c_2 extends HttpRequest {
	public void a(HttpMethod method, String url, RequestParams params, RequestCallBack callBack) {
		send(method, url, params, callBack);
	}

	public void a(HttpMethod method, String url, RequestCallBack callBack) {
		send(method, url, callBack);
	}
}
