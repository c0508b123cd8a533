/*
 * Lists newspapers as Paper rows with a title, a thumbnail and an add button whose icon shows
 * whether the paper's id is in favouriteIds. Rows and add buttons are tagged with their Paper: a
 * row tap goes to NewsClickListener, and an add tap goes to NewsAddListener, which also writes the
 * static selectedNews. setNewsList and setFavouriteIds swap the lists that getCount and getView
 * read, and neither redraws the list on its own.
 */
package com.priteren.all.ireland.newspapers.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.priteren.all.ireland.newspapers.R;
import com.priteren.all.ireland.newspapers.model.Paper;
import com.priteren.all.ireland.newspapers.util.ErrorLogger;

import java.util.ArrayList;
import java.util.LinkedList;

public class NewsAdapter extends ArrayAdapter<Paper> {

	Context context;
	Activity activity;
	private LinkedList<Paper> newsList;
	private LayoutInflater inflater;

	private TextView nameView;
	private ImageView addButton;
	private Paper currentNews;
	private final int viewTypeCount=2;
	/**
	 * Static, so one value is shared by every NewsAdapter; NewsAddListener sets it to the Paper
	 * whose add button was tapped.
	 */
	public static Paper selectedNews;
	
	/**
	 * Same scheme as in BookmarkAdapter: bitmaps keyed by the Paper's hashCode(), decoded once and
	 * kept for the adapter's lifetime.
	 */
	private ArrayMap<Integer, Bitmap> imageCache = new ArrayMap<Integer, Bitmap>();
	/**
	 * A null list makes getView throw after it has tagged the add button, so that row is returned
	 * without its title, image or click listeners.
	 */
	ArrayList<Integer> favouriteIds;
	
	View.OnClickListener itemClickListener = new NewsClickListener(this);
	
	View.OnClickListener addClickListener = new NewsAddListener(this);

	public NewsAdapter(Context context, LinkedList<Paper> newslist, Activity activity, ArrayList<Integer> favouriteIds)
	{
		super(context, R.layout.news_single_view, newslist);
		this.context = context;
		this.activity = activity;
		this.newsList = newslist;
		this.favouriteIds=favouriteIds;
		inflater = (LayoutInflater) this.context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
	}
	
	public void setFavouriteIds(ArrayList<Integer> favouriteIds) {
		try {
			this.favouriteIds=favouriteIds;
		}catch (Exception e) {
			ErrorLogger.log(e);
		}
	}
	
	public void setNewsList(LinkedList<Paper> newslist) {
		try {
			this.newsList = newslist;
		} catch (Exception e) {
			ErrorLogger.log(e);
		}
	}
	
	@Override
	public int getCount() {
		return newsList.size();
	}
	
	@Override
	public View getView(final int position, View nView, ViewGroup parent) {
		try {
			if (nView == null)  
				nView = inflater.inflate(R.layout.news_single_view, null, false);
			nameView = (TextView)nView.findViewById(R.id.tvNewsName);
			ImageView newsImageView=(ImageView)nView.findViewById(R.id.ivNewsIcon);
			addButton = (ImageView)nView.findViewById(R.id.ivAddnews);
			currentNews = newsList.get(position);
			addButton.setTag(currentNews);
			Bitmap bmp=null;
			// Example: with favouriteIds [3, 7], a paper with id 7 gets the addf icon and one with
			// id 5 gets add. The icon is set on every call because a recycled row may still carry
			// the other one.
			if (this.favouriteIds.contains(newsList.get(position).getId()))
			{
				addButton.setImageResource(R.drawable.addf);
			}
			else {
				addButton.setImageResource(R.drawable.add);
			}
			nameView.setText(currentNews.getTitle());
			
			if (currentNews.getThumbnail() != null) {
				if (imageCache.containsKey(currentNews.hashCode())) {
					newsImageView.setImageBitmap(imageCache.get(currentNews.hashCode()));
				} else {
				// If decoding fails, the launcher icon is shown and nothing is cached, so the next
				// getView for this paper tries again.
				bmp = BitmapFactory.decodeByteArray(currentNews.getThumbnail() , 0, currentNews.getThumbnail().length);
				if (bmp != null) {
					imageCache.put(currentNews.hashCode(), bmp);
					newsImageView.setImageBitmap(bmp);
				}
				else 
					newsImageView.setImageResource(R.drawable.ic_launcher);
			}
			} else {
				newsImageView.setImageResource(R.drawable.ic_launcher);
			}
			addButton.setOnClickListener(addClickListener);
			nView.setTag(currentNews);
			
			nView.setOnClickListener(itemClickListener);
			nView.setBackgroundResource(R.drawable.newslistselector);
			
		}catch (Exception e) {
			ErrorLogger.log(e);
		}
	  return nView;
	}


}
