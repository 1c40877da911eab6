/*
 * Handles further message pages by appending the parsed rows and notifying the adapter; a page
 * under 20 rows ends paging with the footer text, while a full page clears loading.
 */
package com.nortebex.activity;

import android.view.View;
import android.widget.Toast;

import com.nortebex.javabean.MyMessage;

import java.util.List;

/**
 * 我的消息的下一页: appended; a short page is the last one, and a failed page is asked again on
 * the next scroll.
 */
class MessageNextPageCallback extends MessageFirstPageCallback {

	MessageNextPageCallback(MyMessageActivity activity) {
		super(activity);
	}

	@Override
	public void onSuccess(String body) {
		List<MyMessage> page = page(body);
		activity.messageList.addAll(page);
		activity.messageAdapter.notifyDataSetChanged();
		if (page.size() < 20) {
			activity.footerText.setText("没有更多消息了");
			activity.footerView.setVisibility(View.VISIBLE);
		} else {
			activity.loading = false;
		}
	}

	@Override
	public void onFailure(String message) {
		// This undoes the page step taken before the request, so the next scroll asks for the same
		// page again.
		activity.currentPage--;
		activity.loading = false;
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}
}
