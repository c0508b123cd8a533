/*
 * Opens a newspaper in NewsWebViewActivity when a row of NewsListAdapter is tapped. The Paper from
 * the row's tag is passed as intent extras, along with the fixed source label "Irish Newspapers".
 * RateDialog then decides whether to show its rating prompt.
 */
package com.priteren.all.ireland.newspapers.adapter;

import android.content.Intent;
import android.view.View;

import com.priteren.all.ireland.newspapers.NewsWebViewActivity;
import com.priteren.all.ireland.newspapers.model.Paper;
import com.priteren.all.ireland.newspapers.util.ErrorLogger;
import com.priteren.all.ireland.newspapers.util.RateDialog;

class NewsItemClickListener implements View.OnClickListener {

	final NewsListAdapter adapter;
	
	NewsItemClickListener (NewsListAdapter adapter){
		this.adapter = adapter;
	}
	
	@Override
	public void onClick(View view) {
		try {
			// NewsListAdapter.getView sets each row's tag to its Paper; any other tag makes this
			// cast throw, and the exception is only logged.
			Paper paper= (Paper) view.getTag();

			Intent intent = new Intent(adapter.context, NewsWebViewActivity.class);
			
			intent.putExtra("id", paper.getId());
			intent.putExtra("news_url", paper.getUrl());
			intent.putExtra("news_name", paper.getTitle());
			intent.putExtra("news_img_url", paper.getIconUrl());
			intent.putExtra("toast", paper.getToast());
			intent.putExtra("activity", "Irish Newspapers");
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			adapter.activity.startActivity(intent);

			RateDialog.checkRatePrompt(adapter.activity);
			
		} catch (Exception exception) {
			ErrorLogger.log(exception);
		}	
		
	}

}
