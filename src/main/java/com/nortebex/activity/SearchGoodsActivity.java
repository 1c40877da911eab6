/*
 * Search screen that shows two sets of keyword buttons: hot searches fetched from the server, and
 * the user's own history kept in the SQLite table search_history. A search records the keyword
 * unless it is already stored, then opens SecondClassGoodsActivity with it as the "keyword" extra.
 * History is rebuilt on create, after clearing and on restart; the database helper is closed on
 * stop. hotSearches must be filled before showHotSearches runs, and HotSearchCallback receives the
 * server's reply.
 */
package com.nortebex.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.b.a.HttpRequest;
import com.b.a.d.b.HttpMethod;
import com.nortebex.baseactivity.BaseApplication;
import com.nortebex.javabean.HotSearch;
import com.nortebex.utils.HistoryDatabaseHelper;
import com.nortebex.utils.ApiUrls;
import com.nortebex.utils.SessionUtils;
import com.nortebex.viewutils.FlowLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SearchGoodsActivity extends Activity implements View.OnClickListener{
	private EditText searchInput;
	private FlowLayout hotSearchFlow;
	private TextView searchButton;
	private LinearLayout recordLayout;
	private FlowLayout recordFlow;
	private ImageView deleteRecordButton;
	private HistoryDatabaseHelper historyDatabase;
	private String hotSearchUrl=ApiUrls.getHotSearchUrl();
	Gson gson;
	List<HotSearch> hotSearches;
	
	/**
	 * Takes the keyword from column index 1 of each row, so the table's second column must hold
	 * it. The loop starts from the cursor's current position, and the caller must close the
	 * cursor.
	 */
	private List<String> readKeywords(Cursor cursor){
		List<String> keywords=new ArrayList<String>();
		while(cursor.moveToNext()){
			String keyword=cursor.getString(1);
			keywords.add(keyword);
		}
		return keywords;
	}
	
	/**
	 * Removes old buttons first so repeated calls do not duplicate them. Reversing the rows as the
	 * query returns them puts, with insertion order, the latest search first: stored a, b, c shows
	 * c, b, a.
	 */
	private void loadHistory(){
		recordFlow.removeAllViews();
		SQLiteDatabase sqLiteDatabase=historyDatabase.getReadableDatabase();
		Cursor cursor=sqLiteDatabase.rawQuery("select * from search_history",null);
		List<String> keywordList=readKeywords(cursor);
		Collections.reverse(keywordList);
		// With no rows, the whole history section is hidden, including its delete button.
		if(keywordList.size()==0){
			recordLayout.setVisibility(View.GONE);
		}else{
			recordLayout.setVisibility(View.VISIBLE);
		for(int record=0;record<keywordList.size();record++){
			Button historyButton=new Button(this);
			historyButton.setTextSize(14);
			historyButton.setText(keywordList.get(record));
			historyButton.setMaxLines(1);
			historyButton.setGravity(Gravity.CENTER_VERTICAL);
			historyButton.setBackgroundResource(R.drawable.textshap);
			historyButton.setTextColor(getResources().getColor(R.color.orange_yellow));
			historyButton.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
			historyButton.setOnClickListener(new RecordClickListener(this,historyButton));
		    RelativeLayout.LayoutParams recordHeightLp=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
				recordFlow.addView(historyButton,recordHeightLp);
			}
		}
		// Closed only after every row has been read into the list.
		cursor.close();
	}

	/**
	 * The keyword is bound as a parameter, so quotes in it are not parsed as SQL; the first column
	 * receives null.
	 */
	private void saveKeyword(SQLiteDatabase sqLiteDatabase,String keyword){
		sqLiteDatabase.execSQL("insert into search_history values(null,?)", new String[] { keyword });
	}
	
	/**
	 * Matching is exact and case-sensitive, so "Phone" is stored even when "phone" already is. The
	 * full table is read and checked before any insert.
	 */
	private void recordSearch(String keyword){
		SQLiteDatabase sqLiteDatabase=historyDatabase.getReadableDatabase();
		Cursor cursor=sqLiteDatabase.rawQuery("select * from search_history",null);
		List<String> keywordList=readKeywords(cursor);
		cursor.close();
		boolean saveRecord=true;
		for(int index=0;index<keywordList.size();index++){
			if(keywordList.get(index).equals(keyword)){
				saveRecord=false;
				break;
			}
		}
		if(saveRecord){
			saveKeyword(historyDatabase.getReadableDatabase(),keyword);
		}
}
	private void initViews(){
		searchInput=(EditText)findViewById(R.id.head_shoushuo);
		hotSearchFlow=(FlowLayout)findViewById(R.id.search_mFlow);
		searchButton=(TextView)findViewById(R.id.search_button);
		recordLayout=(LinearLayout)findViewById(R.id.recordLayout);
		recordFlow=(FlowLayout)findViewById(R.id.record_mFlow);
		deleteRecordButton=(ImageView)findViewById(R.id.delete_record);
		searchButton.setOnClickListener(this);
		deleteRecordButton.setOnClickListener(this);
	}
	
	/**
	 * Posts with no parameters; the reply goes to HotSearchCallback.
	 */
	private void loadHotSearches(){
		HttpRequest httpRequest=new HttpRequest();
		httpRequest.send
		(HttpMethod.POST, hotSearchUrl, new HotSearchCallback(this));
	}


	/**
	 * Caps the buttons: with more than 10 items it builds 11, otherwise one per item, so 15 items
	 * give 11 and 7 give 7. Keywords that are empty or the text "null" are skipped but still count
	 * toward the cap, so 12 items with one empty among the first 11 show 10.
	 */
	final void showHotSearches(){
		hotSearchFlow.removeAllViews();
		int searchCount;
		if(hotSearches.size()>10){
			searchCount=11;
		}else{
			searchCount=hotSearches.size();
		}
		for(int i=0;i<searchCount;i++){
			Button btn=new Button(this);
			btn.setTextSize(14);
			btn.setText(hotSearches.get(i).getKeyword());
			btn.setTextColor(getResources().getColor(R.color.orange_yellow));
			btn.setMaxLines(1);
			btn.setGravity(Gravity.CENTER_VERTICAL);
			btn.setBackgroundResource(R.drawable.textshap);
			btn.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
			btn.setOnClickListener(new HotSearchClickListener(this,btn));
			RelativeLayout.LayoutParams lpHotSearch=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			if(!"".equals(hotSearches.get(i).getKeyword())&&!hotSearches.get(i).getKeyword().equals("null")){
				hotSearchFlow.addView(btn, lpHotSearch);
			}
		}
	}
	
	//清空搜索记录并删除flowLayout
	private void clearHistory(){
		// Deletes every row, then loadHistory finds none and hides the section.
		SQLiteDatabase sqLiteDatabase=historyDatabase.getReadableDatabase();
		sqLiteDatabase.execSQL("delete from search_history");
		loadHistory();
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.delete_record:
			clearHistory();
			break;

		case R.id.search_button:
			// TextUtils.isEmpty only rejects zero length, so a keyword of spaces is still searched
			// and recorded.
			if(TextUtils.isEmpty(searchInput.getText())){
				Toast.makeText(SearchGoodsActivity.this, "请输入关键字搜索", Toast.LENGTH_SHORT).show();
			}else{
				// The keyword is recorded and copied into the extra before the input is cleared,
				// since clearing first would send an empty keyword.
				recordSearch(searchInput.getText().toString());
				Intent intent=new Intent(this,SecondClassGoodsActivity.class);
				intent.putExtra("keyword", searchInput.getText().toString());
				searchInput.setText("");
				startActivity(intent);
			}
			break;
	}
		
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_goods);
		BaseApplication.addActivity("SearchGoodsActivity",this);
		// The helper is built on the application context rather than this activity.
		historyDatabase=new HistoryDatabaseHelper(BaseApplication.getContext(),"xmsh201.db",1);
		gson=new Gson();
		initViews();
		loadHotSearches();
		// Hot searches arrive asynchronously through the callback, while history is read at once
		// on this thread.
		loadHistory();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		SessionUtils.clearCache(BaseApplication.getContext());
		SessionUtils.clearSession(BaseApplication.getContext());
		
	}
	@Override
	protected void onStop() {
		super.onStop();
		// Closing on stop is undone on return: onRestart calls loadHistory, which opens the
		// database again through getReadableDatabase.
		if(historyDatabase!=null){
		historyDatabase.close();
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == event.KEYCODE_BACK) {
			finish();
		}
		// Every key-down is reported as handled; back also finishes the screen.
		return true;
	}
	@Override
	protected void onRestart() {
		super.onRestart();
		// Rebuilds history on return so searches recorded before leaving appear on screen.
		loadHistory();
	}
	
}
