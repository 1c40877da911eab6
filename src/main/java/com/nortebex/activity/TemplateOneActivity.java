/*
 * Shows an advertising page made of three banner images and a grid of further ads, all taken from
 * one list fetched by a POST request. onCreate sets up the image loader, the shared grid list and
 * its adapter, binds the views, and then reads the position extra and sends the request. The
 * request callback is handed this activity. refreshAds, which nothing in this class calls, splits
 * whatever the package-visible advertises list holds: index 0 goes to the top image, index 1 to
 * the center image, the last entry to the bottom image, and everything in between to the grid.
 */
package com.nortebex.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.b.a.ImageLoader;
import com.b.a.HttpRequest;
import com.nortebex.adapter.AdvertiseGridAdapter;
import com.nortebex.javabean.AdvertiseManager;
import com.nortebex.utils.ApiUrls;
import com.nortebex.utils.Constants;
import com.nortebex.utils.Dimens;
import com.nortebex.utils.NetworkChecker;
import com.nortebex.utils.NetworkErrorDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TemplateOneActivity extends Activity implements View.OnClickListener {
	private ImageView backButton, topImage, centerImage, bottomImage;
	private GridView adGrid;
	private ImageLoader imageLoader = null;
	private List<AdvertiseManager> adList = null;
	private AdvertiseGridAdapter adapter = null;
	private NetworkChecker networkChecker;
	private String adPosition;
	NetworkErrorDialog noNetworkHandler = null;
	List<AdvertiseManager> advertises = null;

	/**
	 * Sets the view's height from the screen width and the image's ratio.
	 *
	 * @param pView
	 *            the view you want to set,
	 * @param pRatio
	 *            the ratio of the width to height.
	 * */
	private void setHeightByRatio(View pView, Double pRatio) {
		// pRatio is a Double, so the division is floating point and the result is truncated: a
		// 1080-pixel-wide screen with ratio 1.98 gives 545. The view must carry LinearLayout
		// params or the cast fails, and a ratio of zero yields Integer.MAX_VALUE.
		int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) pView.getLayoutParams();
		layoutParams.height = (int) (screenWidth / pRatio);
		pView.setLayoutParams(layoutParams);

	}

	private void readIntentExtras() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// A missing bundle or key leaves adPosition null, and requestAds then substitutes its
			// fixed fallback position.
			adPosition = bundle.getString("adPositionNo");
		}
		requestAds();
	}

	private void requestAds() {
		if (networkChecker.isNetworkAvailable()) {
			com.b.a.d.RequestParams requestParams = new com.b.a.d.RequestParams();
			// Null and empty positions both fall back to the fixed value, so the request always
			// carries a local parameter.
			if (adPosition != null && !"".equals(adPosition)) {
				requestParams.addParam("local", adPosition);
			} else {
				requestParams.addParam("local", "99991");
			}
			requestParams.addParam("stateId", "1");

			HttpRequest httpRequest = new HttpRequest();
			httpRequest.send(com.b.a.d.b.HttpMethod.POST, ApiUrls.getAdvertiseUrl(), requestParams,
					new TemplateOneRequestCallback(this));
		} else {
			noNetworkHandler.show();
		}

	}

	private void loadImages() {
		// Heights are set before loading so each image fills a fixed slot: on a 1080-pixel screen
		// the top, center and bottom images become 545, 272 and 363 pixels high.
		setHeightByRatio(topImage, 1.98);
		setHeightByRatio(centerImage, 3.96);
		setHeightByRatio(bottomImage, 2.97);
		// Indexes 0, 1 and size-1 rely on refreshAds having checked for at least three entries. An
		// empty pic name leaves that slot without a load.
		if (!TextUtils.isEmpty(advertises.get(0).getPicName())) {
			imageLoader.display(topImage,
					ApiUrls.getImageBaseUrl() + advertises.get(0).getPicName());
		}
		if (!TextUtils.isEmpty(advertises.get(1).getPicName())) {
			imageLoader.display(centerImage,
					ApiUrls.getImageBaseUrl() + advertises.get(1).getPicName());
		}
		// The bottom image takes the last entry rather than index 2, so the grid can sit between
		// the fixed slots.
		if (!TextUtils.isEmpty(advertises.get(advertises.size() - 1)
				.getPicName())) {
			imageLoader.display(bottomImage,
					ApiUrls.getImageBaseUrl() + advertises.get(advertises.size() - 1).getPicName());
		}
	}

	private void initImageLoader() {
		String imagePath = Constants.imageCachePath;
		File cacheDir = new File(imagePath);
		// The cache directory is created before the loader is built on that path.
		if (!cacheDir.exists()) {
			cacheDir.mkdirs();
		}
		imageLoader = new ImageLoader(this, imagePath, Dimens.getMemoryCacheSize(),
				Dimens.getDiskCacheSize());
		imageLoader.setFailedImage(R.drawable.transparent);
		imageLoader.setLoadingImage(R.drawable.transparent);
		imageLoader.setDiskCacheEnabled(true);
	}

	private void bindViews() {
		backButton = (ImageView) findViewById(R.id.back);
		topImage = (ImageView) findViewById(R.id.image_top);
		centerImage = (ImageView) findViewById(R.id.image_center);
		bottomImage = (ImageView) findViewById(R.id.image_buttom);
		adGrid = (GridView) findViewById(R.id.gridView);
		// adapter must already exist here; onCreate builds it before calling bindViews, or the
		// grid would get a null adapter.
		adGrid.setAdapter(adapter);
		adGrid.setOnScrollListener(new com.b.a.a.PauseOnScrollListener(imageLoader, false, true));

		backButton.setOnClickListener(this);
	}

	protected void refreshAds() {
		// Fewer than three entries cannot fill the three banner slots, so the screen closes with a
		// toast.
		if (advertises == null || advertises.size() < 3) {
			Toast.makeText(this, "获取数据失败，请重新获取", Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		// adList is the list the adapter was built with, so it is refilled in place and then
		// announced with notifyDataSetChanged instead of building a new adapter.
		adList.clear();
		// The grid takes the entries from index 2 up to, but not including, the last. With six
		// entries it gets 2, 3 and 4 while 5 goes to the bottom image; with exactly three entries
		// the grid stays empty.
		for (int i = 2; i < advertises.size() - 1; i++) {
			adList.add(advertises.get(i));
		}
		adapter.notifyDataSetChanged();
		loadImages();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.template_one);
		networkChecker = new NetworkChecker(this);
		noNetworkHandler = new NetworkErrorDialog(this);
		// The list, loader, adapter and views are created in this order because each step uses the
		// one before. The request goes out last so that everything it fills already exists.
		adList = new ArrayList<AdvertiseManager>();
		initImageLoader();
		adapter = new AdvertiseGridAdapter(this, adList, imageLoader);
		bindViews();
		readIntentExtras();
	}

}
