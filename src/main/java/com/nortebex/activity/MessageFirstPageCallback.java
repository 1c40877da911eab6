/*
 * Answer to the first message page: page parses the JSON into MyMessage rows, which replace
 * messageList before refreshViews updates the screen; a failure shows the network notifier.
 * MessageNextPageCallback reuses page.
 */
package com.nortebex.activity;


import com.b.a.d.RequestCallBack;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nortebex.javabean.MyMessage;

import java.util.List;

/**
 * 我的消息第一页: fills the list and shows it, or the empty view.
 */
class MessageFirstPageCallback extends RequestCallBack {

	final MyMessageActivity activity;

	MessageFirstPageCallback(MyMessageActivity activity) {
		this.activity = activity;
	}

	List<MyMessage> page(String body) {
		return new Gson().fromJson(body, new TypeToken<List<MyMessage>>() {}.getType());
	}

	@Override
	public void onSuccess(String body) {
		// The list is cleared first so that a reload does not keep the old rows.
		activity.messageList.clear();
		activity.messageList.addAll(page(body));
		activity.refreshViews();
	}

	@Override
	public void onFailure(String message) {
		activity.networkNotifier.show();
	}
}
