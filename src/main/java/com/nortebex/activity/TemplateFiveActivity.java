/*
 * Shows a list of adverts for one ad position passed in the launching intent. onCreate sets up the
 * network helpers and views before calling readIntent, because readIntent starts the request as
 * soon as it finds the extras. loadAds posts the position and a stateId of 1 to the advert URL
 * with TemplateFiveAdsCallback. showAds binds whatever ads holds to an AdAdapter, or shows a
 * failure toast and closes the screen when the list is null or empty.
 */
package com.nortebex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.b.a.HttpRequest;
import com.b.a.d.RequestParams;
import com.b.a.d.b.HttpMethod;
import com.nortebex.adapter.AdAdapter;
import com.nortebex.javabean.AdvertiseManager;
import com.nortebex.utils.ApiUrls;
import com.nortebex.utils.NetworkChecker;
import com.nortebex.utils.NetworkErrorDialog;

import java.util.List;

public class TemplateFiveActivity extends Activity implements View.OnClickListener {
	private ListView listView;
    private ImageView backButton;
    private String adPosition;//广告位置

    private NetworkChecker netChecker;
    NetworkErrorDialog netErrorView;

    List<AdvertiseManager> ads;
    private AdAdapter adapter;

    private void readIntent() {
        Intent intent = this.getIntent();
        Bundle bundle = intent.getExtras();
        // Without any extras nothing is requested and the list stays empty. A bundle that lacks
        // "adPositionNo" still triggers a request, with a null position.
        if (bundle != null) {
            adPosition = bundle.getString("adPositionNo");
            loadAds();
        }
    }

    private void loadAds() {
        if (this.netChecker.isNetworkAvailable()) {
            HttpRequest http = new HttpRequest();
            RequestParams params = new RequestParams();
            params.addParam("local", adPosition);
            params.addParam("stateId", "1");
            http.send(HttpMethod.POST, ApiUrls.getAdvertiseUrl(), params, new TemplateFiveAdsCallback(this));
        } else {
            netErrorView.show();
        }
    }

    private void initViews() {
        listView = (ListView) findViewById(R.id.template_five_listView);
        backButton = (ImageView) findViewById(R.id.back);

        backButton.setOnClickListener(this);
    }

    protected void showAds() {
        // A null list and an empty list both count as failure: a toast appears and the screen
        // closes instead of showing an empty list.
        if (ads != null && ads.size() > 0) {

            adapter = new AdAdapter(this, ads);
            listView.setAdapter(adapter);
            adapter.notifyDataSetChanged();

        } else {
            Toast.makeText(this, "获取数据失败！", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.template_five);
        this.netChecker = new NetworkChecker(this);
        this.netErrorView = new NetworkErrorDialog(this);
        initViews();
        // readIntent runs last because loadAds needs netChecker and netErrorView, and showAds
        // needs listView.
        readIntent();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.finish();
        }
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

}
