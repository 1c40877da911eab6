/*
 * Shows the confirm-order screen for redeeming one points item, then places the order. onCreate
 * builds the network helpers and binds the views, then reads redemptionNo from the intent, which
 * sends the order-detail request through a callback that holds this activity. bindOrderData then
 * fills the address, point totals and deliveryTimes from confirmOrder. The user picks an address
 * in ConfirmOrderAddressManageActivity, whose result comes back with request code 0, and picks a
 * delivery time from a wheel dialog. submitOrder then validates the screen and posts the order;
 * requestPayOrder posts a pay request for a given order number and is protected, so other classes
 * in the package can call it.
 */
package com.nortebex.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.b.a.HttpRequest;
import com.b.a.d.RequestParams;
import com.nortebex.baseactivity.BaseApplication;
import com.nortebex.javabean.IntegralConfirmOrder;
import com.nortebex.utils.ApiUrls;
import com.nortebex.utils.NetworkChecker;
import com.nortebex.utils.NetworkErrorDialog;
import com.nortebex.utils.SessionUtils;
import com.nortebex.utils.UserSession;
import com.nortebex.utils.cascade.ArrayWheelAdapter;
import com.nortebex.utils.cascade.WheelView;

/**
 * 积分商品的确认订单
 */
public class IntegralOrderActivity extends Activity implements OnClickListener {
	
	private ImageView backButton;
	/**
	 * nameText also serves as the marker that an address is chosen: submitOrder refuses to send
	 * while it is empty.
	 */
	private TextView noAddressText, nameText, phoneText, provinceCityText, detailAddressText, deliveryTimeText, availableIntegralText, freightText, requiredIntegralText, paymentIntegrationText;
	private RelativeLayout hasAddressLayout;
	private EditText remarksEditText;
	private LinearLayout deliveryTimeLayout;
	Button submitOrderButton;
	
	
	/**
	 * Never assigned in this class; bindOrderData and submitOrder both read it, so it must be set
	 * before either of them runs.
	 */
	IntegralConfirmOrder confirmOrder;
	/**
	 * addressId comes from bindOrderData or from the address picker result. redemptionNo comes
	 * from the intent and is sent both as the detail key and as the ordered goodsNo.
	 */
	private String addressId, redemptionNo;
	
	private Dialog deliveryTimeDialog;
	private WheelView deliveryDayWheel;
	private TextView deliverEnterText;
	/**
	 * One entry per delivery option, in the order the server's delivery array gives them. The
	 * wheel index maps straight into this array.
	 */
	private String[] deliveryTimes;
	
	NetworkErrorDialog networkErrorDialog;
    private NetworkChecker networkChecker;
	
	Handler handler = new IntegralOrderHandler(this);

    /**
     * Each call starts a new thread that runs IntegralOrderTask with this activity; repeated calls
     * start more threads.
     */
    final void startBackgroundTask() {
        new Thread(new IntegralOrderTask(this)).start();
    }

	/**
	 * 通过Bundle传递，得到订单号
	 */
	private void readIntentExtras(){
	    final Bundle extras = getIntent().getExtras();
	        // With no extras, no request is sent, so no order details are ever bound on this
	        // screen.
	        if (extras != null) {
	        	redemptionNo = extras.getString("redemptionNo");
	        	requestOrderDetail();
	      }
	}
	/**
	 * 请求兑换订单详情的数据
	 */
	private void requestOrderDetail(){
		RequestParams params = new RequestParams();
		
		// The user name goes out under two keys, together with the session token.
		params.addParam("user.userName", UserSession.getUserName(BaseApplication.getContext()));
		params.addParam("redemptions[0].redemptionNo", redemptionNo);
		params.addParam("userName", UserSession.getUserName(BaseApplication.getContext()));
		params.addParam("token", UserSession.getToken(BaseApplication.getContext()));
		
		String url = ApiUrls.orderDetailUrl();
		// Without a network the request is not sent and only the error dialog shows; nothing here
		// retries it.
		if(networkChecker.isNetworkAvailable()){
			HttpRequest httpRequest = new HttpRequest();
			httpRequest.send(com.b.a.d.b.HttpMethod.POST, url, params, new IntegralOrderDetailCallBack(this));
		}else{
			networkErrorDialog.show();
		}
	}
	
	/**
	 * 获得界面的各个控件
	 */
	private void initViews(){
		backButton = (ImageView) findViewById(R.id.back);
		noAddressText = (TextView) findViewById(R.id.noAddress);
		hasAddressLayout = (RelativeLayout) findViewById(R.id.hasAddress);
		nameText = (TextView) findViewById(R.id.name);
		phoneText = (TextView) findViewById(R.id.phone);
		provinceCityText = (TextView) findViewById(R.id.provinceCity);
		detailAddressText = (TextView) findViewById(R.id.detail_address);
		deliveryTimeLayout = (LinearLayout) findViewById(R.id.deliveryTimeLayout);
		deliveryTimeText = (TextView) findViewById(R.id.deliveryTime);
		availableIntegralText = (TextView) findViewById(R.id.availableIntegral);
		freightText = (TextView) findViewById(R.id.freight);
		requiredIntegralText = (TextView) findViewById(R.id.requiredIntegral);
		paymentIntegrationText = (TextView) findViewById(R.id.paymentIntegration);
		submitOrderButton = (Button) findViewById(R.id.submitOrder);
		remarksEditText = (EditText) findViewById(R.id.remarksEditText);
		
		// All five views share the single onClick, which switches on the view id.
		backButton.setOnClickListener(this);
		noAddressText.setOnClickListener(this);
		hasAddressLayout.setOnClickListener(this);
		deliveryTimeLayout.setOnClickListener(this);
		submitOrderButton.setOnClickListener(this);
	}
	
	/**
	 * 提交订单
	 */
	private void submitOrder(){
		// The checks run in order and stop at the first failure: address, then delivery time, then
		// points balance.
		if(TextUtils.isEmpty(nameText.getText().toString())){
			Toast.makeText(IntegralOrderActivity.this, "收货地址不能为空", Toast.LENGTH_SHORT).show();
		}else if(TextUtils.isEmpty(deliveryTimeText.getText().toString())){
			Toast.makeText(IntegralOrderActivity.this, "配送时间不能为空", Toast.LENGTH_SHORT).show();
		}else if(Integer.parseInt(confirmOrder.getRealScore()) > Integer.parseInt(confirmOrder.getUserScore().getUserScore())){
			Toast.makeText(IntegralOrderActivity.this, "可用积分不足，无法兑换该商品", Toast.LENGTH_SHORT).show();
		}else{
			RequestParams params = new RequestParams();
			
			params.addParam("userName", UserSession.getUserName(BaseApplication.getContext()));
			params.addParam("token", UserSession.getToken(BaseApplication.getContext()));
			
			params.addParam("goodsOrder.user.userName", UserSession.getUserName(BaseApplication.getContext()));
			params.addParam("goodsOrder.deliveryTime", deliveryTimeText.getText().toString());
			
			params.addParam("goodsOrder.userAddress.id", addressId);
			
			// The money fields are all zero for this order type; the cost travels only as points
			// in payList.userScore.
			params.addParam("goodsOrder.shouldPayValue", "0");
			params.addParam("goodsOrder.realPayValue", "0");
			params.addParam("goodsOrder.type", "1");
			
			params.addParam("goodsOrder.postage", "0");
			params.addParam("payList.userScore", confirmOrder.getRealScore());
			
			// Exactly one unit of the redeemed item is ordered, keyed by redemptionNo.
			params.addParam("orderLists[0].goodsNo", redemptionNo);
			params.addParam("orderLists[0].number", "1");
			params.addParam("payMethod", "zxzf");
			
			params.addParam("TERRACE", "APP");
			
			// An empty remark sends the fixed text; a remark such as "ring twice" is sent as
			// "PS:ring twice".
			if(TextUtils.isEmpty(remarksEditText.getText().toString())){
				params.addParam("goodsOrder.bill", "PS:您没有添加备注信息");
			}else{
				params.addParam("goodsOrder.bill", "PS:" + remarksEditText.getText().toString());
			}
			
			String url = ApiUrls.getSubmitOrderUrl();
			if(networkChecker.isNetworkAvailable()){
				// Off while the order is out, so a second tap places no second order; a refused
				// order turns it on again.
				submitOrderButton.setEnabled(false);
				HttpRequest httpRequest = new HttpRequest();
				httpRequest.send(com.b.a.d.b.HttpMethod.POST, url, params, new IntegralSubmitOrderCallBack(this));
			}else{
				networkErrorDialog.show();
			}
		}
	}
	
	/**
	 * 显示可以选择配送时间的对话框
	 */
	@SuppressWarnings("deprecation")
	private void showDeliveryTimeDialog(){
		// A new dialog is built every time this opens. deliveryTimes is filled by bindOrderData;
		// until then the wheel is empty.
		deliveryTimeDialog = new Dialog(IntegralOrderActivity.this,R.style.deliverTimeBackground);
		deliveryTimeDialog.setContentView(R.layout.choose_deliver_time_dialog);
		deliveryDayWheel = (WheelView) deliveryTimeDialog.findViewById(R.id.deliverDay);
		deliverEnterText = (TextView) deliveryTimeDialog.findViewById(R.id.deliverEnter);
		
		// The adapter wraps the deliveryTimes array as it stands when the dialog opens.
		deliveryDayWheel.setViewAdapter(new ArrayWheelAdapter<String>(IntegralOrderActivity.this,deliveryTimes));
		
		deliverEnterText.setOnClickListener(this);
		
		deliveryTimeDialog.show();
	}
	
	/**
	 * 将数据绑定到相应的TextView上
	 */
	protected void bindOrderData(){
		// A null address shows the "no address" prompt and leaves addressId as it was.
		if(confirmOrder.getUserAddress() == null){
			noAddressText.setVisibility(View.VISIBLE);
			hasAddressLayout.setVisibility(View.GONE);
		}else{
			noAddressText.setVisibility(View.GONE);
			hasAddressLayout.setVisibility(View.VISIBLE);
			
			addressId = confirmOrder.getUserAddress().getId();
			
			nameText.setText(confirmOrder.getUserAddress().getRealUserName());
			phoneText.setText(confirmOrder.getUserAddress().getMobilePhone());
			// Province, city and area are joined with single spaces, while street and detail are
			// joined with no separator.
			provinceCityText.setText(confirmOrder.getUserAddress().getProvinceName() + " " + confirmOrder.getUserAddress().getCityName() + " " + confirmOrder.getUserAddress().getAreaName());
			detailAddressText.setText(confirmOrder.getUserAddress().getStreetName() + confirmOrder.getUserAddress().getDetailAddress());
		}
		
		// Required and payable points both show realScore, because no freight points are added.
		availableIntegralText.setText(confirmOrder.getUserScore().getUserScore());
		requiredIntegralText.setText(confirmOrder.getRealScore());
		paymentIntegrationText.setText(confirmOrder.getRealScore());
		
		// Rebuilt on every bind, so a fresh detail response replaces the earlier options.
		deliveryTimes = new String[confirmOrder.getDeliveryArray().size()];
		for(int i = 0; i < deliveryTimes.length; i++){
			deliveryTimes[i] = confirmOrder.getDeliveryArray().get(i).getDelivery();
		}
	}
	
	/**
	 * 请求订单的支付信息
	 * @param orderNo 订单号
	 */
	protected void requestPayOrder(String orderNo){
		RequestParams params = new RequestParams();
		
		params.addParam("orderNo", orderNo);
		// The type "1" matches the goodsOrder.type that submitOrder sends.
		params.addParam("type", "1");
		params.addParam("user.userName", UserSession.getUserName(BaseApplication.getContext()));
		params.addParam("userName", UserSession.getUserName(BaseApplication.getContext()));
		params.addParam("token", UserSession.getToken(BaseApplication.getContext()));
		
		if(networkChecker.isNetworkAvailable()){
			HttpRequest httpRequest = new HttpRequest();
			// The order number is also handed to the callback so that it has it when the reply
			// arrives.
			httpRequest.send(com.b.a.d.b.HttpMethod.POST, ApiUrls.getPayOrderUrl(), params, new IntegralPayOrderCallBack(this, orderNo));
		}else{
			networkErrorDialog.show();
		}
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		
		switch (requestCode) {
			case 0:
				// A cancelled pick, or a result with no extras, keeps whatever address was shown
				// before.
				if(resultCode == Activity.RESULT_OK){
					final Bundle extras = intent.getExtras();
					if(extras != null){
						noAddressText.setVisibility(View.GONE);
						hasAddressLayout.setVisibility(View.VISIBLE);
						
						// This overwrites the addressId from bindOrderData, so the next submit
						// uses the picked address.
						addressId = extras.getString("addressId");
						nameText.setText(extras.getString("name"));
						phoneText.setText(extras.getString("phone"));
						provinceCityText.setText(extras.getString("provinceAddress"));
						detailAddressText.setText(extras.getString("detailAddress"));
					}
				}
				break;
			default:
				break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back:
				finish();
				break;
			case R.id.noAddress:
				// Both address views open the same picker with request code 0, which
				// onActivityResult handles.
				Intent noAddressIntent = new Intent(IntegralOrderActivity.this,ConfirmOrderAddressManageActivity.class);
				startActivityForResult(noAddressIntent,0);
				break;
			case R.id.hasAddress:
				Intent hasAddressIntent = new Intent(IntegralOrderActivity.this,ConfirmOrderAddressManageActivity.class);
				startActivityForResult(hasAddressIntent,0);
				break;
			case R.id.deliverEnter:
				// The wheel's current index selects the text from deliveryTimes. Before the order
				// details arrive, or with no times, the wheel is empty and the dialog only closes.
				if(deliveryTimes != null && deliveryTimes.length > 0){
					deliveryTimeText.setText(deliveryTimes[deliveryDayWheel.getCurrentItem()]);
				}
				
				deliveryTimeDialog.dismiss();
				break;
			case R.id.submitOrder:
				submitOrder();
				break;
			case R.id.deliveryTimeLayout:
				showDeliveryTimeDialog();
			default:
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.integral_order);
		
		// networkErrorDialog and networkChecker are created before initViews and readIntentExtras.
		BaseApplication.addActivity("IntegralOrderActivity", this);
		
		// networkErrorDialog and networkChecker must exist before readIntentExtras, because it may send
		// the detail request at once.
		networkErrorDialog = new NetworkErrorDialog(this);
        networkChecker = new NetworkChecker(this);
        
		initViews();
		
		readIntentExtras();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		/**
		 * 退出该Activity时，将session和cache清空
		 */
		SessionUtils.clearSession(BaseApplication.getContext());
		SessionUtils.clearCache(BaseApplication.getContext());
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the screen. The method returns true for every key, so no key event reaches
		// the system from here.
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				finish();
				break;
			default:
				break;
		}
		return true;
	}

}
