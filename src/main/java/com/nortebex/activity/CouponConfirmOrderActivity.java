/*
 * Shows the order confirmation screen for a coupon redemption and places the order. onCreate reads
 * the ticket number and price id from the intent, binds the views and posts them to the
 * coupon-goods endpoint. OrderInfoCallback receives that reply. fillViews and submitOrder both
 * read confirmOrder, so it must be set before either runs. The address comes either from
 * confirmOrder in fillViews or from the address screen through onActivityResult. submitOrder sends
 * the order and hands the reply to SubmitOrderListener, and payOrder posts an order number with
 * its reply going to PayOrderCallback.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.b.a.HttpRequest;
import com.nortebex.baseactivity.BaseApplication;
import com.nortebex.javabean.CouponConfirmOrder;
import com.nortebex.utils.ApiUrls;
import com.nortebex.utils.NetworkChecker;
import com.nortebex.utils.NetworkErrorDialog;
import com.nortebex.utils.SessionUtils;
import com.nortebex.utils.UserSession;
import com.nortebex.utils.cascade.ArrayWheelAdapter;
import com.nortebex.utils.cascade.WheelView;

public class CouponConfirmOrderActivity extends Activity implements View.OnClickListener {
    // 顶部后退按钮
    private ImageView backButton;
    // 没有地址提示
    private TextView noAddressText;
    // 有地址布局
    private RelativeLayout addressLayout;
    // 姓名
    private TextView nameText;
    // 电话号码
    private TextView phoneText;
    // 省市地区
    private TextView provinceCityText;
    // 详细地址
    private TextView detailAddressText;
    // 配送时间布局
    private LinearLayout deliveryTimeLayout;
    // 配送时间
    private TextView deliveryTimeText;
    // 商品图片
    private ImageView goodsImage;
    // 商品数量
    private TextView numberText;
    // 商品描述
    private TextView goodDescriptionText;
    // 提交订单
    Button submitButton;
    // 备注
    private EditText remarksEdit;
    // 选择配送时间对话框
    private Dialog deliverTimeDialog;
    // 配送时间滚轮
    private WheelView deliverDayWheel;
    // 选择配送时间确定文本
    private TextView deliverEnterText;
    // 支持的配送日期
    private String[] deliveryDays;
    // 选中地址ID
    private String addressId;
    // 优惠券编号
    private String ticketNo;
    // 价格ID
    private String priceId;
    // 网络连接检测帮助类
    private NetworkChecker networkChecker;
    // 网络不可用提示框
    NetworkErrorDialog noNetworkHelper;

    /**
     * Order info from the server. It is null until assigned, and fillViews and submitOrder
     * dereference it with no null check.
     */
    CouponConfirmOrder confirmOrder;

    Handler handler = new CouponConfirmHandler(this);

    // 在子线程中执行
    final void runInBackground() {
        // Each call starts a new thread running BackgroundRunnable with this activity. Views may
        // only be touched on the main thread, so that work must not change them directly.
        new Thread(new BackgroundRunnable(this)).start();
    }

    /**
     * Posts the user name twice (as "user.userName" and "userName"), the price id, the ticket
     * number and the token. With no network only the error dialog shows and no request is sent.
     * priceId and ticketNo are still null here if the intent had no extras.
     */
    private void requestOrderInfo() {
        com.b.a.d.RequestParams params = new com.b.a.d.RequestParams();

        String userName = UserSession.getUserName(BaseApplication.getContext());
        params.addParam("user.userName", userName);
        params.addParam("goodsPrice.id", priceId);
        params.addParam("ticketNo",ticketNo);
        params.addParam("userName", UserSession.getUserName(BaseApplication.getContext()));
        params.addParam("token", UserSession.getToken(BaseApplication.getContext()));

        String url = ApiUrls.getCouponGoodsUrl();
        HttpRequest request = new HttpRequest();
        if (networkChecker.isNetworkAvailable()) {
            request.send(com.b.a.d.b.HttpMethod.POST, url, params, new OrderInfoCallback(this));
        } else {
            noNetworkHelper.show();
        }
    }

    /**
     * Leaves ticketNo and priceId null when the intent carries no extras. onCreate runs this
     * before requestOrderInfo, which sends both values.
     */
    private void readIntentExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
        	ticketNo = extras.getString("ticketNo");
            priceId = extras.getString("priceId");
        }
    }

    /**
     * Must run after setContentView, because findViewById searches that layout. The five views
     * given this activity as their click listener are told apart by id in onClick.
     */
    private void bindViews() {
        backButton = (ImageView) findViewById(R.id.back);
        noAddressText = (TextView) findViewById(R.id.noAddress);
        addressLayout = (RelativeLayout) findViewById(R.id.hasAddress);
        nameText = (TextView) findViewById(R.id.name);
        phoneText = (TextView) findViewById(R.id.phone);
        provinceCityText = (TextView) findViewById(R.id.provinceCity);
        detailAddressText = (TextView) findViewById(R.id.detail_address);
        deliveryTimeLayout = (LinearLayout) findViewById(R.id.deliveryTimeLayout);
        deliveryTimeText = (TextView) findViewById(R.id.deliveryTime);
        goodsImage = (ImageView) findViewById(R.id.list_goodImage);
        numberText = (TextView) findViewById(R.id.list_number);
        goodDescriptionText = (TextView) findViewById(R.id.goodDescription);
        submitButton = (Button) findViewById(R.id.submitOrder);
        remarksEdit = (EditText) findViewById(R.id.remarksEditText);
        backButton.setOnClickListener(this);
        noAddressText.setOnClickListener(this);
        addressLayout.setOnClickListener(this);
        deliveryTimeLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    /**
     * The checks run in order: address first, then delivery time, so only the first missing value
     * gets a toast. The order is fixed at one item with quantity 1. It sets a paid value of 0,
     * postage of 0 and type "2", and the coupon number is sent as the payment ticket.
     */
    private void submitOrder() {
        if (addressId == null) {
            Toast.makeText(this, "收货地址不能为空", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(deliveryTimeText.getText().toString())) {
            Toast.makeText(this, "配送时间不能为空", Toast.LENGTH_SHORT).show();
        } else {
            com.b.a.d.RequestParams params = new com.b.a.d.RequestParams();

            params.addParam("userName", UserSession.getUserName(BaseApplication.getContext()));
            params.addParam("token", UserSession.getToken(BaseApplication.getContext()));
            params.addParam("goodsOrder.user.userName", UserSession.getUserName(BaseApplication.getContext()));
            params.addParam("goodsOrder.deliveryTime", deliveryTimeText.getText().toString());
            params.addParam("goodsOrder.userAddress.id", addressId);
            // The amount due is the discount price from confirmOrder, so this needs the order info
            // reply to have been stored.
            params.addParam("goodsOrder.shouldPayValue", confirmOrder.getGoodsInfo().getDiscountPrice());
            params.addParam("goodsOrder.realPayValue", "0");
            params.addParam("goodsOrder.type", "2");
            params.addParam("goodsOrder.postage", "0");
            params.addParam("payList.userTicketNo", ticketNo);
            // Only one order line, at index 0, is sent, and priceId is used as its goods number.
            params.addParam("orderLists[0].goodsNo", priceId);
            params.addParam("orderLists[0].number", "1");
            params.addParam("payMethod", "zxzf");
            params.addParam("TERRACE", "APP");

            // The bill always starts with "PS:". A remark "ring twice" is sent as "PS:ring twice",
            // and an empty remark gets the fixed default text.
            if (!TextUtils.isEmpty(remarksEdit.getText().toString())) {
                params.addParam("goodsOrder.bill", "PS:" + remarksEdit.getText().toString());
            } else {
                params.addParam("goodsOrder.bill", "PS:您没有添加备注信息");
            }
            String url = ApiUrls.getSubmitOrderUrl();
            HttpRequest request = new HttpRequest();
            if (networkChecker.isNetworkAvailable()) {
                // Off while the order is out, so a second tap places no second order; a refused
                // order turns it on again.
                submitButton.setEnabled(false);
                request.send(com.b.a.d.b.HttpMethod.POST, url, params, new SubmitOrderListener(this));
            } else {
                // With no network nothing is sent and the button stays enabled, so the user can
                // tap again later.
                noNetworkHelper.show();
            }
        }
    }

    /**
     * A new dialog and wheel are built on every open, so the wheel starts from its first position
     * each time. deliveryDays is filled by fillViews; until then the wheel is empty.
     */
    private void showDeliverTimeDialog() {
        deliverTimeDialog = new Dialog(this, R.style.deliverTimeBackground);
        deliverTimeDialog.setContentView(R.layout.choose_deliver_time_dialog);
        deliverDayWheel = (WheelView) deliverTimeDialog.findViewById(R.id.deliverDay);
        // The confirm text lives in the dialog's layout, not the activity's, so it is looked up on
        // the dialog. Its clicks still reach onClick under R.id.deliverEnter.
        deliverEnterText = (TextView) deliverTimeDialog.findViewById(R.id.deliverEnter);

        deliverDayWheel.setViewAdapter(new ArrayWheelAdapter<String>(this, deliveryDays));
        deliverEnterText.setOnClickListener(this);
        deliverTimeDialog.show();
    }

    /**
     * 填充界面
     **/
    protected void fillViews() {
        // Starts from the no-address state and switches only when the reply has an address. With
        // no address the prompt stays visible and addressId keeps its current value.
        noAddressText.setVisibility(View.VISIBLE);
        addressLayout.setVisibility(View.GONE);

        // 填充地址信息，如果存在
        if (confirmOrder.getUserAddress() != null) {
            noAddressText.setVisibility(View.GONE);
            addressLayout.setVisibility(View.VISIBLE);
            // Once this is set, submitOrder stops refusing the order for a missing address.
            addressId = confirmOrder.getUserAddress().getId();
            nameText.setText(confirmOrder.getUserAddress().getRealUserName());
            phoneText.setText(confirmOrder.getUserAddress().getMobilePhone());
            // Province, city and area are joined with single spaces. The street and detail on the
            // next line are joined with no separator.
            provinceCityText.setText(confirmOrder.getUserAddress().getProvinceName() + " "
                    + confirmOrder.getUserAddress().getCityName() + " " + confirmOrder.getUserAddress().getAreaName());
            detailAddressText.setText(confirmOrder.getUserAddress().getStreetName()
                    + confirmOrder.getUserAddress().getDetailAddress());
        }
        // 加载商品图片
        com.b.a.ImageLoader imageLoader = new com.b.a.ImageLoader(this);
        // The image URL is the base image URL with the picture name appended as-is.
        imageLoader.display(goodsImage, ApiUrls.getImageBaseUrl() + confirmOrder.getGoodsInfo().getGoodsInfoPicName());
        // 填充数量
        numberText.setText("x1");
        // 填充商品描述
        goodDescriptionText.setText(confirmOrder.getGoodsInfo().getGoodsInfoName());

        // 初始化配送时间列表
        deliveryDays = new String[confirmOrder.getDeliveryArray().size()];

        // Copies each delivery entry's text in the same order, so wheel position i matches entry
        // i. Three entries give an array of length 3 and wheel positions 0 to 2.
        for (int i = 0; i < deliveryDays.length; i++) {
            deliveryDays[i] = confirmOrder.getDeliveryArray().get(i).getDelivery();
        }
    }

    /**
     * 支付订单
     * @param orderNo 待支付订单号
     * */
    protected void payOrder(String orderNo) {
        // Posts the order number with type "1" and the user name. The same order number is also
        // passed to PayOrderCallback, so the reply handler knows which order it concerns. With no
        // network nothing is sent.
        com.b.a.d.RequestParams params = new com.b.a.d.RequestParams();

        params.addParam("userName", UserSession.getUserName(BaseApplication.getContext()));
        params.addParam("token", UserSession.getToken(BaseApplication.getContext()));
        params.addParam("orderNo", orderNo);
        params.addParam("type", "1");
        params.addParam("user.userName", UserSession.getUserName(BaseApplication.getContext()));
        String url = ApiUrls.getPayOrderUrl();
        HttpRequest request = new HttpRequest();
        if (networkChecker.isNetworkAvailable()) {
            request.send(com.b.a.d.b.HttpMethod.POST, url, params, new PayOrderCallback(this, orderNo));
        } else {
            noNetworkHelper.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 0 is the one onClick uses for the address screen. A cancelled result, or
        // one with no extras, keeps the address already shown.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            Bundle extras = data.getExtras();

            if (extras != null) {
                // Replaces whatever fillViews showed. Here the province line arrives as one
                // prepared string instead of being built from parts.
                noAddressText.setVisibility(View.GONE);
                addressLayout.setVisibility(View.VISIBLE);
                addressId = extras.getString("addressId");
                nameText.setText(extras.getString("name"));
                phoneText.setText(extras.getString("phone"));
                provinceCityText.setText(extras.getString("provinceAddress"));
                detailAddressText.setText(extras.getString("detailAddress"));
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
            break;
            case R.id.noAddress:
            case R.id.hasAddress:
                // Both the no-address prompt and the filled address open the same address screen.
                // Its result comes back through onActivityResult under code 0.
                Intent intent = new Intent(this, ConfirmOrderAddressManageActivity.class);
                startActivityForResult(intent, 0);
            break;
            case R.id.deliverEnter:
                // The wheel adapter was built from deliveryDays, so its current position indexes
                // that array directly. Before the order info arrives, or with no days, the wheel
                // is empty and the dialog only closes.
                if (deliveryDays != null && deliveryDays.length > 0) {
                    deliveryTimeText.setText(deliveryDays[deliverDayWheel.getCurrentItem()]);
                }
                deliverTimeDialog.dismiss();
            break;
            case R.id.submitOrder:
                submitOrder();
                break;
            case R.id.deliveryTimeLayout:
                showDeliverTimeDialog();
            break;
            default:
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.coupon_confirm_order);
        BaseApplication.addActivity("CouponConfirmOrderActivity", this);
        // The network checker and error dialog must exist before requestOrderInfo uses them. The
        // intent extras are read first, so the request carries the ticket and price ids.
        networkChecker = new NetworkChecker(this);
        noNetworkHelper = new NetworkErrorDialog(this);
        readIntentExtras();
        bindViews();
        requestOrderInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the session and cache each time this screen is destroyed.
        SessionUtils.clearSession(BaseApplication.getContext());
        SessionUtils.clearCache(BaseApplication.getContext());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true for every key, so other keys such as volume are consumed here and never
        // passed on.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return true;
    }
}
