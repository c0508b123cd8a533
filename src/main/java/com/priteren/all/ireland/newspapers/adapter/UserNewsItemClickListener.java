/*
 * Opens a saved newspaper in NewsWebViewActivity when a row of the user's list is tapped. It
 * passes the NewsItem's news id, url, name and image url as extras. It then hides the keyboard and
 * lets RateDialog decide whether to show its rating prompt.
 */
package com.priteren.all.ireland.newspapers.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.priteren.all.ireland.newspapers.NewsListAddedByUserActivity;
import com.priteren.all.ireland.newspapers.NewsWebViewActivity;
import com.priteren.all.ireland.newspapers.model.NewsItem;
import com.priteren.all.ireland.newspapers.util.ErrorLogger;
import com.priteren.all.ireland.newspapers.util.RateDialog;

class UserNewsItemClickListener implements View.OnClickListener {

	final UserNewsListAdapter adapter;
	
	UserNewsItemClickListener (UserNewsListAdapter adapter){
		this.adapter = adapter;
	}
	
	@Override
	public void onClick(View view) {
		try {
			NewsItem paper= (NewsItem) view.getTag();

			// Saves the list's scroll position in the activity's static field before leaving.
			// parentView is set by UserNewsListAdapter.getView, and it must be a ListView for this
			// cast to work.
			NewsListAddedByUserActivity.firstVisiblePosition = ((ListView)adapter.parentView).getFirstVisiblePosition();

			Intent intent = new Intent(adapter.context, NewsWebViewActivity.class);

			intent.putExtra("id", paper.getNewsId());
			intent.putExtra("news_url", paper.getNewsUrl());
			intent.putExtra("news_name", paper.getName());
			intent.putExtra("news_img_url", paper.getImageUrl());
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			adapter.activity.startActivity(intent);

			RateDialog.hideKeyboard(adapter.activity);
			RateDialog.checkRatePrompt(adapter.activity);

		} catch (Exception exception) {
			ErrorLogger.log(exception);
		}	
		
	}

}
