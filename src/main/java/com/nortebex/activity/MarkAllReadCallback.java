/*
 * Answer to the mark-all-read request: on success every message already loaded in messageList gets
 * isRead "yes" locally and the adapter redraws, without asking the server again.
 */
package com.nortebex.activity;

import android.widget.Toast;

import com.b.a.d.RequestCallBack;
import com.nortebex.javabean.MyMessage;

/**
 * 全部已读: every message shows as read.
 */
class MarkAllReadCallback extends RequestCallBack {

	private final MyMessageActivity activity;

	MarkAllReadCallback(MyMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String body) {
		for (MyMessage message : activity.messageList) {
			message.setIsRead("yes");
		}
		activity.messageAdapter.notifyDataSetChanged();
		Toast.makeText(activity, "已全部标为已读", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onFailure(String message) {
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}
}
