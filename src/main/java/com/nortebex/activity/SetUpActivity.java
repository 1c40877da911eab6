/*
 * Settings screen that offers back, logout, cache cleanup and a version check. onCreate wires the
 * rows, shows the image cache size in MB, and chooses which of two quit views to show based on
 * whether a user name is stored. Logout goes through a confirm dialog that is built on demand, and
 * its buttons route back into the same onClick. Confirming writes a null user name to the
 * "nortebex" preferences and closes the screen. Cache cleanup asks for confirmation and hands the
 * work to ClearCacheListener, while the version check posts to the version URL with
 * VersionCheckCallback.
 */
package com.nortebex.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.b.a.HttpRequest;
import com.b.a.d.b.HttpMethod;
import com.nortebex.baseactivity.BaseApplication;
import com.nortebex.javabean.VersionCode;
import com.nortebex.utils.ApiUrls;
import com.nortebex.utils.CacheSizes;
import com.nortebex.utils.Constants;
import com.nortebex.utils.SessionUtils;
import com.nortebex.utils.UserSession;

public class SetUpActivity extends Activity implements View.OnClickListener{
	private ImageView backButton;
	private TextView quitButton,quitNoLoginButton;//退出登陆按钮
	private RelativeLayout cleanCacheRow,checkUpdateRow;
    TextView cacheSizeText;//缓存
    VersionCode versionCode;
    
    private Dialog logoutDialog;
    private TextView dialogConfirm, dialogCancel;
    
    
    
    
    /**
     * An empty or missing user name counts as logged out, which hides the plain quit view and
     * shows the not-logged-in one; any stored name reverses that.
     */
    private void refreshLoginButtons() {
    	if (TextUtils.isEmpty(UserSession.getUserName(BaseApplication.getContext()))) {
    		quitButton.setVisibility(View.GONE);
    		quitNoLoginButton.setVisibility(View.VISIBLE);
    	}
    	else {
    		quitButton.setVisibility(View.VISIBLE);
    		quitNoLoginButton.setVisibility(View.GONE);
    	}
	}
    
    private void initViews(){
    	backButton=(ImageView) findViewById(R.id.back);
    	quitButton=(TextView) findViewById(R.id.quit);
    	quitNoLoginButton=(TextView) findViewById(R.id.quit_noLogin);
    	cleanCacheRow=(RelativeLayout) findViewById(R.id.cleanCache);
    	checkUpdateRow=(RelativeLayout) findViewById(R.id.checkversionup);
    	cacheSizeText=(TextView) findViewById(R.id.cacheSize);
    	
    	backButton.setOnClickListener(this);
    	quitButton.setOnClickListener(this);
		cleanCacheRow.setOnClickListener(this);
		checkUpdateRow.setOnClickListener(this);
		// CacheSizes.getSize returns text that must parse as a number. Double.parseDouble throws
		// NumberFormatException on anything else.
		cacheSizeText.setText(CacheSizes.formatPrice(Double.parseDouble(CacheSizes.getSize(Constants.imageCachePath)))+"MB");	
    }
    
    
    private void checkVersion(){
    	 HttpRequest http=new HttpRequest();
		 http.send(HttpMethod.POST, ApiUrls.versionUrl(), new VersionCheckCallback(this));
    }
  
    
    
    
    @Override
    public void onClick(View v) {
    	switch (v.getId()) {
    	case R.id.back:
    		finish();
    		
    		break;
    		 // The dialog's confirm and cancel views share this listener, so their ids are handled
    		 // here beside the screen's own controls. logoutDialog is set only after the quit
    		 // branch has built it.
    		 case R.id.dialog_confirm:
                 logoutDialog.dismiss();
                 SharedPreferences sp=SetUpActivity.this.getSharedPreferences("nortebex", MODE_PRIVATE);
                 SharedPreferences.Editor editor=sp.edit();
        		 // This logs the user out by storing null under "username" in the "nortebex"
        		 // preferences; commit writes the value before the screen finishes.
        		 editor.putString("username", null);
        		 editor.commit();
                 finish();
                 

                 break;
             case R.id.dialog_cancel:
                 logoutDialog.dismiss();
                 break;
             case R.id.cleanCache://清理缓存
            	 // Clearing happens only through the positive button and ClearCacheListener; the
            	 // negative button just closes the alert.
            	 AlertDialog.Builder alert=new AlertDialog.Builder(this);
            	 alert.setTitle("温馨提示");
            	 alert.setMessage("确认清理缓存！");
            	 alert.setPositiveButton("确定", new ClearCacheListener(this));
            	 alert.setNegativeButton("取消", null);
            	 alert.create().show();
            	 
            	
            	 
            	 break;
             case R.id.checkversionup:// 检查版本更新
            	 checkVersion();
            	 break;
             case R.id.quit://退出
            	// With no user name, a toast reports that the user is not logged in and no dialog
            	// is built. Otherwise a new confirm dialog is created on each click.
            	if (TextUtils.isEmpty(UserSession.getUserName(BaseApplication.
						getContext()))) {
			          Toast.makeText(this, "您还没有登录!", Toast.LENGTH_SHORT).show();
				}
            	else{
                    logoutDialog = new Dialog(this, R.style.ImageDialogBackground);
                    logoutDialog.setContentView(R.layout.dialog_delectgoods);
                     TextView dialogContent = (TextView) logoutDialog.findViewById(R.id.dialog_content);
                      dialogConfirm = (TextView) logoutDialog.findViewById(R.id.dialog_confirm);
                     dialogCancel = (TextView) logoutDialog.findViewById(R.id.dialog_cancel);
                     dialogContent.setText("确认退出账户?");
                     logoutDialog.show();
                     
                     // Both dialog buttons report back to onClick as dialog_confirm or
                     // dialog_cancel.
                     dialogConfirm.setOnClickListener(this);
                     dialogCancel.setOnClickListener(this);
            		 
				}
    		break;
    		
    	}
    }



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.set_up);
		BaseApplication.addActivity("SetUpActivity", this);
		initViews();
		// Runs after initViews, so both quit views have already been found.
		refreshLoginButtons();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode==KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Destroying this screen clears session and cache data through SessionUtils on the
		// application context.
		SessionUtils.clearSession(BaseApplication.getContext());
        SessionUtils.clearCache(BaseApplication.getContext());

	}
}
