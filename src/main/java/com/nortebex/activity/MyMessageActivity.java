/*
 * Shows the user's messages and lets a logged-in user mark them all as read. onCreate creates the
 * helpers, inflates the layout, makes an empty messageList and loads page 1;
 * MessageFirstPageCallback, MessageNextPageCallback and MarkAllReadCallback get the replies.
 * refreshViews picks between the list and the empty layout from messageList and shows the
 * mark-all-read button only when some message is unread and the user is logged in. Paging advances
 * currentPage in onLoadMore before each next-page request, under the loading flag.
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
import com.nortebex.adapter.MessageAdapter;
import com.nortebex.baseactivity.BaseApplication;
import com.nortebex.javabean.MyMessage;
import com.nortebex.utils.ApiUrls;
import com.nortebex.utils.LoadingDialog;
import com.nortebex.utils.NetworkChecker;
import com.nortebex.utils.NetworkErrorDialog;
import com.nortebex.utils.UserSession;
import com.nortebex.viewutils.ReflashListview;
import com.nortebex.viewutils.RefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的消息列表
 *
 */
public class MyMessageActivity extends Activity implements OnClickListener, RefreshListener {

	private ImageView backButton;
	TextView allReadButton;
	
	private LinearLayout noMessageLayout;
	private ReflashListview messageListView;
	
	View footerView;
	TextView footerText;
	
	NetworkErrorDialog networkNotifier = null;
	private NetworkChecker networkChecker = null;
	LoadingDialog loadingDialog = null;
	
	/**
	 * Boxed Integer, turned into text with String.valueOf, so 1 is sent as "1"; starts at 1 and is
	 * incremented in onLoadMore.
	 */
	Integer currentPage = 1;
	private Integer pageSize = 20;
	
	List<MyMessage> messageList = null;
	MessageAdapter messageAdapter = null;
	
	boolean loading = false;
	
	/**
	 * Sends currentPage rather than a literal 1, so it is page 1 only while currentPage is still
	 * 1, as on the call from onCreate. Without a network it shows the error dialog and sends
	 * nothing.
	 */
	private void loadFirstPage(){
		if(networkChecker.isNetworkAvailable()){
			com.b.a.d.RequestParams params = new com.b.a.d.RequestParams();
			params.addParam("userName", UserSession.getUserName(BaseApplication.getContext()));
			params.addParam("page", String.valueOf(currentPage));
			params.addParam("rows", String.valueOf(pageSize));
			
			HttpRequest request = new HttpRequest();
			String url = ApiUrls.getMessageListUrl();
			request.send(com.b.a.d.b.HttpMethod.POST, url, params, new MessageFirstPageCallback(this));
		}
		else{
			networkNotifier.show();
		}
		
	}
	
	private void initViews(){
		
		noMessageLayout = (LinearLayout) findViewById(R.id.noMessage);
		messageListView = (ReflashListview) findViewById(R.id.message);
		
		backButton = (ImageView) findViewById(R.id.back);
		allReadButton = (TextView) findViewById(R.id.allRead);
		
		footerView = View.inflate(this, R.layout.listview_footer, null);
		footerText = (TextView) footerView.findViewById(R.id.footer);
		footerText.setText("正在加载...");
		messageListView.addFooterView(footerView);
		footerView.setVisibility(View.GONE);
		footerView.setOnClickListener(this);
		
		backButton.setOnClickListener(this);
		messageListView.setUDListener(this);
		allReadButton.setOnClickListener(this);
	}
	
	/**
	 * Builds the same parameters as loadFirstPage, with the page number already advanced by
	 * onLoadMore, and sends at once.
	 */
	private void loadNextPage(){
		final com.b.a.d.RequestParams params = new com.b.a.d.RequestParams();
		
		params.addParam("userName", UserSession.getUserName(BaseApplication.getContext()));
		params.addParam("page", String.valueOf(currentPage));
		params.addParam("rows", String.valueOf(pageSize));
		
		HttpRequest request = new HttpRequest();
		String url = ApiUrls.getMessageListUrl();
		request.send(com.b.a.d.b.HttpMethod.POST, url, params, new MessageNextPageCallback(this));
			
	}
	
	/**
	 * Increments currentPage before calling loadNextPage, so the first load-more asks for page 2;
	 * the loading flag is set after the send call returns.
	 */
	@Override
	public void onLoadMore() {
		if(!loading){
			currentPage++;
			loadNextPage();
			loading = true;
		}
	}

	@Override
	public void onRefresh() {

	}
	
	/**
	 * A null or empty messageList shows the empty layout and hides both the list and the button.
	 * Otherwise a fresh MessageAdapter is built on each call and set on the list.
	 */
	protected void refreshViews(){
		if(messageList!=null&&messageList.size()>0){
			noMessageLayout.setVisibility(View.GONE);
			messageListView.setVisibility(View.VISIBLE);
			
			messageAdapter = new MessageAdapter(this, messageList);
			messageListView.setAdapter(messageAdapter);
			
			// Becomes false as soon as any single message does not have isRead "yes". Comparing
			// from the literal keeps a null isRead from throwing.
			boolean isAllRead = true;
			// The loop does not stop early: with isRead values yes, no, yes it still checks all
			// three and ends with isAllRead false.
			for(int i = 0; i<messageList.size(); i++){
				if(!"yes".equals(messageList.get(i).getIsRead())){
					isAllRead = false;
				}
			}
			
			// The button shows only when some message is unread and the user is logged in.
			if(!isAllRead){
				if(UserSession.isLoggedIn(BaseApplication.getContext())){
					allReadButton.setVisibility(View.VISIBLE);
				}
				else{
					allReadButton.setVisibility(View.GONE);
				}
			}
			else{
				allReadButton.setVisibility(View.GONE);
			}
		}
		else{
			noMessageLayout.setVisibility(View.VISIBLE);
			messageListView.setVisibility(View.GONE);
			
			allReadButton.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.allRead:
			// Sends only when logged in; otherwise the click does nothing. Unlike the list
			// requests, the user name goes under the userMessage.userName key.
			if(UserSession.isLoggedIn(BaseApplication.getContext())){
				com.b.a.d.RequestParams params = new com.b.a.d.RequestParams();
				params.addParam("userMessage.userName", UserSession.getUserName(BaseApplication.getContext()));
				
				HttpRequest request = new HttpRequest();
				String url = ApiUrls.getMarkAllReadUrl();
				request.send(com.b.a.d.b.HttpMethod.POST, url, params, new MarkAllReadCallback(this));
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        networkNotifier = new NetworkErrorDialog(this);
		networkChecker = new NetworkChecker(this);
		loadingDialog = new LoadingDialog(this);
		
		this.setContentView(R.layout.mymessage);
		// messageList is created before loadFirstPage, so it is non-null from the first request
		// on.
		messageList = new ArrayList<MyMessage>();
		
        initViews();
        
        // Hides the button up front for a logged-out user; refreshViews applies the same login
        // check once data is shown.
        if(!UserSession.isLoggedIn(BaseApplication.getContext())){
			allReadButton.setVisibility(View.GONE);
		}
        
        loadFirstPage();
	}

	/**
	 * On return to this activity, the existing adapter redraws from its list; before the first
	 * refreshViews there is no adapter and nothing happens.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		
		if(messageAdapter!=null){
			messageAdapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * Returns true for every key, so all key events count as handled; only Back acts, by
	 * finishing.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode==KeyEvent.KEYCODE_BACK){
			finish();
		}
		return true;
	}
}
