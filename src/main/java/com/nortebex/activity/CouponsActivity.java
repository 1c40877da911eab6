/*
 * Lists the signed-in user's coupons. Each onStart posts the user name to the coupon list
 * endpoint, and CouponListCallback receives the reply. Back finishes the screen and the add button
 * opens the add-coupon screen; because onStart runs again on return, a newly added coupon is
 * fetched.
 */
package com.nortebex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.b.a.HttpRequest;
import com.nortebex.baseactivity.BaseApplication;
import com.nortebex.javabean.UserTickets;
import com.nortebex.utils.ApiUrls;
import com.nortebex.utils.NetworkChecker;
import com.nortebex.utils.NetworkErrorDialog;
import com.nortebex.utils.SessionUtils;
import com.nortebex.utils.UserSession;

import java.util.List;

/**
 * 优惠券列表
 * */
public class CouponsActivity extends Activity implements View.OnClickListener {
    // 返回按钮
    private ImageView backButton;
    // 添加优惠券
    private TextView addButton;
    // 优惠券列表为空时的布局
    LinearLayout noCouponsLayout;
    // 优惠券列表
    ListView couponsList;
    // 优惠卷列表
    List<UserTickets> coupons;
    // 网络不可用提示框
    NetworkErrorDialog networkErrorDialog;
    // 网络检测对象
    private NetworkChecker networkChecker;

    /**
     * Sends only the user name, with no token. With no network only the error dialog shows.
     */
    private void requestCoupons() {
        com.b.a.d.RequestParams params = new com.b.a.d.RequestParams();

        params.addParam("userName", UserSession.getUserName(BaseApplication.getContext()));

        String url = ApiUrls.getCouponListUrl();
        if (networkChecker.isNetworkAvailable()) {
            new HttpRequest().send(com.b.a.d.b.HttpMethod.POST, url, params, new CouponListCallback(this));
        } else {
            networkErrorDialog.show();
        }
    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.back);
        addButton = (TextView) findViewById(R.id.add);
        noCouponsLayout = (LinearLayout) findViewById(R.id.noCoupons);
        couponsList = (ListView) findViewById(R.id.coupons);
        backButton.setOnClickListener(this);
        addButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
            break;
            case R.id.add:
                startActivity(new Intent(this, CouponsAddActivity.class));
            break;
            default:
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.coupons);
        BaseApplication.addActivity("CouponsActivity", this);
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

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on first display and again each time the screen returns to the foreground, so every
        // return starts a new list request.
        requestCoupons();
    }
}
