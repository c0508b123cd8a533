/*
 * Adapter for the full newspaper list, binding each Paper to a news_single_view row. Each row gets
 * a title, a thumbnail decoded from the paper's bytes, and an add icon that shows the filled image
 * when the paper's id is in addedNewsIds. Decoded thumbnails are kept in a map keyed by the
 * paper's hashCode, so each is decoded once. Row and add-icon taps go to NewsItemClickListener and
 * AddNewsClickListener, which read context, activity and addedNewsIds from this adapter.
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
import com.priteren.all.ireland.newspapers.model.Paper;
import com.priteren.all.ireland.newspapers.util.ErrorLogger;

import java.util.ArrayList;
import java.util.LinkedList;

public class NewsListAdapter extends ArrayAdapter<Paper> {

	private LayoutInflater layoutInflater;
	private LinkedList<Paper> newsItems;
	private TextView nameView;
	private ImageView addIconView;
	private Paper currentNews;
	/**
	 * Static so it outlives the tap: AddNewsClickListener stores here the paper whose add icon was
	 * tapped, before it shows a dialog.
	 */
	public static Paper selectedNews;
	ArrayList<Integer> addedNewsIds;
	Context context;
	Activity activity;
	private final int viewTypeCount = 2;
	private android.support.v4.util.ArrayMap<Integer, Bitmap> bitmapCache = new android.support.v4.util.ArrayMap<Integer, Bitmap>();
	/**
	 * One shared listener of each kind serves every row, and each listener finds its paper through
	 * the view tag set in getView.
	 */
	View.OnClickListener itemClickListener = new NewsItemClickListener(this);
	View.OnClickListener addClickListener = new AddNewsClickListener(this);

	public NewsListAdapter(Context context, LinkedList<Paper> newsList,Activity activity ,ArrayList<Integer> addedNewsIds) {
		super(context, R.layout.news_single_view, newsList);
		this.context = context;
		this.activity = activity;
		this.newsItems = newsList;
		this.addedNewsIds = addedNewsIds;
		this.layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public void setActivity(Activity activity){
		try {
			this.activity = activity;
		} catch (Exception e) {
			ErrorLogger.log(e);
		}
		
	}
	
	public void setAddedNewsIds(ArrayList<Integer> addedNewsIds){
		try {
			this.addedNewsIds = addedNewsIds;			
		} catch (Exception e) {
			ErrorLogger.log(e);
		}
		
	}
	
	/**
	 * Swaps the list that getCount and getView read; the rows change when the list view next
	 * redraws.
	 */
	public void setNewsItems(LinkedList<Paper> newsItems){
		try {
			this.newsItems = newsItems;
		} catch (Exception e) {
			ErrorLogger.log(e);
		}
		
	}
	
	@Override
	public int getCount() {
		return this.newsItems.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View view = convertView;

		try {

			if (view == null) {

				view = layoutInflater.inflate(R.layout.news_single_view, null, false);
			}

			nameView = (TextView) view.findViewById(R.id.tvNewsName);
			ImageView imageview = (ImageView) view.findViewById(R.id.ivNewsIcon);
			addIconView = (ImageView) view.findViewById(R.id.ivAddnews);

			currentNews = newsItems.get(position);
			// The add icon carries its Paper in its tag, which AddNewsClickListener reads.
			addIconView.setTag(currentNews);

			if (addedNewsIds.contains(currentNews.getId()) ) {
				addIconView.setImageResource(R.drawable.addf);
			} else {
				addIconView.setImageResource(R.drawable.add);
			}

			nameView.setText(currentNews.getTitle());
			Bitmap bitmap;

			if (currentNews.getThumbnail() != null) {
				if (bitmapCache.containsKey(currentNews.hashCode())) {
					imageview.setImageBitmap(bitmapCache.get(currentNews.hashCode()));
				} else {
					bitmap = BitmapFactory.decodeByteArray(currentNews.getThumbnail(), 0, currentNews.getThumbnail().length);

					// A failed decode is not cached, so the default icon is shown and decoding is
					// tried again the next time this row is bound.
					if (bitmap != null) {

						bitmapCache.put(currentNews.hashCode(), bitmap);
						imageview.setImageBitmap(bitmap);
					} else {
						imageview.setImageResource(R.drawable.ic_launcher);
					}
				}
			} else {

				imageview.setImageResource(R.drawable.ic_launcher);
			}

			addIconView.setOnClickListener(addClickListener);
			view.setTag(currentNews);
			view.setOnClickListener(itemClickListener);
			view.setBackgroundResource(R.drawable.newslistselector);


			return view;
		} catch (Exception exception) {

			ErrorLogger.log(exception);
		}
		return view;

	}

}
