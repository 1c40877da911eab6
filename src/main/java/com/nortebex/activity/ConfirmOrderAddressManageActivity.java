/*
 * Lists the user's saved addresses so one can be picked during order confirmation. onCreate and
 * every onRestart post the username to the address-list URL, and AddressListCallback handles the
 * reply. A tapped row is packed into a bundle and set as a RESULT_OK result, and the screen
 * finishes. ConfirmOrderActivity reads that result as request code 0. Adding an address opens
 * AddAddressActivity; returning from it triggers onRestart and so a new request.
 */
package com.nortebex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.b.a.HttpRequest;
import com.b.a.d.RequestParams;
import com.b.a.d.b.HttpMethod;
import com.nortebex.baseactivity.BaseApplication;
import com.nortebex.javabean.UserAddress;
import com.nortebex.utils.ApiUrls;
import com.nortebex.utils.NetworkChecker;
import com.nortebex.utils.NetworkErrorDialog;
import com.nortebex.utils.SessionUtils;
import com.nortebex.utils.UserSession;

import java.util.List;

public class ConfirmOrderAddressManageActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private ImageView backButton;
    private TextView addAddressButton;
    LinearLayout noAddressLayout;
    ListView addressList;

    /**
     * onItemClick reads this by list position, so it must hold the same items in the same order as
     * the ListView's adapter.
     */
    List<UserAddress> addresses;

    NetworkErrorDialog noNetworkHandler;
    private NetworkChecker networkStatus;

    /**
     * 获取收货地址列表信息
     */
    private void requestAddressList() {
        RequestParams params = new RequestParams();
        // Only the username is sent, as keyword; unlike the order requests, no token is added.
        params.addParam("keyword", UserSession.getUserName(BaseApplication.getContext()));
        String url = ApiUrls.getAddressListUrl();
        HttpRequest httpRequest = new HttpRequest();
        if (networkStatus.isNetworkAvailable()) {
            httpRequest.send(HttpMethod.POST, url, params, new AddressListCallback(this));
        } else {
            noNetworkHandler.show();
        }
    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.back);
        addAddressButton = (TextView) findViewById(R.id.addAddress);
        noAddressLayout = (LinearLayout) findViewById(R.id.noAddress);
        addressList = (ListView) findViewById(R.id.address);
        backButton.setOnClickListener(this);
        addAddressButton.setOnClickListener(this);
        addressList.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.addAddress:
                // Started without asking for a result; the new address shows up through the reload
                // in onRestart.
                startActivity(new Intent(this, AddAddressActivity.class));
                break;
            default:
                break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.confirm_order_address_manage);
        BaseApplication.addActivity("ConfirmOrderAddressManageActivity", this);
        noNetworkHandler = new NetworkErrorDialog(this);
        networkStatus = new NetworkChecker(this);
        initViews();
        requestAddressList();
    }

    @Override
    protected void onDestroy() {
        // Clears the session and cache each time this screen is destroyed, including after a pick.
        super.onDestroy();
        SessionUtils.clearSession(BaseApplication.getContext());
        SessionUtils.clearCache(BaseApplication.getContext());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("addressId", addresses.get(position).getId());
        bundle.putString("name", addresses.get(position).getRealUserName());
        bundle.putString("phone", addresses.get(position).getMobilePhone());
        // Province, city and area are joined with single spaces, and street and detail with one
        // space below.
        bundle.putString("provinceAddress", addresses.get(position).getProvinceName() + " " + addresses.get(position).getCityName() + " " + addresses.get(position).getAreaName());
        bundle.putString("detailAddress",
                addresses.get(position).getStreetName() + " "
                        + addresses.get(position).getDetailAddress());
        intent.putExtras(bundle);
        // The result must be set before finish so that ConfirmOrderActivity receives RESULT_OK and
        // the bundle.
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.finish();
        }
        // Returns true for every key, so back finishes the screen and all other keys, volume
        // included, are consumed with no effect.
        return true;
    }
    @Override
    protected void onRestart() {
        super.onRestart();
        // Runs when the user comes back from AddAddressActivity, so the list includes any address
        // added there.
        requestAddressList();
    }
}
