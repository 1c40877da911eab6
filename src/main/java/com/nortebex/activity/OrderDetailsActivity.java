/*
 * Shows one order fetched from the server by the orderNo passed in the intent, and offers paying,
 * re-buying and calling the courier. onCreate binds the views, then readIntentExtras starts
 * loadOrderDetail, whose OrderDetailCallback receives this activity. showOrder and showCourier
 * render the orderDetails and courier fields, so those fields must be set before either runs. The
 * pay and re-buy buttons ignore taps until orderDetails is non-null. An unpaid order with
 * remaining minutes starts an OrderCountDownTimer, and onDestroy cancels it and clears session
 * data.
 */
package com.nortebex.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.b.a.HttpRequest;
import com.nortebex.baseactivity.BaseApplication;
import com.nortebex.adapter.OrderGoodsAdapter;
import com.nortebex.javabean.Courier;
import com.nortebex.javabean.OrderDetails;
import com.nortebex.javabean.OrderList;
import com.nortebex.utils.ApiUrls;
import com.nortebex.utils.CacheSizes;
import com.nortebex.utils.NetworkChecker;
import com.nortebex.utils.NetworkErrorDialog;
import com.nortebex.utils.SessionUtils;
import com.nortebex.utils.UserSession;

import java.util.List;

/**
 * 订单详情
 */
public class OrderDetailsActivity extends Activity implements OnClickListener {
	/** 订单时间 **/
	private TextView orderTime;
	/** 订单号 **/
	private TextView orderNumber;
	/** 配送信息 **/
	private TextView shippingInformation;
	/** 收货人姓名 **/
	private TextView name;
	/** 收货人联系电话 **/
	private TextView phone;
	/** 收货人地址 **/
	private TextView address;
	/** 配送时间 **/
	private TextView deliveryTime;
	/** 配送人员信息 **/
	private TextView deliveryInfo;
	/** 配送人员姓名 **/
	private TextView deliveryName;
	/** 配送人员电话 **/
	private TextView deliveryPhone;
	/** 配送状态 **/
	private TextView distributionState;
	/** 支付方式 **/
	private TextView paymentMethod;
	/** 商品总价 **/
	private TextView goodTotal;
	/** 总运费 **/
	private TextView totalFreight;
	/** 合计金额 **/
	private TextView total;
	/** 商品列表 **/
	private ListView productListing;
	/** 备注 **/
	private TextView remarks;
	/** 返回 **/
	private ImageView backButton;
	/** 应付款 **/
	private TextView priceTotal;
	/** 点击立即付款按钮 **/
	private Button paymentButton;
	/** 点击再来一单按钮 **/
	private Button reBuyButton;
	/** 接收上个页面传递的值 **/
	private Bundle extras;
	/** 订单号 **/
	String orderNo;
	/** 订单详情bean **/
	OrderDetails orderDetails;
	// 商品列表
	private List<OrderList> orderList;

	NetworkErrorDialog networkErrorDialog;
	NetworkChecker networkChecker;

	/** 配送人员布局 **/
	private RelativeLayout deliveryLayout;

	// 拨打电话对话框
	private Dialog callDialog;

	/**
	 * Read by showCourier, which needs it to be non-null.
	 */
	Courier courier = null;
	// 对话框
	private TextView callConfirm, callCancel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_details);
		BaseApplication.addActivity("OrderDetailsActivity", this);// 把当前activity登记到BaseApplication
		networkErrorDialog = new NetworkErrorDialog(this);
		networkChecker = new NetworkChecker(this);
		// Views are bound before the request starts, so they exist by the time order data is
		// shown.
		bindViews();
		readIntentExtras();
	}

	/**
	 * 读取上个页面传递的参数
	 */
	private void readIntentExtras() {
		extras = getIntent().getExtras();
		// Without extras no request is sent and the screen keeps its layout text; an absent
		// orderNo key leaves orderNo null, and it is posted as is.
		if (extras != null) {
			orderNo = extras.getString("orderNo");
			loadOrderDetail();
		}
	}

	/**
	 * 初始化控件
	 */
	private void bindViews() {
		remarks = (TextView) findViewById(R.id.remarks);
		backButton = (ImageView) findViewById(R.id.back);
		orderTime = (TextView) findViewById(R.id.orderTime);
		orderNumber = (TextView) findViewById(R.id.orderNumber);
		shippingInformation = (TextView) findViewById(R.id.shippingInformation);
		name = (TextView) findViewById(R.id.name);
		phone = (TextView) findViewById(R.id.phone);
		address = (TextView) findViewById(R.id.address);
		deliveryTime = (TextView) findViewById(R.id.deliveryTime);
		deliveryInfo = (TextView) findViewById(R.id.deliveryInfo);
		distributionState = (TextView) findViewById(R.id.distributionState);
		paymentMethod = (TextView) findViewById(R.id.paymentMethod);
		goodTotal = (TextView) findViewById(R.id.goodTotal);
		totalFreight = (TextView) findViewById(R.id.totalFreight);
		total = (TextView) findViewById(R.id.total);
		productListing = (ListView) findViewById(R.id.productListing);
		priceTotal = (TextView) findViewById(R.id.priceTotal);
		paymentButton = (Button) findViewById(R.id.payment);
		reBuyButton = (Button) findViewById(R.id.reBuy);
		deliveryName = (TextView) findViewById(R.id.delivery_name);
		deliveryPhone = (TextView) findViewById(R.id.delivery_phone);
		deliveryLayout = (RelativeLayout) findViewById(R.id.deliveryLayout);

		backButton.setOnClickListener(this);
		reBuyButton.setOnClickListener(this);
		paymentButton.setOnClickListener(this);
		deliveryLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.payment:
			// Both buttons wait for the order's details.
			if (orderDetails != null) {
				payOrder();
			}
			break;
		// 对话框确定
		case R.id.dialog_confirm:
			callDialog.dismiss();
			// ACTION_CALL places the call directly instead of opening the dialer, which Android
			// allows only with the CALL_PHONE permission. The number is read again from the
			// courier phone view when the user confirms.
			Intent intent = new Intent(Intent.ACTION_CALL);
			Uri data = Uri.parse("tel:" + deliveryPhone.getText());
			intent.setData(data);
			startActivity(intent);
			break;
		case R.id.dialog_cancel:
			// 对话框取消
			callDialog.dismiss();
			break;
		case R.id.reBuy:
			if (orderDetails != null) {
				rebuyGoods();
			}
			break;
		case R.id.deliveryLayout:
			// 打开拨打电话对话框
			if (CacheSizes.isValidPhone(deliveryPhone.getText())) {
				// Reached only when CacheSizes.isValidPhone accepts the displayed number;
				// otherwise the tap does nothing. The dialog's buttons come back to onClick as
				// dialog_confirm and dialog_cancel.
				callDialog = new Dialog(this, R.style.ImageDialogBackground);
				callDialog.setContentView(R.layout.dialog_delectgoods);
				TextView dialog_content = (TextView) callDialog
						.findViewById(R.id.dialog_content);
				callConfirm = (TextView) callDialog
						.findViewById(R.id.dialog_confirm);
				callCancel = (TextView) callDialog
						.findViewById(R.id.dialog_cancel);
				dialog_content.setText("是否拨打配送员电话？\n" + deliveryPhone.getText());
				callDialog.show();
				callConfirm.setOnClickListener(this);
				callCancel.setOnClickListener(this);
			}
			break;
		}
	}

	/**
	 * 立即付款
	 */
	private void payOrder() {
		// The real pay value is parsed as a double, and a non-numeric string throws
		// NumberFormatException. A zero amount, such as "0" or "0.00", needs only a confirm
		// dialog; any other amount goes to OrderPayWayActivity with price and orderNo.
		if (Double.parseDouble(orderDetails.getRealPayValue()) == 0) {
			showPayConfirmDialog();
		} else {

			Intent intent = new Intent(this, OrderPayWayActivity.class);

			Bundle bundle = new Bundle();
			bundle.putString("price", orderDetails.getRealPayValue());
			bundle.putString("orderNo", orderNo);
			intent.putExtras(bundle);

			startActivity(intent);
			// This screen closes here. OrderPayWayActivity's cancel path starts a fresh
			// OrderDetailsActivity for the same orderNo rather than returning to this one.
			finish();
		}
	}

	private void showPayConfirmDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("提示");
		builder.setMessage("确定付款吗");
		// PayConfirmListener receives this activity; the cancel button has no listener, so it only
		// closes the dialog.
		builder.setPositiveButton("确定", new PayConfirmListener(this));
		builder.setNegativeButton("取消", null);
		builder.create().show();
	}

	/**
	 * 再次购买
	 */
	private void rebuyGoods() {
		// Each order line becomes a pair of indexed form fields in list order. For example, a
		// two-line order posts cardGoodsLists[0].goodsPrice.id, cardGoodsLists[0].goodsNumber,
		// cardGoodsLists[1].goodsPrice.id and cardGoodsLists[1].goodsNumber.
		com.b.a.d.RequestParams params = new com.b.a.d.RequestParams();
		params.addParam("userName", UserSession.getUserName(BaseApplication.getContext()));
		for (int i = 0; i < orderDetails.getOrderList().size(); i++) {
			params.addParam("cardGoodsLists[" + i + "].goodsPrice.id", orderDetails
					.getOrderList().get(i).getGoodsNo());
			params.addParam("cardGoodsLists[" + i + "].goodsNumber", orderDetails
					.getOrderList().get(i).getGoodsNumber());
		}
		String url = ApiUrls.getReBuyUrl();
		if (networkChecker.isNetworkAvailable()) {
			HttpRequest req = new HttpRequest();
			req.send(com.b.a.d.b.HttpMethod.POST, url, params, new ReBuyCallback(this));
		} else {
			networkErrorDialog.show();
		}
	}

	/**
	 * Unlike rebuyGoods, this request also carries the session token. Nothing is sent when the
	 * network check fails, so the screen stays unfilled.
	 */
	private void loadOrderDetail() {
		com.b.a.d.RequestParams params = new com.b.a.d.RequestParams();
		params.addParam("orderNo", orderNo);
		params.addParam("userName", UserSession.getUserName(BaseApplication.getContext()));
		params.addParam("token", UserSession.getToken(BaseApplication.getContext()));
		String url = ApiUrls.getOrderDetailUrl();
		if (networkChecker.isNetworkAvailable()) {
			HttpRequest req = new HttpRequest();
			req.send(com.b.a.d.b.HttpMethod.POST, url, params, new OrderDetailCallback(this));
		} else {
			networkErrorDialog.show();
		}
	}

	/**
	 * Created only by startCountdown, so it may still be null in onDestroy.
	 */
	private OrderCountDownTimer countDownTimer;

	// 未付款订单按剩余分钟数倒计时
	private void startCountdown() {
		// Counts down only when remaim is non-empty, is not the literal string "null", and
		// payStateId is "1". For example, remaim "15" gives 15 * 60 * 1000 = 900000 ms in total,
		// with a tick every 60000 ms.
		if (!TextUtils.isEmpty(orderDetails.getRemaim())
				&& !"null".equals(orderDetails.getRemaim())
				&& "1".equals(orderDetails.getPayStateId())) {
			countDownTimer = new OrderCountDownTimer(this,
					Integer.parseInt(orderDetails.getRemaim()) * 60 * 1000,
					60 * 1000L);
			countDownTimer.start();
		}
	}

	private void showPayState() {

		// payStateId must parse as an int. Codes 1 to 11 and 41 to 46 have labels, and any other
		// code is shown raw. Only code 2 hides the pay button, and code 1 finishes the screen when
		// no remaining time is given.
		switch (Integer.parseInt(orderDetails.getPayStateId())) {
		case 1:
			distributionState.setText("未付款");
			if (TextUtils.isEmpty(orderDetails.getRemaim())
					|| "null".equals(orderDetails.getRemaim())) {
				// 倒计时为空，跳转回上个页面
				finish();
			}
			break;
		case 2:
			distributionState.setText("审核中");
			paymentButton.setVisibility(View.GONE);
			break;
		case 3:
			distributionState.setText("已审核");
			break;
		case 4:
			distributionState.setText("已发货");
			break;
		case 5:
			distributionState.setText("配送中");
			break;
		case 6:
			distributionState.setText("已完成");
			break;
		case 7:
			distributionState.setText("正在取消");
			break;
		case 8:
			distributionState.setText("已确定取消");
			break;
		case 9:
			distributionState.setText("用户已删除账单");
			break;
		case 10:
			distributionState.setText("订单已过期");
			break;
		case 11:
			distributionState.setText("异常订单，请联系客服");
			break;

		case 41:
			distributionState.setText("订单导入");
			break;
		case 42:
			distributionState.setText("制表中");
			break;
		case 43:
			distributionState.setText("配货中");
			break;
		case 44:
			distributionState.setText("包裹生成");
			break;
		case 45:
			distributionState.setText("出库中");
			break;
		case 46:
			distributionState.setText("运输中");
			break;
		default:
			distributionState.setText(orderDetails.getPayStateId());
			break;
		}
	}

	protected void showOrder() {
		startCountdown();

		// Keeps the first 19 characters of the order time; a shorter string makes substring throw
		// StringIndexOutOfBoundsException.
		orderTime.setText(orderDetails.getOrderTime().substring(0, 19));
		orderNumber.setText(orderDetails.getOrderNo());
		name.setText(orderDetails.getRealUserName());
		phone.setText(orderDetails.getMobilePhone());
		address.setText(orderDetails.getAddress());
		deliveryTime.setText(orderDetails.getDeliveryTime());
		// When the bill is empty or null, the remarks view keeps its layout text.
		if (!TextUtils.isEmpty(orderDetails.getBill())) {
			remarks.setText(orderDetails.getBill());
		}

		showPayState();

		// The three price views and the amount due are filled only for type "3". For types "1" and
		// "2" they keep their layout text.
		if ("1".equals(orderDetails.getType())) {
			paymentMethod.setText("积分付款");
		} else if ("2".equals(orderDetails.getType())) {
			paymentMethod.setText("换购卡换购");
		} else if ("3".equals(orderDetails.getType())) {
			paymentMethod.setText("在线支付");
			goodTotal.setText("￥"
					+ CacheSizes.formatPrice(Double
							.parseDouble(orderDetails.getTotalPayValue())));
			totalFreight.setText("￥"
					+ CacheSizes.formatPrice(Double
							.parseDouble(orderDetails.getPostage())));
			total.setText("￥"
					+ CacheSizes.formatPrice(Double
							.parseDouble(orderDetails.getRealPayValue())));

			priceTotal.setText("￥"
					+ CacheSizes.formatPrice(Double
							.parseDouble(orderDetails.getRealPayValue())));
		}

		// The pay method is compared with the literal string "null", so a Java null here would
		// throw. "hdfk" overrides the label set from the type above.
		if (!(orderDetails.getPayMethod().equals("null"))) {
			if (orderDetails.getPayMethod().equals("hdfk")) {
				paymentMethod.setText("货到付款");
			}
		}

		orderList = orderDetails.getOrderList();
		OrderGoodsAdapter adapter = new OrderGoodsAdapter(this, orderList);
		productListing.setAdapter(adapter);

		// The caller's "result" extra decides the buttons. "unpaid" shows pay and hides re-buy,
		// "paid" hides both, and any other value leaves them as the layout and showPayState left
		// them.
		if (extras != null) {
			String result = extras.getString("result");
			if ("unpaid".equals(result)) {
				paymentButton.setVisibility(View.VISIBLE);
				reBuyButton.setVisibility(View.GONE);
			} else if ("paid".equals(result)) {
				paymentButton.setVisibility(View.GONE);
				reBuyButton.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * courier must be set first. The phone shown here is what the deliveryLayout tap validates and
	 * dials.
	 */
	protected void showCourier() {
		deliveryName.setText(courier.getName());
		deliveryPhone.setText(courier.getPhone());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the ticks so the timer does not outlive the activity.
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		// Leaving this screen clears session and cache data through SessionUtils, whichever way it
		// closes.
		SessionUtils.clearSession(BaseApplication.getContext());
		SessionUtils.clearCache(BaseApplication.getContext());
	}

	/**
	 * 监听返回键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes directly, with no confirm dialog. Every key returns true, so none reaches
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return true;
	}
}
