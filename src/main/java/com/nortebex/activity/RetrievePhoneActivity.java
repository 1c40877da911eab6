/*
 * Lets a user recover a password by phone: it prefills the number from the saved session, checks
 * the number locally, asks the server about it, then, through a confirmation dialog, requests an
 * SMS code and finally posts the number and the typed code for verification. Each network step
 * first asks NetworkChecker and shows NetworkErrorDialog instead of sending when offline. The text
 * of securityCodeButton acts as shared state that gates both the code request and the final
 * submit. Every click, including the dialog's two buttons, is routed through the one onClick
 * switch, and server replies go to callback objects built with this activity.
 */
package com.nortebex.activity;

import android.app.Activity;
import android.app.Dialog;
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
import com.nortebex.utils.UserSession;

/**
 * 通过手机号找回密码
 */
public class RetrievePhoneActivity extends Activity implements View.OnClickListener, View.OnFocusChangeListener {

    private ImageView backButton;
    EditText usernameInput;
    private ImageView deleteUsernameButton;
    PhoneHelper helper;
    EditText securityCodeInput;
    TextView securityCodeButton;
    private Button nextButton;
    private NetworkChecker networkChecker;
    NetworkErrorDialog networkErrorDialog;
    private Dialog confirmDialog;
    private TextView dialogConfirmButton;
    private TextView dialogCancelButton;

    /**
     * Must run after setContentView, since every lookup searches the current layout; onCreate
     * calls it after the network helpers exist. The number field starts filled with the user name
     * stored by UserSession.
     */
    private void initViews() {
        nextButton = (Button) findViewById(R.id.next);
        backButton = (ImageView) findViewById(R.id.back);
        usernameInput = (EditText) findViewById(R.id.username);
        deleteUsernameButton = (ImageView) findViewById(R.id.delete_username);
        securityCodeInput = (EditText) findViewById(R.id.securityCode);
        securityCodeButton = (TextView) findViewById(R.id.getSecurityCode);
        usernameInput.setText(UserSession.getUserName(RetrievePhoneActivity.this));
        // The focus listener shows the clear button only while the number field has focus and
        // hides it, with GONE, when focus leaves.
        usernameInput.setOnFocusChangeListener(this);
        nextButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        deleteUsernameButton.setOnClickListener(this);
        securityCodeButton.setOnClickListener(this);
    }

    /**
     * Sends the number and the code exactly as typed; no local check is made on the code here,
     * only on network availability.
     */
    private void submitVerification() {
        if(networkChecker.isNetworkAvailable()){
            RequestParams params = new RequestParams();
            params.addParam("mobilePhone", usernameInput.getText().toString());
            params.addParam("autoCode", securityCodeInput.getText().toString());
            new HttpRequest().send(HttpMethod.POST, ApiUrls.getVerifyCodeUrl(), params, new VerifyPhoneCallback(RetrievePhoneActivity.this));
        }else{
        	networkErrorDialog.show();
        }
    }

    /**
     * Builds a new Dialog on each call and replaces confirmDialog, so the dismiss calls in onClick
     * act on the latest one. The shown number is read when the dialog opens, and both buttons are
     * wired to this activity so they land in onClick's dialog cases.
     */
    protected void showConfirmDialog() {
        confirmDialog = new Dialog(RetrievePhoneActivity.this, R.style.ImageDialogBackground);
        confirmDialog.setContentView(R.layout.dialog_delectgoods);
        TextView content = (TextView) confirmDialog.findViewById(R.id.dialog_content);
        dialogConfirmButton = (TextView) confirmDialog.findViewById(R.id.dialog_confirm);
        dialogCancelButton = (TextView) confirmDialog.findViewById(R.id.dialog_cancel);
        content.setText("我们将发送验证码到" + usernameInput.getText());
        dialogConfirmButton.setOnClickListener(this);
        dialogCancelButton.setOnClickListener(this);
        confirmDialog.show();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.delete_username:
                usernameInput.setText("");
                break;
            case R.id.next:
                // While the button still reads "获取验证码" no code has been requested, so submit is
                // refused with a toast; any other label lets submitVerification run.
                if ("获取验证码".equals(securityCodeButton.getText().toString())) {
                    Toast.makeText(RetrievePhoneActivity.this, "请先获取验证码！", Toast.LENGTH_SHORT).show();
                } else {
                    submitVerification();
                }
                break;

            case R.id.getSecurityCode:
                // A code request is accepted only while the label is the initial prompt or "重新获取";
                // with any other label the click does nothing.
                if ("获取验证码".equals(securityCodeButton.getText()) || "重新获取".equals(securityCodeButton.getText())) {
                    // Checks run in this order: empty number, then format via
                    // CacheSizes.isValidPhone, and only then the network.
                    if (usernameInput.getText().length() == 0) {
                        Toast.makeText(RetrievePhoneActivity.this, "请输入手机号！", Toast.LENGTH_SHORT).show();
                    } else if (!CacheSizes.isValidPhone(usernameInput.getText().toString())) {
                        Toast.makeText(RetrievePhoneActivity.this, "电话号码不合法！", Toast.LENGTH_SHORT).show();
                    } else {
                        // The number is sent under the key "keyword" to the check-phone URL, not
                        // under "mobilePhone" as in the other two requests.
                        RequestParams params = new RequestParams();
                        params.addParam("keyword", usernameInput.getText().toString());
                        if(networkChecker.isNetworkAvailable()){
                        new HttpRequest().send(HttpMethod.POST, ApiUrls.getCheckPhoneUrl(), params, new GetCodeCallback(RetrievePhoneActivity.this));
                        }else{
                        	networkErrorDialog.show();
                        }
                    }
                }
                break;
            // The dialog is closed before sending. confirmDialog is set here because these two ids
            // belong only to views inside it.
            case R.id.dialog_confirm:
                confirmDialog.dismiss();
                RequestParams params = new RequestParams();
                params.addParam("mobilePhone", usernameInput.getText().toString());
                params.addParam("type", "2");
                if(networkChecker.isNetworkAvailable()){
                new HttpRequest().send(HttpMethod.POST, ApiUrls.getSendCodeUrl(), params, new SendCodeCallback(RetrievePhoneActivity.this));
                }else{
                	networkErrorDialog.show();
                }
                break;
            case R.id.dialog_cancel:
                confirmDialog.dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.retrieve_phone);
        // Registers this screen with BaseApplication under a fixed name.
        BaseApplication.addActivity("RetrievePhoneActivity", this);
        networkChecker = new NetworkChecker(this);
        networkErrorDialog=new NetworkErrorDialog(this);
        initViews();
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        switch (view.getId()) {
            case R.id.username:
                if (hasFocus) {
                    deleteUsernameButton.setBackgroundResource(R.drawable.delete);
                    deleteUsernameButton.setVisibility(View.VISIBLE);
                } else {
                    deleteUsernameButton.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true for every key marks each key-down as handled here, so apart from back
        // finishing the screen, no key gets default handling.
        if (keyCode == event.KEYCODE_BACK) {
            finish();
        }
        return true;
    }
}
