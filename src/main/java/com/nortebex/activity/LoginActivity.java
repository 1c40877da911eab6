/*
 * Logs a user in with a phone number and password. initViews prefills the username from
 * UserSession and wires up the click and focus listeners. A login click checks that both fields
 * are filled and that the phone format is valid through CacheSizes, passes the password through
 * CacheSizes.encryptPassword, and posts both values with a LoginCallBack that holds this activity.
 * Other clicks clear the fields, toggle password visibility, or open the recovery and register
 * screens. passwordShown is shared by the click and focus handlers so that the eye icon matches
 * how the field is shown.
 */
package com.nortebex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.b.a.HttpRequest;
import com.b.a.d.RequestParams;
import com.nortebex.baseactivity.BaseApplication;
import com.nortebex.utils.ApiUrls;
import com.nortebex.utils.CacheSizes;
import com.nortebex.utils.NetworkChecker;
import com.nortebex.utils.NetworkErrorDialog;
import com.nortebex.utils.SessionUtils;
import com.nortebex.utils.UserSession;

/**
 * 用户登录
 */
public class LoginActivity extends Activity implements OnClickListener, OnFocusChangeListener{

	private ImageView backButton;
	private TextView loginRegisterText,forgetPasswordText;//loginRegisterText注册账号
	private Button loginButton;
	
	EditText usernameEditText;
	private EditText passwordEditText;
	private ImageView deleteUsernameButton,showPasswordButton;
	
	NetworkErrorDialog networkErrorDialog;
	private NetworkChecker networkChecker;
	
	
	/**
	 * False means the password is masked, which is how the screen starts.
	 */
	private boolean passwordShown = false;
	
	/**
	 * 初始化各个控件
	 */
	private void initViews(){
		backButton = (ImageView) findViewById(R.id.back);			
		loginRegisterText = (TextView) findViewById(R.id.login_register);
		forgetPasswordText = (TextView) findViewById(R.id.forgetPassword);
		usernameEditText = (EditText) findViewById(R.id.username);
		passwordEditText = (EditText) findViewById(R.id.password);
		loginButton = (Button) findViewById(R.id.login);
		deleteUsernameButton = (ImageView) findViewById(R.id.delete_username);
		showPasswordButton = (ImageView) findViewById(R.id.isShowPassword);
		
		// The last stored user name is shown so the user only has to type the password.
		usernameEditText.setText(UserSession.getUserName(this));
		
		usernameEditText.setOnFocusChangeListener(this);
		passwordEditText.setOnFocusChangeListener(this);
		
		loginButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		loginRegisterText.setOnClickListener(this);
		forgetPasswordText.setOnClickListener(this);
		deleteUsernameButton.setOnClickListener(this);
		showPasswordButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back:
				finish();
				break;
			case R.id.delete_username:
				// Clearing the username also clears the password, so a stale password is never
				// paired with a new name.
				usernameEditText.setText("");
				passwordEditText.setText("");
				break;
			case R.id.isShowPassword:
				// Each tap flips between masked and plain text and swaps the icon to match the new
				// state.
				if (passwordShown) {
					/**
					 * 点击时,是显示明文时，就隐藏
					 */
					showPasswordButton.setBackgroundResource(R.drawable.passwordshow);
					passwordEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
					passwordShown = false;
				} else {
					showPasswordButton.setBackgroundResource(R.drawable.passwordhide);
					passwordEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
					passwordShown = true;
				}
				break;
			case R.id.login:
				// Empty fields are checked before the phone format, so an empty username shows the
				// empty-field toast instead.
				if(usernameEditText.getText().length() == 0 || passwordEditText.getText().length() == 0){
					Toast.makeText(LoginActivity.this, "用户名或密码不能为空！", Toast.LENGTH_SHORT).show();
				}else if(!CacheSizes.isValidPhone(usernameEditText.getText())){
					Toast.makeText(LoginActivity.this, "手机号码不合法！", Toast.LENGTH_SHORT).show();
				}else{
					RequestParams params = new RequestParams();
					
					params.addParam("user.userName", usernameEditText.getText().toString());
					// Only the value returned by encryptPassword is sent, never the typed password
					// itself.
					params.addParam("user.password", CacheSizes.encryptPassword(passwordEditText.getText().toString()));
					
					String url = ApiUrls.loginUrl();
					
					// Without a network nothing is sent and the error dialog shows.
					if(networkChecker.isNetworkAvailable()){
				     	HttpRequest httpRequest = new HttpRequest();
				     	httpRequest.send(com.b.a.d.b.HttpMethod.POST, url, params, new LoginCallBack(this));
				    }else{
				    	networkErrorDialog.show();
				    }
				    
				}
				break;
			case R.id.forgetPassword:
				Intent getPasswordIntent = new Intent(LoginActivity.this,RetrievePhoneActivity.class);
				startActivity(getPasswordIntent);
				break;
			case R.id.login_register:
				Intent registerIntent = new Intent(LoginActivity.this,PhoneRegisterActivity.class);
				 
				startActivity(registerIntent);
				break;
			default:
				break;
		}
		
	}

	/**
	 * 第一次创建该Activity时调用
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		
		BaseApplication.addActivity("LoginActivity", this);
		networkChecker = new NetworkChecker(this);
		//错误提示
		networkErrorDialog = new NetworkErrorDialog(this);
		
		initViews();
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
	public void onFocusChange(View v, boolean hasFocus) {
		switch (v.getId()) {
			case R.id.username:
				// The clear button is visible only while the username field has focus.
				if (hasFocus) {
					deleteUsernameButton.setVisibility(View.VISIBLE);
				} else {
					deleteUsernameButton.setVisibility(View.GONE);
				}
				break;
			case R.id.password:
				if (hasFocus) {
					if (!"".equals(passwordEditText.getText()) && passwordEditText.getText() !=null) {
						// On focus the icon is reset from passwordShown, so it still matches after
						// the field was hidden and shown again.
						showPasswordButton.setBackgroundResource(passwordShown ? R.drawable.passwordhide : R.drawable.passwordshow);
						showPasswordButton.setVisibility(View.VISIBLE);
					}
				}else {
					showPasswordButton.setVisibility(View.GONE);
				}
				break;
			default:
				break;
	}
}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				finish();
				break;
			default:
				break;
		}
		// Back closes this screen and is consumed; other keys go on to the system.
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}
}
