/*
 * Shows one product's details and lets the user pick a quantity, add it to the cart, mark it as a
 * favourite and open related screens. onCreate reads the intent first, because readIntentParams
 * builds the request parameters and URL that loadGoodsDetail posts from onStart.
 * GoodsDetailCallback gets this activity; bindGoodsData fills the views from goodsInfo, then posts
 * the stock request, whose result showStock renders. Adding to the cart goes through addToCart,
 * which either posts the cart item at once or first asks for stock through requestStockStatus.
 * dispatchTouchEvent keeps sideways banner swipes from being taken by the vertical ScrollView.
 */
package com.nortebex.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.b.a.HttpRequest;
import com.b.a.d.RequestParams;
import com.nortebex.adapter.BannerPagerAdapter;
import com.nortebex.adapter.RelevanceGoodsAdapter;
import com.nortebex.baseactivity.BaseApplication;
import com.nortebex.javabean.GoodsInfo;
import com.nortebex.javabean.RelevanceGoods;
import com.nortebex.utils.ApiUrls;
import com.nortebex.utils.CacheSizes;
import com.nortebex.utils.DimensionUtils;
import com.nortebex.utils.LoadingDialog;
import com.nortebex.utils.NetworkChecker;
import com.nortebex.utils.NetworkErrorDialog;
import com.nortebex.utils.SessionUtils;
import com.nortebex.utils.UserSession;
import com.nortebex.viewutils.CircleFlowIndicator;
import com.nortebex.viewutils.ViewFlow;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情界面
 */
public class GoodsMessageActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {
	private TextView goodsNameText, introduceText, priceText, standardText, allowanceText;
	EditText numberEdit;
	private GridView recommendGrid;
	private ViewFlow adViewFlow;
	private FrameLayout adContainer;
	private CircleFlowIndicator adIndicator;
	private ImageView backButton, addButton, minusButton;
	TextView joinCollectButton, cancelCollectButton;


	/**
	 * 选购指定数量的弹框
	 */
	private Dialog numberDialog;
	private EditText dialogNumberEdit;
	private ImageView dialogAddButton, dialogMinusButton;
	private TextView dialogCancelButton, dialogConfirmButton;

	private TextView joinShoppingCarButton;
	private TextView shoppingCarButton;
	private TextView originalPriceText;

	private NetworkChecker networkStatus;
	private ScrollView scrollView;
	private TextView discussButton;
	private TextView goodsMessageButton;

	/**
	 * Last touch position, updated on each move so that every step adds only its own distance.
	 */
	private float lastX = 0;
	private float lastY = 0;

	/**
	 * Set from goodsInfo in bindGoodsData; onItemClick reads it by grid position.
	 */
	private List<RelevanceGoods> relevanceGoods;
	GoodsInfo goodsInfo;
	NetworkErrorDialog networkErrorDialog;
	LoadingDialog loadingDialog;

	/**
	 * Both ids are first set from the intent, then overwritten by bindGoodsData from the server's
	 * response.
	 */
	private String goodsId, goodsPriceId;

	/**
	 * Created in readIntentParams and reused by every loadGoodsDetail call, so onCreate must run
	 * it before onStart does.
	 */
	private RequestParams requestParams;
	private String requestUrl;

	/**
	 * 读取传递过来的参数（商品id或商品价格id）
	 */
	private void readIntentParams() {
		requestParams = new RequestParams();
		Bundle extras = getIntent().getExtras();
		// With no extras nothing is set: requestUrl stays null and the screen stays open.
		if(extras != null) {
			String resultFrom = extras.getString("result");
			// The "result" extra picks the lookup: "goodsId" queries by product id, "priceId" by
			// price id with the id sent as "keyword"; any other value closes the screen.
			if("goodsId".equals(resultFrom)) {
				goodsId = extras.getString("goodsId");
				requestParams.addParam("goodsPrice.goodsInfo.id", goodsId);
				requestUrl = ApiUrls.getGoodsDetailByIdUrl();
			} else if("priceId".equals(resultFrom)) {
				goodsPriceId = extras.getString("priceId");
				requestParams.addParam("keyword", goodsPriceId);
				requestUrl = ApiUrls.getGoodsDetailByPriceIdUrl();
			} else {
				finish();
			}
		}
	}

	/**
	 * 属性的初始化。
	 */
	private void initViews() {
		goodsNameText = (TextView) findViewById(R.id.goodsName);
		introduceText = (TextView) findViewById(R.id.goodsIntroduce);
		priceText = (TextView) findViewById(R.id.goodPrice);
		standardText = (TextView) findViewById(R.id.goodsStandard);
		joinCollectButton = (TextView) findViewById(R.id.joinCollect);
		cancelCollectButton = (TextView) findViewById(R.id.cancelCollect);
		cancelCollectButton.setVisibility(View.GONE);
		shoppingCarButton = (TextView) findViewById(R.id.shoppingCar);
		minusButton = (ImageView) findViewById(R.id.minus_imageView);
		numberEdit = (EditText) findViewById(R.id.number_edittext);
		addButton = (ImageView) findViewById(R.id.add_imageView);
		backButton = (ImageView) findViewById(R.id.back);
		joinShoppingCarButton = (TextView) findViewById(R.id.joinShoppingCar);
		allowanceText = (TextView) findViewById(R.id.allowance);

		joinCollectButton.setOnClickListener(this);
		cancelCollectButton.setOnClickListener(this);
		shoppingCarButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		joinShoppingCarButton.setOnClickListener(this);
		minusButton.setOnClickListener(this);
		addButton.setOnClickListener(this);
		numberEdit.setOnClickListener(this);

		adViewFlow = (ViewFlow) findViewById(R.id.goods_advertising);
		adContainer = (FrameLayout) findViewById(R.id.goodsmsg_fragment);
		// Runs here because it needs adContainer from the line above.
		adjustAdHeight();
		adIndicator = (CircleFlowIndicator) findViewById(R.id.ad_Flowindic);
		scrollView = (ScrollView) findViewById(R.id.goodsmessage_scrollow);
		recommendGrid = (GridView) findViewById(R.id.goodsrecommend_gridview);
		recommendGrid.setOnItemClickListener(this);

		originalPriceText = (TextView) findViewById(R.id.goodsDiscountprice);
		// The original price is shown struck through next to the discounted one.
		originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		discussButton = (TextView) findViewById(R.id.goods_discuss);
		discussButton.setOnClickListener(this);
		goodsMessageButton = (TextView) findViewById(R.id.goods_message);
		goodsMessageButton.setOnClickListener(this);
	}


	/**
	 * 商品详情的接口请求。
	 */
	private void loadGoodsDetail() {
		// Added on every call, because onStart runs this each time the screen becomes visible.
		requestParams.addParam("userName", UserSession.getUserName(BaseApplication.getContext()));
		if(networkStatus.isNetworkAvailable()) {
			HttpRequest httpRequest = new HttpRequest();
			httpRequest.send(com.b.a.d.b.HttpMethod.POST, requestUrl, requestParams, new GoodsDetailCallback(this));
		} else {
			// Offline, no request is sent; the user only sees the network error dialog.
			networkErrorDialog.show();
		}
	}

	/**
	 * 获取剩余库存的接口请求。
	 */
	private void loadStock() {
		HttpRequest httpRequest = new HttpRequest();
		String url = ApiUrls.getGoodsStoreUrl();
		RequestParams requestParams = new RequestParams();
		requestParams.addParam("goodsStore.goodsPrice.id", goodsPriceId);
		// The store number is fixed at "1", as it is in requestStockStatus.
		requestParams.addParam("goodsStore.cityStoreNo", "1");
		if(networkStatus.isNetworkAvailable()) {
			httpRequest.send(com.b.a.d.b.HttpMethod.POST, url, requestParams, new StockCallback(this));
		} else {
			Toast.makeText(GoodsMessageActivity.this, "请检查网络连接", Toast.LENGTH_SHORT).show();
		}
	}


	private void adjustAdHeight() {
		// The banner is made square: on a display 720 px wide the container gets a height of 720
		// px.
		int width = this.getWindowManager().getDefaultDisplay().getWidth();
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) adContainer.getLayoutParams();
		params.height = width;
		adContainer.setLayoutParams(params);
	}

	/**
	 * 添加到购物车。
	 */
	private void addToCart() {
		if(networkStatus.isNetworkAvailable()) {
			// Only the first price entry is used. State "0" posts the item at once, state "1"
			// checks stock first, and any other state is refused with a toast.
			if("0".equals(goodsInfo.getGoodsPrice().get(0).getGoodsStateId())) {
				addCartItem();
			} else if("1".equals(goodsInfo.getGoodsPrice().get(0).getGoodsStateId())) {
				requestStockStatus();
			} else {
				Toast.makeText(GoodsMessageActivity.this, "该商品已下架或已作废", Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(GoodsMessageActivity.this, "请检查网络连接", Toast.LENGTH_SHORT).show();	
		}
	}

	/**
	 * 商品状态为1时，查询库存后判断是否加到购物车。
	 */
	private void requestStockStatus() {
		RequestParams requestParams = new RequestParams();
		requestParams.addParam("goodsStore.cityStoreNo", "1");
		requestParams.addParam("goodsStore.goodsPrice.id", goodsPriceId);

		final String url = ApiUrls.getGoodsStoreUrl();
		HttpRequest httpRequest = new HttpRequest();
		// StockStatusCallback gets this activity, and addCartItem is not final-private, so that
		// code can finish the add after the stock check.
		httpRequest.send(com.b.a.d.b.HttpMethod.POST, url, requestParams, new StockStatusCallback(this));
	}

	/**
	 * 添加购物车上传选中的商品至购物车
	 */
	final void addCartItem() {
		RequestParams params = new RequestParams();
		params.addParam("userName", UserSession.getUserName(BaseApplication.getContext()));
		params.addParam("cardGoodsLists[0].goodsPrice.id", goodsInfo.getGoodsPrice().get(0).getGoodsPriceId());
		// The quantity is sent as the field's text, just as the user or the plus and minus buttons
		// left it.
		params.addParam("cardGoodsLists[0].goodsNumber", numberEdit.getText().toString());
		params.addParam("token", UserSession.getToken(BaseApplication.getContext()));
		final String url = ApiUrls.getAddCartUrl();
		HttpRequest httpRequest = new HttpRequest();

		httpRequest.send(com.b.a.d.b.HttpMethod.POST, url, params, new AddCartCallback(this));
	}

	/**
	 * 获取的商品信息绑定的数据。
	 */
	@SuppressWarnings("static-access")
	protected void bindGoodsData() {
		// goodsPriceId must be taken from the response before loadStock, because a screen opened
		// by goods id has no price id until now.
		goodsPriceId = goodsInfo.getGoodsPrice().get(0).getGoodsPriceId();
		goodsId = goodsInfo.getGoodsInfoId();

		/**
		 * 获取剩余库存。
		 */
		loadStock();

		goodsNameText.setText(goodsInfo.getGoodsInfoName());
		introduceText.setText(goodsInfo.getGoodsInfoIntro());

		// A numeric discount price is formatted; any other text is shown as it came, after the ￥
		// sign.
		if(CacheSizes.isNumeric(goodsInfo.getGoodsPrice().get(0).getDiscountPrice())) {
			priceText.setText("￥" + CacheSizes.formatPrice(Double.parseDouble(goodsInfo.getGoodsPrice().get(0).getDiscountPrice())));
		} else {
			priceText.setText("￥" + goodsInfo.getGoodsPrice().get(0).getDiscountPrice());
		}
		// The struck-through price is shown only when both prices are numeric and differ. For
		// example, 12.5 against 12.5 hides it, while 15 against 12.5 shows the formatted 15.
		if(CacheSizes.isNumeric(goodsInfo.getGoodsPrice().get(0).getDiscountPrice()) && CacheSizes.isNumeric(goodsInfo.getGoodsPrice().get(0).getOriginalprice())) {
			if(Double.parseDouble(goodsInfo.getGoodsPrice().get(0).getOriginalprice()) == Double.parseDouble(goodsInfo.getGoodsPrice().get(0).getDiscountPrice())) {
				originalPriceText.setVisibility(View.GONE);
			} else {
				originalPriceText.setText("￥" + CacheSizes.formatPrice(Double.parseDouble(goodsInfo.getGoodsPrice().get(0).getOriginalprice())));
			}
		} else {
			originalPriceText.setVisibility(View.GONE);
		}
		standardText.setText("规格：" + goodsInfo.getGoodsPrice().get(0).getGoodsSize());

		// A logged-out user always sees the add-favourite button. A logged-in user sees add for
		// "0" and cancel for "1"; any other value leaves both buttons as they were.
		if(TextUtils.isEmpty(UserSession.getUserName(BaseApplication.getContext()))) {
			cancelCollectButton.setVisibility(View.GONE);
			joinCollectButton.setVisibility(View.VISIBLE);
		} else {
			String isCollect = goodsInfo.getUserCollect();
			if("0".equals(isCollect)) {
				cancelCollectButton.setVisibility(View.GONE);
				joinCollectButton.setVisibility(View.VISIBLE);
			} else if("1".equals(isCollect)) {
				cancelCollectButton.setVisibility(View.VISIBLE);
				joinCollectButton.setVisibility(View.GONE);
			}
		}

		String bannerText = goodsInfo.getGoodsPrice().get(0).getGoodsPriceManyPicaName();
		// Image URLs come as one ";"-separated string, so "a.jpg;b.jpg" gives two banner pages,
		// and the side buffer is set to that count.
		String[] bannerUrlStrings = bannerText.split(";");
		List<String> bannerUrl = new ArrayList<String>();
		for(int i = 0; i < bannerUrlStrings.length; i++) {
			bannerUrl.add(bannerUrlStrings[i]);
		}
		adViewFlow.setAdapter(new BannerPagerAdapter(this, bannerUrl));
		adViewFlow.setmSideBuffer(bannerUrl.size());
		adViewFlow.setFlowIndicator(adIndicator);
		adViewFlow.setTimeSpan(4000);
		adViewFlow.setSelection(0);
		adViewFlow.startAutoFlow();
		adViewFlow.requestDisallowInterceptTouchEvent(false);


		relevanceGoods = goodsInfo.getRelevanceGoods();
		ViewGroup.LayoutParams params = recommendGrid.getLayoutParams();
		// Each related product gets a 110 dp column in one row: 4 items make a grid 440 dp wide
		// (converted to px) with 4 columns.
		params.width =  DimensionUtils.dp2px(GoodsMessageActivity.this, 110) * relevanceGoods.size();
		recommendGrid.setLayoutParams(params);
		recommendGrid.setNumColumns(relevanceGoods.size());
		recommendGrid.setAdapter(new RelevanceGoodsAdapter(this, relevanceGoods));

		// A non-empty minimum purchase replaces the quantity field's value; otherwise the field
		// keeps its layout value.
		if(goodsInfo.getGoodsPrice().get(0).getMinPurchase() != null && !"".equals(goodsInfo.getGoodsPrice().get(0).getMinPurchase())) {   /*最小购买数量*/
			numberEdit.setText(goodsInfo.getGoodsPrice().get(0).getMinPurchase());
		}
	}

	/**
	 * 显示剩余库存的值。若库存为0，则按商品状态显示为"可预订"或"已售罄"
	 */

	protected void showStock(String stock) {
		// The stock arrives as text and is parsed as an int. For example, "5" shows "余量：5". At
		// zero or below, state "0" shows "可预订" and state "1" shows "已售罄"; any other state leaves
		// the text unchanged.
		if(Integer.parseInt(stock) > 0) {
			allowanceText.setText("余量：" + stock);
		} else {
			if("0".equals(goodsInfo.getGoodsPrice().get(0).getGoodsStateId())) {
				allowanceText.setText("可预订");
			} else if("1".equals(goodsInfo.getGoodsPrice().get(0).getGoodsStateId())) {
				allowanceText.setText("已售罄");
			}
		}
	}

	/**
	 * Absolute movement added up since the last ACTION_DOWN, on each axis.
	 */
	private float totalDeltaX = 0;
	private float totalDeltaY = 0;

	/**
	 * 重写父类dispatchTouchEvent方法，只有手势竖直滑动时，滑动ScrollView，
	 * 为防止其与广告栏上的左右滑动事件冲突。
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		switch(event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			totalDeltaX = 0;
			totalDeltaY = 0;
			lastX = event.getX();
			lastY = event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			float currentX = event.getX();
			float currentY = event.getY();

			// Totals build up over the whole gesture rather than per event. For example, moving
			// from (100,200) to (130,210) adds 30 to X and 10 to Y, so the gesture counts as
			// horizontal.
			totalDeltaX += Math.abs(currentX - lastX);
			totalDeltaY += Math.abs(currentY - lastY);

			lastX = currentX;
			lastY = currentY;
			// Once sideways movement leads, the ScrollView is told not to intercept, so the banner
			// keeps the swipe. Lifting the finger or cancelling hands control back to it.
			if(totalDeltaX > totalDeltaY) {
				scrollView.requestDisallowInterceptTouchEvent(true);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			scrollView.requestDisallowInterceptTouchEvent(false);
			break;
		}
		// Always passes the event on, so child views still get it after this bookkeeping.
		return super.dispatchTouchEvent(event);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.minus_imageView:
			// The field is parsed as an int and never goes below 1: "3" becomes "2", while "1" or
			// "0" becomes "1".
			int minusNumber = Integer.parseInt(numberEdit.getText().toString());
			if(minusNumber <= 1) {
				numberEdit.setText("1");
			} else {
				minusNumber--;
				numberEdit.setText("" + minusNumber);
			}
			break;
		case R.id.add_imageView:
			int number = Integer.parseInt(numberEdit.getText().toString());
			number++;
			numberEdit.setText("" + number);
			break;
		case R.id.number_edittext:
			// A new dialog is built on each tap. Its buttons use this same listener, which is why
			// the dialog ids are handled below.
			LinearLayout dialogLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.update_number_dialog, null);
			dialogMinusButton = (ImageView) dialogLayout.findViewById(R.id.minus_dialog);
			dialogNumberEdit = (EditText) dialogLayout.findViewById(R.id.number_dialog);
			dialogAddButton = (ImageView) dialogLayout.findViewById(R.id.add_dialog);
			dialogCancelButton = (TextView) dialogLayout.findViewById(R.id.dialog_cancel);
			dialogConfirmButton = (TextView) dialogLayout.findViewById(R.id.dialog_confirm);

			// The dialog starts from the current quantity; only confirm copies its value back.
			dialogNumberEdit.setText(numberEdit.getText().toString());

			dialogMinusButton.setOnClickListener(this);
			dialogAddButton.setOnClickListener(this);
			dialogCancelButton.setOnClickListener(this);
			dialogConfirmButton.setOnClickListener(this);

			numberDialog = new Dialog(this, R.style.ImageDialogBackground);
			numberDialog.setContentView(dialogLayout);
			numberDialog.setCanceledOnTouchOutside(false);
			numberDialog.getWindow().setGravity(Gravity.CENTER);
			numberDialog.show();
			break;
		case R.id.minus_dialog:
			// A cleared field counts as 0 here and on plus, so either button gives 1.
			int dialogMinusNumber = TextUtils.isEmpty(dialogNumberEdit.getText()) ? 0 : Integer.parseInt(dialogNumberEdit.getText().toString());
			if(dialogMinusNumber <= 1) {
				dialogNumberEdit.setText("1");
			} else {
				dialogMinusNumber--;
				dialogNumberEdit.setText("" + dialogMinusNumber);
			}
			break;
		case R.id.add_dialog:
			int dialogNumber = TextUtils.isEmpty(dialogNumberEdit.getText()) ? 0 : Integer.parseInt(dialogNumberEdit.getText().toString());
			dialogNumber++;
			dialogNumberEdit.setText("" + dialogNumber);
			break;
		case R.id.dialog_cancel:
			numberDialog.dismiss();
			break;
		case R.id.dialog_confirm:
			numberDialog.dismiss();
			// Confirming an empty field sets the quantity to 1.
			if(TextUtils.isEmpty(dialogNumberEdit.getText().toString())) {
				numberEdit.setText("1");
			} else {
				numberEdit.setText(dialogNumberEdit.getText().toString());
			}
			break;
		case R.id.joinShoppingCar:
			if(TextUtils.isEmpty(UserSession.getUserName(BaseApplication.getContext()))) {
				startActivity(new Intent(GoodsMessageActivity.this, LoginActivity.class));
			} else {
				// Until the detail response has set goodsInfo, tapping the button does nothing.
				if(goodsInfo != null) {
					addToCart();
				}
			}
			break;
		case R.id.shoppingCar:
			Intent intent = new Intent(GoodsMessageActivity.this, MainActivity.class);
			Bundle toShoppingCar = new Bundle();
			// MainActivity gets the "result" extra with this exact string value.
			toShoppingCar.putString("result", "toShappingCar");
			intent.putExtras(toShoppingCar);
			startActivity(intent);
			break;
		case R.id.joinCollect:
			if(TextUtils.isEmpty(UserSession.getUserName(BaseApplication.getContext()))) {
				startActivity(new Intent(this, LoginActivity.class));
			} else {
				final RequestParams params = new RequestParams();
				params.addParam("userCollect.user.userName", UserSession.getUserName(BaseApplication.getContext()));
				params.addParam("userCollect.goodsInfo.id", goodsId);
				final String url = ApiUrls.getAddCollectUrl();

				if(networkStatus.isNetworkAvailable()) {
					HttpRequest httpRequest = new HttpRequest();
					httpRequest.send(com.b.a.d.b.HttpMethod.POST, url, params, new JoinCollectCallback(this));
				} else {
					Toast.makeText(GoodsMessageActivity.this, "请检查网络连接", Toast.LENGTH_SHORT).show();
				}
			}
			break;
		case R.id.cancelCollect:
			// Unlike adding a favourite, this sends no login check and uses the plain "userName"
			// and "goodsInfoId" parameter names.
			RequestParams params = new RequestParams();
			params.addParam("userName", UserSession.getUserName(BaseApplication.getContext()));
			params.addParam("goodsInfoId", goodsId);
			final String cancelUrl = ApiUrls.getCancelCollectUrl();

			if(networkStatus.isNetworkAvailable()) {
				HttpRequest httpRequest = new HttpRequest();
				httpRequest.send(com.b.a.d.b.HttpMethod.POST, cancelUrl, params, new CancelCollectCallback(this));
			} else {
				Toast.makeText(GoodsMessageActivity.this, "请检查网络连接", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.goods_discuss:
			Intent goDiscussIntent = new Intent(GoodsMessageActivity.this, GoodsDiscussActivity.class);
			Bundle bundle = new Bundle();
			// The extra key is "goodId", without an s.
			bundle.putString("goodId", goodsId);
			goDiscussIntent.putExtras(bundle);
			startActivity(goDiscussIntent);
			break;
		case R.id.goods_message:
			Intent webIntent = new Intent(this, GoodsMessageWeb.class);
			webIntent.putExtra("priceId", goodsPriceId);
			startActivity(webIntent);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_goodsmessage);
		// Registers this activity under a fixed name with BaseApplication.
		BaseApplication.addActivity("GoodsMessageActivity", this);
		networkStatus = new NetworkChecker(this);
		networkErrorDialog = new NetworkErrorDialog(this);
		loadingDialog = new LoadingDialog(this);

		readIntentParams();
		initViews();
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Runs on every destroy of this screen, including each stacked copy opened from the
		// related-goods grid.
		SessionUtils.clearSession(BaseApplication.getContext());
		SessionUtils.clearCache(BaseApplication.getContext());
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// A related item opens a new copy of this screen with result "goodsId", so that copy takes
		// the goods-id branch of readIntentParams.
		Intent goMessageIntent = new Intent(this, GoodsMessageActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("result", "goodsId");
		bundle.putString("goodsId", relevanceGoods.get(position).getGoodsInfoId());
		goMessageIntent.putExtras(bundle);
		startActivity(goMessageIntent);
	}

	/**
	 * Back closes the screen and is reported as handled; other keys go on to the system.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		//返回键事件的重写
		if(keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// The detail is requested again each time the screen becomes visible, for example after
		// returning from login, so the view is refreshed.
		loadGoodsDetail();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// The loading dialog is closed on stop so it does not stay on screen while the activity is
		// hidden.
		loadingDialog.dismiss();
	}
}
