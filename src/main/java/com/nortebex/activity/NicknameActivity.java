/*
 * Lets the user edit a nickname and send it to the server. onCreate builds the views and pre-fills
 * the text box from the myNickName intent extra. The finish button checks the length, then posts
 * the user name and new nickname when a network is available, and NicknameUpdateCallback handles
 * the reply. The cache and session are cleared on destroy.
 */
package com.nortebex.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.b.a.HttpRequest;
import com.nortebex.baseactivity.BaseApplication;
import com.nortebex.utils.ApiUrls;
import com.nortebex.utils.NetworkChecker;
import com.nortebex.utils.NicknameHelper;
import com.nortebex.utils.SessionUtils;
import com.nortebex.utils.UserSession;

/**
 * 设置用户昵称，个人设置
 *
 */
public class NicknameActivity extends Activity implements OnClickListener {

	private ImageView backButton;
	private Button finishButton;
	
	EditText nicknameEdit;
	
	private NicknameHelper nicknameHelper;
	
	private NetworkChecker networkChecker;
	
	/**
	 * Leaves the box empty when there are no extras or the extra is null or empty.
	 */
	private void loadNickname(){
		
		Bundle extras = this.getIntent().getExtras();
		
		if(extras!=null){
			String myNickName = extras.getString("myNickName");
			
			if(!TextUtils.isEmpty(myNickName)){
				nicknameEdit.setText(myNickName);
			}
		}
	}
	
	private void initViews(){
		
		backButton = (ImageView) findViewById(R.id.back);
		nicknameEdit = (EditText) findViewById(R.id.nickname);
		finishButton = (Button) findViewById(R.id.finish);
		
		backButton.setOnClickListener(this);
		finishButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.finish:
			// Accepted lengths run from 1 to 11 characters as counted by the Editable; for
			// example, 12 characters get the too-long toast and nothing is sent.
			if(nicknameEdit.getText().length()==0){
				Toast.makeText(this, "昵称不能为空！", Toast.LENGTH_SHORT).show();
			}else if(nicknameEdit.getText().length()>11){
				Toast.makeText(this, "昵称长度过长！", Toast.LENGTH_SHORT).show();
			}else{
				
				// The parameters are built before the network check; without a network nothing is
				// sent and the user only sees a toast.
				com.b.a.d.RequestParams params = new com.b.a.d.RequestParams();
				params.addParam("userInfo.user.userName", UserSession.getUserName(BaseApplication.getContext()));
				params.addParam("userInfo.userNickName", nicknameEdit.getText().toString());
				
				if(networkChecker.isNetworkAvailable()){
					HttpRequest request = new HttpRequest();
					String url = ApiUrls.getUpdateNicknameUrl();
					request.send(com.b.a.d.b.HttpMethod.POST, url, params, new NicknameUpdateCallback(this));
				}
				else{
					Toast.makeText(this, "请检查网络连接", Toast.LENGTH_SHORT).show();
				}
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nickname);
		BaseApplication.addActivity("NicknameActivity", this);
		
		nicknameHelper = new NicknameHelper(this);
		networkChecker = new NetworkChecker(this);

		initViews();
		loadNickname();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// Runs after super.onDestroy and clears the cache before the session, both through the
		// application context.
		SessionUtils.clearCache(BaseApplication.getContext());
		SessionUtils.clearSession(BaseApplication.getContext());
	}
	
	/**
	 * Returns true for every key, so all key events count as handled; only Back finishes the
	 * activity.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode==KeyEvent.KEYCODE_BACK){
			finish();
		}
		return true;
	}
}
