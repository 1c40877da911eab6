/*
 * Shows an advertising page of up to three stacked images plus a grid for any further ads, all
 * from one list fetched by a POST request. Tapping an image opens a goods page. onCreate sets up
 * the image loader and binds the views, but the request is sent only when the launching intent
 * carries extras. refreshAds, which nothing in this class calls, fills each slot in turn as far as
 * the package-visible advertises list reaches. onClick reads the same list to find the link for
 * the tapped image.
 */
package com.nortebex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.b.a.ImageLoader;
import com.b.a.HttpRequest;
import com.nortebex.adapter.CalculatedGridAdapter;
import com.nortebex.javabean.AdvertiseManager;
import com.nortebex.utils.ApiUrls;
import com.nortebex.utils.Constants;
import com.nortebex.utils.Dimens;
import com.nortebex.utils.NetworkChecker;
import com.nortebex.utils.NetworkErrorDialog;
import com.nortebex.viewutils.CalculateHeightGridview;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TemplateSevenActivity extends Activity implements
		View.OnClickListener {
	private ImageView backButton, topImage, centerImage,
			bottomImage;
	private CalculateHeightGridview gridView;
	private ImageLoader imageLoader;
	private String adPosition;
	private NetworkChecker networkChecker = null;
	NetworkErrorDialog noNetworkHandler = null;
	List<AdvertiseManager> advertises;
	private List<AdvertiseManager> gridList;
	private CalculatedGridAdapter adapter;

	/**
	 * Sets the view's height from the screen width and the image's ratio.
	 *
	 * @param pView
	 *            the view you want to set,
	 * @param ratio
	 *            the ratio of the width to height.
	 * */
	private void setHeightByRatio(View pView, double ratio) {
		// The height is the width divided by the ratio, truncated. Ratio 0.5 makes the view twice
		// as tall as it is wide (1080 becomes 2160), and 2.2796 turns 1080 into 473.
		int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) pView.getLayoutParams();
		layoutParams.height = (int) (screenWidth / ratio);
		pView.setLayoutParams(layoutParams);

	}

	private void readIntentExtras() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// The request is sent only inside this branch, so an intent without extras leads to no
			// request at all.
			adPosition = bundle.getString("adPositionNo");
			requestAds();
		}
	}

	private void initImageLoader() {
		String imagePath = Constants.imageCachePath;
		File cacheDir = new File(imagePath);
		if (!cacheDir.exists()) {
			cacheDir.mkdirs();
		}
		imageLoader = new ImageLoader(this, imagePath, Dimens.getMemoryCacheSize(),
				Dimens.getDiskCacheSize());
		imageLoader.setLoadingImage(R.drawable.default_image);
		imageLoader.setDiskCacheEnabled(true);
	}

	private void requestAds() {
		if (networkChecker.isNetworkAvailable()) {
			com.b.a.d.RequestParams requestParams = new com.b.a.d.RequestParams();
			// adPosition is sent as read, with no fallback value for null or empty.
			requestParams.addParam("local", adPosition);
			requestParams.addParam("stateId", "1");
			HttpRequest httpRequest = new HttpRequest();
			httpRequest.send(com.b.a.d.b.HttpMethod.POST, ApiUrls.getAdvertiseUrl(), requestParams,
					new TemplateSevenRequestCallback(this));
		} else {
			noNetworkHandler.show();
		}
	}

	private void bindViews() {
		backButton = (ImageView) findViewById(R.id.back);
		topImage = (ImageView) findViewById(R.id.image_top);
		centerImage = (ImageView) findViewById(R.id.image_center);
		bottomImage = (ImageView) findViewById(R.id.image_below);
		// No adapter is attached here. The grid only gets one once refreshAds finds more than
		// three entries.
		gridView = (CalculateHeightGridview) findViewById(R.id.gridView);

		backButton.setOnClickListener(this);
		topImage.setOnClickListener(this);
		centerImage.setOnClickListener(this);
		bottomImage.setOnClickListener(this);
	}

	protected void refreshAds() {
		// A null or empty list closes the screen with a toast. Any non-empty list fills at least
		// the top image.
		if (advertises == null || advertises.size() <= 0) {
			Toast.makeText(this, "获取数据失败！", Toast.LENGTH_SHORT).show();
			finish();
		} else {
			// The top image uses the 0.5 ratio, while the center and bottom images share 2.2796.
			setHeightByRatio(topImage, 0.5);
			imageLoader
					.display(topImage, ApiUrls.getImageBaseUrl()
							+ advertises.get(0).getPicName());
			// Each deeper slot needs the one above it. One entry fills only the top, two add the
			// center, three add the bottom, and four or more also fill the grid.
			if (advertises.size() > 1) {
				setHeightByRatio(centerImage, 2.2796);
				imageLoader.display(centerImage,
						ApiUrls.getImageBaseUrl() + advertises.get(1).getPicName());
				if (advertises.size() > 2) {
					setHeightByRatio(bottomImage, 2.2796);
					imageLoader.display(bottomImage,
							ApiUrls.getImageBaseUrl() + advertises.get(2).getPicName());
					if (advertises.size() > 3) {
						// A new list and adapter are built on each call from index 3 onward, so
						// with five entries the grid shows entries 3 and 4.
						gridList = new ArrayList<AdvertiseManager>();
						for (int i = 3; i < advertises.size(); i++) {
							gridList.add(advertises.get(i));
						}
						adapter = new CalculatedGridAdapter(this, gridList,
								imageLoader);
						gridView.setAdapter(adapter);
					}
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		Bundle bundle;
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.image_top:
			// Each size check matches the slot's index, so tapping an image whose ad never arrived
			// does nothing. An ad with an empty link id is ignored the same way.
			if (advertises != null && advertises.size() > 0) {
				if (!TextUtils.isEmpty(advertises.get(0).getLinkId())) {
					intent = new Intent(TemplateSevenActivity.this,
							GoodsMessageActivity.class);
					bundle = new Bundle();
					// GoodsMessageActivity receives the literal "priceId" under result and the
					// ad's link id under priceId.
					bundle.putString("result", "priceId");
					bundle.putString("priceId", advertises.get(0).getLinkId());
					intent.putExtras(bundle);
					startActivity(intent);
				}
			}
			break;
		case R.id.image_center:
			if (advertises != null && advertises.size() > 1) {
				if (!TextUtils.isEmpty(advertises.get(1).getLinkId())) {
					intent = new Intent(TemplateSevenActivity.this,
							GoodsMessageActivity.class);
					bundle = new Bundle();
					bundle.putString("result", "priceId");
					bundle.putString("priceId", advertises.get(1).getLinkId());
					intent.putExtras(bundle);
					startActivity(intent);
				}
			}
			break;
		case R.id.image_below:
			if (advertises != null && advertises.size() > 2) {
				if (!TextUtils.isEmpty(advertises.get(2).getLinkId())) {
					intent = new Intent(TemplateSevenActivity.this,
							GoodsMessageActivity.class);
					bundle = new Bundle();
					bundle.putString("result", "priceId");
					bundle.putString("priceId", advertises.get(2).getLinkId());
					intent.putExtras(bundle);
					startActivity(intent);
				}
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.template_seven);
		networkChecker = new NetworkChecker(this);
		noNetworkHandler = new NetworkErrorDialog(this);
		// The image loader must exist before refreshAds displays anything. The views are bound
		// before the request so the response has targets.
		initImageLoader();
		bindViews();
		readIntentExtras();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		switch (keyCode) {

		case KeyEvent.KEYCODE_BACK:
			finish();
			break;
		}
		// Back finishes the activity and returns true; the short-circuit skips super, so the key
		// is consumed. Every other key goes to the default handling.
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);

	}

}
