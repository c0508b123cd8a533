/*
 * Runs the MyList screen, which lists the newspapers the user saved. onCreate sets the static
 * activity, builds the views through initViews, starts UserNewsListTask, and attaches the search
 * watcher, clear-search, drawer toggle and sync listeners plus a finish handler. Static fields
 * such as savedNews, messageView, loadingBar, syncButton and firstVisiblePosition are shared
 * across instances and reachable without one. onResume refreshes a non-empty adapter and starts
 * AdStatusTask when connected. onPause removes the ad and records into
 * NewsListActivity.inBackground whether another app is on top.
 */
package com.priteren.all.ireland.newspapers;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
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
import com.priteren.all.ireland.newspapers.adapter.UserNewsListAdapter;
import com.priteren.all.ireland.newspapers.model.NewsItem;
import com.priteren.all.ireland.newspapers.util.AdManager;
import com.priteren.all.ireland.newspapers.util.ErrorLogger;
import com.priteren.all.ireland.newspapers.util.RateDialog;

import java.text.SimpleDateFormat;
import java.util.LinkedList;

public class NewsListAddedByUserActivity extends BaseNewsActivity{

	LinkedList<NewsItem> newsItems;
	UserNewsListAdapter savedAdapter,filteredAdapter;
	/**
	 * Static and not assigned in this class; onDestroy clears it.
	 */
	public static LinkedList<NewsItem> savedNews;
	ListView savedNewsList;
	/**
	 * Set in onCreate before initViews, which passes it to NavigationListAdapter; a null there
	 * would reach the adapter.
	 */
	static public Activity activity;
	private ImageView addNewsButton,homeButton;
	EditText searchInput;
	SimpleDateFormat dateFormat;
	com.priteren.all.ireland.newspapers.database.NewsDatabase newsDatabase;
	EditText aliasInput,locationInput;
	String aliasValue,locationValue;
	/**
	 * Final constant so it can serve as the case label in onCreateDialog.
	 */
	private final int dialogAddNews=1;
	static public TextView messageView;
	private TextView titleView;
	public static ProgressBar loadingBar;
	RelativeLayout bottomLayout;
	LinearLayout adLayout;
	FrameLayout adFrame;
	ImageView adImage;
	boolean syncRunning=false,drawerOpen=false;
	String status,adUrl,advertId,screenInfo;
	DrawerLayout drawerLayout;
	private ListView drawerList;
	private String[] drawerItems;
	LinkedList<String> drawerTitles;
	private NavigationListAdapter drawerAdapter;
	int queryLength=0;
	public static RelativeLayout searchLayout;
	public static ImageView syncButton;
	ImageView searchButton;
	public static View divider;
	/**
	 * The list's first visible row when a row was last tapped, shared across instances. Its starting
	 * value is zero.
	 */
	public static int firstVisiblePosition = 0;
	public static Handler finishHandler;
	
	//Navigation drawer item click listener
	ListView.OnItemClickListener drawerClickListener=new DrawerItemClickListener(this);
	
	DrawerLayout.DrawerListener drawerListener=new DrawerListener(this);
	
	
	/*
	 * Initialize the layout
	 */
	public void initViews(){
		// Hides the search bar, message, divider and every ad view, then builds the drawer from
		// five fixed titles. Any failure is logged and leaves later fields null.
		try{
			
			savedNewsList=(ListView)findViewById(R.id.my_news_lisview);
		loadingBar=(ProgressBar)findViewById(R.id.progressbar);
		homeButton=(ImageView)findViewById(R.id.btngohome);
		addNewsButton=(ImageView)findViewById(R.id.ivAddnews);
		searchButton = (ImageView) findViewById(R.id.ivNewsSearch);
		syncButton=(ImageView)findViewById(R.id.ivSync);
		searchLayout = (RelativeLayout) findViewById(R.id.rlsearch);
		searchLayout.setVisibility(View.GONE);
		titleView=(TextView)findViewById(R.id.tvappname);
		titleView.setText("MyList");
		messageView=(TextView)findViewById(R.id.tvnewsmessage);
		messageView.setVisibility(View.GONE);
		divider=findViewById(R.id.view1);
		divider.setVisibility(View.GONE);
		searchInput = (EditText) findViewById(R.id.etSearch);
		searchInput.setTextColor(Color.WHITE);
		newsItems=new LinkedList<NewsItem>();
		newsDatabase=new com.priteren.all.ireland.newspapers.database.NewsDatabase(this);
		adFrame=(FrameLayout)findViewById(R.id.lladviewframe);
		adFrame.setVisibility(View.GONE);
		adImage=(ImageView)findViewById(R.id.ivadview);
		adImage.setVisibility(View.GONE);
		adLayout=(LinearLayout)findViewById(R.id.lladview);
		adLayout.setVisibility(View.GONE);
		bottomLayout=(RelativeLayout)findViewById(R.id.rlbottom);
		// clickListener is declared further down, but field initializers all run before onCreate,
		// so it is already non-null here.
		adImage.setOnClickListener(clickListener);
		//Navigation drawer menu items
		drawerItems = new String[] { "Home", "States", "MyList", "Bookmarks", "Rate the App" };
		drawerTitles = new LinkedList<String>();
		drawerList = (ListView) findViewById(R.id.left_drawer);
		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		for (int i = 0; i < drawerItems.length; i++) {
			drawerTitles.add(drawerItems[i]);
		}
		drawerLayout.setDrawerListener(drawerListener);
		drawerAdapter = new NavigationListAdapter(activity, drawerTitles);
		drawerList.setAdapter(drawerAdapter);
		drawerList.setOnItemClickListener(drawerClickListener);
		}catch(Exception e){
			ErrorLogger.logException(e);
		}
	}
	

	// On click events
	View.OnClickListener clickListener = new AdClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		try{
		setContentView(R.layout.my_news_list);
		activity=this;
		initViews();
		// The list task starts before the search and button listeners are attached below.
		new UserNewsListTask(this, activity).execute();
		//Adding text change listener to search input
		searchInput.addTextChangedListener(new UserNewsSearchTextWatcher(this));
		searchButton.setOnClickListener(new ClearSearchClickListener(this));
		homeButton.setOnClickListener(new UserNewsDrawerToggleClickListener(this));
		syncButton.setOnClickListener(new SyncClickListener(this));
		finishHandler=new UserNewsFinishHandler(this);
	} catch (Exception e) {
		ErrorLogger.logException(e);
	}
	}
	
	
	@Override
	protected Dialog onCreateDialog(int id) {
	    // The dialog is shown here and null is returned, so showDialog does not manage it.
	    Dialog dialog;
	    switch(id) {
	    case dialogAddNews:
	    	try{
	      dialog = new Dialog(this);
	      dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	      dialog.setContentView(R.layout.add_news);
	      aliasInput=(EditText)dialog.findViewById(R.id.etalias);
	      locationInput=(EditText)dialog.findViewById(R.id.etlocation);
	      Button okButton=(Button)dialog.findViewById(R.id.btnok);
	      Button cancelButton=(Button)dialog.findViewById(R.id.btncancel);
	      cancelButton.setOnClickListener(new UserNewsAddNewsCancelClickListener(this, dialog));
	      okButton.setOnClickListener(new UserNewsSaveNewspaperClickListener(this, dialog));
	      dialog.show(); }catch(Exception e){
	    	  ErrorLogger.logException(e);
	      }
	      break;
	    default:
	      break;
	    }
	    // The dialog is shown directly, so the activity manages none
	    return null;
	  }
	
	@Override
	protected void onDestroy(){
		super.onDestroy();
		try {
			// If savedNews was never assigned, the NullPointerException is caught and logged.
			savedNews.clear();
		} catch (Exception e) {
			ErrorLogger.logException(e);
		}
	}
	
	/*
	 * onPause app
	 */
	@Override
	protected void onPause() {
		try{
		super.onPause();
		// The ad is removed from lladview before the background state is recorded.
		AdManager.removeAd((LinearLayout)findViewById(R.id.lladview));
		// Writes NewsListActivity's static flag, which that activity's onNewIntent reads before
		// showing push messages.
		NewsListActivity.inBackground=RateDialog.isOtherAppOnTop(activity);
		}catch(Exception e){
			ErrorLogger.logException(e);
		}
    }
	
	@Override
	protected void onResume() {
		try{
			super.onResume();
			RateDialog.hideKeyboard(activity);
			bottomLayout.setVisibility(View.GONE);
			adFrame.setVisibility(View.GONE);
			// Adapters are refreshed only when they exist and hold at least one row.
			if(savedAdapter!=null && savedAdapter.getCount()>0){
				savedAdapter.notifyDataSetChanged();
				savedAdapter.notifyDataSetInvalidated();
			}
			searchInput.clearFocus();
			if(RateDialog.checkConnection(activity)){
			// The ad status task runs only when a connection is reported.
			new AdStatusTask(this).execute();
			}
		}catch(Exception e){
			ErrorLogger.logException(e);
		}
	}
}
