/*
 * Final step of password recovery: it takes a user name and SMS code from the launching Intent,
 * validates a new password typed twice, and posts the name, code and encrypted password to the
 * reset URL, with ResetPasswordCallback receiving the reply. onCreate reads the extras before
 * wiring the views. Leaving the screen clears cached data and the session through SessionUtils.
 */
package com.nortebex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.b.a.HttpRequest;
import com.b.a.d.RequestParams;
import com.b.a.d.b.HttpMethod;
import com.nortebex.baseactivity.BaseApplication;
import com.nortebex.utils.ApiUrls;
import com.nortebex.utils.CacheSizes;
import com.nortebex.utils.NetworkChecker;
import com.nortebex.utils.SessionUtils;

public class RetrieveSetPasswordActivity extends Activity implements View.OnClickListener {

    private ImageView backButton;
    private EditText passwordInput;
    private EditText rePasswordInput;
    private Button finishButton;
    private String username;
    private String smsCode;
    private NetworkChecker networkChecker;

    /**
     * Reads the extras "username" and "SMSCode"; if either is absent, getStringExtra returns null
     * and the field stays null until it is sent.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        username = intent.getStringExtra("username");
        smsCode = intent.getStringExtra("SMSCode");

    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.back);
        passwordInput = (EditText) findViewById(R.id.password);
        rePasswordInput = (EditText) findViewById(R.id.rePassword);
        finishButton = (Button) findViewById(R.id.finish);
        backButton.setOnClickListener(this);
        finishButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.finish:
                // Checks run in this order, each on both fields: empty, shorter than 6, longer
                // than 16, then mismatch, so the accepted length is 6 to 16 characters. For
                // example "abc12" twice gives the too-short message, while "abcdef" and "abcdeg"
                // pass the length checks and fail on mismatch.
                if (passwordInput.getText().length() == 0 || rePasswordInput.getText().length() == 0) {
                    Toast.makeText(this, "密码不能为空！", Toast.LENGTH_SHORT).show();
                } else if (passwordInput.getText().length() < 6 || rePasswordInput.getText().length() < 6) {
                    Toast.makeText(this, "密码长度不能少于6位！", Toast.LENGTH_SHORT).show();
                } else if (passwordInput.getText().length() > 16 || rePasswordInput.getText().length() > 16) {
                    Toast.makeText(this, "密码长度不能多于16位！", Toast.LENGTH_SHORT).show();
                } else if (!passwordInput.getText().toString().equals(rePasswordInput.getText().toString())) {
                    Toast.makeText(this, "两次输入的密码不一致！", Toast.LENGTH_SHORT).show();
                } else {
                    RequestParams params = new RequestParams();
                    params.addParam("user.userName", username);
                    // Only the output of CacheSizes.encryptPassword is sent, never the typed text.
                    params.addParam("newPassword", CacheSizes.encryptPassword(passwordInput.getText().toString()));
                    params.addParam("SMSCode", smsCode);
                    if(networkChecker.isNetworkAvailable()){
                    new HttpRequest().send(HttpMethod.POST, ApiUrls.getResetPasswordUrl(), params, new ResetPasswordCallback(this));
                    }else{
                    // When offline this screen shows a toast rather than a network dialog.
                    Toast.makeText(this,"请检查网络连接",Toast.LENGTH_SHORT).show();
                    }
                    }
                break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.retrieve_reset_password);
        BaseApplication.addActivity("RetrieveSetPasswordActivity", this);
        networkChecker = new NetworkChecker(this);
        readIntentExtras();
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
       // Clearing happens on every destroy, whether the reset succeeded or the user backed out.
       SessionUtils.clearCache(BaseApplication.getContext());
       SessionUtils.clearSession(BaseApplication.getContext());

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key-down is reported as handled; back also finishes the screen.
        if (keyCode == event.KEYCODE_BACK) {
            finish();
        }
        return true;
    }
}
