/*
 * Alipay payment screen for one order, read from the price and orderNo extras. The confirm button
 * calls AlipayStandIn.pay, toasts the outcome and opens OrderDetailsActivity with result paid or
 * unpaid. Every click, confirm or back, then finishes this screen, and so does the back key.
 */
package com.nortebex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.nortebex.baseactivity.BaseApplication;
import com.nortebex.utils.CacheSizes;
import com.nortebex.utils.SessionUtils;

import alipay.AlipayStandIn;

/**
 * 支付宝支付 of an order (extras price and orderNo): the order goes to Alipay; whatever the answer,
 * the order's details show its state afterwards.
 */
public class PayActivity extends Activity implements View.OnClickListener {

	private String price, orderNo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_alipay);
		BaseApplication.addActivity(getClass().getSimpleName(), this);
		price = getIntent().getStringExtra("price");
		// The amount line below runs price through Double.parseDouble, so a missing or non-numeric
		// price extra throws here at creation.
		orderNo = getIntent().getStringExtra("orderNo");
		((TextView) findViewById(R.id.pay_orderNo)).setText("订单编号: " + orderNo);
		((TextView) findViewById(R.id.pay_money)).setText("支付金额: " + CacheSizes.formatPrice(Double.parseDouble(price)) + "元");
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.pay_confirm).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.pay_confirm) {
			boolean paid = AlipayStandIn.pay(orderNo, price);
			Toast.makeText(this, paid ? "支付成功" : "支付未完成", Toast.LENGTH_SHORT).show();
			paid(paid);
		}
		// This is reached for both buttons, so back just closes the screen and confirm closes it
		// after opening the details.
		finish();
	}

	/** After paying: the order's details show its state. */
	void paid(boolean paid) {
		startActivity(new Intent(this, OrderDetailsActivity.class).putExtra("orderNo", orderNo)
				.putExtra("result", paid ? "paid" : "unpaid"));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		// Returning true for every key means no key reaches the default handling; only back closes
		// the screen.
		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		SessionUtils.clearSession(BaseApplication.getContext());
		SessionUtils.clearCache(BaseApplication.getContext());
	}
}
