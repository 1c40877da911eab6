// Stand-in for the app's HTTP/image library (the original is not available): callback for an HTTP request's answer.
package com.b.a.d;

public abstract class RequestCallBack {
	public abstract void onSuccess(String body);

	public abstract void onFailure(String message);
}
