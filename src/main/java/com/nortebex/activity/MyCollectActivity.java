/*
 * Shows the logged-in user's collected goods in a load-more list and lets a long press start
 * removing one. onCreate builds the views, then loadFirstPage posts the user name, page 1 and the
 * page size to the collect-list URL, and CollectFirstPageCallback receives the reply. Later pages
 * go through onLoadMore, which is gated by the loading flag, and loadNextPage, which sends
 * whatever currentPage holds to CollectNextPageCallback. A long press opens a confirm dialog whose
 * listeners get this activity and the row position. On destroy the shared cache and session are
 * cleared.
 */
package com.nortebex.activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.b.a.HttpRequest;
import com.nortebex.adapter.CollectAdapter;
import com.nortebex.baseactivity.BaseApplication;
import com.nortebex.javabean.UserCollect;
import com.nortebex.utils.ApiUrls;
import com.nortebex.utils.NetworkChecker;
import com.nortebex.utils.NetworkErrorDialog;
import com.nortebex.utils.SessionUtils;
import com.nortebex.utils.UserSession;
import com.nortebex.viewutils.ReflashListview;
import com.nortebex.viewutils.RefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MyCollectActivity extends Activity implements OnClickListener,OnItemLongClickListener,RefreshListener{

	private ImageView backButton;
	/**
	 * Static so that showEmptyView can reach it without an instance; each run of initViews
	 * overwrites it with the view of the newest instance, as it does for collectListView.
	 */
	static LinearLayout noCollectLayout;
	static ReflashListview collectListView;
	NetworkErrorDialog networkNotifier;
	NetworkChecker networkChecker;
	
	int currentPage = 1;
	private int pageSize = 20;
	
	List<UserCollect> collectList;
	CollectAdapter collectAdapter;

	View footerView;
	TextView footerText;
	/**
	 * Set by onLoadMore before a next-page request and cleared by loadNextPage when no network is
	 * available.
	 */
	boolean loading = false;
	
	Dialog itemDialog;
	private TextView dialogContentConfirm;
	private TextView dialogCancelButton;
	
	/**
	 * Switches to the empty state by showing the no-collect layout and hiding the list. Both
	 * fields are static and assigned only in initViews, so a call before any instance has run
	 * initViews finds them null.
	 */
	public static void showEmptyView(){
		noCollectLayout.setVisibility(View.VISIBLE);
		collectListView.setVisibility(View.GONE);
	}
	
	/**
	 * Always asks for page 1 with pageSize rows (20), whatever currentPage holds. Without a
	 * network it only shows the error dialog and sends nothing.
	 */
	private void loadFirstPage(){
		final com.b.a.d.RequestParams params = new com.b.a.d.RequestParams();
		final String userName = UserSession.getUserName(BaseApplication.getContext());
		
		params.addParam("userName", userName);
		params.addParam("page", "1");
		params.addParam("rows", pageSize+"");
		
		final String url = ApiUrls.getCollectListUrl();
		
		if(networkChecker.isNetworkAvailable()){
			new HttpRequest().send(com.b.a.d.b.HttpMethod.POST, url, params, new CollectFirstPageCallback(this));
		}
		else{
			networkNotifier.show();
		}
		
	}
	
	private void initViews(){
		
		backButton = (ImageView) findViewById(R.id.back);
		noCollectLayout = (LinearLayout) findViewById(R.id.noCollect);
		collectListView = (ReflashListview) findViewById(R.id.collect);
		
		// The footer carries a fixed loading label and starts hidden; clicks on it reach onClick,
		// which has no case for it.
		footerView = View.inflate(this, R.layout.listview_footer, null);
		footerText = (TextView) footerView.findViewById(R.id.footer);
		footerText.setText("正在加载...");
		// addFooterView runs before setAdapter because older Android versions reject a footer
		// added after the adapter is set.
		collectListView.addFooterView(footerView);
		footerView.setVisibility(View.GONE);
		footerView.setOnClickListener(this);
		
		backButton.setOnClickListener(this);
		collectListView.setUDListener(this);
		collectListView.setOnItemLongClickListener(this);
		
		// The adapter wraps this same list object, so rows appear only after the list is filled
		// and the adapter is notified.
		collectList = new ArrayList<UserCollect>();
		collectAdapter = new CollectAdapter(this, collectList);
		collectListView.setAdapter(collectAdapter);
	}
	
	/**
	 * Unlike loadFirstPage, sends currentPage as the page number, with a fresh parameter set and
	 * HttpRequest on each call.
	 */
	private void loadNextPage(){
		com.b.a.d.RequestParams params = new com.b.a.d.RequestParams();
		final String userName = UserSession.getUserName(BaseApplication.getContext());
		
		params.addParam("userName", userName);
		params.addParam("page", currentPage+"");
		params.addParam("rows", pageSize+"");
		
		String url = ApiUrls.getCollectListUrl();
		
		if(networkChecker.isNetworkAvailable()){
			new HttpRequest().send(com.b.a.d.b.HttpMethod.POST, url, params, new CollectNextPageCallback(this));
		}
		else{
			loading = false;
			networkNotifier.show();
		}
			
	}
	
	@Override
	public void onLoadMore() {
		// While loading is true, further load-more triggers are dropped. The flag is set before the
		// call, and loadNextPage clears it again when no request went out.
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
		setContentView(R.layout.mycollect);
		BaseApplication.addActivity("MyCollectActivity", this);

		networkNotifier = new NetworkErrorDialog(this);
		networkChecker = new NetworkChecker(this);
		initViews();
		loadFirstPage();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// Runs after super.onDestroy and clears the cache before the session, both through the
		// application context.
		SessionUtils.clearCache(BaseApplication.getContext());
		SessionUtils.clearSession(BaseApplication.getContext());
	}
	
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
		
		// A new Dialog is built on every long press and stored in itemDialog, replacing the
		// reference to any earlier one.
		itemDialog = new Dialog(this, R.style.ImageDialogBackground);
		itemDialog.setContentView(R.layout.dialog_delectgoods);
		
		TextView dialogContent = (TextView)itemDialog.findViewById(R.id.dialog_content);
		dialogContentConfirm = (TextView)itemDialog.findViewById(R.id.dialog_confirm);
		dialogCancelButton = (TextView)itemDialog.findViewById(R.id.dialog_cancel);
		
		dialogContent.setText("确定取消收藏该商品吗？");
		itemDialog.show();
		dialogCancelButton.setOnClickListener(new CollectCancelClickListener(this));
		// The position is captured here so the confirm listener acts on the row that was
		// long-pressed.
		dialogContentConfirm.setOnClickListener(new CollectConfirmClickListener(this, position));
		// Returning true consumes the long press, so no item click follows it.
		return true;
	}

	
	
	/**
	 * Returns true for every key, so all key events count as handled here; only Back acts, by
	 * finishing the activity.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode==KeyEvent.KEYCODE_BACK){
			finish();
		}
		return true;
	}
}
