/*
 * Lists city Records by label; each row is tagged with its Record and shares one
 * CityClickListener, which opens that city's news list. getCount and getView read the cities
 * field, so setCities changes what is shown without touching the list held by the ArrayAdapter
 * superclass, and it does not call notifyDataSetChanged itself.
 */
package com.priteren.all.ireland.newspapers.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.priteren.all.ireland.newspapers.R;
import com.priteren.all.ireland.newspapers.model.Record;
import com.priteren.all.ireland.newspapers.util.ErrorLogger;

import java.util.LinkedList;

public class CityAdapter extends ArrayAdapter<Record> {
	Context context;
	private LinkedList<Record> cities;
	private LayoutInflater inflater;
	private TextView nameView;
	private Record currentCity;
	private Activity activity;
	
	View.OnClickListener itemClickListener = new CityClickListener(this);
	
	public CityAdapter(Context context, LinkedList<Record> cities) {
		super(context, R.layout.city_single_view, cities);
		this.context = context;
		this.cities = cities;
		inflater = (LayoutInflater) this.context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
	}
	
	public void setActivity(Activity activity) {
		try {
			this.activity = activity;
		} catch (Exception e) {
			ErrorLogger.log(e);
		}
	}
	
	
	public void setCities(LinkedList<Record> cities) {
		try {
			this.cities = cities;
		} catch (Exception e) {
			ErrorLogger.log(e);
		}
	}

	@Override
	public int getCount() {
		return cities.size();
	}
	
	@Override
	public View getView(int position, View cView, ViewGroup parent) {
		try {
			if (cView == null)  
				cView = inflater.inflate(R.layout.city_single_view, null, false);
			nameView = (TextView)cView.findViewById(R.id.tvCityName);
			// The position indexes cities directly; an out-of-range position throws and is only
			// logged, and the row is returned unbound.
			currentCity = cities.get(position);
			nameView.setText(currentCity.getLabel());
			cView.setTag(currentCity);
			cView.setBackgroundResource(R.drawable.newslistselector);
			cView.setOnClickListener(itemClickListener);
		}catch (Exception e) {
			ErrorLogger.log(e);
		}
	  return cView;
	}

}
