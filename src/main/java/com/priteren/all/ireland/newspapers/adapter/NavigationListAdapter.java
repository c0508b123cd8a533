/*
 * Adapter for the navigation list, where each entry is a plain string label shown in a
 * navigatgion_single_view row with an icon chosen by matching that label. A row is inflated only
 * when no recycled view is passed in.
 */
package com.priteren.all.ireland.newspapers.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.priteren.all.ireland.newspapers.R;
import com.priteren.all.ireland.newspapers.util.ErrorLogger;

import java.util.LinkedList;

public class NavigationListAdapter extends ArrayAdapter<String> {

	private LayoutInflater inflater;
	private Context context;
	/**
	 * This is the same list that is passed to the ArrayAdapter superclass, and getCount reads its
	 * size directly.
	 */
	private LinkedList<String> items;
	private TextView titleView;
	
	public NavigationListAdapter(Context context, LinkedList<String> items) {
		super(context, R.layout.navigatgion_single_view, items);
		this.context = context;
		this.items = items;
		this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		try {
			if(view == null) {
				view = this.inflater.inflate(R.layout.navigatgion_single_view, null,false);
			}

			titleView = (TextView) view.findViewById(R.id.tvNewsName);	
			ImageView iconView = (ImageView) view.findViewById(R.id.ivNewsIcon);
			titleView.setText(this.items.get(position));
			
			// Labels are matched with equals, so case and spacing must be exact; for example,
			// "home" or "My List" gets no icon set here.
			if(this.items.get(position).equals("Home")){
				iconView.setBackgroundResource(R.drawable.home);
			}
			if(this.items.get(position).equals("States")){
				iconView.setBackgroundResource(R.drawable.regional);
			}
			if(this.items.get(position).equals("MyList")){
				iconView.setBackgroundResource(R.drawable.mylist);
			}
			if(this.items.get(position).equals("Bookmarks")){
				iconView.setBackgroundResource(R.drawable.bookmark_navigation);
			}
			if(this.items.get(position).equals("Rate the App")){
				iconView.setBackgroundResource(R.drawable.playstore);
			}
			view.setBackgroundResource(R.drawable.newslistselector);
			return view;
		} catch (Exception exception) {
			ErrorLogger.log(exception);
		}
		return view;
	}

}
