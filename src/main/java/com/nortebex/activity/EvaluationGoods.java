/*
 * Collects a user's review of one goods item and posts it to the comment endpoint. onCreate builds
 * the network checker and error dialog, then initViews wires the widgets and loadGoodsInfo fills
 * the name, description, image and the goods and comment IDs from the launching intent's extras.
 * The radio group keeps praiseButton pointing at the checked option. On save, the text and three
 * ratings are validated, then turned into request parameters together with that option. The POST
 * goes out only when the network check passes; otherwise the error dialog is shown.
 */
package com.nortebex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.b.a.HttpRequest;
import com.nortebex.baseactivity.BaseApplication;
import com.nortebex.utils.ApiUrls;
import com.nortebex.utils.NetworkChecker;
import com.nortebex.utils.NetworkErrorDialog;
import com.nortebex.utils.SessionUtils;
import com.nortebex.utils.UserSession;

/**
 * 商品评价界面
 * 
 */
public class EvaluationGoods extends Activity implements OnClickListener,
		OnCheckedChangeListener {
	private ImageView goodsImage, backButton;
	/**
	 * Both IDs come from the intent extras and are sent with the saved comment; they stay null
	 * when the activity starts without extras.
	 */
	private String goodsId,//商品ID 
				   commentId;//评论ID
	private TextView goodsName,
			goodsDescription,
			priceView;

	private RadioGroup ratingRadioGroup;
	private RadioButton praiseButton;
	private RatingBar descriptionRating, logisticsRating, serviceRating;
	private Button saveButton;
	private EditText commentEdit;

	// 网络连接检查对象
	private NetworkChecker networkChecker;
	NetworkErrorDialog networkDialog ;
	/**
	 * Created only when extras exist, so it stays null on a launch without them.
	 */
	private com.b.a.ImageLoader goodsImageLoader = null;

	/*
	 * 加载商品信息
	 */
	private void loadGoodsInfo() {
		Bundle bundle = this.getIntent().getExtras();
		// Without extras, every view keeps its layout default and both IDs stay null.
		if (bundle != null) {
			goodsId = bundle.getString("goodsId");
			commentId = bundle.getString("CommentId");
			goodsName.setText(bundle.getString("goodsName"));
			goodsDescription.setText(bundle.getString("goodsIntro"));

			// 加载商品图片
			goodsImageLoader = new com.b.a.ImageLoader(EvaluationGoods.this);
			// The picName extra is appended directly to the image base URL, so it must be a path
			// relative to that base.
			goodsImageLoader.display(goodsImage,ApiUrls.getImageBaseUrl()
					+ bundle.getString("picName"));
		}
	}

	/*
	 * 初始化控件
	 */
	private void initViews() {
		backButton = (ImageView) findViewById(R.id.back);
		goodsImage = (ImageView) findViewById(R.id.goodsImage);
		goodsName = (TextView) findViewById(R.id.goodsName);
		goodsDescription = (TextView) findViewById(R.id.goodsDescription);
		priceView = (TextView) findViewById(R.id.price);
		ratingRadioGroup = (RadioGroup) findViewById(R.id.radioGroup);
		commentEdit = (EditText) findViewById(R.id.userDescription);
		descriptionRating = (RatingBar) findViewById(R.id.description);
		logisticsRating = (RatingBar) findViewById(R.id.logisticsService);
		serviceRating = (RatingBar) findViewById(R.id.serviceAttitude);
		saveButton = (Button) findViewById(R.id.save);
		// Starts as the praise option from the layout; onCheckedChanged replaces it with whichever
		// button the group reports as checked, and save reads its label.
		praiseButton = (RadioButton) findViewById(R.id.praiseevaluate);
		backButton.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		ratingRadioGroup.setOnCheckedChangeListener(this);

	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {

		// Re-reads the checked button so the save handler labels the comment from the current
		// choice.
		praiseButton = (RadioButton) findViewById(group.getCheckedRadioButtonId());
	}

	/*
	 * 控件事件处理
	 */
	@Override
	public void onClick(View view) {
		// Built on every click, but only the save branch fills and sends it.
		com.b.a.d.RequestParams params = new com.b.a.d.RequestParams();

		switch (view.getId()) {
		case R.id.back: // 返回事件处理
			// The on-screen back button opens MyCommentActivity before finishing, while the
			// hardware back key in onKeyDown only finishes.
			Intent intent = new Intent(this, MyCommentActivity.class);
			startActivity(intent);			
			finish();
			break;
		case R.id.save: // 保存事件处理
			// The checks run in order: empty text first, then each rating must have progress of at
			// least 1. Only the first failing check shows a toast.
			if (TextUtils.isEmpty(commentEdit.getText().toString())) {
				Toast.makeText(this, "商品评价不能为空", Toast.LENGTH_SHORT).show();
			} else if (descriptionRating.getProgress() < 1) {
				Toast.makeText(this, "描述相符不能为0", Toast.LENGTH_SHORT).show();
			} else if (logisticsRating.getProgress() < 1) {
				Toast.makeText(this, "物流服务不能为0", Toast.LENGTH_SHORT).show();
			} else if (serviceRating.getProgress() < 1) {
				Toast.makeText(this, "服务态度不能为0", Toast.LENGTH_SHORT).show();
			} else {
				// The level comes from the checked button's label: 好评 gives 5, 中评 gives 4, 差评
				// gives 2, and any other label keeps the starting 5. For example, a checked 中评
				// button sends commentLevel "4".
				int level = 5;
				if ("好评".equals(praiseButton.getText().toString()))
					level = 5;
				else if ("中评".equals(praiseButton.getText().toString()))
					level = 4;
				else if ("差评".equals(praiseButton.getText().toString()))
					level = 2;

				params.addParam("goodsComment.user", UserSession.getUserName(BaseApplication.getContext()));
				params.addParam("goodsComment.commentLevel",level+"");
				params.addParam("goodsComment.commentContent", commentEdit.getText().toString());
				// The three ratings are sent as their raw progress values, each already checked
				// above to be at least 1.
				params.addParam("goodsComment.describeLevel", descriptionRating.getProgress() + "");
				params.addParam("goodsComment.speedLevel", logisticsRating.getProgress() + "");
				params.addParam("goodsComment.serviceLevel", serviceRating.getProgress() + "");
				params.addParam("goodsComment.id", commentId);
				params.addParam("goodsComment.goodsInfo.id", goodsId);

				// 检查网络连接
				if (networkChecker.isNetworkAvailable()) {
					HttpRequest httpRequest = new HttpRequest();
					String url = ApiUrls.getAddCommentUrl();
					httpRequest.send(com.b.a.d.b.HttpMethod.POST, url, params, new SaveCommentCallback(EvaluationGoods.this));
				} else {					
					networkDialog.show();
				}
			}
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
		// Returns true for every key, so no key event reaches the default handling; only back
		// closes the screen.
		return true;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.evaluation_goods);
		// Registers this screen with the application under the name EvaluationGoods.
		BaseApplication.addActivity("EvaluationGoods", this);
		// 初始化对象
		networkChecker = new NetworkChecker(EvaluationGoods.this);
		networkDialog = new NetworkErrorDialog(EvaluationGoods.this);
		// 初始化控件
		initViews();
		// 加载商品信息
		loadGoodsInfo();
	}
	
	protected void onDestroy() {
		super.onDestroy();
    	// Each destroy clears the session first and then the cache.
    	SessionUtils.clearSession(BaseApplication.getContext());
    	SessionUtils.clearCache(BaseApplication.getContext());
	}

}
