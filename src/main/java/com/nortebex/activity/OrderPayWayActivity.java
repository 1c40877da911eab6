/*
 * Lets the user pay an existing order by Alipay or WeChat, using the price and orderNo passed in
 * through the intent. readExtras runs before initViews because initViews parses price to show the
 * amount. The two check boxes act as a single choice: each click checks its own box, unchecks the
 * other and swaps the backgrounds, and Alipay starts checked. Confirming opens PayActivity for
 * Alipay, or for WeChat requests a prepay through WxPrepayCallback when com.tencent.mm is
 * installed. Back asks first and then returns to a new OrderDetailsActivity for the same order.
 */
package com.nortebex.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.b.a.HttpRequest;
import com.nortebex.baseactivity.BaseApplication;
import com.nortebex.javabean.WeiXin;
import com.nortebex.utils.ApiUrls;
import com.nortebex.utils.CacheSizes;
import com.nortebex.utils.IpUtils;
import com.nortebex.utils.LoadingDialog;
import com.nortebex.utils.NetworkChecker;
import com.nortebex.utils.NetworkErrorDialog;
import com.nortebex.utils.UserSession;

/**
 * 支付方式
 * 
 */
public class OrderPayWayActivity extends Activity implements OnClickListener {
	// 返回
	private ImageView backButton;
	/** 订单编号 **/
	private TextView orderNoText;
	/** 支付金额 **/
	private TextView moneyText;
	/** 支付宝支付 **/
	private CheckBox zfbCheck;
	/** 微信支付 **/
	private CheckBox wxCheck;
	/** 确认支付 **/
	private TextView ensurePayButton;
	/** 取消支付地方的提示，需要修改颜色 **/
	private TextView tipsText;
	// 微信支付实体类
	WeiXin weiXin;
	// 退出对话框
	private Dialog dialog;
	// 退出对话框按钮
	private TextView dialogConfirm, dialogCancel;

	// 传进来的支付金额参数
	private String price = null;
	// 传进来的订单号参数
	private String orderNo = null;

	// 提示框
	private LoadingDialog toastHelper = null;

	// 网络检测
	private NetworkChecker networkChecker = null;

	/**
	 * Shown in place of the prepay request when networkChecker reports no connection.
	 */
	NetworkErrorDialog networkErrorDialog = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_pay_way);
		toastHelper = new LoadingDialog(this);
		networkChecker = new NetworkChecker(this);
		networkErrorDialog = new NetworkErrorDialog(this);
		// Order matters: initViews reads price and orderNo, which readExtras fills.
		readExtras();
		initViews();
	}

	/**
	 * 读取传进来的参数
	 */
	private void readExtras() {
		Intent it = getIntent();
		// If the bundle or the price key is missing, price stays null and Double.parseDouble in
		// initViews throws NullPointerException.
		if (it != null) {
			Bundle bundle = it.getExtras();
			if (bundle != null) {
				price = bundle.getString("price");
				orderNo = bundle.getString("orderNo");
			}
		} else {
			toastHelper.showToast("出错了", Toast.LENGTH_SHORT);
			finish();
		}
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		backButton = (ImageView) findViewById(R.id.back);
		orderNoText = (TextView) findViewById(R.id.orderNo);
		moneyText = (TextView) findViewById(R.id.money);
		zfbCheck = (CheckBox) findViewById(R.id.zfb);
		wxCheck = (CheckBox) findViewById(R.id.wx);
		ensurePayButton = (TextView) findViewById(R.id.ensurePay);
		tipsText = (TextView) findViewById(R.id.tips);

		// price must be numeric; it is parsed, then formatted by CacheSizes.formatPrice before the
		// yuan suffix is added.
		moneyText.setText("支付金额: " + CacheSizes.formatPrice(Double.parseDouble(price))
				+ "元");
		orderNoText.setText("订单编号: " + orderNo);

		SpannableStringBuilder stylepayment = new SpannableStringBuilder(
				tipsText.getText().toString());
		ForegroundColorSpan mForegroundColorSpan = new ForegroundColorSpan(
				Color.RED);
		// Colours characters 5 to 8 of the layout's tips text red, since the end index 9 is
		// exclusive. The text must be at least 9 characters long, or setSpan throws.
		stylepayment.setSpan(mForegroundColorSpan, 5, 9,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		tipsText.setText(stylepayment);

		backButton.setOnClickListener(this);
		ensurePayButton.setOnClickListener(this);
		zfbCheck.setOnClickListener(this);
		wxCheck.setOnClickListener(this);

		// Only the checked state is set here; the backgrounds change on the first click of either
		// box.
		zfbCheck.setChecked(true);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back:
			showCancelDialog();
			break;
		// 退出对话框确定
		case R.id.dialog_confirm:
			dialog.dismiss();
			// Returns by starting a new details screen for the same orderNo, because
			// OrderDetailsActivity finished itself when it opened this one.
			Intent intent = new Intent(this, OrderDetailsActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("orderNo", orderNo);
			intent.putExtras(bundle);
			startActivity(intent);
			finish();
			break;
		// 退出对话框取消
		case R.id.dialog_cancel:
			dialog.dismiss();
			break;
		case R.id.zfb:
			// The click toggles the box first, and then it is forced checked, so tapping an
			// already chosen box keeps it chosen instead of clearing both.
			zfbCheck.setChecked(true);
			wxCheck.setChecked(false);

			zfbCheck.setBackgroundResource(R.drawable.switch_checked);
			wxCheck.setBackgroundResource(R.drawable.switch_no_checked);
			break;
		case R.id.wx:
			wxCheck.setChecked(true);
			zfbCheck.setChecked(false);

			zfbCheck.setBackgroundResource(R.drawable.switch_no_checked);
			wxCheck.setBackgroundResource(R.drawable.switch_checked);

			break;
		case R.id.ensurePay:
			// 判断是否为支付宝支付，是则执行支付宝支付
			if (zfbCheck.isChecked()) {
				// 调用支付宝支付界面把参数传过去
				Intent intentPayActivity = new Intent(this, PayActivity.class);
				Bundle bundlePayActivity = new Bundle();
				bundlePayActivity.putString("price", price);
				bundlePayActivity.putString("orderNo", orderNo);
				intentPayActivity.putExtras(bundlePayActivity);
				startActivity(intentPayActivity);
				finish();
			} else {// 为微信支付，执行微信支付
					// 判断微信客户端是否安装
				if (CacheSizes.isAppInstalled(this, "com.tencent.mm")) {// 微信客户端存在
					// 预付款
					requestWxPrepay();
				} else {
					// Without the package the user sees the message, and the screen also closes
					// rather than staying open for another choice.
					toastHelper.showToast("您没有安装微信客户端，请选择其他方式付款",
							Toast.LENGTH_SHORT);
					finish();
				}
			}
			break;
		}
	}

	/**
	 * 对话框
	 */
	private void showCancelDialog() {
		// A new Dialog is built on each call; its confirm and cancel ids come back to onClick.
		dialog = new Dialog(this, R.style.ImageDialogBackground);
		dialog.setContentView(R.layout.dialog_delectgoods);
		TextView dialog_content = (TextView) dialog
				.findViewById(R.id.dialog_content);
		dialogConfirm = (TextView) dialog.findViewById(R.id.dialog_confirm);
		dialogCancel = (TextView) dialog.findViewById(R.id.dialog_cancel);
		dialog_content.setText("确认放弃付款?");
		dialog.show();
		dialogConfirm.setOnClickListener(this);
		dialogCancel.setOnClickListener(this);
	}

	/**
	 * 监听返回键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showCancelDialog();
		}
		// Back is consumed after the dialog opens, and every other key goes to default handling,
		// unlike the recharge screen, which consumes all keys.
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}

	// 预付款
	private void requestWxPrepay() {
		// Asks the server for a WeChat prepay on this order, with the device IP from IpUtils and
		// trade_type "APP". WxPrepayCallback receives this activity.
		com.b.a.d.RequestParams params = new com.b.a.d.RequestParams();
		params.addParam("out_trade_no", orderNo);
		params.addParam("username", UserSession.getUserName(BaseApplication.getContext()));
		params.addParam("spbill_create_ip", IpUtils.getIpAddress());
		params.addParam("trade_type", "APP");
		HttpRequest httpRequest = new HttpRequest();
		String url = ApiUrls.getOrderWxPayUrl();
		if (networkChecker.isNetworkAvailable()) {
			httpRequest.send(com.b.a.d.b.HttpMethod.POST, url, params,
					new WxPrepayCallback(this));
		} else {
			networkErrorDialog.show();
		}
	}

	/*
	 * 微信支付
	 */
	protected void startWxPay() {
		// Passes weiXin's appid, mchid, prepayid and noncestr to WeiXinPayActivity and finishes.
		// weiXin must be non-null, and nothing in this class assigns it.
		Intent intent = new Intent(this, WeiXinPayActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("appid", weiXin.getAppid());
		bundle.putString("mchid", weiXin.getMchid());
		bundle.putString("prepayid", weiXin.getPrepayid());
		bundle.putString("noncestr", weiXin.getNoncestr());
		intent.putExtras(bundle);
		startActivity(intent);
		finish();
	}

}
