/*
 * Asks the server whether custom adverts are enabled and picks the ad source for the web view
 * screen. A status of "1" with a connection starts WebViewAdLoadTask. Any other status, or an
 * empty reply, loads the AdManager banner instead.
 */
package com.priteren.all.ireland.newspapers;

import android.os.AsyncTask;
import android.view.View;
import android.widget.LinearLayout;

import com.priteren.all.ireland.newspapers.api.NewsApi;
import com.priteren.all.ireland.newspapers.util.AdManager;
import com.priteren.all.ireland.newspapers.util.ErrorLogger;
import com.priteren.all.ireland.newspapers.util.RateDialog;

import org.json.JSONObject;

public class WebViewAdStatusTask extends AsyncTask<Void, Void, String> {

	String result=null;
	final NewsWebViewActivity activity;

	public WebViewAdStatusTask(NewsWebViewActivity activity) {
		this.activity = activity;
	}

	protected String fetchStatus(Void... params) {
		try {
			result=new NewsApi(activity.activity).getAdvertStatus();		
		} catch (Exception e) {
		   ErrorLogger.log(e);
		}
		return result;
	}

	protected void handleStatus(String result) {

		super.onPostExecute(result);
		try{
			// A null reply from a failed request is treated like a blank one, so the banner still
			// appears.
			if(result==null || result.trim().equals("")){
				activity.adLayout.setVisibility(View.VISIBLE);
				activity.adImage.setVisibility(View.GONE);
				AdManager.loadAd(activity.activity,(LinearLayout)activity.findViewById(R.id.lladview),activity.adFrame);
			}
			else{
				// A reply that is not a JSON object, or has no "status" key, throws and is logged.
				// In that case neither an advert nor a banner is loaded.
				JSONObject obj= new JSONObject(result);		 
				 activity.status=obj.getString("status");
				 if(activity.status.equals("1")){

						 // When there is no connection at this point, nothing is loaded into the
						 // ad area.
						 if(RateDialog.checkConnection(activity.activity)){
							 new WebViewAdLoadTask(activity).execute();
						 }			 
				 }
				 else{	
					activity.adLayout.setVisibility(View.VISIBLE);				
					activity.adImage.setVisibility(View.GONE);
					AdManager.loadAd(activity.activity,(LinearLayout)activity.findViewById(R.id.lladview),activity.adFrame);
				}						 
			}			
				
		}catch(Exception e){
			ErrorLogger.log(e);

		}
	}

	@Override
	protected String doInBackground(Void... params) {
		return fetchStatus(params);
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

	@Override
	protected void onPostExecute(String result) {
		handleStatus(result);
	}

	@Override
	protected void onPreExecute() {
	
		super.onPreExecute();
	}

}
