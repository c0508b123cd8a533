/*
 * Opens NewsWebViewActivity for a tapped newspaper row, passing the Paper's id, url, title, icon
 * url and toast value, read from the row tag set by NewsAdapter.getView. It starts the activity
 * from adapter.activity, then hides the keyboard and runs the rate-prompt check on that same
 * activity.
 */
package com.priteren.all.ireland.newspapers.adapter;

import android.content.Intent;
import android.view.View;

import com.priteren.all.ireland.newspapers.NewsWebViewActivity;
import com.priteren.all.ireland.newspapers.model.Paper;
import com.priteren.all.ireland.newspapers.util.ErrorLogger;
import com.priteren.all.ireland.newspapers.util.RateDialog;

class NewsClickListener implements View.OnClickListener {
	final NewsAdapter adapter;
	NewsClickListener(NewsAdapter adapter) {
		this.adapter = adapter;
	}
	public void onClick(View v) {
		try {
			Paper selectedNews = (Paper) v.getTag();
			Intent intent = new Intent(adapter.context, NewsWebViewActivity.class);
			intent.putExtra("id", selectedNews.getId());
			intent.putExtra("news_url", selectedNews.getUrl());
			intent.putExtra("news_name", selectedNews.getTitle());
			// The icon url is sent under "news_img_url", and the toast value under "toast".
			intent.putExtra("news_img_url", selectedNews.getIconUrl());
			intent.putExtra("toast", selectedNews.getToast());
			// Every tap sends the fixed label "Irish Newspapers" under "activity".
			intent.putExtra("activity", "Irish Newspapers");
			intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP+Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			adapter.activity.startActivity(intent);
			RateDialog.hideKeyboard(adapter.activity);
			RateDialog.checkRatePrompt(adapter.activity);
		} catch (Exception e) {
			ErrorLogger.log(e);
		}
	}
}
