/*
 * Lists points-redemption items in a pull-to-refresh list, fetched in pages from the integral-area
 * URL. onStart empties the shared list, tells the adapter, and posts a request, while onRefresh
 * moves to the next page and posts again. RedemptionCallback gets this activity to handle each
 * response. Tapping a row opens IntegralOrderActivity for that item's redemption number.
 */
package com.nortebex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.b.a.HttpRequest;
import com.b.a.d.RequestParams;
import com.nortebex.adapter.RedemptionAdapter;
import com.nortebex.baseactivity.BaseApplication;
import com.nortebex.javabean.IntegralArea;
import com.nortebex.javabean.Redemption;
import com.nortebex.utils.ApiUrls;
import com.nortebex.utils.NetworkChecker;
import com.nortebex.utils.NetworkErrorDialog;
import com.nortebex.viewutils.ReflashListview;
import com.nortebex.viewutils.RefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分专区
 */
public class IntegralAreaActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener, RefreshListener {

	private ImageView backButton;
	ReflashListview redemptionListView;           //自定义listview类

	IntegralArea integralArea;
	RedemptionAdapter redemptionAdapter;
	List<Redemption> redemptions;
	TextView noAreaText;
	NetworkErrorDialog networkErrorDialog;
	private NetworkChecker networkStatus;

	View footerView;
	/**
	 * Current page number (starting at 1) and the page size sent with each request; onStart and
	 * onRefresh both change these values.
	 */
	int page = 1;
	private int rows = 20;

	private void loadRedemptions() {
		RequestParams params = new RequestParams();
		params.addParam("page", page + "");
		params.addParam("rows", rows + "");
		final String url = ApiUrls.getIntegralAreaUrl();

		if(networkStatus.isNetworkAvailable()) {
			HttpRequest httpRequest = new HttpRequest();
			// Offline, no request is sent and the network error dialog is shown instead.
			httpRequest.send(com.b.a.d.b.HttpMethod.POST, url, params, new RedemptionCallback(this));
		} else {
			networkErrorDialog.show();
		}
	}

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.back);
		redemptionListView = (ReflashListview) findViewById(R.id.integralArea);      //自定义的listview
		noAreaText = (TextView) findViewById(R.id.noIntegralArea);

		backButton.setOnClickListener(this);
		redemptionListView.setUDListener(this);
		redemptionListView.setOnItemClickListener(this);

		footerView = View.inflate(this, R.layout.listview_footer, null);
		// The footer is added to the list but starts hidden.
		redemptionListView.addFooterView(footerView);
		footerView.setVisibility(View.GONE);

		redemptions = new ArrayList<Redemption>();
		// The adapter holds this same list object, so onStart's clear and notify empties the view.
		redemptionAdapter = new RedemptionAdapter(this, redemptions);
		redemptionListView.setAdapter(redemptionAdapter);
	}

	@Override
	public void onRefresh() {
		// Each pull asks for the next page. finishRefresh runs at once, before the response arrives.
		page++;
		loadRedemptions();       //获取换购数据
		redemptionListView.finishRefresh();
	}

	@Override
	public void onLoadMore() {
	}

	/**
	 * A row opens its points order. getItemAtPosition skips the list's header row; the header and
	 * footers have no redemption.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Redemption redemption = (Redemption) parent.getItemAtPosition(position);
		if (redemption != null) {
			startActivity(new Intent(this, IntegralOrderActivity.class).putExtra("redemptionNo", redemption.getRedemptionNo()));
		}
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.back:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.integral_area);
		BaseApplication.addActivity("IntegralAreaActivity", this);
		networkErrorDialog = new NetworkErrorDialog(this);
		networkStatus = new NetworkChecker(this);

		initViews();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		//返回键事件的重写
		if(keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		// Every key is consumed here, not only back.
		return true;     //返回true，系统就不会再对这个事件进行处理了
	}

	@Override
	protected void onStart() {
		super.onStart();
		redemptions.clear();
		redemptionAdapter.notifyDataSetChanged();
		// 重新加载已翻过的所有页数据
		rows = page * rows;
		page = 1;
		loadRedemptions();
	}
}
