/*
 * Lists states from NewsDatabase in pages. onCreate sets the layout, stores the activity, and runs
 * initViews to bind views and the drawer and to read the total city count. A CityLoadTask then
 * starts, and the search text watcher, the scroll listener and the search key listener are
 * attached. Package-private fields hold the paging state for the plain list (offset, lastOffset,
 * pageSize, pagingStarted, listPagingBlocked) and a separate set for search results. On resume
 * both adapters are pointed back at this activity and redrawn, and a StatusFetchTask runs when a
 * connection is available.
 */
package com.priteren.all.ireland.newspapers;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.priteren.all.ireland.newspapers.adapter.CityAdapter;
import com.priteren.all.ireland.newspapers.adapter.NavigationListAdapter;
import com.priteren.all.ireland.newspapers.database.NewsDatabase;
import com.priteren.all.ireland.newspapers.model.Record;
import com.priteren.all.ireland.newspapers.util.ErrorLogger;
import com.priteren.all.ireland.newspapers.util.RateDialog;

import java.util.ArrayList;
import java.util.LinkedList;

public class CityListActivity extends BaseNewsActivity {

	/**
	 * Assigned in onCreate before initViews runs, because initViews passes it to NewsDatabase and
	 * NavigationListAdapter.
	 */
	Activity activity;
	public static ProgressBar progressBar;
	private Button searchButton;
	/**
	 * Static, so each new instance replaces it; it is set to an ExitHandler in onCreate.
	 */
	public static Handler finishHandler;
	String status;
	String adUrl, advertId;
	public static ImageView searchIcon;
	public static RelativeLayout searchLayout;
	boolean drawerOpen = false;

	LinearLayout adLayout;
	FrameLayout adFrame;
	ImageView adImage;
	boolean listPagingBlocked = false;

	ArrayList<Integer> selectedIds;
	EditText searchBox;
	java.util.LinkedList<Record> filteredCities;
	CityAdapter searchAdapter;
	/**
	 * Static, so it outlives any one instance; initViews resets it to false.
	 */
	public static boolean loading = false;
	private NewsDatabase dbHelper;

	int cityCount = 0;
	String searchQuery;

	String screenInfo;
	boolean pagingStarted = false;
	/**
	 * Rows per page. offset and lastOffset track paging for the plain list, and searchOffset and
	 * lastSearchOffset do the same for search results.
	 */
	int pageSize = 50;
	int offset = 0;
	int lastOffset = 0;
	int searchOffset = 0;

	int lastSearchOffset = 0;
	/**
	 * Keeps search paging apart from list paging, so a query does not disturb offset.
	 */
	boolean searchMode = false;
	boolean searchPagingBlocked = false;
	boolean searchPageStarted = false, searchRunning = false;
	/**
	 * The next page loads once the last visible row is within this many rows of the end.
	 */
	int loadThreshold = 8;

	ListView listView;
	/**
	 * Starts empty rather than null, so it can be compared with the search text at once.
	 */
	String lastQuery = "";

	private TextView titleView;

	private ImageView shareButton;

	private ImageView homeButton;
	java.util.LinkedList<Record> cities;
	CityAdapter cityAdapter;

	/**
	 * Needs the layout already set and activity already assigned. Exceptions are logged, which
	 * leaves any later fields null.
	 */
	public void initViews() {
		try {

			listView = (ListView) findViewById(R.id.news_lisview);
			progressBar = (ProgressBar) findViewById(R.id.progressbar);
			homeButton = (ImageView) findViewById(R.id.btnhome);
			shareButton = (ImageView) findViewById(R.id.btnshare);
			searchIcon = (ImageView) findViewById(R.id.ivSearch);
			selectedIds = new ArrayList<Integer>();
			titleView = (TextView) findViewById(R.id.tvappname);
			searchBox = (EditText) this.findViewById(R.id.etSearch);
			// Deselecting and unfocusing the box keeps the keyboard closed when the screen opens.
			searchBox.setSelected(false);
			searchBox.clearFocus();

			cities = new java.util.LinkedList<Record>();

			searchButton = (Button) findViewById(R.id.btnsearch);

			// The reset is needed because the static value may still be true from an earlier
			// instance.
			loading = false;
			titleView.setText("States");
			shareButton.setOnClickListener(clickListener);
			searchButton.setOnClickListener(clickListener);
			searchIcon.setOnClickListener(clickListener);
			searchLayout = (RelativeLayout) findViewById(R.id.rlsearch);

			searchLayout.setVisibility(View.GONE);
			dbHelper = new NewsDatabase(activity);

			adFrame = (FrameLayout) this.findViewById(R.id.lladviewframe);
			adFrame.setVisibility(View.GONE);
			adImage = (ImageView) findViewById(R.id.ivadview);
			adImage.setVisibility(View.GONE);
			adLayout = (LinearLayout) findViewById(R.id.lladview);
			adLayout.setVisibility(View.GONE);
			adImage.setOnClickListener(clickListener);

			menuItems = new String[] { "Home", "States", "MyList", "Bookmarks",
					"Rate the App" };
			menuList = new java.util.LinkedList<String>();

			drawerList = (ListView) findViewById(R.id.left_drawer);
			drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

			for (int i = 0; i < menuItems.length; i++) {
				menuList.add(menuItems[i]);
			}

			drawerLayout.setDrawerListener(drawerListener);
			// Here the home button has its own listener, while the other buttons share
			// clickListener.
			homeButton.setOnClickListener(new CityDrawerToggleClickListener(this));
			menuAdapter = new NavigationListAdapter(activity, menuList);

			// Bind adapter to listview
			drawerList.setAdapter(menuAdapter);

			drawerList.setOnItemClickListener(itemClickListener);

			// cityCount is the number of cities stored; the page offsets advance only while they
			// are below it.
			cityCount = dbHelper.getCityCount();
			drawerLayout.closeDrawers();

		} catch (Exception ex) {
			ErrorLogger.logError(ex);
		}
	}

	/**
	 * Handles to the running load and search tasks.
	 */
	CityLoadTask fetchTask;
	CitySearchTask searchTask;
	AdapterView.OnItemClickListener itemClickListener = new CityDrawerItemClickListener(
			this);

	/**
	 * One listener shared by the share button, search button, search icon and ad image.
	 */
	View.OnClickListener clickListener = new MainButtonClickListener(this);

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Outside the try block, so a failure to inflate propagates instead of being logged.
		setContentView(R.layout.news_list);
		try {

			activity = this;
			initViews();

			fetchTask = new CityLoadTask(this, activity);
			fetchTask.execute();

			searchBox.addTextChangedListener(new CitySearchTextWatcher(this));
			listView.setOnScrollListener(new CityListScrollListener(this));
		} catch (Exception ex) {
			// Here the exception is printed rather than passed to ErrorLogger.
			ex.printStackTrace();
		}

		// Set outside the try block, so it is assigned even when setup above threw.
		finishHandler = new ExitHandler(this);

		searchBox.setOnKeyListener(new CitySearchKeyListener(this));

	}

	@Override
	protected void onDestroy() {
		try {
			super.onDestroy();
			// Closes the helper opened in initViews, then posts the ad-banner work to the UI
			// thread.
			dbHelper.close();
			runOnUiThread(new AdBannerRunnable(this));
			finish();
		} catch (Exception ex) {
			ErrorLogger.logError(ex);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		item.getItemId();
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Set to true in onPause and onStop.
	 */
	private boolean paused = false;

	@Override
	protected void onPause() {
		try {
			super.onPause();
			NewsListActivity.inBackground = RateDialog
					.isOtherAppOnTop(activity);

			// Posted to the UI thread, then the screen is marked paused.
			runOnUiThread(new CityEmptyRunnable(this));
			paused = true;
		} catch (Exception ex) {
			ErrorLogger.logError(ex);
		}
	}

	@Override
	protected void onResume() {
		try {
			super.onResume();
			// Reassigned so the adapters below get this instance again as their activity.
			activity = this;

			adFrame.setVisibility(View.GONE);

			if (cityAdapter != null) {
				cityAdapter.setActivity(activity);
				cityAdapter.notifyDataSetChanged();
			}

			// The search adapter is refreshed only while the box holds text other than whitespace.
			if (searchBox.getText().toString().trim().length() > 0
					&& searchAdapter != null) {
				searchAdapter.setActivity(activity);
				searchAdapter.notifyDataSetChanged();
			}
			searchBox.clearFocus();
			// The status fetch runs only while a connection is available.
			if (RateDialog.checkConnection(activity))
				new StatusFetchTask(this).execute();

		} catch (Exception ex) {
			ErrorLogger.logError(ex);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		try {
			paused = true;
		} catch (Exception ex) {
			ErrorLogger.logError(ex);
		}
	}

	private ListView drawerList;
	DrawerLayout drawerLayout;
	private NavigationListAdapter menuAdapter;
	private String[] menuItems;
	LinkedList<String> menuList;

	/**
	 * Built at construction and registered on drawerLayout in initViews.
	 */
	DrawerLayout.DrawerListener drawerListener = new CityDrawerStateListener(this);

}
