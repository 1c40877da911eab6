/*
 * Lets the user pick one of the coupons handed in by the calling screen under
 * "userAvailableTickets". Tapping a coupon whose isUse is "yes" returns its ticket number with
 * RESULT_OK and closes the screen. Tapping any other row does nothing, and back finishes without
 * setting a result.
 */
package com.nortebex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.nortebex.adapter.CouponAdapter;
import com.nortebex.baseactivity.BaseApplication;
import com.nortebex.javabean.UserTickets;
import com.nortebex.utils.SessionUtils;

import java.util.List;

/**
 * 选择优惠券
 * */
public class CouponsChooseActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {
    // 返回按钮
    private ImageView backButton;
    // 优惠券列表
    private ListView couponsList;
    // 可用优惠卷
    private List<UserTickets> userTickets;

    private void readIntentExtras() {
        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            // Unchecked cast of the serialized list. It stays null when the extra or the whole
            // bundle is missing.
            userTickets = (List<UserTickets>) bundle.getSerializable("userAvailableTickets");
        }
    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.back);
        couponsList = (ListView) findViewById(R.id.coupons);
        // Runs after readIntentExtras in onCreate, so the adapter gets the list passed in (or
        // null).
        couponsList.setAdapter(new CouponAdapter(this, userTickets));
        backButton.setOnClickListener(this);
        couponsList.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
            break;
            default:
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.coupons_choose);
        BaseApplication.addActivity("CouponsChooseActivity", this);
        readIntentExtras();
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the session and cache each time this screen is destroyed.
        SessionUtils.clearSession(BaseApplication.getContext());
        SessionUtils.clearCache(BaseApplication.getContext());
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
        // The row position indexes userTickets directly. Only the exact string "yes" qualifies,
        // and putting the constant first means a null isUse is simply skipped.
        if ("yes".equals(userTickets.get(index).getIsUse())  ) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();

            bundle.putString("ticketNo", userTickets.get(index).getTicketNo());
            intent.putExtras(bundle);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }
}
