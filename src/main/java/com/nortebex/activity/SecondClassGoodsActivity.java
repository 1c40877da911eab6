/*
 * Shows a pageable list of goods for a second-level category, with a list header that holds sort
 * buttons and a row of category buttons. onCreate builds the helpers, wires the views, reads the
 * category list and keyword from the launching intent, adds the buttons and requests the first
 * page. loadGoods fetches page 1 through GoodsRefreshCallback, while loadPage fetches the page in
 * pageNo through GoodsMoreCallback, and both send the same rows, keyword, type and up fields. The
 * sort clicks keep a direction state for each button and set sortOrder, so later pages are
 * requested in the same direction as the first.
 */
package com.nortebex.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils.TruncateAt;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.b.a.HttpRequest;
import com.b.a.d.RequestParams;
import com.b.a.d.b.HttpMethod;
import com.nortebex.baseactivity.BaseApplication;
import com.nortebex.javabean.GoodsSecond;
import com.nortebex.javabean.GoodsSecondShow;
import com.nortebex.utils.SessionUtils;
import com.nortebex.viewutils.ReflashListview;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class SecondClassGoodsActivity extends Activity implements
		View.OnClickListener, AdapterView.OnItemClickListener, com.nortebex.viewutils.RefreshListener {

	private RadioButton salesRadio, priceRadio, timeRadio;
	private TextView salesUnderline, priceUnderline, timeUnderline;
	View footerView;
	TextView footerText;

	private ViewGroup flowLayout;
	private ImageView backButton;
	private EditText searchEdit;
	private RadioGroup sortGroup;
	/**
	 * Direction value sent as "up" when more pages load; each sort click sets it to the value it
	 * just passed to loadGoods.
	 */
	int sortOrder;

	/**
	 * Toggle state for each sort button. At 0 the next click shows the down arrow and requests
	 * up=0; at 1 it shows the up arrow and requests up=1.
	 */
	int salesSortState = 0;
	int priceSortState = 0;
	int timeSortState = 0;

	ReflashListview listView;

	List<GoodsSecondShow> goodsList = new ArrayList<GoodsSecondShow>();
	com.nortebex.adapter.GoodsAdapter adapter;

	com.google.gson.Gson gson;
	private com.nortebex.utils.NetworkChecker networkChecker;
	private String requestUrl = com.nortebex.utils.ApiUrls.goodsListUrl();
	/**
	 * Rows per request, sent as the "rows" field by both loadGoods and loadPage.
	 */
	private final String pageSize = "20";
	String keyword;
	/**
	 * Only loadPage sends this page number; the sort clicks reset it to 1.
	 */
	int pageNo = 1;
	/**
	 * Sent as the "type" field; nothing in this class changes it from 1.
	 */
	int goodsType = 1;
	List<GoodsSecond> categoryList = new ArrayList<GoodsSecond>();

	/**
	 * Holds every button added to the flow layout. When readIntent adds the "all" button it comes
	 * first, because readIntent runs before addCategoryButtons.
	 */
	List<Button> categoryButtons = new ArrayList<Button>();
	/**
	 * Keeps onLoadMore from sending a second page request: onLoadMore sets it and loadGoods clears
	 * it.
	 */
	boolean loading = false;
	com.nortebex.utils.LoadingDialog loadingDialog = null;

	com.nortebex.utils.NetworkErrorDialog netErrorView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_secondclassgoods);
		BaseApplication.addActivity("SecondClassGoodsActivity", this);
		netErrorView = new com.nortebex.utils.NetworkErrorDialog(
				SecondClassGoodsActivity.this);
		loadingDialog = new com.nortebex.utils.LoadingDialog(this);
		networkChecker = new com.nortebex.utils.NetworkChecker(this);
		gson = new com.google.gson.Gson();
		initViews();
		readIntent();
		addCategoryButtons();
		loadGoods(0);
	}

	private void postSearch(String keywrd) {
		RequestParams params = new RequestParams();
		params.addParam("keyword", keywrd);
		HttpRequest http = new HttpRequest();
		http.send(HttpMethod.POST, com.nortebex.utils.ApiUrls.searchUrl(), params, null);
	}

	/**
	 * Requests the first page for the current keyword, type and direction and hands the reply to
	 * GoodsRefreshCallback. Without a network it only shows the error dialog.
	 */
	private void loadGoods(int up) {
		if (networkChecker.isNetworkAvailable()) {
			loading = false;
			RequestParams params = new RequestParams();
			params.addParam("rows", pageSize);
			try {
				params.addParam("keyword", new String(keyword.getBytes(), "utf-8"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			params.addParam("type", String.valueOf(goodsType));
			params.addParam("up", String.valueOf(up));
			// This is always page 1, whatever pageNo holds, because onCreate and the sort clicks
			// use this method for a fresh load.
			params.addParam("page", "1");

			HttpRequest http = new HttpRequest();
			http.send(HttpMethod.POST, requestUrl, params, new GoodsRefreshCallback(
					this));
		} else {
			netErrorView.show();
		}
	}

	/**
	 * Adds one fixed-label button ahead of the category buttons, and its listener receives
	 * firstCategory. Unlike the category buttons it carries no tag and starts in the highlight
	 * colour rather than gray.
	 */
	private void addCategoryButton(String firstCategory) {
		Button button = new Button(this);
		button.setTextSize(16);
		button.setText("全部");
		button.setMaxLines(1);
		button.setTextSize(12);
		button.setGravity(Gravity.CENTER_VERTICAL);
		button.setBackgroundResource(R.drawable.textshap);
		button.setEllipsize(TruncateAt.valueOf("END"));
		button.setTextColor(getResources().getColor(R.color.orange_yellow));

		button.setOnClickListener(new AllCategoryClickListener(
				this, firstCategory));

		LayoutParams lp = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		categoryButtons.add(button);
		flowLayout.addView(button, lp);
	}

	/**
	 * Reads two independent extras. A serialized category list sets categoryList, takes keyword
	 * from "id" and adds the fixed button. A "keyword" string, when present, replaces keyword and
	 * is posted to the search endpoint.
	 */
	private void readIntent() {
		Intent intent = this.getIntent();
		Bundle bundle = intent.getExtras();
		if (bundle != null) {
			@SuppressWarnings("unchecked")
			List<GoodsSecond> data = (List<GoodsSecond>) bundle
					.getSerializable("secondname");
			if (data != null) {
				categoryList = data;
				keyword = bundle.getString("id");
				addCategoryButton(keyword);
			}

		}
		String keywrd = intent.getStringExtra("keyword");
		if (keywrd != null) {
			keyword = intent.getStringExtra("keyword");
			// postSearch sends with a null callback, so this screen does nothing with the search
			// reply; the list itself still comes from loadGoods in onCreate.
			postSearch(keyword);
		}
	}

	/**
	 * The sort and category controls live in the list header, so they are looked up on headerView
	 * rather than on the activity layout.
	 */
	private void initViews() {
		listView = (ReflashListview) findViewById(R.id.secondclass_listview);
		View headerView = View.inflate(this, R.layout.secondgoods_listviewhead,
				null);
		footerView = View.inflate(this, R.layout.listview_footer, null);
		listView.addHeaderView(headerView);
		listView.addFooterView(footerView);

		footerText = (TextView) footerView.findViewById(R.id.footer);
		footerText.setText("正在加载...");
		// The footer stays hidden until loadPage shows it for a next-page request.
		footerView.setVisibility(View.GONE);
		footerView.setOnClickListener(this);

		backButton = (ImageView) findViewById(R.id.back);
		searchEdit = (EditText) findViewById(R.id.head_shoushuo);
		sortGroup = (RadioGroup) headerView.findViewById(R.id.sort_radiogroup);
		salesRadio = (RadioButton) headerView.findViewById(R.id.rb_sales);
		priceRadio = (RadioButton) headerView.findViewById(R.id.rb_price);
		timeRadio = (RadioButton) headerView.findViewById(R.id.rb_time);

		salesUnderline = (TextView) headerView
				.findViewById(R.id.rb_sales_bttom);
		priceUnderline = (TextView) headerView
				.findViewById(R.id.rb_price_bttom);
		timeUnderline = (TextView) headerView.findViewById(R.id.rb_time_bttom);
		flowLayout = (RelativeLayout) headerView
				.findViewById(R.id.secondgoodsclass_FlowLayout);

		salesRadio.setOnClickListener(this);
		priceRadio.setOnClickListener(this);
		timeRadio.setOnClickListener(this);
		searchEdit.setOnClickListener(this);
		backButton.setOnClickListener(this);

		sortGroup
				.setOnCheckedChangeListener(new SortCheckedChangeListener(this));
		listView.setOnItemClickListener(this);
		listView.setUDListener(this);

		// Sales is the default sort and starts checked with the orange underline, while its
		// direction state still starts at 0.
		salesRadio.setChecked(true); 
		salesUnderline.setBackgroundResource(R.color.back_orange);
	}

	/**
	 * Creates one button per entry in categoryList. With an empty list, only the fixed button
	 * appears, if readIntent added it.
	 */
	private void addCategoryButtons() {
		for (int i = 0; i < categoryList.size(); i++) {
			Button button = new Button(this);
			button.setTextSize(16);
			button.setText(categoryList.get(i).getGoodsSecondName());
			button.setMaxLines(1);
			button.setTextSize(12);
			button.setGravity(Gravity.CENTER_VERTICAL);
			button.setBackgroundResource(R.drawable.textshap);
			button.setEllipsize(TruncateAt.valueOf("END"));
			// Tags are 1-based, so the first category gets 1 and the third gets 3; the fixed
			// button has no tag.
			button.setTag(i + 1);
			button.setTextColor(getResources().getColor(R.color.gray));

			button.setOnClickListener(new CategoryClickListener(this,
					button));

			LayoutParams lp = new LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

			categoryButtons.add(button);
			flowLayout.addView(button, lp);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}

	/**
	 * Fetches the page in pageNo using direction up, shows the loading footer and hands the reply
	 * to GoodsMoreCallback. Unlike loadGoods, it does not check the network first.
	 */
	protected void loadPage(int up) {
		footerText.setText("正在加载...");
		footerView.setVisibility(View.VISIBLE);
		RequestParams params = new RequestParams();
		params.addParam("rows", pageSize);
		params.addParam("keyword", keyword);
		params.addParam("type", String.valueOf(goodsType));
		params.addParam("up", String.valueOf(up));
		params.addParam("page", String.valueOf(pageNo));

		HttpRequest http = new HttpRequest();
		http.send(HttpMethod.POST, requestUrl, params, new GoodsMoreCallback(
				this));
	}

	@Override
	public void onLoadMore() {
		// Once the flag is set, further load-more events are ignored until loadGoods clears it.
		if (!loading) {
			loadPage(sortOrder);
			loading = true;
		}
	}

	@Override
	public void onRefresh() {

	}

	@Override
	public void onClick(View v) {
		Drawable up = getResources().getDrawable(R.drawable.sort_up);
		Drawable down = getResources().getDrawable(R.drawable.sort_down);
		up.setBounds(0, 0, up.getMinimumWidth(), up.getMinimumHeight());
		down.setBounds(0, 0, up.getMinimumWidth(), up.getMinimumHeight());

		// each sort button toggles between descending and ascending on every click
		switch (v.getId()) {
		case R.id.back:
			this.finish();
			break;
		case R.id.head_shoushuo:
			Intent intent = new Intent(this, SearchGoodsActivity.class);
			startActivity(intent);
			break;
		case R.id.rb_sales:
			salesUnderline.setBackgroundResource(R.color.back_orange);
			priceUnderline.setBackgroundResource(R.color.middle_gray);
			timeUnderline.setBackgroundResource(R.color.middle_gray);
			// Example: the first sales click sees 0, shows the down arrow, loads with up=0, stores
			// sortOrder 0 and flips the state to 1. The next click loads with up=1, stores
			// sortOrder 1 and flips back to 0.
			if (salesSortState == 0) {
				salesRadio.setCompoundDrawables(null, null, down, null);
				// pageNo goes back to 1 because the list restarts from its first page.
				this.pageNo = 1;
				loadGoods(salesSortState);
				sortOrder = 0;
				salesSortState = 1;
			} else {
				salesRadio.setCompoundDrawables(null, null, up, null);
				this.pageNo = 1;
				loadGoods(salesSortState);
				sortOrder = 1;
				salesSortState = 0;
			}
			break;
		case R.id.rb_price:
			priceUnderline.setBackgroundResource(R.color.back_orange);
			salesUnderline.setBackgroundResource(R.color.middle_gray);
			timeUnderline.setBackgroundResource(R.color.middle_gray);
			// Price keeps its own state, so switching from sales to price does not carry the sales
			// direction over.
			if (priceSortState == 0) {
				priceRadio.setCompoundDrawables(null, null, down, null);
				this.pageNo = 1;
				loadGoods(priceSortState);
				sortOrder = 0;
				priceSortState = 1;
			} else {
				priceRadio.setCompoundDrawables(null, null, up, null);
				this.pageNo = 1;
				loadGoods(priceSortState);
				priceSortState = 0;
				sortOrder = 1;
			}
			break;
		case R.id.rb_time:
			timeUnderline.setBackgroundResource(R.color.back_orange);
			priceUnderline.setBackgroundResource(R.color.middle_gray);
			salesUnderline.setBackgroundResource(R.color.middle_gray);
			if (timeSortState == 0) {
				timeRadio.setCompoundDrawables(null, null, down, null);
				this.pageNo = 1;
				loadGoods(timeSortState);
				sortOrder = 0;
				timeSortState = 1;
			} else {
				timeRadio.setCompoundDrawables(null, null, up, null);
				this.pageNo = 1;
				loadGoods(timeSortState);
				sortOrder = 1;
				timeSortState = 0;
			}
			break;
		default:
			break;
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
		}
		// Back closes the screen and is handled here; other keys go on to the system.
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// The loading dialog is dismissed every time the screen stops, so it is not left showing.
		loadingDialog.dismiss();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// When this screen is destroyed, session and cache clearing run against the application
		// context rather than this activity.
		SessionUtils.clearSession(BaseApplication.getContext());
		SessionUtils.clearCache(BaseApplication.getContext());
	}

}
