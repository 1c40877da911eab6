// Stand-in for the app's HTTP/image library (the original is not available): short-name alias for the HTTP methods.
package com.b.a.d.b;

public final class d {
	public static final HttpMethod POST = HttpMethod.POST;

	private d() {
	}
}
