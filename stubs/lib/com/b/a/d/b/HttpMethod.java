// Stand-in for the app's HTTP/image library (the original is not available): HTTP method.
package com.b.a.d.b;

public enum HttpMethod {
	POST
}
