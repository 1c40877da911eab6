/*
 * Shows a paged list of gift goods fetched from the gift area endpoint. onCreate creates the
 * dialogs, network checker and Gson instance, wires the pull list and a hidden loading footer,
 * then requests the first page. A pull-up on the list calls onLoadMore, which uses the loading
 * flag to allow only one load-more request at a time. Responses go to GiftLoadCallback and
 * GiftMoreCallback, each given this activity.
 */
package com.nortebex.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.b.a.HttpRequest;
import com.nortebex.adapter.GiftAdapter;
import com.nortebex.baseactivity.BaseApplication;
import com.nortebex.javabean.GoodsSecondShow;
import com.nortebex.utils.ApiUrls;
import com.nortebex.utils.LoadingDialog;
import com.nortebex.utils.NetworkChecker;
import com.nortebex.utils.NetworkErrorDialog;
import com.nortebex.viewutils.ReflashListview;
import com.nortebex.viewutils.RefreshListener;

import java.util.ArrayList;
import java.util.List;

/*
 * 赠品介绍专区界面
 */
public class GiftAreaActivity extends Activity implements OnClickListener, OnItemClickListener, RefreshListener{	
	//公共数据	
	ReflashListview giftListView;
	com.google.gson.Gson gson;
	GiftAdapter giftAdapter;	
	
	TextView noGiftView;
	private ImageView backButton;
	int currentPage = 1;//当前页
	/**
	 * Sent as the rows parameter of both requests, so each page asks for up to 20 items.
	 */
	private final String pageSize = "20";//一页取的条数	
	private String requestUrl = ApiUrls.getGiftAreaUrl();
	
	NetworkErrorDialog networkDialog;
	// 网络连接检查对象
	private NetworkChecker networkChecker;	
	
	LoadingDialog loadingDialog;
	
	View footerView;
	TextView footerText;
	
	/*
	 * 初始化控件
	 */
	private void initViews() {
		backButton = (ImageView)findViewById(R.id.back);
		
		giftListView = (ReflashListview)findViewById(R.id.giftArea);	
		
		backButton.setOnClickListener(this);
		giftListView.setUDListener(this);
		giftListView.setOnItemClickListener(this);
		noGiftView = (TextView)findViewById(R.id.noGiftArea);
		
		// Inflated without a parent and added as the list footer with the text 正在加载...; it starts
		// GONE.
		footerView = View.inflate(this, R.layout.listview_footer, null);
		footerText = (TextView)footerView.findViewById(R.id.footer);
		footerText.setText("正在加载...");
		giftListView.addFooterView(footerView);
		footerView.setVisibility(View.GONE);
		footerView.setOnClickListener(this);
	}
	
    List<GoodsSecondShow> giftList = new ArrayList<GoodsSecondShow>();
	/**
	 * Guards onLoadMore: while it is true, further pull-ups send nothing.
	 */
	boolean loading = false;
   
    /*
     * 加载专区信息
     */
    private void loadGifts(){
    	
		// 检查网络连接
		if (networkChecker.isNetworkAvailable()) {
			
			HttpRequest httpRequest = new HttpRequest();			
			com.b.a.d.RequestParams params = new com.b.a.d.RequestParams();	
			
			// The first load and load-more send the same page and rows parameters to the same URL;
			// only the callback differs.
			params.addParam("page", String.valueOf(currentPage));
			params.addParam("rows", pageSize);
			
			httpRequest.send(com.b.a.d.b.HttpMethod.POST, requestUrl, params, new GiftLoadCallback(GiftAreaActivity.this));
			
		} else {
			// Offline, the first load shows the error dialog instead of the toast used by
			// load-more.
			networkDialog.show();
		}
    }
   
   /*
    * 加载更多数据
    */
   private void loadMoreGifts(){
		// 检查网络连接
		if (networkChecker.isNetworkAvailable()) {
			HttpRequest httpRequest = new HttpRequest();			
			com.b.a.d.RequestParams params = new com.b.a.d.RequestParams();				
			
			params.addParam("page", String.valueOf(currentPage));
			params.addParam("rows", pageSize);
			
			httpRequest.send(com.b.a.d.b.HttpMethod.POST, requestUrl, params, new GiftMoreCallback(GiftAreaActivity.this));
		} else {
			// Cleared here because nothing was sent, so the next pull-up can try again.
			loading = false;
		    Toast.makeText(this, "请检查网络连接", Toast.LENGTH_SHORT).show();
		}
   }
 

	/*
	 * 控件点击事件处理
	 * 
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back:					//返回事件处理
			finish();					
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
		// Back is consumed after finishing; other keys go to the default handling.
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gift_area);
		// Registers this screen with the application under the name GiftAreaActivity.
		BaseApplication.addActivity("GiftAreaActivity", this);
		
		//初始化对象
		networkDialog = new NetworkErrorDialog(GiftAreaActivity.this);
		networkChecker = new NetworkChecker(GiftAreaActivity.this);
		// The dialogs and checker are created before initViews and loadGifts, which need the
		// checker for the first request.
		loadingDialog = new LoadingDialog(GiftAreaActivity.this);
		gson = new com.google.gson.Gson();		
		//初始化控件
		initViews();	
		//加载专区信息
		loadGifts();
	}
	
	

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}
	
	@Override
	public void onLoadMore() {
		// loading becomes true first; loadMoreGifts clears it when it finds no network and sends
		// nothing.
		if(!loading){
			loading = true;
			loadMoreGifts();
		}
	}

	@Override
	public void onRefresh() {
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Dismissing here means a loading dialog does not stay open once the screen is no longer
		// visible.
		loadingDialog.dismiss();
	}

}
