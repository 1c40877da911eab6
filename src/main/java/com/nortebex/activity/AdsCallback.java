/*
 * Base for ad-slot requests: parses the answered JSON list of AdvertiseManager and passes it to
 * the subclass's show, so every subclass must accept a null list.
 */
package com.nortebex.activity;

import android.content.Context;
import android.widget.Toast;

import com.b.a.d.RequestCallBack;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nortebex.javabean.AdvertiseManager;

import java.util.List;

/**
 * 广告位的广告: hands the answered list to the screen; on failure the message is shown and the
 * screen gets no list (null).
 */
abstract class AdsCallback extends RequestCallBack {

	private final Context context;

	AdsCallback(Context context) {
		this.context = context;
	}

	/**
	 * Receives the parsed list on success, or null after a failure.
	 */
	abstract void show(List<AdvertiseManager> ads);

	@Override
	public void onSuccess(String body) {
		show(new Gson().<List<AdvertiseManager>>fromJson(body, new TypeToken<List<AdvertiseManager>>() {}.getType()));
	}

	@Override
	public void onFailure(String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
		show(null);
	}
}
