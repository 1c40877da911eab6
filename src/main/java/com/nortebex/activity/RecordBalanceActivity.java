/*
 * Shows the user's balance records. onCreate sets up the list and its adapter over the shared
 * records list. When a network is available, it posts the user name and token to the
 * balance-records URL, and RecordBalanceCallback later fills records and toggles the empty view.
 * Without a network only the error dialog shows. Back, by button or key, finishes the screen, and
 * onDestroy clears the session and the cache through SessionUtils.
 */
package com.nortebex.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.b.a.HttpRequest;
import com.nortebex.adapter.BalanceAdapter;
import com.nortebex.baseactivity.BaseApplication;
import com.nortebex.javabean.Balance;
import com.nortebex.utils.ApiUrls;
import com.nortebex.utils.NetworkChecker;
import com.nortebex.utils.NetworkErrorDialog;
import com.nortebex.utils.SessionUtils;
import com.nortebex.utils.UserSession;

import java.util.ArrayList;
import java.util.List;

/**
 * 余额记录: the user's balance records, newest first.
 */
public class RecordBalanceActivity extends Activity implements View.OnClickListener {

	/**
	 * RecordBalanceCallback appends to this list and the adapter holds this same reference, so the
	 * list must be changed in place and never replaced.
	 */
	List<Balance> records = new ArrayList<Balance>();
	BalanceAdapter adapter;
	TextView emptyView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.record_balance);
		BaseApplication.addActivity("RecordBalanceActivity", this);
		findViewById(R.id.back).setOnClickListener(this);
		emptyView = (TextView) findViewById(R.id.noBalance);
		adapter = new BalanceAdapter(this, records);
		((ListView) findViewById(R.id.balance_list)).setAdapter(adapter);
		if (new NetworkChecker(this).isNetworkAvailable()) {
			com.b.a.d.RequestParams params = new com.b.a.d.RequestParams();
			params.addParam("userName", UserSession.getUserName(this));
			params.addParam("token", UserSession.getToken(this));
			new HttpRequest().send(com.b.a.d.b.HttpMethod.POST, ApiUrls.getBalanceRecordsUrl(), params, new RecordBalanceCallback(this));
		} else {
			new NetworkErrorDialog(this).show();
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.back) {
			finish();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		// Returns true for every key, so keys other than back are consumed here as well and get no
		// default handling.
		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		SessionUtils.clearSession(BaseApplication.getContext());
		SessionUtils.clearCache(BaseApplication.getContext());
	}
}
