package com.priteren.all.ireland.newspapers.util;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.priteren.all.ireland.newspapers.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

/**
 * Class to load and remove DoubleClick advertisements
 */

public class AdManager {

	private static String TAG = "AdView";
	/**
	 * Shared by all calls; each loadAd replaces it, so the listener only ever shows the most
	 * recently passed container.
	 */
	static FrameLayout adContainer;
	
	/**
	 * One listener instance is shared by every ad view.
	 */
	static AdListener adListener = new AdLoadListener();
		
	/**
	 * Loads advertisement
	 */
	public static void loadAd(Context context, LinearLayout adContainerLayout, FrameLayout adcontainer) {
		try {
			
			//Inflating advertisement layout
			final LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Inflating with adContainerLayout as root attaches the ad layout to it directly.
			final LinearLayout containerLayout = (LinearLayout) layoutInflater.inflate(R.layout.adview_layout,adContainerLayout);
		
			//obtaining PublisherAdView instance
	        final PublisherAdView adView = (PublisherAdView) containerLayout.findViewById(R.id.advertisement);
	        // Must be set before loading so the listener has a container to make visible when the
	        // ad arrives.
	        adContainer = adcontainer;
	        
	        //Software layer type is only available from Honeycomb on
	        if(Integer.parseInt(Build.VERSION.SDK) >= Build.VERSION_CODES.HONEYCOMB)
	        	adView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
	        
	        //setting a listener
	        adView.setAdListener(adListener);
	   
	        //Fetching ad request
	        PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
	        System.err.println("loading.....");
	       
	        //Loading ad
	        adView.loadAd(adRequest);		
		}catch (Exception e) {
			ErrorLogger.log(e);
		}
		
	}
	
	/**
	 * Removes advertisement
	 */
	public static void removeAd(LinearLayout adContainerLayout) {
		try{
			PublisherAdView adView = (PublisherAdView)adContainerLayout.findViewById(R.id.advertisement);
			if(adView != null){
				adView.setAdListener(adListener);
				// The listener is set again before destroy() is called, then every child of the layout
				// is removed.
				adView.destroy();
			}
			adContainerLayout.removeAllViews();
		}catch(Exception e){
			ErrorLogger.log(e);
		}
	}
	
}
