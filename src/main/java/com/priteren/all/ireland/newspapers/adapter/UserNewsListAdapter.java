/*
 * Adapter for the newspapers the user has saved, shown in my_news_single_view rows with a name, an
 * icon decoded from the item's image bytes, and a delete icon. Decoded icons are cached by the
 * item's hashCode. The adapter also holds state that its helper listeners share: the item list
 * that the delete flow locks and unlocks, the deleting flag that RemoveNewsTask sets while a
 * delete runs, and the last parent view for UserNewsItemClickListener.
 */
package com.priteren.all.ireland.newspapers.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.priteren.all.ireland.newspapers.R;
import com.priteren.all.ireland.newspapers.database.NewsDatabase;
import com.priteren.all.ireland.newspapers.model.NewsItem;
import com.priteren.all.ireland.newspapers.util.ErrorLogger;

import java.util.LinkedList;

public class UserNewsListAdapter extends ArrayAdapter<NewsItem> {

	private TextView nameView;
	private ImageView deleteIconView;
	private ImageView newsIconView;
	private NewsItem currentNews;
	private LayoutInflater inflater;
	Context context;
	Activity activity;
	private android.support.v4.util.ArrayMap<Integer, Bitmap> bitmapCache = new android.support.v4.util.ArrayMap<Integer, Bitmap>();
	/**
	 * Package-visible so the delete listeners and RemoveNewsTask can lock, unlock and remove items
	 * directly.
	 */
	LinkedList<NewsItem> userNewsItems;
	View.OnClickListener itemClickListener = new UserNewsItemClickListener(this);
	View.OnClickListener deleteClickListener = new DeleteNewsClickListener(this);
	ViewGroup parentView;
	/**
	 * True from RemoveNewsTask.onPreExecute until its result is handled; while it is set,
	 * DeleteConfirmClickListener starts no second task.
	 */
	boolean deleting = false;

	public UserNewsListAdapter(Context context, LinkedList<NewsItem> userNewsItems, Activity activity) {
		super(context, R.layout.my_news_single_view, userNewsItems);
		this.context = context;
		this.userNewsItems = userNewsItems;
		this.activity = activity;
		this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Points userNewsItems at a fresh list read from NewsDatabase; the listeners read the field
	 * each time, so they follow the new list.
	 */
	public void reloadNews() {
		try {
			this.userNewsItems = (new NewsDatabase(context)).getUserNewsList();
		} catch (Exception e) {
			ErrorLogger.log(e);
		}
	}

	@Override
	public int getCount() {
		return userNewsItems.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View view = convertView;
		try {

			if(view == null) {
				view = inflater.inflate(R.layout.my_news_single_view, null, false);
			}
			// Recorded on each bind so that UserNewsItemClickListener can read the list's scroll
			// position.
			parentView = parent; 
			nameView = (TextView) view.findViewById(R.id.tvNewsName);
			deleteIconView = (ImageView) view.findViewById(R.id.ivDelete);
			newsIconView = (ImageView) view.findViewById(R.id.ivNews);				
			
			currentNews = userNewsItems.get(position);
			deleteIconView.setTag(currentNews);
			deleteIconView.setOnClickListener(deleteClickListener);

			nameView.setText(currentNews.getName());
			Bitmap bitmap;
			
			if(currentNews.getImage() != null) {
				if(bitmapCache.containsKey(currentNews.hashCode())) {
					newsIconView.setImageBitmap(bitmapCache.get(currentNews.hashCode()));
				} else {
					bitmap = BitmapFactory.decodeByteArray(currentNews.getImage(), 0, currentNews.getImage().length);

					// A failed decode is not cached, so decoding is retried on the next bind.
					if(bitmap != null){
						bitmapCache.put(currentNews.hashCode(), bitmap);
						newsIconView.setImageBitmap(bitmap);
					}
				else {
						newsIconView.setImageResource(R.drawable.ic_launcher);
					}
				}

			}
			else newsIconView.setImageResource(R.drawable.ic_launcher);	
			
			view.setTag(currentNews);
			view.setBackgroundResource(R.drawable.newslistselector);
			view.setOnClickListener(itemClickListener);
			return view;
		} catch (Exception exception) {
			ErrorLogger.log(exception);
		}
		return view;
	}

}
