/*
 * Shows a sale page with a banner image, a list and a footer image. onCreate binds the views,
 * sizes the footer from the screen width and sends two requests to the same advertise endpoint:
 * "local" 665 goes to FooterCallback and 666 to BannerCallback. Neither request checks the network
 * first. Tapping back or the footer closes the screen.
 */
package com.nortebex.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.b.a.HttpRequest;
import com.nortebex.adapter.AdvertiseAdapter;
import com.nortebex.javabean.AdvertiseManager;
import com.nortebex.utils.ApiUrls;

import java.util.ArrayList;
import java.util.List;

/**
 * 特卖会列表
 * */
public class DoubleTweleActivity extends Activity implements View.OnClickListener {
    private ImageView backButton;
    ImageView bannerImage;
    ListView advertiseList;
    private ImageView footerImage;
    /**
     * Starts as an empty list, created in onCreate before either request is sent.
     */
    List<AdvertiseManager> advertises;
    AdvertiseAdapter advertiseAdapter;
    com.b.a.ImageLoader imageLoader = null;

    /**
     * 设置页脚高度
     * */
    private void setFooterHeight(View footerImage) {
        // 屏幕宽度
        int width = getWindowManager().getDefaultDisplay().getWidth();
        // 页脚布局参数
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) footerImage.getLayoutParams();

        // The footer height is the screen width divided by 8.33. A 1080-pixel-wide screen gives
        // 129.65, which the int cast truncates to 129.
        params.height = (int) (width / 8.33);
        footerImage.setLayoutParams(params);
    }

    private void requestBanners() {
        com.b.a.d.RequestParams params = new com.b.a.d.RequestParams();

        // The banner uses local code "666"; the footer request below uses "665".
        params.addParam("local", "666");
        params.addParam("stateId", "1");

        String url = ApiUrls.getAdvertiseUrl();
        HttpRequest request = new HttpRequest();
        request.send(com.b.a.d.b.HttpMethod.POST, url, params, new BannerCallback(this));
    }

    /**
     * 请求页脚
     * */
    private void requestAdvertises() {
        com.b.a.d.RequestParams params = new com.b.a.d.RequestParams();

        params.addParam("local", "665");
        params.addParam("stateId", "1");

        String url = ApiUrls.getAdvertiseUrl();
        HttpRequest request = new HttpRequest();
        request.send(com.b.a.d.b.HttpMethod.POST, url, params, new FooterCallback(this));
    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.back);
        bannerImage = (ImageView) findViewById(R.id.twele_image);
        advertiseList = (ListView) findViewById(R.id.twele_listView);
        footerImage = (ImageView) findViewById(R.id.twele_footer);
        // Runs after findViewById, so the footer's layout params come from the inflated layout.
        // The cast assumes its parent is a LinearLayout.
        setFooterHeight(footerImage);
        backButton.setOnClickListener(this);
        bannerImage.setOnClickListener(this);
        footerImage.setOnClickListener(this);
    }

    /**
     * 调整Banner图片高度
     * */
    protected void adjustBannerHeight() {
        // 屏幕宽度
        int width = getWindowManager().getDefaultDisplay().getWidth();
        // Banner图片布局参数
        LinearLayout.LayoutParams imgParams = (LinearLayout.LayoutParams) bannerImage.getLayoutParams();

        // The banner height is the screen width divided by 2.5, so a 1080-pixel-wide screen gives
        // 432.
        imgParams.height = (int) (width / 2.5);
        bannerImage.setLayoutParams(imgParams);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
            // A footer tap closes the screen just as back does. Banner taps arrive here too but
            // fall to the default case.
            case R.id.twele_footer:
                finish();
            break;
            default:
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.double_twele);
        // The image loader and the empty list are created before initViews and the two requests.
        imageLoader = new com.b.a.ImageLoader(this);
        advertises = new ArrayList<AdvertiseManager>();
        initViews();
        requestAdvertises();
        requestBanners();
    }
}
