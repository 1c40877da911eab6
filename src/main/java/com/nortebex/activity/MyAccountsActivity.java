/*
 * Shows the signed-in user's account details and links to the screens that edit them. onCreate
 * binds the views, then loadUserExtras fills the nickname and registration date from the intent,
 * and showUsername reads the name from UserSession. The nickname row opens NicknameActivity for a
 * result with code 0, passing along the current nickname, and onActivityResult writes the returned
 * nickname back. The other rows start the password, address and balance-record screens. onDestroy
 * clears the session and cache, and onKeyDown finishes on back.
 */
package com.nortebex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nortebex.baseactivity.BaseApplication;
import com.nortebex.utils.SessionUtils;
import com.nortebex.utils.UserSession;

/**
 * 用户的个人账号信息界面
 */
public class MyAccountsActivity extends Activity implements OnClickListener {
	
	private ImageView backButton;
	private TextView usernameText, nicknameText, registerTimeText;
	private RelativeLayout nicknameLayout, changePasswordLayout, addressManagementLayout, registerTimeLayout, recordsPayLayout;
	
	/**
	 * 得到昵称和注册时间
	 */
	private void loadUserExtras(){
		final Bundle extras = getIntent().getExtras();
        if (extras != null) {
        
        	// A missing or empty nickname leaves the layout's own text in place.
        	if(!TextUtils.isEmpty(extras.getString("nickName"))){
        		nicknameText.setText(extras.getString("nickName"));
        	}
        	if(!TextUtils.isEmpty(extras.getString("createtime"))){
        		String createTime = extras.getString("createtime");
        		// Only the first ten characters are kept; a value shorter than ten characters
        		// throws StringIndexOutOfBoundsException.
        		registerTimeText.setText(createTime.substring(0, 10));
        	}else{
        		// With no creation time, the whole registration row is hidden instead of showing
        		// empty.
        		registerTimeLayout.setVisibility(View.GONE);
        	}
        }
	}
	
	/**
	 * 将用户名显示到TextView
	 */
	private void showUsername(){
		usernameText.setText(UserSession.getUserName(this));
	}
	
	/**
	 * 获得界面各个控件
	 */
	private void initViews(){
		backButton = (ImageView) findViewById(R.id.back);
		usernameText = (TextView) findViewById(R.id.username);
		nicknameText = (TextView) findViewById(R.id.myNickname);
		nicknameLayout = (RelativeLayout) findViewById(R.id.nickname);
		changePasswordLayout = (RelativeLayout) findViewById(R.id.changePassword);
		addressManagementLayout = (RelativeLayout) findViewById(R.id.addressManagement);
		registerTimeText = (TextView) findViewById(R.id.register_time);
		registerTimeLayout = (RelativeLayout) findViewById(R.id.registerTime);
		recordsPayLayout = (RelativeLayout) findViewById(R.id.records_pay);
		
		
		backButton.setOnClickListener(this);
		nicknameLayout.setOnClickListener(this);
		changePasswordLayout.setOnClickListener(this);
		addressManagementLayout.setOnClickListener(this);
		recordsPayLayout.setOnClickListener(this);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		
		switch (requestCode) {
			case 0://requestCode是用来检测这个是从哪个activity传过来的
				if(resultCode == Activity.RESULT_OK){//resultCode 结果码
					final Bundle extras = intent.getExtras();
					if(extras != null){//intent是用来传值的，用bundle把数据打包
						nicknameText.setText(extras.getString("nickName"));//extra是intent的一个附加数据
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
			case R.id.nickname:
				Intent nicknameIntent = new Intent(MyAccountsActivity.this,NicknameActivity.class);
				Bundle bundle = new Bundle();
				// An empty nickname adds no key, so NicknameActivity receives an empty bundle.
				if(!TextUtils.isEmpty(nicknameText.getText().toString())){
					bundle.putString("myNickName", nicknameText.getText().toString());
				}
				
				nicknameIntent.putExtras(bundle);
				
				// Request code 0 is the one case onActivityResult handles, which updates the
				// nickname on return.
				startActivityForResult(nicknameIntent,0);
				break;
			case R.id.changePassword:
				startActivity(new Intent(MyAccountsActivity.this,ChangePasswordActivity.class));
				break;
			case R.id.addressManagement:
				startActivity(new Intent(MyAccountsActivity.this,AddressManageActivity.class));
				break;
			case R.id.records_pay:
				startActivity(new Intent(MyAccountsActivity.this,RecordBalanceActivity.class));
				break;
			default:
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myaccounts);
		
		BaseApplication.addActivity("MyAccountsActivity", this);
		
		// initViews must run before loadUserExtras and showUsername, because both write into the
		// bound views.
		initViews();
		
		loadUserExtras();
		
		showUsername();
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
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				finish();
				break;
			default:
				break;
		}
		// Returning true for every key consumes all key events here; back also finishes the
		// screen.
		return true;
	}

}
