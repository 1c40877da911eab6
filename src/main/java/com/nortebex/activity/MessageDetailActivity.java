/*
 * Shows one message passed in the intent and, when it carries enough link data, a button that
 * jumps to the linked screen. onCreate binds the views, then loadMessage reads the serialized
 * MyMessage and bindMessage sets the text and the button's visibility by tag. Tag "0" links to a
 * goods screen by price id. Tag "1" links to a template screen chosen by link id and passes along
 * the ad position number. Any other tag closes the screen.
 */
package com.nortebex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortebex.javabean.MyMessage;

/**
 * 消息的详情界面，点击之后进行转跳
 */
public class MessageDetailActivity extends Activity implements OnClickListener {

	private ImageView backButton, immediatelyButton;
	private TextView textView;
	private MyMessage message = null;
	
	private void loadMessage() {
		// The extras must hold a MyMessage under "message"; the cast requires that type.
		message = (MyMessage) getIntent().getExtras().getSerializable("message");
		bindMessage();
	}

	private void bindMessage() {
		textView.setText(message.getText());
		if("0".equals(message.getTag())) {
		
			// For tag "0" the link id alone decides whether the button shows.
			if(TextUtils.isEmpty(message.getLinkId())) {
				immediatelyButton.setVisibility(View.GONE);
			} else {
				immediatelyButton.setVisibility(View.VISIBLE);
			}
			
		} else if("1".equals(message.getTag())) {
			
			// Tag "1" needs both a link id and an ad position number before the button shows.
			if(TextUtils.isEmpty(message.getLinkId()) || TextUtils.isEmpty(message.getAdPositionNo())) {
				immediatelyButton.setVisibility(View.GONE);
			} else {
					immediatelyButton.setVisibility(View.VISIBLE);
				}
			
		} else {
			// An unknown tag closes the screen right after it is created.
			finish();
		}
	}
	
	private void initViews() {
		backButton = (ImageView) findViewById(R.id.back);
		textView = (TextView) findViewById(R.id.text);
		immediatelyButton = (ImageView) findViewById(R.id.immediately);
		
		backButton.setOnClickListener(this);
		immediatelyButton.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back:
				finish();
				break;
			case R.id.immediately:
				System.out.println(message);
				if("0".equals(message.getTag())) {
					Intent intent = new Intent(MessageDetailActivity.this, GoodsMessageActivity.class);
					Bundle bundle = new Bundle();
					// "result" carries the key name "priceId", and the id itself travels under
					// that key.
					bundle.putString("result", "priceId");
					bundle.putString("priceId", message.getLinkId());
					intent.putExtras(bundle);
					startActivity(intent);
				} else if("1".equals(message.getTag())) {
					Bundle bundle = new Bundle();
					bundle.putString("adPositionNo", message.getAdPositionNo());
					
					// Six link ids each map to one template screen. A tag "1" message with any
					// other link id starts nothing.
					if("xmsh001".equals(message.getLinkId())) {
						Intent intent = new Intent(MessageDetailActivity.this, TemplateOneActivity.class);
						intent.putExtras(bundle);
						startActivity(intent);
						
					} else if("xmsh003".equals(message.getLinkId())) {
						Intent intent = new Intent(MessageDetailActivity.this, TemplateThreeActivity.class);
						intent.putExtras(bundle);
						startActivity(intent);
						
					} else if("xmsh004".equals(message.getLinkId())) {
						Intent intent = new Intent(MessageDetailActivity.this, TemplateFourActivity.class);
						intent.putExtras(bundle);
						startActivity(intent);
						
					} else if("xmsh005".equals(message.getLinkId())) {
						Intent intent = new Intent(MessageDetailActivity.this, TemplateFiveActivity.class);
						intent.putExtras(bundle);
						startActivity(intent);
						
					} else if("xmsh006".equals(message.getLinkId())) {
						Intent intent = new Intent(MessageDetailActivity.this, TemplateSixActivity.class);
						intent.putExtras(bundle);
						startActivity(intent);
						
					} else if("xmsh008".equals(message.getLinkId())) {		
						Intent intent = new Intent(MessageDetailActivity.this, TemplateSevenActivity.class);
						intent.putExtras(bundle);
						startActivity(intent);
					}
				}
			default:
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.message_detail);
		
		// initViews must run first, because bindMessage writes to textView and immediatelyButton.
		initViews();
		
		loadMessage();
	}

}
