/*
 * Shows an advertising page with one banner image on top and all remaining ads in a grid, from a
 * list fetched by a POST request keyed on the position extra. onCreate prepares the image loader
 * and views. readIntentExtras then either sends the request or, when there are no extras, closes
 * the screen. refreshAds, which nothing in this class calls, puts index 0 of the package-visible
 * advertises list in the banner and index 1 onward in a freshly built adapter. Tapping the banner
 * opens the goods page for that entry's link id.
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
import com.nortebex.adapter.AdvertiseAdapter;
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

public class TemplateSixActivity extends Activity implements
		View.OnClickListener {
	private ImageView backButton, topImage;
	private CalculateHeightGridview gridView;
	private ImageLoader imageLoader;
	private String advertiseNo;
	private NetworkChecker networkChecker = null;
	NetworkErrorDialog noNetworkHandler = null;
	List<AdvertiseManager> advertises;
	private List<AdvertiseManager> gridList;
	private AdvertiseAdapter adapter;

	private void readIntentExtras() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// A bundle without this key still leads to a request, with advertiseNo null as its
			// local value.
			advertiseNo = bundle.getString("adPositionNo");

			requestAds();
		} else {
			// Without any extras there is no position to ask for, so the screen closes right away.
			Toast.makeText(this, "获取数据失败！", Toast.LENGTH_SHORT).show();
			finish();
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
			requestParams.addParam("local", advertiseNo);
			requestParams.addParam("stateId", "1");
			HttpRequest httpRequest = new HttpRequest();
			httpRequest.send(com.b.a.d.b.HttpMethod.POST, ApiUrls.getAdvertiseUrl(), requestParams,
					new TemplateSixRequestCallback(this));
		} else {
			noNetworkHandler.show();
		}
	}

	private void bindViews() {
		backButton = (ImageView) findViewById(R.id.back);
		topImage = (ImageView) findViewById(R.id.image_top);
		gridView = (CalculateHeightGridview) findViewById(R.id.gridView);

		backButton.setOnClickListener(this);
		topImage.setOnClickListener(this);
	}

	private void setTopImageHeight() {
		int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) topImage
				.getLayoutParams();
		// Integer division fixes the banner at a quarter of the screen width, truncated: both 1080
		// and 1083 give 270.
		layoutParams.height = screenWidth / 4;
		topImage.setLayoutParams(layoutParams);
	}

	protected void refreshAds() {
		// A null or empty list closes the screen with a toast. Otherwise index 0 always goes to
		// the banner.
		if (advertises == null || advertises.size() <= 0) {
			Toast.makeText(this, "获取数据失败", Toast.LENGTH_SHORT).show();
			finish();
		} else {
			setTopImageHeight();
			imageLoader.display(topImage,
					ApiUrls.getImageBaseUrl()
							+ advertises.get(0).getPicName());
			// gridList is rebuilt on each call. With a single entry it stays empty and no adapter
			// is set, so the grid keeps whatever adapter it already had.
			gridList = new ArrayList<AdvertiseManager>();
			if (advertises.size() > 1) {
				// Everything after the banner entry goes to the grid: four entries give the grid
				// entries 1, 2 and 3.
				for (int i = 1; i < advertises.size(); i++) {
					gridList.add(advertises.get(i));
				}
				adapter = new AdvertiseAdapter(this, gridList, imageLoader);
				gridView.setAdapter(adapter);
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
			// The size and link checks mean a tap before data arrives, or on an ad without a link
			// id, does nothing.
			if (advertises != null && advertises.size() > 0) {
				if (!TextUtils.isEmpty(advertises.get(0).getLinkId())) {
					intent = new Intent(TemplateSixActivity.this,
							GoodsMessageActivity.class);
					bundle = new Bundle();
					bundle.putString("result", "priceId");
					bundle.putString("priceId", advertises.get(0).getLinkId());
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
		setContentView(R.layout.template_six);
		networkChecker = new NetworkChecker(this);
		noNetworkHandler = new NetworkErrorDialog(this);
		// The loader and views come before readIntentExtras because that call may send the request
		// whose result fills them.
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
		// Back is consumed after finishing, so super is not called. Other keys fall through to the
		// default handling.
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);

	}

}
