/*
 * Lists the comments the logged-in user has written, paged through a load-more list view. onCreate
 * inflates the layout, builds the views and asks for page 1; CommentFirstPageCallback and
 * CommentNextPageCallback handle the replies for the first and later pages. Later requests send
 * currentPage as it stands and are gated by the loading flag. On destroy it clears the session and
 * then the cache.
 */
package com.nortebex.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.b.a.HttpRequest;
import com.nortebex.adapter.CommentAdapter;
import com.nortebex.baseactivity.BaseApplication;
import com.nortebex.javabean.MyComment;
import com.nortebex.javabean.MyCommentGoodsInfo;
import com.nortebex.utils.ApiUrls;
import com.nortebex.utils.NetworkChecker;
import com.nortebex.utils.NetworkErrorDialog;
import com.nortebex.utils.SessionUtils;
import com.nortebex.utils.UserSession;
import com.nortebex.viewutils.ReflashListview;
import com.nortebex.viewutils.RefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的评论列表
 *
 */
public class MyCommentActivity extends Activity implements OnClickListener, RefreshListener {
	
	private ImageView backButton;
	LinearLayout noCommentLayout;
	ReflashListview commentListView;

	MyComment currentComment;
	
	List<MyCommentGoodsInfo> commentList;
	NetworkErrorDialog networkNotifier;
	private NetworkChecker networkChecker;
	CommentAdapter commentAdapter;

	View footerView;
	TextView footerText;
	
	int currentPage = 1;
	private int pageSize = 20;//每次加载评论的数量
	boolean loading = false;
		
	/**
	 * Always requests page 1 with pageSize rows, whatever currentPage holds; with no network it
	 * only shows the error dialog and sends nothing.
	 */
	private void loadFirstPage() {
		final com.b.a.d.RequestParams params = new com.b.a.d.RequestParams();
		final String userName = UserSession.getUserName(this);
		
		params.addParam("userName", userName);
		params.addParam("page", "1");
		params.addParam("rows", pageSize+"");
		
		if(networkChecker.isNetworkAvailable()){
			HttpRequest request = new HttpRequest();
			String url = ApiUrls.getCommentListUrl();
			request.send(com.b.a.d.b.HttpMethod.POST, url, params, new CommentFirstPageCallback(this));
		}
		else{
			networkNotifier.show();
		}
			
	}
	
	private void initViews() {
		
		backButton = (ImageView)findViewById(R.id.back);
		noCommentLayout = (LinearLayout) findViewById(R.id.noComment);
		commentListView = (ReflashListview) findViewById(R.id.mycomment);
		
		footerView = View.inflate(this, R.layout.listview_footer, null);
		footerText = (TextView) footerView.findViewById(R.id.footer);
		footerText.setText("正在加载...");
		// The footer is attached before setAdapter, which older Android versions require, and
		// starts hidden.
		commentListView.addFooterView(footerView);
		footerView.setVisibility(View.GONE);
		footerView.setOnClickListener(this);
		
		backButton.setOnClickListener(this);
		commentListView.setUDListener(this);
		
		// The adapter holds this list object, so rows only change when the list is filled and the
		// adapter notified.
		commentList = new ArrayList<MyCommentGoodsInfo>();
		commentAdapter = new CommentAdapter(this, commentList);
		commentListView.setAdapter(commentAdapter);
	}
	
	/**
	 * Sends currentPage as it stands, through a new HttpRequest per call; the URL is looked up
	 * only once the network check passes.
	 */
	private void loadNextPage(){
		com.b.a.d.RequestParams params = new com.b.a.d.RequestParams();
		final String userName = UserSession.getUserName(this);
		
		params.addParam("userName", userName);
		params.addParam("page", currentPage+"");
		params.addParam("rows", pageSize+"");
		
		if(networkChecker.isNetworkAvailable()){
			HttpRequest request = new HttpRequest();
			String url = ApiUrls.getCommentListUrl();
			request.send(com.b.a.d.b.HttpMethod.POST, url, params, new CommentNextPageCallback(this));
		}
		else{
			loading = false;
			networkNotifier.show();
		}
			
	}
	
	@Override
	public void onLoadMore() {
		// While loading is true, repeated load-more triggers are ignored. The flag is set before
		// the call, and loadNextPage clears it again when the network check failed.
		if(!loading){
			loading = true;
			loadNextPage();
		}
	}

	@Override
	public void onRefresh() {

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back:
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//调用setContentView以显示布局
		setContentView(R.layout.mycomment);
		BaseApplication.addActivity("MyCommentActivity", this);
		
		networkNotifier = new NetworkErrorDialog(this);
		networkChecker = new NetworkChecker(this);
		initViews();
		loadFirstPage();
	}

	@Override
	protected void onDestroy() {
		// Both clears run after super.onDestroy and go through the application context, session
		// first, then cache.
		super.onDestroy();
		
		SessionUtils.clearSession(BaseApplication.getContext());
		SessionUtils.clearCache(BaseApplication.getContext());
	}
	
	/**
	 * Consumes every key event by returning true; the Back key also finishes the activity.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode==KeyEvent.KEYCODE_BACK){
			finish();
		}
		return true;
	}
}
