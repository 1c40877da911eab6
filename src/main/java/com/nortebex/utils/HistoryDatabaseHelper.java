/*
 * onCreate makes the search_history table the first time the caller's named database is opened. id
 * is an autoincrement key and keyword is free text without a uniqueness rule, so the same keyword
 * can be stored twice.
 */
package com.nortebex.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 搜索记录数据库: table search_history (id, keyword).
 */
public class HistoryDatabaseHelper extends SQLiteOpenHelper {

	public HistoryDatabaseHelper(Context context, String name, int version) {
		super(context, name, null, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table search_history (id integer primary key autoincrement, keyword text)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
