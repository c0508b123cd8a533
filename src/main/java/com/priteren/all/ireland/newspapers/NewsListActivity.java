/*
 * Runs the main newspaper list screen, with a navigation drawer, a search bar, ads and analytics.
 * onCreate sets activity, builds the views through initViews, shows a push message when the
 * launching intent carries extras, and starts LoadNewsTask. It then attaches a search text
 * watcher, an infinite-scroll listener and two static handlers. Most behaviour lives in listener,
 * handler and task objects that receive this activity; its package-visible fields are within their
 * reach. onResume re-reads the user-added paper ids into both adapters, resends pending reports
 * and loads an ad, while onStart and onStop open and close analytics and app indexing.
 */
package com.priteren.all.ireland.newspapers;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.view.MenuItem;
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
import android.widget.Toast;

import com.priteren.all.ireland.newspapers.adapter.NavigationListAdapter;
import com.priteren.all.ireland.newspapers.adapter.NewsListAdapter;
import com.priteren.all.ireland.newspapers.database.NewsDatabase;
import com.priteren.all.ireland.newspapers.model.Paper;
import com.priteren.all.ireland.newspapers.util.AdManager;
import com.priteren.all.ireland.newspapers.util.ErrorLogger;
import com.priteren.all.ireland.newspapers.util.RateDialog;
import com.priteren.all.ireland.newspapers.util.ReportOpenedTask;
import com.priteren.all.ireland.newspapers.util.ReportStatusTask;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedList;

public class NewsListActivity extends BaseNewsActivity {

	LinkedList<Paper> newsItems;
	com.priteren.all.ireland.newspapers.adapter.NewsListAdapter listAdapter, searchAdapter;
	ListView newsListView;
	/**
	 * Static, so they hold the handlers of the most recently created instance; onCreate assigns
	 * both after its first try block.
	 */
	public static Handler finishHandler, reloadHandler;
	public static ProgressBar progressBar;
	LoadNewsTask loadTask;
	private ImageView shareButton, homeButton;
	private Button searchButton;
	public static ImageView searchImage;
	public static RelativeLayout searchLayout;
	EditText searchInput;
	/**
	 * Both lists start empty in initViews, so they are non-null only after it succeeds.
	 */
	ArrayList<Integer> selectedIds,cachedIds;
	LinkedList<Paper> cachedNews;
	SimpleDateFormat dateFormat;
	/**
	 * newsImageUrl, newsId and newsImage are copied from the selected paper when the add-to-list
	 * dialog opens, for its save listener.
	 */
	String newsImageUrl;
	int newsId, queryLength = 0;
	byte[] newsImage;
	com.priteren.all.ireland.newspapers.database.NewsDatabase newsDatabase;
	long insertedRowId = 0;
	/**
	 * isLoading, listPagingBlocked and drawerOpen start false. The other flags keep the Java
	 * default of false until the listeners set them.
	 */
	boolean isLoading = false, listPagingBlocked = false, pagingStarted, searchMode, searchPagingBlocked, searchPageStarted,searchRunning, drawerOpen = false;
	EditText aliasInput, locationInput;
	String aliasValue, locationValue;
	/**
	 * Shared across instances; NewsListAddedByUserActivity.onPause also writes inBackground, and
	 * onNewIntent reads it.
	 */
	public static boolean isAddingNews = false,inBackground=false;
	private boolean isPaused = false;
	/**
	 * Final with constant initializers, so both are compile-time constants and can be the case
	 * labels in onCreateDialog.
	 */
	private final int dialogAddNews = 1,dialogAddToList=2;
	private ListView drawerList;
	DrawerLayout drawerLayout;
	private String[] drawerItems;
	LinkedList<String> drawerTitles;
	private NavigationListAdapter drawerAdapter;
	private Bundle intentExtras;
	private TextView titleView;
	Activity activity;
	private FrameLayout adFrame;
	private ImageView adImage;
	private LinearLayout adLayout;
	int pageSize=50;
	/**
	 * Request codes matched in onActivityResult; they must stay distinct for the two branches to
	 * be told apart.
	 */
	private int shareRequest=1,addRequest=2;
	LoadMoreNewsTask backgroundTask;
	String pendingQuery;
	//Analytics
	private static Tracker tracker;
	private static GoogleAnalytics analytics;
	private String filterTitle = "";
	private GoogleApiClient apiClient;
	private Uri appUri;
	int loadThreshold=8;
	String searchText = "",adUrl,advertId;
	/**
	 * Field initializers run at construction, before onCreate, so these listeners receive only the
	 * activity and no views yet.
	 */
	ListView.OnItemClickListener drawerClickListener=new NewsListDrawerItemClickListener(this);
	
	View.OnClickListener clickListener=new NewsListToolbarClickListener(this);

	/*
	 * Initialize the layout
	 */
	public void initViews() {
		// Looks up the views, hides the search bar and all ad views, and fills the drawer with
		// five fixed titles. Any exception is logged, which leaves the later fields null.
		try {
			newsListView = (ListView) findViewById(R.id.news_lisview);
			progressBar = (ProgressBar) findViewById(R.id.progressbar);
			homeButton = (ImageView) findViewById(R.id.btnhome);
			shareButton = (ImageView) findViewById(R.id.btnshare);
			searchImage=(ImageView)findViewById(R.id.ivSearch);
			selectedIds = new ArrayList<Integer>();
			cachedIds=new ArrayList<Integer>();
			titleView = (TextView) findViewById(R.id.tvappname);
			searchInput = (EditText) findViewById(R.id.etSearch);
			searchInput.setTextColor(Color.WHITE);
			searchInput.setSelected(false);
			searchInput.clearFocus();
			cachedNews=new LinkedList<Paper>();
			searchButton = (Button) findViewById(R.id.btnsearch);
			inBackground = false;
			titleView.setText("Irish Newspapers");
			shareButton.setOnClickListener(clickListener);
			searchButton.setOnClickListener(clickListener);
			searchImage.setOnClickListener(clickListener);
			searchLayout = (RelativeLayout) findViewById(R.id.rlsearch);
			searchLayout.setVisibility(View.GONE);
			// Uses activity, so onCreate must assign it before calling this method; the drawer
			// adapter below depends on the same order.
			newsDatabase = new com.priteren.all.ireland.newspapers.database.NewsDatabase(activity);
			adFrame=(FrameLayout)findViewById(R.id.lladviewframe);
			adFrame.setVisibility(View.GONE);
			adImage=(ImageView)findViewById(R.id.ivadview);
			adImage.setVisibility(View.GONE);
			adLayout=(LinearLayout)findViewById(R.id.lladview);
			adLayout.setVisibility(View.GONE);
			adImage.setOnClickListener(clickListener);
			// Menu items
			drawerItems = new String[] { "Home", "States", "MyList", "Bookmarks", "Rate the App" };
			drawerTitles = new LinkedList<String>();
			drawerList = (ListView) findViewById(R.id.left_drawer);
			drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
			// Copies the array into the LinkedList that NavigationListAdapter is built with.
			for (int i = 0; i < drawerItems.length; i++) {
				drawerTitles.add(drawerItems[i]);
			}
			// Navigation drawer
			drawerLayout.setDrawerListener(drawerListener);
			homeButton.setOnClickListener(new MenuToggleClickListener(this));
			drawerAdapter = new NavigationListAdapter(activity, drawerTitles);
			drawerList.setAdapter(drawerAdapter);
			drawerList.setOnItemClickListener(drawerClickListener);
			drawerLayout.closeDrawers();
			
		} catch (Exception e) {
			ErrorLogger.logException(e);
		}
	}
	
	// Navigation drawer listener
	DrawerLayout.DrawerListener drawerListener=new NewsListDrawerListener(this);
	
	/*
	 * Ask before removing the item from MyList
	 */
	public void showRemoveDialog(final Paper news) {
		// Reuses the rate_application layout and relabels its two buttons; the paper is handed to
		// the confirm listener, which acts on it.
		try {
			final Dialog dialog = new Dialog(activity);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.rate_application);
			TextView aboutMessageView = (TextView) dialog.findViewById(R.id.tvaboutapp);
			aboutMessageView.setText("Are you sure you want to remove it from MyList ?");
			Button okButton = (Button) dialog.findViewById(R.id.btnyes);
			Button cancelButton = (Button) dialog.findViewById(R.id.btndolater);
			okButton.setText("Okay");
			cancelButton.setText("Cancel");
			cancelButton.setOnClickListener(new SafeDismissClickListener(this, dialog));
			okButton.setOnClickListener(new ConfirmItemClickListener(this, dialog, news));
			dialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * setCancelable(false) means the back key and outside taps do not dismiss it, so only its two
	 * buttons respond.
	 */
	public void showUpdateDialog() {
		try {
			final Dialog dialog = new Dialog(activity);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.update_application);
			dialog.setCancelable(false);
			TextView aboutMessageView = (TextView) dialog.findViewById(R.id.tvaboutapp);
			Button cancelButton = (Button) dialog.findViewById(R.id.btncancel);
			Button playStoreButton = (Button) dialog.findViewById(R.id.btnvisitplaystore);
			aboutMessageView.setText("Hurrey !!!  Updated version of this application is available on play store.");
			cancelButton.setOnClickListener(new UpdateDialogCancelClickListener(this, dialog));
			playStoreButton.setOnClickListener(new PlayStoreClickListener(this, dialog));
			dialog.show();
		} catch (Exception e) {
			ErrorLogger.logException(e);
		}
	}

	/*
	 * On share or add page result
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// resultCode is ignored, so requestCode alone decides the branch; the share toast appears
		// even if the share was abandoned.
		try {
			if (requestCode == shareRequest) {
				RateDialog.showToast(activity,
						"Newspaper content has been shared successfully", Toast.LENGTH_SHORT);
			}else if(requestCode==addRequest){
				// After an add, fresh user-added ids are read and set on the list adapter so rows
				// reflect the new MyList state.
				NewsDatabase database=new NewsDatabase(activity);
				ArrayList<Integer> userNewsIds = database.getUserNewsIds();
				if(listAdapter!=null){
					listAdapter.setAddedNewsIds(userNewsIds);
					listAdapter.notifyDataSetChanged();
					listAdapter.notifyDataSetInvalidated();
					newsListView.refreshDrawableState();
				}
				ArrayList<Integer> searchUserNewsIds = database.getUserNewsIds();
				if(searchAdapter!=null){
					// The search adapter takes the ids only when at least one exists, so an empty
					// result leaves its old set in place.
					if(searchUserNewsIds!=null && searchUserNewsIds.size()>0){
					searchAdapter.setAddedNewsIds(searchUserNewsIds);
					searchAdapter.notifyDataSetChanged();
					}
					listAdapter.notifyDataSetInvalidated();
				}
			}
		} catch (Exception e) {
			ErrorLogger.logException(e);
		}
	}

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before the try block, so findViewById in initViews has views to
		// return.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news_list);
		try {
			// Must precede initViews, which passes activity to NewsDatabase and
			// NavigationListAdapter.
			activity = this;
			initViews();
			intentExtras = this.getIntent().getExtras();
			// Extras from the launching intent become a push message dialog with message, url and
			// msg_id. They are then nulled so the dialog is not shown again from this field.
			if (intentExtras != null) {
				// RateDialog.appContext is set before the dialog call, which can then use the
				// application context.
				RateDialog.appContext=getApplicationContext();
				RateDialog.showPushMessageDialog(NewsListActivity.this,intentExtras.getString("message"), intentExtras.getString("url"),intentExtras.getString("msg_id"));
				intentExtras = null;
			}
			loadTask = new LoadNewsTask(this, activity);
			loadTask.execute();
			searchInput.addTextChangedListener(new NewsListSearchTextWatcher(this));
			newsListView.setOnScrollListener(new InfiniteScrollListener(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
		finishHandler = new NewsListFinishHandler(this);
		reloadHandler=new ListRefreshHandler(this);
		searchInput.setOnKeyListener(new NewsListSearchKeyListener(this));
		try {
			// The version check task runs only when a connection is reported.
			if (RateDialog.checkConnection(activity)) {
				new VersionCheckTask(this).execute();
			}
		} catch (Exception e) {
			ErrorLogger.logException(e);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The switch has no cases, so every item goes to the superclass.
		switch (item.getItemId()) {
		}
		return super.onOptionsItemSelected(item);
	}

	// Dialogs for adding a newspaper
	@Override
	protected Dialog onCreateDialog(int id) {
		// Each case shows its own dialog and the method returns null, so showDialog does not
		// manage or reuse them.
		Dialog dialog;
		switch (id) {
		case dialogAddNews:
			try {
				dialog = new Dialog(this);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.add_news);
				// aliasInput and locationInput are repointed to this dialog's fields, where the OK
				// listener reads the entered values.
				aliasInput = (EditText) dialog.findViewById(R.id.etalias);
				locationInput = (EditText) dialog.findViewById(R.id.etlocation);
				Button okButton = (Button) dialog.findViewById(R.id.btnok);
				Button cancelButton = (Button) dialog.findViewById(R.id.btncancel);
				NewsDatabase database = new NewsDatabase(this);
				cancelButton.setOnClickListener(new NewsListAddNewsCancelClickListener(this, dialog));
				okButton.setOnClickListener(new NewsListAddNewspaperClickListener(this, dialog));
				dialog.show();
			} catch (Exception e) {
				ErrorLogger.logException(e);
			}
			break;
		case dialogAddToList:
			try {
				// The addedToMyList flag on the selected paper stops a second dialog opening for the
				// same item. It is set before the dialog is built, so a failure below leaves it
				// set.
				if(!NewsListAdapter.selectedNews.isAddedToMyList()){
					NewsListAdapter.selectedNews.setAddedToMyList(true);
				dialog = new Dialog(activity);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.add_news);
				TextView headerTextView=(TextView)dialog.findViewById(R.id.tvnewsheader);
				headerTextView.setText("Add to MyList");
				aliasInput = (EditText) dialog.findViewById(R.id.etalias);
				locationInput = (EditText) dialog.findViewById(R.id.etlocation);
				Button okButton = (Button) dialog.findViewById(R.id.btnok);
				Button cancelButton = (Button) dialog.findViewById(R.id.btncancel);
				// The fields are prefilled from the selected paper. Its icon url, id and image are
				// copied into fields that the save listener reads.
				aliasInput.setText(NewsListAdapter.selectedNews.getTitle());
				locationInput.setText(NewsListAdapter.selectedNews.getUrl());
				newsImageUrl=NewsListAdapter.selectedNews.getIconUrl();
				newsId = NewsListAdapter.selectedNews.getId();
				newsImage =NewsListAdapter.selectedNews.getThumbnail();
				// Moves the cursor to the end of the prefilled title.
				aliasInput.setSelection(aliasInput.getText().length());
				cancelButton.setOnClickListener(new AddToMyListCancelClickListener(this, dialog));
				okButton.setOnClickListener(new SaveNewspaperClickListener(this, dialog));
				// The dismiss listener handles every way this dialog closes, OK and cancel
				// included.
				dialog.setOnDismissListener(new DialogDismissListener(this));
				dialog.show();
				}
			} catch (Exception e) {
				ErrorLogger.logException(e);
				}
			break;
		default:
			break;
			}
		// The dialogs are shown directly, so the activity manages none of them
		return null;
		}
	
	 // Activity finish events 
	@Override
	protected void onDestroy() {
		try {
			// super.onDestroy runs first, then the database opened in initViews is closed.
			super.onDestroy();
			newsDatabase.close();
			runOnUiThread(new AdViewLayoutRunnable(NewsListActivity.this));
			// Clears static state shared with the adapter and RateDialog, so a later activity does
			// not see this instance's selection. RateDialog.params stays: a report that could not
			// be sent goes out with it on the next resume.
			NewsListAdapter.selectedNews=null;
			RateDialog.status = null;
			RateDialog.url = null;
			NewsListActivity.this.finish();
		} catch (Exception e) {
			ErrorLogger.logException(e);
		}
	}

	// Show the message carried by a new intent
	@Override
	protected void onNewIntent(Intent intent) {
		// Extras are shown only when inBackground is false, that is when the last onPause found no
		// other app on top.
		super.onNewIntent(intent);
		try {
			if (!inBackground) {
				intentExtras = intent.getExtras();
				if (intentExtras != null) {
					RateDialog.appContext=getApplicationContext();
					RateDialog.showPushMessageDialog(NewsListActivity.this,intentExtras.getString("message"), intentExtras.getString("url"),intentExtras.getString("msg_id"));
					intentExtras = null;
				}
			}
		} catch (Exception e) {
			ErrorLogger.logException(e);
		}
	}

	/*
	 * On process goes in background
	 */
	@Override
	protected void onPause() {
		try {
			super.onPause();
			// Records whether another app is in front, which onNewIntent uses to decide whether to
			// show a push message.
			inBackground = RateDialog.isOtherAppOnTop(activity);
			runOnUiThread(new EmptyRunnable(this));
			isPaused = true;
		} catch (Exception e) {
			ErrorLogger.logException(e);
		}
	}

	
	// Refresh the adapters and show the ad on resume
	@Override
	protected void onResume() {
		try {
			// activity is reset to this, and both adapters are given it along with freshly read
			// user-added ids.
			super.onResume();
			activity=this;
			adFrame.setVisibility(View.GONE);
			NewsDatabase database=new NewsDatabase(activity);
			ArrayList<Integer> userNewsIds = database.getUserNewsIds();
			if(listAdapter!=null){
				listAdapter.setActivity(activity);
				listAdapter.setAddedNewsIds(userNewsIds);
				listAdapter.notifyDataSetChanged();
			}
			// The search adapter is refreshed only when the search text is not blank after
			// trimming; "  " counts as empty.
			if(searchInput.getText().toString().trim().length()>0){
				if(searchAdapter!=null){
					searchAdapter.setActivity(activity);
					searchAdapter.setAddedNewsIds(userNewsIds);
				searchAdapter.notifyDataSetChanged();
				}
			}
			searchInput.clearFocus();
			// Both pending flags are checked independently, so an opened report and a status
			// report can both be sent with the same RateDialog.params.
			if (RateDialog.checkConnection(activity)) {
				if (RateDialog.pendingSend) {
					new ReportOpenedTask().execute(RateDialog.params);
				}
				if (RateDialog.pendingSendFailed) {
					new ReportStatusTask().execute(RateDialog.params);
				}
			}
			// The ad area is made visible and the image placeholder hidden before AdManager fills
			// lladview; adFrame was hidden at the start of onResume.
			if(RateDialog.checkConnection(activity)){
				System.err.println("adding add");
				adLayout.setVisibility(View.VISIBLE);
				adImage.setVisibility(View.GONE);
				AdManager.loadAd(activity,(LinearLayout)findViewById(R.id.lladview),adFrame);
		}
		} catch (Exception e) {
			ErrorLogger.logException(e);
		}
	}
	
	// Analytics and app indexing events
	@Override
	protected void onStart() {
		// All analytics and app indexing setup is skipped when there is no connection.
		super.onStart();
		try {
			if (RateDialog.checkConnection(this)) {
				analytics = GoogleAnalytics.getInstance(this);
				tracker = analytics.newTracker(getString(R.string.ga_trackingId));
				tracker.enableExceptionReporting(true);
				tracker.enableAdvertisingIdCollection(true);
				tracker.enableAutoActivityTracking(true);
				filterTitle = getResources().getString(R.string.filter_title);
				appUri = Uri.parse("android-app://" + getPackageName() + "/main");
				apiClient = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
				apiClient.connect();
				Action action = Action.newAction("http://schema.org/ViewAction", filterTitle, null, appUri);
				AppIndex.AppIndexApi.start(apiClient, action);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onStop() {
		// Ends the ViewAction with the same title and URI that onStart began, then disconnects the
		// client.
		super.onStop();
		try {
			isPaused = true;
			if (RateDialog.checkConnection(this)) {
				tracker.enableAutoActivityTracking(true);
				Action action = Action.newAction("http://schema.org/ViewAction", filterTitle, null, appUri);
				AppIndex.AppIndexApi.end(apiClient, action);
				apiClient.disconnect();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
