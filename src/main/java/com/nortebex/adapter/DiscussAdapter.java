/*
 * Shows one review per discuss_item row, turning the numeric level into a run of stars.
 */
package com.nortebex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nortebex.activity.R;
import com.nortebex.javabean.GoodsComment;

import java.util.List;

/**
 * 商品评价: user, stars for the level, text and time of each review.
 */
public class DiscussAdapter extends BeanListAdapter<GoodsComment> {

	public DiscussAdapter(Context context, List<GoodsComment> comments) {
		super(context, comments);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		convertView = row(R.layout.discuss_item, convertView, parent);
		GoodsComment comment = list.get(position);
		// The level arrives as text and may be fractional, and the cast drops the fraction, so
		// "3.7" gives 3. The stars are then clamped to 0..5, so 7 gives five stars and -1 gives
		// none. Non-numeric text throws NumberFormatException.
		int level = (int) Double.parseDouble(comment.getCommentLevel());
		((TextView) convertView.findViewById(R.id.discuss_user)).setText(comment.getUser());
		((TextView) convertView.findViewById(R.id.discuss_level)).setText("★★★★★".substring(0, Math.max(0, Math.min(5, level))));
		((TextView) convertView.findViewById(R.id.discuss_content)).setText(comment.getCommentContent());
		((TextView) convertView.findViewById(R.id.discuss_time)).setText(comment.getCreateTime());
		return convertView;
	}
}
