// Stand-in for the app's HTTP/image library (the original is not available): ordered form parameters.
package com.b.a.d;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class RequestParams {
	private final List<String[]> params = new ArrayList<String[]>();

	/** Adds a parameter; a null value is sent as an empty string. Repeated names are allowed. */
	public void addParam(String name, String value) {
		params.add(new String[] { name, value == null ? "" : value });
	}

	/** Returns the parameters URL-encoded (UTF-8) as k=v&k2=v2, in insertion order. */
	public String toFormBody() {
		StringBuilder sb = new StringBuilder();
		for (String[] p : params) {
			if (sb.length() > 0) {
				sb.append('&');
			}
			sb.append(encode(p[0])).append('=').append(encode(p[1]));
		}
		return sb.toString();
	}

	private static String encode(String s) {
		if (s == null) {
			return "";
		}
		try {
			return URLEncoder.encode(s, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
	}
}
