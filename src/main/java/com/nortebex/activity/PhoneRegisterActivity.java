/*
 * Phone registration screen. The code button sends a code request only while its label is idle, so
 * the PhoneHelper countdown labels block repeat requests, and the phone must pass
 * CacheSizes.isValidPhone first. Register checks, in order, the phone, a non-empty code and a
 * password of 6 to 16 characters, then posts the phone, code and encrypted password with
 * RegisterCallback. Both requests need networkChecker to report a network; otherwise
 * networkErrorDialog shows instead.
 */
package com.nortebex.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.b.a.HttpRequest;
import com.b.a.d.RequestParams;
import com.b.a.d.b.HttpMethod;
import com.nortebex.baseactivity.BaseApplication;
import com.nortebex.utils.ApiUrls;
import com.nortebex.utils.CacheSizes;
import com.nortebex.utils.NetworkChecker;
import com.nortebex.utils.NetworkErrorDialog;
import com.nortebex.utils.SessionUtils;

/**
 * 手机号注册: the code is sent to a phone not yet registered; phone, code and a 6 to 16 character
 * password then make the account.
 */
public class PhoneRegisterActivity extends Activity implements View.OnClickListener {

    private EditText usernameInput;
    private EditText securityCodeInput;
    private TextView securityCodeButton;
    private EditText passwordInput;
    private NetworkChecker networkChecker;
    private NetworkErrorDialog networkErrorDialog;

    /**
     * Finds the inputs and wires back, register and the code button to onClick; it needs
     * setContentView to have run first.
     */
    private void initViews() {
        usernameInput = (EditText) findViewById(R.id.username);
        securityCodeInput = (EditText) findViewById(R.id.securityCode);
        securityCodeButton = (TextView) findViewById(R.id.getSecurityCode);
        passwordInput = (EditText) findViewById(R.id.password);
        ((ImageView) findViewById(R.id.back)).setOnClickListener(this);
        ((Button) findViewById(R.id.register)).setOnClickListener(this);
        // The code button is a TextView whose label also serves as the state checked in onClick.
        securityCodeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The phone is read for every click, back included, since both request branches use it.
        String phone = usernameInput.getText().toString();
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.getSecurityCode:
                // Only the two idle labels start a request, as on the retrieve screen.
                if ("获取验证码".equals(securityCodeButton.getText().toString()) || "重新获取".equals(securityCodeButton.getText().toString())) {
                    if (!CacheSizes.isValidPhone(phone)) {
                        Toast.makeText(this, "电话号码不合法！", Toast.LENGTH_SHORT).show();
                    } else if (networkChecker.isNetworkAvailable()) {
                        RequestParams params = new RequestParams();
                        params.addParam("mobilePhone", phone);
                        params.addParam("type", "1");
                        new HttpRequest().send(HttpMethod.POST, ApiUrls.getSendCodeUrl(), params, new PhoneHelper(this, securityCodeButton));
                    } else {
                        networkErrorDialog.show();
                    }
                }
                break;
            case R.id.register:
                // Length is counted in characters: 5 is refused, 6 and 16 pass, and 17 is refused.
                int length = passwordInput.getText().length();
                // The checks run in this order and stop at the first failure, each with its own
                // toast.
                if (!CacheSizes.isValidPhone(phone)) {
                    Toast.makeText(this, "电话号码不合法！", Toast.LENGTH_SHORT).show();
                } else if (securityCodeInput.getText().length() == 0) {
                    Toast.makeText(this, "请输入验证码！", Toast.LENGTH_SHORT).show();
                } else if (length < 6 || length > 16) {
                    Toast.makeText(this, "密码长度为6到16位！", Toast.LENGTH_SHORT).show();
                } else if (networkChecker.isNetworkAvailable()) {
                    RequestParams params = new RequestParams();
                    params.addParam("mobilePhone", phone);
                    params.addParam("autoCode", securityCodeInput.getText().toString());
                    // The password is sent only in its encrypted form, under the user.password
                    // key.
                    params.addParam("user.password", CacheSizes.encryptPassword(passwordInput.getText().toString()));
                    new HttpRequest().send(HttpMethod.POST, ApiUrls.getRegisterUrl(), params, new RegisterCallback(this));
                } else {
                    networkErrorDialog.show();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phone_register);
        // The screen is registered with BaseApplication under this name, as MainActivity does with
        // its own.
        BaseApplication.addActivity("PhoneRegisterActivity", this);
        // These are made before initViews, so no click can reach onClick before networkChecker
        // exists.
        networkChecker = new NetworkChecker(this);
        networkErrorDialog = new NetworkErrorDialog(this);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SessionUtils.clearSession(BaseApplication.getContext());
        SessionUtils.clearCache(BaseApplication.getContext());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen, and returning true for every key keeps other keys from their
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return true;
    }
}
