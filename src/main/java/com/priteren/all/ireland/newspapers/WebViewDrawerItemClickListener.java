/*
 * Handles taps in the web view screen's navigation drawer by comparing the label at the tapped
 * position in drawerItemList with fixed strings. "Home" sends message 0 to each list screen's
 * static finishHandler that is set, starts NewsListActivity with CLEAR_TOP and finishes this
 * screen. The other labels open their own screen or the store's review page.
 */
package com.priteren.all.ireland.newspapers;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.priteren.all.ireland.newspapers.util.RateDialog;

class WebViewDrawerItemClickListener implements
		android.widget.AdapterView.OnItemClickListener {
	final NewsWebViewActivity activity;

	WebViewDrawerItemClickListener(NewsWebViewActivity act) {
		this.activity = act;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		try {
			// The drawer closes on every tap, even when the label matches none of the strings
			// below.
			activity.drawerLayout.closeDrawers();		
						
			// The labels must match exactly, so an entry with any other text does nothing.
			if (activity.drawerItemList.get(position).equals("Home")) {
				// Each handler is checked for null because it is set only while its screen exists.
				if(NewsListActivity.finishHandler!=null){
					NewsListActivity.finishHandler.sendEmptyMessage(0);
				}
				if(NewsListAddedByUserActivity.finishHandler!=null){
					NewsListAddedByUserActivity.finishHandler.sendEmptyMessage(0);
				}
				if(BookmarkListActivity.finishHandler!=null){
					BookmarkListActivity.finishHandler.sendEmptyMessage(0);
				}
			
				if(CityListActivity.finishHandler!=null){
					CityListActivity.finishHandler.sendEmptyMessage(0);
				}
				if(CitywiseNewsListActivity.finishHandler!=null){
					CitywiseNewsListActivity.finishHandler.sendEmptyMessage(0);
				}
				Intent intent=new Intent(activity.activity,NewsListActivity.class);
				// CLEAR_TOP removes any screens above an existing NewsListActivity instance in the
				// task instead of stacking a new copy on top of them.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				activity.startActivity(intent); 
				activity.finish();
				RateDialog.hideKeyboard(activity.activity);
				RateDialog.checkRatePrompt(activity);	
			}
			if (activity.drawerItemList.get(position).equals("MyList")) {
				Intent intent=new Intent(activity.activity,NewsListAddedByUserActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				activity.activity.startActivity(intent);				
			}
			if (activity.drawerItemList.get(position).equals("States")) {
				Intent intent=new Intent(activity.activity,CityListActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				activity.activity.startActivity(intent);				
			}
			if (activity.drawerItemList.get(position).equals("Bookmarks")) {
				Intent intent=new Intent(activity.activity,BookmarkListActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				activity.activity.startActivity(intent);				
			}
			if (activity.drawerItemList.get(position).equals("Rate the App")) {			
				// The rated flag is saved before the store is opened, so it is recorded even if
				// the launch fails.
				RateDialog.saveRated(activity.activity, true);
				Intent i = new Intent(Intent.ACTION_VIEW);
			// If no app handles the market scheme, startActivity throws ActivityNotFoundException,
			// which the catch below prints.
			i.setData(Uri.parse("market://details?id=com.priteren.all.ireland.newspapers&write_review=true"));
				activity.activity.startActivity(i);			
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	
	}

}
