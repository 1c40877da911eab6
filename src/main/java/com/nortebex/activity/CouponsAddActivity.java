/*
 * Adds a coupon from a number and password typed by the user. A radio group picks one of three
 * coupon kinds. The chosen kind decides both the parameter prefix and the type code 1, 2 or 3 sent
 * to the add-coupon endpoint. checkedId holds the current choice between the radio callback and
 * submitCoupon, and AddCouponCallback receives the server reply.
 */
package com.nortebex.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.b.a.HttpRequest;
import com.nortebex.baseactivity.BaseApplication;
import com.nortebex.utils.ApiUrls;
import com.nortebex.utils.NetworkChecker;
import com.nortebex.utils.NetworkErrorDialog;
import com.nortebex.utils.SessionUtils;
import com.nortebex.utils.UserSession;

/**
 * 添加优惠券
 * */
public class CouponsAddActivity extends Activity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    // 返回按钮
    private ImageView backButton;
    // 优惠券单选按钮组
    private RadioGroup radioGroup;
    // 优惠券编号输入框
    private EditText couponNumberEdit;
    // 优惠券密码输入框
    private EditText couponPasswordEdit;
    // 保存文本
    private TextView saveText;
    // 网络不可用提示框
    NetworkErrorDialog networkErrorDialog;
    // 网络检测对象
    private NetworkChecker networkChecker;
    
    /**
     * Starts as discount to match the radio button checked in initViews, so a save with no change
     * sends type "1".
     */
    private int checkedId = R.id.discount;

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.back);
        radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
        couponNumberEdit = (EditText) findViewById(R.id.couponNumber);
        couponPasswordEdit = (EditText) findViewById(R.id.couponPassword);
        saveText = (TextView) findViewById(R.id.save);
        // Checked before the listener is attached, so this initial check does not call
        // onCheckedChanged. checkedId already holds the same id.
        radioGroup.check(R.id.discount);
        radioGroup.setOnCheckedChangeListener(this);
        saveText.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    /**
     * Both number and password must be non-empty, or only a toast shows. The kind picks the
     * fields: cash gift sends "produceTicket.ticketNo", "produceTicket.ticketPassword" and type
     * "2". If checkedId matched none of the three ids, only the user name would be sent.
     */
    private void submitCoupon() {
        if (!TextUtils.isEmpty(couponNumberEdit.getText().toString())
        		&& !TextUtils.isEmpty(couponPasswordEdit.getText().toString())) {
            String url = ApiUrls.getAddCouponUrl();
            com.b.a.d.RequestParams params = new com.b.a.d.RequestParams();

            // This takes the activity as context, while the other screens pass the application
            // context.
            params.addParam("userTicket.userInfo.user.userName", UserSession.getUserName(this));
            if(checkedId == R.id.discount){
                params.addParam("produceTicketDiscount.ticketNo", couponNumberEdit.getText().toString());
                params.addParam("produceTicketDiscount.ticketPassword", couponPasswordEdit.getText().toString());
                params.addParam("type", "1");
            }else if(checkedId == R.id.cashGift){
                params.addParam("produceTicket.ticketNo", couponNumberEdit.getText().toString());
                params.addParam("produceTicket.ticketPassword", couponPasswordEdit.getText().toString());
                params.addParam("type", "2");
            }else if(checkedId == R.id.exchangeVoucher){
                params.addParam("produceTicketGifts.ticketNo", couponNumberEdit.getText().toString());
                params.addParam("produceTicketGifts.ticketPassword", couponPasswordEdit.getText().toString());
                params.addParam("type", "3");
            }
            // With no network nothing is sent and the form keeps its input.
            if (networkChecker.isNetworkAvailable()) {
                new HttpRequest().send(com.b.a.d.b.HttpMethod.POST, url, params, new AddCouponCallback(this));
            } else {
                networkErrorDialog.show();
            }
        } else {
            Toast.makeText(this, "优惠券编号或密码不能为空", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The parameter shadows the field, so the field is written through this. The value is read
        // back from the group.
        this.checkedId = group.getCheckedRadioButtonId();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
            break;
            case R.id.save:
                submitCoupon();
            break;
            default:
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.coupons_add);
        BaseApplication.addActivity("CouponsAddActivity", this);
        networkErrorDialog = new NetworkErrorDialog(this);
        networkChecker = new NetworkChecker(this);
        initViews();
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
        // Every key is consumed because true is always returned; only back does anything.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return true;
    }
}
