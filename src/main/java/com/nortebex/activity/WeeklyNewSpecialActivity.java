/*
 * Shows a fixed layout of ten advertisement pictures and opens a goods detail page when one of the
 * eight clickable pictures is tapped. onCreate prepares a reusable goods intent and bundle, binds
 * the views, builds the network helpers and the image loader, and then posts the advertisement
 * request. Its callback receives this activity, fills advertises and has loadAdImages draw list
 * entries 0 to 9. onClick reads the same list by fixed index, so each list position is tied to one
 * view.
 */
package com.nortebex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.b.a.ImageLoader;
import com.b.a.HttpRequest;
import com.nortebex.javabean.AdvertiseManager;
import com.nortebex.utils.ApiUrls;
import com.nortebex.utils.Constants;
import com.nortebex.utils.Dimens;
import com.nortebex.utils.NetworkChecker;
import com.nortebex.utils.NetworkErrorDialog;

import java.io.File;
import java.util.List;

public class WeeklyNewSpecialActivity extends Activity implements
		View.OnClickListener {

	private ImageView backButton;
	private ImageView topImage;
	private LinearLayout bgImage, bgBelowImage;
	private ImageView centerImage, centerLeftImage, centerCenterImage,
			centerRightImage;
	private ImageView belowLeftImage, belowCenterImage, belowRightImage;
	private NetworkChecker netHelper;
	NetworkErrorDialog tipHelper;
	private ImageLoader imageLoader;
	List<AdvertiseManager> advertises;
	/**
	 * Built once in onCreate and reused for every tap. goodsBundle keeps its fixed "result" entry,
	 * and its "priceId" entry is overwritten before each launch.
	 */
	private Intent goodsIntent = null;
	private Bundle goodsBundle = null;

	/**
	 * Creates the cache folder if it is missing before the loader is pointed at it. Memory and
	 * disk limits come from Dimens, and default_image is shown while a picture is being fetched.
	 */
	private void initImageLoader(){
		String filePath = Constants.imageCachePath;
		File folders = new File(filePath);
		if (!folders.exists()) {
			folders.mkdirs();
		}

		this.imageLoader = new ImageLoader(this, filePath,
				Dimens.getMemoryCacheSize(), Dimens.getDiskCacheSize());
		this.imageLoader.setLoadingImage(R.drawable.default_image);
		this.imageLoader.setDiskCacheEnabled(true);
	}
	private void loadData() {
		// With no network the error dialog is shown and no request is sent, so advertises stays
		// null and only the back button responds.
		if (netHelper.isNetworkAvailable()) {
			com.b.a.d.RequestParams params = new com.b.a.d.RequestParams();
			// Only the "local" value separates this request from the ones in
			// WeeklySpecialActivity, which send 775 and 776 with the same stateId.
			params.addParam("local", "761");
			params.addParam("stateId", "1");
			final HttpRequest request = new HttpRequest();
			// the callback fills the advertisement list and loads the images
			request.send(com.b.a.d.b.HttpMethod.POST, ApiUrls.getAdvertiseUrl(), params,
					new WeeklyNewSpecialCallback(this));
		} else {
			tipHelper.show();
		}
	}

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.back);
		bgImage = (LinearLayout) findViewById(R.id.bg_image);
		bgBelowImage = (LinearLayout) findViewById(R.id.bg_below_image);
		topImage = (ImageView) findViewById(R.id.top_image);
		centerImage = (ImageView) findViewById(R.id.center_image);
		centerLeftImage = (ImageView) findViewById(R.id.center_left_img);
		centerCenterImage = (ImageView) findViewById(R.id.center_center_img);
		centerRightImage = (ImageView) findViewById(R.id.center_right_img);
		belowLeftImage = (ImageView) findViewById(R.id.below_left_img);
		belowCenterImage = (ImageView) findViewById(R.id.below_center_img);
		belowRightImage = (ImageView) findViewById(R.id.below_right_img);
		
		backButton.setOnClickListener(this);
		topImage.setOnClickListener(this);
		centerImage.setOnClickListener(this);
		centerLeftImage.setOnClickListener(this);
		centerCenterImage.setOnClickListener(this);
		centerRightImage.setOnClickListener(this);
		belowLeftImage.setOnClickListener(this);
		belowCenterImage.setOnClickListener(this);
		belowRightImage.setOnClickListener(this);
		
		int width = getWindowManager().getDefaultDisplay().getWidth();
		ViewGroup.LayoutParams params = bgImage.getLayoutParams();
		// Height follows screen width: a display 1080 pixels wide gives 1080 / 0.55977 = 1929.36,
		// truncated to 1929.
		params.height = (int) (width / 0.55977);
		bgImage.setLayoutParams(params);
	}

	/**
	 * Needs at least ten entries, since indexes 0 to 9 are read in sequence. A shorter list makes
	 * get throw IndexOutOfBoundsException after the earlier pictures have already been requested.
	 */
	protected void loadAdImages() {
		imageLoader.display(topImage, ApiUrls.getImageBaseUrl()
				+ advertises.get(0).getPicName());
		imageLoader.display(centerImage, ApiUrls.getImageBaseUrl()
				+ advertises.get(1).getPicName());
		imageLoader.display(centerLeftImage, ApiUrls.getImageBaseUrl()
				+ advertises.get(2).getPicName());
		imageLoader.display(centerCenterImage,ApiUrls.getImageBaseUrl()
				+ advertises.get(3).getPicName());
		imageLoader.display(centerRightImage, ApiUrls.getImageBaseUrl()
				+ advertises.get(4).getPicName());
		imageLoader.display(belowLeftImage, ApiUrls.getImageBaseUrl()
				+ advertises.get(5).getPicName());
		imageLoader.display(belowCenterImage, ApiUrls.getImageBaseUrl()
				+ advertises.get(6).getPicName());
		imageLoader.display(belowRightImage, ApiUrls.getImageBaseUrl()
				+ advertises.get(7).getPicName());
		// The last two entries go to the LinearLayout containers rather than to ImageViews. Those
		// containers have no click listener, so entries 8 and 9 are only displayed.
		imageLoader.display(bgBelowImage, ApiUrls.getImageBaseUrl()
				+ advertises.get(8).getPicName());
		imageLoader.display(bgImage, ApiUrls.getImageBaseUrl()
				+ advertises.get(9).getPicName());
	}
	
	@Override
	public void onClick(View v) {
		// Until the ads arrive the pictures lead nowhere; only back acts.
		if (advertises == null && v.getId() != R.id.back) {
			return;
		}
		switch (v.getId()) {
		case R.id.back:
			this.finish();
			break;
		case R.id.top_image:
			// An empty or null link id leaves the tap without effect, and the same check guards
			// every picture case below.
			if (!TextUtils.isEmpty(advertises.get(0).getLinkId())) {
				goodsBundle.putString("priceId", advertises.get(0)
						.getLinkId());
				// putExtras copies the bundle's entries into the shared intent, so each launch
				// carries "result" plus the latest "priceId", which replaces any earlier one.
				goodsIntent.putExtras(goodsBundle);
				startActivity(goodsIntent);
			}
			break;
		case R.id.center_image:
			if (!TextUtils.isEmpty(advertises.get(1).getLinkId())) {
				goodsBundle.putString("priceId", advertises.get(1)
						.getLinkId());
				goodsIntent.putExtras(goodsBundle);
				startActivity(goodsIntent);
			}
			break;
		case R.id.center_left_img:
			if (!TextUtils.isEmpty(advertises.get(2).getLinkId())) {
				goodsBundle.putString("priceId", advertises.get(2)
						.getLinkId());
				goodsIntent.putExtras(goodsBundle);
				startActivity(goodsIntent);
			}
			break;
		case R.id.center_center_img:
			if (!TextUtils.isEmpty(advertises.get(3).getLinkId())) {
				goodsBundle.putString("priceId", advertises.get(3)
						.getLinkId());
				goodsIntent.putExtras(goodsBundle);
				startActivity(goodsIntent);
			}
			break;
		case R.id.center_right_img:
			if (!TextUtils.isEmpty(advertises.get(4).getLinkId())) {
				goodsBundle.putString("priceId", advertises.get(4)
						.getLinkId());
				goodsIntent.putExtras(goodsBundle);
				startActivity(goodsIntent);
			}
			break;
		case R.id.below_left_img:
			if (!TextUtils.isEmpty(advertises.get(5).getLinkId())) {
				goodsBundle.putString("priceId", advertises.get(5)
						.getLinkId());
				goodsIntent.putExtras(goodsBundle);
				startActivity(goodsIntent);
			}
			break;
		case R.id.below_center_img:
			if (!TextUtils.isEmpty(advertises.get(6).getLinkId())) {
				goodsBundle.putString("priceId", advertises.get(6)
						.getLinkId());
				goodsIntent.putExtras(goodsBundle);
				startActivity(goodsIntent);
			}
			break;
		case R.id.below_right_img:
			if (!TextUtils.isEmpty(advertises.get(7).getLinkId())) {
				goodsBundle.putString("priceId", advertises.get(7)
						.getLinkId());
				goodsIntent.putExtras(goodsBundle);
				startActivity(goodsIntent);
			}
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weekly_new_special);
		goodsIntent = new Intent(this, GoodsMessageActivity.class);
		goodsBundle = new Bundle();
		goodsBundle.putString("result", "priceId");
		
		initViews();
		
		netHelper = new NetworkChecker(this);
		tipHelper = new NetworkErrorDialog(this);
		
		// The loader has to exist before loadData runs, because the response path ends in
		// loadAdImages, which uses it.
		initImageLoader();
		loadData();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
		}
		// Back is consumed after finishing; every other key goes to the default handling.
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}
}
