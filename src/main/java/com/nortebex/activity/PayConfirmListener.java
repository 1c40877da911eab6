/*
 * Dialog button handler on OrderDetailsActivity: it posts orderNo, type 1, and the session's user
 * name and token to the pay order URL. On success a fresh details screen opens with result paid
 * and the current one finishes, so the order shows its new state; a failure only shows the
 * message.
 */
package com.nortebex.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import com.b.a.HttpRequest;
import com.b.a.d.RequestCallBack;
import com.nortebex.utils.ApiUrls;
import com.nortebex.utils.UserSession;

/**
 * 确定付款 of an order with nothing left to pay: the server settles it, and the order shows again.
 */
class PayConfirmListener implements DialogInterface.OnClickListener {

	private final OrderDetailsActivity activity;

	PayConfirmListener(OrderDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		com.b.a.d.RequestParams params = new com.b.a.d.RequestParams();
		params.addParam("orderNo", activity.orderNo);
		params.addParam("type", "1");
		params.addParam("userName", UserSession.getUserName(activity));
		params.addParam("token", UserSession.getToken(activity));
		new HttpRequest().send(com.b.a.d.b.HttpMethod.POST, ApiUrls.getPayOrderUrl(), params, new RequestCallBack() {
			@Override
			public void onSuccess(String body) {
				Toast.makeText(activity, "付款成功", Toast.LENGTH_SHORT).show();
				// A new screen is started rather than reloading this one, and this one then
				// finishes below.
				activity.startActivity(new Intent(activity, OrderDetailsActivity.class)
						.putExtra("orderNo", activity.orderNo).putExtra("result", "paid"));
				activity.finish();
			}

			@Override
			public void onFailure(String message) {
				Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
