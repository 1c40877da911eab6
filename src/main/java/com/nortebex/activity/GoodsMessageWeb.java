package com.nortebex.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.nortebex.baseactivity.BaseApplication;
import com.nortebex.utils.ApiUrls;
import com.nortebex.utils.SessionUtils;

/**
 * 图文详情: the server's detail page of one price (spec), given as the extra priceId.
 */
public class GoodsMessageWeb extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.goods_message_web);
		BaseApplication.addActivity("GoodsMessageWeb", this);
		findViewById(R.id.back).setOnClickListener(this);
		WebView webView = (WebView) findViewById(R.id.goods_web);
		webView.loadUrl(ApiUrls.getGoodsPageUrl() + "?priceId=" + getIntent().getStringExtra("priceId"));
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
		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		SessionUtils.clearSession(BaseApplication.getContext());
		SessionUtils.clearCache(BaseApplication.getContext());
	}
}
