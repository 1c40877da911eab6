/*
 * Shows a title picture and a grid of sale advertisements, and each tap opens either a goods page
 * or a web page. onCreate creates one advertises list and hands it to WeeklySpecialAdapter
 * together with the image loader. It then fires two POST requests whose callbacks receive this
 * activity: "local" 775 goes to WeeklyAdCallback and 776 goes to WeeklySaleCallback. Destroying
 * the screen clears the session cache and the session.
 */
package com.nortebex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.b.a.ImageLoader;
import com.b.a.HttpRequest;
import com.nortebex.adapter.WeeklySpecialAdapter;
import com.nortebex.baseactivity.BaseApplication;
import com.nortebex.javabean.AdvertiseManager;
import com.nortebex.utils.ApiUrls;
import com.nortebex.utils.Constants;
import com.nortebex.utils.NetworkChecker;
import com.nortebex.utils.NetworkErrorDialog;
import com.nortebex.utils.SessionUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class WeeklySpecialActivity extends Activity implements
		View.OnClickListener, AdapterView.OnItemClickListener {
	ImageLoader imageLoader = null;
	WeeklySpecialAdapter adapter;
	private ImageView backButton;
	ImageView titleImage;
	private GridView saleGrid;
	/**
	 * Shared by reference with the adapter and with onItemClick, which indexes it by grid
	 * position, so entries must stay in grid order.
	 */
	List<AdvertiseManager> advertises;
	private NetworkChecker netHelper;
	NetworkErrorDialog tipHelper;

	private void setupAdapter() {
		adapter = new WeeklySpecialAdapter(this, advertises,
				imageLoader);
		saleGrid.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

	private void loadSaleData() {
		if (netHelper.isNetworkAvailable()) {
			com.b.a.d.RequestParams params = new com.b.a.d.RequestParams();
			params.addParam("local", "776");
			params.addParam("stateId", "1");
			final HttpRequest request = new HttpRequest();
			request.send(com.b.a.d.b.HttpMethod.POST,
					ApiUrls.getAdvertiseUrl(), params,
					new WeeklySaleCallback(this));
		} else {
			tipHelper.show();
		}
	}

	private void loadAdData() {
		if (netHelper.isNetworkAvailable()) {
			com.b.a.d.RequestParams params = new com.b.a.d.RequestParams();
			params.addParam("local", "775");
			params.addParam("stateId", "1");
			final HttpRequest request = new HttpRequest();
			request.send(com.b.a.d.b.HttpMethod.POST,
					ApiUrls.getAdvertiseUrl(), params,
					new WeeklyAdCallback(this));
		} else {
			tipHelper.show();
		}
	}
	
	private void initViews() {
		backButton = (ImageView) findViewById(R.id.back);
		titleImage = (ImageView)findViewById(R.id.title_lowPrice);
		saleGrid = (GridView) findViewById(R.id.grid_sale);

		backButton.setOnClickListener(this);
		saleGrid.setOnItemClickListener(this);
		// The scroll listener is handed imageLoader, which is why onCreate builds the loader
		// before calling initViews.
		saleGrid.setOnScrollListener(new com.b.a.a.PauseOnScrollListener(imageLoader, false, true));
	}
	
	/**
	 * Sizes the title picture to a fixed fraction of screen width: 1080 pixels wide gives 1080 /
	 * 5.82 = 185.57, truncated to 185. The cast assumes the title image sits in a LinearLayout;
	 * otherwise it throws ClassCastException.
	 */
	protected void adjustTitleHeight() {
		int width = getWindowManager().getDefaultDisplay().getWidth();
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)titleImage.getLayoutParams();
		params.height = (int)(width/5.82);
		titleImage.setLayoutParams(params);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			this.finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weekly_special);

		tipHelper = new NetworkErrorDialog(this);
		netHelper = new NetworkChecker(this);
		
		String filePath = Constants.imageCachePath;
		File folders = new File(filePath);
		if (!folders.exists()) {
			folders.mkdirs();
		}
		imageLoader = new ImageLoader(this, filePath);
		imageLoader.setLoadingImage(R.drawable.demo);
		advertises = new ArrayList<AdvertiseManager>();
		initViews();
		// The adapter is attached to the still-empty list before either request is sent, so the
		// grid is in place before any response arrives.
		setupAdapter();

		loadAdData();
		loadSaleData();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Runs every time this activity is destroyed, including after a plain back press, since
		// both onKeyDown and onClick finish it.
		SessionUtils.clearCache(BaseApplication.getContext());
		SessionUtils.clearSession(BaseApplication.getContext());
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Tag "0" opens the goods page with the link id as "priceId", and tag "1" opens the web
		// page with the link id as "url". Any other tag, including null, does nothing, and so does
		// an empty link id.
		String tag = advertises.get(position).getTag();
		if ("0".equals(tag)) {
			if (!"".equals(advertises.get(position).getLinkId())) {
				final Intent intent = new Intent(this,
						GoodsMessageActivity.class);
				final Bundle bundle = new Bundle();
				bundle.putString("result", "priceId");
				bundle.putString("priceId", advertises.get(position).getLinkId());
				intent.putExtras(bundle);
				startActivity(intent);
			}
		} else if ("1".equals(tag)) {
			if (!"".equals(advertises.get(position).getLinkId())) {
				final Intent intent = new Intent(this,
						AdvertiseWebActivity.class);
				final Bundle bundle = new Bundle();
				bundle.putString("url", advertises.get(position).getLinkId());
				intent.putExtras(bundle);
				startActivity(intent);
			}
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
		}
		// Back is consumed after finishing; other keys fall through to the default handling.
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}
}
