/*
 * Shows the saved-bookmarks screen. onCreate inflates the layout, initViews binds the views and
 * the navigation drawer, and a BookmarkListLoadTask is then started before the search,
 * clear-search and sync listeners and the finish handler are attached. The bookmark list, the
 * activity and several views are public static so code outside this class can reach them while the
 * screen exists. On each resume the in-memory bookmarks are compared with a fresh database read,
 * and the adapter is reloaded when the database holds more. Every lifecycle method logs its
 * exceptions through ErrorLogger instead of rethrowing them.
 */
package com.priteren.all.ireland.newspapers;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.priteren.all.ireland.newspapers.adapter.BookmarkAdapter;
import com.priteren.all.ireland.newspapers.adapter.NavigationListAdapter;
import com.priteren.all.ireland.newspapers.database.NewsDatabase;
import com.priteren.all.ireland.newspapers.model.NewsItem;
import com.priteren.all.ireland.newspapers.util.AdManager;
import com.priteren.all.ireland.newspapers.util.ErrorLogger;
import com.priteren.all.ireland.newspapers.util.RateDialog;

import java.util.LinkedList;

public class BookmarkListActivity extends BaseNewsActivity {

	/**
	 * Static, so one list is shared by all instances; onResume compares its size with the database
	 * copy, and onDestroy empties it.
	 */
	public static LinkedList<NewsItem> bookmarks;
	/**
	 * Set to this in initViews and used as the Context for NewsDatabase, NavigationListAdapter and
	 * RateDialog.
	 */
	public static Activity activity;

	public static TextView messageView;
	public static RelativeLayout searchLayout;
	public static ProgressBar progressBar;
	public static Handler finishHandler;
	String status;
	public static ImageView syncIcon;

	ImageView adImage;
	public static View bookmarkView;
	LinkedList<NewsItem> filteredBookmarks;
	ListView bookmarkList;
	ImageView searchButton;
	EditText searchBox;

	private TextView titleView;

	private ImageView homeButton;
	String adUrl, advertId;
	/**
	 * Fresh database read made in onResume; here it is used only to compare its size with
	 * bookmarks.
	 */
	private LinkedList<NewsItem> bookmarkCache;
	BookmarkAdapter searchAdapter;
	BookmarkAdapter bookmarkAdapter;
	NewsDatabase dbHelper;
	String screenInfo;
	/**
	 * Filter reapplied to bookmarkAdapter before it reloads in onResume.
	 */
	String lastQuery;
	LinearLayout adLayout;
	FrameLayout adFrame;
	int queryLength = 0;
	RelativeLayout bottomLayout;

	boolean syncing = false;

	/**
	 * Must run after setContentView, because findViewById returns null before a layout is set. It
	 * hides the message, bookmark view, search bar and all three ad views. If any step throws, the
	 * exception is logged and the fields after it stay null.
	 */
	public void initViews() {
		try {

			bookmarkList = (ListView) findViewById(R.id.bookmark_lisview);
			progressBar = (ProgressBar) findViewById(R.id.progressbar);

			titleView = (TextView) findViewById(R.id.tvappname);
			titleView.setText("Bookmarks");
			// Assigned before dbHelper and menuAdapter are built, because both take it as their
			// context.
			activity = this;

			syncIcon = (ImageView) this.findViewById(R.id.ivSync);
			homeButton = (ImageView) this.findViewById(R.id.btnhome);
			messageView = (TextView) this
					.findViewById(R.id.tvbookmarkmessage);
			messageView.setVisibility(View.GONE);

			// clickListener is a field initializer, so it already exists here even though it is
			// declared further down.
			homeButton.setOnClickListener(clickListener);
			bookmarkView = findViewById(R.id.bookmarkview);

			bookmarkView.setVisibility(View.GONE);

			searchButton = (ImageView) findViewById(R.id.ivNewsSearch);
			searchLayout = (RelativeLayout) findViewById(R.id.rlsearch);

			searchLayout.setVisibility(View.GONE);
			searchBox = (EditText) this.findViewById(R.id.etSearch);

			searchBox.setTextColor(Color.WHITE);

			filteredBookmarks = new LinkedList<NewsItem>();

			dbHelper = new NewsDatabase(activity);

			adFrame = (FrameLayout) this.findViewById(R.id.lladviewframe);
			adFrame.setVisibility(View.GONE);
			adImage = (ImageView) findViewById(R.id.ivadview);
			adImage.setVisibility(View.GONE);
			adLayout = (LinearLayout) findViewById(R.id.lladview);
			adLayout.setVisibility(View.GONE);
			bottomLayout = (RelativeLayout) findViewById(R.id.rlbottom);
			adImage.setOnClickListener(clickListener);
			// The five drawer labels are copied into menuList, which NavigationListAdapter takes.
			menuItems = new String[] { "Home", "States", "MyList", "Bookmarks",
					"Rate the App" };
			menuList = new LinkedList<String>();

			drawerList = (ListView) findViewById(R.id.left_drawer);

			drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

			for (int i = 0; i < menuItems.length; i++) {
				menuList.add(menuItems[i]);
			}

			drawerLayout.setDrawerListener(drawerListener);

			menuAdapter = new NavigationListAdapter(activity, menuList);

			// Bind adapter to listview
			drawerList.setAdapter(menuAdapter);

			drawerList.setOnItemClickListener(this.itemClickListener);

		} catch (Exception ex) {
			ErrorLogger.logError(ex);
		}
	}

	AdapterView.OnItemClickListener itemClickListener = new BookmarkDrawerItemClickListener(
			this);

	View.OnClickListener clickListener = new BookmarkClickListener(this);

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			// The order matters: initViews needs the layout, and the listeners below need
			// searchBox, searchButton and syncIcon from initViews.
			setContentView(R.layout.bookmark_list);
			initViews();
			new BookmarkListLoadTask(this).execute();
			searchBox.addTextChangedListener(new BookmarkSearchWatcher(this));

			searchButton.setOnClickListener(new BookmarkClearSearchClickListener(this));
			syncIcon.setOnClickListener(new BookmarkSyncClickListener(this));

			// Static, so each new instance replaces the handler of the one before.
			finishHandler = new BookmarkFinishHandler(this);

		} catch (Exception ex) {
			ErrorLogger.logError(ex);
		}
	}



	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			bookmarks.clear();
			// Removes the ad view from its container, the same step onPause takes.
			AdManager.removeAd((LinearLayout) findViewById(R.id.lladview));

		} catch (Exception ex) {
			ErrorLogger.logError(ex);
		}
	}

	@Override
	protected void onPause() {
		try {
			super.onPause();
			AdManager.removeAd((LinearLayout) findViewById(R.id.lladview));

			// Sets the shared NewsListActivity flag to whether another app is now on top.
			NewsListActivity.inBackground = RateDialog.isOtherAppOnTop(activity);
		} catch (Exception ex) {
			ErrorLogger.logError(ex);
		}
	}

	@Override
	protected void onResume() {
		try {
			super.onResume();
			// Dropping focus and hiding the keyboard keeps the soft keyboard from reopening over
			// the list on return.
			searchBox.clearFocus();
			RateDialog.hideKeyboard(activity);

			bottomLayout.setVisibility(View.GONE);
			adFrame.setVisibility(View.GONE);
			// Example: 3 bookmarks in memory and 4 in the database, with a non-empty adapter,
			// leads to reapplying lastQuery, a reload and a refresh. When the in-memory list is
			// null or empty, no comparison is made.
			if (bookmarks != null && bookmarks.size() > 0) {
				dbHelper = new NewsDatabase(activity);
				bookmarkCache = dbHelper.getBookmarks();
				if (bookmarks.size() < bookmarkCache.size()) {
					if (bookmarkAdapter != null
							&& bookmarkAdapter.getCount() > 0) {
						bookmarkAdapter.setFilter(lastQuery);
						bookmarkAdapter.reload();
						bookmarkAdapter.notifyDataSetChanged();
					}
				}
			}
			// Redraws the rows even when no reload happened above.
			if (bookmarkAdapter != null && bookmarkAdapter.getCount() > 0)
				bookmarkAdapter.notifyDataSetChanged();
			// The status task starts only while a connection is available.
			if (RateDialog.checkConnection(activity))
				new BookmarkStatusTask(this).execute(new Void[0]);
		} catch (Exception ex) {
			ErrorLogger.logError(ex);
		}

	}

	private ListView drawerList;
	DrawerLayout drawerLayout;
	boolean drawerOpen = false;
	private String[] menuItems;

	private NavigationListAdapter menuAdapter;
	LinkedList<String> menuList;

	/**
	 * Built at construction and registered on drawerLayout in initViews.
	 */
	DrawerLayout.DrawerListener drawerListener = new BookmarkDrawerListener(this);

}
