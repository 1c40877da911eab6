/*
 * Built for each long-press with that row's list position. On confirm it closes the dialog, maps
 * the position to a collectList index and posts a cancel request for that goods item. Only after
 * the server agrees is the item removed, the adapter refreshed and, once nothing is left, the
 * empty view shown.
 */
package com.nortebex.activity;

import android.view.View;
import android.widget.Toast;

import com.b.a.HttpRequest;
import com.b.a.d.RequestCallBack;
import com.nortebex.javabean.UserCollect;
import com.nortebex.utils.ApiUrls;
import com.nortebex.utils.UserSession;

/**
 * 确定取消收藏: removes the long-pressed favourite. The list position counts the list's own header
 * row; a press on the header or a footer removes nothing.
 */
class CollectConfirmClickListener implements View.OnClickListener {

	private final MyCollectActivity activity;
	private final int position;

	CollectConfirmClickListener(MyCollectActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		activity.itemDialog.dismiss();
		// Header rows count in the list position; for example, with one header, position 1 is
		// index 0, and position 0 gives -1 and returns.
		int index = position - MyCollectActivity.collectListView.getHeaderViewsCount();
		if (index < 0 || index >= activity.collectList.size()) {
			return;
		}
		final UserCollect collect = activity.collectList.get(index);
		com.b.a.d.RequestParams params = new com.b.a.d.RequestParams();
		params.addParam("userName", UserSession.getUserName(activity));
		params.addParam("goodsInfoId", collect.getGoodsInfoId());
		new HttpRequest().send(com.b.a.d.b.HttpMethod.POST, ApiUrls.getCancelCollectUrl(), params, new RequestCallBack() {
			@Override
			public void onSuccess(String body) {
				// Removed by object rather than index, so the right row goes even if the list
				// changed while the request ran.
				activity.collectList.remove(collect);
				activity.collectAdapter.notifyDataSetChanged();
				if (activity.collectList.isEmpty()) {
					MyCollectActivity.showEmptyView();
				}
			}

			@Override
			public void onFailure(String message) {
				Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
