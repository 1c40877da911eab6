/*
 * Lists a goods item's comments, filtered by a type the user picks from four tabs. onCreate reads
 * the goods ID from the goodId extra, then initViews wires the tabs and list and issues the first
 * request. loadDiscuss always asks for page 1 with 20 rows and hands the response to
 * DiscussCallback with an index of 1 for the first load or a tab switch, and 2 for
 * pull-to-refresh. loadMoreDiscuss asks for currentPage and hands off to DiscussMoreCallback. Tab
 * clicks reset currentPage and loadFinished before requesting page 1 again.
 */
package com.nortebex.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.b.a.HttpRequest;
import com.nortebex.adapter.DiscussAdapter;
import com.nortebex.baseactivity.BaseApplication;
import com.nortebex.javabean.GoodsComment;
import com.nortebex.javabean.GoodsDiscuss;
import com.nortebex.utils.ApiUrls;
import com.nortebex.utils.NetworkChecker;
import com.nortebex.utils.NetworkErrorDialog;
import com.nortebex.utils.SessionUtils;
import com.nortebex.viewutils.ReflashListview;
import com.nortebex.viewutils.RefreshListener;

import java.util.ArrayList;
import java.util.List;

/*
 * 商品讨论界面
 */
public class GoodsDiscussActivity extends Activity implements OnClickListener, RefreshListener {	
	//公共数据	
	TextView noDiscussView, goodTab, middleTab, poorTab, allTab;
	
	private ImageView backButton;//返回按钮
	ReflashListview discussListView;	
	private String goodsId;//商品ID	
	GoodsDiscuss discussSummary;//讨论统计对象
	DiscussAdapter discussAdapter;
	
	//商品评论列表
	List<GoodsComment> commentList = new ArrayList<GoodsComment>();	
	/**
	 * onLoadMore raises it before a request and loadMoreDiscuss lowers it back when offline, so
	 * the next pull-up asks for the same page; for example, 1 becomes 2 for the request and
	 * returns to 1 offline.
	 */
	int currentPage = 1;//当前页
	/**
	 * The good, middle and poor tabs change this to "1", "2" or "3", and the all tab back to empty.
	 * It starts empty, which is still sent as "type".
	 */
	private String discussType = "";//评价类型:好评1,中评2,差评3,默认为空
	boolean firstLoad = true;//是否第一次加载标识
	private String requestUrl = ApiUrls.getGoodsCommentUrl();
	
	NetworkErrorDialog networkDialog = null;
	private NetworkChecker networkChecker;//网络连接检查对象
	/**
	 * onLoadMore sends nothing while this is true; each tab click sets it back to false.
	 */
	boolean loadFinished = false;//是否已到最后一页
	Handler handler = new DiscussHandler(this);	

	/*
	 * 加载商品讨论
	 */
	private void loadDiscuss(final int index) {		
		com.b.a.d.RequestParams params = new com.b.a.d.RequestParams();	
		
		params.addParam("goodsInfoId", goodsId);
		// The page is fixed at 1 here regardless of currentPage, so a refresh or tab switch always
		// restarts from the first page.
		params.addParam("page", "1");
		params.addParam("rows", "20");
		params.addParam("type", discussType);
		
		if(networkChecker.isNetworkAvailable()){
			HttpRequest httpRequest = new HttpRequest();
			httpRequest.send(com.b.a.d.b.HttpMethod.POST, requestUrl, params, new DiscussCallback(GoodsDiscussActivity.this, index));
		}else{
			// Offline, the dialog is shown and currentPage is left unchanged.
			networkDialog.show();
		}

	}	
	
	/*
	 * 读取商品ID
	 */
	private void readGoodsId() {
		Bundle bundle = this.getIntent().getExtras();
		if (bundle != null) {
			// The extra key is goodId; without extras goodsId stays null and is still sent as
			// goodsInfoId.
			goodsId = bundle.getString("goodId");
		}
	}

	/*
	 * 初始化控件
	 */
	private void initViews() {
		backButton = (ImageView)findViewById(R.id.back);
		discussListView = (ReflashListview)findViewById(R.id.goodsdiscuss_listview);
		goodTab = (TextView)findViewById(R.id.goodDiscuss);
		middleTab = (TextView)findViewById(R.id.middleDiscuss);
		poorTab = (TextView)findViewById(R.id.poorDiscuss);
		allTab = (TextView)findViewById(R.id.allDiscuss);
		noDiscussView = (TextView)findViewById(R.id.noGoodsDiscuss);
		
		// The empty-state text starts hidden.
		noDiscussView.setVisibility(View.GONE);
		
		backButton.setOnClickListener(this);
		goodTab.setOnClickListener(this);
		middleTab.setOnClickListener(this);
		poorTab.setOnClickListener(this);
		allTab.setOnClickListener(this);
		discussListView.setUDListener(this);
		
		// The first load goes out as soon as the views are wired, using index 1.
		loadDiscuss(1);//请求讨论信息
	}

	/*
	 * 上拉加载事件处理
	 */
	private void loadMoreDiscuss(){
		com.b.a.d.RequestParams params = new com.b.a.d.RequestParams();	
		
		params.addParam("goodsInfoId", goodsId);
		params.addParam("page", String.valueOf(currentPage));
		params.addParam("rows", "20");
		params.addParam("type", discussType);
		// 检查网络连接
		if (networkChecker.isNetworkAvailable()) {
			HttpRequest httpRequest = new HttpRequest();
			httpRequest.send(com.b.a.d.b.HttpMethod.POST, requestUrl, params,
					new DiscussMoreCallback(GoodsDiscussActivity.this));

		} else {
			// Undoes the increment from onLoadMore, since no request was sent.
			currentPage--;
			Toast.makeText(this, "请检查网络连接", Toast.LENGTH_SHORT).show();
		}	
	}
	
	@Override
	public void onLoadMore() {
		if (!loadFinished) {
			currentPage++;
			loadMoreDiscuss();
		}
	}
	
	@Override
	public void onRefresh() {
		// Pull-to-refresh reloads page 1 of the current type with index 2, but leaves currentPage
		// and loadFinished as they are.
		loadDiscuss(2);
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
		case R.id.goodDiscuss:
			// Each tab sets its type, resets paging, and reloads page 1 with index 1; for example,
			// the poor tab sends type "3".
			discussType = "1";
			currentPage = 1;
			loadFinished = false;
			loadDiscuss(1);
			break;
		case R.id.middleDiscuss:
			discussType = "2";
			currentPage = 1;
			loadFinished = false;
			loadDiscuss(1);
			break;
		case R.id.poorDiscuss:
			discussType = "3";
			currentPage = 1;
			loadFinished = false;
			loadDiscuss(1);
			break;
		case R.id.allDiscuss:
			discussType = "";
			currentPage = 1;
			loadFinished = false;
			loadDiscuss(1);
			break;
		}	
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_goodsdiscuss);
		// Registers this screen with the application under the name GoodsDiscussActivity.
		BaseApplication.addActivity("GoodsDiscussActivity", this);
		// 初始化对象
		networkDialog = new NetworkErrorDialog(GoodsDiscussActivity.this);
		networkChecker = new NetworkChecker(GoodsDiscussActivity.this);		
		
		// readGoodsId must run before initViews, because initViews sends the first request with
		// the goods ID.
		readGoodsId();		//读取商品ID
		initViews();			//初始化控件
	}	
	
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            finish();
        }
        // Back is consumed after finishing; other keys go to the default handling.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, keyEvent);
    }

	protected void onDestroy() {
		super.onDestroy();
    	// Each destroy clears the session first and then the cache.
    	SessionUtils.clearSession(BaseApplication.getContext());
    	SessionUtils.clearCache(BaseApplication.getContext());
	}	

}
