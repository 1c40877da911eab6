/*
 * onCreate registers the screen with BaseApplication, sets the header text from title() and loads
 * url() in a WebView. Both methods are package-visible, so a subclass can swap the page or the
 * heading. Back, by button or by key, finishes the screen, and onDestroy clears the session and
 * the cache through SessionUtils.
 */
package com.nortebex.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.nortebex.baseactivity.BaseApplication;
import com.nortebex.utils.SessionUtils;

/**
 * 广告网页: loads the extra url of an ad inside the app.
 */
public class AdvertiseWebActivity extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.advertise_web);
		BaseApplication.addActivity(getClass().getSimpleName(), this);
		findViewById(R.id.back).setOnClickListener(this);
		((TextView) findViewById(R.id.web_title)).setText(title());
		WebView webView = (WebView) findViewById(R.id.advertise_web);
		// A plain WebViewClient keeps link taps inside this WebView instead of passing them to an
		// outside browser.
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(url());
	}

	/** The page to show: the extra url. */
	String url() {
		return getIntent().getStringExtra("url");
	}

	String title() {
		return "活动详情";
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.back) {
			finish();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		// Returning true consumes every key press, so keys other than back do nothing here.
		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		SessionUtils.clearSession(BaseApplication.getContext());
		SessionUtils.clearCache(BaseApplication.getContext());
	}
}
