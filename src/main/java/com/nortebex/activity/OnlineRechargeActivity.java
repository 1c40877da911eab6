/*
 * Lets the user pick a recharge package and a payment channel, then posts a recharge order to the
 * server. The package comes back from ChooseRechargeDialogActivity through onActivityResult, which
 * stores its keyWord and shows its amount. The radio group keeps zfbRadio pointing at the checked
 * button, and that button's label text later picks the channel. Pressing next needs a chosen
 * keyWord and, for the WeChat Pay label, an installed com.tencent.mm package before searchRecharge
 * sends the request with KeywordCallback. The back button and the back key both go through a
 * confirm dialog before the screen finishes.
 */
package com.nortebex.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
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
import com.nortebex.viewutils.CalculateHeightGridview;

/**
 * 在线充值
 */
public class OnlineRechargeActivity extends Activity implements
		OnClickListener, OnCheckedChangeListener {

	private ImageView backButton;
	private LinearLayout rechargeMoneyLayout;
	private TextView rechargeMoney;
	private RadioGroup radioGroup;
	/**
	 * Starts as the R.id.zfb button, but onCheckedChanged reassigns it to whichever button is
	 * checked, so its label, not its id, decides the payment channel.
	 */
	private RadioButton zfbRadio;
	private TextView nextButton;
	private CalculateHeightGridview rechargeMoneyGrid;

	/**
	 * Read by startWxPay, which needs it to be non-null; nothing in this class assigns it.
	 */
	WeiXin weiXin;

	// 退出对话框
	private Dialog dialog;
	// 退出对话框按钮
	private TextView dialogConfirm, dialogCancel;

	// 选择的要购买的充值套餐
	private String keyWord = null;

	// 提示框
	LoadingDialog toastHelper = null;

	/**
	 * Shown instead of sending when networkChecker reports no connection; only payWithWeixin
	 * checks this.
	 */
	NetworkErrorDialog networkErrorDialog = null;

	// 网络检测
	private NetworkChecker networkChecker = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initViews, because findViewById searches the inflated
		// content view.
		setContentView(R.layout.online_recharge);
		toastHelper = new LoadingDialog(this);
		networkErrorDialog = new NetworkErrorDialog(this);
		networkChecker = new NetworkChecker(this);
		BaseApplication.addActivity("OnlineRechargeActivity", this);// 把当前activity登记到BaseApplication
		initViews();
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		backButton = (ImageView) findViewById(R.id.back);
		rechargeMoneyLayout = (LinearLayout) findViewById(R.id.rechargeMoneyLayout);
		rechargeMoney = (TextView) findViewById(R.id.rechargeMoney);
		radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
		rechargeMoneyGrid = (CalculateHeightGridview) findViewById(R.id.rechargeMoney_grid);
		zfbRadio = (RadioButton) findViewById(R.id.zfb);

		nextButton = (TextView) findViewById(R.id.next);

		backButton.setOnClickListener(this);
		rechargeMoneyLayout.setOnClickListener(this);
		nextButton.setOnClickListener(this);

		// Keeps zfbRadio in step with the user's choice, so payByChannel and the next button read
		// the current label.
		radioGroup.setOnCheckedChangeListener(this);
	}

	@Override
	public void onClick(View view) {
		// One listener serves both the screen controls and the dialog buttons; the dialog cases
		// only arise after showCancelDialog has created dialog and attached this listener.
		switch (view.getId()) {
		case R.id.back:
			showCancelDialog();
			break;
		case R.id.dialog_confirm:
			dialog.dismiss();
			finish();
			break;
		case R.id.dialog_cancel:
			dialog.dismiss();
			break;
		case R.id.rechargeMoneyLayout:
			Intent intent = new Intent(this, ChooseRechargeDialogActivity.class);
			// onActivityResult matches request code 0 to read the chosen package.
			startActivityForResult(intent, 0);
			break;

		case R.id.next:
			// keyWord stays null until a selection arrives through onActivityResult, so until then
			// next only shows a warning.
			if (TextUtils.isEmpty(keyWord)) {
				toastHelper.showToast("请先选择充值金额", Toast.LENGTH_SHORT);
				break;
			}
			// 判断是否选择微信支付
			if ("微信支付".equals(zfbRadio.getText().toString())) {
				// 判断微信客户端是否安装
				if (CacheSizes.isAppInstalled(this, "com.tencent.mm")) {// 微信客户端存在

					searchRecharge();
				} else {
					Toast.makeText(this, "您没有安装微信客户端，请选择其他方式付款",
							Toast.LENGTH_SHORT).show();
				}
			} else {
				searchRecharge();
			}
			break;
		}
	}

	private void showCancelDialog() {
		// A new Dialog is built on each call and replaces the field; its confirm and cancel ids
		// route back into onClick, where confirm finishes the screen.
		dialog = new Dialog(this, R.style.ImageDialogBackground);
		dialog.setContentView(R.layout.dialog_delectgoods);
		TextView dialog_content = (TextView) dialog
				.findViewById(R.id.dialog_content);
		dialogConfirm = (TextView) dialog.findViewById(R.id.dialog_confirm);
		dialogCancel = (TextView) dialog.findViewById(R.id.dialog_cancel);
		dialog_content.setText("确认放弃充值?");
		dialog.show();
		dialogConfirm.setOnClickListener(this);
		dialogCancel.setOnClickListener(this);
	}

	/**
	 * 在线充值
	 */

	private void searchRecharge() {
		// Posts the chosen keyword and the stored username; KeywordCallback receives this
		// activity. This request is sent without consulting networkChecker.
		com.b.a.d.RequestParams params = new com.b.a.d.RequestParams();
		params.addParam("keyword", keyWord);
		params.addParam("username", UserSession.getUserName(BaseApplication.getContext()));
		HttpRequest httpRequest = new HttpRequest();
		String url = ApiUrls.getRechargeOrderUrl();
		httpRequest.send(com.b.a.d.b.HttpMethod.POST, url, params,
				new KeywordCallback(this));
	}

	/*
	 * 微信支付
	 */
	protected void startWxPay() {
		// Passes appid, mchid, prepayid and noncestr from weiXin to WXRechargeActivity, then
		// finishes this screen. Being protected, it can be called from the same package or a
		// subclass.
		Intent intent = new Intent(this, WXRechargeActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("appid", weiXin.getAppid());
		bundle.putString("mchid", weiXin.getMchid());
		bundle.putString("prepayid", weiXin.getPrepayid());
		bundle.putString("noncestr", weiXin.getNoncestr());
		intent.putExtras(bundle);
		startActivity(intent);
		finish();
	}

	/**
	 * Dispatches on zfbRadio's label. The Alipay label opens AlipayRechargeActivity with price and
	 * orderNo, the WeChat Pay label requests a prepay through payWithWeixin, and any other label
	 * does nothing. Unlike startWxPay, this does not finish the activity.
	 */
	protected void payByChannel(String orderNo, String totalAmount) {
		if ("支付宝支付".equals(zfbRadio.getText().toString())) {
			Intent intentPayActivity = new Intent(this,
					AlipayRechargeActivity.class);

			Bundle bundle = new Bundle();
			bundle.putString("price", totalAmount);
			bundle.putString("orderNo", orderNo);
			intentPayActivity.putExtras(bundle);

			startActivity(intentPayActivity);
		} else if ("微信支付".equals(zfbRadio.getText().toString())) {
			payWithWeixin(orderNo);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// data is read only for request 0 with RESULT_OK. A missing key makes getString return
		// null, so a null keyWord keeps the next button warning.
		if (requestCode == 0 && resultCode == RESULT_OK) {// 选择
			Bundle bundle = data.getExtras();
			if (bundle != null) {
				rechargeMoney.setText(bundle.getString("money"));
				keyWord = bundle.getString("keyWord");
			}
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
		// Looks the checked button up by id in the activity layout rather than keeping the
		// original R.id.zfb reference.
		zfbRadio = (RadioButton) findViewById(radioGroup.getCheckedRadioButtonId());
	}

	/**
	 * 监听返回键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returns true for every key code, so no key reaches default handling; back opens the
		// confirm dialog instead of finishing.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showCancelDialog();
		}
		return true;
	}

	/**
	 * Requests a WeChat prepay for the given trade number, with the device IP from IpUtils and
	 * trade_type "APP". WxPayCallback receives this activity.
	 */
	private void payWithWeixin(String tradeNo) {
		com.b.a.d.RequestParams params = new com.b.a.d.RequestParams();
		params.addParam("out_trade_no", tradeNo);
		params.addParam("username", UserSession.getUserName(BaseApplication.getContext()));
		params.addParam("spbill_create_ip", IpUtils.getIpAddress());
		params.addParam("trade_type", "APP");
		HttpRequest httpRequest = new HttpRequest();
		String url = ApiUrls.getRechargeWxPayUrl();
		if (networkChecker.isNetworkAvailable()) {
			httpRequest.send(com.b.a.d.b.HttpMethod.POST, url, params,
					new WxPayCallback(this));
		} else {
			networkErrorDialog.show();
		}
	}
}
