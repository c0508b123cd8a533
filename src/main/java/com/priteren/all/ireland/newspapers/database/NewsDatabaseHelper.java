/*
 * Opens the irnewsdb1.sqlite database at schema version 1 through SQLiteOpenHelper and drops its
 * four tables when the version changes.
 */
package com.priteren.all.ireland.newspapers.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class NewsDatabaseHelper extends SQLiteOpenHelper {
  final NewsDatabase newsDatabase;

  public NewsDatabaseHelper(final NewsDatabase newsDatabase, Context context) {

    super(context, "irnewsdb1.sqlite", null, 1);
    this.newsDatabase = newsDatabase;

  }

  @Override
public void onCreate(SQLiteDatabase db) {

  }

  /**
   * IF EXISTS skips any table that is missing, and onCreate, which creates nothing, then runs on
   * the emptied database.
   */
  @Override
public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    try {
      db.execSQL("DROP TABLE IF EXISTS irnp_news");
      db.execSQL("DROP TABLE IF EXISTS news_added_by_user");
      db.execSQL("DROP TABLE IF EXISTS bookmarks");
      db.execSQL("DROP TABLE IF EXISTS irnp_city");
      this.onCreate(db);
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

}
