/*
 * Shows the newspapers of one city. onCreate reads the city id and builds the views, drawer and
 * listeners through initViews, then starts LoadCitywiseListTask and attaches the search and scroll
 * listeners. The public static views and handlers are reassigned by each new instance, so code
 * reaching them through the class gets the most recently created screen. onResume posts a list
 * update and, when connected, starts StatusLoadTask. onPause and onDestroy hand their ad work to
 * runnables. Dialogs 1 and 2 and the remove dialog are built and shown on the spot.
 */
package com.priteren.all.ireland.newspapers;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.priteren.all.ireland.newspapers.adapter.NavigationListAdapter;
import com.priteren.all.ireland.newspapers.adapter.NewsAdapter;
import com.priteren.all.ireland.newspapers.database.NewsDatabase;
import com.priteren.all.ireland.newspapers.model.Paper;
import com.priteren.all.ireland.newspapers.util.ErrorLogger;
import com.priteren.all.ireland.newspapers.util.RateDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedList;

/**
 * The newspapers of one city, started from a city row with the city id in the extra "id".
 */
public class CitywiseNewsListActivity extends BaseNewsActivity {

	/**
	 * Static, so each onCreate or initViews overwrites the values the previous instance set.
	 */
	public static ProgressBar progressBar;
	public static ImageView searchIcon;
	public static RelativeLayout searchLayout;
	public static boolean isAddingNews = false;
	public static Handler finishHandler, reloadHandler;

	/**
	 * Both point at this activity once onCreate runs, and onResume sets activity again.
	 */
	Activity activity, context;
	NewsDatabase database;
	int cityId;

	ListView listView;
	EditText searchText, nameInput, urlInput;
	DrawerLayout drawer;
	FrameLayout adFrame;
	ImageView adImageView;
	LinearLayout adUnavailableView;

	LinkedList<Paper> papers = new LinkedList<Paper>(), newsItems = new LinkedList<Paper>();
	ArrayList<Integer> previousItems, favouriteIds = new ArrayList<Integer>();
	NewsAdapter newsAdapter, searchAdapter;

	String searchQuery = "", lastQuery;
	boolean listPagingBlocked, searchMode, searchPagingBlocked, searchRunning, searchPageStarted, pagingStarted, drawerOpen;
	int loadThreshold = 5;
	AppendNewspaperListTask searchTask;
	LoadCitywiseListTask pageTask;
	LinkedList<String> menuItems;

	String paperName, paperUrl, newsImageUrl;
	byte[] newsImage;
	int selectedNewsId;
	SimpleDateFormat dateFormat;
	long insertedRowId;
	boolean submitted;

	String status, screenInfo, adUrl, advertId;

	View.OnClickListener clickListener = new ToolbarClickListener(this);
	DrawerLayout.DrawerListener drawerListener = new DrawerStateListener(this);

	/**
	 * Any exception is only logged, so a failed lookup leaves the later fields of this method
	 * unset while onCreate carries on.
	 */
	public void initViews() {
		try {
			listView = (ListView) findViewById(R.id.news_lisview);
			progressBar = (ProgressBar) findViewById(R.id.progressbar);
			searchIcon = (ImageView) findViewById(R.id.ivSearch);
			searchText = (EditText) findViewById(R.id.etSearch);
			searchText.clearFocus();
			((TextView) findViewById(R.id.tvappname)).setText("Irish Newspapers");
			findViewById(R.id.btnshare).setOnClickListener(clickListener);
			findViewById(R.id.btnsearch).setOnClickListener(clickListener);
			searchIcon.setOnClickListener(clickListener);
			searchLayout = (RelativeLayout) findViewById(R.id.rlsearch);
			// The search bar and all three ad views start hidden.
			searchLayout.setVisibility(View.GONE);
			// Opened here and closed in onDestroy.
			database = new NewsDatabase(activity);
			adFrame = (FrameLayout) findViewById(R.id.lladviewframe);
			adFrame.setVisibility(View.GONE);
			adImageView = (ImageView) findViewById(R.id.ivadview);
			adImageView.setVisibility(View.GONE);
			adUnavailableView = (LinearLayout) findViewById(R.id.lladview);
			adUnavailableView.setVisibility(View.GONE);
			adImageView.setOnClickListener(clickListener);
			menuItems = new LinkedList<String>();
			// The labels are added before the drawer adapter is built from menuItems.
			for (String item : new String[] { "Home", "States", "MyList", "Bookmarks", "Rate the App" }) {
				menuItems.add(item);
			}
			ListView drawerList = (ListView) findViewById(R.id.left_drawer);
			drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
			drawer.setDrawerListener(drawerListener);
			findViewById(R.id.btnhome).setOnClickListener(new DrawerToggleClickListener(this));
			drawerList.setAdapter(new NavigationListAdapter(activity, menuItems));
			drawerList.setOnItemClickListener(new MenuItemClickListener(this));
			drawer.closeDrawers();
		} catch (Exception e) {
			ErrorLogger.logError(e);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news_list);
		try {
			// This must come before initViews, which passes activity to NewsDatabase and
			// NavigationListAdapter.
			activity = context = this;
			// Falls back to 0 when the intent has no "id" extra.
			cityId = getIntent().getIntExtra("id", 0);
			initViews();
			pageTask = new LoadCitywiseListTask(this, activity);
			pageTask.execute();
			// These listeners are attached only after initViews, which assigns searchText and
			// listView.
			searchText.addTextChangedListener(new SearchTextWatcher(this));
			listView.setOnScrollListener(new ListScrollListener(this));
		} catch (Exception e) {
			ErrorLogger.logError(e);
		}
		// The handlers are created outside the try, so they are set even when the setup above
		// threw.
		finishHandler = new FinishHandler(this);
		reloadHandler = new ListUpdateHandler(this);
		searchText.setOnKeyListener(new SearchKeyListener(this));
	}

	/*
	 * Ask before removing the item from MyList
	 */
	public void showRemoveDialog(Paper news) {
		try {
			// Reuses the rate_application layout, replacing its message and relabelling its two
			// buttons.
			Dialog dialog = new Dialog(activity);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.rate_application);
			((TextView) dialog.findViewById(R.id.tvaboutapp)).setText("Are you sure you want to remove it from MyList ?");
			Button okButton = (Button) dialog.findViewById(R.id.btnyes);
			Button cancelButton = (Button) dialog.findViewById(R.id.btndolater);
			okButton.setText("Okay");
			cancelButton.setText("Cancel");
			cancelButton.setOnClickListener(new DismissDialogClickListener(this, dialog));
			okButton.setOnClickListener(new ConfirmRemoveClickListener(this, dialog, news));
			dialog.show();
		} catch (Exception e) {
			ErrorLogger.logError(e);
		}
	}

	// Dialogs for adding a newspaper (1) and adding the selected one to MyList (2)
	@Override
	protected Dialog onCreateDialog(int id) {
		// Any other id builds nothing and falls through to return null.
		if (id == 1 || id == 2) {
			try {
				Dialog dialog = new Dialog(activity);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.add_news);
				// These fields hold the inputs of the most recently built dialog, replacing those
				// of any earlier one.
				nameInput = (EditText) dialog.findViewById(R.id.etalias);
				urlInput = (EditText) dialog.findViewById(R.id.etlocation);
				Button okButton = (Button) dialog.findViewById(R.id.btnok);
				Button cancelButton = (Button) dialog.findViewById(R.id.btncancel);
				if (id == 1) {
					cancelButton.setOnClickListener(new DismissDialogListener(this, dialog));
					okButton.setOnClickListener(new AddNewspaperClickListener(this, dialog));
				} else {
					// The selection comes from NewsAdapter's static selectedNews, so it must be
					// set before dialog 2 is requested; a null there throws and is only logged.
					Paper selected = NewsAdapter.selectedNews;
					((TextView) dialog.findViewById(R.id.tvnewsheader)).setText("Add to MyList");
					nameInput.setText(selected.getTitle());
					urlInput.setText(selected.getUrl());
					// Puts the cursor at the end of the prefilled name.
					nameInput.setSelection(nameInput.getText().length());
					// The selection's id, icon URL and thumbnail are copied into fields while the
					// dialog is built.
					selectedNewsId = selected.getId();
					newsImageUrl = selected.getIconUrl();
					newsImage = selected.getThumbnail();
					cancelButton.setOnClickListener(new CitywiseAddToMyListCancelClickListener(this, dialog));
					okButton.setOnClickListener(new CitywiseAddToMyListClickListener(this, dialog));
					dialog.setOnDismissListener(new CitywiseAddToMyListDismissListener(this));
				}
				dialog.show();
			} catch (Exception e) {
				ErrorLogger.logError(e);
			}
		}
		// The dialogs are shown directly, so the activity manages none of them
		return null;
	}

	@Override
	protected void onResume() {
		try {
			super.onResume();
			activity = this;
			// The ad frame is hidden again on every resume.
			adFrame.setVisibility(View.GONE);
			searchText.clearFocus();
			// MyList may have changed on another screen, so the added marks are read again
			new ListUpdateHandler(this).sendEmptyMessage(0);
			// StatusLoadTask starts only when RateDialog.checkConnection reports a connection.
			if (RateDialog.checkConnection(activity)) {
				new StatusLoadTask(this).execute();
			}
		} catch (Exception e) {
			ErrorLogger.logError(e);
		}
	}

	@Override
	protected void onPause() {
		try {
			super.onPause();
			// Stores, in NewsListActivity's static flag, whether RateDialog sees another app on
			// top.
			NewsListActivity.inBackground = RateDialog.isOtherAppOnTop(activity);
			// onPause runs on the UI thread, so runOnUiThread runs the runnable at once.
			runOnUiThread(new AdRemoveOnPauseRunnable(this));
		} catch (Exception e) {
			ErrorLogger.logError(e);
		}
	}

	@Override
	protected void onDestroy() {
		try {
			super.onDestroy();
			// This sits in the same try as super.onDestroy, so an exception there skips both the
			// close and the ad removal.
			database.close();
			runOnUiThread(new AdRemoveOnDestroyRunnable(this));
		} catch (Exception e) {
			ErrorLogger.logError(e);
		}
	}
}
