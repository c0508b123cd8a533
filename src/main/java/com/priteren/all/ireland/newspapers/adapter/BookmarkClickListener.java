/*
 * Opens NewsWebViewActivity for a tapped bookmark row, taking the NewsItem from the row tag that
 * BookmarkAdapter.getView set. Its url, name and image url travel as the news_url, news_name and
 * news_img_url extras, and the rate-prompt check runs after the activity is started.
 */
package com.priteren.all.ireland.newspapers.adapter;

import android.content.Intent;
import android.view.View;

import com.priteren.all.ireland.newspapers.NewsWebViewActivity;
import com.priteren.all.ireland.newspapers.model.NewsItem;
import com.priteren.all.ireland.newspapers.util.ErrorLogger;
import com.priteren.all.ireland.newspapers.util.RateDialog;

class BookmarkClickListener implements View.OnClickListener {
	final BookmarkAdapter adapter;

	BookmarkClickListener(BookmarkAdapter adapter) {
		this.adapter = adapter;
	}

	public void onClick(View v) {
		try {
			// A view without a NewsItem tag throws here, and the exception is only logged.
			NewsItem selectedNews = (NewsItem) v.getTag();
			Intent intent = new Intent(adapter.context, NewsWebViewActivity.class);
			intent.putExtra("news_url", selectedNews.getNewsUrl());
			intent.putExtra("news_name", selectedNews.getName());
			intent.putExtra("news_img_url", selectedNews.getImageUrl());
			intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP+Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			adapter.context.startActivity(intent);
			RateDialog.checkRatePrompt(adapter.context);
		}catch (Exception e) {
			ErrorLogger.log(e);
		}
	}
}
