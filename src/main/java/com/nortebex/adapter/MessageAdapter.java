/*
 * Binds messages to message_item rows showing text, time and read mark. On tap it marks the bound
 * message read before opening its detail, so the row shows 已读 the next time it is drawn.
 */
package com.nortebex.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nortebex.activity.MessageDetailActivity;
import com.nortebex.activity.R;
import com.nortebex.javabean.MyMessage;

import java.util.List;

/**
 * 我的消息: text, time and read mark of each message; a tap opens it and marks it read here.
 */
public class MessageAdapter extends BeanListAdapter<MyMessage> {

	public MessageAdapter(Context context, List<MyMessage> messages) {
		super(context, messages);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		convertView = row(R.layout.message_item, convertView, parent);
		// Only the exact string "yes" counts as read; null or anything else shows 未读.
		final MyMessage message = list.get(position);
		((TextView) convertView.findViewById(R.id.message_text)).setText(message.getText());
		((TextView) convertView.findViewById(R.id.message_time)).setText(message.getCreateTime());
		((TextView) convertView.findViewById(R.id.message_read)).setText("yes".equals(message.getIsRead()) ? "已读" : "未读");
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Changes only this in-memory object, and no request is sent here. Setting it
				// before putExtra means the detail screen receives the message already marked
				// "yes".
				message.setIsRead("yes");
				context.startActivity(new Intent(context, MessageDetailActivity.class).putExtra("message", message));
			}
		});
		return convertView;
	}
}
