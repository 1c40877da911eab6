/*
 * Shows an advertising page with a top image and a center image above a list of further ads, all
 * from one list fetched by a POST request. onCreate builds the shared list and its adapter, binds
 * the list view to that adapter, and sends the request. When the extra is missing, the request
 * uses a fixed position. refreshAds, which nothing in this class calls, needs at least two entries
 * in the package-visible advertises list. Entries 0 and 1 fill the two images and everything from
 * index 2 goes into the list.
 */
package com.nortebex.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.b.a.ImageLoader;
import com.b.a.HttpRequest;
import com.nortebex.adapter.AdvertiseListAdapter;
import com.nortebex.javabean.AdvertiseManager;
import com.nortebex.utils.ApiUrls;
import com.nortebex.utils.Constants;
import com.nortebex.utils.Dimens;
import com.nortebex.utils.NetworkChecker;
import com.nortebex.utils.NetworkErrorDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TemplateThreeActivity extends Activity implements
		View.OnClickListener {
	private ImageView backButton, topImage, centerImage;
	private ListView listView;
	private ImageLoader imageLoader = null;
	private List<AdvertiseManager> listItems = null;
	List<AdvertiseManager> advertises = null;
	private AdvertiseListAdapter adapter = null;
	private NetworkChecker networkChecker;
	private String adPosition;
	NetworkErrorDialog noNetworkHandler = null;

	/**
	 * Sets the view's height from the screen width and the image's ratio.
	 *
	 * @param pView
	 *            the view you want to set,
	 * @param pRatio
	 *            the ratio of the width to height.
	 * */
	private void setHeightByRatio(View pView, double pRatio) {
		// The result is truncated: on a 1080-pixel screen, ratio 2.5 gives 432 and ratio 9.09
		// gives 118.
		int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) pView.getLayoutParams();
		layoutParams.height = (int) (screenWidth / pRatio);
		pView.setLayoutParams(layoutParams);
	}

	private void readIntentExtras() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			adPosition = bundle.getString("adPositionNo");
		}
		// The request is sent whether or not extras exist; a missing position is handled by the
		// fallback in requestAds.
		requestAds();
	}

	private void requestAds() {
		if (networkChecker.isNetworkAvailable()) {
			com.b.a.d.RequestParams requestParams = new com.b.a.d.RequestParams();
			// Null and empty positions both use the fixed fallback, so local is never left unset.
			if (adPosition != null && !"".equals(adPosition)) {
				requestParams.addParam("local", adPosition);
			} else {
				requestParams.addParam("local", "99993");
			}
			requestParams.addParam("stateId", "1");

			HttpRequest httpRequest = new HttpRequest();
			httpRequest.send(com.b.a.d.b.HttpMethod.POST, ApiUrls.getAdvertiseUrl(), requestParams,
					new TemplateThreeRequestCallback(this));
		} else {
			noNetworkHandler.show();
		}
	}

	private void loadImages() {
		setHeightByRatio(topImage, 2.5);
		setHeightByRatio(centerImage, 9.09);
		// Indexes 0 and 1 are reachable because refreshAds returns early on fewer than two
		// entries. An empty pic name skips that image.
		if (!TextUtils.isEmpty(advertises.get(0).getPicName())) {
			imageLoader.display(topImage,
					ApiUrls.getImageBaseUrl() + advertises.get(0).getPicName());
		}
		if (!TextUtils.isEmpty(advertises.get(1).getPicName())) {
			imageLoader.display(centerImage,
					ApiUrls.getImageBaseUrl() + advertises.get(1).getPicName());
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
		imageLoader.setLoadingImage(R.drawable.demo);
		imageLoader.setDiskCacheEnabled(true);
	}

	private void bindViews() {
		backButton = (ImageView) findViewById(R.id.back);
		topImage = (ImageView) findViewById(R.id.image_top);
		centerImage = (ImageView) findViewById(R.id.image_center);
		listView = (ListView) findViewById(R.id.listView);
		// The adapter must exist before this call; onCreate creates it first, together with the
		// list it reads.
		listView.setAdapter(adapter);
		listView.setOnScrollListener(new com.b.a.a.PauseOnScrollListener(imageLoader, false, true));

		backButton.setOnClickListener(this);
	}

	protected void refreshAds() {
		// With fewer than two entries the two images cannot be filled, so the screen closes with a
		// toast.
		if (advertises == null || advertises.size() < 2) {
			Toast.makeText(this, "获取数据失败，请重新获取", Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		// listItems is the list the adapter was built with, so it is cleared and refilled in place
		// before notifyDataSetChanged.
		listItems.clear();
		// Five entries put entries 2, 3 and 4 in the list. Exactly two entries leave the list
		// empty while both images still load.
		for (int i = 2; i < advertises.size(); i++) {
			listItems.add(advertises.get(i));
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
		setContentView(R.layout.template_three);
		networkChecker = new NetworkChecker(this);
		noNetworkHandler = new NetworkErrorDialog(this);
		// The list and image loader must exist before the adapter, and the adapter before
		// bindViews attaches it. The request is sent last.
		listItems = new ArrayList<AdvertiseManager>();
		initImageLoader();
		adapter = new AdvertiseListAdapter(this, listItems, imageLoader);
		bindViews();
		readIntentExtras();
	}

}
