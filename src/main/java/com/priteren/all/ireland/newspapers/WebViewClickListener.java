/*
 * One click handler for the web view screen's buttons, dispatched by view id. Share sends a text
 * intent with the page name and address. Home opens or closes the drawer based on drawerOpen.
 * Bookmark opens the dialog by dialogId. The ad image opens adUrl in a browser and records the
 * click. Exceptions from any branch end in the outer catch.
 */
package com.priteren.all.ireland.newspapers;

import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;

import com.priteren.all.ireland.newspapers.util.ErrorLogger;
import com.priteren.all.ireland.newspapers.util.RateDialog;

class WebViewClickListener implements View.OnClickListener {

		final NewsWebViewActivity activity;

		

		WebViewClickListener(NewsWebViewActivity activity) {
			this.activity = activity;
		}

		public void onClick(View v) {

			
			try {
				
				if(v.getId()==R.id.btnshare){				
					Intent sharingIntent = new Intent();
			        sharingIntent.setAction(Intent.ACTION_SEND);
			        sharingIntent.setType("text/plain");
			        sharingIntent.putExtra(Intent.EXTRA_TITLE, "Share Newspaper Link");
			        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Irish Newspapers");
			        // A null name is replaced with an empty string, so the share text never
			        // contains the word "null".
			        if(activity.displayName==null){
			        	activity.displayName="";
			        }
			        sharingIntent.putExtra(Intent.EXTRA_TEXT, "Hey, \nI found this interesting. "+activity.displayName
							+" - "+activity.newsUrl+"\n\nDownload Irish Newspapers -http://download.example/app");
			        // No chooser is wrapped around the intent, so the system picks how to handle
			        // ACTION_SEND.
			        activity.startActivity(sharingIntent);
			        RateDialog.hideKeyboard(activity.activity);
			        RateDialog.checkRatePrompt(activity.activity);
				}
				else if(v.getId()==R.id.btnhome){	
					try{												     
						RateDialog.hideKeyboard(activity.activity);	
						// drawerOpen is kept current by WebViewDrawerStateListener, and this
						// branch has its own catch that logs failures.
						if (activity.drawerOpen) {
						activity.drawerLayout.closeDrawers();
						} else {
						activity.drawerLayout.openDrawer(Gravity.START);
						}
					} catch (Exception e) {	
						ErrorLogger.log(e);
					}
				}
				else if(v.getId()==R.id.ivbookmark){	
					// The dialog is shown through the activity's showDialog with the id held in
					// dialogId.
					activity.showDialog(activity.dialogId); 
				}
				else if(v.getId()==R.id.ivadview){					
					// adUrl and advertId are set by WebViewAdLoadTask from the first advert it
					// received.
					Intent browserIntent = new Intent(Intent.ACTION_VIEW,Uri.parse(activity.adUrl));
					
					activity.activity.startActivity(browserIntent); 
					
			        if(RateDialog.checkConnection(activity.activity)){
						// The click is reported only after the browser is started, and only when a
						// connection is available.
						new WebViewAdClickTask(activity).execute(new String[]{activity.advertId});
					}					
							
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}
