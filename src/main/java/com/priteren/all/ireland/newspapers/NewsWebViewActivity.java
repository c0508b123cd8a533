/*
 * Shows one news page, given by intent extras, in a WebView with a title bar, share, home and
 * bookmark buttons, a navigation drawer and an ad area. onCreate reads the extras, binds views,
 * reports the opened item when it has a real id, and configures the WebView. onResume normalizes
 * the URL, attaches the chrome and page clients and posts LoadUrlRunnable. It then resends pending
 * reports and starts the ad-status task. Clicks, drawer events and dialog buttons go to separate
 * listener classes that receive this activity, and onDestroy dismantles the WebView.
 */
package com.priteren.all.ireland.newspapers;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ZoomButtonsController;

import com.priteren.all.ireland.newspapers.adapter.NavigationListAdapter;
import com.priteren.all.ireland.newspapers.database.NewsDatabase;
import com.priteren.all.ireland.newspapers.util.AdManager;
import com.priteren.all.ireland.newspapers.util.ErrorLogger;
import com.priteren.all.ireland.newspapers.util.RateDialog;
import com.priteren.all.ireland.newspapers.util.ReportOpenedTask;
import com.priteren.all.ireland.newspapers.util.ReportStatusTask;

import java.lang.reflect.Method;
import java.util.LinkedList;

public class NewsWebViewActivity extends BaseNewsActivity {

	WebView webView;
	FrameLayout adFrame;
	ProgressBar progressBar;
	TextView titleView;
	private NewsChromeClient chromeClient;
	private LinearLayout webViewLayout;
	LinearLayout adLayout;
	private int newsId;
	private String newsName, sourceActivity;
	String newsImageUrl, newsUrl, displayName, newsIdText;
	String title, status;
	EditText aliasInput, locationInput;
	String followUsValue, savedAliasText, savedLocationText, adUrl,
			advertId;
	private NewsDatabase dbHelper;

	/**
	 * Static so other screens can reach the live instance; BookmarkDrawerItemClickListener sends
	 * it an empty message 0 when Home is chosen. It is replaced on each onCreate.
	 */
	public static Handler finishHandler;

	String screenInfo;

	final int dialogId = 1;
	byte cachedBytes[];
	Activity activity;
	private ImageView homeButton;
	ImageView bookmarkButton;
	private ImageView shareButton;
	private String [] drawerItems;
	LinkedList<String> drawerItemList;
	
	private ListView drawerList;
	private NavigationListAdapter drawerAdapter;
	DrawerLayout drawerLayout;
	ImageView adImage;

	/**
	 * Compared with requestCode in onActivityResult, where any result for this code shows the
	 * shared toast, whatever the resultCode.
	 */
	private int shareRequestCode = 1;

	public Dialog errorDialog;

	/**
	 * While true, onCreateDialog builds no new bookmark dialog.
	 */
	boolean dialogShowing = false;

	private boolean destroyed = false;

	boolean drawerOpen = false;

	/**
	 * Asks the user whether to continue past an SSL error, and passes the SslErrorHandler to both
	 * button listeners, which decide the outcome. The dialog is cancelable, so dismissing it with
	 * Back runs neither listener.
	 */
	final void showSslErrorDialog(final SslErrorHandler handler) {
		try {
			AlertDialog.Builder dialog = new AlertDialog.Builder(
					NewsWebViewActivity.this);
			dialog.setMessage("The security certificate of this page is not trusted. Do you want to proceed?");
			dialog.setCancelable(true);
			dialog.setPositiveButton("Proceed", new SslProceedListener(this, handler));
			dialog.setNegativeButton("Cancel", new SslCancelListener(this, handler));
			dialog.create().show();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Created during field initialization, before onCreate, so the listener gets this activity
	 * before activity and the views are set.
	 */
	View.OnClickListener clickListener = new WebViewClickListener(this);

	/**
	 * Must run after the extras are read, because the title depends on followUsValue. It must also
	 * run after activity is set, because the Dialog, database helper and drawer adapter are built
	 * from it. Ad views start hidden, and the drawer gets the fixed labels Home, States, MyList,
	 * Bookmarks and Rate the App.
	 */
	public void bindViews() {
		webView = (WebView) findViewById(R.id.webview);
		homeButton = (ImageView) findViewById(R.id.btnhome);
		shareButton = (ImageView) findViewById(R.id.btnshare);
		bookmarkButton = (ImageView) findViewById(R.id.ivbookmark);

		progressBar = (ProgressBar) findViewById(R.id.progressbar);
		webViewLayout = (LinearLayout) findViewById(R.id.llwebview);
		titleView = (TextView) findViewById(R.id.tvappname);
		errorDialog = new Dialog(activity);
		// A missing or empty follow-us value gives the generic title, and "Gcm url link" also
		// hides the bookmark button. onCreate later overrides the title with newsName when one was
		// passed.
		if (followUsValue == null || followUsValue.equals("")) {
			titleView.setText("View Details");
		} else if (followUsValue.equals("Gcm url link")) {
			bookmarkButton.setVisibility(View.GONE);
			titleView.setText("Irish Newspapers");
		}

		shareButton.setOnClickListener(clickListener);
		homeButton.setOnClickListener(clickListener);
		bookmarkButton.setOnClickListener(clickListener);

		dbHelper = new NewsDatabase(activity);

		adFrame = (FrameLayout) findViewById(R.id.lladviewframe);
		adFrame.setVisibility(View.GONE);

		adImage = (ImageView) findViewById(R.id.ivadview);
		adImage.setVisibility(View.GONE);
		adLayout = (LinearLayout) findViewById(R.id.lladview);
		adLayout.setVisibility(View.GONE);

		adImage.setOnClickListener(clickListener);
		drawerItems = new String[] { "Home", "States", "MyList", "Bookmarks",
				"Rate the App" };
		drawerItemList = new LinkedList<String>();
		drawerList = (ListView) findViewById(R.id.left_drawer);
		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		for (int i = 0; i < drawerItems.length; i++) {
			drawerItemList.add(drawerItems[i]);
		}

		drawerLayout.setDrawerListener(drawerListener);
		drawerAdapter = new NavigationListAdapter(activity, drawerItemList);
		drawerList.setAdapter(drawerAdapter);
		drawerList.setOnItemClickListener(itemClickListener);

	}

	DrawerLayout.DrawerListener drawerListener = new WebViewDrawerStateListener(this);

	AdapterView.OnItemClickListener itemClickListener = new WebViewDrawerItemClickListener(this);

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		try {

			if (requestCode == shareRequestCode) {
				RateDialog.showToast(activity,
						"Newspaper content has been shared successfully",
						Toast.LENGTH_SHORT);
			}

		} catch (Exception e) {
			ErrorLogger.log(e);
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@SuppressLint("NewApi")
	@Override
	@SuppressWarnings("deprecation")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {

			setContentView(R.layout.webview_load_news);

			activity = this;
			dbHelper = new NewsDatabase(activity);

			// Without extras, newsIdText stays null, so no report is posted. newsUrl also stays
			// null, so onResume shows the missing-URL dialog.
			Bundle bundle = getIntent().getExtras();
			if (bundle != null) {
				// getInt returns 0 when the key is missing, which is why "0" is treated below as
				// having no id and skips the report request.
				newsId = bundle.getInt("id");
				newsUrl = bundle.getString("news_url");
				newsName = bundle.getString("news_name");
				newsImageUrl = bundle.getString("news_img_url");
				sourceActivity = bundle.getString("activity");
				displayName = newsName;
				newsIdText = String.valueOf(newsId);
				followUsValue = bundle.getString("Follow us");
			}

			bindViews();
			if (newsName != null) {
				titleView.setText(newsName);
			} else if (followUsValue == null || followUsValue.equals("")) {
				titleView.setText("View Details");
			} else if (followUsValue.equals("Gcm url link")) {
				bookmarkButton.setVisibility(View.GONE);
				titleView.setText("Irish Newspapers");
			}

			if (newsIdText != null && !newsIdText.equals("")
					&& !newsIdText.equals("0")) {
				if (RateDialog.checkConnection(activity)) {
					new PostRequestTask(this).execute(new Void[0]);
				}
			}
			finishHandler = new WebViewFinishHandler(this);

			// Cache and history are cleared first so each opening has no back history, and
			// LOAD_NO_CACHE below keeps pages from being served from cache.
			webView.clearCache(true);
			webView.clearHistory();

			WebSettings settings = webView.getSettings();
			settings.setJavaScriptEnabled(true);
			settings.setDefaultTextEncodingName("utf-8");
			webView.getSettings()
					.setRenderPriority(WebSettings.RenderPriority.HIGH);
			webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
			webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
			// Strictly above Honeycomb the view renders in a software layer; exactly at Honeycomb
			// it keeps the default.
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
				webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			}

			webView.getSettings().setSupportZoom(true);
			webView.getSettings().setBuiltInZoomControls(true);
			// From Honeycomb on, DisableZoomRunnable is run directly on this thread. Older
			// versions call the hidden getZoomButtonsController through reflection and hide its
			// container. A reflection failure throws into the catch, skipping the remaining
			// settings.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				new DisableZoomRunnable(NewsWebViewActivity.this).run();
			} else {
				Method method = webView.getClass().getMethod(
						"getZoomButtonsController");
				ZoomButtonsController zoomController = (ZoomButtonsController) method
						.invoke(webView, null);
				zoomController.getContainer().setVisibility(View.GONE);
			}

			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
			webView.getSettings().setLoadsImagesAutomatically(true);

			webView.getSettings().setDatabaseEnabled(true);
			webView.getSettings().setAppCacheEnabled(true);
			webView.getSettings().setDomStorageEnabled(true);
			webView.getSettings().setJavaScriptEnabled(true);

			webView.getSettings().setAppCacheMaxSize(1024 * 1024 * 10);
			webView.getSettings().setAppCachePath(getApplicationContext().getCacheDir()
					.getAbsolutePath());
			webView.getSettings().setAllowFileAccess(true);

			// Both bookmark fields start with the page URL; onCreateDialog falls back to newsUrl
			// only when these are null.
			savedAliasText = newsUrl;
			savedLocationText = newsUrl;

		} catch (Exception e) {
			ErrorLogger.log(e);
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Returns null for every id, so the framework manages no dialog. The bookmark dialog is
		// built and shown here by hand whenever id 1 is requested and dialogShowing is false.
		switch (id) {
		case dialogId:
			try {
				if (!dialogShowing) {
					dialogShowing = true;
					final Dialog dialog = new Dialog(this);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.setContentView(R.layout.add_bookmark);
					dialog.setCancelable(false);

					aliasInput = (EditText) dialog.findViewById(R.id.etalias);
					locationInput = (EditText) dialog
							.findViewById(R.id.etlocation);
					final Button okBtn = (Button) dialog.findViewById(R.id.btnok);
					Button cancelBtn = (Button) dialog.findViewById(R.id.btncancel);

					if (savedAliasText == null) {
						aliasInput.setText(newsUrl);
					} else {
						aliasInput.setText(savedAliasText);
					}

					if (savedLocationText == null) {
						locationInput.setText(newsUrl);
					} else {
						locationInput.setText(savedLocationText);
					}

					cancelBtn.setOnClickListener(new WebViewDismissDialogClickListener(this, dialog));
					okBtn.setOnClickListener(new AddBookmarkClickListener(this, dialog));
					dialog.setOnDismissListener(new WebViewDialogDismissListener(this));
					dialog.show();
				}
			} catch (Exception e) {
				ErrorLogger.log(e);
			}
			break;
		}
		return null;
	}

	/**
	 * Removes the ad, marks the activity destroyed, then detaches the WebView, clears its clients,
	 * destroys it and nulls webView and cachedBytes. Any exception is logged and skips the
	 * remaining steps.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			AdManager.removeAd((LinearLayout) findViewById(R.id.lladview));
			destroyed = true;
			chromeClient.onCloseWindow(webView);
			webViewLayout.removeView(webView);
			webView.removeAllViews();
			webView.setWebChromeClient(null);
			webView.setWebViewClient(null);
			webView.freeMemory();
			webView.setFocusable(true);
			webView.clearHistory();

			webView.destroy();
			webView = null;
			cachedBytes = null;

		} catch (Exception e) {
			ErrorLogger.log(e);
		}
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (webView != null) {
			webView.destroy();
		}

	}

	@SuppressLint("NewApi")
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first walks the WebView's own history, hiding the bookmark button and showing
		// progress while the previous page loads. With no history left, it removes the ad and
		// finishes. Returning true consumes the key either way.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				if (webView.canGoBack()) {
					bookmarkButton.setVisibility(View.INVISIBLE);
					progressBar.setVisibility(View.VISIBLE);
					webView.goBack();
				} else {
					AdManager.removeAd((LinearLayout) findViewById(R.id.lladview));
					finish();
				}
				return true;
			}

		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {

		try {
			super.onPause();
			// Records in NewsListActivity's static flag whether another app is now in front.
			NewsListActivity.inBackground = RateDialog.isOtherAppOnTop(activity);
		} catch (Exception e) {
			ErrorLogger.log(e);
		}
	}

	@SuppressLint("NewApi")
	@Override
	@SuppressWarnings("deprecation")
	protected void onResume() {
		try {
			super.onResume();
			if (RateDialog.checkConnection(this)) {
				if (newsUrl == null || newsUrl.equals("")) {
					RateDialog.showSimpleDialog(this,
							"Please check URL is not attached.");
				} else if (newsUrl.contains("http://")
						|| newsUrl.contains("https://")) {
					if (RateDialog.isValidUrl(newsUrl)) {
						chromeClient = new NewsChromeClient(this);
						webView.setWebChromeClient(chromeClient);
						progressBar.setVisibility(View.VISIBLE);
						bookmarkButton.setVisibility(View.INVISIBLE);
						webView.setWebViewClient(new NewsWebViewClient(this));
					}
				} else {
					newsUrl = "http://" + newsUrl;
					if (RateDialog.isValidUrl(newsUrl)) {
						chromeClient = new NewsChromeClient(this);
						webView.setWebChromeClient(chromeClient);
						progressBar.setVisibility(View.VISIBLE);
						bookmarkButton.setVisibility(View.INVISIBLE);
						webView.setWebViewClient(new NewsWebViewClient(this));
					}
				}

				runOnUiThread(new LoadUrlRunnable(this));
			}

			adFrame.setVisibility(View.GONE);
			if (RateDialog.checkConnection(activity)) {
				// Reports left pending in RateDialog are resent with its shared params on each
				// online resume.
				if (RateDialog.pendingSend) {
					new ReportOpenedTask().execute(RateDialog.params);
				}

				if (RateDialog.pendingSendFailed) {
					new ReportStatusTask().execute(RateDialog.params);
				}
			}

			if (RateDialog.checkConnection(activity)) {
				new WebViewAdStatusTask(this).execute();
			}

		} catch (Exception e) {
			ErrorLogger.log(e);
		}
	}

}
