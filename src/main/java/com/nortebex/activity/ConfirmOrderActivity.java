/*
 * Drives the order confirmation screen. It reads the selected cart goods and a ConfirmOrderData
 * from the launching Intent, then fills in the address, goods list, delivery choices and coupon
 * counts, and posts a price recalculation. The coupon, gift card, balance and payment method
 * switches change checkbox state and call requestCalculate again, which sends the goods plus those
 * choices. showPriceInfo copies the amounts in calculateOrder into fields that submitOrder later
 * posts with the address, delivery time, remark and line items. Address and coupon picks come back
 * through onActivityResult as request codes 0 and 1.
 */
package com.nortebex.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.b.a.HttpRequest;
import com.b.a.d.RequestParams;
import com.b.a.d.b.HttpMethod;
import com.nortebex.adapter.ProductListAdapter;
import com.nortebex.baseactivity.BaseApplication;
import com.nortebex.javabean.CalculateOrder;
import com.nortebex.javabean.ConfirmOrderData;
import com.nortebex.javabean.ConfirmOrderGoodsList;
import com.nortebex.javabean.ShoppingCarGoods;
import com.nortebex.javabean.UserTickets;
import com.nortebex.utils.ApiUrls;
import com.nortebex.utils.CacheSizes;
import com.nortebex.utils.NetworkChecker;
import com.nortebex.utils.NetworkErrorDialog;
import com.nortebex.utils.SessionUtils;
import com.nortebex.utils.UserSession;
import com.nortebex.utils.cascade.ArrayWheelAdapter;
import com.nortebex.utils.cascade.WheelView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ConfirmOrderActivity extends Activity implements View.OnClickListener {

	private ImageView backButton;
	// 选择了用户收货地址后显示用户默认的收货地址，如果没有收货地址则显示请添加收货地址
	private TextView noAddressView;
	/**
	 * Shown instead of noAddressView once an address is known; the two are switched as a pair in
	 * populateOrderData and onActivityResult.
	 */
	private RelativeLayout hasAddressLayout;
	private TextView nameView;
	private TextView phoneView;
	private TextView provinceCityView;
	private TextView detailAddressView;
	private LinearLayout deliveryTimeLayout;
	/**
	 * Holds the chosen delivery time; while its text is empty, both onClick and submitOrder refuse
	 * to submit.
	 */
	private TextView deliveryTimeView;

	private TextView couponView;
	/**
	 * Its checked state, together with a non-null ticketNo, decides whether a coupon number goes
	 * into the calculate and submit requests.
	 */
	private CheckBox couponsCheckBox;
	private CheckBox giftCheckBox;
	private CheckBox balanceCheckBox;
	private TextView useCashGiftView;
	private TextView useBalanceView;
	private EditText remarksEditText;
	private RelativeLayout couponLayout;
	private TextView deliveryTimeHintView;

	/**
	 * 支付宝选中图标
	 */
	private CheckBox zhifubaoCheckBox;
	/**
	 * 货到付款单选按钮
	 */
	CheckBox huodaoPayCheckBox;
	/**
	 * 可用的优惠券
	 */
	private List<UserTickets> availableCoupons;

	// 选择配送时间，确定时间的按钮
	private TextView deliverEnterView;
	/**
	 * Recreated with its dialog on each showDeliverTimeDialog call, so onClick reads the wheel of
	 * the dialog opened last; its item positions match deliveryNames.
	 */
	private WheelView deliverDayWheel;
	private Dialog deliverTimeDialog;
	/**
	 * Built once in populateOrderData from the order's delivery array, keeping the array's order.
	 */
	private String[] deliveryNames;

	private RelativeLayout giftCardPayLayout, balancePayLayout;
	private TextView goodsMoneyView, shipmentView, amountsPriceView;
	private ListView productList;
	private TextView totalPriceView;
	private Button submitButton;
	private List<ConfirmOrderGoodsList> orderGoodsList;

	// 提交订单需要的参数
	private List<ShoppingCarGoods> goodsList;
	/**
	 * Cast from the Intent extra; populateOrderData reads it straight away, so the launcher must
	 * supply confirmOrderData.
	 */
	private ConfirmOrderData orderData;
	/**
	 * refreshOrderStatus sends this as orderNo; this class never assigns it.
	 */
	String orderNo;
	/**
	 * Amount left to pay, copied from calculateOrder in showPriceInfo; submitOrder sends it as
	 * both realPayValue and payList.isOnlinePay.
	 */
	String realMoney;
	/**
	 * Total before deductions from the last calculation, sent as shouldPayValue.
	 */
	private String totalMoney;
	private String userCashGifts;// 使用多少礼品卡金额
	private String userRemain;// 使用的余额金额
	/**
	 * Stays null until the coupon chooser returns a ticket under request code 1.
	 */
	private String ticketNo = null;// 优惠卷编码
	private List<UserTickets> coupons;// 用户优惠卷信息

	/**
	 * 地址id，由选择地址页面传递过来
	 */
	private String addressId;

	/**
	 * Latest calculation result; showPriceInfo reads it, so it must be set before that method
	 * runs.
	 */
	CalculateOrder calculateOrder;
	/**
	 * 订单可用优惠卷张数
	 */
	private int availableCouponCount = 0;

	NetworkErrorDialog noNetworkHandler;
	private NetworkChecker networkStatus;

	/**
	 * 重新根据用户选项计算总价
	 */
	private void requestCalculate() {
		// 提交重新计算价格请求
		RequestParams params = new RequestParams();
		params.addParam("userName", UserSession.getUserName(BaseApplication.getContext()));
		params.addParam("token", UserSession.getToken(BaseApplication.getContext()));
		// Goods go as parallel indexed entries, e.g. two goods give pricesId[0].id, number[0],
		// pricesId[1].id, number[1].
		for (int i = 0; i < goodsList.size(); i++) {
			params.addParam("pricesId[" + i + "].id", goodsList.get(i).getPriceId());
			params.addParam("number[" + i + "]", goodsList.get(i).getNumber());
		}
		// 如果选择了优惠卷
		if (ticketNo != null && couponsCheckBox.isChecked()) {
			params.addParam("userTicketNo", ticketNo);
		}

		// Gift card and balance are sent only as "1"/"0" switches here; the amounts actually used
		// are taken from calculateOrder in showPriceInfo and sent with the order.
		if (giftCheckBox.isChecked()) {
			params.addParam("userCashGifts", "1");
		} else {
			params.addParam("userCashGifts", "0");
		}

		if (balanceCheckBox.isChecked()) {
			params.addParam("userRemain", "1");
		} else {
			params.addParam("userRemain", "0");
		}

		String url = ApiUrls.getCalculateOrderUrl();
		HttpRequest httpRequest = new HttpRequest();

		// The reply goes to CalculateCallback, which is given this activity; with no network the
		// dialog is shown and the prices on screen stay as they were.
		if (networkStatus.isNetworkAvailable()) {
			httpRequest.send(HttpMethod.POST, url, params,
					new CalculateCallback(this));
		} else {
			noNetworkHandler.show();
		}
	}

	/**
	 * 加载购物车选中数据
	 */
	private void loadIntentData() {
		Intent intent = getIntent();
		// 选择的商品列表
		goodsList = (List<ShoppingCarGoods>) intent
				.getSerializableExtra("shoppingCarGoods");
		// 传递过来的订单详情
		orderData = (ConfirmOrderData) intent
				.getSerializableExtra("confirmOrderData");
		// populateOrderData writes to the views, so initViews must have run first; onCreate keeps
		// that order.
		populateOrderData();
	}

	/**
	 * Every clickable view gets this activity as its listener, so all taps reach onClick, which
	 * switches on the view id.
	 */
	private void initViews() {
		backButton = (ImageView) findViewById(R.id.back);
		noAddressView = (TextView) findViewById(R.id.noAddress);
		hasAddressLayout = (RelativeLayout) findViewById(R.id.hasAddress);
		nameView = (TextView) findViewById(R.id.name);
		phoneView = (TextView) findViewById(R.id.phone);
		provinceCityView = (TextView) findViewById(R.id.provinceCity);
		detailAddressView = (TextView) findViewById(R.id.detail_address);
		deliveryTimeLayout = (LinearLayout) findViewById(R.id.deliveryTimeLayout);
		deliveryTimeView = (TextView) findViewById(R.id.deliveryTime);
		remarksEditText = (EditText) findViewById(R.id.remarksEditText);
		couponView = (TextView) findViewById(R.id.coupon);
		couponsCheckBox = (CheckBox) findViewById(R.id.couponsCheckBox);
		giftCheckBox = (CheckBox) findViewById(R.id.giftCheckBox);
		balanceCheckBox = (CheckBox) findViewById(R.id.balanceCheckBox);
		useCashGiftView = (TextView) findViewById(R.id.useCashGift);
		useBalanceView = (TextView) findViewById(R.id.useBalance);
		zhifubaoCheckBox = (CheckBox) findViewById(R.id.zhifubao);
		huodaoPayCheckBox = (CheckBox) findViewById(R.id.huodao_pay);
		deliveryTimeHintView = (TextView) findViewById(R.id.delivery_time_TextView);
		deliveryTimeHintView.setText("配送时间 （请点击选择配送时间）");
		couponLayout = (RelativeLayout) findViewById(R.id.couponRelativeLayout);
		giftCardPayLayout = (RelativeLayout) findViewById(R.id.giftCardPay);
		balancePayLayout = (RelativeLayout) findViewById(R.id.balancePay);

		goodsMoneyView = (TextView) findViewById(R.id.goodsMoney);
		shipmentView = (TextView) findViewById(R.id.shipment);
		amountsPriceView = (TextView) findViewById(R.id.amountsPrice);
		productList = (ListView) findViewById(R.id.productListing);
		totalPriceView = (TextView) findViewById(R.id.priceTotal);
		submitButton = (Button) findViewById(R.id.submitOrder);

		backButton.setOnClickListener(this);
		noAddressView.setOnClickListener(this);
		hasAddressLayout.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		deliveryTimeLayout.setOnClickListener(this);
		couponsCheckBox.setOnClickListener(this);
		giftCheckBox.setOnClickListener(this);
		balanceCheckBox.setOnClickListener(this);
		couponLayout.setOnClickListener(this);
		giftCardPayLayout.setOnClickListener(this);
		balancePayLayout.setOnClickListener(this);
		zhifubaoCheckBox.setOnClickListener(this);
		huodaoPayCheckBox.setOnClickListener(this);
	}

	/**
	 * 提交订单实际逻辑
	 */
	final void submitOrder() {
		// The same two checks as the submitOrder case in onClick, so this method also refuses an
		// order with no address or no delivery time.
		if (addressId == null) {
			Toast.makeText(this, "收货地址不能为空", Toast.LENGTH_SHORT).show();
			return;
		}

		if (!TextUtils.isEmpty(deliveryTimeView.getText().toString())) {
			RequestParams params = new RequestParams();
			// 订单实体参数
			params.addParam("goodsOrder.user.userName", UserSession.getUserName(BaseApplication
					.getContext()));
			params.addParam("goodsOrder.deliveryTime", deliveryTimeView.getText()
					.toString());
			params.addParam("goodsOrder.userAddress.id", addressId);
			// 该订单需要支付的金额
			params.addParam("goodsOrder.shouldPayValue", totalMoney);
			// 在线支付的金额
			params.addParam("goodsOrder.realPayValue", realMoney);
			params.addParam("goodsOrder.type", "3");
			params.addParam("goodsOrder.postage", "0");
			params.addParam("userName", UserSession.getUserName(BaseApplication.getContext()));
			params.addParam("token", UserSession.getToken(BaseApplication.getContext()));
			params.addParam("TERRACE", "APP");

			// An empty remark still sends a bill with default text, so goodsOrder.bill is never
			// blank.
			if (TextUtils.isEmpty(remarksEditText.getText().toString())) {
				params.addParam("goodsOrder.bill", "PS:您没有添加备注信息");
			} else {
				params.addParam("goodsOrder.bill", "PS:" + remarksEditText.getText()
						.toString());
			}

			// 支付参数
			if (huodaoPayCheckBox.isChecked()) {
				params.addParam("payMethod", "hdfk");
			} else {
				params.addParam("payMethod", "zxzf");
			}
			// Each payment source is added only while its box is checked; gift card and balance
			// send the amounts from the last calculation, not the 1/0 switches used in
			// requestCalculate.
			if (couponsCheckBox.isChecked() && ticketNo != null) {
				params.addParam("payList.userTicketNo", ticketNo);
			}
			if (giftCheckBox.isChecked()) {
				params.addParam("payList.userCashGifts", userCashGifts);
			}
			if (balanceCheckBox.isChecked()) {
				params.addParam("payList.userRemain", userRemain);
			}

			params.addParam("payList.isOnlinePay", realMoney);
			// 订单条目
			for (int i = 0; i < goodsList.size(); i++) {
				params.addParam("orderLists[" + i + "].goodsNo", goodsList.get(i)
						.getPriceId());
				params.addParam("orderLists[" + i + "].number", goodsList.get(i)
						.getNumber());
			}
			String url = ApiUrls.getSubmitOrderUrl();
			HttpRequest httpRequest = new HttpRequest();

			if (networkStatus.isNetworkAvailable()) {
				httpRequest.send(HttpMethod.POST, url, params,
						new SubmitOrderCallback(this));
			} else {
				noNetworkHandler.show();
			}

		} else {
			Toast.makeText(this, "请先选择收货时间", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 显示要求收货时日期选择
	 */
	private void showDeliverTimeDialog() {
		// A new dialog is built on each call; its confirm view routes back to onClick as
		// R.id.deliverEnter.
		deliverTimeDialog = new Dialog(this, R.style.deliverTimeBackground);
		deliverTimeDialog.setContentView(R.layout.choose_deliver_time_dialog);
		deliverDayWheel = (WheelView) deliverTimeDialog
				.findViewById(R.id.deliverDay);
		deliverEnterView = (TextView) deliverTimeDialog
				.findViewById(R.id.deliverEnter);

		deliverDayWheel.setViewAdapter(new ArrayWheelAdapter<String>(this,
				deliveryNames));

		deliverEnterView.setOnClickListener(this);
		deliverTimeDialog.show();
	}

	protected void populateOrderData() {
		// With no saved address, addressId stays null and submission is blocked until one is
		// picked.
		if (orderData.getUserAddress() == null) {
			noAddressView.setVisibility(View.VISIBLE);
			hasAddressLayout.setVisibility(View.GONE);
		} else {
			noAddressView.setVisibility(View.GONE);
			hasAddressLayout.setVisibility(View.VISIBLE);
			addressId = orderData.getUserAddress().getId();
			nameView.setText(orderData.getUserAddress().getRealUserName());
			phoneView.setText(orderData.getUserAddress().getMobilePhone());
			provinceCityView.setText(orderData.getUserAddress()
					.getProvinceName()
					+ " "
					+ orderData.getUserAddress().getCityName()
					+ " "
					+ orderData.getUserAddress().getAreaName());
			detailAddressView.setText(orderData.getUserAddress()
					.getStreetName()
					+ orderData.getUserAddress().getDetailAddress());
		}
		orderGoodsList = orderData.getOrderList();
		productList.setAdapter(new ProductListAdapter(this, orderGoodsList));
		// 可选的收货时间
		deliveryNames = new String[orderData.getDeliveryArray().size()];
		for (int i = 0; i < deliveryNames.length; i++) {
			deliveryNames[i] = orderData.getDeliveryArray().get(i).getDelivery();
		}
		// 初始化用户优惠卷
		coupons = orderData.getCoupons();
		// A coupon whose isUse is neither "yes" nor "no" is left out. Example: no, yes, no, yes
		// becomes yes, yes, no, no, with availableCouponCount 2 and a total of 4.
		if (coupons != null) {
			// 先添加可使用的优惠券
			for (int i = 0; i < coupons.size(); i++) {
				if ("yes".equals(coupons.get(i).getIsUse())) {
					availableCoupons.add(coupons.get(i));
				}
			}
			availableCouponCount = availableCoupons.size();
			// 然后再添加不可用的优惠券到集合尾部
			for (int i = 0; i < coupons.size(); i++) {
				if ("no".equals(coupons.get(i).getIsUse())) {
					availableCoupons.add(coupons.get(i));
				}
			}
			couponView.setText("(共" + availableCoupons.size() + "张,可用"
					+ availableCouponCount + "张)");
		}

		// Prices appear only after this request's reply is handled; until then the price views
		// keep their layout text.
		requestCalculate();
	}

	protected void showPriceInfo() {
		// 计算出的原始总价
		totalMoney = calculateOrder.getTotalMoney();
		// 用户最后支付的价格
		realMoney = calculateOrder.getRealMoney();
		// All four amounts must be numeric strings, because Double.parseDouble throws on null or
		// non-numeric text.
		goodsMoneyView.setText("￥" + CacheSizes.formatPrice(Double.parseDouble(totalMoney)));
		// Shipping is shown as a fixed zero, which matches the "0" postage sent by submitOrder.
		shipmentView.setText("￥0.00");
		amountsPriceView.setText("￥"
				+ CacheSizes.formatPrice(Double.parseDouble(realMoney)));
		totalPriceView.setText("￥"
				+ CacheSizes.formatPrice(Double.parseDouble(realMoney)));
		// Stored so that submitOrder sends the amounts this calculation chose, not the on/off
		// switches.
		userCashGifts = calculateOrder.getUserCashGifts();
		userRemain = calculateOrder.getUserRemain();
		useCashGiftView.setText("已使用￥"
				+ CacheSizes.formatPrice(Double.parseDouble(calculateOrder.getUserCashGifts())));
		useBalanceView.setText("已使用￥"
				+ CacheSizes.formatPrice(Double.parseDouble(calculateOrder.getUserRemain())));
	}

	/**
	 * 查询订单状态
	 */
	protected void refreshOrderStatus() {
		// Sends orderNo with type "1" to the pay-order URL; the username goes both as
		// user.userName and as userName.
		RequestParams params = new RequestParams();
		params.addParam("orderNo", orderNo);
		params.addParam("type", "1");
		params.addParam("user.userName", UserSession.getUserName(BaseApplication.getContext()));
		params.addParam("userName", UserSession.getUserName(BaseApplication.getContext()));
		params.addParam("token", UserSession.getToken(BaseApplication.getContext()));

		String url = ApiUrls.getPayOrderUrl();
		HttpRequest httpRequest = new HttpRequest();

		if (networkStatus.isNetworkAvailable()) {
			httpRequest.send(HttpMethod.POST, url, params,
					new OrderStatusCallback(this));
		} else {
			noNetworkHandler.show();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any return from the coupon chooser first unchecks the coupon box; the box is checked
		// again only when a ticket comes back with RESULT_OK, so a cancel leaves the coupon off.
		if (requestCode == 1) {
			couponsCheckBox.setChecked(false);
		}
		// Request code 0 is the address picker; these bundle keys are the ones
		// ConfirmOrderAddressManageActivity.onItemClick puts.
		if (requestCode == 0 && resultCode == RESULT_OK) {
			Bundle bundle = data.getExtras();
			if (bundle != null) {
				noAddressView.setVisibility(View.GONE);
				hasAddressLayout.setVisibility(View.VISIBLE);
				addressId = bundle.getString("addressId");
				nameView.setText(bundle.getString("name"));
				phoneView.setText(bundle.getString("phone"));
				provinceCityView.setText(bundle.getString("provinceAddress"));
				detailAddressView.setText(bundle.getString("detailAddress"));
			}
		} else if (requestCode == 1 && resultCode == RESULT_OK) {
			Bundle bundle = data.getExtras();
			if (bundle != null) {
				ticketNo = bundle.getString("ticketNo");
				couponsCheckBox.setChecked(true);
				couponsCheckBox.setBackgroundResource(R.drawable.rightselect);
				// Recalculates at once so the prices include the newly chosen ticket.
				requestCalculate();
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// choose delivery time
		case R.id.deliveryTimeLayout:
			showDeliverTimeDialog();
			// Drops the click hint from the label once the picker has been opened.
			deliveryTimeHintView.setText("配送时间 ");
			break;
		case R.id.deliverEnter:
			// deliveryNames and the wheel share indexes, so getCurrentItem() is a valid position
			// in the array. With no delivery times the wheel is empty and the dialog only closes.
			if (deliveryNames.length > 0) {
				deliveryTimeView.setText(deliveryNames[deliverDayWheel
						.getCurrentItem()]);
			}
			deliverTimeDialog.dismiss();
			break;
		case R.id.back:
			finish();
			break;
		case R.id.noAddress:
		// Both address views open the same picker under request code 0.
		case R.id.hasAddress:
			startActivityForResult(new Intent(this,
					ConfirmOrderAddressManageActivity.class), 0);
			break;
		// These checks run before the confirm dialog, so the dialog appears only when an address
		// and a delivery time are set; SubmitConfirmListener is given this activity.
		case R.id.submitOrder:
			if (addressId == null) {
				Toast.makeText(this, "收货地址不能为空", Toast.LENGTH_SHORT).show();
			} else if (TextUtils.isEmpty(deliveryTimeView.getText().toString())) {
				Toast.makeText(this, "请先选择收货时间", Toast.LENGTH_SHORT).show();
			} else {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle("提示");
				builder.setMessage("确认提交订单吗？");
				builder.setPositiveButton("确定",
						new SubmitConfirmListener(this));
				builder.setNegativeButton("取消", null);
				builder.create().show();
			}
			break;
		case R.id.couponsCheckBox:
			// A CheckBox has already toggled when onClick runs, so isChecked() is the new state.
			// While cash on delivery is on, coupon, gift card and balance clicks trigger no
			// recalculation and leave their boxes unchecked.
			if (!huodaoPayCheckBox.isChecked()) {
				if (availableCoupons.size() > 0) {
					// Unchecking drops the coupon from the next calculation, because
					// requestCalculate adds userTicketNo only while the box is checked. Checking
					// opens the chooser with usable and unusable coupons; its answer arrives in
					// onActivityResult as request code 1.
					if (!couponsCheckBox.isChecked()) {
						couponsCheckBox.setChecked(false);
						couponsCheckBox
								.setBackgroundResource(R.drawable.rightnoselect);
						requestCalculate();
					} else {
						Intent intent = new Intent(this,
								CouponsChooseActivity.class);
						Bundle bundle = new Bundle();
						bundle.putSerializable("userAvailableTickets",
								(Serializable) availableCoupons);
						intent.putExtras(bundle);
						startActivityForResult(intent, 1);
					}
				} else {
					Toast.makeText(this, "没有可用的优惠券", Toast.LENGTH_SHORT).show();
				}
			} else {
				couponsCheckBox.setChecked(false);
			}
			break;
		case R.id.giftCheckBox:
			if (!huodaoPayCheckBox.isChecked()) {
				// Both branches recalculate, so the gift switch sent always matches the box as the
				// user left it.
				if (!giftCheckBox.isChecked()) {
					giftCheckBox.setChecked(false);
					giftCheckBox.setBackgroundResource(R.drawable.rightnoselect);
					requestCalculate();
				} else {
					giftCheckBox.setChecked(true);
					giftCheckBox.setBackgroundResource(R.drawable.rightselect);
					requestCalculate();
				}
			} else {
				giftCheckBox.setChecked(false);
			}
			break;
		case R.id.balanceCheckBox:
			if (!huodaoPayCheckBox.isChecked()) {
				// Same pattern as the gift card: each change is followed by a recalculation
				// carrying the new balance switch.
				if (!balanceCheckBox.isChecked()) {
					balanceCheckBox.setChecked(false);
					balanceCheckBox.setBackgroundResource(R.drawable.rightnoselect);
					requestCalculate();
				} else {
					balanceCheckBox.setChecked(true);
					balanceCheckBox.setBackgroundResource(R.drawable.rightselect);
					requestCalculate();
				}
			} else {
				balanceCheckBox.setChecked(false);
			}
			break;
		// Acts only while cash on delivery is on. The click that unchecks zhifubaoCheckBox also
		// turns cash on delivery off. In this pair, switch_checked is the drawable set on the
		// option that is not checked.
		case R.id.zhifubao:
			// 如果货到付款选项打开状态下
			if (huodaoPayCheckBox.isChecked()) {
				if (!zhifubaoCheckBox.isChecked()) {
					zhifubaoCheckBox.setChecked(false);
					zhifubaoCheckBox
							.setBackgroundResource(R.drawable.switch_checked);
					huodaoPayCheckBox.setChecked(false);
					huodaoPayCheckBox
							.setBackgroundResource(R.drawable.switch_no_checked);
				} else {
					zhifubaoCheckBox.setChecked(true);
					zhifubaoCheckBox
							.setBackgroundResource(R.drawable.switch_no_checked);
				}
			}
			break;
		case R.id.huodao_pay:
			// Turning cash on delivery on clears coupon, gift card and balance, then recalculates
			// without those deductions. Turning it off does not recalculate, since those boxes
			// stay unchecked until tapped again.
			if (huodaoPayCheckBox.isChecked()) {
				huodaoPayCheckBox.setChecked(true);
				huodaoPayCheckBox
						.setBackgroundResource(R.drawable.switch_checked);
				zhifubaoCheckBox.setChecked(true);
				zhifubaoCheckBox
						.setBackgroundResource(R.drawable.switch_no_checked);
				couponsCheckBox.setChecked(false);
				couponsCheckBox.setBackgroundResource(R.drawable.rightnoselect);
				giftCheckBox.setChecked(false);
				giftCheckBox.setBackgroundResource(R.drawable.rightnoselect);
				balanceCheckBox.setChecked(false);
				balanceCheckBox.setBackgroundResource(R.drawable.rightnoselect);
				this.requestCalculate();
			} else {
				huodaoPayCheckBox.setChecked(false);
				huodaoPayCheckBox
						.setBackgroundResource(R.drawable.switch_no_checked);
				zhifubaoCheckBox.setChecked(false);
				zhifubaoCheckBox
						.setBackgroundResource(R.drawable.switch_checked);
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The order matters: requests need the dialog and the checker, populateOrderData needs the
		// views, and availableCoupons must exist before loadIntentData fills it.
		setContentView(R.layout.confirm_order);
		// Registers this activity with BaseApplication under its class name.
		BaseApplication.addActivity("ConfirmOrderActivity", this);
		noNetworkHandler = new NetworkErrorDialog(this);
		networkStatus = new NetworkChecker(this);
		initViews();
		availableCoupons = new ArrayList<UserTickets>();
		// 进入提交界面时读取上个界面数据
		loadIntentData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Runs on every destroy, including the finish from the back key or the back button.
		SessionUtils.clearSession(BaseApplication.getContext());
		SessionUtils.clearCache(BaseApplication.getContext());
	}

	/**
	 * 拦截返回按钮
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed here; volume and other keys go on to the system.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
		}
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}

	/**
	 * Built when the activity object is constructed, before onCreate, and holds a reference to
	 * this activity.
	 */
	Handler handler = new ConfirmOrderHandler(this);
}
