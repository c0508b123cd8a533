/*
 * Wraps a bundled SQLite file of newspapers and cities, plus tables for news a user adds and for
 * bookmarks, behind plain Java methods that return model objects. On construction it checks for
 * the database file in the app's database directory and, if the file is absent, copies it from
 * assets through ensureDatabase and copyDatabaseFromAssets. Each query or write method then gets a
 * database from dbHelper, maps cursor rows into Paper, Record or NewsItem objects, or maps
 * arguments into ContentValues, and closes the database in a finally block. Exceptions are caught
 * inside each of these methods and printed, so callers see an empty list, null, 0 or -1 instead of
 * an exception.
 */
package com.priteren.all.ireland.newspapers.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteStatement;

import com.priteren.all.ireland.newspapers.model.NewsItem;
import com.priteren.all.ireland.newspapers.model.Paper;
import com.priteren.all.ireland.newspapers.model.Record;
import com.priteren.all.ireland.newspapers.util.ErrorLogger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedList;

/**
 * Database access for newspapers, cities, user added news and bookmarks.
 */
public class NewsDatabase {
	/**
	 * Source of every SQLiteDatabase handle used below; built with this instance and the context,
	 * and closed by close().
	 */
	private NewsDatabaseHelper dbHelper;
	/**
	 * Used to locate the database file on the device and to open the bundled asset of the same
	 * name.
	 */
	private Context context;

	public NewsDatabase(Context context) {
		// Exceptions from building the helper or preparing the file are printed and swallowed, so
		// construction itself does not throw one.
		try {
			this.context = context;
			dbHelper = new NewsDatabaseHelper(this, context);

			String DB_PATH = "/data/data/" + context.getPackageName() + "/databases/";
			String DB_NAME = "irnewsdb1.sqlite";

			// ensureDatabase repeats this check itself so it can also be called on its own; the
			// outer check only skips that call when the file is already there.
			if (!databaseExists()) {
				ensureDatabase();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Check whether the database file exists in data/data/Package
	 * name/databases/
	 * 
	 * @return true if the database file exists
	 */
	private boolean databaseExists() {
		try {

			// Rebuilds the full path from the parent directory of getDatabasePath, which names the
			// same file that getDatabasePath points to directly.
			String DB_PATH = context.getDatabasePath("irnewsdb1.sqlite").getParent() + "/";
			String DB_NAME = "irnewsdb1.sqlite";
			File f = new File(DB_PATH + DB_NAME);
			// Only presence is tested, not size or content, so any file at this path counts as the
			// database and stops the copy.
			if (f.exists()) {
				return true;
			} else {
				return false;
			}
		} catch (SQLiteException e) {
			System.out.println("Database doesn't exist");
		}

		return false;
	}

	/**
	 * Method for copying the database file from assets folder to
	 * data/data/package name/databases
	 * 
	 */
	private void copyDatabaseFromAssets() throws IOException {
		try {
			// Writes to the same path that databaseExists checks, so a finished copy makes later
			// existence checks true.
			String DB_PATH = context.getDatabasePath("irnewsdb1.sqlite").getParent() + "/";
			String DB_NAME = "irnewsdb1.sqlite";
			// Open local db as the input stream
			InputStream myInput = context.getAssets().open(DB_NAME);

			// Path to the just created empty db
			String outFileName = DB_PATH + DB_NAME;

			// Open the empty db as the output stream
			OutputStream myOutput = new FileOutputStream(outFileName);

			// transfer bytes from the input file to the output file
			byte[] buffer = new byte[1024];
			int length;
			// read returns -1 at the end of the stream, which ends the loop, and each pass writes
			// only the bytes actually read; for example a 2500-byte asset is written as 1024, 1024
			// and 452 bytes.
			while ((length = myInput.read(buffer)) > 0) {
				myOutput.write(buffer, 0, length);
			}

			// Close the streams
			myOutput.flush();
			myOutput.close();
			myInput.close();
		} catch (Exception e) {
			// A failed copy is logged and its partial file removed rather than kept as the database.
			ErrorLogger.log(e);
			// Since databaseExists tests only whether the file exists, removing it means the next
			// construction or ensureDatabase call tries the copy again.
			context.getDatabasePath("irnewsdb1.sqlite").delete();
		}
	}

	/**
	 * Used to get the News page
	 * 
	 * @param pageNumber
	 * @param pageSize
	 */
	public LinkedList<Paper> getNewsPage(int pageNumber, int pageSize) {
		// Returns at most pageSize papers, one per distinct Name, sorted without regard to case;
		// the list is empty when nothing matches or any step throws.
		SQLiteDatabase database = null;
		LinkedList<Paper> papers = new LinkedList<Paper>();
		Paper paper = null;
		try {
			database = dbHelper.getReadableDatabase();

			// SQLite reads LIMIT a, b as offset a and count b, so pageNumber is the number of rows
			// skipped, not a page index: pageNumber 20 with pageSize 10 yields the 21st to 30th
			// names. GROUP BY Name folds rows that share a name into one row, whose other columns
			// come from one row of that group.
			Cursor cursor = database.rawQuery("SELECT  * FROM irnp_news GROUP BY Name ORDER BY Name COLLATE NOCASE ASC LIMIT '" + pageNumber
					+ "','" + pageSize + "'", null);
			// Places the cursor on the first result so the loop below starts there; the count
			// check then skips the mapping when the query returned no rows.
			cursor.moveToFirst();
			if (cursor != null && cursor.getCount() > 0) {
				// Column indexes are looked up once per query rather than once per row. A column
				// missing from the table gives -1, and the first read with it throws, so the
				// method returns the list built so far.
				int idIdx = cursor.getColumnIndex("ID");
				int iconIdx = cursor.getColumnIndex("News_Icon");
				int nameIdx = cursor.getColumnIndex("Name");
				int iconUrlIdx = cursor.getColumnIndex("Icon_Url");
				int urlIdx = cursor.getColumnIndex("Url");
				int statusIdx = cursor.getColumnIndex("Status");
				int timestampIdx = cursor.getColumnIndex("Timestamp");
				int dateTimeIdx = cursor.getColumnIndex("DateTime");
				int toastIdx = cursor.getColumnIndex("toast");

				while (!cursor.isAfterLast()) {
					paper = new Paper();
					paper.setId(cursor.getInt(idIdx));
					paper.setTitle(cursor.getString(nameIdx));
					paper.setStatus(cursor.getString(statusIdx));
					paper.setDate(cursor.getString(dateTimeIdx));
					paper.setThumbnail(cursor.getBlob(iconIdx));
					paper.setIconUrl(cursor.getString(iconUrlIdx));
					paper.setUrl(cursor.getString(urlIdx));
					paper.setTimestamp(cursor.getString(timestampIdx));
					paper.setToast(cursor.getInt(toastIdx));
					papers.add(paper);
					cursor.moveToNext();
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Closing in finally releases the handle on both the success path and the error path;
			// database stays null if opening failed, hence the check.
			if (database != null) {
				database.close();
			}
		}

		return papers;
	}

	/**
	 * Used to search news page
	 * 
	 * @param name
	 * @param pageNumber
	 * @param pageSize
	 */
	public LinkedList<Paper> searchNewsPage(String name, int pageNumber, int pageSize) {
		// Same mapping and paging as getNewsPage, limited to names that contain name.
		SQLiteDatabase database = null;
		LinkedList<Paper> papers = new LinkedList<Paper>();
		Paper paper = null;
		try {
			database = dbHelper.getReadableDatabase();

			// The search text is bound as a parameter and wrapped in % on both sides, so LIKE
			// matches it anywhere in Name, and SQLite's LIKE ignores ASCII case. A null name
			// becomes the literal text null between the wildcards. Paging again treats pageNumber
			// as a row offset.
			Cursor cursor = database.rawQuery("SELECT  * FROM irnp_news where Name Like ? GROUP BY Name ORDER BY Name COLLATE NOCASE ASC LIMIT '"
					+ pageNumber + "','" + pageSize + "' ", new String[] { "%" + name + "%" });
			cursor.moveToFirst();

			if (cursor != null && cursor.getCount() > 0) {
				int idIdx = cursor.getColumnIndex("ID");
				int iconIdx = cursor.getColumnIndex("News_Icon");
				int nameIdx = cursor.getColumnIndex("Name");
				int iconUrlIdx = cursor.getColumnIndex("Icon_Url");
				int urlIdx = cursor.getColumnIndex("Url");
				int statusIdx = cursor.getColumnIndex("Status");
				int timestampIdx = cursor.getColumnIndex("Timestamp");
				int dateTimeIdx = cursor.getColumnIndex("DateTime");
				int toastIdx = cursor.getColumnIndex("toast");

				// Rows here get no city id, unlike those from searchNewsByName and getNewsByCity.
				while (!cursor.isAfterLast()) {
					paper = new Paper();
					paper.setId(cursor.getInt(idIdx));
					paper.setTitle(cursor.getString(nameIdx));
					paper.setStatus(cursor.getString(statusIdx));
					paper.setDate(cursor.getString(dateTimeIdx));
					paper.setThumbnail(cursor.getBlob(iconIdx));
					paper.setIconUrl(cursor.getString(iconUrlIdx));
					paper.setUrl(cursor.getString(urlIdx));
					paper.setTimestamp(cursor.getString(timestampIdx));
					paper.setToast(cursor.getInt(toastIdx));
					papers.add(paper);
					cursor.moveToNext();
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (database != null) {
				database.close();
			}
		}

		return papers;
	}

	/**
	 * Used to close database after work
	 */
	public void close() {
		// Errors while closing are printed and ignored, so this can be called during cleanup
		// without a surrounding try block.
		try {
			dbHelper.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Used to get news icon by news id
	 * 
	 * @param newsId
	 */
	public byte[] getNewsIcon(int newsId) {
		// Returns the News_Icon blob of the first row with this ID, or null when no row matches or
		// the query fails.
		SQLiteDatabase database = null;
		byte[] icon = null;
		try {
			database = dbHelper.getReadableDatabase();

			// The id goes into the selection as a quoted literal, ID='7' for newsId 7, rather than
			// being bound as an argument.
			Cursor cursor = database.query("irnp_news", new String[] { "ID", "News_Icon" }, "ID='" + newsId + "'", null, null, null, null);
			cursor.moveToFirst();
			int iconIdx = cursor.getColumnIndex("News_Icon");

			if (cursor != null && cursor.getCount() > 0) {
				// Only the first matching row is read if several rows share the id.
				icon = cursor.getBlob(iconIdx);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (database != null) {
				database.close();
			}
		}
		return icon;
	}

	/**
	 * Used to get news icon by url
	 * 
	 * @param url
	 */
	public byte[] getNewsIconByUrl(String url) {
		// Looks up the icon by its Icon_Url instead of by ID and returns the blob of the first
		// matching row, or null if none matches or the query fails.
		SQLiteDatabase database = null;
		byte[] icon = null;
		try {

			database = dbHelper.getReadableDatabase();

			// String.valueOf turns a null url into the text null, so the bound argument is never a
			// Java null, and a null url matches only rows that store the text null.
			Cursor cursor = database.query("irnp_news", new String[] { "News_Icon", "Icon_Url" }, "Icon_Url=?",
					new String[] { String.valueOf(url) }, null, null, null);

			cursor.moveToFirst();
			int iconIdx = cursor.getColumnIndex("News_Icon");

			if (cursor != null && cursor.getCount() > 0) {
				icon = cursor.getBlob(iconIdx);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (database != null) {
				database.close();
			}
		}
		return icon;
	}

	/**
	 * Used to get All cities with start position and lengh or page number
	 */
	public LinkedList<Record> getCityPage(int pageNumber, int pageSize) {
		// Returns cities ordered by city_name, each as a Record holding id, name and county id;
		// the list is empty when there are no rows or on error.
		SQLiteDatabase database = null;
		LinkedList<Record> cities = new LinkedList<Record>();
		Record city = null;
		try {
			database = dbHelper.getReadableDatabase();
			// As in the news pages, LIMIT takes pageNumber as the number of rows to skip and
			// pageSize as the row count, so 0 and 25 give the first 25 cities. There is no GROUP
			// BY here, so cities that share a name all appear.
			Cursor cursor = database.rawQuery("SELECT * FROM irnp_city order by city_name ASC LIMIT '" + pageNumber + "','" + pageSize
					+ "' ", null);
			cursor.moveToFirst();
			if (cursor != null && cursor.getCount() > 0) {
				int cityIdIdx = cursor.getColumnIndex("id");
				int cityNameIdx = cursor.getColumnIndex("city_name");
				int countyIdIdx = cursor.getColumnIndex("county_id");

				while (!cursor.isAfterLast()) {
					city = new Record();
					city.setId(cursor.getInt(cityIdIdx));
					city.setLabel(cursor.getString(cityNameIdx));
					city.setCountyId(cursor.getInt(countyIdIdx));
					cities.add(city);
					cursor.moveToNext();
				}

			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (database != null) {
				database.close();
			}
		}

		return cities;
	}

	/**
	 * Used to search news by name
	 * 
	 * @param name
	 */
	public LinkedList<Paper> searchNewsByName(String name) {
		// Like searchNewsPage but without paging: returns every distinct name that contains name,
		// and also fills in each Paper's city id.
		SQLiteDatabase database = null;
		LinkedList<Paper> papers = new LinkedList<Paper>();
		Paper paper = null;
		try {
			database = dbHelper.getReadableDatabase();

			// GROUP BY Name keeps one row per name, so two papers with the same name in different
			// cities appear once, with the city id of whichever row SQLite kept.
			Cursor cursor = database.rawQuery("select * from irnp_news where Name LIKE ? GROUP BY Name ORDER BY Name COLLATE NOCASE ASC",
					new String[] { "%" + name + "%" });
			cursor.moveToFirst();
			if (cursor != null && cursor.getCount() > 0) {
				int idIdx = cursor.getColumnIndex("ID");
				int iconIdx = cursor.getColumnIndex("News_Icon");
				int nameIdx = cursor.getColumnIndex("Name");
				int iconUrlIdx = cursor.getColumnIndex("Icon_Url");
				int urlIdx = cursor.getColumnIndex("Url");
				int statusIdx = cursor.getColumnIndex("Status");
				int timestampIdx = cursor.getColumnIndex("Timestamp");
				int dateTimeIdx = cursor.getColumnIndex("DateTime");
				int toastIdx = cursor.getColumnIndex("toast");
				int cityIdIdx = cursor.getColumnIndex("city_id");

				while (!cursor.isAfterLast()) {
					paper = new Paper();
					paper.setId(cursor.getInt(idIdx));
					paper.setTitle(cursor.getString(nameIdx));
					paper.setStatus(cursor.getString(statusIdx));
					paper.setDate(cursor.getString(dateTimeIdx));
					paper.setThumbnail(cursor.getBlob(iconIdx));
					paper.setIconUrl(cursor.getString(iconUrlIdx));
					paper.setUrl(cursor.getString(urlIdx));
					paper.setTimestamp(cursor.getString(timestampIdx));
					paper.setToast(cursor.getInt(toastIdx));
					paper.setCityId(cursor.getInt(cityIdIdx));
					papers.add(paper);
					cursor.moveToNext();
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (database != null) {
				database.close();
			}
		}

		return papers;
	}

	/**
	 * Used to search cities with start position and lengh
	 */
	public LinkedList<Record> searchCityPage(String query, int pageNumber, int pageSize) {

		// Pages through cities whose name contains query, using pageNumber as an offset and
		// pageSize as a count, the same way getCityPage does.
		SQLiteDatabase database = null;
		LinkedList<Record> cities = new LinkedList<Record>();
		Record record = null;
		try {

			database = dbHelper.getReadableDatabase();
			// The % wildcards make this a substring match on city_name; a null query becomes
			// %null% and matches only names that contain that text.
			Cursor cursor = database.rawQuery("SELECT * FROM irnp_city where city_name Like ? ORDER BY CITY_NAME LIMIT '"
					+ pageNumber + "','" + pageSize + "' ", new String[] { "%" + query + "%" });
			cursor.moveToFirst();
			if (cursor != null && cursor.getCount() > 0) {
				int cityIdIdx = cursor.getColumnIndex("id");
				int cityNameIdx = cursor.getColumnIndex("city_name");
				int countyIdIdx = cursor.getColumnIndex("county_id");

				while (!cursor.isAfterLast()) {
					record = new Record();
					record.setId(cursor.getInt(cityIdIdx));
					record.setLabel(cursor.getString(cityNameIdx));
					record.setCountyId(cursor.getInt(countyIdIdx));
					cities.add(record);
					cursor.moveToNext();
				}

			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (database != null) {
				database.close();
			}
		}
		return cities;
	}

	/**
	 * Used to get city count
	 */
	public int getCityCount() {

		// Returns the number of rows in irnp_city, or 0 when the table is empty or the query
		// fails.
		SQLiteDatabase database = null;
		int totalRows = 0;
		try {
			database = dbHelper.getReadableDatabase();
			String query = "SELECT COUNT(*) FROM irnp_city";
			// A compiled statement that returns one long gives the count without building a
			// cursor.
			SQLiteStatement sqLiteStatement = database.compileStatement(query);
			long recordCount = sqLiteStatement.simpleQueryForLong();
			if (recordCount > 0) {
				// Converting through a string keeps the value exact; a count above
				// Integer.MAX_VALUE would make parseInt throw, and the catch would leave totalRows
				// at 0.
				totalRows = Integer.parseInt(String.valueOf(recordCount));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (database != null) {
				database.close();
			}
		}

		return totalRows;
	}

	/**
	 * Used to insert user news into database
	 * 
	 * @param name
	 * @param url
	 * @param localUrl
	 * @param newsIcon
	 * @param status
	 * @param timestamp
	 * @param newsId
	 * @param syncTimestamp
	 */
	public long insertUserNews(String name, String url, String localUrl, byte[] newsIcon, String status, String timestamp, int newsId,
			String syncTimestamp) {
		// Returns the new row id from SQLiteDatabase.insert, which is -1 when the insert fails; -1
		// is also returned if an exception occurs before the insert runs.
		SQLiteDatabase database = null;
		long rowId = -1;
		try {
			database = dbHelper.getWritableDatabase();
			ContentValues values = new ContentValues();
			// The localUrl argument is stored in Icon_Url and timestamp in DateTime;
			// getUserNewsList later reads these back as the image URL and the date.
			values.put("Name", name);
			values.put("Url", url);
			values.put("Status", status);
			values.put("My_List_Icon", newsIcon);
			values.put("Icon_Url", localUrl);
			values.put("DateTime", timestamp);
			// Storing newsId as News_ID lets deleteUserNewsByNewsId and getUserNewsIds find the
			// row by news id instead of by its own ID.
			values.put("News_ID", newsId);
			values.put("Sync_Timestamp", syncTimestamp);
			rowId = database.insert("news_added_by_user", null, values);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (database != null) {
				database.close();
			}
		}
		return rowId;
	}

	/**
	 * Used to delete user news from the database by its row ID
	 * 
	 * @param id
	 */
	public long deleteUserNews(int id) {
		// Removes the row whose ID equals id and returns how many rows went: 1 for an existing
		// row, 0 if there is none, -1 if the delete throws.
		SQLiteDatabase database = null;
		long deletedCount = -1;
		try {
			database = dbHelper.getWritableDatabase();
			ContentValues cValues = new ContentValues();
			cValues.put("Status", "1");
			// The id is built into the where clause as a quoted literal, ID='12' for id 12, rather
			// than bound as an argument.
			deletedCount = database.delete("news_added_by_user", "ID='" + id + "'", null);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (database != null) {
				database.close();
			}
		}
		return deletedCount;
	}

	/**
	 * Used to insert a bookmark into database
	 * 
	 * @param name
	 * @param url
	 * @param iconUrl
	 * @param icon
	 * @param status
	 * @param timestamp
	 * @param syncTimestamp
	 */
	public long insertBookmark(String name, String url, String iconUrl, byte[] icon, String status, String timestamp, String syncTimestamp) {
		// Returns the bookmarks row id, or -1 when the insert fails or throws. getBookmarks later
		// lists only rows whose Status is stored as 0, so the status passed here decides whether
		// the bookmark is shown.
		SQLiteDatabase database = null;
		long rowId = -1;
		try {
			database = dbHelper.getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put("Name", name);
			values.put("Url", url);
			values.put("Icon", icon);
			values.put("Icon_Url", iconUrl);
			values.put("Status", status);
			values.put("DateTime", timestamp);
			values.put("Sync_Timestamp", syncTimestamp);
			rowId = database.insert("bookmarks", null, values);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (database != null) {
				database.close();
			}
		}
		return rowId;
	}

	/**
	 * Used to delete bookmark from database by its row ID
	 * 
	 * @param id
	 */
	public long deleteBookmark(int id) {
		// Deletes the bookmark row by ID and returns how many rows went: 0 if none matched, or -1
		// when an exception occurs.
		SQLiteDatabase database = null;
		long deletedCount = -1;
		try {
			database = dbHelper.getWritableDatabase();
			ContentValues cValues = new ContentValues();
			cValues.put("Status", "1");
			deletedCount = database.delete("bookmarks", "ID='" + id + "'", null);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (database != null) {
				database.close();
			}
		}
		return deletedCount;
	}

	/**
	 * Used to get bookmark sync timestamp
	 */
	public String getBookmarkSyncTimestamp() {
		// Returns the smallest Sync_Timestamp in bookmarks, read from the first row of an
		// ascending sort, or null if the table is empty or the query fails.
		SQLiteDatabase database = null;
		String syncTimestamp = null;
		try {
			database = dbHelper.getReadableDatabase();

			// SQLite sorts NULL before any value in ascending order, so a row with no
			// Sync_Timestamp comes first and is the one that is read.
			Cursor cursor = database.query("bookmarks", new String[] { "Sync_Timestamp" },
					null, null, null, null, "Sync_Timestamp ASC");
			cursor.moveToFirst();
			int timestampIdx = cursor.getColumnIndex("Sync_Timestamp");

			if (cursor != null && cursor.getCount() > 0) {
				syncTimestamp = cursor.getString(timestampIdx);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (database != null) {
				database.close();
			}
		}
		return syncTimestamp;
	}

	/**
	 * Used to get user news sync timestamp
	 */
	public String getUserNewsSyncTimestamp() {
		// Same as getBookmarkSyncTimestamp but for news_added_by_user: the first value of an
		// ascending sort, which is the smallest, or null when there are no rows.
		SQLiteDatabase database = null;
		String syncTimestamp = null;
		try {
			database = dbHelper.getReadableDatabase();

			Cursor cursor = database.query("news_added_by_user",
					new String[] { "Sync_Timestamp" }, null, null, null, null,
					"Sync_Timestamp ASC");
			cursor.moveToFirst();
			int timestampIdx = cursor.getColumnIndex("Sync_Timestamp");

			if (cursor != null && cursor.getCount() > 0) {
				syncTimestamp = cursor.getString(timestampIdx);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (database != null) {
				database.close();
			}
		}
		return syncTimestamp;
	}

	/**
	 * Used to get user news details from database
	 */
	public LinkedList<NewsItem> getUserNewsList() {
		// Returns user-added news rows of any Status, unlike getUserNewsIds, which keeps only
		// Status '0'; rows with the newest Sync_Timestamp come first.
		SQLiteDatabase database = null;
		LinkedList<NewsItem> userAddedNewsList = new LinkedList<NewsItem>();
		NewsItem news = null;
		try {
			database = dbHelper.getReadableDatabase();

			Cursor cursor = database.query("news_added_by_user",
					new String[] { "ID", "DateTime",
							"Status", "Name",
							"Url", "Icon_Url",
							"My_List_Icon", "News_ID" }, null, null, null,
					null, "Sync_Timestamp DESC");
			cursor.moveToFirst();

			if (cursor != null && cursor.getCount() > 0) {
				int idIdx = cursor.getColumnIndex("ID");
				int newsIdIdx = cursor.getColumnIndex("News_ID");
				int nameIdx = cursor.getColumnIndex("Name");
				int urlIdx = cursor.getColumnIndex("Url");
				int iconIdx = cursor.getColumnIndex("My_List_Icon");
				int iconUrlIdx = cursor.getColumnIndex("Icon_Url");
				int statusIdx = cursor.getColumnIndex("Status");
				int datetimeIdx = cursor.getColumnIndex("DateTime");
				while (!cursor.isAfterLast()) {
					news = new NewsItem();
					news.setId(cursor.getInt(idIdx));
					news.setNewsId(cursor.getInt(newsIdIdx));
					news.setName(cursor.getString(nameIdx));
					// The Status text is passed into the deleted field as it is stored, with no
					// conversion here.
					news.setDeleted(cursor.getString(statusIdx));
					news.setDateTime(cursor.getString(datetimeIdx));
					news.setNewsUrl(cursor.getString(urlIdx));
					news.setImageUrl(cursor.getString(iconUrlIdx));
					// My_List_Icon, the blob written by insertUserNews, becomes the item's image.
					news.setImage(cursor.getBlob(iconIdx));
					userAddedNewsList.add(news);
					cursor.moveToNext();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (database != null) {
				database.close();
			}
		}
		return userAddedNewsList;
	}

	/**
	 * Used to get bookmark news details from database
	 */
	public LinkedList<NewsItem> getBookmarks() {
		// Lists bookmarks whose Status is '0', newest DateTime first; DateTime is compared as
		// stored, so this order follows time order only when the stored format sorts that way.
		SQLiteDatabase database = null;
		LinkedList<NewsItem> bookmarkNewsList = new LinkedList<NewsItem>();
		NewsItem newsItem = null;
		try {
			database = dbHelper.getReadableDatabase();

			Cursor cursor = database.query("bookmarks", new String[] { "ID",
					"DateTime", "Status", "Name",
					"Url", "Icon_Url", "Icon" },
					"Status='0'", null, null, null, "DateTime DESC");
			cursor.moveToFirst();

			if (cursor != null && cursor.getCount() > 0) {
				int idIdx = cursor.getColumnIndex("ID");
				int nameIdx = cursor.getColumnIndex("Name");
				int urlIdx = cursor.getColumnIndex("Url");
				int statusIdx = cursor.getColumnIndex("Status");
				int datetimeIdx = cursor.getColumnIndex("DateTime");
				int iconIdx = cursor.getColumnIndex("Icon");
				int iconUrlIdx = cursor.getColumnIndex("Icon_Url");
				while (!cursor.isAfterLast()) {
					newsItem = new NewsItem();
					newsItem.setId(cursor.getInt(idIdx));
					newsItem.setName(cursor.getString(nameIdx));
					newsItem.setDeleted(cursor.getString(statusIdx));
					newsItem.setDateTime(cursor.getString(datetimeIdx));
					newsItem.setNewsUrl(cursor.getString(urlIdx));
					newsItem.setImageUrl(cursor.getString(iconUrlIdx));
					newsItem.setImage(cursor.getBlob(iconIdx));
					bookmarkNewsList.add(newsItem);
					cursor.moveToNext();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (database != null) {
				database.close();
			}
		}
		return bookmarkNewsList;
	}

	/**
	 * Used to get news details on the basis city ID
	 * 
	 * @param cityId
	 */
	public LinkedList<Paper> getNewsByCity(int cityId) {
		// Returns one Paper per distinct Name among the rows with this city_id, sorted without
		// regard to case, with the city id set on each.
		SQLiteDatabase database = null;
		LinkedList<Paper> papers = new LinkedList<Paper>();
		Paper paper = null;
		try {
			database = dbHelper.getReadableDatabase();
			// cityId is joined in as a quoted literal, city_id='3' for 3, and there is no LIMIT,
			// so all papers for the city are loaded at once.
			String query = "select * from irnp_news where city_id='" + cityId + "' GROUP BY Name ORDER BY Name COLLATE NOCASE ASC";
			// The built query text is written to standard error on every call.
			System.err.println("lanWise QUERY = " + query);
			Cursor cursor = database.rawQuery(query, null);

			cursor.moveToFirst();
			if (cursor != null && cursor.getCount() > 0) {
				int idIdx = cursor.getColumnIndex("ID");
				int iconIdx = cursor.getColumnIndex("News_Icon");
				int nameIdx = cursor.getColumnIndex("Name");
				int iconUrlIdx = cursor.getColumnIndex("Icon_Url");
				int urlIdx = cursor.getColumnIndex("Url");
				int statusIdx = cursor.getColumnIndex("Status");
				int timestampIdx = cursor.getColumnIndex("Timestamp");
				int dateTimeIdx = cursor.getColumnIndex("DateTime");
				int toastIdx = cursor.getColumnIndex("toast");
				int cityIdIdx = cursor.getColumnIndex("city_id");

				while (!cursor.isAfterLast()) {
					paper = new Paper();
					paper.setId(cursor.getInt(idIdx));
					paper.setTitle(cursor.getString(nameIdx));
					paper.setStatus(cursor.getString(statusIdx));
					paper.setDate(cursor.getString(dateTimeIdx));
					paper.setIconUrl(cursor.getString(iconUrlIdx));
					paper.setUrl(cursor.getString(urlIdx));
					paper.setTimestamp(cursor.getString(timestampIdx));
					paper.setThumbnail(cursor.getBlob(iconIdx));
					paper.setToast(cursor.getInt(toastIdx));
					paper.setCityId(cursor.getInt(cityIdIdx));
					papers.add(paper);
					cursor.moveToNext();
				}

			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (database != null) {
				database.close();
			}
		}

		return papers;
	}

	/**
	 * Used to delete user news using its News_ID from database
	 * 
	 * @param newsId
	 */
	public long deleteUserNewsByNewsId(int newsId) {
		// Deletes by News_ID rather than by the row's own ID, with the value bound as a parameter;
		// every row that shares that News_ID is removed, so the count can be above 1. Returns -1
		// if an exception occurs.
		SQLiteDatabase database = null;
		long deletedCount = -1;
		try {
			database = dbHelper.getWritableDatabase();
			ContentValues cValues = new ContentValues();
			cValues.put("Status", "1");
			deletedCount = database.delete("news_added_by_user", "News_ID=?",
					new String[] { String.valueOf(newsId) });
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (database != null) {
				database.close();
			}
		}
		return deletedCount;
	}

	/**
	 * Used to get the News_ID of user news with status 0, newest first
	 */
	public ArrayList<Integer> getUserNewsIds() {
		// Returns the News_ID values of rows with Status '0', newest DateTime first; a News_ID
		// stored twice appears twice, since the list is not deduplicated.
		SQLiteDatabase database = null;
		ArrayList<Integer> newsIds = new ArrayList<Integer>();
		try {
			database = dbHelper.getReadableDatabase();

			Cursor cursor = database.query("news_added_by_user", new String[] {
					"News_ID", "Status",
					"DateTime" }, "Status='0'", null, null,
					null, "DateTime DESC");
			cursor.moveToFirst();

			if (cursor != null && cursor.getCount() > 0) {
				int idIdx = cursor.getColumnIndex("News_ID");

				while (!cursor.isAfterLast()) {
					newsIds.add(cursor.getInt(idIdx));
					cursor.moveToNext();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (database != null) {
				database.close();
			}
		}
		return newsIds;
	}

	/**
	 * Copies the bundled database from assets when it is not yet on the device
	 */
	public void ensureDatabase() {
		// Runs from the constructor and is public so callers can repeat it; when the file already
		// exists it does nothing.
		if (!databaseExists()) {
			// Opening the database through the helper first makes it create the databases
			// directory and an empty file, so the FileOutputStream in copyDatabaseFromAssets has a
			// folder to write into. It is closed again before the copy overwrites that empty file,
			// so no connection or journal of the empty file outlives it.
			dbHelper.getReadableDatabase().close();
			try {
				copyDatabaseFromAssets();
			} catch (IOException e) {
				throw new Error("Error copying database");
			}
		}
	}

}
