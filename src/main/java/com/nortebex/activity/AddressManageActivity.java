/*
 * Lists the signed-in user's saved addresses and opens the add-address screen. onCreate builds the
 * network helpers, binds an empty address list to an AddressAdapter and posts a list request keyed
 * by the user name, answered through LoadAddressesCallback. Returning to the screen, e.g. after
 * adding an address, empties the list and requests it again.
 */
package com.nortebex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.b.a.HttpRequest;
import com.nortebex.adapter.AddressAdapter;
import com.nortebex.baseactivity.BaseApplication;
import com.nortebex.javabean.UserAddress;
import com.nortebex.utils.ApiUrls;
import com.nortebex.utils.NetworkChecker;
import com.nortebex.utils.NetworkErrorDialog;
import com.nortebex.utils.SessionUtils;
import com.nortebex.utils.UserSession;

import java.util.ArrayList;
import java.util.List;

public class AddressManageActivity extends Activity implements View.OnClickListener {
    private ImageView backButton;
    private TextView addAddressButton;

    LinearLayout emptyLayout;
    ListView addressList;

    List<UserAddress> addresses;

    AddressAdapter addressAdapter;

    NetworkErrorDialog networkHelper;

    private NetworkChecker networkChecker;
    /**
     * Sends the stored user name as keyword; with no network connection the error dialog shows and
     * the list stays as it is.
     */
    private void loadAddresses() {
        com.b.a.d.RequestParams params = new com.b.a.d.RequestParams();

        params.addParam("keyword", UserSession.getUserName(this));
        HttpRequest httpUtils = new HttpRequest();
        String requestUrl = ApiUrls.getAddressListUrl();

        if(networkChecker.isNetworkAvailable()) {

            httpUtils.send(com.b.a.d.b.HttpMethod.POST, requestUrl, params, new LoadAddressesCallback(this));

        }else {
            networkHelper.show();
        }
    }

    private void bindViews() {
        backButton = (ImageView) findViewById(R.id.back);
        addAddressButton = (TextView) findViewById(R.id.addAddress);

        emptyLayout = (LinearLayout) findViewById(R.id.noAddress);
        addressList = (ListView) findViewById(R.id.address);

        backButton.setOnClickListener(this);
        addAddressButton.setOnClickListener(this);

        // Starts empty; the adapter is built over it, and onRestart clears it and notifies the
        // adapter before reloading.
        addresses = new ArrayList<UserAddress>();

        addressAdapter = new AddressAdapter(this,addresses);

        addressList.setAdapter(addressAdapter);

    }
    /**
     * Hides the list and shows the no-address layout in its place.
     */
    public void showEmptyState() {
        emptyLayout.setVisibility(View.VISIBLE);
        addressList.setVisibility(View.GONE);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            // 添加
            case R.id.addAddress:
                startActivity(new Intent(AddressManageActivity.this, AddAddressActivity.class));
                break;
            default:
                break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.address_management);
        //加入当前Activity到Application
        BaseApplication.addActivity("AddressManageActivity",AddressManageActivity.this);
        networkHelper = new NetworkErrorDialog(this);
        networkChecker = new NetworkChecker(this);

        // The helpers above must exist before loadAddresses, which reads networkChecker, and
        // bindViews must run first so the list and adapter are ready.
        bindViews();
        loadAddresses();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //清除到会话
        SessionUtils.clearSession(BaseApplication.getContext());
        //释放会话
        SessionUtils.clearCache(BaseApplication.getContext());
    }
    @Override
    public boolean onKeyDown(int keyCode,KeyEvent event) {
        if (keyCode==KeyEvent.KEYCODE_BACK)
        {
            finish();
        }
        // Every key is consumed here, not only Back, so none reaches the default handling.
        return true;
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        //重新刷新地址
        addresses.clear();
        // The view is refreshed on the emptied list before the new request, so entries from before
        // the restart don't stay on screen while it runs.
        addressAdapter.notifyDataSetChanged();
        loadAddresses();
    }

}
