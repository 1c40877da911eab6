/*
 * Shows sale-area goods as a paged list: onCreate wires the views and loads the first page, and
 * scrolling to the end triggers onLoadMore, which requests the next page. Both loads post the
 * current page number and a fixed row count to the same URL and hand the reply to a callback built
 * with this activity. The loading flag keeps a second load-more from starting while one is in
 * progress.
 */
package com.nortebex.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.b.a.HttpRequest;
import com.b.a.d.RequestParams;
import com.b.a.d.b.HttpMethod;
import com.nortebex.adapter.GoodsAdapter;
import com.nortebex.baseactivity.BaseApplication;
import com.nortebex.javabean.SaleGoods;
import com.nortebex.utils.ApiUrls;
import com.nortebex.utils.LoadingDialog;
import com.nortebex.utils.NetworkChecker;
import com.nortebex.utils.NetworkErrorDialog;
import com.nortebex.viewutils.ReflashListview;
import com.nortebex.viewutils.RefreshListener;

import java.util.List;

public class SaleAreaActivity extends Activity implements View.OnClickListener,AdapterView.OnItemClickListener,RefreshListener{
	private ImageView backButton;
	ReflashListview saleAreaList;
	Gson gson;
	List<SaleGoods> goods;
	GoodsAdapter goodsAdapter;
	TextView emptyView;
	NetworkErrorDialog networkErrorDialog;
	private NetworkChecker networkChecker;
	View footerView;
	TextView footerText;
	LoadingDialog loadingDialog;
	
	/**
	 * Read once when the activity is created; both page loads use this value.
	 */
	private String requestUrl=ApiUrls.getSaleAreaUrl();
	/**
	 * Sent as a string in both requests; neither load method changes it.
	 */
	int page=1;
	/**
	 * Page size sent with each request: 20 rows.
	 */
	private String rows = "20";
	boolean loading=false;
	
	private void initViews(){
		backButton=(ImageView)findViewById(R.id.back);
		saleAreaList=(ReflashListview)findViewById(R.id.saleArea);
		emptyView=(TextView)findViewById(R.id.noSaleArea);
		// The footer is inflated with no parent, attached to the list, and then hidden until a
		// loading state needs it.
		footerView = android.view.View.inflate(this, R.layout.listview_footer, null);
		footerText=(TextView)footerView.findViewById(R.id.footer);
		footerText.setText("正在加载...");
		saleAreaList.addFooterView(footerView);
		footerView.setVisibility(View.GONE);
		footerView.setOnClickListener(this);
		backButton.setOnClickListener(this);
		saleAreaList.setUDListener(this);
		saleAreaList.setOnItemClickListener(this);
	}
	/**
	 * Resets loading before sending, so a load-more is not blocked by an earlier flag.
	 */
	private void loadFirstPage(){
		loading=false;
		HttpRequest httpRequest=new HttpRequest();
		RequestParams requestParams=new RequestParams();
		requestParams.addParam("page", String.valueOf(page));
		requestParams.addParam("rows", rows);
		if(networkChecker.isNetworkAvailable()){
			httpRequest.send(HttpMethod.POST, requestUrl, requestParams, new FirstPageCallback(this));
		}else{
			networkErrorDialog.show();
		}
	}
	/**
	 * When offline, loading is reset here so a later scroll to the end can try again; with a
	 * network it stays true after the request is sent.
	 */
	private void loadNextPage(){
		HttpRequest httpRequest=new HttpRequest();
		RequestParams requestParams=new RequestParams();
		requestParams.addParam("page", String.valueOf(page));
		requestParams.addParam("rows", rows);
		if(networkChecker.isNetworkAvailable()){
			httpRequest.send(HttpMethod.POST, requestUrl, requestParams, new NextPageCallback(this));
		}else{
			loading=false;
			Toast.makeText(this, "请检查网络连接", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onLoadMore() {
		// A load-more call is ignored while loading is true. Within this class loadFirstPage, and
		// loadNextPage when it finds no network, set it back to false.
		if(!loading){
			loading=true;
			loadNextPage();
		}
		
	}
	@Override
	public void onRefresh() {
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.back:
			finish();
			break;
		}
		
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sale_area);
		BaseApplication.addActivity("SaleAreaActivity",this);
		networkErrorDialog=new NetworkErrorDialog(this);
		networkChecker=new NetworkChecker(this);
		// Dismissed again in onStop so it does not outlive the visible screen.
		loadingDialog=new LoadingDialog(this);
		gson=new Gson();
		initViews();
		// networkChecker and networkErrorDialog are created above because loadFirstPage uses both
		// straight away.
		loadFirstPage();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		loadingDialog.dismiss();
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
			
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == event.KEYCODE_BACK) {
			finish();
		}
		// Unlike the other screens, only the back key is reported as handled; other keys fall
		// through to the default handling in super.
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}

}
