/*
 * Shows adverts for one ad position as a top image followed by grouped rows, and the top image's
 * height follows the screen width. onCreate builds the views, an image loader, the network helpers
 * and an adapter over mainLists, then calls readIntent, which always calls loadAds. loadAds posts
 * the position, or a fixed default when none is given, with TemplateFourAdsCallback. buildRows
 * uses the first ad for the top image, packs the following ads into rows of seven for the adapter,
 * and closes the screen when fewer than eight ads are present.
 */
package com.nortebex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.b.a.HttpRequest;
import com.b.a.ImageLoader;
import com.b.a.d.RequestParams;
import com.b.a.d.b.HttpMethod;
import com.nortebex.adapter.MainListAdapter;
import com.nortebex.javabean.AdvertiseManager;
import com.nortebex.javabean.MainList;
import com.nortebex.utils.ApiUrls;
import com.nortebex.utils.Constants;
import com.nortebex.utils.Dimens;
import com.nortebex.utils.NetworkChecker;
import com.nortebex.utils.NetworkErrorDialog;
import com.nortebex.viewutils.CalculateHeightListView;

import java.util.ArrayList;
import java.util.List;

public class TemplateFourActivity extends Activity implements View.OnClickListener {

	private ImageView backButton;
	private FrameLayout imageContainer;
	private ImageView topImage;
	private CalculateHeightListView listView;
    private String adPosition;//广告位置

    List<AdvertiseManager> ads = null;
    private List<MainList> mainLists = null;

    private NetworkChecker netChecker = null;
    NetworkErrorDialog netErrorView = null;
    private MainListAdapter adapter = null;
    private ImageLoader imageLoader=null;

    /**
     * Sets the view's height to the display width divided by ratio; for example, a width of 1080
     * px at ratio 1.6 gives 675 px. The view must sit in a LinearLayout, or the cast throws
     * ClassCastException.
     */
    private void setHeightByRatio(View view, double ratio) {
        int width = getWindowManager().getDefaultDisplay().getWidth();
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        layoutParams.height = (int) (width / ratio);
        view.setLayoutParams(layoutParams);
    }

    private void readIntent() {
        Intent intent = this.getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            adPosition = bundle.getString("adPositionNo");
        }
        // loadAds runs even without extras; the position then stays null and loadAds uses its
        // default.
        loadAds();
    }
    private void initImageLoader(){
    	this.imageLoader = new ImageLoader(this, 
				Constants.imageCachePath,Dimens.getMemoryCacheSize(), Dimens.getDiskCacheSize());
		this.imageLoader.setFailedImage(R.drawable.transparent);
		this.imageLoader.setLoadingImage(R.drawable.demo);
		this.imageLoader.setDiskCacheEnabled(true);
    }

    private void loadAds() {
        if (netChecker.isNetworkAvailable()) {
            HttpRequest http = new HttpRequest();
            RequestParams params = new RequestParams();
            // A null or empty position falls back to the fixed default position value.
            if (adPosition != null && !"".equals(adPosition)) {
                params.addParam("local", adPosition);
            } else {
                params.addParam("local", "99994");
            }
            params.addParam("stateId", "1");
            http.send(HttpMethod.POST, ApiUrls.getAdvertiseUrl(), params, new TemplateFourAdsCallback(this));
        } else {
            netErrorView.show();
        }

    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.back);
        imageContainer = (FrameLayout) findViewById(R.id.fragment_image);
        topImage = (ImageView) findViewById(R.id.top_image);
        listView = (CalculateHeightListView) findViewById(R.id.templateFour_list);

        setHeightByRatio(imageContainer, 1.6);
        backButton.setOnClickListener(this);
    }

    protected void buildRows() {
        // Eight ads is the minimum: one for the top image plus one full row of seven.
        if (ads != null && ads.size() >= 8) {
        	// first ad is the top image, the rest are grouped into rows of seven
        	imageLoader.display(topImage, ApiUrls.getImageBaseUrl()+ads.get(0).getPicName());
        	// Integer division drops leftover ads. With 20 ads, (20-1)/7 = 2 rows use indices 1 to
        	// 14, and ads 15 to 19 are not shown.
        	int count = (ads.size()-1) / 7;

        	for (int i = 0; i < count; i++) {
        		List<AdvertiseManager> manager = new ArrayList<AdvertiseManager>();
        		MainList mainList = new MainList();
        		for (int j = 1; j<8; j++) {
        			// Row i takes indices i*7+1 through i*7+7, so row 0 covers 1 to 7 and row 1
        			// covers 8 to 14; index 0 is never included in a row.
        			manager.add(ads.get(i*7+j));
        		}
        		mainList.setJudge("four");
        		mainList.setAdvertiseManagers(manager);
        		mainLists.add(mainList);
        	}
        	// mainLists is the same list the adapter was built with, so notifying the adapter is
        	// enough to show the new rows. Rows are appended, not replaced.
        	adapter.notifyDataSetChanged();
        } else {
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
        setContentView(R.layout.template_four);
        initViews();
        // The image loader is created before the adapter because the adapter takes it as an
        // argument.
        initImageLoader();
        netChecker = new NetworkChecker(this);
        netErrorView = new NetworkErrorDialog(this);
        // mainLists and the adapter must exist before readIntent, since buildRows appends to
        // mainLists and notifies the adapter.
        mainLists = new ArrayList<MainList>();
        adapter = new MainListAdapter(this, mainLists,imageLoader);
        listView.setAdapter(adapter);
        readIntent();
    }

}
