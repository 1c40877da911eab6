/*
 * Part of the stand-in shop server: the shop's state in memory, seeded from seed.json (beans of
 * the app, so that the JSON keys are the app's field names).
 */
package com.nortebex.server;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

import com.nortebex.javabean.VersionCode;

public class Shop {

	/** 最新版本 */
	VersionCode version;

	static Shop seed() {
		try (Reader in = new InputStreamReader(Shop.class.getResourceAsStream("/seed.json"), StandardCharsets.UTF_8)) {
			return new Gson().fromJson(in, Shop.class);
		} catch (java.io.IOException e) {
			throw new IllegalStateException("seed.json", e);
		}
	}
}
