/*
 * Shows a grid of goods for a section, first from a cached JSON copy and then by requesting the
 * first 30 items from the server. onCreate sizes the banner image, fills the grid from the cache
 * when one exists and sends the request, whose reply goes to PrefectureListCallback.
 * refreshGridAdapter rebinds the grid to prefectureList each time it runs.
 */
package com.nortebex.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.b.a.HttpRequest;
import com.nortebex.adapter.PrefectureAdapter;
import com.nortebex.javabean.GoodsPrice;
import com.nortebex.utils.ApiUrls;
import com.nortebex.utils.UserSession;
import com.nortebex.viewutils.CalculateHeightGridview;

import java.util.ArrayList;
import java.util.List;

/**
 * 新专区列表
 *
 */
public class NewPrefectureActivity extends Activity implements OnClickListener {

	private ImageView backButton;
	private ImageView prefectureImage;
	
	private CalculateHeightGridview gridView = null;
	private PrefectureAdapter prefectureAdapter;
	List<GoodsPrice> prefectureList = null;
	
	com.google.gson.Gson jsonParser = null;
	
	/**
	 * Sets the view's height to the window width divided by aspectRatio, cut to an int: a
	 * 1080-pixel width with 2.089 gives 516. The view's layout params must be
	 * LinearLayout.LayoutParams, or the cast throws.
	 */
	private void setAspectRatio(View v, Double aspectRatio) {  
        
		Display display = getWindowManager().getDefaultDisplay();
		int windowW = display.getWidth();
		
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) v.getLayoutParams();
		params.height = (int)(windowW/aspectRatio);
		
		v.setLayoutParams(params);
    }  
	
	/**
	 * Reads the cache under the key newPrefectureActivity, and a null or empty value skips it.
	 * Otherwise Gson parses it into the list, using the type that GoodsPriceListType supplies.
	 */
	private void loadCachedList(){
		String json = UserSession.getCache(this, "newPrefectureActivity");
		
		if(json!=null&&!"".equals(json)){
			prefectureList = jsonParser.fromJson(json, new GoodsPriceListType(this).getType());
			refreshGridAdapter();
		}
	}
	
	private void loadRemoteList(){
		com.b.a.d.RequestParams params = new com.b.a.d.RequestParams();
		params.addParam("page", "1");
		// The request is fixed to page 1 with 30 rows, and its reply is handled by
		// PrefectureListCallback.
		params.addParam("rows", "30");
		
		HttpRequest request = new HttpRequest();
		String url = ApiUrls.getNewPrefectureUrl();
		request.send(com.b.a.d.b.HttpMethod.POST, url, params, new PrefectureListCallback(this));
	}
	
	private void initViews(){
		
		backButton = (ImageView) findViewById(R.id.back);
		prefectureImage = (ImageView) findViewById(R.id.prefectureImg);
		gridView = (CalculateHeightGridview) findViewById(R.id.grid);
		
		setAspectRatio(prefectureImage, 2.089);
		
		backButton.setOnClickListener(this);
	}
	
	/**
	 * A null list is replaced by an empty one so the adapter never gets null; a new adapter is
	 * built on each call.
	 */
	protected void refreshGridAdapter(){
		
		if(prefectureList==null){
			prefectureList = new ArrayList<GoodsPrice>();
		}

		prefectureAdapter = new PrefectureAdapter(this, prefectureList);
		gridView.setAdapter(prefectureAdapter);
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
		setContentView(R.layout.new_prefecture);
		
		// Gson is created before loadCachedList, which uses it to parse the cache.
		jsonParser = new com.google.gson.Gson();
		
		initViews();
		loadCachedList();
		loadRemoteList();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode==KeyEvent.KEYCODE_BACK){
			finish();
		}
		return true;
	}
}
