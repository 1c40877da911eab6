package com.nortebex.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortebex.baseactivity.BaseApplication;
import com.nortebex.utils.SessionUtils;

/*
 * 企业采购界面
 */
public class EnterpriseProcurementActivity extends Activity implements OnClickListener{		
	
	private ImageView backButton;
	private TextView enterpriseText;
	
	/*
	 * 初始化控件
	 */
	private void initViews() {		
		backButton = (ImageView)findViewById(R.id.back);
		enterpriseText = (TextView)findViewById(R.id.enterprise);		
		
		// Html.fromHtml renders this text, so the four &nbsp; give each paragraph a first-line
		// indent and the break tags separate paragraphs. The literal newlines are treated as
		// whitespace and add no line breaks.
		String content = 
				"&nbsp;&nbsp;&nbsp;&nbsp;为了方便各大企业的采购，优选商城为企业客户提供企业采购渠道，为您的公司采购、企业采购提供最便捷途径。<br/><br>\n" +
				"</br>&nbsp;&nbsp;&nbsp;&nbsp;我们有着专业的采购买手，为各企业提供的商品将全部是经过我们买手在千百种产品中精挑细选出的精品；我们有着专业的配送团队，提供最全面贴心的上门服务，保证为企业献上当日最新鲜的产品。<br/><br>\n" +
				"</br>&nbsp;&nbsp;&nbsp;&nbsp;同时我们也为各企业设立了采购福利专区，让您在优选商城的采购最大福利化。<br/><br>\n" +
				"</br>&nbsp;&nbsp;&nbsp;&nbsp;保证为企业提供价廉物美的商品，这个将是我们自始至终所坚定的服务原则。<br/><br>\n" +
				"</br>&nbsp;&nbsp;&nbsp;&nbsp;您可以通过以下方式联系我们：<br/><br>\n" +
				"</br>&nbsp;&nbsp;&nbsp;&nbsp;企业订单专线： 000-00000000 <br/><br>\n" +
				"</br>&nbsp;&nbsp;&nbsp;&nbsp;网址： www.shop.example <br/><br>\n" +
				"</br>&nbsp;&nbsp;&nbsp;&nbsp;微信公众号： example_shop <br/><br>\n" +
				"</br>&nbsp;&nbsp;&nbsp;&nbsp;优选商城热情欢迎各大企业对我们的青睐。";
		enterpriseText.setText(Html.fromHtml(content));
		
	    backButton.setOnClickListener(this);
	}	

	/*
	 * 控件点击事件处理
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back:					//返回事件处理
			finish();					
			break;
		}	
	}	

	/*
	 * 键盘点击事件处理	
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK){
			finish();
		}
		// This returns true for every key, so all key presses are consumed, but only Back closes
		// the screen.
		return true;
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.enterprise_procurement);
		initViews();		
	}
	
	protected void onDestroy() {
		super.onDestroy();
    	// Both session calls run after super.onDestroy each time this screen is destroyed, clearCache
    	// first and then clearSession.
    	SessionUtils.clearCache(BaseApplication.getContext());
    	SessionUtils.clearSession(BaseApplication.getContext());
	}

}
